/*
 * Maps wire numbers to Talos$HashType through valueOf(int), so any number other than 0 yields
 * null.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Internal;

final class Talos$HashType$1 implements Internal.EnumLiteMap<Talos$HashType> {
    public Talos$HashType findValueByNumber(int value) { return (Talos$HashType.valueOf(value)); }
}

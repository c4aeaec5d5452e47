/*
 * Looks up a FileState by wire number through valueOf(int); unknown numbers give null.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Internal;

final class Talos$FileState$1 implements Internal.EnumLiteMap<Talos$FileState> {
    @Override
    public final Talos$FileState findValueByNumber(int paramInt) {
        return Talos$FileState.valueOf(paramInt);
    }
}

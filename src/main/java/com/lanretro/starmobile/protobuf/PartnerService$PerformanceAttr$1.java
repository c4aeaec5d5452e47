/*
 * Lookup table that turns a wire number into a PerformanceAttr constant by delegating to
 * PerformanceAttr.valueOf.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Internal;

final class PartnerService$PerformanceAttr$1 implements Internal.EnumLiteMap<PartnerService$PerformanceAttr> {
    @Override
    public final PartnerService$PerformanceAttr findValueByNumber(final int number) {
        return PartnerService$PerformanceAttr.valueOf(number);
    }
}

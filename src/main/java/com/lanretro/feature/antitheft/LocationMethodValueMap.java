package com.lanretro.feature.antitheft;

import com.google.protobuf.Internal;

/**
 * Finds a Pinpoint$LocationMethod by its wire number.
 */
final class LocationMethodValueMap implements Internal.EnumLiteMap<Pinpoint$LocationMethod> {
    @Override
    public Pinpoint$LocationMethod findValueByNumber(int number) {
        return Pinpoint$LocationMethod.valueOf(number);
    }
}

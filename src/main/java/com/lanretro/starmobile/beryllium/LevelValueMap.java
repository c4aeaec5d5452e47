package com.lanretro.starmobile.beryllium;

/**
 * Maps wire numbers to Status values through Status.forNumber.
 */
final class LevelValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<Status> {
    public Status findValueByNumber(int number) {
        return Status.forNumber(number);
    }
}

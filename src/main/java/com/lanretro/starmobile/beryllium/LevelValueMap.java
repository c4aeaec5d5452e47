/*
 * Maps a wire number to its Status2 constant through Status2.forNumber.
 */
package com.lanretro.starmobile.beryllium;

final class LevelValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<Status2> {
    public Status2 findValueByNumber(int number) {
        return Status2.forNumber(number);
    }
}

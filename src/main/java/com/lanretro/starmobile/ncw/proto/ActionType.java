/*
 * Defines three protobuf-lite action codes, each holding its wire number in value. getNumber
 * returns that number and forNumber maps a number back to its constant.
 */
package com.lanretro.starmobile.ncw.proto;

public enum ActionType
        implements com.google.protobuf.Internal.EnumLite {
    INSTALL(0),
    REMOVE(1),
    UPDATE(2),
    ;

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Any number other than 0, 1 or 2 yields null rather than an exception.
     */
    public static ActionType forNumber(int value) {
        switch (value) {
            case 0:
                return INSTALL;
            case 1:
                return REMOVE;
            case 2:
                return UPDATE;
            default:
                return null;
        }
    }

    private static com.google.protobuf.Internal.EnumLiteMap<ActionType>
            internalValueMap = new ActionTypeValueMap();

    private final int value;

    private ActionType(int value) {
        this.value = value;
    }

}

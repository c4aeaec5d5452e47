package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to ActionType values for ActionType's internalValueMap (written from that
 * caller, as ConnectorTypeMap does for EventType).
 */
final class ActionTypeValueMap implements Internal.EnumLiteMap<ActionType> {
    ActionTypeValueMap() {
    }

    @Override
    public final ActionType findValueByNumber(int number) {
        return ActionType.forNumber(number);
    }
}

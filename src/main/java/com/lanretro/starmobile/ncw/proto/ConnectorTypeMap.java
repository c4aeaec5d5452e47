/*
 * Maps wire numbers to EventType constants for protobuf enum lookup by delegating to
 * EventType.forNumber.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

final class ConnectorTypeMap implements Internal.EnumLiteMap<EventType> {
    ConnectorTypeMap() {
    }

    @Override
    public final EventType findValueByNumber(int number) {
        return EventType.forNumber(number);
    }
}

/*
 * Lets the protobuf lite runtime map a wire number to a Value DataTypeID constant through the
 * enum's valueOf(int).
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Internal;

final class ValueDataTypeIdEnumMap implements Internal.EnumLiteMap<DataStoreV2$Value$DataTypeID> {
    @Override
    public DataStoreV2$Value$DataTypeID findValueByNumber(final int number) {
        return DataStoreV2$Value$DataTypeID.valueOf(number);
    }
}

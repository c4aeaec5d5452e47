/*
 * Lets the protobuf lite runtime map a wire number to a SetValueDataTypeID constant by delegating
 * to that enum's valueOf(int).
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Internal;

final class SetValueDataTypeIdEnumMap implements Internal.EnumLiteMap<DataStoreV2$SetValue$SetValueDataTypeID> {
    @Override
    public DataStoreV2$SetValue$SetValueDataTypeID findValueByNumber(final int number) {
        return DataStoreV2$SetValue$SetValueDataTypeID.valueOf(number);
    }
}

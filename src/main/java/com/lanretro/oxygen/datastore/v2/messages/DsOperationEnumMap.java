/*
 * Lets the protobuf lite runtime turn a wire number into a DsOperation constant through the enum's
 * own valueOf(int).
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Internal;

final class DsOperationEnumMap implements Internal.EnumLiteMap<DataStoreV2$DsOperation> {
    @Override
    public DataStoreV2$DsOperation findValueByNumber(final int number) {
        return DataStoreV2$DsOperation.valueOf(number);
    }
}

/*
 * Resolves a DSMessage wire number to its constant by delegating to DSMessage.valueOf(int), which
 * yields null for unknown numbers.
 */
package com.lanretro.oxygen.datastore.messages;

import com.google.protobuf.Internal.EnumLiteMap;

final class DSMessageValueMap implements EnumLiteMap<DataStoreConsts.DSMessage> {
  @Override
  public DataStoreConsts.DSMessage findValueByNumber(int number) {
    return DataStoreConsts.DSMessage.valueOf(number);
  }
}

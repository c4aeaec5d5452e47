/*
 * Resolves a DSError wire number to its constant by delegating to DSError.valueOf(int), which
 * yields null for unknown numbers.
 */
package com.lanretro.oxygen.datastore.messages;

import com.google.protobuf.Internal.EnumLiteMap;

final class DSErrorValueMap implements EnumLiteMap<DataStoreConsts.DSError> {
  @Override
  public DataStoreConsts.DSError findValueByNumber(int number) {
    return DataStoreConsts.DSError.valueOf(number);
  }
}

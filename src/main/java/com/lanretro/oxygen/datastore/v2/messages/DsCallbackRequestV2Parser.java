package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$DsCallbackRequestV2.PARSER}.
 */
final class DsCallbackRequestV2Parser extends AbstractParser<DataStoreV2$DsCallbackRequestV2> {
  public DataStoreV2$DsCallbackRequestV2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$DsCallbackRequestV2(input, extensionRegistry);
  }
}

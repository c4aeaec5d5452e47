package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$ErrorResultList.PARSER}.
 */
final class ErrorResultListParser extends AbstractParser<DataStoreV2$ErrorResultList> {
  public DataStoreV2$ErrorResultList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$ErrorResultList(input, extensionRegistry);
  }
}

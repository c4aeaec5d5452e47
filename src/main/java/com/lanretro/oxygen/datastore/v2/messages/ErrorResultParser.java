package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$ErrorResult.PARSER}.
 */
final class ErrorResultParser extends AbstractParser<DataStoreV2$ErrorResult> {
  public DataStoreV2$ErrorResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$ErrorResult(input, extensionRegistry);
  }
}

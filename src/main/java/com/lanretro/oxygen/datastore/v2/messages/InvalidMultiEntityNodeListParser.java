package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$InvalidMultiEntityNodeList.PARSER}.
 */
final class InvalidMultiEntityNodeListParser extends AbstractParser<DataStoreV2$InvalidMultiEntityNodeList> {
  public DataStoreV2$InvalidMultiEntityNodeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$InvalidMultiEntityNodeList(input, extensionRegistry);
  }
}

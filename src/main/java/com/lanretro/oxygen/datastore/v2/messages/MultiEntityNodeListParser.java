package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$MultiEntityNodeList.PARSER}.
 */
final class MultiEntityNodeListParser extends AbstractParser<DataStoreV2$MultiEntityNodeList> {
  public DataStoreV2$MultiEntityNodeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$MultiEntityNodeList(input, extensionRegistry);
  }
}

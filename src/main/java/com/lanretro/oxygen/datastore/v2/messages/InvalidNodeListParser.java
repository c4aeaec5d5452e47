/*
 * Reads a DataStoreV2$InvalidNodeList from a coded stream through the message's parsing
 * constructor, and serves as the base for AbstractParser's other parse methods.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$InvalidNodeList.PARSER}.
 */
final class InvalidNodeListParser extends AbstractParser<DataStoreV2$InvalidNodeList> {
  /**
   * Required fields are not checked here; only AbstractParser's non-partial methods check them.
   */
  public DataStoreV2$InvalidNodeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$InvalidNodeList(input, extensionRegistry);
  }
}

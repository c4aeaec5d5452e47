/*
 * Turns a coded stream into a DataStoreV2$InvalidNode by calling its parsing constructor.
 * AbstractParser derives its byte-array and stream parsing from this method.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$InvalidNode.PARSER}.
 */
final class InvalidNodeParser extends AbstractParser<DataStoreV2$InvalidNode> {
  /**
   * Parse errors reach the caller from the constructor as InvalidProtocolBufferException.
   */
  public DataStoreV2$InvalidNode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$InvalidNode(input, extensionRegistry);
  }
}

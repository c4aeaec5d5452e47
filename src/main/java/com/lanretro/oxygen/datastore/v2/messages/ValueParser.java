/*
 * Parses a DataStoreV2$Value through its stream constructor. This is the entry point that
 * DataStoreV2$Value$Builder uses when merging from a stream.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$Value.PARSER}.
 */
final class ValueParser extends AbstractParser<DataStoreV2$Value> {
  /**
   * Because the parse is partial, a Value missing name or type is still returned.
   */
  public DataStoreV2$Value parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$Value(input, extensionRegistry);
  }
}

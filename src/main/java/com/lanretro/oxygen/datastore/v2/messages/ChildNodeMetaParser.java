/*
 * Parses a ChildNodeMeta by passing the stream and extension registry to the message's parsing
 * constructor; as a partial parse it skips the required-field check, which the builder's build()
 * performs.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$ChildNodeMeta.PARSER}.
 */
final class ChildNodeMetaParser extends AbstractParser<DataStoreV2$ChildNodeMeta> {
  public DataStoreV2$ChildNodeMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$ChildNodeMeta(input, extensionRegistry);
  }
}

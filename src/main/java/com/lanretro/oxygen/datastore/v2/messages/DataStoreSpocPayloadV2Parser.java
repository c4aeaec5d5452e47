/*
 * Parses a DataStoreSpocPayloadV2 by passing the stream and extension registry to the message's
 * parsing constructor; the builder's stream mergeFrom calls it through PARSER and merges even a
 * half-read result.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$DataStoreSpocPayloadV2.PARSER}.
 */
final class DataStoreSpocPayloadV2Parser extends AbstractParser<DataStoreV2$DataStoreSpocPayloadV2> {
  public DataStoreV2$DataStoreSpocPayloadV2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$DataStoreSpocPayloadV2(input, extensionRegistry);
  }
}

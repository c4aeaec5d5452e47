/*
 * Parses a DataStoreV2$DatastoreRangeQuery by passing the stream and the extension registry to the
 * message's parsing constructor. AbstractParser builds its other parse methods on top of this one.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$DatastoreRangeQuery.PARSER}.
 */
final class DatastoreRangeQueryParser extends AbstractParser<DataStoreV2$DatastoreRangeQuery> {
  /**
   * As a partial parse, this does not check required fields; the non-partial methods of
   * AbstractParser do that.
   */
  public DataStoreV2$DatastoreRangeQuery parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$DatastoreRangeQuery(input, extensionRegistry);
  }
}

/*
 * Read accessors for one error record; each has-method reports whether that optional field was
 * set, and DataStoreV2$ErrorResult's get-methods return "" and 0 when unset.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DataStoreV2$ErrorResultOrBuilder extends
        MessageOrBuilder {

    // entityId: optional string, field 1
    boolean hasEntityId();
    String getEntityId();
    ByteString
        getEntityIdBytes();

    // statusCode: optional uint32, field 2
    boolean hasStatusCode();
    int getStatusCode();
  }

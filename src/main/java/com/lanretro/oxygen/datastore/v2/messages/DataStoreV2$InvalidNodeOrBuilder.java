/*
 * Read-only view of a message with an optional path string and an optional integer reason, each
 * with its own presence check.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DataStoreV2$InvalidNodeOrBuilder extends MessageOrBuilder
{
    String getPath();
    
    ByteString getPathBytes();
    
    int getReason();
    
    boolean hasPath();
    
    boolean hasReason();
}

package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by ListingHash and its builder.
 */
public interface Talos$ListingHashOrBuilder extends
        MessageOrBuilder {

    // optional string hash_value = 1;
    /**
     * <code>optional string hash_value = 1;</code>
     */
    boolean hasHashValue();
    /**
     * <code>optional string hash_value = 1;</code>
     */
    String getHashValue();
    /**
     * <code>optional string hash_value = 1;</code>
     */
    ByteString getHashValueBytes();
}

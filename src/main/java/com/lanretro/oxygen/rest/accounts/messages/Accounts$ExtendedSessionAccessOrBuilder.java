package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder; check the has-methods, because the getters
 * return 0 for an unset field.
 */
public interface Accounts$ExtendedSessionAccessOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>optional uint64 ttlDataStoreRead = 2;</code>
     */
    boolean hasTtlDataStoreRead();

    /**
     * <code>optional uint64 ttlDataStoreRead = 2;</code>
     */
    long getTtlDataStoreRead();

    /**
     * <code>optional uint64 ttlDataStoreWrite = 3;</code>
     */
    boolean hasTtlDataStoreWrite();

    /**
     * <code>optional uint64 ttlDataStoreWrite = 3;</code>
     */
    long getTtlDataStoreWrite();
}

package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder; has-methods tell an unset field apart from
 * one set to its default value.
 */
public interface Accounts$EncryptionKeyOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>required bytes client_key = 1;</code>
     */
    boolean hasClientKey();

    /**
     * <code>required bytes client_key = 1;</code>
     */
    ByteString getClientKey();

    /**
     * <code>required uint64 entity_id = 2;</code>
     */
    boolean hasEntityId();

    /**
     * <code>required uint64 entity_id = 2;</code>
     */
    long getEntityId();
}

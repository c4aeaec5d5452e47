package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by SpocPoll and its builder. Getters return defaults when a field is
 * absent, so use the has-methods to test presence.
 */
public interface Spoc$SpocPollOrBuilder extends MessageOrBuilder {

    /**
     * <code>required string entity = 1;</code>
     */
    boolean hasEntity();

    /**
     * <code>required string entity = 1;</code>
     */
    String getEntity();

    /**
     * <code>required string entity = 1;</code>
     */
    ByteString getEntityBytes();

    /**
     * <code>required int32 channel = 2;</code>
     */
    boolean hasChannel();

    /**
     * <code>required int32 channel = 2;</code>
     */
    int getChannel();

    /**
     * <code>optional int32 revision = 3;</code>
     */
    boolean hasRevision();

    /**
     * <code>optional int32 revision = 3;</code>
     */
    int getRevision();
}

package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder.
 */
public interface Accounts$MachineUserAccountOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>required string name = 1;</code>
     */
    boolean hasName();

    String getName();

    /**
     * <code>optional string id = 2;</code>
     */
    boolean hasId();

    String getId();

    /**
     * <code>optional string comment = 3;</code>
     */
    boolean hasComment();

    String getComment();
}

package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder; both fields are required, so check hasUser and
 * hasMachine before trusting the values.
 */
public interface Accounts$MachineOwnerInfoOrBuilder
        extends MessageOrBuilder {

    // required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    boolean hasUser();

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    Accounts$User getUser();

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.User user = 1;</code>
     */
    Accounts$UserOrBuilder getUserOrBuilder();

    // required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    boolean hasMachine();

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    Accounts$MachineInfo getMachine();

    /**
     * <code>required .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineInfo machine = 2;</code>
     */
    Accounts$MachineInfoOrBuilder getMachineOrBuilder();
}

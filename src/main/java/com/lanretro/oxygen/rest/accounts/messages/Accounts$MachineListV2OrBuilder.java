package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder, so code can accept either one.
 */
public interface Accounts$MachineListV2OrBuilder
        extends MessageOrBuilder {

    // repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    List<Accounts$MachineV2> getMachinesList();

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    Accounts$MachineV2 getMachines(int index);

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    int getMachinesCount();

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    List<? extends Accounts$MachineV2OrBuilder>
    getMachinesOrBuilderList();

    /**
     * <code>repeated .com.lanretro.oxygen.rest.accounts.messages.Accounts.MachineV2 machines = 1;</code>
     */
    Accounts$MachineV2OrBuilder getMachinesOrBuilder(
        int index);
}

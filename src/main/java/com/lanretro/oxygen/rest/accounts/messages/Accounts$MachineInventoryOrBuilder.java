/*
 * Read-only accessors for the repeated components field, implemented by Accounts$MachineInventory,
 * so callers can read field 1 through any implementing type by list, count or index.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Accounts$MachineInventoryOrBuilder extends
        MessageOrBuilder {

    public List<Accounts$MachineComponent>
    getComponentsList();

    public Accounts$MachineComponent getComponents(int index);

    public int getComponentsCount();

    public List<? extends Accounts$MachineComponentOrBuilder>
    getComponentsOrBuilderList();

    public Accounts$MachineComponentOrBuilder getComponentsOrBuilder(
            int index);
}

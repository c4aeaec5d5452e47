/*
 * Read-only accessors for the repeated machines field, implemented by Accounts$MachineList, giving
 * list, count and indexed access to field 1 through any implementing type.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Accounts$MachineListOrBuilder extends
        MessageOrBuilder {

    public List<Accounts$Machine>
    getMachinesList();

    public Accounts$Machine getMachines(int index);

    public int getMachinesCount();

    public List<? extends Accounts$MachineOrBuilder>
    getMachinesOrBuilderList();

    public Accounts$MachineOrBuilder getMachinesOrBuilder(
            int index);
}

/*
 * Read access to a silo message's two submessages, implemented by Accounts$Silo: for each, a
 * presence check, the built value and an OrBuilder view.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

public interface Accounts$SiloOrBuilder extends MessageOrBuilder {

    // Field 1: machine info, required.
    boolean hasMachineInfo();

    Accounts$MachineInfo getMachineInfo();

    Accounts$MachineInfoOrBuilder getMachineInfoOrBuilder();

    // Field 2: silo info, required.
    boolean hasSiloInfo();

    Accounts$SiloInfo getSiloInfo();

    Accounts$SiloInfoOrBuilder getSiloInfoOrBuilder();
}

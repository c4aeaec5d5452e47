/*
 * Declares the read-only view shared by Accounts$MachineInfo and its builder: presence checks,
 * String and ByteString getters for each text field, and list, count and indexed access to the
 * users. Code written against it works with either a built message or one still being edited.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Accounts$MachineInfoOrBuilder extends MessageOrBuilder {
    public abstract boolean hasId();

    public abstract long getId();

    public abstract boolean hasName();

    /**
     * Each text field offers both a decoded String and its raw bytes.
     */
    public abstract String getName();

    public abstract ByteString getNameBytes();

    public abstract boolean hasOsName();

    public abstract String getOsName();

    public abstract ByteString getOsNameBytes();

    public abstract boolean hasOsVersion();

    public abstract String getOsVersion();

    public abstract ByteString getOsVersionBytes();

    public abstract boolean hasMachineType();

    public abstract String getMachineType();

    public abstract ByteString getMachineTypeBytes();

    public abstract List<Accounts$MachineUserAccount> getUsersList();

    /**
     * Pairs with getUsersCount; valid indexes run from zero to the count minus one.
     */
    public abstract Accounts$MachineUserAccount getUsers(int index);

    public abstract int getUsersCount();

    public abstract List<? extends Accounts$MachineUserAccountOrBuilder> getUsersOrBuilderList();

    public abstract Accounts$MachineUserAccountOrBuilder getUsersOrBuilder(int index);

    public abstract boolean hasMachineGuid();

    public abstract String getMachineGuid();

    public abstract ByteString getMachineGuidBytes();
}

/*
 * Read-only accessors for a machine record: singular fields pair a has-method for presence with a
 * getter, text fields also expose their ByteString form, and users is a repeated list of
 * Accounts$MachineUserAccount.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Accounts$MachineOrBuilder
        extends MessageOrBuilder {

    boolean hasId();

    long getId();

    boolean hasName();

    String getName();

    ByteString
    getNameBytes();

    boolean hasLicenseKey();

    String getLicenseKey();

    ByteString
    getLicenseKeyBytes();

    boolean hasHeartbeatGuid();

    String getHeartbeatGuid();

    ByteString
    getHeartbeatGuidBytes();

    boolean hasMachineGuid();

    String getMachineGuid();

    ByteString
    getMachineGuidBytes();

    /**
     * Unlike the text fields, machineKey has only a ByteString getter and no String form.
     */
    boolean hasMachineKey();

    ByteString getMachineKey();

    boolean hasSiloGuid();

    String getSiloGuid();

    ByteString
    getSiloGuidBytes();

    boolean hasOsName();

    String getOsName();

    ByteString
    getOsNameBytes();

    boolean hasOsVersion();

    String getOsVersion();

    ByteString
    getOsVersionBytes();

    boolean hasSiloVersion();

    String getSiloVersion();

    ByteString
    getSiloVersionBytes();

    boolean hasHref();

    String getHref();

    ByteString
    getHrefBytes();

    boolean hasMachineType();

    String getMachineType();

    ByteString
    getMachineTypeBytes();

    /**
     * Repeated field with no has-method; callers read it as a whole list, by count, or by index,
     * each also available as OrBuilder views.
     */
    List<Accounts$MachineUserAccount> getUsersList();

    Accounts$MachineUserAccount getUsers(int index);

    int getUsersCount();

    List<? extends Accounts$MachineUserAccountOrBuilder>
    getUsersOrBuilderList();

    Accounts$MachineUserAccountOrBuilder getUsersOrBuilder(
        int index);
}

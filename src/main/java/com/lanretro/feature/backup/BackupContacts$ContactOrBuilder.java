/*
 * Declares the read accessors shared by a contact message and its builder, so code can read either
 * one without building. Each singular field has a has method that tells absence apart from a
 * default value. Text fields have a String getter and a Bytes getter, and message fields have a
 * plain getter and an OrBuilder getter. Each repeated field has a list, an indexed getter, a count
 * and an OrBuilder list.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BackupContacts$ContactOrBuilder extends
        MessageOrBuilder {

    /**
     * Each has method here pairs with the getter after it; call it first when an absent field and
     * one set to 0 must be told apart.
     */
    boolean hasGroupRowId();

    int getGroupRowId();

    boolean hasRecordId();

    int getRecordId();

    boolean hasSourceId();

    String getSourceId();

    /**
     * Gives the same text as getSourceId in its encoded byte form; every Bytes getter below pairs
     * with its String getter the same way.
     */
    ByteString getSourceIdBytes();

    boolean hasNickName();

    String getNickName();

    ByteString getNickNameBytes();

    boolean hasStarred();

    int getStarred();

    boolean hasNote();

    String getNote();

    ByteString getNoteBytes();

    boolean hasPlatform();

    String getPlatform();

    ByteString getPlatformBytes();

    boolean hasVersion();

    int getVersion();

    boolean hasSync1();

    String getSync1();

    ByteString getSync1Bytes();

    boolean hasSync2();

    String getSync2();

    ByteString getSync2Bytes();

    boolean hasSync3();

    String getSync3();

    ByteString getSync3Bytes();

    boolean hasSync4();

    String getSync4();

    ByteString getSync4Bytes();

    boolean hasModificationDate();

    int getModificationDate();

    boolean hasCreationDate();

    int getCreationDate();

    boolean hasAccountName();

    String getAccountName();

    ByteString getAccountNameBytes();

    boolean hasAccountType();

    String getAccountType();

    ByteString getAccountTypeBytes();

    /**
     * checksum and newchecksum are separate fields of the same Checksum type, so each has its own
     * has method and either can be present without the other.
     */
    boolean hasChecksum();

    BackupContacts$Checksum getChecksum();

    /**
     * The OrBuilder form lets a builder hand back its nested builder view without building a
     * Checksum.
     */
    BackupContacts$ChecksumOrBuilder getChecksumOrBuilder();

    boolean hasNewchecksum();

    BackupContacts$Checksum getNewchecksum();

    BackupContacts$ChecksumOrBuilder getNewchecksumOrBuilder();

    /**
     * image has only a ByteString getter, because it holds raw bytes rather than text.
     */
    boolean hasImage();

    ByteString getImage();

    boolean hasName();

    BackupContacts$Name getName();

    BackupContacts$NameOrBuilder getNameOrBuilder();

    /**
     * Repeated fields have no has method; an empty list or a count of 0 means there are no
     * entries.
     */
    java.util.List<BackupContacts$PhoneNumber> 
        getPhoneNumbersList();

    /**
     * index must run from 0 to getPhoneNumbersCount() minus 1; the same range holds for every
     * indexed getter in this interface.
     */
    BackupContacts$PhoneNumber getPhoneNumbers(int index);

    int getPhoneNumbersCount();

    /**
     * The wildcard element type lets a builder return its element builders and a message return
     * its elements through one signature.
     */
    java.util.List<? extends BackupContacts$PhoneNumberOrBuilder>
        getPhoneNumbersOrBuilderList();

    BackupContacts$PhoneNumberOrBuilder getPhoneNumbersOrBuilder(
        int index);

    java.util.List<BackupContacts$Email> 
        getEmailsList();

    BackupContacts$Email getEmails(int index);

    int getEmailsCount();

    java.util.List<? extends BackupContacts$EmailOrBuilder>
        getEmailsOrBuilderList();

    BackupContacts$EmailOrBuilder getEmailsOrBuilder(
        int index);

    java.util.List<BackupContacts$Address> 
        getAddressesList();

    BackupContacts$Address getAddresses(int index);

    int getAddressesCount();

    java.util.List<? extends BackupContacts$AddressOrBuilder>
        getAddressesOrBuilderList();

    BackupContacts$AddressOrBuilder getAddressesOrBuilder(
        int index);

    java.util.List<BackupContacts$Organization> 
        getOrganizationsList();

    BackupContacts$Organization getOrganizations(int index);

    int getOrganizationsCount();

    java.util.List<? extends BackupContacts$OrganizationOrBuilder>
        getOrganizationsOrBuilderList();

    BackupContacts$OrganizationOrBuilder getOrganizationsOrBuilder(
        int index);

    java.util.List<BackupContacts$InstantMessage> 
        getInstantMessagesList();

    BackupContacts$InstantMessage getInstantMessages(int index);

    int getInstantMessagesCount();

    java.util.List<? extends BackupContacts$InstantMessageOrBuilder>
        getInstantMessagesOrBuilderList();

    BackupContacts$InstantMessageOrBuilder getInstantMessagesOrBuilder(
        int index);

    java.util.List<BackupContacts$Date> 
        getDatesList();

    BackupContacts$Date getDates(int index);

    int getDatesCount();

    java.util.List<? extends BackupContacts$DateOrBuilder>
        getDatesOrBuilderList();

    BackupContacts$DateOrBuilder getDatesOrBuilder(
        int index);

    java.util.List<BackupContacts$RelatePeople> 
        getRelatePeopleList();

    BackupContacts$RelatePeople getRelatePeople(int index);

    int getRelatePeopleCount();

    java.util.List<? extends BackupContacts$RelatePeopleOrBuilder>
        getRelatePeopleOrBuilderList();

    BackupContacts$RelatePeopleOrBuilder getRelatePeopleOrBuilder(
        int index);

    /**
     * profile is a repeated field despite its singular name, with the same four accessors as the
     * other lists.
     */
    java.util.List<BackupContacts$Profile> 
        getProfileList();

    BackupContacts$Profile getProfile(int index);

    int getProfileCount();

    java.util.List<? extends BackupContacts$ProfileOrBuilder>
        getProfileOrBuilderList();

    BackupContacts$ProfileOrBuilder getProfileOrBuilder(
        int index);

    java.util.List<BackupContacts$Website> 
        getWebsitesList();

    BackupContacts$Website getWebsites(int index);

    int getWebsitesCount();

    java.util.List<? extends BackupContacts$WebsiteOrBuilder>
        getWebsitesOrBuilderList();

    BackupContacts$WebsiteOrBuilder getWebsitesOrBuilder(
        int index);
}

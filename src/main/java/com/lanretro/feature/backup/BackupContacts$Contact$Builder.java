package com.lanretro.feature.backup;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code BackupContacts$Contact}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Contact$Builder extends
    GeneratedMessage.Builder<BackupContacts$Contact$Builder> implements
    BackupContacts$ContactOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Contact_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Contact_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Contact.class, BackupContacts$Contact$Builder.class);
  }

  private BackupContacts$Contact$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Contact$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Contact$Builder create() {
    return new BackupContacts$Contact$Builder();
  }

  public BackupContacts$Contact$Builder clear() {
    super.clear();
    recordId_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (nameBuilder_ == null) {
      name_ = BackupContacts$Name.getDefaultInstance();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    image_ = ByteString.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000004);
    nickName_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    note_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    if (phoneNumbersBuilder_ == null) {
      phoneNumbers_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000020);
    } else {
      phoneNumbersBuilder_.clear();
    }
    if (emailsBuilder_ == null) {
      emails_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);
    } else {
      emailsBuilder_.clear();
    }
    if (addressesBuilder_ == null) {
      addresses_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000080);
    } else {
      addressesBuilder_.clear();
    }
    if (organizationsBuilder_ == null) {
      organizations_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000100);
    } else {
      organizationsBuilder_.clear();
    }
    if (instantMessagesBuilder_ == null) {
      instantMessages_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000200);
    } else {
      instantMessagesBuilder_.clear();
    }
    if (websitesBuilder_ == null) {
      websites_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000400);
    } else {
      websitesBuilder_.clear();
    }
    if (datesBuilder_ == null) {
      dates_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000800);
    } else {
      datesBuilder_.clear();
    }
    platform_ = "";
    bitField0_ = (bitField0_ & ~0x00001000);
    if (checksumBuilder_ == null) {
      checksum_ = BackupContacts$Checksum.getDefaultInstance();
    } else {
      checksumBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00002000);
    if (newchecksumBuilder_ == null) {
      newchecksum_ = BackupContacts$Checksum.getDefaultInstance();
    } else {
      newchecksumBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00004000);
    if (relatePeopleBuilder_ == null) {
      relatePeople_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00008000);
    } else {
      relatePeopleBuilder_.clear();
    }
    groupRowId_ = 0;
    bitField0_ = (bitField0_ & ~0x00010000);
    accountName_ = "";
    bitField0_ = (bitField0_ & ~0x00020000);
    accountType_ = "";
    bitField0_ = (bitField0_ & ~0x00040000);
    sourceId_ = "";
    bitField0_ = (bitField0_ & ~0x00080000);
    version_ = 0;
    bitField0_ = (bitField0_ & ~0x00100000);
    starred_ = 0;
    bitField0_ = (bitField0_ & ~0x00200000);
    sync1_ = "";
    bitField0_ = (bitField0_ & ~0x00400000);
    sync2_ = "";
    bitField0_ = (bitField0_ & ~0x00800000);
    sync3_ = "";
    bitField0_ = (bitField0_ & ~0x01000000);
    sync4_ = "";
    bitField0_ = (bitField0_ & ~0x02000000);
    creationDate_ = 0;
    bitField0_ = (bitField0_ & ~0x04000000);
    modificationDate_ = 0;
    bitField0_ = (bitField0_ & ~0x08000000);
    if (profileBuilder_ == null) {
      profile_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x10000000);
    } else {
      profileBuilder_.clear();
    }
    return this;
  }

  public BackupContacts$Contact$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Contact_descriptor;
  }

  public BackupContacts$Contact getDefaultInstanceForType() {
    return BackupContacts$Contact.getDefaultInstance();
  }

  public BackupContacts$Contact build() {
    BackupContacts$Contact result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Contact buildPartial() {
    BackupContacts$Contact result = new BackupContacts$Contact(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.recordId_ = recordId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (nameBuilder_ == null) {
      result.name_ = name_;
    } else {
      result.name_ = nameBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.image_ = image_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.nickName_ = nickName_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.note_ = note_;
    if (phoneNumbersBuilder_ == null) {
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        phoneNumbers_ = Collections.unmodifiableList(phoneNumbers_);
        bitField0_ = (bitField0_ & ~0x00000020);
      }
      result.phoneNumbers_ = phoneNumbers_;
    } else {
      result.phoneNumbers_ = phoneNumbersBuilder_.build();
    }
    if (emailsBuilder_ == null) {
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        emails_ = Collections.unmodifiableList(emails_);
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      result.emails_ = emails_;
    } else {
      result.emails_ = emailsBuilder_.build();
    }
    if (addressesBuilder_ == null) {
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        addresses_ = Collections.unmodifiableList(addresses_);
        bitField0_ = (bitField0_ & ~0x00000080);
      }
      result.addresses_ = addresses_;
    } else {
      result.addresses_ = addressesBuilder_.build();
    }
    if (organizationsBuilder_ == null) {
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        organizations_ = Collections.unmodifiableList(organizations_);
        bitField0_ = (bitField0_ & ~0x00000100);
      }
      result.organizations_ = organizations_;
    } else {
      result.organizations_ = organizationsBuilder_.build();
    }
    if (instantMessagesBuilder_ == null) {
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        instantMessages_ = Collections.unmodifiableList(instantMessages_);
        bitField0_ = (bitField0_ & ~0x00000200);
      }
      result.instantMessages_ = instantMessages_;
    } else {
      result.instantMessages_ = instantMessagesBuilder_.build();
    }
    if (websitesBuilder_ == null) {
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        websites_ = Collections.unmodifiableList(websites_);
        bitField0_ = (bitField0_ & ~0x00000400);
      }
      result.websites_ = websites_;
    } else {
      result.websites_ = websitesBuilder_.build();
    }
    if (datesBuilder_ == null) {
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        dates_ = Collections.unmodifiableList(dates_);
        bitField0_ = (bitField0_ & ~0x00000800);
      }
      result.dates_ = dates_;
    } else {
      result.dates_ = datesBuilder_.build();
    }
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000020;
    }
    result.platform_ = platform_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00000040;
    }
    if (checksumBuilder_ == null) {
      result.checksum_ = checksum_;
    } else {
      result.checksum_ = checksumBuilder_.build();
    }
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00000080;
    }
    if (newchecksumBuilder_ == null) {
      result.newchecksum_ = newchecksum_;
    } else {
      result.newchecksum_ = newchecksumBuilder_.build();
    }
    if (relatePeopleBuilder_ == null) {
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        relatePeople_ = Collections.unmodifiableList(relatePeople_);
        bitField0_ = (bitField0_ & ~0x00008000);
      }
      result.relatePeople_ = relatePeople_;
    } else {
      result.relatePeople_ = relatePeopleBuilder_.build();
    }
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00000100;
    }
    result.groupRowId_ = groupRowId_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00000200;
    }
    result.accountName_ = accountName_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00000400;
    }
    result.accountType_ = accountType_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.sourceId_ = sourceId_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.starred_ = starred_;
    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.sync1_ = sync1_;
    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.sync2_ = sync2_;
    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.sync3_ = sync3_;
    if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.sync4_ = sync4_;
    if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.creationDate_ = creationDate_;
    if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.modificationDate_ = modificationDate_;
    if (profileBuilder_ == null) {
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        profile_ = Collections.unmodifiableList(profile_);
        bitField0_ = (bitField0_ & ~0x10000000);
      }
      result.profile_ = profile_;
    } else {
      result.profile_ = profileBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Contact$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Contact) {
      return mergeFrom((BackupContacts$Contact) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Contact$Builder mergeFrom(BackupContacts$Contact other) {
    if (other == BackupContacts$Contact.getDefaultInstance()) return this;
    if (other.hasRecordId()) {
      setRecordId(other.getRecordId());
    }
    if (other.hasName()) {
      mergeName(other.getName());
    }
    if (other.hasImage()) {
      setImage(other.getImage());
    }
    if (other.hasNickName()) {
      bitField0_ |= 0x00000008;
      nickName_ = other.nickName_;
      onChanged();
    }
    if (other.hasNote()) {
      bitField0_ |= 0x00000010;
      note_ = other.note_;
      onChanged();
    }
    if (phoneNumbersBuilder_ == null) {
      if (!other.phoneNumbers_.isEmpty()) {
        if (phoneNumbers_.isEmpty()) {
          phoneNumbers_ = other.phoneNumbers_;
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          ensurePhoneNumbersIsMutable();
          phoneNumbers_.addAll(other.phoneNumbers_);
        }
        onChanged();
      }
    } else {
      if (!other.phoneNumbers_.isEmpty()) {
        if (phoneNumbersBuilder_.isEmpty()) {
          phoneNumbersBuilder_.dispose();
          phoneNumbersBuilder_ = null;
          phoneNumbers_ = other.phoneNumbers_;
          bitField0_ = (bitField0_ & ~0x00000020);
          phoneNumbersBuilder_ = null;
        } else {
          phoneNumbersBuilder_.addAllMessages(other.phoneNumbers_);
        }
      }
    }
    if (emailsBuilder_ == null) {
      if (!other.emails_.isEmpty()) {
        if (emails_.isEmpty()) {
          emails_ = other.emails_;
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          ensureEmailsIsMutable();
          emails_.addAll(other.emails_);
        }
        onChanged();
      }
    } else {
      if (!other.emails_.isEmpty()) {
        if (emailsBuilder_.isEmpty()) {
          emailsBuilder_.dispose();
          emailsBuilder_ = null;
          emails_ = other.emails_;
          bitField0_ = (bitField0_ & ~0x00000040);
          emailsBuilder_ = null;
        } else {
          emailsBuilder_.addAllMessages(other.emails_);
        }
      }
    }
    if (addressesBuilder_ == null) {
      if (!other.addresses_.isEmpty()) {
        if (addresses_.isEmpty()) {
          addresses_ = other.addresses_;
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          ensureAddressesIsMutable();
          addresses_.addAll(other.addresses_);
        }
        onChanged();
      }
    } else {
      if (!other.addresses_.isEmpty()) {
        if (addressesBuilder_.isEmpty()) {
          addressesBuilder_.dispose();
          addressesBuilder_ = null;
          addresses_ = other.addresses_;
          bitField0_ = (bitField0_ & ~0x00000080);
          addressesBuilder_ = null;
        } else {
          addressesBuilder_.addAllMessages(other.addresses_);
        }
      }
    }
    if (organizationsBuilder_ == null) {
      if (!other.organizations_.isEmpty()) {
        if (organizations_.isEmpty()) {
          organizations_ = other.organizations_;
          bitField0_ = (bitField0_ & ~0x00000100);
        } else {
          ensureOrganizationsIsMutable();
          organizations_.addAll(other.organizations_);
        }
        onChanged();
      }
    } else {
      if (!other.organizations_.isEmpty()) {
        if (organizationsBuilder_.isEmpty()) {
          organizationsBuilder_.dispose();
          organizationsBuilder_ = null;
          organizations_ = other.organizations_;
          bitField0_ = (bitField0_ & ~0x00000100);
          organizationsBuilder_ = null;
        } else {
          organizationsBuilder_.addAllMessages(other.organizations_);
        }
      }
    }
    if (instantMessagesBuilder_ == null) {
      if (!other.instantMessages_.isEmpty()) {
        if (instantMessages_.isEmpty()) {
          instantMessages_ = other.instantMessages_;
          bitField0_ = (bitField0_ & ~0x00000200);
        } else {
          ensureInstantMessagesIsMutable();
          instantMessages_.addAll(other.instantMessages_);
        }
        onChanged();
      }
    } else {
      if (!other.instantMessages_.isEmpty()) {
        if (instantMessagesBuilder_.isEmpty()) {
          instantMessagesBuilder_.dispose();
          instantMessagesBuilder_ = null;
          instantMessages_ = other.instantMessages_;
          bitField0_ = (bitField0_ & ~0x00000200);
          instantMessagesBuilder_ = null;
        } else {
          instantMessagesBuilder_.addAllMessages(other.instantMessages_);
        }
      }
    }
    if (websitesBuilder_ == null) {
      if (!other.websites_.isEmpty()) {
        if (websites_.isEmpty()) {
          websites_ = other.websites_;
          bitField0_ = (bitField0_ & ~0x00000400);
        } else {
          ensureWebsitesIsMutable();
          websites_.addAll(other.websites_);
        }
        onChanged();
      }
    } else {
      if (!other.websites_.isEmpty()) {
        if (websitesBuilder_.isEmpty()) {
          websitesBuilder_.dispose();
          websitesBuilder_ = null;
          websites_ = other.websites_;
          bitField0_ = (bitField0_ & ~0x00000400);
          websitesBuilder_ = null;
        } else {
          websitesBuilder_.addAllMessages(other.websites_);
        }
      }
    }
    if (datesBuilder_ == null) {
      if (!other.dates_.isEmpty()) {
        if (dates_.isEmpty()) {
          dates_ = other.dates_;
          bitField0_ = (bitField0_ & ~0x00000800);
        } else {
          ensureDatesIsMutable();
          dates_.addAll(other.dates_);
        }
        onChanged();
      }
    } else {
      if (!other.dates_.isEmpty()) {
        if (datesBuilder_.isEmpty()) {
          datesBuilder_.dispose();
          datesBuilder_ = null;
          dates_ = other.dates_;
          bitField0_ = (bitField0_ & ~0x00000800);
          datesBuilder_ = null;
        } else {
          datesBuilder_.addAllMessages(other.dates_);
        }
      }
    }
    if (other.hasPlatform()) {
      bitField0_ |= 0x00001000;
      platform_ = other.platform_;
      onChanged();
    }
    if (other.hasChecksum()) {
      mergeChecksum(other.getChecksum());
    }
    if (other.hasNewchecksum()) {
      mergeNewchecksum(other.getNewchecksum());
    }
    if (relatePeopleBuilder_ == null) {
      if (!other.relatePeople_.isEmpty()) {
        if (relatePeople_.isEmpty()) {
          relatePeople_ = other.relatePeople_;
          bitField0_ = (bitField0_ & ~0x00008000);
        } else {
          ensureRelatePeopleIsMutable();
          relatePeople_.addAll(other.relatePeople_);
        }
        onChanged();
      }
    } else {
      if (!other.relatePeople_.isEmpty()) {
        if (relatePeopleBuilder_.isEmpty()) {
          relatePeopleBuilder_.dispose();
          relatePeopleBuilder_ = null;
          relatePeople_ = other.relatePeople_;
          bitField0_ = (bitField0_ & ~0x00008000);
          relatePeopleBuilder_ = null;
        } else {
          relatePeopleBuilder_.addAllMessages(other.relatePeople_);
        }
      }
    }
    if (other.hasGroupRowId()) {
      setGroupRowId(other.getGroupRowId());
    }
    if (other.hasAccountName()) {
      bitField0_ |= 0x00020000;
      accountName_ = other.accountName_;
      onChanged();
    }
    if (other.hasAccountType()) {
      bitField0_ |= 0x00040000;
      accountType_ = other.accountType_;
      onChanged();
    }
    if (other.hasSourceId()) {
      bitField0_ |= 0x00080000;
      sourceId_ = other.sourceId_;
      onChanged();
    }
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasStarred()) {
      setStarred(other.getStarred());
    }
    if (other.hasSync1()) {
      bitField0_ |= 0x00400000;
      sync1_ = other.sync1_;
      onChanged();
    }
    if (other.hasSync2()) {
      bitField0_ |= 0x00800000;
      sync2_ = other.sync2_;
      onChanged();
    }
    if (other.hasSync3()) {
      bitField0_ |= 0x01000000;
      sync3_ = other.sync3_;
      onChanged();
    }
    if (other.hasSync4()) {
      bitField0_ |= 0x02000000;
      sync4_ = other.sync4_;
      onChanged();
    }
    if (other.hasCreationDate()) {
      setCreationDate(other.getCreationDate());
    }
    if (other.hasModificationDate()) {
      setModificationDate(other.getModificationDate());
    }
    if (profileBuilder_ == null) {
      if (!other.profile_.isEmpty()) {
        if (profile_.isEmpty()) {
          profile_ = other.profile_;
          bitField0_ = (bitField0_ & ~0x10000000);
        } else {
          ensureProfileIsMutable();
          profile_.addAll(other.profile_);
        }
        onChanged();
      }
    } else {
      if (!other.profile_.isEmpty()) {
        if (profileBuilder_.isEmpty()) {
          profileBuilder_.dispose();
          profileBuilder_ = null;
          profile_ = other.profile_;
          bitField0_ = (bitField0_ & ~0x10000000);
          profileBuilder_ = null;
        } else {
          profileBuilder_.addAllMessages(other.profile_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Contact$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Contact parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Contact.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Contact) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int recordId_ = 0;
  public boolean hasRecordId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getRecordId() {
    return recordId_;
  }
  public BackupContacts$Contact$Builder setRecordId(int value) {
    bitField0_ |= 0x00000001;
    recordId_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearRecordId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    recordId_ = 0;
    onChanged();
    return this;
  }

  private BackupContacts$Name name_ = BackupContacts$Name.getDefaultInstance();
  private SingleFieldBuilder<
      BackupContacts$Name, BackupContacts$Name$Builder, BackupContacts$NameOrBuilder> nameBuilder_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public BackupContacts$Name getName() {
    if (nameBuilder_ == null) {
      return name_;
    } else {
      return nameBuilder_.getMessage();
    }
  }
  public BackupContacts$Contact$Builder setName(BackupContacts$Name value) {
    if (nameBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      name_ = value;
      onChanged();
    } else {
      nameBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackupContacts$Contact$Builder setName(
      BackupContacts$Name$Builder builderForValue) {
    if (nameBuilder_ == null) {
      name_ = builderForValue.build();
      onChanged();
    } else {
      nameBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackupContacts$Contact$Builder mergeName(BackupContacts$Name value) {
    if (nameBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          name_ != BackupContacts$Name.getDefaultInstance()) {
        name_ =
          BackupContacts$Name.newBuilder(name_).mergeFrom(value).buildPartial();
      } else {
        name_ = value;
      }
      onChanged();
    } else {
      nameBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackupContacts$Contact$Builder clearName() {
    if (nameBuilder_ == null) {
      name_ = BackupContacts$Name.getDefaultInstance();
      onChanged();
    } else {
      nameBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  public BackupContacts$Name$Builder getNameBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getNameFieldBuilder().getBuilder();
  }
  public BackupContacts$NameOrBuilder getNameOrBuilder() {
    if (nameBuilder_ != null) {
      return nameBuilder_.getMessageOrBuilder();
    } else {
      return name_;
    }
  }
  private SingleFieldBuilder<
      BackupContacts$Name, BackupContacts$Name$Builder, BackupContacts$NameOrBuilder>
      getNameFieldBuilder() {
    if (nameBuilder_ == null) {
      nameBuilder_ = new SingleFieldBuilder<
          BackupContacts$Name, BackupContacts$Name$Builder, BackupContacts$NameOrBuilder>(
              name_,
              getParentForChildren(),
              isClean());
      name_ = null;
    }
    return nameBuilder_;
  }

  private ByteString image_ = ByteString.EMPTY;
  public boolean hasImage() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public ByteString getImage() {
    return image_;
  }
  public BackupContacts$Contact$Builder setImage(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    image_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearImage() {
    bitField0_ = (bitField0_ & ~0x00000004);
    image_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  private Object nickName_ = "";
  public boolean hasNickName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getNickName() {
    Object ref = nickName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      nickName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getNickNameBytes() {
    Object ref = nickName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      nickName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setNickName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    nickName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearNickName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    nickName_ = BackupContacts$Contact.getDefaultInstance().getNickName();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setNickNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    nickName_ = value;
    onChanged();
    return this;
  }

  private Object note_ = "";
  public boolean hasNote() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getNote() {
    Object ref = note_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      note_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getNoteBytes() {
    Object ref = note_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      note_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setNote(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    note_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearNote() {
    bitField0_ = (bitField0_ & ~0x00000010);
    note_ = BackupContacts$Contact.getDefaultInstance().getNote();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setNoteBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    note_ = value;
    onChanged();
    return this;
  }

  private List<BackupContacts$PhoneNumber> phoneNumbers_ =
    Collections.emptyList();
  private void ensurePhoneNumbersIsMutable() {
    if (!((bitField0_ & 0x00000020) == 0x00000020)) {
      phoneNumbers_ = new ArrayList<BackupContacts$PhoneNumber>(phoneNumbers_);
      bitField0_ |= 0x00000020;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$PhoneNumber, BackupContacts$PhoneNumber$Builder, BackupContacts$PhoneNumberOrBuilder> phoneNumbersBuilder_;

  public List<BackupContacts$PhoneNumber> getPhoneNumbersList() {
    if (phoneNumbersBuilder_ == null) {
      return Collections.unmodifiableList(phoneNumbers_);
    } else {
      return phoneNumbersBuilder_.getMessageList();
    }
  }
  public int getPhoneNumbersCount() {
    if (phoneNumbersBuilder_ == null) {
      return phoneNumbers_.size();
    } else {
      return phoneNumbersBuilder_.getCount();
    }
  }
  public BackupContacts$PhoneNumber getPhoneNumbers(int index) {
    if (phoneNumbersBuilder_ == null) {
      return phoneNumbers_.get(index);
    } else {
      return phoneNumbersBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setPhoneNumbers(
      int index, BackupContacts$PhoneNumber value) {
    if (phoneNumbersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.set(index, value);
      onChanged();
    } else {
      phoneNumbersBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setPhoneNumbers(
      int index, BackupContacts$PhoneNumber$Builder builderForValue) {
    if (phoneNumbersBuilder_ == null) {
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.set(index, builderForValue.build());
      onChanged();
    } else {
      phoneNumbersBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addPhoneNumbers(BackupContacts$PhoneNumber value) {
    if (phoneNumbersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.add(value);
      onChanged();
    } else {
      phoneNumbersBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addPhoneNumbers(
      int index, BackupContacts$PhoneNumber value) {
    if (phoneNumbersBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.add(index, value);
      onChanged();
    } else {
      phoneNumbersBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addPhoneNumbers(
      BackupContacts$PhoneNumber$Builder builderForValue) {
    if (phoneNumbersBuilder_ == null) {
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.add(builderForValue.build());
      onChanged();
    } else {
      phoneNumbersBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addPhoneNumbers(
      int index, BackupContacts$PhoneNumber$Builder builderForValue) {
    if (phoneNumbersBuilder_ == null) {
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.add(index, builderForValue.build());
      onChanged();
    } else {
      phoneNumbersBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllPhoneNumbers(
      Iterable<? extends BackupContacts$PhoneNumber> values) {
    if (phoneNumbersBuilder_ == null) {
      ensurePhoneNumbersIsMutable();
      AbstractMessage.Builder.addAll(values, phoneNumbers_);
      onChanged();
    } else {
      phoneNumbersBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearPhoneNumbers() {
    if (phoneNumbersBuilder_ == null) {
      phoneNumbers_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
    } else {
      phoneNumbersBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removePhoneNumbers(int index) {
    if (phoneNumbersBuilder_ == null) {
      ensurePhoneNumbersIsMutable();
      phoneNumbers_.remove(index);
      onChanged();
    } else {
      phoneNumbersBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$PhoneNumber$Builder getPhoneNumbersBuilder(
      int index) {
    return getPhoneNumbersFieldBuilder().getBuilder(index);
  }
  public BackupContacts$PhoneNumberOrBuilder getPhoneNumbersOrBuilder(
      int index) {
    if (phoneNumbersBuilder_ == null) {
      return phoneNumbers_.get(index);  } else {
      return phoneNumbersBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$PhoneNumberOrBuilder>
       getPhoneNumbersOrBuilderList() {
    if (phoneNumbersBuilder_ != null) {
      return phoneNumbersBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(phoneNumbers_);
    }
  }
  public BackupContacts$PhoneNumber$Builder addPhoneNumbersBuilder() {
    return getPhoneNumbersFieldBuilder().addBuilder(
        BackupContacts$PhoneNumber.getDefaultInstance());
  }
  public BackupContacts$PhoneNumber$Builder addPhoneNumbersBuilder(
      int index) {
    return getPhoneNumbersFieldBuilder().addBuilder(
        index, BackupContacts$PhoneNumber.getDefaultInstance());
  }
  public List<BackupContacts$PhoneNumber$Builder>
       getPhoneNumbersBuilderList() {
    return getPhoneNumbersFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$PhoneNumber, BackupContacts$PhoneNumber$Builder, BackupContacts$PhoneNumberOrBuilder>
      getPhoneNumbersFieldBuilder() {
    if (phoneNumbersBuilder_ == null) {
      phoneNumbersBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$PhoneNumber, BackupContacts$PhoneNumber$Builder, BackupContacts$PhoneNumberOrBuilder>(
              phoneNumbers_,
              ((bitField0_ & 0x00000020) == 0x00000020),
              getParentForChildren(),
              isClean());
      phoneNumbers_ = null;
    }
    return phoneNumbersBuilder_;
  }

  private List<BackupContacts$Email> emails_ =
    Collections.emptyList();
  private void ensureEmailsIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      emails_ = new ArrayList<BackupContacts$Email>(emails_);
      bitField0_ |= 0x00000040;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Email, BackupContacts$Email$Builder, BackupContacts$EmailOrBuilder> emailsBuilder_;

  public List<BackupContacts$Email> getEmailsList() {
    if (emailsBuilder_ == null) {
      return Collections.unmodifiableList(emails_);
    } else {
      return emailsBuilder_.getMessageList();
    }
  }
  public int getEmailsCount() {
    if (emailsBuilder_ == null) {
      return emails_.size();
    } else {
      return emailsBuilder_.getCount();
    }
  }
  public BackupContacts$Email getEmails(int index) {
    if (emailsBuilder_ == null) {
      return emails_.get(index);
    } else {
      return emailsBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setEmails(
      int index, BackupContacts$Email value) {
    if (emailsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEmailsIsMutable();
      emails_.set(index, value);
      onChanged();
    } else {
      emailsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setEmails(
      int index, BackupContacts$Email$Builder builderForValue) {
    if (emailsBuilder_ == null) {
      ensureEmailsIsMutable();
      emails_.set(index, builderForValue.build());
      onChanged();
    } else {
      emailsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addEmails(BackupContacts$Email value) {
    if (emailsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEmailsIsMutable();
      emails_.add(value);
      onChanged();
    } else {
      emailsBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addEmails(
      int index, BackupContacts$Email value) {
    if (emailsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEmailsIsMutable();
      emails_.add(index, value);
      onChanged();
    } else {
      emailsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addEmails(
      BackupContacts$Email$Builder builderForValue) {
    if (emailsBuilder_ == null) {
      ensureEmailsIsMutable();
      emails_.add(builderForValue.build());
      onChanged();
    } else {
      emailsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addEmails(
      int index, BackupContacts$Email$Builder builderForValue) {
    if (emailsBuilder_ == null) {
      ensureEmailsIsMutable();
      emails_.add(index, builderForValue.build());
      onChanged();
    } else {
      emailsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllEmails(
      Iterable<? extends BackupContacts$Email> values) {
    if (emailsBuilder_ == null) {
      ensureEmailsIsMutable();
      AbstractMessage.Builder.addAll(values, emails_);
      onChanged();
    } else {
      emailsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearEmails() {
    if (emailsBuilder_ == null) {
      emails_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
    } else {
      emailsBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeEmails(int index) {
    if (emailsBuilder_ == null) {
      ensureEmailsIsMutable();
      emails_.remove(index);
      onChanged();
    } else {
      emailsBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Email$Builder getEmailsBuilder(
      int index) {
    return getEmailsFieldBuilder().getBuilder(index);
  }
  public BackupContacts$EmailOrBuilder getEmailsOrBuilder(
      int index) {
    if (emailsBuilder_ == null) {
      return emails_.get(index);  } else {
      return emailsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$EmailOrBuilder>
       getEmailsOrBuilderList() {
    if (emailsBuilder_ != null) {
      return emailsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(emails_);
    }
  }
  public BackupContacts$Email$Builder addEmailsBuilder() {
    return getEmailsFieldBuilder().addBuilder(
        BackupContacts$Email.getDefaultInstance());
  }
  public BackupContacts$Email$Builder addEmailsBuilder(
      int index) {
    return getEmailsFieldBuilder().addBuilder(
        index, BackupContacts$Email.getDefaultInstance());
  }
  public List<BackupContacts$Email$Builder>
       getEmailsBuilderList() {
    return getEmailsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Email, BackupContacts$Email$Builder, BackupContacts$EmailOrBuilder>
      getEmailsFieldBuilder() {
    if (emailsBuilder_ == null) {
      emailsBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Email, BackupContacts$Email$Builder, BackupContacts$EmailOrBuilder>(
              emails_,
              ((bitField0_ & 0x00000040) == 0x00000040),
              getParentForChildren(),
              isClean());
      emails_ = null;
    }
    return emailsBuilder_;
  }

  private List<BackupContacts$Address> addresses_ =
    Collections.emptyList();
  private void ensureAddressesIsMutable() {
    if (!((bitField0_ & 0x00000080) == 0x00000080)) {
      addresses_ = new ArrayList<BackupContacts$Address>(addresses_);
      bitField0_ |= 0x00000080;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Address, BackupContacts$Address$Builder, BackupContacts$AddressOrBuilder> addressesBuilder_;

  public List<BackupContacts$Address> getAddressesList() {
    if (addressesBuilder_ == null) {
      return Collections.unmodifiableList(addresses_);
    } else {
      return addressesBuilder_.getMessageList();
    }
  }
  public int getAddressesCount() {
    if (addressesBuilder_ == null) {
      return addresses_.size();
    } else {
      return addressesBuilder_.getCount();
    }
  }
  public BackupContacts$Address getAddresses(int index) {
    if (addressesBuilder_ == null) {
      return addresses_.get(index);
    } else {
      return addressesBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setAddresses(
      int index, BackupContacts$Address value) {
    if (addressesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAddressesIsMutable();
      addresses_.set(index, value);
      onChanged();
    } else {
      addressesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setAddresses(
      int index, BackupContacts$Address$Builder builderForValue) {
    if (addressesBuilder_ == null) {
      ensureAddressesIsMutable();
      addresses_.set(index, builderForValue.build());
      onChanged();
    } else {
      addressesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAddresses(BackupContacts$Address value) {
    if (addressesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAddressesIsMutable();
      addresses_.add(value);
      onChanged();
    } else {
      addressesBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAddresses(
      int index, BackupContacts$Address value) {
    if (addressesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAddressesIsMutable();
      addresses_.add(index, value);
      onChanged();
    } else {
      addressesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAddresses(
      BackupContacts$Address$Builder builderForValue) {
    if (addressesBuilder_ == null) {
      ensureAddressesIsMutable();
      addresses_.add(builderForValue.build());
      onChanged();
    } else {
      addressesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAddresses(
      int index, BackupContacts$Address$Builder builderForValue) {
    if (addressesBuilder_ == null) {
      ensureAddressesIsMutable();
      addresses_.add(index, builderForValue.build());
      onChanged();
    } else {
      addressesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllAddresses(
      Iterable<? extends BackupContacts$Address> values) {
    if (addressesBuilder_ == null) {
      ensureAddressesIsMutable();
      AbstractMessage.Builder.addAll(values, addresses_);
      onChanged();
    } else {
      addressesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearAddresses() {
    if (addressesBuilder_ == null) {
      addresses_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged();
    } else {
      addressesBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeAddresses(int index) {
    if (addressesBuilder_ == null) {
      ensureAddressesIsMutable();
      addresses_.remove(index);
      onChanged();
    } else {
      addressesBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Address$Builder getAddressesBuilder(
      int index) {
    return getAddressesFieldBuilder().getBuilder(index);
  }
  public BackupContacts$AddressOrBuilder getAddressesOrBuilder(
      int index) {
    if (addressesBuilder_ == null) {
      return addresses_.get(index);  } else {
      return addressesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$AddressOrBuilder>
       getAddressesOrBuilderList() {
    if (addressesBuilder_ != null) {
      return addressesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(addresses_);
    }
  }
  public BackupContacts$Address$Builder addAddressesBuilder() {
    return getAddressesFieldBuilder().addBuilder(
        BackupContacts$Address.getDefaultInstance());
  }
  public BackupContacts$Address$Builder addAddressesBuilder(
      int index) {
    return getAddressesFieldBuilder().addBuilder(
        index, BackupContacts$Address.getDefaultInstance());
  }
  public List<BackupContacts$Address$Builder>
       getAddressesBuilderList() {
    return getAddressesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Address, BackupContacts$Address$Builder, BackupContacts$AddressOrBuilder>
      getAddressesFieldBuilder() {
    if (addressesBuilder_ == null) {
      addressesBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Address, BackupContacts$Address$Builder, BackupContacts$AddressOrBuilder>(
              addresses_,
              ((bitField0_ & 0x00000080) == 0x00000080),
              getParentForChildren(),
              isClean());
      addresses_ = null;
    }
    return addressesBuilder_;
  }

  private List<BackupContacts$Organization> organizations_ =
    Collections.emptyList();
  private void ensureOrganizationsIsMutable() {
    if (!((bitField0_ & 0x00000100) == 0x00000100)) {
      organizations_ = new ArrayList<BackupContacts$Organization>(organizations_);
      bitField0_ |= 0x00000100;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Organization, BackupContacts$Organization$Builder, BackupContacts$OrganizationOrBuilder> organizationsBuilder_;

  public List<BackupContacts$Organization> getOrganizationsList() {
    if (organizationsBuilder_ == null) {
      return Collections.unmodifiableList(organizations_);
    } else {
      return organizationsBuilder_.getMessageList();
    }
  }
  public int getOrganizationsCount() {
    if (organizationsBuilder_ == null) {
      return organizations_.size();
    } else {
      return organizationsBuilder_.getCount();
    }
  }
  public BackupContacts$Organization getOrganizations(int index) {
    if (organizationsBuilder_ == null) {
      return organizations_.get(index);
    } else {
      return organizationsBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setOrganizations(
      int index, BackupContacts$Organization value) {
    if (organizationsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOrganizationsIsMutable();
      organizations_.set(index, value);
      onChanged();
    } else {
      organizationsBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setOrganizations(
      int index, BackupContacts$Organization$Builder builderForValue) {
    if (organizationsBuilder_ == null) {
      ensureOrganizationsIsMutable();
      organizations_.set(index, builderForValue.build());
      onChanged();
    } else {
      organizationsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addOrganizations(BackupContacts$Organization value) {
    if (organizationsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOrganizationsIsMutable();
      organizations_.add(value);
      onChanged();
    } else {
      organizationsBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addOrganizations(
      int index, BackupContacts$Organization value) {
    if (organizationsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOrganizationsIsMutable();
      organizations_.add(index, value);
      onChanged();
    } else {
      organizationsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addOrganizations(
      BackupContacts$Organization$Builder builderForValue) {
    if (organizationsBuilder_ == null) {
      ensureOrganizationsIsMutable();
      organizations_.add(builderForValue.build());
      onChanged();
    } else {
      organizationsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addOrganizations(
      int index, BackupContacts$Organization$Builder builderForValue) {
    if (organizationsBuilder_ == null) {
      ensureOrganizationsIsMutable();
      organizations_.add(index, builderForValue.build());
      onChanged();
    } else {
      organizationsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllOrganizations(
      Iterable<? extends BackupContacts$Organization> values) {
    if (organizationsBuilder_ == null) {
      ensureOrganizationsIsMutable();
      AbstractMessage.Builder.addAll(values, organizations_);
      onChanged();
    } else {
      organizationsBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearOrganizations() {
    if (organizationsBuilder_ == null) {
      organizations_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000100);
      onChanged();
    } else {
      organizationsBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeOrganizations(int index) {
    if (organizationsBuilder_ == null) {
      ensureOrganizationsIsMutable();
      organizations_.remove(index);
      onChanged();
    } else {
      organizationsBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Organization$Builder getOrganizationsBuilder(
      int index) {
    return getOrganizationsFieldBuilder().getBuilder(index);
  }
  public BackupContacts$OrganizationOrBuilder getOrganizationsOrBuilder(
      int index) {
    if (organizationsBuilder_ == null) {
      return organizations_.get(index);  } else {
      return organizationsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$OrganizationOrBuilder>
       getOrganizationsOrBuilderList() {
    if (organizationsBuilder_ != null) {
      return organizationsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(organizations_);
    }
  }
  public BackupContacts$Organization$Builder addOrganizationsBuilder() {
    return getOrganizationsFieldBuilder().addBuilder(
        BackupContacts$Organization.getDefaultInstance());
  }
  public BackupContacts$Organization$Builder addOrganizationsBuilder(
      int index) {
    return getOrganizationsFieldBuilder().addBuilder(
        index, BackupContacts$Organization.getDefaultInstance());
  }
  public List<BackupContacts$Organization$Builder>
       getOrganizationsBuilderList() {
    return getOrganizationsFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Organization, BackupContacts$Organization$Builder, BackupContacts$OrganizationOrBuilder>
      getOrganizationsFieldBuilder() {
    if (organizationsBuilder_ == null) {
      organizationsBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Organization, BackupContacts$Organization$Builder, BackupContacts$OrganizationOrBuilder>(
              organizations_,
              ((bitField0_ & 0x00000100) == 0x00000100),
              getParentForChildren(),
              isClean());
      organizations_ = null;
    }
    return organizationsBuilder_;
  }

  private List<BackupContacts$InstantMessage> instantMessages_ =
    Collections.emptyList();
  private void ensureInstantMessagesIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      instantMessages_ = new ArrayList<BackupContacts$InstantMessage>(instantMessages_);
      bitField0_ |= 0x00000200;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$InstantMessage, BackupContacts$InstantMessage$Builder, BackupContacts$InstantMessageOrBuilder> instantMessagesBuilder_;

  public List<BackupContacts$InstantMessage> getInstantMessagesList() {
    if (instantMessagesBuilder_ == null) {
      return Collections.unmodifiableList(instantMessages_);
    } else {
      return instantMessagesBuilder_.getMessageList();
    }
  }
  public int getInstantMessagesCount() {
    if (instantMessagesBuilder_ == null) {
      return instantMessages_.size();
    } else {
      return instantMessagesBuilder_.getCount();
    }
  }
  public BackupContacts$InstantMessage getInstantMessages(int index) {
    if (instantMessagesBuilder_ == null) {
      return instantMessages_.get(index);
    } else {
      return instantMessagesBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setInstantMessages(
      int index, BackupContacts$InstantMessage value) {
    if (instantMessagesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInstantMessagesIsMutable();
      instantMessages_.set(index, value);
      onChanged();
    } else {
      instantMessagesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setInstantMessages(
      int index, BackupContacts$InstantMessage$Builder builderForValue) {
    if (instantMessagesBuilder_ == null) {
      ensureInstantMessagesIsMutable();
      instantMessages_.set(index, builderForValue.build());
      onChanged();
    } else {
      instantMessagesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addInstantMessages(BackupContacts$InstantMessage value) {
    if (instantMessagesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInstantMessagesIsMutable();
      instantMessages_.add(value);
      onChanged();
    } else {
      instantMessagesBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addInstantMessages(
      int index, BackupContacts$InstantMessage value) {
    if (instantMessagesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInstantMessagesIsMutable();
      instantMessages_.add(index, value);
      onChanged();
    } else {
      instantMessagesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addInstantMessages(
      BackupContacts$InstantMessage$Builder builderForValue) {
    if (instantMessagesBuilder_ == null) {
      ensureInstantMessagesIsMutable();
      instantMessages_.add(builderForValue.build());
      onChanged();
    } else {
      instantMessagesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addInstantMessages(
      int index, BackupContacts$InstantMessage$Builder builderForValue) {
    if (instantMessagesBuilder_ == null) {
      ensureInstantMessagesIsMutable();
      instantMessages_.add(index, builderForValue.build());
      onChanged();
    } else {
      instantMessagesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllInstantMessages(
      Iterable<? extends BackupContacts$InstantMessage> values) {
    if (instantMessagesBuilder_ == null) {
      ensureInstantMessagesIsMutable();
      AbstractMessage.Builder.addAll(values, instantMessages_);
      onChanged();
    } else {
      instantMessagesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearInstantMessages() {
    if (instantMessagesBuilder_ == null) {
      instantMessages_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000200);
      onChanged();
    } else {
      instantMessagesBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeInstantMessages(int index) {
    if (instantMessagesBuilder_ == null) {
      ensureInstantMessagesIsMutable();
      instantMessages_.remove(index);
      onChanged();
    } else {
      instantMessagesBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$InstantMessage$Builder getInstantMessagesBuilder(
      int index) {
    return getInstantMessagesFieldBuilder().getBuilder(index);
  }
  public BackupContacts$InstantMessageOrBuilder getInstantMessagesOrBuilder(
      int index) {
    if (instantMessagesBuilder_ == null) {
      return instantMessages_.get(index);  } else {
      return instantMessagesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$InstantMessageOrBuilder>
       getInstantMessagesOrBuilderList() {
    if (instantMessagesBuilder_ != null) {
      return instantMessagesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(instantMessages_);
    }
  }
  public BackupContacts$InstantMessage$Builder addInstantMessagesBuilder() {
    return getInstantMessagesFieldBuilder().addBuilder(
        BackupContacts$InstantMessage.getDefaultInstance());
  }
  public BackupContacts$InstantMessage$Builder addInstantMessagesBuilder(
      int index) {
    return getInstantMessagesFieldBuilder().addBuilder(
        index, BackupContacts$InstantMessage.getDefaultInstance());
  }
  public List<BackupContacts$InstantMessage$Builder>
       getInstantMessagesBuilderList() {
    return getInstantMessagesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$InstantMessage, BackupContacts$InstantMessage$Builder, BackupContacts$InstantMessageOrBuilder>
      getInstantMessagesFieldBuilder() {
    if (instantMessagesBuilder_ == null) {
      instantMessagesBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$InstantMessage, BackupContacts$InstantMessage$Builder, BackupContacts$InstantMessageOrBuilder>(
              instantMessages_,
              ((bitField0_ & 0x00000200) == 0x00000200),
              getParentForChildren(),
              isClean());
      instantMessages_ = null;
    }
    return instantMessagesBuilder_;
  }

  private List<BackupContacts$Website> websites_ =
    Collections.emptyList();
  private void ensureWebsitesIsMutable() {
    if (!((bitField0_ & 0x00000400) == 0x00000400)) {
      websites_ = new ArrayList<BackupContacts$Website>(websites_);
      bitField0_ |= 0x00000400;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Website, BackupContacts$Website$Builder, BackupContacts$WebsiteOrBuilder> websitesBuilder_;

  public List<BackupContacts$Website> getWebsitesList() {
    if (websitesBuilder_ == null) {
      return Collections.unmodifiableList(websites_);
    } else {
      return websitesBuilder_.getMessageList();
    }
  }
  public int getWebsitesCount() {
    if (websitesBuilder_ == null) {
      return websites_.size();
    } else {
      return websitesBuilder_.getCount();
    }
  }
  public BackupContacts$Website getWebsites(int index) {
    if (websitesBuilder_ == null) {
      return websites_.get(index);
    } else {
      return websitesBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setWebsites(
      int index, BackupContacts$Website value) {
    if (websitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWebsitesIsMutable();
      websites_.set(index, value);
      onChanged();
    } else {
      websitesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setWebsites(
      int index, BackupContacts$Website$Builder builderForValue) {
    if (websitesBuilder_ == null) {
      ensureWebsitesIsMutable();
      websites_.set(index, builderForValue.build());
      onChanged();
    } else {
      websitesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addWebsites(BackupContacts$Website value) {
    if (websitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWebsitesIsMutable();
      websites_.add(value);
      onChanged();
    } else {
      websitesBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addWebsites(
      int index, BackupContacts$Website value) {
    if (websitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureWebsitesIsMutable();
      websites_.add(index, value);
      onChanged();
    } else {
      websitesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addWebsites(
      BackupContacts$Website$Builder builderForValue) {
    if (websitesBuilder_ == null) {
      ensureWebsitesIsMutable();
      websites_.add(builderForValue.build());
      onChanged();
    } else {
      websitesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addWebsites(
      int index, BackupContacts$Website$Builder builderForValue) {
    if (websitesBuilder_ == null) {
      ensureWebsitesIsMutable();
      websites_.add(index, builderForValue.build());
      onChanged();
    } else {
      websitesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllWebsites(
      Iterable<? extends BackupContacts$Website> values) {
    if (websitesBuilder_ == null) {
      ensureWebsitesIsMutable();
      AbstractMessage.Builder.addAll(values, websites_);
      onChanged();
    } else {
      websitesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearWebsites() {
    if (websitesBuilder_ == null) {
      websites_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000400);
      onChanged();
    } else {
      websitesBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeWebsites(int index) {
    if (websitesBuilder_ == null) {
      ensureWebsitesIsMutable();
      websites_.remove(index);
      onChanged();
    } else {
      websitesBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Website$Builder getWebsitesBuilder(
      int index) {
    return getWebsitesFieldBuilder().getBuilder(index);
  }
  public BackupContacts$WebsiteOrBuilder getWebsitesOrBuilder(
      int index) {
    if (websitesBuilder_ == null) {
      return websites_.get(index);  } else {
      return websitesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$WebsiteOrBuilder>
       getWebsitesOrBuilderList() {
    if (websitesBuilder_ != null) {
      return websitesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(websites_);
    }
  }
  public BackupContacts$Website$Builder addWebsitesBuilder() {
    return getWebsitesFieldBuilder().addBuilder(
        BackupContacts$Website.getDefaultInstance());
  }
  public BackupContacts$Website$Builder addWebsitesBuilder(
      int index) {
    return getWebsitesFieldBuilder().addBuilder(
        index, BackupContacts$Website.getDefaultInstance());
  }
  public List<BackupContacts$Website$Builder>
       getWebsitesBuilderList() {
    return getWebsitesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Website, BackupContacts$Website$Builder, BackupContacts$WebsiteOrBuilder>
      getWebsitesFieldBuilder() {
    if (websitesBuilder_ == null) {
      websitesBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Website, BackupContacts$Website$Builder, BackupContacts$WebsiteOrBuilder>(
              websites_,
              ((bitField0_ & 0x00000400) == 0x00000400),
              getParentForChildren(),
              isClean());
      websites_ = null;
    }
    return websitesBuilder_;
  }

  private List<BackupContacts$Date> dates_ =
    Collections.emptyList();
  private void ensureDatesIsMutable() {
    if (!((bitField0_ & 0x00000800) == 0x00000800)) {
      dates_ = new ArrayList<BackupContacts$Date>(dates_);
      bitField0_ |= 0x00000800;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Date, BackupContacts$Date$Builder, BackupContacts$DateOrBuilder> datesBuilder_;

  public List<BackupContacts$Date> getDatesList() {
    if (datesBuilder_ == null) {
      return Collections.unmodifiableList(dates_);
    } else {
      return datesBuilder_.getMessageList();
    }
  }
  public int getDatesCount() {
    if (datesBuilder_ == null) {
      return dates_.size();
    } else {
      return datesBuilder_.getCount();
    }
  }
  public BackupContacts$Date getDates(int index) {
    if (datesBuilder_ == null) {
      return dates_.get(index);
    } else {
      return datesBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setDates(
      int index, BackupContacts$Date value) {
    if (datesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDatesIsMutable();
      dates_.set(index, value);
      onChanged();
    } else {
      datesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setDates(
      int index, BackupContacts$Date$Builder builderForValue) {
    if (datesBuilder_ == null) {
      ensureDatesIsMutable();
      dates_.set(index, builderForValue.build());
      onChanged();
    } else {
      datesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addDates(BackupContacts$Date value) {
    if (datesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDatesIsMutable();
      dates_.add(value);
      onChanged();
    } else {
      datesBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addDates(
      int index, BackupContacts$Date value) {
    if (datesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDatesIsMutable();
      dates_.add(index, value);
      onChanged();
    } else {
      datesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addDates(
      BackupContacts$Date$Builder builderForValue) {
    if (datesBuilder_ == null) {
      ensureDatesIsMutable();
      dates_.add(builderForValue.build());
      onChanged();
    } else {
      datesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addDates(
      int index, BackupContacts$Date$Builder builderForValue) {
    if (datesBuilder_ == null) {
      ensureDatesIsMutable();
      dates_.add(index, builderForValue.build());
      onChanged();
    } else {
      datesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllDates(
      Iterable<? extends BackupContacts$Date> values) {
    if (datesBuilder_ == null) {
      ensureDatesIsMutable();
      AbstractMessage.Builder.addAll(values, dates_);
      onChanged();
    } else {
      datesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearDates() {
    if (datesBuilder_ == null) {
      dates_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000800);
      onChanged();
    } else {
      datesBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeDates(int index) {
    if (datesBuilder_ == null) {
      ensureDatesIsMutable();
      dates_.remove(index);
      onChanged();
    } else {
      datesBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Date$Builder getDatesBuilder(
      int index) {
    return getDatesFieldBuilder().getBuilder(index);
  }
  public BackupContacts$DateOrBuilder getDatesOrBuilder(
      int index) {
    if (datesBuilder_ == null) {
      return dates_.get(index);  } else {
      return datesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$DateOrBuilder>
       getDatesOrBuilderList() {
    if (datesBuilder_ != null) {
      return datesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(dates_);
    }
  }
  public BackupContacts$Date$Builder addDatesBuilder() {
    return getDatesFieldBuilder().addBuilder(
        BackupContacts$Date.getDefaultInstance());
  }
  public BackupContacts$Date$Builder addDatesBuilder(
      int index) {
    return getDatesFieldBuilder().addBuilder(
        index, BackupContacts$Date.getDefaultInstance());
  }
  public List<BackupContacts$Date$Builder>
       getDatesBuilderList() {
    return getDatesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Date, BackupContacts$Date$Builder, BackupContacts$DateOrBuilder>
      getDatesFieldBuilder() {
    if (datesBuilder_ == null) {
      datesBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Date, BackupContacts$Date$Builder, BackupContacts$DateOrBuilder>(
              dates_,
              ((bitField0_ & 0x00000800) == 0x00000800),
              getParentForChildren(),
              isClean());
      dates_ = null;
    }
    return datesBuilder_;
  }

  private Object platform_ = "";
  public boolean hasPlatform() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public String getPlatform() {
    Object ref = platform_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      platform_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPlatformBytes() {
    Object ref = platform_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      platform_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setPlatform(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    platform_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearPlatform() {
    bitField0_ = (bitField0_ & ~0x00001000);
    platform_ = BackupContacts$Contact.getDefaultInstance().getPlatform();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setPlatformBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    platform_ = value;
    onChanged();
    return this;
  }

  private BackupContacts$Checksum checksum_ = BackupContacts$Checksum.getDefaultInstance();
  private SingleFieldBuilder<
      BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder> checksumBuilder_;
  public boolean hasChecksum() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public BackupContacts$Checksum getChecksum() {
    if (checksumBuilder_ == null) {
      return checksum_;
    } else {
      return checksumBuilder_.getMessage();
    }
  }
  public BackupContacts$Contact$Builder setChecksum(BackupContacts$Checksum value) {
    if (checksumBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      checksum_ = value;
      onChanged();
    } else {
      checksumBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public BackupContacts$Contact$Builder setChecksum(
      BackupContacts$Checksum$Builder builderForValue) {
    if (checksumBuilder_ == null) {
      checksum_ = builderForValue.build();
      onChanged();
    } else {
      checksumBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public BackupContacts$Contact$Builder mergeChecksum(BackupContacts$Checksum value) {
    if (checksumBuilder_ == null) {
      if (((bitField0_ & 0x00002000) == 0x00002000) &&
          checksum_ != BackupContacts$Checksum.getDefaultInstance()) {
        checksum_ =
          BackupContacts$Checksum.newBuilder(checksum_).mergeFrom(value).buildPartial();
      } else {
        checksum_ = value;
      }
      onChanged();
    } else {
      checksumBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00002000;
    return this;
  }
  public BackupContacts$Contact$Builder clearChecksum() {
    if (checksumBuilder_ == null) {
      checksum_ = BackupContacts$Checksum.getDefaultInstance();
      onChanged();
    } else {
      checksumBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00002000);
    return this;
  }
  public BackupContacts$Checksum$Builder getChecksumBuilder() {
    bitField0_ |= 0x00002000;
    onChanged();
    return getChecksumFieldBuilder().getBuilder();
  }
  public BackupContacts$ChecksumOrBuilder getChecksumOrBuilder() {
    if (checksumBuilder_ != null) {
      return checksumBuilder_.getMessageOrBuilder();
    } else {
      return checksum_;
    }
  }
  private SingleFieldBuilder<
      BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder>
      getChecksumFieldBuilder() {
    if (checksumBuilder_ == null) {
      checksumBuilder_ = new SingleFieldBuilder<
          BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder>(
              checksum_,
              getParentForChildren(),
              isClean());
      checksum_ = null;
    }
    return checksumBuilder_;
  }

  private BackupContacts$Checksum newchecksum_ = BackupContacts$Checksum.getDefaultInstance();
  private SingleFieldBuilder<
      BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder> newchecksumBuilder_;
  public boolean hasNewchecksum() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public BackupContacts$Checksum getNewchecksum() {
    if (newchecksumBuilder_ == null) {
      return newchecksum_;
    } else {
      return newchecksumBuilder_.getMessage();
    }
  }
  public BackupContacts$Contact$Builder setNewchecksum(BackupContacts$Checksum value) {
    if (newchecksumBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      newchecksum_ = value;
      onChanged();
    } else {
      newchecksumBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00004000;
    return this;
  }
  public BackupContacts$Contact$Builder setNewchecksum(
      BackupContacts$Checksum$Builder builderForValue) {
    if (newchecksumBuilder_ == null) {
      newchecksum_ = builderForValue.build();
      onChanged();
    } else {
      newchecksumBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00004000;
    return this;
  }
  public BackupContacts$Contact$Builder mergeNewchecksum(BackupContacts$Checksum value) {
    if (newchecksumBuilder_ == null) {
      if (((bitField0_ & 0x00004000) == 0x00004000) &&
          newchecksum_ != BackupContacts$Checksum.getDefaultInstance()) {
        newchecksum_ =
          BackupContacts$Checksum.newBuilder(newchecksum_).mergeFrom(value).buildPartial();
      } else {
        newchecksum_ = value;
      }
      onChanged();
    } else {
      newchecksumBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00004000;
    return this;
  }
  public BackupContacts$Contact$Builder clearNewchecksum() {
    if (newchecksumBuilder_ == null) {
      newchecksum_ = BackupContacts$Checksum.getDefaultInstance();
      onChanged();
    } else {
      newchecksumBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00004000);
    return this;
  }
  public BackupContacts$Checksum$Builder getNewchecksumBuilder() {
    bitField0_ |= 0x00004000;
    onChanged();
    return getNewchecksumFieldBuilder().getBuilder();
  }
  public BackupContacts$ChecksumOrBuilder getNewchecksumOrBuilder() {
    if (newchecksumBuilder_ != null) {
      return newchecksumBuilder_.getMessageOrBuilder();
    } else {
      return newchecksum_;
    }
  }
  private SingleFieldBuilder<
      BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder>
      getNewchecksumFieldBuilder() {
    if (newchecksumBuilder_ == null) {
      newchecksumBuilder_ = new SingleFieldBuilder<
          BackupContacts$Checksum, BackupContacts$Checksum$Builder, BackupContacts$ChecksumOrBuilder>(
              newchecksum_,
              getParentForChildren(),
              isClean());
      newchecksum_ = null;
    }
    return newchecksumBuilder_;
  }

  private List<BackupContacts$RelatePeople> relatePeople_ =
    Collections.emptyList();
  private void ensureRelatePeopleIsMutable() {
    if (!((bitField0_ & 0x00008000) == 0x00008000)) {
      relatePeople_ = new ArrayList<BackupContacts$RelatePeople>(relatePeople_);
      bitField0_ |= 0x00008000;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$RelatePeople, BackupContacts$RelatePeople$Builder, BackupContacts$RelatePeopleOrBuilder> relatePeopleBuilder_;

  public List<BackupContacts$RelatePeople> getRelatePeopleList() {
    if (relatePeopleBuilder_ == null) {
      return Collections.unmodifiableList(relatePeople_);
    } else {
      return relatePeopleBuilder_.getMessageList();
    }
  }
  public int getRelatePeopleCount() {
    if (relatePeopleBuilder_ == null) {
      return relatePeople_.size();
    } else {
      return relatePeopleBuilder_.getCount();
    }
  }
  public BackupContacts$RelatePeople getRelatePeople(int index) {
    if (relatePeopleBuilder_ == null) {
      return relatePeople_.get(index);
    } else {
      return relatePeopleBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setRelatePeople(
      int index, BackupContacts$RelatePeople value) {
    if (relatePeopleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRelatePeopleIsMutable();
      relatePeople_.set(index, value);
      onChanged();
    } else {
      relatePeopleBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setRelatePeople(
      int index, BackupContacts$RelatePeople$Builder builderForValue) {
    if (relatePeopleBuilder_ == null) {
      ensureRelatePeopleIsMutable();
      relatePeople_.set(index, builderForValue.build());
      onChanged();
    } else {
      relatePeopleBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addRelatePeople(BackupContacts$RelatePeople value) {
    if (relatePeopleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRelatePeopleIsMutable();
      relatePeople_.add(value);
      onChanged();
    } else {
      relatePeopleBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addRelatePeople(
      int index, BackupContacts$RelatePeople value) {
    if (relatePeopleBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRelatePeopleIsMutable();
      relatePeople_.add(index, value);
      onChanged();
    } else {
      relatePeopleBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addRelatePeople(
      BackupContacts$RelatePeople$Builder builderForValue) {
    if (relatePeopleBuilder_ == null) {
      ensureRelatePeopleIsMutable();
      relatePeople_.add(builderForValue.build());
      onChanged();
    } else {
      relatePeopleBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addRelatePeople(
      int index, BackupContacts$RelatePeople$Builder builderForValue) {
    if (relatePeopleBuilder_ == null) {
      ensureRelatePeopleIsMutable();
      relatePeople_.add(index, builderForValue.build());
      onChanged();
    } else {
      relatePeopleBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllRelatePeople(
      Iterable<? extends BackupContacts$RelatePeople> values) {
    if (relatePeopleBuilder_ == null) {
      ensureRelatePeopleIsMutable();
      AbstractMessage.Builder.addAll(values, relatePeople_);
      onChanged();
    } else {
      relatePeopleBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearRelatePeople() {
    if (relatePeopleBuilder_ == null) {
      relatePeople_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00008000);
      onChanged();
    } else {
      relatePeopleBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeRelatePeople(int index) {
    if (relatePeopleBuilder_ == null) {
      ensureRelatePeopleIsMutable();
      relatePeople_.remove(index);
      onChanged();
    } else {
      relatePeopleBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$RelatePeople$Builder getRelatePeopleBuilder(
      int index) {
    return getRelatePeopleFieldBuilder().getBuilder(index);
  }
  public BackupContacts$RelatePeopleOrBuilder getRelatePeopleOrBuilder(
      int index) {
    if (relatePeopleBuilder_ == null) {
      return relatePeople_.get(index);  } else {
      return relatePeopleBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$RelatePeopleOrBuilder>
       getRelatePeopleOrBuilderList() {
    if (relatePeopleBuilder_ != null) {
      return relatePeopleBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(relatePeople_);
    }
  }
  public BackupContacts$RelatePeople$Builder addRelatePeopleBuilder() {
    return getRelatePeopleFieldBuilder().addBuilder(
        BackupContacts$RelatePeople.getDefaultInstance());
  }
  public BackupContacts$RelatePeople$Builder addRelatePeopleBuilder(
      int index) {
    return getRelatePeopleFieldBuilder().addBuilder(
        index, BackupContacts$RelatePeople.getDefaultInstance());
  }
  public List<BackupContacts$RelatePeople$Builder>
       getRelatePeopleBuilderList() {
    return getRelatePeopleFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$RelatePeople, BackupContacts$RelatePeople$Builder, BackupContacts$RelatePeopleOrBuilder>
      getRelatePeopleFieldBuilder() {
    if (relatePeopleBuilder_ == null) {
      relatePeopleBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$RelatePeople, BackupContacts$RelatePeople$Builder, BackupContacts$RelatePeopleOrBuilder>(
              relatePeople_,
              ((bitField0_ & 0x00008000) == 0x00008000),
              getParentForChildren(),
              isClean());
      relatePeople_ = null;
    }
    return relatePeopleBuilder_;
  }

  private int groupRowId_ = 0;
  public boolean hasGroupRowId() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public int getGroupRowId() {
    return groupRowId_;
  }
  public BackupContacts$Contact$Builder setGroupRowId(int value) {
    bitField0_ |= 0x00010000;
    groupRowId_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearGroupRowId() {
    bitField0_ = (bitField0_ & ~0x00010000);
    groupRowId_ = 0;
    onChanged();
    return this;
  }

  private Object accountName_ = "";
  public boolean hasAccountName() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public String getAccountName() {
    Object ref = accountName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      accountName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getAccountNameBytes() {
    Object ref = accountName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      accountName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setAccountName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    accountName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearAccountName() {
    bitField0_ = (bitField0_ & ~0x00020000);
    accountName_ = BackupContacts$Contact.getDefaultInstance().getAccountName();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setAccountNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    accountName_ = value;
    onChanged();
    return this;
  }

  private Object accountType_ = "";
  public boolean hasAccountType() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public String getAccountType() {
    Object ref = accountType_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      accountType_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getAccountTypeBytes() {
    Object ref = accountType_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      accountType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setAccountType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    accountType_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearAccountType() {
    bitField0_ = (bitField0_ & ~0x00040000);
    accountType_ = BackupContacts$Contact.getDefaultInstance().getAccountType();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setAccountTypeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    accountType_ = value;
    onChanged();
    return this;
  }

  private Object sourceId_ = "";
  public boolean hasSourceId() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public String getSourceId() {
    Object ref = sourceId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      sourceId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSourceIdBytes() {
    Object ref = sourceId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sourceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setSourceId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00080000;
    sourceId_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearSourceId() {
    bitField0_ = (bitField0_ & ~0x00080000);
    sourceId_ = BackupContacts$Contact.getDefaultInstance().getSourceId();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setSourceIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00080000;
    sourceId_ = value;
    onChanged();
    return this;
  }

  private int version_ = 0;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public int getVersion() {
    return version_;
  }
  public BackupContacts$Contact$Builder setVersion(int value) {
    bitField0_ |= 0x00100000;
    version_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00100000);
    version_ = 0;
    onChanged();
    return this;
  }

  private int starred_ = 0;
  public boolean hasStarred() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public int getStarred() {
    return starred_;
  }
  public BackupContacts$Contact$Builder setStarred(int value) {
    bitField0_ |= 0x00200000;
    starred_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearStarred() {
    bitField0_ = (bitField0_ & ~0x00200000);
    starred_ = 0;
    onChanged();
    return this;
  }

  private Object sync1_ = "";
  public boolean hasSync1() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public String getSync1() {
    Object ref = sync1_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      sync1_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSync1Bytes() {
    Object ref = sync1_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sync1_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setSync1(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00400000;
    sync1_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearSync1() {
    bitField0_ = (bitField0_ & ~0x00400000);
    sync1_ = BackupContacts$Contact.getDefaultInstance().getSync1();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setSync1Bytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00400000;
    sync1_ = value;
    onChanged();
    return this;
  }

  private Object sync2_ = "";
  public boolean hasSync2() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public String getSync2() {
    Object ref = sync2_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      sync2_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSync2Bytes() {
    Object ref = sync2_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sync2_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setSync2(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00800000;
    sync2_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearSync2() {
    bitField0_ = (bitField0_ & ~0x00800000);
    sync2_ = BackupContacts$Contact.getDefaultInstance().getSync2();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setSync2Bytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00800000;
    sync2_ = value;
    onChanged();
    return this;
  }

  private Object sync3_ = "";
  public boolean hasSync3() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public String getSync3() {
    Object ref = sync3_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      sync3_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSync3Bytes() {
    Object ref = sync3_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sync3_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setSync3(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x01000000;
    sync3_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearSync3() {
    bitField0_ = (bitField0_ & ~0x01000000);
    sync3_ = BackupContacts$Contact.getDefaultInstance().getSync3();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setSync3Bytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x01000000;
    sync3_ = value;
    onChanged();
    return this;
  }

  private Object sync4_ = "";
  public boolean hasSync4() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public String getSync4() {
    Object ref = sync4_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      sync4_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSync4Bytes() {
    Object ref = sync4_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sync4_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Contact$Builder setSync4(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x02000000;
    sync4_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearSync4() {
    bitField0_ = (bitField0_ & ~0x02000000);
    sync4_ = BackupContacts$Contact.getDefaultInstance().getSync4();
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder setSync4Bytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x02000000;
    sync4_ = value;
    onChanged();
    return this;
  }

  private int creationDate_ = 0;
  public boolean hasCreationDate() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public int getCreationDate() {
    return creationDate_;
  }
  public BackupContacts$Contact$Builder setCreationDate(int value) {
    bitField0_ |= 0x04000000;
    creationDate_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearCreationDate() {
    bitField0_ = (bitField0_ & ~0x04000000);
    creationDate_ = 0;
    onChanged();
    return this;
  }

  private int modificationDate_ = 0;
  public boolean hasModificationDate() {
    return ((bitField0_ & 0x08000000) == 0x08000000);
  }
  public int getModificationDate() {
    return modificationDate_;
  }
  public BackupContacts$Contact$Builder setModificationDate(int value) {
    bitField0_ |= 0x08000000;
    modificationDate_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Contact$Builder clearModificationDate() {
    bitField0_ = (bitField0_ & ~0x08000000);
    modificationDate_ = 0;
    onChanged();
    return this;
  }

  private List<BackupContacts$Profile> profile_ =
    Collections.emptyList();
  private void ensureProfileIsMutable() {
    if (!((bitField0_ & 0x10000000) == 0x10000000)) {
      profile_ = new ArrayList<BackupContacts$Profile>(profile_);
      bitField0_ |= 0x10000000;
     }
  }

  private RepeatedFieldBuilder<
      BackupContacts$Profile, BackupContacts$Profile$Builder, BackupContacts$ProfileOrBuilder> profileBuilder_;

  public List<BackupContacts$Profile> getProfileList() {
    if (profileBuilder_ == null) {
      return Collections.unmodifiableList(profile_);
    } else {
      return profileBuilder_.getMessageList();
    }
  }
  public int getProfileCount() {
    if (profileBuilder_ == null) {
      return profile_.size();
    } else {
      return profileBuilder_.getCount();
    }
  }
  public BackupContacts$Profile getProfile(int index) {
    if (profileBuilder_ == null) {
      return profile_.get(index);
    } else {
      return profileBuilder_.getMessage(index);
    }
  }
  public BackupContacts$Contact$Builder setProfile(
      int index, BackupContacts$Profile value) {
    if (profileBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProfileIsMutable();
      profile_.set(index, value);
      onChanged();
    } else {
      profileBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder setProfile(
      int index, BackupContacts$Profile$Builder builderForValue) {
    if (profileBuilder_ == null) {
      ensureProfileIsMutable();
      profile_.set(index, builderForValue.build());
      onChanged();
    } else {
      profileBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addProfile(BackupContacts$Profile value) {
    if (profileBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProfileIsMutable();
      profile_.add(value);
      onChanged();
    } else {
      profileBuilder_.addMessage(value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addProfile(
      int index, BackupContacts$Profile value) {
    if (profileBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProfileIsMutable();
      profile_.add(index, value);
      onChanged();
    } else {
      profileBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackupContacts$Contact$Builder addProfile(
      BackupContacts$Profile$Builder builderForValue) {
    if (profileBuilder_ == null) {
      ensureProfileIsMutable();
      profile_.add(builderForValue.build());
      onChanged();
    } else {
      profileBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addProfile(
      int index, BackupContacts$Profile$Builder builderForValue) {
    if (profileBuilder_ == null) {
      ensureProfileIsMutable();
      profile_.add(index, builderForValue.build());
      onChanged();
    } else {
      profileBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public BackupContacts$Contact$Builder addAllProfile(
      Iterable<? extends BackupContacts$Profile> values) {
    if (profileBuilder_ == null) {
      ensureProfileIsMutable();
      AbstractMessage.Builder.addAll(values, profile_);
      onChanged();
    } else {
      profileBuilder_.addAllMessages(values);
    }
    return this;
  }
  public BackupContacts$Contact$Builder clearProfile() {
    if (profileBuilder_ == null) {
      profile_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x10000000);
      onChanged();
    } else {
      profileBuilder_.clear();
    }
    return this;
  }
  public BackupContacts$Contact$Builder removeProfile(int index) {
    if (profileBuilder_ == null) {
      ensureProfileIsMutable();
      profile_.remove(index);
      onChanged();
    } else {
      profileBuilder_.remove(index);
    }
    return this;
  }
  public BackupContacts$Profile$Builder getProfileBuilder(
      int index) {
    return getProfileFieldBuilder().getBuilder(index);
  }
  public BackupContacts$ProfileOrBuilder getProfileOrBuilder(
      int index) {
    if (profileBuilder_ == null) {
      return profile_.get(index);  } else {
      return profileBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends BackupContacts$ProfileOrBuilder>
       getProfileOrBuilderList() {
    if (profileBuilder_ != null) {
      return profileBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(profile_);
    }
  }
  public BackupContacts$Profile$Builder addProfileBuilder() {
    return getProfileFieldBuilder().addBuilder(
        BackupContacts$Profile.getDefaultInstance());
  }
  public BackupContacts$Profile$Builder addProfileBuilder(
      int index) {
    return getProfileFieldBuilder().addBuilder(
        index, BackupContacts$Profile.getDefaultInstance());
  }
  public List<BackupContacts$Profile$Builder>
       getProfileBuilderList() {
    return getProfileFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      BackupContacts$Profile, BackupContacts$Profile$Builder, BackupContacts$ProfileOrBuilder>
      getProfileFieldBuilder() {
    if (profileBuilder_ == null) {
      profileBuilder_ = new RepeatedFieldBuilder<
          BackupContacts$Profile, BackupContacts$Profile$Builder, BackupContacts$ProfileOrBuilder>(
              profile_,
              ((bitField0_ & 0x10000000) == 0x10000000),
              getParentForChildren(),
              isClean());
      profile_ = null;
    }
    return profileBuilder_;
  }

}

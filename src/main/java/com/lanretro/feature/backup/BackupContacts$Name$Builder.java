package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code BackupContacts$Name}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Name$Builder extends
    GeneratedMessage.Builder<BackupContacts$Name$Builder> implements
    BackupContacts$NameOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Name_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Name_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Name.class, BackupContacts$Name$Builder.class);
  }

  private BackupContacts$Name$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Name$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Name$Builder create() {
    return new BackupContacts$Name$Builder();
  }

  public BackupContacts$Name$Builder clear() {
    super.clear();
    displayName_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    firstName_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    lastName_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    middleName_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    prefix_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    suffix_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    firstNamePhonetic_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    middleNamePhonetic_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    lastNamePhonetic_ = "";
    bitField0_ = (bitField0_ & ~0x00000100);
    return this;
  }

  public BackupContacts$Name$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Name_descriptor;
  }

  public BackupContacts$Name getDefaultInstanceForType() {
    return BackupContacts$Name.getDefaultInstance();
  }

  public BackupContacts$Name build() {
    BackupContacts$Name result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Name buildPartial() {
    BackupContacts$Name result = new BackupContacts$Name(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.displayName_ = displayName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.firstName_ = firstName_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.lastName_ = lastName_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.middleName_ = middleName_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.prefix_ = prefix_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.suffix_ = suffix_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.firstNamePhonetic_ = firstNamePhonetic_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.middleNamePhonetic_ = middleNamePhonetic_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.lastNamePhonetic_ = lastNamePhonetic_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Name$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Name) {
      return mergeFrom((BackupContacts$Name) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Name$Builder mergeFrom(BackupContacts$Name other) {
    if (other == BackupContacts$Name.getDefaultInstance()) return this;
    if (other.hasDisplayName()) {
      bitField0_ |= 0x00000001;
      displayName_ = other.displayName_;
      onChanged();
    }
    if (other.hasFirstName()) {
      bitField0_ |= 0x00000002;
      firstName_ = other.firstName_;
      onChanged();
    }
    if (other.hasLastName()) {
      bitField0_ |= 0x00000004;
      lastName_ = other.lastName_;
      onChanged();
    }
    if (other.hasMiddleName()) {
      bitField0_ |= 0x00000008;
      middleName_ = other.middleName_;
      onChanged();
    }
    if (other.hasPrefix()) {
      bitField0_ |= 0x00000010;
      prefix_ = other.prefix_;
      onChanged();
    }
    if (other.hasSuffix()) {
      bitField0_ |= 0x00000020;
      suffix_ = other.suffix_;
      onChanged();
    }
    if (other.hasFirstNamePhonetic()) {
      bitField0_ |= 0x00000040;
      firstNamePhonetic_ = other.firstNamePhonetic_;
      onChanged();
    }
    if (other.hasMiddleNamePhonetic()) {
      bitField0_ |= 0x00000080;
      middleNamePhonetic_ = other.middleNamePhonetic_;
      onChanged();
    }
    if (other.hasLastNamePhonetic()) {
      bitField0_ |= 0x00000100;
      lastNamePhonetic_ = other.lastNamePhonetic_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Name$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Name parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Name.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Name) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object displayName_ = "";
  public boolean hasDisplayName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getDisplayName() {
    Object ref = displayName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      displayName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDisplayNameBytes() {
    Object ref = displayName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      displayName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setDisplayName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    displayName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearDisplayName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    displayName_ = BackupContacts$Name.getDefaultInstance().getDisplayName();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setDisplayNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    displayName_ = value;
    onChanged();
    return this;
  }

  private Object firstName_ = "";
  public boolean hasFirstName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getFirstName() {
    Object ref = firstName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      firstName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFirstNameBytes() {
    Object ref = firstName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      firstName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setFirstName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    firstName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearFirstName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    firstName_ = BackupContacts$Name.getDefaultInstance().getFirstName();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setFirstNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    firstName_ = value;
    onChanged();
    return this;
  }

  private Object lastName_ = "";
  public boolean hasLastName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getLastName() {
    Object ref = lastName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      lastName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getLastNameBytes() {
    Object ref = lastName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      lastName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setLastName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    lastName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearLastName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    lastName_ = BackupContacts$Name.getDefaultInstance().getLastName();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setLastNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    lastName_ = value;
    onChanged();
    return this;
  }

  private Object middleName_ = "";
  public boolean hasMiddleName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getMiddleName() {
    Object ref = middleName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      middleName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getMiddleNameBytes() {
    Object ref = middleName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      middleName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setMiddleName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    middleName_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearMiddleName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    middleName_ = BackupContacts$Name.getDefaultInstance().getMiddleName();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setMiddleNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    middleName_ = value;
    onChanged();
    return this;
  }

  private Object prefix_ = "";
  public boolean hasPrefix() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getPrefix() {
    Object ref = prefix_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      prefix_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPrefixBytes() {
    Object ref = prefix_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      prefix_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setPrefix(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    prefix_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearPrefix() {
    bitField0_ = (bitField0_ & ~0x00000010);
    prefix_ = BackupContacts$Name.getDefaultInstance().getPrefix();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setPrefixBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    prefix_ = value;
    onChanged();
    return this;
  }

  private Object suffix_ = "";
  public boolean hasSuffix() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getSuffix() {
    Object ref = suffix_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      suffix_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getSuffixBytes() {
    Object ref = suffix_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      suffix_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setSuffix(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    suffix_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearSuffix() {
    bitField0_ = (bitField0_ & ~0x00000020);
    suffix_ = BackupContacts$Name.getDefaultInstance().getSuffix();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setSuffixBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    suffix_ = value;
    onChanged();
    return this;
  }

  private Object firstNamePhonetic_ = "";
  public boolean hasFirstNamePhonetic() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getFirstNamePhonetic() {
    Object ref = firstNamePhonetic_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      firstNamePhonetic_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFirstNamePhoneticBytes() {
    Object ref = firstNamePhonetic_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      firstNamePhonetic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setFirstNamePhonetic(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    firstNamePhonetic_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearFirstNamePhonetic() {
    bitField0_ = (bitField0_ & ~0x00000040);
    firstNamePhonetic_ = BackupContacts$Name.getDefaultInstance().getFirstNamePhonetic();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setFirstNamePhoneticBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    firstNamePhonetic_ = value;
    onChanged();
    return this;
  }

  private Object middleNamePhonetic_ = "";
  public boolean hasMiddleNamePhonetic() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public String getMiddleNamePhonetic() {
    Object ref = middleNamePhonetic_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      middleNamePhonetic_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getMiddleNamePhoneticBytes() {
    Object ref = middleNamePhonetic_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      middleNamePhonetic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setMiddleNamePhonetic(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    middleNamePhonetic_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearMiddleNamePhonetic() {
    bitField0_ = (bitField0_ & ~0x00000080);
    middleNamePhonetic_ = BackupContacts$Name.getDefaultInstance().getMiddleNamePhonetic();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setMiddleNamePhoneticBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    middleNamePhonetic_ = value;
    onChanged();
    return this;
  }

  private Object lastNamePhonetic_ = "";
  public boolean hasLastNamePhonetic() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public String getLastNamePhonetic() {
    Object ref = lastNamePhonetic_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      lastNamePhonetic_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getLastNamePhoneticBytes() {
    Object ref = lastNamePhonetic_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      lastNamePhonetic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Name$Builder setLastNamePhonetic(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    lastNamePhonetic_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder clearLastNamePhonetic() {
    bitField0_ = (bitField0_ & ~0x00000100);
    lastNamePhonetic_ = BackupContacts$Name.getDefaultInstance().getLastNamePhonetic();
    onChanged();
    return this;
  }
  public BackupContacts$Name$Builder setLastNamePhoneticBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    lastNamePhonetic_ = value;
    onChanged();
    return this;
  }

}

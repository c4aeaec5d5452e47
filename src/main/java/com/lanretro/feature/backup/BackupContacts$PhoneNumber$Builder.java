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
 * Builder for {@code BackupContacts$PhoneNumber}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$PhoneNumber$Builder extends
    GeneratedMessage.Builder<BackupContacts$PhoneNumber$Builder> implements
    BackupContacts$PhoneNumberOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_PhoneNumber_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$PhoneNumber.class, BackupContacts$PhoneNumber$Builder.class);
  }

  private BackupContacts$PhoneNumber$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$PhoneNumber$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$PhoneNumber$Builder create() {
    return new BackupContacts$PhoneNumber$Builder();
  }

  public BackupContacts$PhoneNumber$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    phone_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    isPrimary_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$PhoneNumber$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor;
  }

  public BackupContacts$PhoneNumber getDefaultInstanceForType() {
    return BackupContacts$PhoneNumber.getDefaultInstance();
  }

  public BackupContacts$PhoneNumber build() {
    BackupContacts$PhoneNumber result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$PhoneNumber buildPartial() {
    BackupContacts$PhoneNumber result = new BackupContacts$PhoneNumber(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.phone_ = phone_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.isPrimary_ = isPrimary_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$PhoneNumber$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$PhoneNumber) {
      return mergeFrom((BackupContacts$PhoneNumber) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$PhoneNumber$Builder mergeFrom(BackupContacts$PhoneNumber other) {
    if (other == BackupContacts$PhoneNumber.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasPhone()) {
      bitField0_ |= 0x00000002;
      phone_ = other.phone_;
      onChanged();
    }
    if (other.hasIsPrimary()) {
      setIsPrimary(other.getIsPrimary());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$PhoneNumber$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$PhoneNumber parsedMessage = null;
    try {
      parsedMessage = BackupContacts$PhoneNumber.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$PhoneNumber) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object label_ = "";
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getLabel() {
    Object ref = label_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      label_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$PhoneNumber$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$PhoneNumber$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$PhoneNumber.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$PhoneNumber$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object phone_ = "";
  public boolean hasPhone() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPhone() {
    Object ref = phone_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      phone_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPhoneBytes() {
    Object ref = phone_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      phone_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$PhoneNumber$Builder setPhone(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    phone_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$PhoneNumber$Builder clearPhone() {
    bitField0_ = (bitField0_ & ~0x00000002);
    phone_ = BackupContacts$PhoneNumber.getDefaultInstance().getPhone();
    onChanged();
    return this;
  }
  public BackupContacts$PhoneNumber$Builder setPhoneBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    phone_ = value;
    onChanged();
    return this;
  }

  private boolean isPrimary_ = false;
  public boolean hasIsPrimary() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getIsPrimary() {
    return isPrimary_;
  }
  public BackupContacts$PhoneNumber$Builder setIsPrimary(boolean value) {
    bitField0_ |= 0x00000004;
    isPrimary_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$PhoneNumber$Builder clearIsPrimary() {
    bitField0_ = (bitField0_ & ~0x00000004);
    isPrimary_ = false;
    onChanged();
    return this;
  }

}

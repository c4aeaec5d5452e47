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
 * Builder for {@code BackupContacts$Email}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Email$Builder extends
    GeneratedMessage.Builder<BackupContacts$Email$Builder> implements
    BackupContacts$EmailOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Email_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Email_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Email.class, BackupContacts$Email$Builder.class);
  }

  private BackupContacts$Email$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Email$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Email$Builder create() {
    return new BackupContacts$Email$Builder();
  }

  public BackupContacts$Email$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    email_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    isPrimary_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$Email$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Email_descriptor;
  }

  public BackupContacts$Email getDefaultInstanceForType() {
    return BackupContacts$Email.getDefaultInstance();
  }

  public BackupContacts$Email build() {
    BackupContacts$Email result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Email buildPartial() {
    BackupContacts$Email result = new BackupContacts$Email(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.email_ = email_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.isPrimary_ = isPrimary_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Email$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Email) {
      return mergeFrom((BackupContacts$Email) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Email$Builder mergeFrom(BackupContacts$Email other) {
    if (other == BackupContacts$Email.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasEmail()) {
      bitField0_ |= 0x00000002;
      email_ = other.email_;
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

  public BackupContacts$Email$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Email parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Email.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Email) e.getUnfinishedMessage();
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
  public BackupContacts$Email$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Email$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$Email.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$Email$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object email_ = "";
  public boolean hasEmail() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getEmail() {
    Object ref = email_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      email_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getEmailBytes() {
    Object ref = email_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      email_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Email$Builder setEmail(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    email_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Email$Builder clearEmail() {
    bitField0_ = (bitField0_ & ~0x00000002);
    email_ = BackupContacts$Email.getDefaultInstance().getEmail();
    onChanged();
    return this;
  }
  public BackupContacts$Email$Builder setEmailBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    email_ = value;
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
  public BackupContacts$Email$Builder setIsPrimary(boolean value) {
    bitField0_ |= 0x00000004;
    isPrimary_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Email$Builder clearIsPrimary() {
    bitField0_ = (bitField0_ & ~0x00000004);
    isPrimary_ = false;
    onChanged();
    return this;
  }

}

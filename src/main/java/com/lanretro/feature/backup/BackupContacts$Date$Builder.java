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
 * Builder for {@code BackupContacts$Date}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Date$Builder extends
    GeneratedMessage.Builder<BackupContacts$Date$Builder> implements
    BackupContacts$DateOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Date_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Date_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Date.class, BackupContacts$Date$Builder.class);
  }

  private BackupContacts$Date$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Date$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Date$Builder create() {
    return new BackupContacts$Date$Builder();
  }

  public BackupContacts$Date$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    date_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    datestring_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$Date$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Date_descriptor;
  }

  public BackupContacts$Date getDefaultInstanceForType() {
    return BackupContacts$Date.getDefaultInstance();
  }

  public BackupContacts$Date build() {
    BackupContacts$Date result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Date buildPartial() {
    BackupContacts$Date result = new BackupContacts$Date(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.date_ = date_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.datestring_ = datestring_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Date$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Date) {
      return mergeFrom((BackupContacts$Date) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Date$Builder mergeFrom(BackupContacts$Date other) {
    if (other == BackupContacts$Date.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasDate()) {
      setDate(other.getDate());
    }
    if (other.hasDatestring()) {
      bitField0_ |= 0x00000004;
      datestring_ = other.datestring_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Date$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Date parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Date.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Date) e.getUnfinishedMessage();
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
  public BackupContacts$Date$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Date$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$Date.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$Date$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private int date_ = 0;
  public boolean hasDate() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getDate() {
    return date_;
  }
  public BackupContacts$Date$Builder setDate(int value) {
    bitField0_ |= 0x00000002;
    date_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Date$Builder clearDate() {
    bitField0_ = (bitField0_ & ~0x00000002);
    date_ = 0;
    onChanged();
    return this;
  }

  private Object datestring_ = "";
  public boolean hasDatestring() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getDatestring() {
    Object ref = datestring_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      datestring_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDatestringBytes() {
    Object ref = datestring_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      datestring_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Date$Builder setDatestring(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    datestring_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Date$Builder clearDatestring() {
    bitField0_ = (bitField0_ & ~0x00000004);
    datestring_ = BackupContacts$Date.getDefaultInstance().getDatestring();
    onChanged();
    return this;
  }
  public BackupContacts$Date$Builder setDatestringBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    datestring_ = value;
    onChanged();
    return this;
  }

}

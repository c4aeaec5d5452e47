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
 * Builder for {@code BackupContacts$RelatePeople}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$RelatePeople$Builder extends
    GeneratedMessage.Builder<BackupContacts$RelatePeople$Builder> implements
    BackupContacts$RelatePeopleOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_RelatePeople_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_RelatePeople_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$RelatePeople.class, BackupContacts$RelatePeople$Builder.class);
  }

  private BackupContacts$RelatePeople$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$RelatePeople$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$RelatePeople$Builder create() {
    return new BackupContacts$RelatePeople$Builder();
  }

  public BackupContacts$RelatePeople$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public BackupContacts$RelatePeople$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_RelatePeople_descriptor;
  }

  public BackupContacts$RelatePeople getDefaultInstanceForType() {
    return BackupContacts$RelatePeople.getDefaultInstance();
  }

  public BackupContacts$RelatePeople build() {
    BackupContacts$RelatePeople result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$RelatePeople buildPartial() {
    BackupContacts$RelatePeople result = new BackupContacts$RelatePeople(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$RelatePeople$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$RelatePeople) {
      return mergeFrom((BackupContacts$RelatePeople) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$RelatePeople$Builder mergeFrom(BackupContacts$RelatePeople other) {
    if (other == BackupContacts$RelatePeople.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000002;
      name_ = other.name_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$RelatePeople$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$RelatePeople parsedMessage = null;
    try {
      parsedMessage = BackupContacts$RelatePeople.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$RelatePeople) e.getUnfinishedMessage();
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
  public BackupContacts$RelatePeople$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$RelatePeople$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$RelatePeople.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$RelatePeople$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      name_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$RelatePeople$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$RelatePeople$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = BackupContacts$RelatePeople.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public BackupContacts$RelatePeople$Builder setNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }

}

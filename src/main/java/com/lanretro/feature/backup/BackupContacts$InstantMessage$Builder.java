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
 * Builder for {@code BackupContacts$InstantMessage}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$InstantMessage$Builder extends
    GeneratedMessage.Builder<BackupContacts$InstantMessage$Builder> implements
    BackupContacts$InstantMessageOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_InstantMessage_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_InstantMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$InstantMessage.class, BackupContacts$InstantMessage$Builder.class);
  }

  private BackupContacts$InstantMessage$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$InstantMessage$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$InstantMessage$Builder create() {
    return new BackupContacts$InstantMessage$Builder();
  }

  public BackupContacts$InstantMessage$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    protocol_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    username_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$InstantMessage$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_InstantMessage_descriptor;
  }

  public BackupContacts$InstantMessage getDefaultInstanceForType() {
    return BackupContacts$InstantMessage.getDefaultInstance();
  }

  public BackupContacts$InstantMessage build() {
    BackupContacts$InstantMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$InstantMessage buildPartial() {
    BackupContacts$InstantMessage result = new BackupContacts$InstantMessage(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.protocol_ = protocol_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.username_ = username_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$InstantMessage$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$InstantMessage) {
      return mergeFrom((BackupContacts$InstantMessage) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$InstantMessage$Builder mergeFrom(BackupContacts$InstantMessage other) {
    if (other == BackupContacts$InstantMessage.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasProtocol()) {
      bitField0_ |= 0x00000002;
      protocol_ = other.protocol_;
      onChanged();
    }
    if (other.hasUsername()) {
      bitField0_ |= 0x00000004;
      username_ = other.username_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$InstantMessage$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$InstantMessage parsedMessage = null;
    try {
      parsedMessage = BackupContacts$InstantMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$InstantMessage) e.getUnfinishedMessage();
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
  public BackupContacts$InstantMessage$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$InstantMessage.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object protocol_ = "";
  public boolean hasProtocol() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getProtocol() {
    Object ref = protocol_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      protocol_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getProtocolBytes() {
    Object ref = protocol_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      protocol_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$InstantMessage$Builder setProtocol(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    protocol_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder clearProtocol() {
    bitField0_ = (bitField0_ & ~0x00000002);
    protocol_ = BackupContacts$InstantMessage.getDefaultInstance().getProtocol();
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder setProtocolBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    protocol_ = value;
    onChanged();
    return this;
  }

  private Object username_ = "";
  public boolean hasUsername() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getUsername() {
    Object ref = username_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      username_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getUsernameBytes() {
    Object ref = username_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      username_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$InstantMessage$Builder setUsername(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    username_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder clearUsername() {
    bitField0_ = (bitField0_ & ~0x00000004);
    username_ = BackupContacts$InstantMessage.getDefaultInstance().getUsername();
    onChanged();
    return this;
  }
  public BackupContacts$InstantMessage$Builder setUsernameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    username_ = value;
    onChanged();
    return this;
  }

}

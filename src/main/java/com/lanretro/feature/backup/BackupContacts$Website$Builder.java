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
 * Builder for {@code BackupContacts$Website}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Website$Builder extends
    GeneratedMessage.Builder<BackupContacts$Website$Builder> implements
    BackupContacts$WebsiteOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Website_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Website_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Website.class, BackupContacts$Website$Builder.class);
  }

  private BackupContacts$Website$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Website$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Website$Builder create() {
    return new BackupContacts$Website$Builder();
  }

  public BackupContacts$Website$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    url_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public BackupContacts$Website$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Website_descriptor;
  }

  public BackupContacts$Website getDefaultInstanceForType() {
    return BackupContacts$Website.getDefaultInstance();
  }

  public BackupContacts$Website build() {
    BackupContacts$Website result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Website buildPartial() {
    BackupContacts$Website result = new BackupContacts$Website(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.url_ = url_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Website$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Website) {
      return mergeFrom((BackupContacts$Website) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Website$Builder mergeFrom(BackupContacts$Website other) {
    if (other == BackupContacts$Website.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasUrl()) {
      bitField0_ |= 0x00000002;
      url_ = other.url_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Website$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Website parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Website.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Website) e.getUnfinishedMessage();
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
  public BackupContacts$Website$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Website$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$Website.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$Website$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object url_ = "";
  public boolean hasUrl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getUrl() {
    Object ref = url_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      url_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getUrlBytes() {
    Object ref = url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Website$Builder setUrl(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    url_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Website$Builder clearUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    url_ = BackupContacts$Website.getDefaultInstance().getUrl();
    onChanged();
    return this;
  }
  public BackupContacts$Website$Builder setUrlBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    url_ = value;
    onChanged();
    return this;
  }

}

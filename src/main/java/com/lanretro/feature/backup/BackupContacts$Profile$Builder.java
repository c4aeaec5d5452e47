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
 * Builder for {@code BackupContacts$Profile}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Profile$Builder extends
    GeneratedMessage.Builder<BackupContacts$Profile$Builder> implements
    BackupContacts$ProfileOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Profile_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Profile_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Profile.class, BackupContacts$Profile$Builder.class);
  }

  private BackupContacts$Profile$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Profile$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Profile$Builder create() {
    return new BackupContacts$Profile$Builder();
  }

  public BackupContacts$Profile$Builder clear() {
    super.clear();
    service_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    url_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    username_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public BackupContacts$Profile$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Profile_descriptor;
  }

  public BackupContacts$Profile getDefaultInstanceForType() {
    return BackupContacts$Profile.getDefaultInstance();
  }

  public BackupContacts$Profile build() {
    BackupContacts$Profile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Profile buildPartial() {
    BackupContacts$Profile result = new BackupContacts$Profile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.service_ = service_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.url_ = url_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.username_ = username_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Profile$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Profile) {
      return mergeFrom((BackupContacts$Profile) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Profile$Builder mergeFrom(BackupContacts$Profile other) {
    if (other == BackupContacts$Profile.getDefaultInstance()) return this;
    if (other.hasService()) {
      bitField0_ |= 0x00000001;
      service_ = other.service_;
      onChanged();
    }
    if (other.hasUrl()) {
      bitField0_ |= 0x00000002;
      url_ = other.url_;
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

  public BackupContacts$Profile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Profile parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Profile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Profile) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object service_ = "";
  public boolean hasService() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getService() {
    Object ref = service_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      service_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getServiceBytes() {
    Object ref = service_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      service_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Profile$Builder setService(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    service_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder clearService() {
    bitField0_ = (bitField0_ & ~0x00000001);
    service_ = BackupContacts$Profile.getDefaultInstance().getService();
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder setServiceBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    service_ = value;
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
  public BackupContacts$Profile$Builder setUrl(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    url_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder clearUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    url_ = BackupContacts$Profile.getDefaultInstance().getUrl();
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder setUrlBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    url_ = value;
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
  public BackupContacts$Profile$Builder setUsername(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    username_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder clearUsername() {
    bitField0_ = (bitField0_ & ~0x00000004);
    username_ = BackupContacts$Profile.getDefaultInstance().getUsername();
    onChanged();
    return this;
  }
  public BackupContacts$Profile$Builder setUsernameBytes(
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

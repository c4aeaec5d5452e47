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
 * Builder for {@code BackupContacts$Organization}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Organization$Builder extends
    GeneratedMessage.Builder<BackupContacts$Organization$Builder> implements
    BackupContacts$OrganizationOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Organization_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Organization_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Organization.class, BackupContacts$Organization$Builder.class);
  }

  private BackupContacts$Organization$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Organization$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Organization$Builder create() {
    return new BackupContacts$Organization$Builder();
  }

  public BackupContacts$Organization$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    company_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    department_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    title_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public BackupContacts$Organization$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Organization_descriptor;
  }

  public BackupContacts$Organization getDefaultInstanceForType() {
    return BackupContacts$Organization.getDefaultInstance();
  }

  public BackupContacts$Organization build() {
    BackupContacts$Organization result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Organization buildPartial() {
    BackupContacts$Organization result = new BackupContacts$Organization(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.company_ = company_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.department_ = department_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.title_ = title_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Organization$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Organization) {
      return mergeFrom((BackupContacts$Organization) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Organization$Builder mergeFrom(BackupContacts$Organization other) {
    if (other == BackupContacts$Organization.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasCompany()) {
      bitField0_ |= 0x00000002;
      company_ = other.company_;
      onChanged();
    }
    if (other.hasDepartment()) {
      bitField0_ |= 0x00000004;
      department_ = other.department_;
      onChanged();
    }
    if (other.hasTitle()) {
      bitField0_ |= 0x00000008;
      title_ = other.title_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Organization$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Organization parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Organization.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Organization) e.getUnfinishedMessage();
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
  public BackupContacts$Organization$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$Organization.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object company_ = "";
  public boolean hasCompany() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getCompany() {
    Object ref = company_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      company_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getCompanyBytes() {
    Object ref = company_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      company_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Organization$Builder setCompany(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    company_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder clearCompany() {
    bitField0_ = (bitField0_ & ~0x00000002);
    company_ = BackupContacts$Organization.getDefaultInstance().getCompany();
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder setCompanyBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    company_ = value;
    onChanged();
    return this;
  }

  private Object department_ = "";
  public boolean hasDepartment() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getDepartment() {
    Object ref = department_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      department_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getDepartmentBytes() {
    Object ref = department_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      department_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Organization$Builder setDepartment(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    department_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder clearDepartment() {
    bitField0_ = (bitField0_ & ~0x00000004);
    department_ = BackupContacts$Organization.getDefaultInstance().getDepartment();
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder setDepartmentBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    department_ = value;
    onChanged();
    return this;
  }

  private Object title_ = "";
  public boolean hasTitle() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getTitle() {
    Object ref = title_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      title_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BackupContacts$Organization$Builder setTitle(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    title_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder clearTitle() {
    bitField0_ = (bitField0_ & ~0x00000008);
    title_ = BackupContacts$Organization.getDefaultInstance().getTitle();
    onChanged();
    return this;
  }
  public BackupContacts$Organization$Builder setTitleBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    title_ = value;
    onChanged();
    return this;
  }

}

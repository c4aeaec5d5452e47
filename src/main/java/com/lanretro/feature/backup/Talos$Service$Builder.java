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
 * Builder for {@code Talos$Service}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$Service$Builder extends
    GeneratedMessage.Builder<Talos$Service$Builder> implements
    Talos$ServiceOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Service_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Service_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$Service.class, Talos$Service$Builder.class);
  }

  private Talos$Service$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$Service$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$Service$Builder create() {
    return new Talos$Service$Builder();
  }

  public Talos$Service$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceGuid_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    usedSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    maxSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    updatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000020);
    applicationId_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    accountId_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    storagepoolId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000100);
    trashSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000200);
    sharedSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000400);
    return this;
  }

  public Talos$Service$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_Service_descriptor;
  }

  public Talos$Service getDefaultInstanceForType() {
    return Talos$Service.getDefaultInstance();
  }

  public Talos$Service build() {
    Talos$Service result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$Service buildPartial() {
    Talos$Service result = new Talos$Service(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serviceGuid_ = serviceGuid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.usedSpace_ = usedSpace_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.maxSpace_ = maxSpace_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.updatedAt_ = updatedAt_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.applicationId_ = applicationId_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.accountId_ = accountId_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.storagepoolId_ = storagepoolId_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.trashSpace_ = trashSpace_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.sharedSpace_ = sharedSpace_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$Service$Builder mergeFrom(Message other) {
    if (other instanceof Talos$Service) {
      return mergeFrom((Talos$Service) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$Service$Builder mergeFrom(Talos$Service other) {
    if (other == Talos$Service.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasServiceGuid()) {
      bitField0_ |= 0x00000002;
      serviceGuid_ = other.serviceGuid_;
      onChanged();
    }
    if (other.hasUsedSpace()) {
      setUsedSpace(other.getUsedSpace());
    }
    if (other.hasMaxSpace()) {
      setMaxSpace(other.getMaxSpace());
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setUpdatedAt(other.getUpdatedAt());
    }
    if (other.hasApplicationId()) {
      bitField0_ |= 0x00000040;
      applicationId_ = other.applicationId_;
      onChanged();
    }
    if (other.hasAccountId()) {
      bitField0_ |= 0x00000080;
      accountId_ = other.accountId_;
      onChanged();
    }
    if (other.hasStoragepoolId()) {
      setStoragepoolId(other.getStoragepoolId());
    }
    if (other.hasTrashSpace()) {
      setTrashSpace(other.getTrashSpace());
    }
    if (other.hasSharedSpace()) {
      setSharedSpace(other.getSharedSpace());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$Service$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$Service parsedMessage = null;
    try {
      parsedMessage = Talos$Service.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$Service) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private long id_ = 0L;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }
  public Talos$Service$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private Object serviceGuid_ = "";
  public boolean hasServiceGuid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getServiceGuid() {
    Object ref = serviceGuid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      serviceGuid_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getServiceGuidBytes() {
    Object ref = serviceGuid_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      serviceGuid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$Service$Builder setServiceGuid(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    serviceGuid_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearServiceGuid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceGuid_ = Talos$Service.getDefaultInstance().getServiceGuid();
    onChanged();
    return this;
  }
  public Talos$Service$Builder setServiceGuidBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    serviceGuid_ = value;
    onChanged();
    return this;
  }

  private long usedSpace_ = 0L;
  public boolean hasUsedSpace() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getUsedSpace() {
    return usedSpace_;
  }
  public Talos$Service$Builder setUsedSpace(long value) {
    bitField0_ |= 0x00000004;
    usedSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearUsedSpace() {
    bitField0_ = (bitField0_ & ~0x00000004);
    usedSpace_ = 0L;
    onChanged();
    return this;
  }

  private long maxSpace_ = 0L;
  public boolean hasMaxSpace() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getMaxSpace() {
    return maxSpace_;
  }
  public Talos$Service$Builder setMaxSpace(long value) {
    bitField0_ |= 0x00000008;
    maxSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearMaxSpace() {
    bitField0_ = (bitField0_ & ~0x00000008);
    maxSpace_ = 0L;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$Service$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00000010;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000010);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private long updatedAt_ = 0L;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }
  public Talos$Service$Builder setUpdatedAt(long value) {
    bitField0_ |= 0x00000020;
    updatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00000020);
    updatedAt_ = 0L;
    onChanged();
    return this;
  }

  private Object applicationId_ = "";
  public boolean hasApplicationId() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getApplicationId() {
    Object ref = applicationId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      applicationId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getApplicationIdBytes() {
    Object ref = applicationId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      applicationId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$Service$Builder setApplicationId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    applicationId_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearApplicationId() {
    bitField0_ = (bitField0_ & ~0x00000040);
    applicationId_ = Talos$Service.getDefaultInstance().getApplicationId();
    onChanged();
    return this;
  }
  public Talos$Service$Builder setApplicationIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    applicationId_ = value;
    onChanged();
    return this;
  }

  private Object accountId_ = "";
  public boolean hasAccountId() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public String getAccountId() {
    Object ref = accountId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      accountId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getAccountIdBytes() {
    Object ref = accountId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      accountId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$Service$Builder setAccountId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    accountId_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearAccountId() {
    bitField0_ = (bitField0_ & ~0x00000080);
    accountId_ = Talos$Service.getDefaultInstance().getAccountId();
    onChanged();
    return this;
  }
  public Talos$Service$Builder setAccountIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    accountId_ = value;
    onChanged();
    return this;
  }

  private long storagepoolId_ = 0L;
  public boolean hasStoragepoolId() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getStoragepoolId() {
    return storagepoolId_;
  }
  public Talos$Service$Builder setStoragepoolId(long value) {
    bitField0_ |= 0x00000100;
    storagepoolId_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearStoragepoolId() {
    bitField0_ = (bitField0_ & ~0x00000100);
    storagepoolId_ = 0L;
    onChanged();
    return this;
  }

  private long trashSpace_ = 0L;
  public boolean hasTrashSpace() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public long getTrashSpace() {
    return trashSpace_;
  }
  public Talos$Service$Builder setTrashSpace(long value) {
    bitField0_ |= 0x00000200;
    trashSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearTrashSpace() {
    bitField0_ = (bitField0_ & ~0x00000200);
    trashSpace_ = 0L;
    onChanged();
    return this;
  }

  private long sharedSpace_ = 0L;
  public boolean hasSharedSpace() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public long getSharedSpace() {
    return sharedSpace_;
  }
  public Talos$Service$Builder setSharedSpace(long value) {
    bitField0_ |= 0x00000400;
    sharedSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$Service$Builder clearSharedSpace() {
    bitField0_ = (bitField0_ & ~0x00000400);
    sharedSpace_ = 0L;
    onChanged();
    return this;
  }

}

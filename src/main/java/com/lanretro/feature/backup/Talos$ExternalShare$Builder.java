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
 * Builder for {@code Talos$ExternalShare}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ExternalShare$Builder extends
    GeneratedMessage.Builder<Talos$ExternalShare$Builder> implements
    Talos$ExternalShareOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShare_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShare_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ExternalShare.class, Talos$ExternalShare$Builder.class);
  }

  private Talos$ExternalShare$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ExternalShare$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ExternalShare$Builder create() {
    return new Talos$ExternalShare$Builder();
  }

  public Talos$ExternalShare$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceitemId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    linkId_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    downloads_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    maxDownloads_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    expiresAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000080);
    updatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000100);
    fileName_ = "";
    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  public Talos$ExternalShare$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ExternalShare_descriptor;
  }

  public Talos$ExternalShare getDefaultInstanceForType() {
    return Talos$ExternalShare.getDefaultInstance();
  }

  public Talos$ExternalShare build() {
    Talos$ExternalShare result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ExternalShare buildPartial() {
    Talos$ExternalShare result = new Talos$ExternalShare(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serviceId_ = serviceId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.serviceitemId_ = serviceitemId_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.linkId_ = linkId_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.downloads_ = downloads_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.maxDownloads_ = maxDownloads_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.expiresAt_ = expiresAt_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.updatedAt_ = updatedAt_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.fileName_ = fileName_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$ExternalShare$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ExternalShare) {
      return mergeFrom((Talos$ExternalShare) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ExternalShare$Builder mergeFrom(Talos$ExternalShare other) {
    if (other == Talos$ExternalShare.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasServiceId()) {
      setServiceId(other.getServiceId());
    }
    if (other.hasServiceitemId()) {
      setServiceitemId(other.getServiceitemId());
    }
    if (other.hasLinkId()) {
      bitField0_ |= 0x00000008;
      linkId_ = other.linkId_;
      onChanged();
    }
    if (other.hasDownloads()) {
      setDownloads(other.getDownloads());
    }
    if (other.hasMaxDownloads()) {
      setMaxDownloads(other.getMaxDownloads());
    }
    if (other.hasExpiresAt()) {
      setExpiresAt(other.getExpiresAt());
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setUpdatedAt(other.getUpdatedAt());
    }
    if (other.hasFileName()) {
      bitField0_ |= 0x00000200;
      fileName_ = other.fileName_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ExternalShare$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ExternalShare parsedMessage = null;
    try {
      parsedMessage = Talos$ExternalShare.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ExternalShare) e.getUnfinishedMessage();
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
  public Talos$ExternalShare$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private long serviceId_ = 0L;
  public boolean hasServiceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getServiceId() {
    return serviceId_;
  }
  public Talos$ExternalShare$Builder setServiceId(long value) {
    bitField0_ |= 0x00000002;
    serviceId_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearServiceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceId_ = 0L;
    onChanged();
    return this;
  }

  private long serviceitemId_ = 0L;
  public boolean hasServiceitemId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getServiceitemId() {
    return serviceitemId_;
  }
  public Talos$ExternalShare$Builder setServiceitemId(long value) {
    bitField0_ |= 0x00000004;
    serviceitemId_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearServiceitemId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    serviceitemId_ = 0L;
    onChanged();
    return this;
  }

  private Object linkId_ = "";
  public boolean hasLinkId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getLinkId() {
    Object ref = linkId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      linkId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getLinkIdBytes() {
    Object ref = linkId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      linkId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$ExternalShare$Builder setLinkId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    linkId_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearLinkId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    linkId_ = Talos$ExternalShare.getDefaultInstance().getLinkId();
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder setLinkIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    linkId_ = value;
    onChanged();
    return this;
  }

  private int downloads_ = 0;
  public boolean hasDownloads() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getDownloads() {
    return downloads_;
  }
  public Talos$ExternalShare$Builder setDownloads(int value) {
    bitField0_ |= 0x00000010;
    downloads_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearDownloads() {
    bitField0_ = (bitField0_ & ~0x00000010);
    downloads_ = 0;
    onChanged();
    return this;
  }

  private int maxDownloads_ = 0;
  public boolean hasMaxDownloads() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getMaxDownloads() {
    return maxDownloads_;
  }
  public Talos$ExternalShare$Builder setMaxDownloads(int value) {
    bitField0_ |= 0x00000020;
    maxDownloads_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearMaxDownloads() {
    bitField0_ = (bitField0_ & ~0x00000020);
    maxDownloads_ = 0;
    onChanged();
    return this;
  }

  private long expiresAt_ = 0L;
  public boolean hasExpiresAt() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getExpiresAt() {
    return expiresAt_;
  }
  public Talos$ExternalShare$Builder setExpiresAt(long value) {
    bitField0_ |= 0x00000040;
    expiresAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearExpiresAt() {
    bitField0_ = (bitField0_ & ~0x00000040);
    expiresAt_ = 0L;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$ExternalShare$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00000080;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000080);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private long updatedAt_ = 0L;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }
  public Talos$ExternalShare$Builder setUpdatedAt(long value) {
    bitField0_ |= 0x00000100;
    updatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00000100);
    updatedAt_ = 0L;
    onChanged();
    return this;
  }

  private Object fileName_ = "";
  public boolean hasFileName() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getFileName() {
    Object ref = fileName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      fileName_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getFileNameBytes() {
    Object ref = fileName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$ExternalShare$Builder setFileName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    fileName_ = value;
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder clearFileName() {
    bitField0_ = (bitField0_ & ~0x00000200);
    fileName_ = Talos$ExternalShare.getDefaultInstance().getFileName();
    onChanged();
    return this;
  }
  public Talos$ExternalShare$Builder setFileNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    fileName_ = value;
    onChanged();
    return this;
  }

}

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
 * Builder for {@code Talos$StoragePool}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$StoragePool$Builder extends
    GeneratedMessage.Builder<Talos$StoragePool$Builder> implements
    Talos$StoragePoolOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_StoragePool_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_StoragePool_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$StoragePool.class, Talos$StoragePool$Builder.class);
  }

  private Talos$StoragePool$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$StoragePool$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$StoragePool$Builder create() {
    return new Talos$StoragePool$Builder();
  }

  public Talos$StoragePool$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    ownerId_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    maxSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    minAekTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    usedSpace_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Talos$StoragePool$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_StoragePool_descriptor;
  }

  public Talos$StoragePool getDefaultInstanceForType() {
    return Talos$StoragePool.getDefaultInstance();
  }

  public Talos$StoragePool build() {
    Talos$StoragePool result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$StoragePool buildPartial() {
    Talos$StoragePool result = new Talos$StoragePool(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.ownerId_ = ownerId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.maxSpace_ = maxSpace_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.minAekTime_ = minAekTime_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.usedSpace_ = usedSpace_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$StoragePool$Builder mergeFrom(Message other) {
    if (other instanceof Talos$StoragePool) {
      return mergeFrom((Talos$StoragePool) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$StoragePool$Builder mergeFrom(Talos$StoragePool other) {
    if (other == Talos$StoragePool.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasOwnerId()) {
      bitField0_ |= 0x00000002;
      ownerId_ = other.ownerId_;
      onChanged();
    }
    if (other.hasMaxSpace()) {
      setMaxSpace(other.getMaxSpace());
    }
    if (other.hasMinAekTime()) {
      setMinAekTime(other.getMinAekTime());
    }
    if (other.hasUsedSpace()) {
      setUsedSpace(other.getUsedSpace());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$StoragePool$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$StoragePool parsedMessage = null;
    try {
      parsedMessage = Talos$StoragePool.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$StoragePool) e.getUnfinishedMessage();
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
  public Talos$StoragePool$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private Object ownerId_ = "";
  public boolean hasOwnerId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getOwnerId() {
    Object ref = ownerId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      ownerId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getOwnerIdBytes() {
    Object ref = ownerId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ownerId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$StoragePool$Builder setOwnerId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    ownerId_ = value;
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder clearOwnerId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ownerId_ = Talos$StoragePool.getDefaultInstance().getOwnerId();
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder setOwnerIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    ownerId_ = value;
    onChanged();
    return this;
  }

  private long maxSpace_ = 0L;
  public boolean hasMaxSpace() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getMaxSpace() {
    return maxSpace_;
  }
  public Talos$StoragePool$Builder setMaxSpace(long value) {
    bitField0_ |= 0x00000004;
    maxSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder clearMaxSpace() {
    bitField0_ = (bitField0_ & ~0x00000004);
    maxSpace_ = 0L;
    onChanged();
    return this;
  }

  private long minAekTime_ = 0L;
  public boolean hasMinAekTime() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getMinAekTime() {
    return minAekTime_;
  }
  public Talos$StoragePool$Builder setMinAekTime(long value) {
    bitField0_ |= 0x00000008;
    minAekTime_ = value;
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder clearMinAekTime() {
    bitField0_ = (bitField0_ & ~0x00000008);
    minAekTime_ = 0L;
    onChanged();
    return this;
  }

  private long usedSpace_ = 0L;
  public boolean hasUsedSpace() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getUsedSpace() {
    return usedSpace_;
  }
  public Talos$StoragePool$Builder setUsedSpace(long value) {
    bitField0_ |= 0x00000010;
    usedSpace_ = value;
    onChanged();
    return this;
  }
  public Talos$StoragePool$Builder clearUsedSpace() {
    bitField0_ = (bitField0_ & ~0x00000010);
    usedSpace_ = 0L;
    onChanged();
    return this;
  }

}

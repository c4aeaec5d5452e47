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
 * Builder for {@code Talos$ZipFile}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ZipFile$Builder extends
    GeneratedMessage.Builder<Talos$ZipFile$Builder> implements
    Talos$ZipFileOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ZipFile_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ZipFile_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ZipFile.class, Talos$ZipFile$Builder.class);
  }

  private Talos$ZipFile$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ZipFile$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ZipFile$Builder create() {
    return new Talos$ZipFile$Builder();
  }

  public Talos$ZipFile$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    size_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    state_ = Talos$FileState.INCOMPLETE;
    bitField0_ = (bitField0_ & ~0x00000010);
    deleted_ = false;
    bitField0_ = (bitField0_ & ~0x00000020);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    linkId_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  public Talos$ZipFile$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ZipFile_descriptor;
  }

  public Talos$ZipFile getDefaultInstanceForType() {
    return Talos$ZipFile.getDefaultInstance();
  }

  public Talos$ZipFile build() {
    Talos$ZipFile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ZipFile buildPartial() {
    Talos$ZipFile result = new Talos$ZipFile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.serviceId_ = serviceId_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.size_ = size_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.state_ = state_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.deleted_ = deleted_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.linkId_ = linkId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$ZipFile$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ZipFile) {
      return mergeFrom((Talos$ZipFile) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ZipFile$Builder mergeFrom(Talos$ZipFile other) {
    if (other == Talos$ZipFile.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000002;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasServiceId()) {
      setServiceId(other.getServiceId());
    }
    if (other.hasSize()) {
      setSize(other.getSize());
    }
    if (other.hasState()) {
      setState(other.getState());
    }
    if (other.hasDeleted()) {
      setDeleted(other.getDeleted());
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasLinkId()) {
      bitField0_ |= 0x00000080;
      linkId_ = other.linkId_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ZipFile$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ZipFile parsedMessage = null;
    try {
      parsedMessage = Talos$ZipFile.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ZipFile) e.getUnfinishedMessage();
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
  public Talos$ZipFile$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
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
  public Talos$ZipFile$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = Talos$ZipFile.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder setNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }

  private long serviceId_ = 0L;
  public boolean hasServiceId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getServiceId() {
    return serviceId_;
  }
  public Talos$ZipFile$Builder setServiceId(long value) {
    bitField0_ |= 0x00000004;
    serviceId_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearServiceId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    serviceId_ = 0L;
    onChanged();
    return this;
  }

  private long size_ = 0L;
  public boolean hasSize() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getSize() {
    return size_;
  }
  public Talos$ZipFile$Builder setSize(long value) {
    bitField0_ |= 0x00000008;
    size_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearSize() {
    bitField0_ = (bitField0_ & ~0x00000008);
    size_ = 0L;
    onChanged();
    return this;
  }

  private Talos$FileState state_ = Talos$FileState.INCOMPLETE;
  public boolean hasState() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Talos$FileState getState() {
    return state_;
  }
  public Talos$ZipFile$Builder setState(Talos$FileState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    state_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearState() {
    bitField0_ = (bitField0_ & ~0x00000010);
    state_ = Talos$FileState.INCOMPLETE;
    onChanged();
    return this;
  }

  private boolean deleted_ = false;
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getDeleted() {
    return deleted_;
  }
  public Talos$ZipFile$Builder setDeleted(boolean value) {
    bitField0_ |= 0x00000020;
    deleted_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00000020);
    deleted_ = false;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$ZipFile$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00000040;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000040);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private Object linkId_ = "";
  public boolean hasLinkId() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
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
  public Talos$ZipFile$Builder setLinkId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    linkId_ = value;
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder clearLinkId() {
    bitField0_ = (bitField0_ & ~0x00000080);
    linkId_ = Talos$ZipFile.getDefaultInstance().getLinkId();
    onChanged();
    return this;
  }
  public Talos$ZipFile$Builder setLinkIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    linkId_ = value;
    onChanged();
    return this;
  }

}

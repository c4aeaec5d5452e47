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
 * Builder for {@code Talos$ServiceItemRevision}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$ServiceItemRevision$Builder extends
    GeneratedMessage.Builder<Talos$ServiceItemRevision$Builder> implements
    Talos$ServiceItemRevisionOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$ServiceItemRevision.class, Talos$ServiceItemRevision$Builder.class);
  }

  private Talos$ServiceItemRevision$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$ServiceItemRevision$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$ServiceItemRevision$Builder create() {
    return new Talos$ServiceItemRevision$Builder();
  }

  public Talos$ServiceItemRevision$Builder clear() {
    super.clear();
    serviceitemId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    revision_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    type_ = Talos$ServiceItemType.FILE;
    bitField0_ = (bitField0_ & ~0x00000008);
    parentServiceitemId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    size_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    deleted_ = false;
    bitField0_ = (bitField0_ & ~0x00000080);
    osCreatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000100);
    osUpdatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000200);
    childItemCount_ = 0;
    bitField0_ = (bitField0_ & ~0x00000400);
    changeType_ = Talos$ChangeType.CREATED;
    bitField0_ = (bitField0_ & ~0x00000800);
    changedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00001000);
    sharedItemPermissions_ = Talos$Permission.READ;
    bitField0_ = (bitField0_ & ~0x00002000);
    path_ = "";
    bitField0_ = (bitField0_ & ~0x00004000);
    state_ = Talos$FileState.INCOMPLETE;
    bitField0_ = (bitField0_ & ~0x00008000);
    hashType_ = Talos$HashType.SHA256;
    bitField0_ = (bitField0_ & ~0x00010000);
    hash_ = "";
    bitField0_ = (bitField0_ & ~0x00020000);
    mimeType_ = "";
    bitField0_ = (bitField0_ & ~0x00040000);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00080000);
    updatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00100000);
    categoryId_ = 0;
    bitField0_ = (bitField0_ & ~0x00200000);
    imageWidth_ = 0;
    bitField0_ = (bitField0_ & ~0x00400000);
    imageHeight_ = 0;
    bitField0_ = (bitField0_ & ~0x00800000);
    favorite_ = false;
    bitField0_ = (bitField0_ & ~0x01000000);
    shared_ = false;
    bitField0_ = (bitField0_ & ~0x02000000);
    shareId_ = 0L;
    bitField0_ = (bitField0_ & ~0x04000000);
    return this;
  }

  public Talos$ServiceItemRevision$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor;
  }

  public Talos$ServiceItemRevision getDefaultInstanceForType() {
    return Talos$ServiceItemRevision.getDefaultInstance();
  }

  public Talos$ServiceItemRevision build() {
    Talos$ServiceItemRevision result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$ServiceItemRevision buildPartial() {
    Talos$ServiceItemRevision result = new Talos$ServiceItemRevision(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.serviceitemId_ = serviceitemId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serviceId_ = serviceId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.revision_ = revision_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.parentServiceitemId_ = parentServiceitemId_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.size_ = size_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.deleted_ = deleted_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.osCreatedAt_ = osCreatedAt_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.osUpdatedAt_ = osUpdatedAt_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.childItemCount_ = childItemCount_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.changeType_ = changeType_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.changedAt_ = changedAt_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.sharedItemPermissions_ = sharedItemPermissions_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.state_ = state_;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.hashType_ = hashType_;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.hash_ = hash_;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.mimeType_ = mimeType_;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00100000;
    }
    result.updatedAt_ = updatedAt_;
    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
      to_bitField0_ |= 0x00200000;
    }
    result.categoryId_ = categoryId_;
    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
      to_bitField0_ |= 0x00400000;
    }
    result.imageWidth_ = imageWidth_;
    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
      to_bitField0_ |= 0x00800000;
    }
    result.imageHeight_ = imageHeight_;
    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
      to_bitField0_ |= 0x01000000;
    }
    result.favorite_ = favorite_;
    if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
      to_bitField0_ |= 0x02000000;
    }
    result.shared_ = shared_;
    if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
      to_bitField0_ |= 0x04000000;
    }
    result.shareId_ = shareId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$ServiceItemRevision$Builder mergeFrom(Message other) {
    if (other instanceof Talos$ServiceItemRevision) {
      return mergeFrom((Talos$ServiceItemRevision) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$ServiceItemRevision$Builder mergeFrom(Talos$ServiceItemRevision other) {
    if (other == Talos$ServiceItemRevision.getDefaultInstance()) return this;
    if (other.hasServiceitemId()) {
      setServiceitemId(other.getServiceitemId());
    }
    if (other.hasServiceId()) {
      setServiceId(other.getServiceId());
    }
    if (other.hasRevision()) {
      setRevision(other.getRevision());
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasParentServiceitemId()) {
      setParentServiceitemId(other.getParentServiceitemId());
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000020;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasSize()) {
      setSize(other.getSize());
    }
    if (other.hasDeleted()) {
      setDeleted(other.getDeleted());
    }
    if (other.hasOsCreatedAt()) {
      setOsCreatedAt(other.getOsCreatedAt());
    }
    if (other.hasOsUpdatedAt()) {
      setOsUpdatedAt(other.getOsUpdatedAt());
    }
    if (other.hasChildItemCount()) {
      setChildItemCount(other.getChildItemCount());
    }
    if (other.hasChangeType()) {
      setChangeType(other.getChangeType());
    }
    if (other.hasChangedAt()) {
      setChangedAt(other.getChangedAt());
    }
    if (other.hasSharedItemPermissions()) {
      setSharedItemPermissions(other.getSharedItemPermissions());
    }
    if (other.hasPath()) {
      bitField0_ |= 0x00004000;
      path_ = other.path_;
      onChanged();
    }
    if (other.hasState()) {
      setState(other.getState());
    }
    if (other.hasHashType()) {
      setHashType(other.getHashType());
    }
    if (other.hasHash()) {
      bitField0_ |= 0x00020000;
      hash_ = other.hash_;
      onChanged();
    }
    if (other.hasMimeType()) {
      bitField0_ |= 0x00040000;
      mimeType_ = other.mimeType_;
      onChanged();
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setUpdatedAt(other.getUpdatedAt());
    }
    if (other.hasCategoryId()) {
      setCategoryId(other.getCategoryId());
    }
    if (other.hasImageWidth()) {
      setImageWidth(other.getImageWidth());
    }
    if (other.hasImageHeight()) {
      setImageHeight(other.getImageHeight());
    }
    if (other.hasFavorite()) {
      setFavorite(other.getFavorite());
    }
    if (other.hasShared()) {
      setShared(other.getShared());
    }
    if (other.hasShareId()) {
      setShareId(other.getShareId());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$ServiceItemRevision$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$ServiceItemRevision parsedMessage = null;
    try {
      parsedMessage = Talos$ServiceItemRevision.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$ServiceItemRevision) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private long serviceitemId_ = 0L;
  public boolean hasServiceitemId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getServiceitemId() {
    return serviceitemId_;
  }
  public Talos$ServiceItemRevision$Builder setServiceitemId(long value) {
    bitField0_ |= 0x00000001;
    serviceitemId_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearServiceitemId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceitemId_ = 0L;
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
  public Talos$ServiceItemRevision$Builder setServiceId(long value) {
    bitField0_ |= 0x00000002;
    serviceId_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearServiceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceId_ = 0L;
    onChanged();
    return this;
  }

  private int revision_ = 0;
  public boolean hasRevision() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getRevision() {
    return revision_;
  }
  public Talos$ServiceItemRevision$Builder setRevision(int value) {
    bitField0_ |= 0x00000004;
    revision_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearRevision() {
    bitField0_ = (bitField0_ & ~0x00000004);
    revision_ = 0;
    onChanged();
    return this;
  }

  private Talos$ServiceItemType type_ = Talos$ServiceItemType.FILE;
  public boolean hasType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Talos$ServiceItemType getType() {
    return type_;
  }
  public Talos$ServiceItemRevision$Builder setType(Talos$ServiceItemType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    type_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000008);
    type_ = Talos$ServiceItemType.FILE;
    onChanged();
    return this;
  }

  private long parentServiceitemId_ = 0L;
  public boolean hasParentServiceitemId() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getParentServiceitemId() {
    return parentServiceitemId_;
  }
  public Talos$ServiceItemRevision$Builder setParentServiceitemId(long value) {
    bitField0_ |= 0x00000010;
    parentServiceitemId_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearParentServiceitemId() {
    bitField0_ = (bitField0_ & ~0x00000010);
    parentServiceitemId_ = 0L;
    onChanged();
    return this;
  }

  private Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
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
  public Talos$ServiceItemRevision$Builder setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    name_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000020);
    name_ = Talos$ServiceItemRevision.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder setNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    name_ = value;
    onChanged();
    return this;
  }

  private long size_ = 0L;
  public boolean hasSize() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getSize() {
    return size_;
  }
  public Talos$ServiceItemRevision$Builder setSize(long value) {
    bitField0_ |= 0x00000040;
    size_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearSize() {
    bitField0_ = (bitField0_ & ~0x00000040);
    size_ = 0L;
    onChanged();
    return this;
  }

  private boolean deleted_ = false;
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getDeleted() {
    return deleted_;
  }
  public Talos$ServiceItemRevision$Builder setDeleted(boolean value) {
    bitField0_ |= 0x00000080;
    deleted_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00000080);
    deleted_ = false;
    onChanged();
    return this;
  }

  private long osCreatedAt_ = 0L;
  public boolean hasOsCreatedAt() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getOsCreatedAt() {
    return osCreatedAt_;
  }
  public Talos$ServiceItemRevision$Builder setOsCreatedAt(long value) {
    bitField0_ |= 0x00000100;
    osCreatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearOsCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000100);
    osCreatedAt_ = 0L;
    onChanged();
    return this;
  }

  private long osUpdatedAt_ = 0L;
  public boolean hasOsUpdatedAt() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public long getOsUpdatedAt() {
    return osUpdatedAt_;
  }
  public Talos$ServiceItemRevision$Builder setOsUpdatedAt(long value) {
    bitField0_ |= 0x00000200;
    osUpdatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearOsUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00000200);
    osUpdatedAt_ = 0L;
    onChanged();
    return this;
  }

  private int childItemCount_ = 0;
  public boolean hasChildItemCount() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getChildItemCount() {
    return childItemCount_;
  }
  public Talos$ServiceItemRevision$Builder setChildItemCount(int value) {
    bitField0_ |= 0x00000400;
    childItemCount_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearChildItemCount() {
    bitField0_ = (bitField0_ & ~0x00000400);
    childItemCount_ = 0;
    onChanged();
    return this;
  }

  private Talos$ChangeType changeType_ = Talos$ChangeType.CREATED;
  public boolean hasChangeType() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public Talos$ChangeType getChangeType() {
    return changeType_;
  }
  public Talos$ServiceItemRevision$Builder setChangeType(Talos$ChangeType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    changeType_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearChangeType() {
    bitField0_ = (bitField0_ & ~0x00000800);
    changeType_ = Talos$ChangeType.CREATED;
    onChanged();
    return this;
  }

  private long changedAt_ = 0L;
  public boolean hasChangedAt() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public long getChangedAt() {
    return changedAt_;
  }
  public Talos$ServiceItemRevision$Builder setChangedAt(long value) {
    bitField0_ |= 0x00001000;
    changedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearChangedAt() {
    bitField0_ = (bitField0_ & ~0x00001000);
    changedAt_ = 0L;
    onChanged();
    return this;
  }

  private Talos$Permission sharedItemPermissions_ = Talos$Permission.READ;
  public boolean hasSharedItemPermissions() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public Talos$Permission getSharedItemPermissions() {
    return sharedItemPermissions_;
  }
  public Talos$ServiceItemRevision$Builder setSharedItemPermissions(Talos$Permission value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    sharedItemPermissions_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearSharedItemPermissions() {
    bitField0_ = (bitField0_ & ~0x00002000);
    sharedItemPermissions_ = Talos$Permission.READ;
    onChanged();
    return this;
  }

  private Object path_ = "";
  public boolean hasPath() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public String getPath() {
    Object ref = path_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      path_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getPathBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      path_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$ServiceItemRevision$Builder setPath(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    path_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00004000);
    path_ = Talos$ServiceItemRevision.getDefaultInstance().getPath();
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder setPathBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    path_ = value;
    onChanged();
    return this;
  }

  private Talos$FileState state_ = Talos$FileState.INCOMPLETE;
  public boolean hasState() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public Talos$FileState getState() {
    return state_;
  }
  public Talos$ServiceItemRevision$Builder setState(Talos$FileState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    state_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearState() {
    bitField0_ = (bitField0_ & ~0x00008000);
    state_ = Talos$FileState.INCOMPLETE;
    onChanged();
    return this;
  }

  private Talos$HashType hashType_ = Talos$HashType.SHA256;
  public boolean hasHashType() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  public Talos$HashType getHashType() {
    return hashType_;
  }
  public Talos$ServiceItemRevision$Builder setHashType(Talos$HashType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00010000;
    hashType_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearHashType() {
    bitField0_ = (bitField0_ & ~0x00010000);
    hashType_ = Talos$HashType.SHA256;
    onChanged();
    return this;
  }

  private Object hash_ = "";
  public boolean hasHash() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  public String getHash() {
    Object ref = hash_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      hash_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getHashBytes() {
    Object ref = hash_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      hash_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$ServiceItemRevision$Builder setHash(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    hash_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearHash() {
    bitField0_ = (bitField0_ & ~0x00020000);
    hash_ = Talos$ServiceItemRevision.getDefaultInstance().getHash();
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder setHashBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    hash_ = value;
    onChanged();
    return this;
  }

  private Object mimeType_ = "";
  public boolean hasMimeType() {
    return ((bitField0_ & 0x00040000) == 0x00040000);
  }
  public String getMimeType() {
    Object ref = mimeType_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      mimeType_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getMimeTypeBytes() {
    Object ref = mimeType_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      mimeType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Talos$ServiceItemRevision$Builder setMimeType(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    mimeType_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearMimeType() {
    bitField0_ = (bitField0_ & ~0x00040000);
    mimeType_ = Talos$ServiceItemRevision.getDefaultInstance().getMimeType();
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder setMimeTypeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    mimeType_ = value;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00080000) == 0x00080000);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$ServiceItemRevision$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00080000;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00080000);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private long updatedAt_ = 0L;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00100000) == 0x00100000);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }
  public Talos$ServiceItemRevision$Builder setUpdatedAt(long value) {
    bitField0_ |= 0x00100000;
    updatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00100000);
    updatedAt_ = 0L;
    onChanged();
    return this;
  }

  private int categoryId_ = 0;
  public boolean hasCategoryId() {
    return ((bitField0_ & 0x00200000) == 0x00200000);
  }
  public int getCategoryId() {
    return categoryId_;
  }
  public Talos$ServiceItemRevision$Builder setCategoryId(int value) {
    bitField0_ |= 0x00200000;
    categoryId_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearCategoryId() {
    bitField0_ = (bitField0_ & ~0x00200000);
    categoryId_ = 0;
    onChanged();
    return this;
  }

  private int imageWidth_ = 0;
  public boolean hasImageWidth() {
    return ((bitField0_ & 0x00400000) == 0x00400000);
  }
  public int getImageWidth() {
    return imageWidth_;
  }
  public Talos$ServiceItemRevision$Builder setImageWidth(int value) {
    bitField0_ |= 0x00400000;
    imageWidth_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearImageWidth() {
    bitField0_ = (bitField0_ & ~0x00400000);
    imageWidth_ = 0;
    onChanged();
    return this;
  }

  private int imageHeight_ = 0;
  public boolean hasImageHeight() {
    return ((bitField0_ & 0x00800000) == 0x00800000);
  }
  public int getImageHeight() {
    return imageHeight_;
  }
  public Talos$ServiceItemRevision$Builder setImageHeight(int value) {
    bitField0_ |= 0x00800000;
    imageHeight_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearImageHeight() {
    bitField0_ = (bitField0_ & ~0x00800000);
    imageHeight_ = 0;
    onChanged();
    return this;
  }

  private boolean favorite_ = false;
  public boolean hasFavorite() {
    return ((bitField0_ & 0x01000000) == 0x01000000);
  }
  public boolean getFavorite() {
    return favorite_;
  }
  public Talos$ServiceItemRevision$Builder setFavorite(boolean value) {
    bitField0_ |= 0x01000000;
    favorite_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearFavorite() {
    bitField0_ = (bitField0_ & ~0x01000000);
    favorite_ = false;
    onChanged();
    return this;
  }

  private boolean shared_ = false;
  public boolean hasShared() {
    return ((bitField0_ & 0x02000000) == 0x02000000);
  }
  public boolean getShared() {
    return shared_;
  }
  public Talos$ServiceItemRevision$Builder setShared(boolean value) {
    bitField0_ |= 0x02000000;
    shared_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearShared() {
    bitField0_ = (bitField0_ & ~0x02000000);
    shared_ = false;
    onChanged();
    return this;
  }

  private long shareId_ = 0L;
  public boolean hasShareId() {
    return ((bitField0_ & 0x04000000) == 0x04000000);
  }
  public long getShareId() {
    return shareId_;
  }
  public Talos$ServiceItemRevision$Builder setShareId(long value) {
    bitField0_ |= 0x04000000;
    shareId_ = value;
    onChanged();
    return this;
  }
  public Talos$ServiceItemRevision$Builder clearShareId() {
    bitField0_ = (bitField0_ & ~0x04000000);
    shareId_ = 0L;
    onChanged();
    return this;
  }

}

package com.lanretro.feature.backup;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code Talos$Invite}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$Invite$Builder extends
    GeneratedMessage.Builder<Talos$Invite$Builder> implements
    Talos$InviteOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Invite_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Invite_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$Invite.class, Talos$Invite$Builder.class);
  }

  private Talos$Invite$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$Invite$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$Invite$Builder create() {
    return new Talos$Invite$Builder();
  }

  public Talos$Invite$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceitemId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    shareeId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    updatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    sharerId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000020);
    permissions_ = Talos$Permission.READ;
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  public Talos$Invite$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_Invite_descriptor;
  }

  public Talos$Invite getDefaultInstanceForType() {
    return Talos$Invite.getDefaultInstance();
  }

  public Talos$Invite build() {
    Talos$Invite result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$Invite buildPartial() {
    Talos$Invite result = new Talos$Invite(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serviceitemId_ = serviceitemId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.shareeId_ = shareeId_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.updatedAt_ = updatedAt_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.sharerId_ = sharerId_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.permissions_ = permissions_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$Invite$Builder mergeFrom(Message other) {
    if (other instanceof Talos$Invite) {
      return mergeFrom((Talos$Invite) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$Invite$Builder mergeFrom(Talos$Invite other) {
    if (other == Talos$Invite.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasServiceitemId()) {
      setServiceitemId(other.getServiceitemId());
    }
    if (other.hasShareeId()) {
      setShareeId(other.getShareeId());
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setUpdatedAt(other.getUpdatedAt());
    }
    if (other.hasSharerId()) {
      setSharerId(other.getSharerId());
    }
    if (other.hasPermissions()) {
      setPermissions(other.getPermissions());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$Invite$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$Invite parsedMessage = null;
    try {
      parsedMessage = Talos$Invite.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$Invite) e.getUnfinishedMessage();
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
  public Talos$Invite$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private long serviceitemId_ = 0L;
  public boolean hasServiceitemId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getServiceitemId() {
    return serviceitemId_;
  }
  public Talos$Invite$Builder setServiceitemId(long value) {
    bitField0_ |= 0x00000002;
    serviceitemId_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearServiceitemId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceitemId_ = 0L;
    onChanged();
    return this;
  }

  private long shareeId_ = 0L;
  public boolean hasShareeId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getShareeId() {
    return shareeId_;
  }
  public Talos$Invite$Builder setShareeId(long value) {
    bitField0_ |= 0x00000004;
    shareeId_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearShareeId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    shareeId_ = 0L;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$Invite$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00000008;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000008);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private long updatedAt_ = 0L;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }
  public Talos$Invite$Builder setUpdatedAt(long value) {
    bitField0_ |= 0x00000010;
    updatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00000010);
    updatedAt_ = 0L;
    onChanged();
    return this;
  }

  private long sharerId_ = 0L;
  public boolean hasSharerId() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public long getSharerId() {
    return sharerId_;
  }
  public Talos$Invite$Builder setSharerId(long value) {
    bitField0_ |= 0x00000020;
    sharerId_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearSharerId() {
    bitField0_ = (bitField0_ & ~0x00000020);
    sharerId_ = 0L;
    onChanged();
    return this;
  }

  private Talos$Permission permissions_ = Talos$Permission.READ;
  public boolean hasPermissions() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public Talos$Permission getPermissions() {
    return permissions_;
  }
  public Talos$Invite$Builder setPermissions(Talos$Permission value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    permissions_ = value;
    onChanged();
    return this;
  }
  public Talos$Invite$Builder clearPermissions() {
    bitField0_ = (bitField0_ & ~0x00000040);
    permissions_ = Talos$Permission.READ;
    onChanged();
    return this;
  }

}

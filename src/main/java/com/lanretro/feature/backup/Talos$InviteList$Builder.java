package com.lanretro.feature.backup;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@code Talos$InviteList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$InviteList$Builder extends
    GeneratedMessage.Builder<Talos$InviteList$Builder> implements
    Talos$InviteListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_InviteList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_InviteList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$InviteList.class, Talos$InviteList$Builder.class);
  }

  private Talos$InviteList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$InviteList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$InviteList$Builder create() {
    return new Talos$InviteList$Builder();
  }

  public Talos$InviteList$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (invitesBuilder_ == null) {
      invites_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
    } else {
      invitesBuilder_.clear();
    }
    count_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public Talos$InviteList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_InviteList_descriptor;
  }

  public Talos$InviteList getDefaultInstanceForType() {
    return Talos$InviteList.getDefaultInstance();
  }

  public Talos$InviteList build() {
    Talos$InviteList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$InviteList buildPartial() {
    Talos$InviteList result = new Talos$InviteList(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (invitesBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        invites_ = Collections.unmodifiableList(invites_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.invites_ = invites_;
    } else {
      result.invites_ = invitesBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.count_ = count_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$InviteList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$InviteList) {
      return mergeFrom((Talos$InviteList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$InviteList$Builder mergeFrom(Talos$InviteList other) {
    if (other == Talos$InviteList.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (invitesBuilder_ == null) {
      if (!other.invites_.isEmpty()) {
        if (invites_.isEmpty()) {
          invites_ = other.invites_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureInvitesIsMutable();
          invites_.addAll(other.invites_);
        }
        onChanged();
      }
    } else {
      if (!other.invites_.isEmpty()) {
        if (invitesBuilder_.isEmpty()) {
          invitesBuilder_.dispose();
          invitesBuilder_ = null;
          invites_ = other.invites_;
          bitField0_ = (bitField0_ & ~0x00000002);
          invitesBuilder_ = null;
        } else {
          invitesBuilder_.addAllMessages(other.invites_);
        }
      }
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$InviteList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$InviteList parsedMessage = null;
    try {
      parsedMessage = Talos$InviteList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$InviteList) e.getUnfinishedMessage();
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
  public Talos$InviteList$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$InviteList$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private List<Talos$Invite> invites_ =
    Collections.emptyList();
  private void ensureInvitesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      invites_ = new ArrayList<Talos$Invite>(invites_);
      bitField0_ |= 0x00000002;
     }
  }

  private RepeatedFieldBuilder<
      Talos$Invite, Talos$Invite$Builder, Talos$InviteOrBuilder> invitesBuilder_;

  public List<Talos$Invite> getInvitesList() {
    if (invitesBuilder_ == null) {
      return Collections.unmodifiableList(invites_);
    } else {
      return invitesBuilder_.getMessageList();
    }
  }
  public int getInvitesCount() {
    if (invitesBuilder_ == null) {
      return invites_.size();
    } else {
      return invitesBuilder_.getCount();
    }
  }
  public Talos$Invite getInvites(int index) {
    if (invitesBuilder_ == null) {
      return invites_.get(index);
    } else {
      return invitesBuilder_.getMessage(index);
    }
  }
  public Talos$InviteList$Builder setInvites(
      int index, Talos$Invite value) {
    if (invitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInvitesIsMutable();
      invites_.set(index, value);
      onChanged();
    } else {
      invitesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public Talos$InviteList$Builder setInvites(
      int index, Talos$Invite$Builder builderForValue) {
    if (invitesBuilder_ == null) {
      ensureInvitesIsMutable();
      invites_.set(index, builderForValue.build());
      onChanged();
    } else {
      invitesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$InviteList$Builder addInvites(Talos$Invite value) {
    if (invitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInvitesIsMutable();
      invites_.add(value);
      onChanged();
    } else {
      invitesBuilder_.addMessage(value);
    }
    return this;
  }
  public Talos$InviteList$Builder addInvites(
      int index, Talos$Invite value) {
    if (invitesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureInvitesIsMutable();
      invites_.add(index, value);
      onChanged();
    } else {
      invitesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public Talos$InviteList$Builder addInvites(
      Talos$Invite$Builder builderForValue) {
    if (invitesBuilder_ == null) {
      ensureInvitesIsMutable();
      invites_.add(builderForValue.build());
      onChanged();
    } else {
      invitesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public Talos$InviteList$Builder addInvites(
      int index, Talos$Invite$Builder builderForValue) {
    if (invitesBuilder_ == null) {
      ensureInvitesIsMutable();
      invites_.add(index, builderForValue.build());
      onChanged();
    } else {
      invitesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  public Talos$InviteList$Builder addAllInvites(
      Iterable<? extends Talos$Invite> values) {
    if (invitesBuilder_ == null) {
      ensureInvitesIsMutable();
      AbstractMessage.Builder.addAll(values, invites_);
      onChanged();
    } else {
      invitesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public Talos$InviteList$Builder clearInvites() {
    if (invitesBuilder_ == null) {
      invites_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
    } else {
      invitesBuilder_.clear();
    }
    return this;
  }
  public Talos$InviteList$Builder removeInvites(int index) {
    if (invitesBuilder_ == null) {
      ensureInvitesIsMutable();
      invites_.remove(index);
      onChanged();
    } else {
      invitesBuilder_.remove(index);
    }
    return this;
  }
  public Talos$Invite$Builder getInvitesBuilder(
      int index) {
    return getInvitesFieldBuilder().getBuilder(index);
  }
  public Talos$InviteOrBuilder getInvitesOrBuilder(
      int index) {
    if (invitesBuilder_ == null) {
      return invites_.get(index);  } else {
      return invitesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Talos$InviteOrBuilder>
       getInvitesOrBuilderList() {
    if (invitesBuilder_ != null) {
      return invitesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(invites_);
    }
  }
  public Talos$Invite$Builder addInvitesBuilder() {
    return getInvitesFieldBuilder().addBuilder(
        Talos$Invite.getDefaultInstance());
  }
  public Talos$Invite$Builder addInvitesBuilder(
      int index) {
    return getInvitesFieldBuilder().addBuilder(
        index, Talos$Invite.getDefaultInstance());
  }
  public List<Talos$Invite$Builder>
       getInvitesBuilderList() {
    return getInvitesFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Talos$Invite, Talos$Invite$Builder, Talos$InviteOrBuilder>
      getInvitesFieldBuilder() {
    if (invitesBuilder_ == null) {
      invitesBuilder_ = new RepeatedFieldBuilder<
          Talos$Invite, Talos$Invite$Builder, Talos$InviteOrBuilder>(
              invites_,
              ((bitField0_ & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
      invites_ = null;
    }
    return invitesBuilder_;
  }

  private long count_ = 0L;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getCount() {
    return count_;
  }
  public Talos$InviteList$Builder setCount(long value) {
    bitField0_ |= 0x00000004;
    count_ = value;
    onChanged();
    return this;
  }
  public Talos$InviteList$Builder clearCount() {
    bitField0_ = (bitField0_ & ~0x00000004);
    count_ = 0L;
    onChanged();
    return this;
  }

}

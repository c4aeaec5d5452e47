package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$UserList. Builder presence bits follow the field order (0x1 owners, 0x2 members);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$UserList$Builder
    extends GeneratedMessage.Builder<Accounts$UserList$Builder> {
  private int bitField0_;
  private List<Accounts$User> owners_ = Collections.emptyList();
  private List<Accounts$User> members_ = Collections.emptyList();

  private Accounts$UserList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$UserList$Builder(Object parent) {
    this();
  }

  static Accounts$UserList$Builder create() {
    return new Accounts$UserList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.userListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.userListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$UserList.class, Accounts$UserList$Builder.class);
  }

  public Accounts$UserList$Builder clear() {
    super.clear();
    owners_ = Collections.emptyList();
    members_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Accounts$UserList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.userListDescriptor;
  }

  public Accounts$UserList getDefaultInstanceForType() {
    return Accounts$UserList.getDefaultInstance();
  }

  public Accounts$UserList build() {
    Accounts$UserList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$UserList buildPartial() {
    Accounts$UserList result = new Accounts$UserList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      owners_ = Collections.unmodifiableList(owners_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.owners_ = owners_;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      members_ = Collections.unmodifiableList(members_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.members_ = members_;
    onBuilt();
    return result;
  }

  public Accounts$UserList$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$UserList) {
      return mergeFrom((Accounts$UserList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$UserList$Builder mergeFrom(Accounts$UserList other) {
    if (other == Accounts$UserList.getDefaultInstance()) return this;
    if (!other.owners_.isEmpty()) {
      if (owners_.isEmpty()) {
        owners_ = other.owners_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureOwnersIsMutable();
        owners_.addAll(other.owners_);
      }
      onChanged();
    }
    if (!other.members_.isEmpty()) {
      if (members_.isEmpty()) {
        members_ = other.members_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureMembersIsMutable();
        members_.addAll(other.members_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getOwnersCount(); i++) {
      if (!getOwners(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getMembersCount(); i++) {
      if (!getMembers(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$UserList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$UserList parsedMessage = null;
    try {
      parsedMessage = Accounts$UserList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$UserList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureOwnersIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      owners_ = new ArrayList<Accounts$User>(owners_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Accounts$User> getOwnersList() {
    return Collections.unmodifiableList(owners_);
  }

  public int getOwnersCount() {
    return owners_.size();
  }

  public Accounts$User getOwners(int index) {
    return owners_.get(index);
  }

  public Accounts$UserList$Builder setOwners(int index, Accounts$User value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOwnersIsMutable();
    owners_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$UserList$Builder addOwners(Accounts$User value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOwnersIsMutable();
    owners_.add(value);
    onChanged();
    return this;
  }

  public Accounts$UserList$Builder addAllOwners(Iterable<? extends Accounts$User> values) {
    ensureOwnersIsMutable();
    for (Accounts$User value : values) {
      addOwners(value);
    }
    return this;
  }

  public Accounts$UserList$Builder clearOwners() {
    owners_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  private void ensureMembersIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      members_ = new ArrayList<Accounts$User>(members_);
      bitField0_ |= 0x00000002;
    }
  }

  public List<Accounts$User> getMembersList() {
    return Collections.unmodifiableList(members_);
  }

  public int getMembersCount() {
    return members_.size();
  }

  public Accounts$User getMembers(int index) {
    return members_.get(index);
  }

  public Accounts$UserList$Builder setMembers(int index, Accounts$User value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMembersIsMutable();
    members_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$UserList$Builder addMembers(Accounts$User value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMembersIsMutable();
    members_.add(value);
    onChanged();
    return this;
  }

  public Accounts$UserList$Builder addAllMembers(Iterable<? extends Accounts$User> values) {
    ensureMembersIsMutable();
    for (Accounts$User value : values) {
      addMembers(value);
    }
    return this;
  }

  public Accounts$UserList$Builder clearMembers() {
    members_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
}

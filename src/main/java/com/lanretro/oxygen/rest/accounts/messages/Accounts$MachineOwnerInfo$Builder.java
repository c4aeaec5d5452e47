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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$MachineOwnerInfo. Builder presence bits follow the field order (0x1 user, 0x2 machine);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineOwnerInfo$Builder
    extends GeneratedMessage.Builder<Accounts$MachineOwnerInfo$Builder> {
  private int bitField0_;
  private Accounts$User user_ = Accounts$User.getDefaultInstance();
  private SingleFieldBuilder<Accounts$User, Accounts$User$Builder, Accounts$UserOrBuilder> userBuilder_;
  private Accounts$MachineInfo machine_ = Accounts$MachineInfo.getDefaultInstance();
  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> machineBuilder_;

  private Accounts$MachineOwnerInfo$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineOwnerInfo$Builder(Object parent) {
    this();
  }

  static Accounts$MachineOwnerInfo$Builder create() {
    return new Accounts$MachineOwnerInfo$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineOwnerInfoDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineOwnerInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineOwnerInfo.class, Accounts$MachineOwnerInfo$Builder.class);
  }

  public Accounts$MachineOwnerInfo$Builder clear() {
    super.clear();
    if (userBuilder_ == null) {
      user_ = Accounts$User.getDefaultInstance();
    } else {
      userBuilder_.clear();
    }
    if (machineBuilder_ == null) {
      machine_ = Accounts$MachineInfo.getDefaultInstance();
    } else {
      machineBuilder_.clear();
    }
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineOwnerInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineOwnerInfoDescriptor;
  }

  public Accounts$MachineOwnerInfo getDefaultInstanceForType() {
    return Accounts$MachineOwnerInfo.getDefaultInstance();
  }

  public Accounts$MachineOwnerInfo build() {
    Accounts$MachineOwnerInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineOwnerInfo buildPartial() {
    Accounts$MachineOwnerInfo result = new Accounts$MachineOwnerInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (userBuilder_ == null) {
      result.user_ = user_;
    } else {
      result.user_ = userBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (machineBuilder_ == null) {
      result.machine_ = machine_;
    } else {
      result.machine_ = machineBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$MachineOwnerInfo$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineOwnerInfo) {
      return mergeFrom((Accounts$MachineOwnerInfo) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineOwnerInfo$Builder mergeFrom(Accounts$MachineOwnerInfo other) {
    if (other == Accounts$MachineOwnerInfo.getDefaultInstance()) return this;
    if (other.hasUser()) {
      mergeUser(other.getUser());
    }
    if (other.hasMachine()) {
      mergeMachine(other.getMachine());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasUser()) {
      return false;
    }
    if (hasUser() && !getUser().isInitialized()) {
      return false;
    }
    if (!hasMachine()) {
      return false;
    }
    if (hasMachine() && !getMachine().isInitialized()) {
      return false;
    }
    return true;
  }

  public Accounts$MachineOwnerInfo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineOwnerInfo parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineOwnerInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$MachineOwnerInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasUser() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public Accounts$User getUser() {
    if (userBuilder_ == null) {
      return user_;
    } else {
      return userBuilder_.getMessage();
    }
  }

  public Accounts$MachineOwnerInfo$Builder setUser(Accounts$User value) {
    if (userBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      user_ = value;
      onChanged();
    } else {
      userBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$MachineOwnerInfo$Builder mergeUser(Accounts$User value) {
    if (userBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          user_ != Accounts$User.getDefaultInstance()) {
        user_ = Accounts$User.newBuilder(user_).mergeFrom(value).buildPartial();
      } else {
        user_ = value;
      }
      onChanged();
    } else {
      userBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$MachineOwnerInfo$Builder clearUser() {
    if (userBuilder_ == null) {
      user_ = Accounts$User.getDefaultInstance();
      onChanged();
    } else {
      userBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Accounts$User$Builder getUserBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getUserFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$User, Accounts$User$Builder, Accounts$UserOrBuilder> getUserFieldBuilder() {
    if (userBuilder_ == null) {
      userBuilder_ = new SingleFieldBuilder<Accounts$User, Accounts$User$Builder, Accounts$UserOrBuilder>(
          user_, getParentForChildren(), isClean());
      user_ = null;
    }
    return userBuilder_;
  }

  public boolean hasMachine() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public Accounts$MachineInfo getMachine() {
    if (machineBuilder_ == null) {
      return machine_;
    } else {
      return machineBuilder_.getMessage();
    }
  }

  public Accounts$MachineOwnerInfo$Builder setMachine(Accounts$MachineInfo value) {
    if (machineBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      machine_ = value;
      onChanged();
    } else {
      machineBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }

  public Accounts$MachineOwnerInfo$Builder mergeMachine(Accounts$MachineInfo value) {
    if (machineBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          machine_ != Accounts$MachineInfo.getDefaultInstance()) {
        machine_ = Accounts$MachineInfo.newBuilder(machine_).mergeFrom(value).buildPartial();
      } else {
        machine_ = value;
      }
      onChanged();
    } else {
      machineBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }

  public Accounts$MachineOwnerInfo$Builder clearMachine() {
    if (machineBuilder_ == null) {
      machine_ = Accounts$MachineInfo.getDefaultInstance();
      onChanged();
    } else {
      machineBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Accounts$MachineInfo$Builder getMachineBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getMachineFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> getMachineFieldBuilder() {
    if (machineBuilder_ == null) {
      machineBuilder_ = new SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder>(
          machine_, getParentForChildren(), isClean());
      machine_ = null;
    }
    return machineBuilder_;
  }
}

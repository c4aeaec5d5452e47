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
 * Builder of Accounts$Silo. Builder presence bits follow the field order (0x1 machineInfo, 0x2 siloInfo);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$Silo$Builder
    extends GeneratedMessage.Builder<Accounts$Silo$Builder> {
  private int bitField0_;
  private Accounts$MachineInfo machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> machineInfoBuilder_;
  private Accounts$SiloInfo siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
  private SingleFieldBuilder<Accounts$SiloInfo, Accounts$SiloInfo$Builder, Accounts$SiloInfoOrBuilder> siloInfoBuilder_;

  private Accounts$Silo$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$Silo$Builder(Object parent) {
    this();
  }

  static Accounts$Silo$Builder create() {
    return new Accounts$Silo$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.siloDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.siloFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$Silo.class, Accounts$Silo$Builder.class);
  }

  public Accounts$Silo$Builder clear() {
    super.clear();
    if (machineInfoBuilder_ == null) {
      machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
    } else {
      machineInfoBuilder_.clear();
    }
    if (siloInfoBuilder_ == null) {
      siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
    } else {
      siloInfoBuilder_.clear();
    }
    bitField0_ = 0;
    return this;
  }

  public Accounts$Silo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.siloDescriptor;
  }

  public Accounts$Silo getDefaultInstanceForType() {
    return Accounts$Silo.getDefaultInstance();
  }

  public Accounts$Silo build() {
    Accounts$Silo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$Silo buildPartial() {
    Accounts$Silo result = new Accounts$Silo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (machineInfoBuilder_ == null) {
      result.machineInfo_ = machineInfo_;
    } else {
      result.machineInfo_ = machineInfoBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (siloInfoBuilder_ == null) {
      result.siloInfo_ = siloInfo_;
    } else {
      result.siloInfo_ = siloInfoBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$Silo$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$Silo) {
      return mergeFrom((Accounts$Silo) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$Silo$Builder mergeFrom(Accounts$Silo other) {
    if (other == Accounts$Silo.getDefaultInstance()) return this;
    if (other.hasMachineInfo()) {
      mergeMachineInfo(other.getMachineInfo());
    }
    if (other.hasSiloInfo()) {
      mergeSiloInfo(other.getSiloInfo());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasMachineInfo()) {
      return false;
    }
    if (hasMachineInfo() && !getMachineInfo().isInitialized()) {
      return false;
    }
    if (!hasSiloInfo()) {
      return false;
    }
    if (hasSiloInfo() && !getSiloInfo().isInitialized()) {
      return false;
    }
    return true;
  }

  public Accounts$Silo$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$Silo parsedMessage = null;
    try {
      parsedMessage = Accounts$Silo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$Silo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasMachineInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public Accounts$MachineInfo getMachineInfo() {
    if (machineInfoBuilder_ == null) {
      return machineInfo_;
    } else {
      return machineInfoBuilder_.getMessage();
    }
  }

  public Accounts$Silo$Builder setMachineInfo(Accounts$MachineInfo value) {
    if (machineInfoBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      machineInfo_ = value;
      onChanged();
    } else {
      machineInfoBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$Silo$Builder mergeMachineInfo(Accounts$MachineInfo value) {
    if (machineInfoBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          machineInfo_ != Accounts$MachineInfo.getDefaultInstance()) {
        machineInfo_ = Accounts$MachineInfo.newBuilder(machineInfo_).mergeFrom(value).buildPartial();
      } else {
        machineInfo_ = value;
      }
      onChanged();
    } else {
      machineInfoBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$Silo$Builder clearMachineInfo() {
    if (machineInfoBuilder_ == null) {
      machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
      onChanged();
    } else {
      machineInfoBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Accounts$MachineInfo$Builder getMachineInfoBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getMachineInfoFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> getMachineInfoFieldBuilder() {
    if (machineInfoBuilder_ == null) {
      machineInfoBuilder_ = new SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder>(
          machineInfo_, getParentForChildren(), isClean());
      machineInfo_ = null;
    }
    return machineInfoBuilder_;
  }

  public boolean hasSiloInfo() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public Accounts$SiloInfo getSiloInfo() {
    if (siloInfoBuilder_ == null) {
      return siloInfo_;
    } else {
      return siloInfoBuilder_.getMessage();
    }
  }

  public Accounts$Silo$Builder setSiloInfo(Accounts$SiloInfo value) {
    if (siloInfoBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      siloInfo_ = value;
      onChanged();
    } else {
      siloInfoBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }

  public Accounts$Silo$Builder mergeSiloInfo(Accounts$SiloInfo value) {
    if (siloInfoBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          siloInfo_ != Accounts$SiloInfo.getDefaultInstance()) {
        siloInfo_ = Accounts$SiloInfo.newBuilder(siloInfo_).mergeFrom(value).buildPartial();
      } else {
        siloInfo_ = value;
      }
      onChanged();
    } else {
      siloInfoBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }

  public Accounts$Silo$Builder clearSiloInfo() {
    if (siloInfoBuilder_ == null) {
      siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
      onChanged();
    } else {
      siloInfoBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Accounts$SiloInfo$Builder getSiloInfoBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getSiloInfoFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$SiloInfo, Accounts$SiloInfo$Builder, Accounts$SiloInfoOrBuilder> getSiloInfoFieldBuilder() {
    if (siloInfoBuilder_ == null) {
      siloInfoBuilder_ = new SingleFieldBuilder<Accounts$SiloInfo, Accounts$SiloInfo$Builder, Accounts$SiloInfoOrBuilder>(
          siloInfo_, getParentForChildren(), isClean());
      siloInfo_ = null;
    }
    return siloInfoBuilder_;
  }
}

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
 * Builder of Accounts$Silo. Builder presence bits follow the field order (0x1 machineInfo, 0x2 siloInfo);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$Silo$Builder
    extends GeneratedMessage.Builder<Accounts$Silo$Builder> {
  private int bitField0_;
  private Accounts$MachineInfo machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
  private Accounts$SiloInfo siloInfo_ = Accounts$SiloInfo.getDefaultInstance();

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
    machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
    siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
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
    result.machineInfo_ = machineInfo_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.siloInfo_ = siloInfo_;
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
    return machineInfo_;
  }

  public Accounts$Silo$Builder setMachineInfo(Accounts$MachineInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    machineInfo_ = value;
    onChanged();
    return this;
  }

  public Accounts$Silo$Builder mergeMachineInfo(Accounts$MachineInfo value) {
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        machineInfo_ != Accounts$MachineInfo.getDefaultInstance()) {
      machineInfo_ = Accounts$MachineInfo.newBuilder(machineInfo_).mergeFrom(value).buildPartial();
    } else {
      machineInfo_ = value;
    }
    bitField0_ |= 0x00000001;
    onChanged();
    return this;
  }

  public Accounts$Silo$Builder clearMachineInfo() {
    bitField0_ = (bitField0_ & ~0x00000001);
    machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasSiloInfo() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public Accounts$SiloInfo getSiloInfo() {
    return siloInfo_;
  }

  public Accounts$Silo$Builder setSiloInfo(Accounts$SiloInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    siloInfo_ = value;
    onChanged();
    return this;
  }

  public Accounts$Silo$Builder mergeSiloInfo(Accounts$SiloInfo value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        siloInfo_ != Accounts$SiloInfo.getDefaultInstance()) {
      siloInfo_ = Accounts$SiloInfo.newBuilder(siloInfo_).mergeFrom(value).buildPartial();
    } else {
      siloInfo_ = value;
    }
    bitField0_ |= 0x00000002;
    onChanged();
    return this;
  }

  public Accounts$Silo$Builder clearSiloInfo() {
    bitField0_ = (bitField0_ & ~0x00000002);
    siloInfo_ = Accounts$SiloInfo.getDefaultInstance();
    onChanged();
    return this;
  }
}

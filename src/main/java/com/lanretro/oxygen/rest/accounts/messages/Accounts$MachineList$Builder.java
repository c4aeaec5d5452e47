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
 * Builder of Accounts$MachineList. Builder presence bits follow the field order (0x1 machines);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineList$Builder
    extends GeneratedMessage.Builder<Accounts$MachineList$Builder> {
  private int bitField0_;
  private List<Accounts$Machine> machines_ = Collections.emptyList();

  private Accounts$MachineList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineList$Builder(Object parent) {
    this();
  }

  static Accounts$MachineList$Builder create() {
    return new Accounts$MachineList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineList.class, Accounts$MachineList$Builder.class);
  }

  public Accounts$MachineList$Builder clear() {
    super.clear();
    machines_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineListDescriptor;
  }

  public Accounts$MachineList getDefaultInstanceForType() {
    return Accounts$MachineList.getDefaultInstance();
  }

  public Accounts$MachineList build() {
    Accounts$MachineList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineList buildPartial() {
    Accounts$MachineList result = new Accounts$MachineList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      machines_ = Collections.unmodifiableList(machines_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.machines_ = machines_;
    onBuilt();
    return result;
  }

  public Accounts$MachineList$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineList) {
      return mergeFrom((Accounts$MachineList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineList$Builder mergeFrom(Accounts$MachineList other) {
    if (other == Accounts$MachineList.getDefaultInstance()) return this;
    if (!other.machines_.isEmpty()) {
      if (machines_.isEmpty()) {
        machines_ = other.machines_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureMachinesIsMutable();
        machines_.addAll(other.machines_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getMachinesCount(); i++) {
      if (!getMachines(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$MachineList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineList parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$MachineList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMachinesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      machines_ = new ArrayList<Accounts$Machine>(machines_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Accounts$Machine> getMachinesList() {
    return Collections.unmodifiableList(machines_);
  }

  public int getMachinesCount() {
    return machines_.size();
  }

  public Accounts$Machine getMachines(int index) {
    return machines_.get(index);
  }

  public Accounts$MachineList$Builder setMachines(int index, Accounts$Machine value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMachinesIsMutable();
    machines_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$MachineList$Builder addMachines(Accounts$Machine value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMachinesIsMutable();
    machines_.add(value);
    onChanged();
    return this;
  }

  public Accounts$MachineList$Builder addAllMachines(Iterable<? extends Accounts$Machine> values) {
    ensureMachinesIsMutable();
    for (Accounts$Machine value : values) {
      addMachines(value);
    }
    return this;
  }

  public Accounts$MachineList$Builder clearMachines() {
    machines_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

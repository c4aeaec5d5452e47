/*
 * Builds Accounts$MachineListV2 messages, whose one field is a repeated list of
 * Accounts$MachineV2. The list is copy-on-write. ensureMachinesIsMutable copies it into a private
 * ArrayList before any set or add. buildPartial hands it to the message wrapped as unmodifiable
 * and gives up ownership, so the next builder change copies first and the built message is left as
 * it was. mergeFrom accepts the same message type, any other Message through the base class, or a
 * coded stream. build also rejects a result whose machines are not all initialized.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$MachineListV2. Builder presence bits follow the field order (0x1 machines);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineListV2$Builder
    extends GeneratedMessage.Builder<Accounts$MachineListV2$Builder> {
  private int bitField0_;
  /**
   * Starts as the shared immutable empty list. It is replaced by a private ArrayList only when a
   * mutation needs one.
   */
  private List<Accounts$MachineV2> machines_ = Collections.emptyList();

  private Accounts$MachineListV2$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineListV2$Builder(Object parent) {
    this();
  }

  static Accounts$MachineListV2$Builder create() {
    return new Accounts$MachineListV2$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineListV2Descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineListV2FieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineListV2.class, Accounts$MachineListV2$Builder.class);
  }

  public Accounts$MachineListV2$Builder clear() {
    super.clear();
    machines_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineListV2$Builder clone() {
    // buildPartial freezes this builder's list and clears its ownership bit, and the new builder
    // then adopts that same list. Whichever builder changes next copies it first.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineListV2Descriptor;
  }

  public Accounts$MachineListV2 getDefaultInstanceForType() {
    return Accounts$MachineListV2.getDefaultInstance();
  }

  public Accounts$MachineListV2 build() {
    Accounts$MachineListV2 result = buildPartial();
    // The result fails when any contained machine reports itself uninitialized, as checked by
    // isInitialized below.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineListV2 buildPartial() {
    Accounts$MachineListV2 result = new Accounts$MachineListV2(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Wrapping and clearing bit 0x1 lets the message and this builder share one list. A later
      // addMachines sees the bit clear and copies before writing, so the message's list is never
      // altered.
      machines_ = Collections.unmodifiableList(machines_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.machines_ = machines_;
    onBuilt();
    return result;
  }

  public Accounts$MachineListV2$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineListV2) {
      return mergeFrom((Accounts$MachineListV2) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineListV2$Builder mergeFrom(Accounts$MachineListV2 other) {
    // Identity check: merging the default instance adds nothing, so it returns early without
    // calling onChanged.
    if (other == Accounts$MachineListV2.getDefaultInstance()) return this;
    if (!other.machines_.isEmpty()) {
      // An empty builder list adopts the other message's list without copying, and the cleared bit
      // forces a copy on the next change. Example: merging a message with 3 machines into an empty
      // builder shares those 3, and a following addMachines copies them into a new ArrayList
      // holding 4.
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
    // An empty list counts as initialized. Otherwise every machine must be.
    for (int i = 0; i < getMachinesCount(); i++) {
      if (!getMachines(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$MachineListV2$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineListV2 parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineListV2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is still merged in the finally block before the
      // exception propagates, so the builder keeps whatever was read before the failure.
      parsedMessage = (Accounts$MachineListV2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMachinesIsMutable() {
    // Copies only when this builder does not already own the list, so a run of adds copies at most
    // once.
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      machines_ = new ArrayList<Accounts$MachineV2>(machines_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Accounts$MachineV2> getMachinesList() {
    // Read-only view. Changes must go through setMachines, addMachines or clearMachines so the
    // ownership bit stays correct.
    return Collections.unmodifiableList(machines_);
  }

  public int getMachinesCount() {
    return machines_.size();
  }

  public Accounts$MachineV2 getMachines(int index) {
    return machines_.get(index);
  }

  public Accounts$MachineListV2$Builder setMachines(int index, Accounts$MachineV2 value) {
    // Nulls are refused here because the backing ArrayList would accept them.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMachinesIsMutable();
    // The index must lie in 0 to count-1. ArrayList.set throws otherwise, after the private copy
    // has already been made.
    machines_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$MachineListV2$Builder addMachines(Accounts$MachineV2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMachinesIsMutable();
    machines_.add(value);
    onChanged();
    return this;
  }

  public Accounts$MachineListV2$Builder clearMachines() {
    // Switches to the shared empty list rather than clearing in place, because the current list
    // may be shared with a built message.
    machines_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

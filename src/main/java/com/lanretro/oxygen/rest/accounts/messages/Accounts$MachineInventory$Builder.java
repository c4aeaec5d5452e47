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
 * Builder of Accounts$MachineInventory. Builder presence bits follow the field order (0x1 components);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineInventory$Builder
    extends GeneratedMessage.Builder<Accounts$MachineInventory$Builder> {
  private int bitField0_;
  private List<Accounts$MachineComponent> components_ = Collections.emptyList();

  private Accounts$MachineInventory$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineInventory$Builder(Object parent) {
    this();
  }

  static Accounts$MachineInventory$Builder create() {
    return new Accounts$MachineInventory$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineInventoryDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineInventoryFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineInventory.class, Accounts$MachineInventory$Builder.class);
  }

  public Accounts$MachineInventory$Builder clear() {
    super.clear();
    components_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineInventory$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineInventoryDescriptor;
  }

  public Accounts$MachineInventory getDefaultInstanceForType() {
    return Accounts$MachineInventory.getDefaultInstance();
  }

  public Accounts$MachineInventory build() {
    Accounts$MachineInventory result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineInventory buildPartial() {
    Accounts$MachineInventory result = new Accounts$MachineInventory(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      components_ = Collections.unmodifiableList(components_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.components_ = components_;
    onBuilt();
    return result;
  }

  public Accounts$MachineInventory$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineInventory) {
      return mergeFrom((Accounts$MachineInventory) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineInventory$Builder mergeFrom(Accounts$MachineInventory other) {
    if (other == Accounts$MachineInventory.getDefaultInstance()) return this;
    if (!other.components_.isEmpty()) {
      if (components_.isEmpty()) {
        components_ = other.components_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureComponentsIsMutable();
        components_.addAll(other.components_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getComponentsCount(); i++) {
      if (!getComponents(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$MachineInventory$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineInventory parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineInventory.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Accounts$MachineInventory) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureComponentsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      components_ = new ArrayList<Accounts$MachineComponent>(components_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Accounts$MachineComponent> getComponentsList() {
    return Collections.unmodifiableList(components_);
  }

  public int getComponentsCount() {
    return components_.size();
  }

  public Accounts$MachineComponent getComponents(int index) {
    return components_.get(index);
  }

  public Accounts$MachineInventory$Builder setComponents(int index, Accounts$MachineComponent value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureComponentsIsMutable();
    components_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$MachineInventory$Builder addComponents(Accounts$MachineComponent value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureComponentsIsMutable();
    components_.add(value);
    onChanged();
    return this;
  }

  public Accounts$MachineInventory$Builder addAllComponents(Iterable<? extends Accounts$MachineComponent> values) {
    ensureComponentsIsMutable();
    for (Accounts$MachineComponent value : values) {
      addComponents(value);
    }
    return this;
  }

  public Accounts$MachineInventory$Builder clearComponents() {
    components_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

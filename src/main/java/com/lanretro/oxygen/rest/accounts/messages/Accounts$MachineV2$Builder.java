/*
 * Builds Accounts$MachineV2 messages from an optional nested Accounts$MachineInfo, a repeated list
 * of Accounts$SiloInfo and an href string. The nested value lives in machineInfo_ until a
 * SingleFieldBuilder is created for it. From then on that builder holds the value, so each
 * nested-field accessor first checks which holder is active. The silo list is copy-on-write:
 * ensureSiloInfosIsMutable copies before changes, and buildPartial freezes the list and gives up
 * ownership. buildPartial also renumbers the presence bits, because the message has no bit for the
 * list.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Accounts$MachineV2. Builder presence bits follow the field order (0x1 machineInfo, 0x2 siloInfos, 0x4 href);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Accounts$MachineV2$Builder
    extends GeneratedMessage.Builder<Accounts$MachineV2$Builder> {
  private int bitField0_;
  /**
   * Used only while machineInfoBuilder_ is null. It is set to null once the nested builder takes
   * over.
   */
  private Accounts$MachineInfo machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
  /**
   * Created lazily by getMachineInfoFieldBuilder, and after that the sole holder of the field's
   * value.
   */
  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> machineInfoBuilder_;
  private List<Accounts$SiloInfo> siloInfos_ = Collections.emptyList();
  private Object href_ = "";

  private Accounts$MachineV2$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Accounts$MachineV2$Builder(Object parent) {
    this();
  }

  static Accounts$MachineV2$Builder create() {
    return new Accounts$MachineV2$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Accounts.machineV2Descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Accounts.machineV2FieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineV2.class, Accounts$MachineV2$Builder.class);
  }

  public Accounts$MachineV2$Builder clear() {
    super.clear();
    // Clears the nested builder in place instead of discarding it, since it remains the active
    // holder.
    if (machineInfoBuilder_ == null) {
      machineInfo_ = Accounts$MachineInfo.getDefaultInstance();
    } else {
      machineInfoBuilder_.clear();
    }
    siloInfos_ = Collections.emptyList();
    href_ = "";
    bitField0_ = 0;
    return this;
  }

  public Accounts$MachineV2$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Accounts.machineV2Descriptor;
  }

  public Accounts$MachineV2 getDefaultInstanceForType() {
    return Accounts$MachineV2.getDefaultInstance();
  }

  public Accounts$MachineV2 build() {
    Accounts$MachineV2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Accounts$MachineV2 buildPartial() {
    Accounts$MachineV2 result = new Accounts$MachineV2(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Builder bit 0x4 (href) becomes message bit 0x2, because the list's bit 0x2 has no
    // counterpart in the message. For example, builder bits 0x7 give message bits 0x3.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (machineInfoBuilder_ == null) {
      // Passed on even when absent, in which case the value is the default instance.
      result.machineInfo_ = machineInfo_;
    } else {
      result.machineInfo_ = machineInfoBuilder_.build();
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Freezing the list and clearing bit 0x2 lets the message share it, and a later change here
      // copies first.
      siloInfos_ = Collections.unmodifiableList(siloInfos_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.siloInfos_ = siloInfos_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.href_ = href_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Accounts$MachineV2$Builder mergeFrom(Message other) {
    if (other instanceof Accounts$MachineV2) {
      return mergeFrom((Accounts$MachineV2) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Accounts$MachineV2$Builder mergeFrom(Accounts$MachineV2 other) {
    if (other == Accounts$MachineV2.getDefaultInstance()) return this;
    // A present nested message is merged field by field through mergeMachineInfo, not replaced.
    if (other.hasMachineInfo()) {
      mergeMachineInfo(other.getMachineInfo());
    }
    if (!other.siloInfos_.isEmpty()) {
      // An empty builder list adopts the other list without copying, and the cleared bit forces a
      // copy on the next change.
      if (siloInfos_.isEmpty()) {
        siloInfos_ = other.siloInfos_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureSiloInfosIsMutable();
        siloInfos_.addAll(other.siloInfos_);
      }
      onChanged();
    }
    // href is overwritten only when other has it set.
    if (other.hasHref()) {
      bitField0_ |= 0x00000004;
      href_ = other.href_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // An absent machineInfo is not checked. Every silo must be initialized.
    if (hasMachineInfo()) {
      if (!getMachineInfo().isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getSiloInfosCount(); i++) {
      if (!getSiloInfos(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Accounts$MachineV2$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Accounts$MachineV2 parsedMessage = null;
    try {
      parsedMessage = Accounts$MachineV2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is merged in the finally block before the exception propagates.
      parsedMessage = (Accounts$MachineV2) e.getUnfinishedMessage();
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

  public Accounts$MachineV2$Builder setMachineInfo(Accounts$MachineInfo value) {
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

  public Accounts$MachineV2$Builder mergeMachineInfo(Accounts$MachineInfo value) {
    if (machineInfoBuilder_ == null) {
      // Merges into the current value only if it is set and is not the default instance. Otherwise
      // value simply replaces it, which avoids building a copy.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          machineInfo_ != Accounts$MachineInfo.getDefaultInstance()) {
        machineInfo_ = Accounts$MachineInfo.newBuilder(machineInfo_).mergeFrom(value).buildPartial();
      } else {
        machineInfo_ = value;
      }
      onChanged();
    } else {
      // With the nested builder active, the merge goes to it directly.
      machineInfoBuilder_.mergeFrom(value);
    }
    // Presence is set in every branch, even when value is the default instance.
    bitField0_ |= 0x00000001;
    return this;
  }

  public Accounts$MachineV2$Builder clearMachineInfo() {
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
    // Marks the field present before handing out the builder, so edits made through it reach
    // buildPartial even if setMachineInfo is never called.
    bitField0_ |= 0x00000001;
    onChanged();
    return getMachineInfoFieldBuilder().getBuilder();
  }

  private SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder> getMachineInfoFieldBuilder() {
    if (machineInfoBuilder_ == null) {
      // Seeds the nested builder with the current value and with this builder as its parent.
      // Nulling machineInfo_ leaves the nested builder as the only holder of the value.
      machineInfoBuilder_ = new SingleFieldBuilder<Accounts$MachineInfo, Accounts$MachineInfo$Builder, Accounts$MachineInfoOrBuilder>(
          machineInfo_, getParentForChildren(), isClean());
      machineInfo_ = null;
    }
    return machineInfoBuilder_;
  }

  private void ensureSiloInfosIsMutable() {
    // Copies only when this builder does not already own the list, so a run of adds copies at most
    // once.
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      siloInfos_ = new ArrayList<Accounts$SiloInfo>(siloInfos_);
      bitField0_ |= 0x00000002;
    }
  }

  public List<Accounts$SiloInfo> getSiloInfosList() {
    return Collections.unmodifiableList(siloInfos_);
  }

  public int getSiloInfosCount() {
    return siloInfos_.size();
  }

  public Accounts$SiloInfo getSiloInfos(int index) {
    return siloInfos_.get(index);
  }

  /**
   * Copies the list first if it is shared, and the index must lie within the current count.
   */
  public Accounts$MachineV2$Builder setSiloInfos(int index, Accounts$SiloInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSiloInfosIsMutable();
    siloInfos_.set(index, value);
    onChanged();
    return this;
  }

  public Accounts$MachineV2$Builder addSiloInfos(Accounts$SiloInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSiloInfosIsMutable();
    siloInfos_.add(value);
    onChanged();
    return this;
  }

  public Accounts$MachineV2$Builder clearSiloInfos() {
    // Switches to the shared empty list rather than clearing in place, because the current list
    // may be shared with a built message.
    siloInfos_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

  public boolean hasHref() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getHref() {
    Object ref = href_;
    // A ByteString copied in by mergeFrom is decoded as UTF-8 once and replaced by the resulting
    // String.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      href_ = s;
      return s;
    }
    return (String) ref;
  }

  public Accounts$MachineV2$Builder setHref(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    href_ = value;
    onChanged();
    return this;
  }

  public Accounts$MachineV2$Builder clearHref() {
    bitField0_ = (bitField0_ & ~0x00000004);
    href_ = "";
    onChanged();
    return this;
  }
}

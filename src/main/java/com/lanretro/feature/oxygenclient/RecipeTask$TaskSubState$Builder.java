/*
 * Accumulates the nine int fields of a TaskSubState message, each paired with a presence bit in
 * bitField0_, and turns them into a message. Values arrive through the setters, through mergeFrom
 * from another message, or through mergeFrom from a CodedInputStream, which parses a whole message
 * first and then merges it field by field. buildPartial copies every value and the presence bits
 * into a new message, and build adds the message's initialization check on top. The has, set and
 * clear methods of each field, along with buildPartial, all read or write the same bitField0_, so
 * a field's bit and its value must change together.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of RecipeTask$TaskSubState. Builder presence bits follow the field order (0x1 success, 0x2 genericFailure, 0x4 unexpected, 0x8 invalidData, 0x10 deviceLacksSupport, 0x20 unsupportedTask, 0x40 refused, 0x80 unable, 0x100 cancelled);
 * buildPartial copies them onto the message unchanged.
 */
public final class RecipeTask$TaskSubState$Builder
    extends GeneratedMessage.Builder<RecipeTask$TaskSubState$Builder> {
  /**
   * Starts at 0, so a new builder reports every field as absent even though each value field
   * already holds its default.
   */
  private int bitField0_;
  /**
   * Each default here is repeated in clear() and in the matching clear method, so a fresh builder
   * and a cleared one hold the same values; change them together.
   */
  private int success_ = 0;
  private int genericFailure_ = -2147483648;
  private int unexpected_ = -2147483647;
  private int invalidData_ = -2147483646;
  private int deviceLacksSupport_ = -2147483645;
  private int unsupportedTask_ = -2147483644;
  private int refused_ = -2147483643;
  private int unable_ = -2147483642;
  private int cancelled_ = -2147483641;

  private RecipeTask$TaskSubState$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$TaskSubState$Builder(Object parent) {
    this();
  }

  static RecipeTask$TaskSubState$Builder create() {
    return new RecipeTask$TaskSubState$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$TaskSubState.class, RecipeTask$TaskSubState$Builder.class);
  }

  public RecipeTask$TaskSubState$Builder clear() {
    // The base class state is reset first, then every value returns to its initializer default and
    // every presence bit is dropped, so the builder matches one from create().
    super.clear();
    success_ = 0;
    genericFailure_ = -2147483648;
    unexpected_ = -2147483647;
    invalidData_ = -2147483646;
    deviceLacksSupport_ = -2147483645;
    unsupportedTask_ = -2147483644;
    refused_ = -2147483643;
    unable_ = -2147483642;
    cancelled_ = -2147483641;
    bitField0_ = 0;
    return this;
  }

  public RecipeTask$TaskSubState$Builder clone() {
    // Copies by building a partial snapshot and merging it into a fresh builder; the merge copies
    // only fields whose bit is set, so unset fields in the copy keep the fresh builder's defaults,
    // which are the same values.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_TaskSubState_descriptor;
  }

  public RecipeTask$TaskSubState getDefaultInstanceForType() {
    return RecipeTask$TaskSubState.getDefaultInstance();
  }

  public RecipeTask$TaskSubState build() {
    RecipeTask$TaskSubState result = buildPartial();
    // Only this method enforces initialization; buildPartial returns the message whatever its
    // state, while a failed check here throws instead of returning.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RecipeTask$TaskSubState buildPartial() {
    RecipeTask$TaskSubState result = new RecipeTask$TaskSubState(this);
    // Example: with bitField0_ = 0x5 (success and unexpected set), to_bitField0_ ends as 0x5. The
    // values are copied whether or not their bit is set, so the message's genericFailure_ still
    // holds this builder's default while its bit stays clear.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.success_ = success_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.genericFailure_ = genericFailure_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.unexpected_ = unexpected_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.invalidData_ = invalidData_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.deviceLacksSupport_ = deviceLacksSupport_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.unsupportedTask_ = unsupportedTask_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.refused_ = refused_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.unable_ = unable_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.cancelled_ = cancelled_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RecipeTask$TaskSubState$Builder mergeFrom(Message other) {
    // Messages of this exact type take the field-wise path below; any other Message falls back to
    // the base class's generic merge.
    if (other instanceof RecipeTask$TaskSubState) {
      return mergeFrom((RecipeTask$TaskSubState) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecipeTask$TaskSubState$Builder mergeFrom(RecipeTask$TaskSubState other) {
    // Merging the shared default instance changes nothing, so it returns at once; any other
    // instance is merged field by field.
    if (other == RecipeTask$TaskSubState.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder. Example: if other has only refused set
    // to 7, bit 0x40 is set and refused_ becomes 7, while the other eight fields keep their
    // current values and bits.
    if (other.hasSuccess()) {
      setSuccess(other.getSuccess());
    }
    if (other.hasGenericFailure()) {
      setGenericFailure(other.getGenericFailure());
    }
    if (other.hasUnexpected()) {
      setUnexpected(other.getUnexpected());
    }
    if (other.hasInvalidData()) {
      setInvalidData(other.getInvalidData());
    }
    if (other.hasDeviceLacksSupport()) {
      setDeviceLacksSupport(other.getDeviceLacksSupport());
    }
    if (other.hasUnsupportedTask()) {
      setUnsupportedTask(other.getUnsupportedTask());
    }
    if (other.hasRefused()) {
      setRefused(other.getRefused());
    }
    if (other.hasUnable()) {
      setUnable(other.getUnable());
    }
    if (other.hasCancelled()) {
      setCancelled(other.getCancelled());
    }
    // Unknown fields of other are merged into this builder's, so they survive the copy.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // The builder has no required fields of its own to check, so it always reports true; build()
    // still runs the message's own check.
    return true;
  }

  public RecipeTask$TaskSubState$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecipeTask$TaskSubState parsedMessage = null;
    try {
      // parsePartialFrom builds a complete message before anything is merged, so a read error
      // never leaves a field half-merged into this builder.
      parsedMessage = RecipeTask$TaskSubState.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the fields read before the failure are taken from the exception and
      // merged by the finally block before the exception is rethrown, so the builder keeps that
      // partial data.
      parsedMessage = (RecipeTask$TaskSubState) e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage stays null when no message is available, in which case nothing is merged.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasSuccess() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getSuccess() {
    return success_;
  }

  public RecipeTask$TaskSubState$Builder setSuccess(int value) {
    // The bit is set together with the value, and onChanged then tells the base builder that its
    // state changed.
    bitField0_ |= 0x00000001;
    success_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearSuccess() {
    // Clearing drops only this field's bit and restores the same default as the field initializer,
    // so getSuccess afterwards matches a fresh builder.
    bitField0_ = (bitField0_ & ~0x00000001);
    success_ = 0;
    onChanged();
    return this;
  }

  public boolean hasGenericFailure() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getGenericFailure() {
    return genericFailure_;
  }

  public RecipeTask$TaskSubState$Builder setGenericFailure(int value) {
    // Any int, including the default itself, counts as set once this bit is on; hasGenericFailure
    // reports the bit, not whether the value differs from the default.
    bitField0_ |= 0x00000002;
    genericFailure_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearGenericFailure() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // The restored value must equal the initializer of genericFailure_, or a cleared builder would
    // differ from a fresh one.
    genericFailure_ = -2147483648;
    onChanged();
    return this;
  }

  public boolean hasUnexpected() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getUnexpected() {
    return unexpected_;
  }

  public RecipeTask$TaskSubState$Builder setUnexpected(int value) {
    bitField0_ |= 0x00000004;
    unexpected_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearUnexpected() {
    bitField0_ = (bitField0_ & ~0x00000004);
    unexpected_ = -2147483647;
    onChanged();
    return this;
  }

  public boolean hasInvalidData() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getInvalidData() {
    return invalidData_;
  }

  public RecipeTask$TaskSubState$Builder setInvalidData(int value) {
    bitField0_ |= 0x00000008;
    invalidData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearInvalidData() {
    bitField0_ = (bitField0_ & ~0x00000008);
    invalidData_ = -2147483646;
    onChanged();
    return this;
  }

  public boolean hasDeviceLacksSupport() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public int getDeviceLacksSupport() {
    return deviceLacksSupport_;
  }

  public RecipeTask$TaskSubState$Builder setDeviceLacksSupport(int value) {
    bitField0_ |= 0x00000010;
    deviceLacksSupport_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearDeviceLacksSupport() {
    bitField0_ = (bitField0_ & ~0x00000010);
    deviceLacksSupport_ = -2147483645;
    onChanged();
    return this;
  }

  public boolean hasUnsupportedTask() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public int getUnsupportedTask() {
    return unsupportedTask_;
  }

  public RecipeTask$TaskSubState$Builder setUnsupportedTask(int value) {
    bitField0_ |= 0x00000020;
    unsupportedTask_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearUnsupportedTask() {
    bitField0_ = (bitField0_ & ~0x00000020);
    unsupportedTask_ = -2147483644;
    onChanged();
    return this;
  }

  public boolean hasRefused() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public int getRefused() {
    return refused_;
  }

  public RecipeTask$TaskSubState$Builder setRefused(int value) {
    bitField0_ |= 0x00000040;
    refused_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearRefused() {
    bitField0_ = (bitField0_ & ~0x00000040);
    refused_ = -2147483643;
    onChanged();
    return this;
  }

  public boolean hasUnable() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public int getUnable() {
    return unable_;
  }

  public RecipeTask$TaskSubState$Builder setUnable(int value) {
    bitField0_ |= 0x00000080;
    unable_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearUnable() {
    bitField0_ = (bitField0_ & ~0x00000080);
    unable_ = -2147483642;
    onChanged();
    return this;
  }

  public boolean hasCancelled() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public int getCancelled() {
    return cancelled_;
  }

  public RecipeTask$TaskSubState$Builder setCancelled(int value) {
    // The last field uses bit 0x100, the ninth bit, so all nine presence bits fit in the single
    // int bitField0_.
    bitField0_ |= 0x00000100;
    cancelled_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$TaskSubState$Builder clearCancelled() {
    bitField0_ = (bitField0_ & ~0x00000100);
    // As with the other clear methods, the bit and value are reset together, so buildPartial
    // copies both in their fresh-builder state.
    cancelled_ = -2147483641;
    onChanged();
    return this;
  }
}

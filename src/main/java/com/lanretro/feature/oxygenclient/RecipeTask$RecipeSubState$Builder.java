/*
 * Collects twelve int fields of a RecipeTask$RecipeSubState message, each with its own presence
 * bit, and builds the message from them. Values come from the setters, from mergeFrom of another
 * RecipeSubState, or from a CodedInputStream read by RecipeTask$RecipeSubState.PARSER.
 * buildPartial copies every value and the presence bits, unchanged, onto a new message. Apart from
 * the values, bitField0_ is the only state. has* methods read only that state, so an explicitly
 * set value equal to its default still counts as present. The builder's isInitialized accepts any
 * state.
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
 * Builder of RecipeTask$RecipeSubState. Builder presence bits follow the field order (0x1 success, 0x2 genericFailure, 0x4 invalidRecipeData, 0x8 invalidTaskData, 0x10 deviceLacksSupport, 0x20 unsupportedRecipe, 0x40 refused, 0x80 unable, 0x100 cancelled, 0x200 unknownFormat, 0x400 deserializationError, 0x800 expired);
 * buildPartial copies them onto the message unchanged.
 */
public final class RecipeTask$RecipeSubState$Builder
    extends GeneratedMessage.Builder<RecipeTask$RecipeSubState$Builder> {
  /**
   * Holds one presence bit per field in declaration order, from 0x1 for success up to 0x800 for
   * expired; no code here sets a higher bit.
   */
  private int bitField0_;
  private int success_ = 0;
  /**
   * Defaults differ per field. clear() and each clear* method restore exactly these initializer
   * values, so changing one default means changing it in all three places.
   */
  private int genericFailure_ = -2147483648;
  private int invalidRecipeData_ = -2147483647;
  private int invalidTaskData_ = -2147483646;
  private int deviceLacksSupport_ = -2147483645;
  private int unsupportedRecipe_ = -2147483644;
  private int refused_ = -2147483643;
  private int unable_ = -2147483642;
  private int cancelled_ = -2147483641;
  private int unknownFormat_ = -2147483638;
  private int deserializationError_ = -2147483637;
  private int expired_ = -2147483632;

  private RecipeTask$RecipeSubState$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$RecipeSubState$Builder(Object parent) {
    this();
  }

  static RecipeTask$RecipeSubState$Builder create() {
    return new RecipeTask$RecipeSubState$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$RecipeSubState.class, RecipeTask$RecipeSubState$Builder.class);
  }

  /**
   * Restores each initializer value and drops every presence bit; these ints and bits are all the
   * state this builder keeps.
   */
  public RecipeTask$RecipeSubState$Builder clear() {
    super.clear();
    success_ = 0;
    genericFailure_ = -2147483648;
    invalidRecipeData_ = -2147483647;
    invalidTaskData_ = -2147483646;
    deviceLacksSupport_ = -2147483645;
    unsupportedRecipe_ = -2147483644;
    refused_ = -2147483643;
    unable_ = -2147483642;
    cancelled_ = -2147483641;
    unknownFormat_ = -2147483638;
    deserializationError_ = -2147483637;
    expired_ = -2147483632;
    bitField0_ = 0;
    return this;
  }

  /**
   * Builds an unchecked message and merges it into a fresh builder; every field is an int, so the
   * copy's values are independent of this builder's.
   */
  public RecipeTask$RecipeSubState$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_RecipeSubState_descriptor;
  }

  public RecipeTask$RecipeSubState getDefaultInstanceForType() {
    return RecipeTask$RecipeSubState.getDefaultInstance();
  }

  /**
   * Returns buildPartial's message after the message's own initialization check, throwing the base
   * class's uninitialized-message exception if that check fails.
   */
  public RecipeTask$RecipeSubState build() {
    RecipeTask$RecipeSubState result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RecipeTask$RecipeSubState buildPartial() {
    RecipeTask$RecipeSubState result = new RecipeTask$RecipeSubState(this);
    // Each presence bit is carried over at the same position. Each value is copied even when
    // unset, so an absent field's message value is its default.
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
    result.invalidRecipeData_ = invalidRecipeData_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.invalidTaskData_ = invalidTaskData_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.deviceLacksSupport_ = deviceLacksSupport_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.unsupportedRecipe_ = unsupportedRecipe_;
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
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.unknownFormat_ = unknownFormat_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.deserializationError_ = deserializationError_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.expired_ = expired_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A RecipeSubState takes the typed path below; any other message goes to the base class's
   * descriptor-driven merge.
   */
  public RecipeTask$RecipeSubState$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$RecipeSubState) {
      return mergeFrom((RecipeTask$RecipeSubState) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecipeTask$RecipeSubState$Builder mergeFrom(RecipeTask$RecipeSubState other) {
    // Merging the default instance would change nothing, so it returns at once.
    if (other == RecipeTask$RecipeSubState.getDefaultInstance()) return this;
    // Goes through the public setters, so each field present in other sets its bit and overwrites
    // the value here, while absent fields keep this builder's value. Example: this has refused set
    // to 3 and other has only expired set to 5; afterwards both bits are set, refused is 3 and
    // expired is 5.
    if (other.hasSuccess()) {
      setSuccess(other.getSuccess());
    }
    if (other.hasGenericFailure()) {
      setGenericFailure(other.getGenericFailure());
    }
    if (other.hasInvalidRecipeData()) {
      setInvalidRecipeData(other.getInvalidRecipeData());
    }
    if (other.hasInvalidTaskData()) {
      setInvalidTaskData(other.getInvalidTaskData());
    }
    if (other.hasDeviceLacksSupport()) {
      setDeviceLacksSupport(other.getDeviceLacksSupport());
    }
    if (other.hasUnsupportedRecipe()) {
      setUnsupportedRecipe(other.getUnsupportedRecipe());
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
    if (other.hasUnknownFormat()) {
      setUnknownFormat(other.getUnknownFormat());
    }
    if (other.hasDeserializationError()) {
      setDeserializationError(other.getDeserializationError());
    }
    if (other.hasExpired()) {
      setExpired(other.getExpired());
    }
    // Unknown fields from other are merged too, so data this schema does not name survives the
    // merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field is required here, so any mix of set and unset fields counts as complete for this
   * builder.
   */
  public final boolean isInitialized() {
    return true;
  }

  public RecipeTask$RecipeSubState$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error the partly read message from the exception is still merged in the finally
    // block before the exception leaves, so fields read before the error stay in this builder.
    RecipeTask$RecipeSubState parsedMessage = null;
    try {
      parsedMessage = RecipeTask$RecipeSubState.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$RecipeSubState) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Presence is kept apart from the value, so hasSuccess tells setSuccess(0) apart from never
   * setting it, although getSuccess returns 0 in both cases.
   */
  public boolean hasSuccess() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getSuccess() {
    return success_;
  }

  /**
   * Any int is accepted, including values equal to other fields' defaults; there is no range
   * check.
   */
  public RecipeTask$RecipeSubState$Builder setSuccess(int value) {
    bitField0_ |= 0x00000001;
    success_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearSuccess() {
    bitField0_ = (bitField0_ & ~0x00000001);
    success_ = 0;
    onChanged();
    return this;
  }

  public boolean hasGenericFailure() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * When unset this returns the initializer value, not 0, so hasGenericFailure is the only way to
   * tell whether the value was supplied.
   */
  public int getGenericFailure() {
    return genericFailure_;
  }

  public RecipeTask$RecipeSubState$Builder setGenericFailure(int value) {
    bitField0_ |= 0x00000002;
    genericFailure_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores the same value the initializer and clear() use; the three must stay equal.
   */
  public RecipeTask$RecipeSubState$Builder clearGenericFailure() {
    bitField0_ = (bitField0_ & ~0x00000002);
    genericFailure_ = -2147483648;
    onChanged();
    return this;
  }

  public boolean hasInvalidRecipeData() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getInvalidRecipeData() {
    return invalidRecipeData_;
  }

  public RecipeTask$RecipeSubState$Builder setInvalidRecipeData(int value) {
    bitField0_ |= 0x00000004;
    invalidRecipeData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearInvalidRecipeData() {
    bitField0_ = (bitField0_ & ~0x00000004);
    invalidRecipeData_ = -2147483647;
    onChanged();
    return this;
  }

  public boolean hasInvalidTaskData() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getInvalidTaskData() {
    return invalidTaskData_;
  }

  public RecipeTask$RecipeSubState$Builder setInvalidTaskData(int value) {
    bitField0_ |= 0x00000008;
    invalidTaskData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearInvalidTaskData() {
    bitField0_ = (bitField0_ & ~0x00000008);
    invalidTaskData_ = -2147483646;
    onChanged();
    return this;
  }

  /**
   * Like every has* method here, this tests only its own bit, so any number of fields may be
   * present at once; nothing in this builder limits that.
   */
  public boolean hasDeviceLacksSupport() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public int getDeviceLacksSupport() {
    return deviceLacksSupport_;
  }

  public RecipeTask$RecipeSubState$Builder setDeviceLacksSupport(int value) {
    bitField0_ |= 0x00000010;
    deviceLacksSupport_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearDeviceLacksSupport() {
    bitField0_ = (bitField0_ & ~0x00000010);
    deviceLacksSupport_ = -2147483645;
    onChanged();
    return this;
  }

  public boolean hasUnsupportedRecipe() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public int getUnsupportedRecipe() {
    return unsupportedRecipe_;
  }

  public RecipeTask$RecipeSubState$Builder setUnsupportedRecipe(int value) {
    bitField0_ |= 0x00000020;
    unsupportedRecipe_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearUnsupportedRecipe() {
    bitField0_ = (bitField0_ & ~0x00000020);
    unsupportedRecipe_ = -2147483644;
    onChanged();
    return this;
  }

  public boolean hasRefused() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public int getRefused() {
    return refused_;
  }

  /**
   * Overwrites any earlier value; a later mergeFrom of a message with refused present overwrites
   * it again.
   */
  public RecipeTask$RecipeSubState$Builder setRefused(int value) {
    bitField0_ |= 0x00000040;
    refused_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearRefused() {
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

  public RecipeTask$RecipeSubState$Builder setUnable(int value) {
    bitField0_ |= 0x00000080;
    unable_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearUnable() {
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

  /**
   * The write is followed by onChanged, as in every setter and clear* method here, so the base
   * builder sees changes made this way as well as through mergeFrom.
   */
  public RecipeTask$RecipeSubState$Builder setCancelled(int value) {
    bitField0_ |= 0x00000100;
    cancelled_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearCancelled() {
    bitField0_ = (bitField0_ & ~0x00000100);
    cancelled_ = -2147483641;
    onChanged();
    return this;
  }

  public boolean hasUnknownFormat() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public int getUnknownFormat() {
    return unknownFormat_;
  }

  public RecipeTask$RecipeSubState$Builder setUnknownFormat(int value) {
    bitField0_ |= 0x00000200;
    unknownFormat_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearUnknownFormat() {
    bitField0_ = (bitField0_ & ~0x00000200);
    unknownFormat_ = -2147483638;
    onChanged();
    return this;
  }

  public boolean hasDeserializationError() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  /**
   * Returns the stored value whether or not the bit is set; an unset field gives its initializer
   * value.
   */
  public int getDeserializationError() {
    return deserializationError_;
  }

  public RecipeTask$RecipeSubState$Builder setDeserializationError(int value) {
    bitField0_ |= 0x00000400;
    deserializationError_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$RecipeSubState$Builder clearDeserializationError() {
    bitField0_ = (bitField0_ & ~0x00000400);
    deserializationError_ = -2147483637;
    onChanged();
    return this;
  }

  public boolean hasExpired() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public int getExpired() {
    return expired_;
  }

  /**
   * Its bit, 0x800, is the highest in use; buildPartial copies the bits one at a time up to this
   * one.
   */
  public RecipeTask$RecipeSubState$Builder setExpired(int value) {
    bitField0_ |= 0x00000800;
    expired_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores the initializer value, matching clear().
   */
  public RecipeTask$RecipeSubState$Builder clearExpired() {
    bitField0_ = (bitField0_ & ~0x00000800);
    expired_ = -2147483632;
    onChanged();
    return this;
  }
}

/*
 * Builder for the RecipeTask$Constants message, whose one string field recipeClassId is tracked by
 * presence bit 0x1 in bitField0_. Setters and merges set the bit along with the value, clears drop
 * it and restore the default string, and buildPartial passes both to a new message; stream input
 * is parsed by RecipeTask$Constants.PARSER and then merged in.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of RecipeTask$Constants. Builder presence bits follow the field order (0x1 recipeClassId);
 * buildPartial copies them onto the message unchanged.
 */
public final class RecipeTask$Constants$Builder
    extends GeneratedMessage.Builder<RecipeTask$Constants$Builder> {
  private int bitField0_;
  /**
   * Holds either a String or a ByteString taken from a parsed message; getRecipeClassId converts
   * the latter once.
   */
  private Object recipeClassId_ = "477a29bd-e194-4b5f-96bc-3bec3b8e66a4";

  private RecipeTask$Constants$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$Constants$Builder(Object parent) {
    this();
  }

  static RecipeTask$Constants$Builder create() {
    return new RecipeTask$Constants$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$Constants.class, RecipeTask$Constants$Builder.class);
  }

  public RecipeTask$Constants$Builder clear() {
    super.clear();
    // Resets to the same default as the field initializer, so a cleared builder matches a new one.
    recipeClassId_ = "477a29bd-e194-4b5f-96bc-3bec3b8e66a4";
    bitField0_ = 0;
    return this;
  }

  public RecipeTask$Constants$Builder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so an unset id
    // stays at the default.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Constants_descriptor;
  }

  public RecipeTask$Constants getDefaultInstanceForType() {
    return RecipeTask$Constants.getDefaultInstance();
  }

  public RecipeTask$Constants build() {
    RecipeTask$Constants result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RecipeTask$Constants buildPartial() {
    RecipeTask$Constants result = new RecipeTask$Constants(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only the presence bit is carried over; whenever the bit is clear here, the value copied
    // below is the default string.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.recipeClassId_ = recipeClassId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RecipeTask$Constants$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$Constants) {
      return mergeFrom((RecipeTask$Constants) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecipeTask$Constants$Builder mergeFrom(RecipeTask$Constants other) {
    // The shared default instance has nothing set, so merging it is skipped by an identity check.
    if (other == RecipeTask$Constants.getDefaultInstance()) return this;
    // An unset field in other never overwrites this builder's value.
    if (other.hasRecipeClassId()) {
      bitField0_ |= 0x00000001;
      recipeClassId_ = other.recipeClassId_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RecipeTask$Constants$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecipeTask$Constants parsedMessage = null;
    try {
      parsedMessage = RecipeTask$Constants.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keeps what was read before the error: the finally block merges the unfinished message, if
      // any, while the exception still propagates.
      parsedMessage = (RecipeTask$Constants) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasRecipeClassId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getRecipeClassId() {
    // After a merge the value may be a ByteString; it is decoded as UTF-8 once and the String is
    // cached back into the field.
    Object ref = recipeClassId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      recipeClassId_ = s;
      return s;
    }
    return (String) ref;
  }

  public RecipeTask$Constants$Builder setRecipeClassId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    recipeClassId_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Constants$Builder clearRecipeClassId() {
    // Drops only bit 0x1, e.g. bitField0_ 0x1 becomes 0x0, so hasRecipeClassId reports false until
    // the next set or merge.
    bitField0_ = (bitField0_ & ~0x00000001);
    recipeClassId_ = "477a29bd-e194-4b5f-96bc-3bec3b8e66a4";
    onChanged();
    return this;
  }
}

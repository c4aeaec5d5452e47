/*
 * Collects a name string and a RecipeTask$ProtoUnion value and builds a
 * RecipeTask$NamedProtoUnionTuple from them. Bit 0x1 of bitField0_ marks the name as set and bit
 * 0x2 the value, and buildPartial copies both bits and both fields onto the message. The value
 * lives in value_ or, once getValueBuilder has been called, in valueBuilder_. Every read and every
 * build checks valueBuilder_ first. The name may be held as a ByteString copied raw from another
 * message, and getName converts it to a String on its first read.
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
 * Builder of RecipeTask$NamedProtoUnionTuple. Builder presence bits follow the field order (0x1 name, 0x2 value);
 * buildPartial copies them onto the message unchanged.
 */
public final class RecipeTask$NamedProtoUnionTuple$Builder
    extends GeneratedMessage.Builder<RecipeTask$NamedProtoUnionTuple$Builder> {
  /**
   * Bit 0x1 is the name's presence and bit 0x2 the value's; isInitialized needs both bits set.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString. getName decodes the ByteString as UTF-8 and caches the
   * resulting String in place.
   */
  private Object name_ = "";
  /**
   * Ignored while valueBuilder_ is non-null. setValue and clearValue null that builder, which
   * makes this field the source again.
   */
  private RecipeTask$ProtoUnion value_ = RecipeTask$ProtoUnion.getDefaultInstance();
  /**
   * Set once getValueBuilder() hands out a builder; from then on the value is read from it.
   */
  private RecipeTask$ProtoUnion$Builder valueBuilder_;

  private RecipeTask$NamedProtoUnionTuple$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$NamedProtoUnionTuple$Builder(Object parent) {
    this();
  }

  static RecipeTask$NamedProtoUnionTuple$Builder create() {
    return new RecipeTask$NamedProtoUnionTuple$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$NamedProtoUnionTuple.class, RecipeTask$NamedProtoUnionTuple$Builder.class);
  }

  /**
   * Also drops any nested value builder handed out earlier. That builder stays usable by whoever
   * holds it, but its changes no longer affect this one.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder clear() {
    super.clear();
    name_ = "";
    value_ = RecipeTask$ProtoUnion.getDefaultInstance();
    valueBuilder_ = null;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through a partial build merged into a fresh builder, so a live nested value builder is
   * captured as a message rather than shared.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor;
  }

  public RecipeTask$NamedProtoUnionTuple getDefaultInstanceForType() {
    return RecipeTask$NamedProtoUnionTuple.getDefaultInstance();
  }

  public RecipeTask$NamedProtoUnionTuple build() {
    RecipeTask$NamedProtoUnionTuple result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies the name and the presence bits as they are, even when unset, so a partial result may
   * hold the empty default name with its bit clear. With a nested builder, the value is that
   * builder's partial build at this moment, so later edits through it do not change this result.
   */
  public RecipeTask$NamedProtoUnionTuple buildPartial() {
    RecipeTask$NamedProtoUnionTuple result = new RecipeTask$NamedProtoUnionTuple(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (valueBuilder_ == null) {
      result.value_ = value_;
    } else {
      result.value_ = valueBuilder_.buildPartial();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RecipeTask$NamedProtoUnionTuple$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$NamedProtoUnionTuple) {
      return mergeFrom((RecipeTask$NamedProtoUnionTuple) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Overwrites the name only when other has one. The value is merged field by field through
   * mergeValue, so fields set only on this side survive.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder mergeFrom(RecipeTask$NamedProtoUnionTuple other) {
    if (other == RecipeTask$NamedProtoUnionTuple.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      // Copies the raw field, which may be a ByteString, so no UTF-8 decoding happens until
      // getName.
      name_ = other.name_;
      onChanged();
    }
    if (other.hasValue()) {
      mergeValue(other.getValue());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Requires the name and the value to be present and the value to report itself initialized.
   */
  public final boolean isInitialized() {
    if (!hasName()) {
      return false;
    }
    if (!hasValue()) {
      return false;
    }
    if (!getValue().isInitialized()) {
      return false;
    }
    return true;
  }

  /**
   * On a parse error, the partly decoded message from the exception is merged in the finally
   * block, then the exception is rethrown.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecipeTask$NamedProtoUnionTuple parsedMessage = null;
    try {
      parsedMessage = RecipeTask$NamedProtoUnionTuple.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$NamedProtoUnionTuple) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Decodes a ByteString once and stores the String back into name_, so later calls return the
   * cached String.
   */
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public RecipeTask$NamedProtoUnionTuple$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  /**
   * Resets to the empty string and clears bit 0x1, so hasName then reports false.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * With a live nested builder, returns a fresh partial build on each call, so repeated calls give
   * separate snapshots.
   */
  public RecipeTask$ProtoUnion getValue() {
    if (valueBuilder_ == null) {
      return value_;
    } else {
      return valueBuilder_.buildPartial();
    }
  }

  /**
   * Replaces the value outright and detaches any nested builder, so edits made through a builder
   * from getValueBuilder no longer reach this tuple.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder setValue(RecipeTask$ProtoUnion value) {
    if (value == null) {
      throw new NullPointerException();
    }
    value_ = value;
    valueBuilder_ = null;
    bitField0_ |= 0x00000002;
    onChanged();
    return this;
  }

  /**
   * Takes one of three paths. A live nested builder absorbs value directly. A value that is
   * already present and is not the default instance is merged field by field into a new message.
   * Otherwise value replaces value_ by reference. For example, if value_ has type and doubleData
   * 1.5 set and value has only int32Data 7, the result keeps type and 1.5 and adds 7. The presence
   * bit is set on every path.
   */
  public RecipeTask$NamedProtoUnionTuple$Builder mergeValue(RecipeTask$ProtoUnion value) {
    if (valueBuilder_ != null) {
      valueBuilder_.mergeFrom(value);
    } else if (((bitField0_ & 0x00000002) == 0x00000002) &&
        value_ != RecipeTask$ProtoUnion.getDefaultInstance()) {
      value_ = RecipeTask$ProtoUnion.newBuilder(value_).mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
    bitField0_ |= 0x00000002;
    onChanged();
    return this;
  }

  public RecipeTask$NamedProtoUnionTuple$Builder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000002);
    value_ = RecipeTask$ProtoUnion.getDefaultInstance();
    valueBuilder_ = null;
    onChanged();
    return this;
  }

  /**
   * Marks the value present before returning, since edits through the returned builder are read
   * back by getValue and buildPartial. The nested builder starts from the current value_ and is
   * created only once; later calls return the same instance.
   */
  public RecipeTask$ProtoUnion$Builder getValueBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    if (valueBuilder_ == null) {
      valueBuilder_ = RecipeTask$ProtoUnion.newBuilder(value_);
    }
    return valueBuilder_;
  }
}

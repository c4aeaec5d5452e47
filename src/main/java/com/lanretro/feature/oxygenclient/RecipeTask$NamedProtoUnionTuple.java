/*
 * Pairs a string name (field 1) with a RecipeTask$ProtoUnion value (field 2) and converts the pair
 * to and from protocol buffer wire format. bitField0_ tracks which fields were actually present,
 * and only those fields are counted by getSerializedSize and emitted by writeTo. The name is
 * stored either as a String or as raw bytes, and it switches form lazily depending on which getter
 * is called. isInitialized requires both fields to be present and the value to pass its own check,
 * and it caches that verdict along with the serialized size.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class RecipeTask$NamedProtoUnionTuple extends GeneratedMessage
    implements RecipeTask$NamedProtoUnionTupleOrBuilder {
  // Use RecipeTask$NamedProtoUnionTuple.newBuilder() to construct.
  RecipeTask$NamedProtoUnionTuple(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields gathered by the builder survive into the message and are written back out by
    // writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  private RecipeTask$NamedProtoUnionTuple(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final RecipeTask$NamedProtoUnionTuple defaultInstance;
  public static RecipeTask$NamedProtoUnionTuple getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final RecipeTask$NamedProtoUnionTuple getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  RecipeTask$NamedProtoUnionTuple(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets the defaults first: an empty-string name and the default ProtoUnion, while bitField0_
    // stays 0, so neither field counts as present until its tag is read.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // The name is kept as raw bytes, and UTF-8 decoding waits until getName is called; a
            // repeated field 1 overwrites the earlier name.
            name_ = input.readBytes();
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type ((2 << 3) | 2 = 18).
          case 18: {
            RecipeTask$ProtoUnion$Builder subBuilder = null;
            // If a value has already been read, the new one is merged onto it instead of replacing
            // it, so two occurrences of field 2 combine field by field.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = value_.toBuilder();
            }
            value_ = input.readMessage(RecipeTask$ProtoUnion.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(value_);
              value_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed tuple so a caller can inspect whatever was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionTuple_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$NamedProtoUnionTuple.class, RecipeTask$NamedProtoUnionTuple$Builder.class);
  }

  public static Parser<RecipeTask$NamedProtoUnionTuple> PARSER = new NamedProtoUnionTupleParser();

  @Override
  public final Parser<RecipeTask$NamedProtoUnionTuple> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks the name as present and bit 0x2 marks the value; the defaults set by initFields
   * never set these bits.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; each getter converts the value and caches it in the
   * form that getter returns.
   */
  Object name_;
  @Override
  public final boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public final String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Only valid UTF-8 is cached as a String; malformed bytes stay raw, so getNameBytes still
      // returns them unchanged, while getName returns a freshly decoded copy with replacement
      // characters each time.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  @Override
  public final com.google.protobuf.ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded form; a later getName call decodes it and switches back to a String.
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  RecipeTask$ProtoUnion value_;
  @Override
  public final boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public final RecipeTask$ProtoUnion getValue() {
    // When field 2 was never read, this returns the default ProtoUnion rather than null, so use
    // hasValue to tell the two cases apart.
    return value_;
  }
  @Override
  public final RecipeTask$ProtoUnionOrBuilder getValueOrBuilder() {
    return value_;
  }

  private void initFields() {
    name_ = "";
    value_ = RecipeTask$ProtoUnion.getDefaultInstance();
  }
  /**
   * -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both fields act as required: a missing name or value fails before the value's own contents
    // are checked.
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getValue().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches sizes first, so writeMessage can take value_'s length prefix from its
    // memoized size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, value_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: a tuple with only the name "ab" gives 1 tag byte + 1 length byte + 2 data bytes =
    // 4.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, value_);
    }
    // Unknown fields kept from parsing or from the builder add to the total, matching what writeTo
    // emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionTuple parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static RecipeTask$NamedProtoUnionTuple parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static RecipeTask$NamedProtoUnionTuple parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static RecipeTask$NamedProtoUnionTuple$Builder newBuilder() { return RecipeTask$NamedProtoUnionTuple$Builder.create(); }
  @Override
  public final RecipeTask$NamedProtoUnionTuple$Builder newBuilderForType() { return newBuilder(); }
  public static RecipeTask$NamedProtoUnionTuple$Builder newBuilder(RecipeTask$NamedProtoUnionTuple prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final RecipeTask$NamedProtoUnionTuple$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final RecipeTask$NamedProtoUnionTuple$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RecipeTask$NamedProtoUnionTuple$Builder builder = new RecipeTask$NamedProtoUnionTuple$Builder(parent);
    return builder;
  }
  static {
    // The default instance leaves bitField0_ at 0, so hasName and hasValue are both false, while
    // getName returns "" and getValue returns the default ProtoUnion.
    defaultInstance = new RecipeTask$NamedProtoUnionTuple(true);
    defaultInstance.initFields();
  }

}

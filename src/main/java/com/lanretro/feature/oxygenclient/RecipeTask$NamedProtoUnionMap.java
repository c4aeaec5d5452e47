/*
 * Holds an ordered, repeated list of RecipeTask$NamedProtoUnionTuple messages as protocol buffer
 * field 1 and converts it to and from the wire format. Bytes enter through the static parseFrom
 * and parseDelimitedFrom overloads, which hand off to PARSER; the parsing constructor then fills a
 * read-only list and keeps any unrecognized fields. Output goes through getSerializedSize, which
 * caches the byte count, and then writeTo. Instances do not change once built, and edits go
 * through RecipeTask$NamedProtoUnionMap$Builder from newBuilder or toBuilder. isInitialized and
 * getSerializedSize both memoize their answers, which holds only because no field changes after
 * construction.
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

import java.util.List;

public final class RecipeTask$NamedProtoUnionMap extends GeneratedMessage
    implements RecipeTask$NamedProtoUnionMapOrBuilder {
  // Use RecipeTask$NamedProtoUnionMap.newBuilder() to construct.
  RecipeTask$NamedProtoUnionMap(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields collected by the builder are kept, so writeTo emits them again unchanged.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static block calls this, to make the default instance; the flag is ignored, and the
   * fields are filled by a separate initFields call.
   */
  private RecipeTask$NamedProtoUnionMap(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final RecipeTask$NamedProtoUnionMap defaultInstance;
  public static RecipeTask$NamedProtoUnionMap getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final RecipeTask$NamedProtoUnionMap getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  RecipeTask$NamedProtoUnionMap(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the shared empty list, so a stream with no field-1 entries yields zero tuples.
    initFields();
    // Bit 0x1 records whether the shared empty list has been swapped for a private ArrayList; the
    // first tuple allocates that list and later tuples append to it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag packs the field number and wire type as (field << 3) | type; tag 0 means the
        // input has ended.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are stored in unknownFields; a false result means an end-group
            // tag, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2 = 10); each
          // occurrence adds one tuple, in wire order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              namedProtoUnionTuples_ = new java.util.ArrayList<RecipeTask$NamedProtoUnionTuple>();
              mutable_bitField0_ |= 0x00000001;
            }
            namedProtoUnionTuples_.add(input.readMessage(RecipeTask$NamedProtoUnionTuple.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so a caller can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on failure as well as success, so even a partial message exposes a read-only
      // list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        namedProtoUnionTuples_ = java.util.Collections.unmodifiableList(namedProtoUnionTuples_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$NamedProtoUnionMap.class, RecipeTask$NamedProtoUnionMap$Builder.class);
  }

  public static Parser<RecipeTask$NamedProtoUnionMap> PARSER = new NamedProtoUnionMapParser();

  @Override
  public final Parser<RecipeTask$NamedProtoUnionMap> getParserForType() {
    return PARSER;
  }

  public static final int NAMEDPROTOUNIONTUPLES_FIELD_NUMBER = 1;
  /**
   * The getters return this list directly without copying, so the message view and the OrBuilder
   * view share one list object.
   */
  List<RecipeTask$NamedProtoUnionTuple> namedProtoUnionTuples_;
  @Override
  public final List<RecipeTask$NamedProtoUnionTuple> getNamedProtoUnionTuplesList() {
    return namedProtoUnionTuples_;
  }
  @Override
  public final List<? extends RecipeTask$NamedProtoUnionTupleOrBuilder>
      getNamedProtoUnionTuplesOrBuilderList() {
    return namedProtoUnionTuples_;
  }
  @Override
  public final int getNamedProtoUnionTuplesCount() {
    return namedProtoUnionTuples_.size();
  }
  @Override
  public final RecipeTask$NamedProtoUnionTuple getNamedProtoUnionTuples(int index) {
    return namedProtoUnionTuples_.get(index);
  }
  @Override
  public final RecipeTask$NamedProtoUnionTupleOrBuilder getNamedProtoUnionTuplesOrBuilder(
      int index) {
    return namedProtoUnionTuples_.get(index);
  }

  private void initFields() {
    namedProtoUnionTuples_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // An empty list passes; a single tuple that fails its own check fails the whole map.
    for (int i = 0; i < getNamedProtoUnionTuplesCount(); i++) {
      if (!getNamedProtoUnionTuples(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Sizes are computed and cached through the whole tree first, so writeMessage can take each
    // tuple's length prefix from its memoized size.
    getSerializedSize();
    for (int i = 0; i < namedProtoUnionTuples_.size(); i++) {
      output.writeMessage(1, namedProtoUnionTuples_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Stays -1 until the first call, then holds the total byte count.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: one tuple whose own size is 4 adds 1 tag byte + 1 length byte + 4 = 6.
    for (int i = 0; i < namedProtoUnionTuples_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, namedProtoUnionTuples_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the replacement object that the superclass builds.
   */
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static RecipeTask$NamedProtoUnionMap parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionMap parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static RecipeTask$NamedProtoUnionMap parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static RecipeTask$NamedProtoUnionMap parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Each builder starts empty; the prototype overload then merges that message's fields into it.
   */
  public static RecipeTask$NamedProtoUnionMap$Builder newBuilder() { return RecipeTask$NamedProtoUnionMap$Builder.create(); }
  @Override
  public final RecipeTask$NamedProtoUnionMap$Builder newBuilderForType() { return newBuilder(); }
  public static RecipeTask$NamedProtoUnionMap$Builder newBuilder(RecipeTask$NamedProtoUnionMap prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final RecipeTask$NamedProtoUnionMap$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder linked to the given parent, so edits can be reported to the enclosing
   * builder.
   */
  @Override
  protected final RecipeTask$NamedProtoUnionMap$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RecipeTask$NamedProtoUnionMap$Builder builder = new RecipeTask$NamedProtoUnionMap$Builder(parent);
    return builder;
  }
  static {
    // The default instance skips the parsing path and gets its empty list from initFields, so
    // getDefaultInstance has zero tuples.
    defaultInstance = new RecipeTask$NamedProtoUnionMap(true);
    defaultInstance.initFields();
  }

}

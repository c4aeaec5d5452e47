/*
 * Holds an immutable protobuf message whose only declared field is a repeated list of
 * InvalidNodeList messages under field number 1, plus any unknown fields kept from parsing.
 * Instances come either from a builder, whose unknown fields are copied in, or from the streaming
 * constructor, which reads tags until end of input and collects each field-1 entry. All the static
 * parseFrom and parseDelimitedFrom methods delegate to PARSER. Serialization writes each list
 * entry as field 1, followed by the unknown fields. Both the serialized size and the
 * initialization check are cached after their first call, so they assume the message does not
 * change once built.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataStoreV2$InvalidMultiEntityNodeList extends
    GeneratedMessage
    implements DataStoreV2$InvalidMultiEntityNodeListOrBuilder {
  // Use DataStoreV2$InvalidMultiEntityNodeList.newBuilder() to construct.
  DataStoreV2$InvalidMultiEntityNodeList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static initializer builds the default instance with this constructor and then calls
   * initFields, so that instance starts with an empty list and no unknown fields.
   */
  private DataStoreV2$InvalidMultiEntityNodeList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DataStoreV2$InvalidMultiEntityNodeList defaultInstance;
  public static DataStoreV2$InvalidMultiEntityNodeList getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public DataStoreV2$InvalidMultiEntityNodeList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  DataStoreV2$InvalidMultiEntityNodeList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts nodeLists_ as the shared empty list, so a message with no field-1 entries returns an
    // empty list rather than null.
    initFields();
    // Bit 0 records whether nodeLists_ has been replaced by a fresh ArrayList; the finally block
    // reads it to decide whether the list needs wrapping.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the loop.
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is stored in the unknown-field set; parseUnknownField returns false on
            // an end-group tag, which also stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited embedded
          // message. The first such entry swaps the immutable empty list for an ArrayList, and
          // later entries append to it, so repeated occurrences collect in input order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              nodeLists_ = new ArrayList<DataStoreV2$InvalidNodeList>();
              mutable_bitField0_ |= 0x00000001;
            }
            nodeLists_.add(input.readMessage(DataStoreV2$InvalidNodeList.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets a caller see what was parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so that callers only ever need to handle
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on every exit path, including failures, so the list is frozen and the unknown fields
      // are recorded either way. The wrap only happens if entries were added, because the initial
      // empty list is already immutable.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        nodeLists_ = Collections.unmodifiableList(nodeLists_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return com.lanretro.oxygen.datastore.v2.messages.DataStoreV2.InvalidMultiEntityNodeListDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.lanretro.oxygen.datastore.v2.messages.DataStoreV2.InvalidMultiEntityNodeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$InvalidMultiEntityNodeList.class, DataStoreV2$InvalidMultiEntityNodeList$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
   */
  public static Parser<DataStoreV2$InvalidMultiEntityNodeList> PARSER =
      new InvalidMultiEntityNodeListParser();

  @Override
  public Parser<DataStoreV2$InvalidMultiEntityNodeList> getParserForType() {
    return PARSER;
  }

  public static final int NODELISTS_FIELD_NUMBER = 1;
  /**
   * The getters below hand out this list itself, not a copy.
   */
  List<DataStoreV2$InvalidNodeList> nodeLists_;
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  public List<DataStoreV2$InvalidNodeList> getNodeListsList() {
    return nodeLists_;
  }
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  public List<? extends DataStoreV2$InvalidNodeListOrBuilder>
      getNodeListsOrBuilderList() {
    return nodeLists_;
  }
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  public int getNodeListsCount() {
    return nodeLists_.size();
  }
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  public DataStoreV2$InvalidNodeList getNodeLists(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, as List.get does.
    return nodeLists_.get(index);
  }
  /**
   * <code>repeated InvalidNodeList nodeLists = 1;</code>
   */
  public DataStoreV2$InvalidNodeListOrBuilder getNodeListsOrBuilder(
      int index) {
    return nodeLists_.get(index);
  }

  private void initFields() {
    nodeLists_ = Collections.emptyList();
  }
  /**
   * Three-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only the nested entries are checked, and the first uninitialized one decides the result; an
    // empty list yields true.
    for (int i = 0; i < getNodeListsCount(); i++) {
      if (!getNodeLists(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size caches first; each writeMessage writes a length prefix for its nested
    // message, and this way those lengths are already cached instead of being recomputed.
    getSerializedSize();
    for (int i = 0; i < nodeLists_.size(); i++) {
      output.writeMessage(1, nodeLists_.get(i));
    }
    // Unknown fields are written after all field-1 entries, so they survive a parse-and-write
    // round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; nothing resets this cache, so it is only valid while the message
   * stays unchanged.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < nodeLists_.size(); i++) {
      // Each entry costs a one-byte tag, a varint length prefix and its body; for example, a
      // nested entry of 5 bytes adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, nodeLists_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Defers to GeneratedMessage, which writes a serialized-bytes form in place of this object
    // during Java serialization.
    return super.writeReplace();
  }

  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the body, so several messages can be read one after
   * another from the same stream.
   */
  public static DataStoreV2$InvalidMultiEntityNodeList parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$InvalidMultiEntityNodeList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static DataStoreV2$InvalidMultiEntityNodeList$Builder newBuilder() { return DataStoreV2$InvalidMultiEntityNodeList$Builder.create(); }
  @Override
  public DataStoreV2$InvalidMultiEntityNodeList$Builder newBuilderForType() { return newBuilder(); }
  public static DataStoreV2$InvalidMultiEntityNodeList$Builder newBuilder(DataStoreV2$InvalidMultiEntityNodeList prototype) {
    // Copies the prototype's fields into a fresh builder; toBuilder uses this to start from the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public DataStoreV2$InvalidMultiEntityNodeList$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected DataStoreV2$InvalidMultiEntityNodeList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // The parent lets a builder that is nested inside an enclosing message's builder report its
    // changes upward.
    DataStoreV2$InvalidMultiEntityNodeList$Builder builder = new DataStoreV2$InvalidMultiEntityNodeList$Builder(parent);
    return builder;
  }

  static {
    // The default instance has an empty list and no unknown fields, and both getDefaultInstance
    // methods return it.
    defaultInstance = new DataStoreV2$InvalidMultiEntityNodeList(true);
    defaultInstance.initFields();
  }
}

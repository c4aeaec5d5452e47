/*
 * Defines an immutable protocol buffer message with two required fields, a string path (field 1)
 * and an unsigned 32-bit reason (field 3), plus any unrecognised fields read from the stream. Bits
 * in bitField0_ record which fields were actually present. Serialisation, size and completeness
 * checks consult those bits rather than the stored values. The path is held either as raw bytes or
 * as a String and is converted lazily in whichever direction a getter needs, with the converted
 * form cached. Size and completeness results are computed on first request and cached.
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

public final class DataStoreV2$InvalidNode extends
    GeneratedMessage
    implements DataStoreV2$InvalidNodeOrBuilder {

  // Use DataStoreV2$InvalidNode.newBuilder() to construct.
  DataStoreV2$InvalidNode(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initialiser. It leaves bitField0_ at zero, so the default instance
   * reports neither field as present.
   */
  private DataStoreV2$InvalidNode(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final DataStoreV2$InvalidNode defaultInstance;
  public static DataStoreV2$InvalidNode getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public DataStoreV2$InvalidNode getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 or until parseUnknownField returns false. Tag 10 is field 1 with the
   * length-delimited wire type, and tag 24 is field 3 as a varint (3 << 3 | 0). If a field occurs
   * twice, the later value overwrites the earlier one and its presence bit simply stays set.
   */
  DataStoreV2$InvalidNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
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
            // Stored as raw bytes without a UTF-8 check, so invalid text survives until getPath is
            // called and is rewritten byte for byte.
            path_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000002;
            // The unsigned value lands in a signed int: 4294967295 reads back from getReason as
            // -1, so code that needs the full range must widen it with Integer.toUnsignedLong.
            reason_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Hands the partly read message back with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the partial message carried by the exception still has
      // its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return com.lanretro.oxygen.datastore.v2.messages.DataStoreV2.InvalidNodeDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.lanretro.oxygen.datastore.v2.messages.DataStoreV2.InvalidNodeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$InvalidNode.class, DataStoreV2$InvalidNode$Builder.class);
  }

  public static Parser<DataStoreV2$InvalidNode> PARSER =
      new InvalidNodeParser();

  @Override
  public Parser<DataStoreV2$InvalidNode> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for path and 0x2 for reason.
   */
  int bitField0_;
  // required string path = 1;
  public static final int PATH_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getPath and getPathBytes each replace it with the form
   * they return.
   */
  Object path_;
  /**
   * <code>required string path = 1;</code>
   */
  public boolean hasPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string path = 1;</code>
   */
  public String getPath() {
    Object ref = path_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // Decoding always returns a String, but it is cached only when the bytes are valid UTF-8.
      // Malformed bytes therefore stay intact for getPathBytes and writeTo, and are decoded again
      // on each call.
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        path_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string path = 1;</code>
   */
  public com.google.protobuf.ByteString
      getPathBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      // Encodes the cached String once and keeps the bytes, so later writes and size computations
      // reuse them.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      path_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  // required uint32 reason = 3;
  public static final int REASON_FIELD_NUMBER = 3;
  int reason_;
  /**
   * <code>required uint32 reason = 3;</code>
   */
  public boolean hasReason() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required uint32 reason = 3;</code>
   */
  public int getReason() {
    return reason_;
  }

  /**
   * Gives unset fields their defaults without touching bitField0_. getPath then returns the empty
   * string and getReason returns 0, while hasPath and hasReason stay false.
   */
  private void initFields() {
    path_ = "";
    reason_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both required fields must have been present. The default instance, with no bits set,
    // therefore fails this check.
    if (!hasPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasReason()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    // Only fields whose presence bits are set are written. A field parsed with an empty or zero
    // value is still emitted, whereas an unset one is not.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(3, reason_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: path "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all. Reason 300
      // costs 1 tag byte and a 2-byte varint, 3 in all. The total is 7 plus the unknown fields.
      size += CodedOutputStream
        .computeBytesSize(1, getPathBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(3, reason_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static DataStoreV2$InvalidNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$InvalidNode parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$InvalidNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$InvalidNode parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$InvalidNode parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$InvalidNode parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static DataStoreV2$InvalidNode parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static DataStoreV2$InvalidNode parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static DataStoreV2$InvalidNode parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$InvalidNode parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static DataStoreV2$InvalidNode$Builder newBuilder() { return DataStoreV2$InvalidNode$Builder.create(); }
  @Override
  public DataStoreV2$InvalidNode$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype into a fresh builder; toBuilder passes this message, so the builder
   * starts from its values.
   */
  public static DataStoreV2$InvalidNode$Builder newBuilder(DataStoreV2$InvalidNode prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public DataStoreV2$InvalidNode$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected DataStoreV2$InvalidNode$Builder newBuilderForType(
      BuilderParent parent) {
    DataStoreV2$InvalidNode$Builder builder = new DataStoreV2$InvalidNode$Builder(parent);
    return builder;
  }

  static {
    // Builds the shared default with the no-init constructor, then sets path to the empty string
    // and reason to 0.
    defaultInstance = new DataStoreV2$InvalidNode(true);
    defaultInstance.initFields();
  }
}

/*
 * Holds one named, typed data-store value as an immutable protocol-buffer message: a name, a type
 * tag, separate slots for bool, string, 32- and 64-bit integer, timestamp, binary and stream
 * payloads, a repeated list of nested set entries, and an overwrite flag. Instances come either
 * from a builder or from the stream-parsing constructor. That constructor reads tagged fields
 * until end of input, records each optional field it sees as a bit in bitField0_, and keeps
 * anything it cannot map in an unknown-field set. Callers test presence with the hasX methods and
 * read values with the getX methods, which return the defaults from initFields when a field is
 * absent. Serialization walks the same presence bits in field-number order and caches the computed
 * size, and every static parseFrom overload delegates to PARSER.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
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

public final class DataStoreV2$Value extends GeneratedMessage
    implements DataStoreV2$ValueOrBuilder {
  // Use Value.newBuilder() to construct.
  DataStoreV2$Value(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Carries over any unrecognised fields the builder collected, so they are written back out by
    // writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer to create the default instance, whose fields are then
   * filled by initFields.
   */
  private DataStoreV2$Value(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty instance, with all presence bits clear and all fields at their initFields
   * defaults.
   */
  private static final DataStoreV2$Value defaultInstance;
  public static DataStoreV2$Value getDefaultInstance() {
    return defaultInstance;
  }

  public DataStoreV2$Value getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  DataStoreV2$Value(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults must be in place before reading, so fields absent from the input still return "",
    // 0, TID_NIL, an empty list, and so on.
    initFields();
    // Local flags recording which repeated-field lists have been replaced by a private ArrayList
    // during this parse; only bit 0x200 (data_set) is used here.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, so 10 is field 1 length-delimited and 16 is
        // field 2 varint; 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Keeps unrecognised tags in unknownFields; a false return, such as an end-group tag,
            // stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          case 16: {
            // An enum number with no DataTypeID (valueOf returns null) is kept as raw varint field
            // 2 in the unknown set and leaves hasType false, so isInitialized then reports false.
            int rawValue = input.readEnum();
            DataStoreV2$Value$DataTypeID value = DataStoreV2$Value$DataTypeID.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(2, rawValue);
            } else {
              bitField0_ |= 0x00000002;
              type_ = value;
            }
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            // data_bool is read as a full uint32, so any non-negative varint value is stored, not
            // just 0 or 1.
            dataBool_ = input.readUInt32();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            dataString_ = input.readBytes();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            dataUint32_ = input.readUInt32();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            // A uint64 is held in a signed long, so wire values above Long.MAX_VALUE read back as
            // negative numbers; data_uint32 and data_timestamp likewise use signed int and long.
            dataUint64_ = input.readUInt64();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            dataTimestamp_ = input.readUInt64();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            dataBinary_ = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            dataStream_ = input.readBytes();
            break;
          }
          case 82: {
            // On the first field-10 entry, the shared empty list from initFields is swapped for a
            // fresh ArrayList; later entries append to that same list.
            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
              dataSet_ = new ArrayList<DataStoreV2$SetValue>();
              mutable_bitField0_ |= 0x00000200;
            }
            dataSet_.add(input.readMessage(DataStoreV2$SetValue.PARSER, extensionRegistry));
            break;
          }
          case 88: {
            // Presence of overwrite uses bit 0x200 of bitField0_, which is separate from the local
            // mutable_bitField0_ bit with the same value that tracks the data_set list.
            bitField0_ |= 0x00000200;
            overwrite_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so the caller can inspect what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException, so callers handle a
      // single exception type.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails; wraps the list only if it was replaced, since the default
      // emptyList is already unmodifiable.
      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
        dataSet_ = Collections.unmodifiableList(dataSet_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DataStoreV2.ValueDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return DataStoreV2.ValueFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$Value.class, DataStoreV2$Value$Builder.class);
  }

  /**
   * All static parseFrom and parseDelimitedFrom methods below go through this parser.
   */
  public static Parser<DataStoreV2$Value> PARSER =
      new ValueParser();

  @Override
  public Parser<DataStoreV2$Value> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits, one per singular field: 0x1 name, 0x2 type, 0x4 through 0x100 fields 3 to 9,
   * and 0x200 overwrite; data_set has no bit.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  Object name_;
  /**
   * <code>required string name = 1;</code>
   */
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string name = 1;</code>
   */
  public String getName() {
    // name_ holds either a String or the raw ByteString read from the wire, and getName and
    // getNameBytes each switch it to the form they return.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded string is cached only when the bytes are valid UTF-8, so invalid input is
      // decoded again on every call and getNameBytes still returns the original bytes.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string name = 1;</code>
   */
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      // Caches the UTF-8 encoding so that getSerializedSize and writeTo encode the string only
      // once.
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  DataStoreV2$Value$DataTypeID type_;
  /**
   * <code>required .Value.DataTypeID type = 2;</code>
   */
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required .Value.DataTypeID type = 2;</code>
   */
  public DataStoreV2$Value$DataTypeID getType() {
    return type_;
  }

  public static final int DATA_BOOL_FIELD_NUMBER = 3;
  int dataBool_;
  /**
   * <code>optional uint32 data_bool = 3;</code>
   */
  public boolean hasDataBool() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional uint32 data_bool = 3;</code>
   */
  public int getDataBool() {
    return dataBool_;
  }

  public static final int DATA_STRING_FIELD_NUMBER = 4;
  Object dataString_;
  /**
   * <code>optional string data_string = 4;</code>
   */
  public boolean hasDataString() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>optional string data_string = 4;</code>
   */
  public String getDataString() {
    // Same lazy String/ByteString caching as getName.
    Object ref = dataString_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        dataString_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string data_string = 4;</code>
   */
  public ByteString
      getDataStringBytes() {
    Object ref = dataString_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      dataString_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_UINT32_FIELD_NUMBER = 5;
  int dataUint32_;
  /**
   * <code>optional uint32 data_uint32 = 5;</code>
   */
  public boolean hasDataUint32() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>optional uint32 data_uint32 = 5;</code>
   */
  public int getDataUint32() {
    return dataUint32_;
  }

  public static final int DATA_UINT64_FIELD_NUMBER = 6;
  long dataUint64_;
  /**
   * <code>optional uint64 data_uint64 = 6;</code>
   */
  public boolean hasDataUint64() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>optional uint64 data_uint64 = 6;</code>
   */
  public long getDataUint64() {
    return dataUint64_;
  }

  public static final int DATA_TIMESTAMP_FIELD_NUMBER = 7;
  long dataTimestamp_;
  /**
   * <code>optional uint64 data_timestamp = 7;</code>
   */
  public boolean hasDataTimestamp() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * <code>optional uint64 data_timestamp = 7;</code>
   */
  public long getDataTimestamp() {
    return dataTimestamp_;
  }

  public static final int DATA_BINARY_FIELD_NUMBER = 8;
  ByteString dataBinary_;
  /**
   * <code>optional bytes data_binary = 8;</code>
   */
  public boolean hasDataBinary() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * <code>optional bytes data_binary = 8;</code>
   */
  public ByteString getDataBinary() {
    return dataBinary_;
  }

  public static final int DATA_STREAM_FIELD_NUMBER = 9;
  Object dataStream_;
  /**
   * <code>optional string data_stream = 9;</code>
   */
  public boolean hasDataStream() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  /**
   * <code>optional string data_stream = 9;</code>
   */
  public String getDataStream() {
    // Same lazy String/ByteString caching as getName.
    Object ref = dataStream_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        dataStream_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string data_stream = 9;</code>
   */
  public ByteString
      getDataStreamBytes() {
    Object ref = dataStream_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      dataStream_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_SET_FIELD_NUMBER = 10;
  /**
   * Always non-null: an empty list by default, otherwise an unmodifiable list once parsing ends.
   */
  List<DataStoreV2$SetValue> dataSet_;
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  public List<DataStoreV2$SetValue> getDataSetList() {
    return dataSet_;
  }
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  public List<? extends DataStoreV2$SetValueOrBuilder> 
      getDataSetOrBuilderList() {
    return dataSet_;
  }
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  public int getDataSetCount() {
    return dataSet_.size();
  }
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  public DataStoreV2$SetValue getDataSet(int index) {
    return dataSet_.get(index);
  }
  /**
   * <code>repeated .SetValue data_set = 10;</code>
   */
  public DataStoreV2$SetValueOrBuilder getDataSetOrBuilder(
      int index) {
    return dataSet_.get(index);
  }

  public static final int OVERWRITE_FIELD_NUMBER = 11;
  boolean overwrite_;
  /**
   * <code>optional bool overwrite = 11 [default = false];</code>
   */
  public boolean hasOverwrite() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  /**
   * <code>optional bool overwrite = 11 [default = false];</code>
   */
  public boolean getOverwrite() {
    return overwrite_;
  }

  /**
   * Sets the values the getters return for absent fields; the presence bits are left untouched, so
   * hasX stays false.
   */
  private void initFields() {
    name_ = "";
    type_ = DataStoreV2$Value$DataTypeID.TID_NIL;
    dataBool_ = 0;
    dataString_ = "";
    dataUint32_ = 0;
    dataUint64_ = 0L;
    dataTimestamp_ = 0L;
    dataBinary_ = ByteString.EMPTY;
    dataStream_ = "";
    dataSet_ = Collections.emptyList();
    overwrite_ = false;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // name and type are the required fields, so either one missing makes the message incomplete.
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Every nested SetValue must be complete as well; an empty list passes.
    for (int i = 0; i < getDataSetCount(); i++) {
      if (!getDataSet(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the total size before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, type_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, dataBool_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getDataStringBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, dataUint32_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt64(6, dataUint64_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeUInt64(7, dataTimestamp_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, dataBinary_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, getDataStreamBytes());
    }
    // Each list element is written separately under tag 10, in list order.
    for (int i = 0; i < dataSet_.size(); i++) {
      output.writeMessage(10, dataSet_.get(i));
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBool(11, overwrite_);
    }
    // Unrecognised fields kept from parsing are appended after the known fields, so they survive a
    // read-then-write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; the message is immutable, so the first result stays valid.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each term covers tag, length and payload; for example, name "ab" adds 1 tag byte + 1 length
    // byte + 2 data bytes = 4.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, type_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, dataBool_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getDataStringBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt32Size(5, dataUint32_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt64Size(6, dataUint64_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeUInt64Size(7, dataTimestamp_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBytesSize(8, dataBinary_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBytesSize(9, getDataStreamBytes());
    }
    // Each element costs its own tag, a length prefix, and its own serialized size.
    for (int i = 0; i < dataSet_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(10, dataSet_.get(i));
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeBoolSize(11, overwrite_);
    }
    // Unknown fields count toward the size because writeTo emits them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Delegates to the superclass for Java serialization.
    return super.writeReplace();
  }

  public static DataStoreV2$Value parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$Value parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$Value parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataStoreV2$Value parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataStoreV2$Value parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$Value parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message.
   */
  public static DataStoreV2$Value parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static DataStoreV2$Value parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static DataStoreV2$Value parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static DataStoreV2$Value parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static DataStoreV2$Value$Builder newBuilder() { return DataStoreV2$Value$Builder.create(); }
  @Override
  public DataStoreV2$Value$Builder newBuilderForType() { return newBuilder(); }
  public static DataStoreV2$Value$Builder newBuilder(DataStoreV2$Value prototype) {
    // Starts from an empty builder and merges the prototype's fields into it, giving an editable
    // copy.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public DataStoreV2$Value$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected DataStoreV2$Value$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Creates a builder tied to a parent builder, for editing this message while it is nested
    // inside another one.
    DataStoreV2$Value$Builder builder = new DataStoreV2$Value$Builder(parent);
    return builder;
  }

  static {
    // Runs once when the class loads; getDefaultInstance and getDefaultInstanceForType both return
    // this object.
    defaultInstance = new DataStoreV2$Value(true);
    defaultInstance.initFields();
  }
}

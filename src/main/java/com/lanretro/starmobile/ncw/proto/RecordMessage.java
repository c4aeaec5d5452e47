/*
 * Holds a record of twelve strings, an int32 and a bool as a protobuf lite message, parsed by the
 * private stream constructor and written back by writeTo. Each string field is an Object holding
 * either a String or a ByteString; parsing stores raw ByteStrings, and the private get…Bytes
 * helpers convert a String to UTF-8 once and cache the result in that field. bitField0_ records
 * which fields were present, and getSerializedSize and writeTo emit only those, in field-number
 * order. The total size is memoized after its first computation; builders come from newBuilder,
 * newBuilderFrom and toBuilder through mergeRecord.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Lite message with twelve string fields, an int32 field and a bool field.
 */
public final class RecordMessage extends GeneratedMessageLite
    implements RecordMessageOrBuilder {
  // Use RecordMessage.newBuilder() to construct.
  private RecordMessage(GeneratedMessageLite.Builder builder) {
    super(builder);

  }

  /**
   * Package-visible route to the private builder constructor; the byte argument only separates the
   * signature and is ignored.
   */
  RecordMessage(GeneratedMessageLite.Builder builder, byte unUsed) {
    this(builder);
  }
  
  /**
   * Used only by the static block to build the default instance.
   */
  private RecordMessage() {}
  
  private static final RecordMessage defaultInstance;
  
  public static RecordMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public RecordMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * One presence bit per field, 0x1 for field 1 up to 0x2000 for field 14, set by the parser
   * whenever the tag is seen, even when the value is empty or zero.
   */
  int bitField0_;

  /**
   * Field 1, string.
   */
  Object stringField1;

  /**
   * Field 2, string.
   */
  Object stringField2;

  /**
   * Field 3, string.
   */
  Object stringField3;

  /**
   * Field 4, string.
   */
  Object stringField4Value;

  /**
   * Field 5, string.
   */
  Object stringField4;

  /**
   * Field 6, string.
   */
  Object stringField5;

  /**
   * Field 7, string.
   */
  Object stringField6;

  /**
   * Field 8, string.
   */
  Object stringField7;

  /**
   * Field 9, string.
   */
  Object stringField8;

  /**
   * Field 10, string.
   */
  Object stringField9;

  /**
   * Field 11, string.
   */
  Object stringField10;

  /**
   * Field 12, string.
   */
  Object stringField11;

  /**
   * Field 13, int32.
   */
  int number;

  /**
   * Field 14, bool.
   */
  boolean flag;

  /**
   * Defaults are String "" and zero values; with no presence bits set, writeTo and
   * getSerializedSize skip them.
   */
  private void initFields() {
    stringField1 = "";
    stringField2 = "";
    stringField3 = "";
    stringField4Value = "";
    stringField4 = "";
    stringField5 = "";
    stringField6 = "";
    stringField7 = "";
    stringField8 = "";
    stringField9 = "";
    stringField10 = "";
    stringField11 = "";
    number = 0;
    flag = false;
  }

  private byte memoizedIsInitialized = -1;

  // Parses a message from the stream.
  private RecordMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    try {
      initFields();
      // The loop ends on tag 0, which marks end of input, or when parseUnknownField returns false.
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Placed first but matched by value, so it only receives tags not listed below; those
          // fields are skipped into a discarded buffer and lost.
          default: {
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag = field number × 8 + wire type, so 10 is field 1 length-delimited and 18, 26 … 98
          // are fields 2 to 12; readBytes keeps the raw bytes and no UTF-8 check happens here.
          case 10: {
            bitField0_ |= 0x00000001;
            stringField1 = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            stringField2 = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            stringField3 = input.readBytes();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            stringField4Value = input.readBytes();
            break;
          }
          // Field 5 is stored in stringField4, and each later string field lands in the member
          // numbered one lower, matching the get…Bytes helpers that read them.
          case 42: {
            bitField0_ |= 0x00000010;
            stringField4 = input.readBytes();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            stringField5 = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            stringField6 = input.readBytes();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            stringField7 = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            stringField8 = input.readBytes();
            break;
          }
          case 82: {
            bitField0_ |= 0x00000200;
            stringField9 = input.readBytes();
            break;
          }
          case 90: {
            bitField0_ |= 0x00000400;
            stringField10 = input.readBytes();
            break;
          }
          case 98: {
            bitField0_ |= 0x00000800;
            stringField11 = input.readBytes();
            break;
          }
          // 104 is field 13 (13 × 8 + 0) and 112 is field 14 (14 × 8 + 0), both varint.
          case 104: {
            bitField0_ |= 0x00001000;
            number = input.readInt32();
            break;
          }
          case 112: {
            bitField0_ |= 0x00002000;
            flag = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached so a caller can see what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike.
      makeExtensionsImmutable();
    }
  }

  RecordMessage(
      CodedInputStream input,
	  ExtensionRegistryLite extensionRegistry,
      byte unUsed) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Shared parser instance handed out by getParserForType.
   */
  public static Parser<RecordMessage> PARSER =
      new ReportSummaryParser();

  @Override
  public Parser<RecordMessage> getParserForType() {
    return PARSER;
  }

  private int memoizedSerializedSize = -1;

  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    // No required fields, so the check always passes and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  // The string getters convert a String value to ByteString once and cache it in the field.
  private ByteString getStringField1Bytes() {
    // A String, such as the "" default, is encoded once and written back over the field, so later
    // size and write calls reuse the same ByteString; a field filled by parsing is already a
    // ByteString and is returned as is.
    if (stringField1 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField1);
      stringField1 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField1;
    }
  }

  private ByteString getStringField2Bytes() {
    if (stringField2 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField2);
      stringField2 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField2;
    }
  }

  private ByteString getStringField3Bytes() {
    if (stringField3 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField3);
      stringField3 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField3;
    }
  }

  private ByteString getStringField4Bytes() {
    if (stringField4Value instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField4Value);
      stringField4Value = bytes;
      return bytes;
    } else {
      return (ByteString) stringField4Value;
    }
  }

  /**
   * Reads stringField4, which holds field 5; from here on, helper N reads stringField(N-1).
   */
  private ByteString getStringField5Bytes() {
    if (stringField4 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField4);
      stringField4 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField4;
    }
  }

  private ByteString getStringField6Bytes() {
    if (stringField5 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField5);
      stringField5 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField5;
    }
  }

  private ByteString getStringField7Bytes() {
    if (stringField6 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField6);
      stringField6 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField6;
    }
  }

  private ByteString getStringField8Bytes() {
    if (stringField7 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField7);
      stringField7 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField7;
    }
  }

  private ByteString getStringField9Bytes() {
    if (stringField8 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField8);
      stringField8 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField8;
    }
  }

  private ByteString getStringField10Bytes() {
    if (stringField9 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField9);
      stringField9 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField9;
    }
  }

  private ByteString getStringField11Bytes() {
    if (stringField10 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField10);
      stringField10 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField10;
    }
  }

  /**
   * Last string helper, for field 12 stored in stringField11.
   */
  private ByteString getStringField12Bytes() {
    if (stringField11 instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) stringField11);
      stringField11 = bytes;
      return bytes;
    } else {
      return (ByteString) stringField11;
    }
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and memoizes the total size, converting every present String field to ByteString
    // along the way, before any bytes are written.
    getSerializedSize();
    // Fields go out in number order, each only when its presence bit is set, so a parsed empty
    // string still round-trips as a tag with length 0.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getStringField1Bytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getStringField2Bytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getStringField3Bytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getStringField4Bytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getStringField5Bytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getStringField6Bytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getStringField7Bytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, getStringField8Bytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, getStringField9Bytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBytes(10, getStringField10Bytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeBytes(11, getStringField11Bytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeBytes(12, getStringField12Bytes());
    }
    // Field 13 is written as a plain varint; a negative number takes 10 bytes plus the tag.
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeInt32(13, number);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeBool(14, flag);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // computeBytesSize counts tag, length prefix and payload, so "abc" in field 1 costs 1 + 1 + 3
    // = 5 bytes; every field number here fits a one-byte tag.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(1, getStringField1Bytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, getStringField2Bytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, getStringField3Bytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeBytesSize(4, getStringField4Bytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(5, getStringField5Bytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeBytesSize(6, getStringField6Bytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeBytesSize(7, getStringField7Bytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeBytesSize(8, getStringField8Bytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream.computeBytesSize(9, getStringField9Bytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream.computeBytesSize(10, getStringField10Bytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream.computeBytesSize(11, getStringField11Bytes());
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream.computeBytesSize(12, getStringField12Bytes());
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream.computeInt32Size(13, number);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      // A bool costs one tag byte plus one value byte, 2 in total.
      size += CodedOutputStream.computeBoolSize(14, flag);
    }
    // Cached with no reset path, so later calls return this value without re-reading the fields.
    memoizedSerializedSize = size;
    return size;
  }

  public static RecordMessageBuilder newBuilder() {
    return RecordMessageBuilder.create();
  }
  
  /**
   * Seeds a fresh builder with the fields of report through mergeRecord.
   */
  public static RecordMessageBuilder newBuilderFrom(RecordMessage report) {
    return RecordMessageBuilder.create().mergeRecord(report);
  }

  @Override
  public MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public MessageLite.Builder toBuilder() {
    return newBuilder().mergeRecord(this);
  }

  static {
    // The default instance skips parsing, so it holds the initFields defaults and no presence
    // bits.
    defaultInstance = new RecordMessage();
    defaultInstance.initFields();
  }
}

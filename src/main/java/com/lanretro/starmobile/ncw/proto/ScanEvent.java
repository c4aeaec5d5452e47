/*
 * Holds one scan event as an immutable protobuf lite message with twelve optional fields: a nested
 * FileInfo, two int64 values, three string fields, a Verdict and five int32 values. The stream
 * constructor decodes wire data tag by tag and records each field it sees as a bit in bitField0_.
 * writeTo and getSerializedSize then write or measure only the fields whose bit is set, in
 * field-number order. String fields start as String and become a cached UTF-8 ByteString on first
 * byte access. Builders come from ScanEventBuilder, and parsing goes through the shared static
 * parser.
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

public final class ScanEvent extends
    GeneratedMessageLite implements ScanEventOrBuilder {
  private ScanEvent(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder.
  ScanEvent(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }
  /**
   * Bare constructor for DEFAULT_INSTANCE, whose field values are filled in afterwards by the
   * static block's initFields call.
   */
  private ScanEvent() {}

  private ScanEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults must be set before the loop, because a field absent from the input keeps its
    // initFields value and a clear presence bit.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, and 0 marks the
        // end of input; for example 34 = 4<<3 | 2 is field 4, length-delimited, and 16 = 2<<3 | 0
        // is field 2, varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            RecordBuilder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the newly read FileInfo is
            // merged into the earlier one instead of replacing it, so a second occurrence
            // overrides only the sub-fields it carries.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = FileInfo.newBuilder(app_);
            }
            app_ = input.readMessage(FileInfo.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeRecord(app_);
              app_ = subBuilder.buildUnchecked();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            // For scalar and byte fields, a repeated occurrence overwrites the earlier value, so
            // the last one in the input wins.
            bitField0_ |= 0x00000002;
            size_ = input.readInt64();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            timestamp_ = input.readInt64();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            path_ = input.readBytes();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            hash_ = input.readBytes();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            signer_ = input.readBytes();
            break;
          }
          case 56: {
            // Unknown enum values are skipped.
            Verdict value = Verdict.forNumber(input.readEnum());
            // An unrecognized number leaves bit 0x40 clear and verdict_ at UNKNOWN, so writeTo
            // will not emit field 7 for it.
            if (value != null) {
              bitField0_ |= 0x00000040;
              verdict_ = value;
            }
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            priority_ = input.readInt32();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            severity_ = input.readInt32();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            category_ = input.readInt32();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            ruleId_ = input.readInt32();
            break;
          }
          case 96: {
            bitField0_ |= 0x00000800;
            sequence_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognized tags go to parseUnknownField with an output stream over a new buffer
            // that is not kept, so their data is consumed and dropped. A false return stops the
            // loop.
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers can see what was
      // decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so the constructor throws only
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure.
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser.
  ScanEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private static final ScanEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ScanEvent();
    DEFAULT_INSTANCE.initFields();
  }

  public static ScanEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Holds one presence bit per field, from 0x1 for field 1 up to 0x800 for field 12. Only fields
   * whose bit is set are written or counted, even when the value equals its default.
   */
  int bitField0_;
  FileInfo app_;

  long size_;

  long timestamp_;

  /**
   * Holds either a String (after initFields) or a ByteString (after parsing); getPathBytes
   * normalizes it.
   */
  Object path_;
  private ByteString
      getPathBytes() {
    // A String is encoded once as UTF-8 and the ByteString is stored back into path_, so later
    // calls and writeTo reuse it. Any other content is cast to ByteString.
    Object ref = path_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      path_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object hash_;
  private ByteString
      getHashBytes() {
    // Same String-to-ByteString caching as getPathBytes, applied to hash_.
    Object ref = hash_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hash_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object signer_;
  private ByteString
      getSignerBytes() {
    // Same String-to-ByteString caching as getPathBytes, applied to signer_.
    Object ref = signer_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      signer_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Verdict verdict_;

  int priority_;

  int severity_;

  int category_;

  int ruleId_;

  int sequence_;

  /**
   * Sets values only and leaves bitField0_ untouched, so the default instance has no presence bits
   * set and serializes to zero bytes.
   */
  private void initFields() {
    app_ = FileInfo.getDefaultInstance();
    size_ = 0L;
    timestamp_ = 0L;
    path_ = "";
    hash_ = "";
    signer_ = "";
    verdict_ = Verdict.UNKNOWN;
    priority_ = 0;
    severity_ = 0;
    category_ = 0;
    ruleId_ = 0;
    sequence_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The cache starts at -1. No field here needs checking, so the first call stores 1 and every
    // later call returns true at once.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches this message's size before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, app_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, size_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt64(3, timestamp_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getPathBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getHashBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getSignerBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeEnum(7, verdict_.getNumber());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeInt32(8, priority_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeInt32(9, severity_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeInt32(10, category_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeInt32(11, ruleId_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeInt32(12, sequence_);
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    // -1 means not yet computed. The result is cached and never reset, so fields must not change
    // once the size has been taken. Example: with only size_=5 set, the size is 1 tag byte plus 1
    // varint byte, which gives 2.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, app_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, size_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt64Size(3, timestamp_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getPathBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getHashBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, getSignerBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeEnumSize(7, verdict_.getNumber());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeInt32Size(8, priority_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeInt32Size(9, severity_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeInt32Size(10, category_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeInt32Size(11, ruleId_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeInt32Size(12, sequence_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Shared by every parse of this type; getParserForType returns this same object.
   */
  public static Parser<ScanEvent> parser = new ScanEventParser();

  @Override
  public final Parser<ScanEvent> getParserForType() {
    return parser;
  }

  public static ScanEventBuilder newBuilder() {
    return ScanEventBuilder.create();
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    // Seeds a fresh builder with this message's fields through mergeReport.
    return newBuilder().mergeReport(this);
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

}

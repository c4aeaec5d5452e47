/*
 * Holds one scan report entry as an immutable protobuf lite message with nine optional fields: two
 * int32 values, six string fields stored as String or ByteString, and a bool. Decoding walks the
 * input tag by tag and sets one bit in bitField0_ for each field seen. writeTo and
 * getSerializedSize then handle only fields whose bit is set, in field-number order, and the size
 * is memoized. String fields become UTF-8 ByteStrings lazily on first byte access and keep that
 * result. Builders come from ReportItemBuilder, which can be seeded from an existing report
 * through mergeFromItem.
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

public final class ScanReport extends
    GeneratedMessageLite implements ReportItemOrBuilder {
  private ScanReport(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder.
  ScanReport(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }
  /**
   * Bare constructor for DEFAULT_INSTANCE; the static block fills its fields through initFields.
   */
  private ScanReport() {}

  private ScanReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults must be set before decoding, because fields missing from the input keep these
    // values and stay unmarked in bitField0_.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        // Tags 8 and 16 are varint fields 1 and 2. Tags 26 to 66 in steps of 8 are
        // length-delimited fields 3 to 8, for example 26 = 3<<3 | 2. Tag 72 is field 9 as a
        // varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // A field that appears again overwrites its earlier value, so the last occurrence
            // wins.
            bitField0_ |= 0x00000001;
            score_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            count_ = input.readInt32();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            fileName_ = input.readBytes();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            version_ = input.readBytes();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            product_ = input.readBytes();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            vendor_ = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            summary_ = input.readBytes();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            note_ = input.readBytes();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            // Any nonzero varint reads as true.
            enabled_ = input.readBool();
            break;
          }
          default: {
            // Unknown tags are read into a throwaway buffer and discarded. A false return ends
            // decoding early.
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message rides on the exception so callers can see fields decoded before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Non-protobuf I/O errors are rewrapped, so callers only ever handle
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether decoding finished or threw.
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser.
  ScanReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private static final ScanReport DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ScanReport();
    DEFAULT_INSTANCE.initFields();
  }

  public static ScanReport getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Presence bits from 0x1 (field 1, score_) to 0x100 (field 9, enabled_). A field is written
   * whenever its bit is set, even if its value is the default.
   */
  int bitField0_;
  int score_;

  int count_;

  /**
   * Holds a String from initFields or a ByteString from parsing; getFileNameBytes converts the
   * first into the second.
   */
  Object fileName_;
  private ByteString
      getFileNameBytes() {
    // Encodes a String once as UTF-8 and stores the ByteString back, so repeated size and write
    // passes reuse it.
    Object ref = fileName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      fileName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object version_;
  private ByteString
      getVersionBytes() {
    // Same lazy String-to-ByteString caching as getFileNameBytes.
    Object ref = version_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object product_;
  private ByteString
      getProductBytes() {
    // Same lazy String-to-ByteString caching as getFileNameBytes.
    Object ref = product_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      product_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object vendor_;
  private ByteString
      getVendorBytes() {
    // Same lazy String-to-ByteString caching as getFileNameBytes.
    Object ref = vendor_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      vendor_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object summary_;
  private ByteString
      getSummaryBytes() {
    // Same lazy String-to-ByteString caching as getFileNameBytes.
    Object ref = summary_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      summary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  Object note_;
  private ByteString
      getNoteBytes() {
    // Same lazy String-to-ByteString caching as getFileNameBytes.
    Object ref = note_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      note_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  boolean enabled_;

  /**
   * Sets values only and leaves bitField0_ clear, so the default instance writes nothing and
   * measures 0 bytes.
   */
  private void initFields() {
    score_ = 0;
    count_ = 0;
    fileName_ = "";
    version_ = "";
    product_ = "";
    vendor_ = "";
    summary_ = "";
    note_ = "";
    enabled_ = false;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Starts at -1. Nothing here needs checking, so the first call records 1 and later calls
    // return true immediately.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before output starts.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, score_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getFileNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getVersionBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getProductBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getVendorBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getSummaryBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, getNoteBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      // A set bit writes the bool even when it is false.
      output.writeBool(9, enabled_);
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    // -1 means uncomputed. The cached value is never cleared, so fields must not change after the
    // first size call. Example: count_=300 alone costs 1 tag byte plus 2 varint bytes, for a size
    // of 3.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, score_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getFileNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getVersionBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getProductBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, getVendorBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, getSummaryBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBytesSize(8, getNoteBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, enabled_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * One shared parser instance; getParserForType returns it.
   */
  public static Parser<ScanReport> parser = new ReportItemParser();

  @Override
  public final Parser<ScanReport> getParserForType() {
    return parser;
  }

  public static ReportItemBuilder newBuilder() {
    return ReportItemBuilder.create();
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Copies the prototype's fields into a fresh builder; toBuilder relies on this.
   */
  public static ReportItemBuilder newBuilder(ScanReport prototype) {
    return newBuilder().mergeFromItem(prototype);
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

}

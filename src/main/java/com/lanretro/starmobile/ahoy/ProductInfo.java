/*
 * Holds a product description message with eleven fields: seven unsigned 32-bit numbers
 * (versionCode_, sdkVersion_, flags_, fileSize_, fileCount_, scanTime_, lastModified_) and four
 * text fields (name_, description_, packageName_, signature_). The stream constructor reads each
 * tag into its field and sets a matching bit in presenceBits, using 0x1 through 0x400 in
 * field-number order. writeTo and getSerializedSize walk the same bits and emit only present
 * fields. A text field holds either a String or a ByteString: parsing stores raw bytes, the
 * private get…Bytes helpers turn a String into UTF-8 bytes and cache them, and the public getters
 * decode bytes to a String on each call.
 */
package com.lanretro.starmobile.ahoy;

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

public final class ProductInfo extends GeneratedMessageLite
        implements ProductInfoOrBuilder {
  private ProductInfo(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  ProductInfo(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private ProductInfo() {}

  private ProductInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is (field number << 3) | wire type. Tags 8, 16, 48, 64, 72, 80 and 88 are varint
          // fields 1, 2, 6, 8, 9, 10 and 11. Tags 26, 34, 42 and 58 are length-delimited fields 3,
          // 4, 5 and 7.
          case 8: {
            presenceBits |= 0x00000001;
            versionCode_ = input.readUInt32();
            break;
          }
          case 16: {
            presenceBits |= 0x00000002;
            sdkVersion_ = input.readUInt32();
            break;
          }
          case 26: {
            presenceBits |= 0x00000004;
            // readBytes keeps the raw bytes without UTF-8 checking; decoding is left to getName.
            name_ = input.readBytes();
            break;
          }
          case 34: {
            presenceBits |= 0x00000008;
            description_ = input.readBytes();
            break;
          }
          case 42: {
            presenceBits |= 0x00000010;
            packageName_ = input.readBytes();
            break;
          }
          case 48: {
            presenceBits |= 0x00000020;
            flags_ = input.readUInt32();
            break;
          }
          case 58: {
            presenceBits |= 0x00000040;
            signature_ = input.readBytes();
            break;
          }
          case 64: {
            presenceBits |= 0x00000080;
            // readUInt32 returns the varint as a Java int, so a wire value above 2^31-1 reads as
            // negative.
            fileSize_ = input.readUInt32();
            break;
          }
          case 72: {
            presenceBits |= 0x00000100;
            fileCount_ = input.readUInt32();
            break;
          }
          case 80: {
            presenceBits |= 0x00000200;
            scanTime_ = input.readUInt32();
            break;
          }
          case 88: {
            presenceBits |= 0x00000400;
            lastModified_ = input.readUInt32();
            break;
          }
          default: {
            // Unknown fields are skipped into a throwaway stream and not kept.
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message goes with the exception so callers can inspect fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  ProductInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final ProductInfo defaultInstance;
  public static ProductInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit layout: 0x1 versionCode_, 0x2 sdkVersion_, 0x4 name_, 0x8 description_, 0x10 packageName_,
   * 0x20 flags_, 0x40 signature_, 0x80 fileSize_, 0x100 fileCount_, 0x200 scanTime_, 0x400
   * lastModified_.
   */
  int presenceBits;
  int versionCode_;
  
  int sdkVersion_;
  
  /**
   * Either a String (the default "") or a ByteString (after parsing or after getNameBytes). Any
   * other type would fail the casts in getName and getNameBytes.
   */
  public Object name_;
  
  public Object description_;
  
  public Object packageName_;
  
  public int flags_;
  
  public Object signature_;
  
  public int fileSize_;
  
  public int fileCount_;
  
  public int scanTime_;
  
  int lastModified_;
  
  /**
   * Text fields start as the String "" and become empty ByteStrings on first conversion. Numbers
   * start at 0.
   */
  private void initFields() {
    this.versionCode_ = 0;
    this.sdkVersion_ = 0;
    this.name_ = "";
    this.description_ = "";
    this.packageName_ = "";
    this.flags_ = 0;
    this.signature_ = "";
    this.fileSize_ = 0;
    this.fileCount_ = 0;
    this.scanTime_ = 0;
    this.lastModified_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * -1 until the first getSerializedSize call stores the total. The cache is never reset, so
   * fields must stay unchanged after sizing.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Sizing first also replaces every present String text field with its cached ByteString before
    // any bytes are written.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, versionCode_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, sdkVersion_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getNameBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getDescriptionBytes());
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getPackageNameBytes());
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, flags_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getSignatureBytes());
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      output.writeUInt32(8, fileSize_);
    }
    if (((presenceBits & 0x00000100) == 0x00000100)) {
      output.writeUInt32(9, fileCount_);
    }
    if (((presenceBits & 0x00000200) == 0x00000200)) {
      output.writeUInt32(10, scanTime_);
    }
    if (((presenceBits & 0x00000400) == 0x00000400)) {
      // Written last because it is field 11; output follows field-number order.
      output.writeUInt32(11, lastModified_);
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, versionCode_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, sdkVersion_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      // Example: a present name "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      size += CodedOutputStream
        .computeBytesSize(3, getNameBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getDescriptionBytes());
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getPackageNameBytes());
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt32Size(6, flags_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, getSignatureBytes());
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeUInt32Size(8, fileSize_);
    }
    if (((presenceBits & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeUInt32Size(9, fileCount_);
    }
    if (((presenceBits & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeUInt32Size(10, scanTime_);
    }
    if (((presenceBits & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeUInt32Size(11, lastModified_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Parser that ResultItem's constructor uses to read its embedded field 4.
   */
  public static Parser<ProductInfo> parser = new ReputationParserFactory();
  
  @Override
  public final Parser<ProductInfo> getParserForType() {
    return parser;
  }
  
  /**
   * Converts a String value to UTF-8 once and stores the ByteString back in name_, so later size
   * and write calls reuse the same bytes. A ByteString value is returned unchanged.
   */
  private ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Same String-to-bytes caching as getNameBytes, applied to description_.
   */
  private ByteString getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Same caching, applied to packageName_.
   */
  private ByteString getPackageNameBytes() {
    Object ref = packageName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      packageName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Same caching, applied to signature_ (field 7).
   */
  private ByteString getSignatureBytes() {
    Object ref = signature_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      signature_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static ProductInfoBuilder newBuilder() {
    return ProductInfoBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  /**
   * Creates a new builder and passes prototype to its mergeInfo. toBuilder goes through this, and
   * so does ResultItem's merge of a repeated field 4.
   */
  public static ProductInfoBuilder mergeFrom(
      final ProductInfo prototype) {
    return newBuilder().mergeInfo(prototype);
  }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // initFields supplies the "" and 0 defaults that the no-arg constructor leaves unset.
    defaultInstance = new ProductInfo();
    defaultInstance.initFields();
  }
  
  @Override
  public final ProductInfoBuilder toBuilder() { return mergeFrom(this); }

  /**
   * Decodes without caching, so each call on a parsed message builds a new String.
   * ByteString.toStringUtf8 replaces malformed UTF-8 rather than rejecting it.
   */
  public final String getName() {
    Object ref = name_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public final String getDescription() {
    Object ref = description_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public final String getPackageName() {
    Object ref = packageName_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public final int getFlags() {
    return flags_;
  }

  public final int getFileSize() {
    return fileSize_;
  }

  public final int getFileCount() {
    return fileCount_;
  }

  public final int getScanTime() {
    return scanTime_;
  }

  /**
   * Same decoding as getName, for field 7.
   */
  public final String getSignature() {
    Object ref = signature_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }
}

/*
 * Holds a result entry with three unsigned numbers (scanCount_, riskLevel_ and timestamp_, fields
 * 1 to 3) and an embedded ProductInfo (field 4). The stream constructor reads the numbers directly
 * and hands field 4 to ProductInfo.parser, merging any repeated occurrence into the earlier one.
 * Bits 0x1 to 0x8 of presenceBits record which fields arrived, and writeTo and getSerializedSize
 * emit only those. product_ falls back to ProductInfo's default instance, so getProduct never
 * returns null.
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

public final class ResultItem extends GeneratedMessageLite
        implements NestedMessageOrBuilder {
  private ResultItem(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  ResultItem(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private ResultItem() {}

  private ResultItem(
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
          // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints. Tag 34 is field 4 length-delimited
          // (4<<3|2).
          case 8: {
            presenceBits |= 0x00000001;
            scanCount_ = input.readUInt32();
            break;
          }
          case 16: {
            presenceBits |= 0x00000002;
            riskLevel_ = input.readUInt32();
            break;
          }
          case 24: {
            presenceBits |= 0x00000004;
            timestamp_ = input.readUInt32();
            break;
          }
          case 34: {
            // On a second field-4 occurrence, the existing product is turned into a builder, the
            // new one is merged in with mergeInfo, and buildPartialInfo produces the combined
            // message.
            ProductInfoBuilder subBuilder = null;
            if (((presenceBits & 0x00000008) == 0x00000008)) {
              subBuilder = product_.toBuilder();
            }
            product_ = input.readMessage(ProductInfo.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeInfo(product_);
              product_ = subBuilder.buildPartialInfo();
            }
            // Set only after the nested read succeeds, so a failure in ProductInfo parsing leaves
            // the bit clear.
            presenceBits |= 0x00000008;
            break;
          }
          default: {
            // Unknown fields are skipped into a throwaway stream and dropped.
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Hands the partly filled entry to the caller through the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  ResultItem(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final ResultItem defaultInstance;
  public static ResultItem getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit layout: 0x1 scanCount_, 0x2 riskLevel_, 0x4 timestamp_, 0x8 product_.
   */
  int presenceBits;
  public int scanCount_;
  
  public int riskLevel_;
  
  public int timestamp_;
  
  /**
   * Never null: initFields sets ProductInfo's default instance, and parsing only ever replaces it
   * with a parsed or merged message.
   */
  public ProductInfo product_;
  
  private void initFields() {
    this.scanCount_ = 0;
    this.riskLevel_ = 0;
    this.timestamp_ = 0;
    this.product_ = ProductInfo.getDefaultInstance();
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
   * -1 until computed. The stored total is reused without rechecking fields.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Sizing first caches the nested ProductInfo size, which writeMessage needs for its length
    // prefix.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, scanCount_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, riskLevel_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, timestamp_);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, product_);
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Example: scanCount_ of 300 needs a 2-byte varint, so field 1 costs 3 bytes with its tag.
      size += CodedOutputStream
        .computeUInt32Size(1, scanCount_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, riskLevel_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, timestamp_);
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      // Example: a ProductInfo whose own size is 200 costs 1 tag byte, 2 length bytes (200 exceeds
      // 127) and 200 data bytes, 203 in all.
      size += CodedOutputStream
        .computeMessageSize(4, product_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Parser that ScanResponse's constructor uses for each field-3 entry.
   */
  public static Parser<ResultItem> parser = new NestedMessageParser();
  
  @Override
  public final Parser<ResultItem> getParserForType() {
    return parser;
  }
  
  public static NestedMessageBuilder newBuilder() {
    return NestedMessageBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // initFields is needed so product_ is the ProductInfo default rather than null.
    defaultInstance = new ResultItem();
    defaultInstance.initFields();
  }
  
  @Override
  public final MessageLite.Builder toBuilder() { return newBuilder().mergeFromMessage(this); }

  public final int getScanCount() {
    return scanCount_;
  }

  public final int getRiskLevel() {
    return riskLevel_;
  }

  public final int getTimestamp() {
    return timestamp_;
  }

  public final ProductInfo getProduct() {
    return product_;
  }
}

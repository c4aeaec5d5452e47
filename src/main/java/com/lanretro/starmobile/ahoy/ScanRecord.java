/*
 * Holds a report message with scalar fields (score_, severity_, count_), byte and text fields
 * (summary_, label_, title_, tag_) and a repeated list of AppEntry messages (field 6, items_). The
 * stream constructor fills scalars and sets presenceBits. AppEntry entries go into a list created
 * on first sight and made unmodifiable when parsing ends. writeTo and getSerializedSize emit
 * present scalars and every list element, in field-number order. Text fields hold a String until a
 * get…Bytes helper caches their UTF-8 bytes.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanRecord extends GeneratedMessageLite
        implements ReportMessageOrBuilder {
  private ScanRecord(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  ScanRecord(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private ScanRecord() {}

  private ScanRecord(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // A local flag that records only whether items_ has been replaced by a fresh ArrayList during
    // this parse. Its bit 0x20 is unrelated to the 0x20 presence bit used for count_.
    int mutableBits = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            presenceBits |= 0x00000001;
            score_ = input.readUInt32();
            break;
          }
          case 18: {
            presenceBits |= 0x00000002;
            summary_ = input.readBytes();
            break;
          }
          case 26: {
            presenceBits |= 0x00000004;
            label_ = input.readBytes();
            break;
          }
          case 32: {
            presenceBits |= 0x00000008;
            severity_ = input.readUInt32();
            break;
          }
          case 42: {
            presenceBits |= 0x00000010;
            title_ = input.readBytes();
            break;
          }
          case 50: {
            // items_ starts as the immutable empty list from initFields, so a new ArrayList is
            // needed before the first add. Later field-6 tags reuse that list.
            if (!((mutableBits & 0x00000020) == 0x00000020)) {
              items_ = new ArrayList<AppEntry>();
              mutableBits |= 0x00000020;
            }
            // Each tag 50 (field 6, 6<<3|2) appends one entry in wire order. Duplicates are kept.
            items_.add(input.readMessage(AppEntry.parser, extensionRegistry));
            break;
          }
          // Tag 56 is field 7 as a varint. Its presence bit is 0x20 because the repeated field 6
          // uses no presence bit.
          case 56: {
            presenceBits |= 0x00000020;
            count_ = input.readUInt32();
            break;
          }
          // Tag 66 is field 8 length-delimited (8<<3|2).
          case 66: {
            presenceBits |= 0x00000040;
            tag_ = input.readBytes();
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
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the partial message carried by the exception also exposes
      // a read-only list.
      if (((mutableBits & 0x00000020) == 0x00000020)) {
        items_ = Collections.unmodifiableList(items_);
      }
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  ScanRecord(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final ScanRecord defaultInstance;
  public static ScanRecord getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit layout: 0x1 score_, 0x2 summary_, 0x4 label_, 0x8 severity_, 0x10 title_, 0x20 count_,
   * 0x40 tag_. items_ has no bit and is judged by its size.
   */
  int presenceBits;
  int score_;
  
  ByteString summary_;
  
  /**
   * A String (default "") or a ByteString after parsing or getLabelBytes. title_ and tag_ follow
   * the same rule.
   */
  Object label_;
  
  int severity_;
  
  Object title_;
  
  /**
   * Either Collections.emptyList() or the unmodifiable list built while parsing; never null.
   */
  List<AppEntry> items_;
  
  int count_;
  
  Object tag_;
  
  private void initFields() {
    this.score_ = 0;
    this.summary_ = ByteString.EMPTY;
    this.label_ = "";
    this.severity_ = 0;
    this.title_ = "";
    this.items_ = Collections.emptyList();
    this.count_ = 0;
    this.tag_ = "";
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
   * -1 until the first getSerializedSize call. The stored value is reused without rechecking
   * fields.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Sizing first caches each AppEntry's size for the length prefixes and converts text fields to
    // bytes.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, score_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, summary_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getLabelBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, severity_);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getTitleBytes());
    }
    // Every element is written with no presence check, so an empty list writes nothing.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(6, items_.get(i));
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      output.writeUInt32(7, count_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      output.writeBytes(8, getTagBytes());
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, score_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, summary_);
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getLabelBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, severity_);
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getTitleBytes());
    }
    // Example: two entries of own size 5 each add (1 tag + 1 length + 5) × 2 = 14 bytes.
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(6, items_.get(i));
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt32Size(7, count_);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(8, getTagBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static Parser<ScanRecord> parser = new ReportMessageParser();
  
  @Override
  public final Parser<ScanRecord> getParserForType() {
    return parser;
  }
  
  /**
   * Converts a String label to UTF-8 once and stores the bytes back in label_ for reuse by later
   * size and write calls.
   */
  private ByteString getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Same caching, applied to title_.
   */
  private ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Same caching, applied to tag_.
   */
  private ByteString getTagBytes() {
    Object ref = tag_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      tag_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static ReportMessageBuilder newBuilder() {
    return ReportMessageBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // initFields gives the default instance empty strings, zeros and an empty list in place of
    // nulls.
    defaultInstance = new ScanRecord();
    defaultInstance.initFields();
  }
  
  @Override
  public final MessageLite.Builder toBuilder() { return newBuilder().mergeReport(this); }
}

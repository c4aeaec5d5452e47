/*
 * Holds a response with a request id (field 1), a StatusCode (field 2) and two repeated lists:
 * ResultItem entries (field 3) and Attachment entries (field 4). parseFrom passes an InputStream
 * to the static parser. The stream constructor maps the status number through StatusCode.forNumber
 * and appends list entries to ArrayLists that become unmodifiable when parsing ends. writeTo and
 * getSerializedSize emit the id and status only when flagged in presenceBits, then every element
 * of both lists.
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
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanResponse extends GeneratedMessageLite
        implements ProtoMessageOrBuilder {
  private ScanResponse(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  ScanResponse(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private ScanResponse() {}

  private ScanResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // A local flag recording which list has been swapped for a fresh ArrayList during this parse:
    // 0x4 for results_, 0x8 for attachments_.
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
            requestId_ = input.readUInt32();
            break;
          }
          case 16: {
            // Tag 16 is field 2 as a varint. A number forNumber does not map, such as 9, yields
            // null: status_ stays UNKNOWN, the presence bit stays clear, and the number is not
            // kept anywhere.
            StatusCode value = StatusCode.forNumber(input.readEnum());
            if (value != null) {
              presenceBits |= 0x00000002;
              status_ = value;
            }
            break;
          }
          case 26: {
            // results_ begins as the immutable empty list, so the first tag 26 (field 3) allocates
            // a mutable one.
            if (!((mutableBits & 0x00000004) == 0x00000004)) {
              results_ = new ArrayList<ResultItem>();
              mutableBits |= 0x00000004;
            }
            results_.add(input.readMessage(ResultItem.parser, extensionRegistry));
            break;
          }
          case 34: {
            // The same lazy allocation, for tag 34 (field 4) and attachments_.
            if (!((mutableBits & 0x00000008) == 0x00000008)) {
              attachments_ = new ArrayList<Attachment>();
              mutableBits |= 0x00000008;
            }
            attachments_.add(input.readMessage(Attachment.parser, extensionRegistry));
            break;
          }
          default: {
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
      // Runs on failure too, so a partial response attached to an exception still exposes
      // read-only lists.
      if (((mutableBits & 0x00000004) == 0x00000004)) {
        results_ = Collections.unmodifiableList(results_);
      }
      if (((mutableBits & 0x00000008) == 0x00000008)) {
        attachments_ = Collections.unmodifiableList(attachments_);
      }
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  ScanResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final ScanResponse defaultInstance;
  public static ScanResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  /**
   * Reads one whole ScanResponse from the stream through parser. Parse failures surface as
   * InvalidProtocolBufferException.
   */
  public static ScanResponse parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parser.parseFrom(input);
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  int presenceBits;
  int requestId_;
  
  /**
   * Defaults to StatusCode.UNKNOWN. hasStatus tells an explicit UNKNOWN (number 0) on the wire
   * apart from an absent field.
   */
  public StatusCode status_;
  
  /**
   * Either the empty immutable default or the unmodifiable parsed list; never null. attachments_
   * follows the same rule.
   */
  public List<ResultItem> results_;
  
  public List<Attachment> attachments_;
  
  public final boolean hasStatus() {
    return ((presenceBits & 0x00000002) == 0x00000002);
  }
  
  private void initFields() {
    this.requestId_ = 0;
    this.status_ = StatusCode.UNKNOWN;
    this.results_ = Collections.emptyList();
    this.attachments_ = Collections.emptyList();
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
   * -1 until first computed, then reused without rechecking fields.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Sizing first caches nested sizes for the length prefixes that writeMessage writes.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, requestId_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      // writeEnum writes the constant's number as a varint; SERVER_ERROR, for example, becomes 4.
      output.writeEnum(2, status_.getNumber());
    }
    for (int i = 0; i < results_.size(); i++) {
      output.writeMessage(3, results_.get(i));
    }
    // Attachments follow results, matching field-number order.
    for (int i = 0; i < attachments_.size(); i++) {
      output.writeMessage(4, attachments_.get(i));
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, requestId_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      // Example: a present status costs 2 bytes, tag 16 plus a one-byte value, since every number
      // here is between 0 and 5.
      size += CodedOutputStream
        .computeEnumSize(2, status_.getNumber());
    }
    for (int i = 0; i < results_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, results_.get(i));
    }
    for (int i = 0; i < attachments_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, attachments_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static Parser<ScanResponse> parser = new StatusMessageParser();
  
  @Override
  public final Parser<ScanResponse> getParserForType() {
    return parser;
  }
  
  public static ScanResponseBuilder newBuilder() {
    return ScanResponseBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // initFields sets UNKNOWN and empty lists so the default instance has no nulls.
    defaultInstance = new ScanResponse();
    defaultInstance.initFields();
  }
  
  @Override
  public final MessageLite.Builder toBuilder() { return newBuilder().mergeFrom(this); }

  public final StatusCode getStatus() {
    return status_;
  }

  public final List<ResultItem> getResults() {
    return results_;
  }

  public final List<Attachment> getAttachments() {
    return attachments_;
  }
}

/*
 * Holds a single optional byte string (field 1, data_) as an embedded message, which Attachment
 * carries as its field 2. The stream constructor reads the bytes and sets presence bit 0x1.
 * writeTo and getSerializedSize emit the bytes only when that bit is set, and hasData exposes the
 * bit. toBuilder and the static mergeFrom both yield a builder seeded from an existing Token,
 * which Attachment's constructor relies on when merging repeated occurrences.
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

public final class Token extends GeneratedMessageLite
        implements BytesMessageOrBuilder {
  private Token(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  Token(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private Token() {}

  private Token(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Assigned directly, as there is no initFields here. data_ is never null even when field 1
    // never arrives.
    data_ = ByteString.EMPTY;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 length-delimited (1<<3|2). A later occurrence replaces the earlier
          // bytes.
          case 10: {
            presenceBits |= 0x00000001;
            data_ = input.readBytes();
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
      // The partial Token travels with the exception to the caller.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  Token(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final Token defaultInstance;
  public static Token getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  int presenceBits;
  /**
   * An empty ByteString by default. A present but empty value still sets the bit and is written as
   * 2 bytes.
   */
  public ByteString data_;
  
  public final boolean hasData() {
    return ((presenceBits & 0x00000001) == 0x00000001);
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
   * -1 until computed, then reused without rechecking data_.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, data_);
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // Example: 16 bytes of data cost 1 tag byte, 1 length byte and 16 data bytes, 18 in all.
      size += CodedOutputStream
        .computeBytesSize(1, data_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Parser that Attachment's constructor passes to readMessage for field 2.
   */
  public static Parser<Token> parser = new BytesMessageParser();
  
  @Override
  public final Parser<Token> getParserForType() {
    return parser;
  }
  
  public static BytesMessageBuilder newBuilder() {
    return BytesMessageBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  /**
   * Creates a new builder and passes prototype to its mergeFromMessage. toBuilder goes through
   * this, and so does Attachment's merge of a repeated field 2.
   */
  public static BytesMessageBuilder mergeFrom(
      final Token prototype) {
    return newBuilder().mergeFromMessage(prototype);
  }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    defaultInstance = new Token();
    // Set directly because there is no initFields. With no presence bits, the default Token
    // serializes to zero bytes.
    defaultInstance.data_ = ByteString.EMPTY;
  }
  
  @Override
  public final BytesMessageBuilder toBuilder() { return mergeFrom(this); }

  public final ByteString getData() {
    return data_;
  }
}

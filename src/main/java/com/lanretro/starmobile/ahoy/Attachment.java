/*
 * Holds a message with an unsigned number (field 1, kind_) and an embedded Token message (field 2,
 * token_). The stream constructor reads both fields, hands the embedded bytes to Token.parser, and
 * merges any repeated occurrence of field 2 into the earlier one. writeTo and getSerializedSize
 * emit only fields flagged in presenceBits. hasToken reports whether field 2 arrived, because an
 * absent token_ holds Token's default instance rather than null.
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

public final class Attachment extends GeneratedMessageLite
        implements WrapperMessageOrBuilder {
  private Attachment(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  // Package-visible entry point for the builder class.
  Attachment(GeneratedMessageLite.Builder builder, byte ignored) {
    this(builder);
  }
  private Attachment() {}

  private Attachment(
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
          // Tag 8 is field 1 as a varint (1<<3|0).
          case 8: {
            presenceBits |= 0x00000001;
            kind_ = input.readUInt32();
            break;
          }
          // Tag 18 is field 2 length-delimited (2<<3|2).
          case 18: {
            BytesMessageBuilder subBuilder = null;
            // If field 2 has already appeared, the earlier Token becomes a builder. The new
            // occurrence is then merged into it instead of replacing it.
            if (((presenceBits & 0x00000002) == 0x00000002)) {
              subBuilder = token_.toBuilder();
            }
            token_ = input.readMessage(Token.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromMessage(token_);
              token_ = subBuilder.buildPartialMessage();
            }
            // Set only after readMessage returns, so a failure inside the nested read leaves the
            // bit clear.
            presenceBits |= 0x00000002;
            break;
          }
          default: {
            // Unknown fields are skipped into a throwaway stream and are not kept.
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message to the exception for the caller.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  // Package-visible entry point for the parser class.
  Attachment(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte ignored)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  
  private static final Attachment defaultInstance;
  public static Attachment getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  int presenceBits;
  public int kind_;
  
  /**
   * Never null: initFields installs Token's default instance, so callers can read it without first
   * checking hasToken.
   */
  public Token token_;
  
  public final boolean hasToken() {
    return ((presenceBits & 0x00000002) == 0x00000002);
  }
  
  private void initFields() {
    this.kind_ = 0;
    this.token_ = Token.getDefaultInstance();
  }
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws IOException {
    // Sizing first caches the Token's size, which writeMessage uses for the length prefix.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, kind_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, token_);
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, kind_);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      // computeMessageSize counts the tag, a length varint and the Token's own size. An empty
      // Token with no data bit costs 2 bytes: 1 tag byte plus a zero length.
      size += CodedOutputStream
        .computeMessageSize(2, token_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Parser used by the stream constructor's readMessage calls in other messages and by callers
   * parsing an Attachment directly.
   */
  public static Parser<Attachment> parser = new WrapperMessageParser();
  
  @Override
  public final Parser<Attachment> getParserForType() {
    return parser;
  }
  
  public static WrapperMessageBuilder newBuilder() {
    return WrapperMessageBuilder.create();
  }
  
  @Override
  public final MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }
  
  static {
    // initFields is required here, since the no-arg constructor leaves token_ null.
    defaultInstance = new Attachment();
    defaultInstance.initFields();
  }
  
  @Override
  public final MessageLite.Builder toBuilder() { return newBuilder().mergeFromMessage(this); }

  public final int getKind() {
    return kind_;
  }

  public final Token getToken() {
    return token_;
  }
}

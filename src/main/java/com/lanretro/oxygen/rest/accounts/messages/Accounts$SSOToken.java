/*
 * Defines a protobuf message carrying a single required string, token, as field number 1. The
 * stream constructor reads tags until the input ends, storing field 1 and keeping every other
 * field in an unknown-field set; the static parseFrom and parseDelimitedFrom methods all hand
 * their input to PARSER. The token is held as either a String or a ByteString, and getToken and
 * getTokenBytes convert it lazily and cache the result. isInitialized and getSerializedSize
 * memoize their answers, and writeTo asks for the size before writing. New or changed instances
 * come from Accounts$SSOToken$Builder.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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
import java.io.ObjectStreamException;

/**
 * Protobuf message holding an SSO token.
 */
public  final class Accounts$SSOToken extends
    GeneratedMessage implements Accounts$SSOTokenOrBuilder {
  // Use Accounts$SSOToken.newBuilder() to construct.
  Accounts$SSOToken(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Fields the builder could not match are carried over so they are written out again on
    // serialization.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static initializer uses this constructor, which is why it must set token_ itself: no
   * parsing runs here.
   */
  private Accounts$SSOToken(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Accounts$SSOToken defaultInstance;
  public static Accounts$SSOToken getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Accounts$SSOToken getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  Accounts$SSOToken(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts empty so that a message without field 1 still returns "" from getToken.
    token_ = "";
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, OR'd with the wire type, and zero means
        // the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return signals an end-group tag and stops the loop; other unrecognised
            // fields are kept in unknownFields.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type.
          case 10: {
            // The presence bit is set even when the token is empty, so hasToken separates "sent
            // empty" from "absent".
            bitField0_ |= 0x00000001;
            // Raw bytes are stored and UTF-8 decoding is put off until getToken.
            token_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message goes along with the exception so a caller can inspect what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so the unfinished message attached to an exception still has its unknown
      // fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Accounts.ssoTokenDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Accounts.ssoTokenFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$SSOToken.class, Accounts$SSOToken$Builder.class);
  }

  public static Parser<Accounts$SSOToken> PARSER = new SSOTokenParser();

  @Override
  public final Parser<Accounts$SSOToken> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  // required string token = 1;
  public static final int TOKEN_FIELD_NUMBER = 1;
  Object token_;
  @Override
  public final boolean hasToken() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public final String getToken() {
    Object ref = token_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // If the bytes are not valid UTF-8, the ByteString is kept. getTokenBytes then still returns
      // the exact original bytes, and each getToken call decodes again.
      String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          token_ = s;
        }
      return s;
    }
  }
  @Override
  public final ByteString
      getTokenBytes() {
    Object ref = token_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoding in place of the String, so a later getToken decodes once more and
      // stores the String again.
      token_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Token is the only required field, so its absence alone decides the answer.
    if (!hasToken()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills memoizedSerializedSize before output starts; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTokenBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The size is one tag byte, plus a varint length, plus the bytes. For example, a 5-byte
      // token costs 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeBytesSize(1, getTokenBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Caching holds because the token's content and the unknown fields do not change after
    // construction; only the token's representation switches.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    // Java serialization writes the object returned by GeneratedMessage.writeReplace instead of
    // this instance.
    return super.writeReplace();
  }

  public static Accounts$SSOToken parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$SSOToken parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$SSOToken parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$SSOToken parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$SSOToken parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$SSOToken parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Accounts$SSOToken parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Accounts$SSOToken parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Accounts$SSOToken parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$SSOToken parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Accounts$SSOToken$Builder newBuilder() { return Accounts$SSOToken$Builder.create(); }
  @Override
  public final Accounts$SSOToken$Builder newBuilderForType() { return newBuilder(); }
  public static Accounts$SSOToken$Builder newBuilder(Accounts$SSOToken prototype) {
    // Copies the prototype's token and unknown fields into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final Accounts$SSOToken$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final Accounts$SSOToken$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    Accounts$SSOToken$Builder builder = new Accounts$SSOToken$Builder(parent);
    return builder;
  }

  static {
    // The default instance skips parsing, so it has no presence bit set and isInitialized reports
    // false for it.
    defaultInstance = new Accounts$SSOToken(true);
    defaultInstance.token_ = "";
  }
}

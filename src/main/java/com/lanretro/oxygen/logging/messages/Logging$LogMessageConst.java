/*
 * Holds one optional string, ALL_MESSAGE (field 1), as an immutable protobuf message whose value
 * reads as "all_messages" when the field is absent. Bytes come in through PARSER, which runs the
 * stream constructor to fill the field and keep any unrecognised fields. Bytes go out through
 * writeTo, which first fills the size cache kept by getSerializedSize. The string lives in one
 * slot that holds either a String or a ByteString, and the getters swap it to whichever form was
 * last asked for. Builders come from the companion builder class, and descriptors and reflection
 * tables come from the outer Logging class.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class Logging$LogMessageConst extends
    GeneratedMessage
    implements Logging$LogMessageConstOrBuilder {
  // Use Logging$LogMessageConst.newBuilder() to construct.
  Logging$LogMessageConst(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields so that serialising the built message writes them back
    // out.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static initialiser calls this, to make the shared default instance; the boolean
   * argument is never read.
   */
  private Logging$LogMessageConst(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Assigned once in the static block below, with the has-bit clear, and returned by both
   * default-instance getters.
   */
  private static final Logging$LogMessageConst defaultInstance;
  public static Logging$LogMessageConst getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Logging$LogMessageConst getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  Logging$LogMessageConst(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Presetting the value means that when field 1 is absent the getter still returns
    // "all_messages" while hasALLMESSAGE stays false.
    aLLMESSAGE_ = "all_messages";
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Every tag other than field 1 is kept in unknownFields; parseUnknownField returns
            // false on an end-group tag, which also ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10, the length-delimited form
          // of a string; the bytes are stored undecoded until a getter needs them.
          case 10: {
            // If field 1 appears twice, the later value overwrites the earlier one and the bit
            // simply stays set.
            bitField0_ |= 0x00000001;
            aLLMESSAGE_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets a caller inspect whatever was parsed before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so that even a failed parse leaves unknownFields non-null, holding the
      // fields collected up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.lanretro.oxygen.logging.messages.Logging.logMessageConstDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.lanretro.oxygen.logging.messages.Logging.logMessageConstFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$LogMessageConst.class, Logging$LogMessageConst$Builder.class);
  }

  /**
   * Each parse builds a new message through the stream constructor; the AbstractParser base
   * supplies the parseFrom and parseDelimitedFrom forms that the static helpers below call.
   */
  public static Parser<Logging$LogMessageConst> PARSER =
      new AbstractParser<Logging$LogMessageConst>() {
    public Logging$LogMessageConst parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Logging$LogMessageConst(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Logging$LogMessageConst> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0 (0x1) records whether ALL_MESSAGE was present on the wire; no other bit is used.
   */
  int bitField0_;
  // optional string ALL_MESSAGE = 1;
  public static final int ALL_MESSAGE_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below convert it and cache the
   * converted form.
   */
  java.lang.Object aLLMESSAGE_;
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  public boolean hasALLMESSAGE() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  public String getALLMESSAGE() {
    java.lang.Object ref = aLLMESSAGE_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Invalid UTF-8 is decoded with replacement characters but not cached, so the original bytes
      // stay in place for writeTo and getSerializedSize.
      if (bs.isValidUtf8()) {
        aLLMESSAGE_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  public com.google.protobuf.ByteString
      getALLMESSAGEBytes() {
    java.lang.Object ref = aLLMESSAGE_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caching the encoded bytes means later calls from writeTo and getSerializedSize do not
      // encode again.
      aLLMESSAGE_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Uses -1 for not yet computed, 1 for true and 0 for false; the message has no required fields,
   * so the answer is always true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing; the returned value itself is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Only a present field is written, so the default "all_messages" never goes out unless it
      // was set or parsed.
      output.writeBytes(1, getALLMESSAGEBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Caching is valid because field values and unknown fields do not change after construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // With the has-bit set and the value "all_messages", this adds 1 tag byte + 1 length byte +
      // 12 data bytes = 14.
      size += CodedOutputStream
        .computeBytesSize(1, getALLMESSAGEBytes());
    }
    // Unknown fields are counted as well, so the size matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Logging$LogMessageConst parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Logging$LogMessageConst parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Logging$LogMessageConst parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Logging$LogMessageConst parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Logging$LogMessageConst parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Logging$LogMessageConst parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then parses exactly that many bytes, so several
   * messages can share one stream.
   */
  public static Logging$LogMessageConst parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Logging$LogMessageConst parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Logging$LogMessageConst parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Logging$LogMessageConst parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Logging$LogMessageConst$Builder newBuilder() { return Logging$LogMessageConst$Builder.create(); }
  @Override
  public Logging$LogMessageConst$Builder newBuilderForType() { return newBuilder(); }
  public static Logging$LogMessageConst$Builder newBuilder(Logging$LogMessageConst prototype) {
    // Copies the prototype's field and unknown fields into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Logging$LogMessageConst$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Logging$LogMessageConst$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The parent link lets an enclosing builder be told when this nested builder changes.
    Logging$LogMessageConst$Builder builder = new Logging$LogMessageConst$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new Logging$LogMessageConst(true);
    // The default instance also reads "all_messages", but with its has-bit clear it serialises to
    // zero bytes.
    defaultInstance.aLLMESSAGE_ = "all_messages";
  }
}

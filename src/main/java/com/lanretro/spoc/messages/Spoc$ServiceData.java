/*
 * Holds one optional text field, field number 1, as a Protocol Buffers message that can be parsed
 * from byte strings, arrays or streams and written back out. Parsing goes through PARSER, which
 * runs the private stream constructor. That constructor reads tags until end of input, stores
 * field 1 as raw bytes, sets presence bit 0x1, and keeps every other field in an unknown-field set
 * so it is written out again. The field is held as either a String or a ByteString, and each
 * getter converts it lazily and caches the result. Serialized size is memoized, and new values are
 * made through the companion builder or by parsing; a shared default instance has the field set to
 * "".
 */
package com.lanretro.spoc.messages;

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

public final class Spoc$ServiceData extends GeneratedMessage
    implements Spoc$ServiceDataOrBuilder {
  // Use Spoc$ServiceData.newBuilder() to construct.
  Spoc$ServiceData(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Copying the builder's unknown fields lets fields this message does not declare survive a
    // parse, build and write round trip.
    this.unknownFields = builder.getUnknownFields();
  }
  private Spoc$ServiceData(boolean noInit) {
    // The static block uses this constructor for the default instance, and initFields must be
    // called after it, because the constructor leaves apsJson_ unset.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final Spoc$ServiceData defaultInstance;
  public static Spoc$ServiceData getDefaultInstance() {
    return defaultInstance;
  }

  public Spoc$ServiceData getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }
  private Spoc$ServiceData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Setting the field to "" first means a message without field 1 returns "" from getApsJson,
    // while hasApsJson stays false.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. A tag is the field number shifted left by three, ORed
        // with the wire type, so 10 is field 1 with length-delimited encoding.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false result means the tag closes the enclosing group, so reading stops there;
            // otherwise the field is kept in the unknown-field set.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // The bytes are stored without a UTF-8 check; decoding waits until getApsJson. If
            // field 1 appears twice, the later value replaces the earlier one.
            apsJson_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception so a caller can see what was parsed
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Running in finally means the unknown fields are set even when parsing throws, so the
      // unfinished message is still usable.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Spoc.serviceDataDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Spoc.serviceDataFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$ServiceData.class, Spoc$ServiceData$Builder.class);
  }

  public static Parser<Spoc$ServiceData> PARSER =
      new com.google.protobuf.AbstractParser<Spoc$ServiceData>() {
    public Spoc$ServiceData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Spoc$ServiceData(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Spoc$ServiceData> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  // optional string apsJson = 1;
  public static final int APSJSON_FIELD_NUMBER = 1;
  Object apsJson_;
  public boolean hasApsJson() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getApsJson() {
    Object ref = apsJson_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // The String is cached only when the bytes are valid UTF-8. Invalid bytes are decoded again
      // on every call, and getApsJsonBytes still returns the original bytes unchanged.
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        apsJson_ = s;
      }
      return s;
    }
  }
  public ByteString
      getApsJsonBytes() {
    Object ref = apsJson_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      // The encoded bytes replace the cached String, so a later getApsJson decodes them again.
      apsJson_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    apsJson_ = "";
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // The message has no required fields, so the check always succeeds; the byte caches that
    // result.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing the size first fills the memoized value before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Nothing is written when the presence bit is clear, even though getApsJson would return "".
      output.writeBytes(1, getApsJsonBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The field's size is its tag, its length prefix and its bytes. For example, a 5-byte value
      // costs 1 + 1 + 5 = 7 bytes.
      size += CodedOutputStream
        .computeBytesSize(1, getApsJsonBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Caching holds because the message's fields do not change after construction.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    // Java serialization uses the superclass's replacement object rather than this class's fields.
    return super.writeReplace();
  }

  public static Spoc$ServiceData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Spoc$ServiceData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Spoc$ServiceData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Spoc$ServiceData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Spoc$ServiceData parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Spoc$ServiceData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Spoc$ServiceData parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Delimited parsing first reads a varint length prefix, so several messages can be read one
    // after another from one stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Spoc$ServiceData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Spoc$ServiceData parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Spoc$ServiceData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Spoc$ServiceData$Builder newBuilder() { return Spoc$ServiceData$Builder.create(); }
  public Spoc$ServiceData$Builder newBuilderForType() { return newBuilder(); }
  public static Spoc$ServiceData$Builder newBuilder(Spoc$ServiceData prototype) {
    // The new builder starts with the prototype's field and unknown fields merged in.
    return newBuilder().mergeFrom(prototype);
  }
  public Spoc$ServiceData$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Spoc$ServiceData$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The parent is kept by the builder so that a builder nested in another message's builder can
    // report changes to it.
    Spoc$ServiceData$Builder builder = new Spoc$ServiceData$Builder(parent);
    return builder;
  }
  static {
    defaultInstance = new Spoc$ServiceData(true);
    // The default instance gets the "" field value here, because its constructor skips
    // initialization.
    defaultInstance.initFields();
  }

}

/*
 * Defines an immutable protobuf message with two required fields: a uint32 with field number 1 and
 * a string with field number 2. PARSER and every static parseFrom overload lead to the stream
 * constructor, which sets presence bits in bitField0_ and keeps any unrecognized fields. The
 * string value is held as either a String or a ByteString, and each getter converts it to the form
 * it needs and caches that form. isInitialized and getSerializedSize memoize their results, and
 * writeTo calls getSerializedSize before writing any bytes. Builders come from the newBuilder
 * variants, and the static initializer creates one shared default instance.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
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

public  final class Accounts$MachineComponent extends
    GeneratedMessage
    implements Accounts$MachineComponentOrBuilder {
  // Use Accounts$MachineComponent.newBuilder() to construct.
  Accounts$MachineComponent(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields collected by the builder are kept so writeTo can emit them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; the static block fills in the field defaults afterwards.
   */
  private Accounts$MachineComponent(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Accounts$MachineComponent defaultInstance;
  public static Accounts$MachineComponent getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Accounts$MachineComponent getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  Accounts$MachineComponent(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Field defaults are set first so absent fields read as 0 and "" after parsing.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the case 0 branch turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized fields are stored in unknownFields; a false result means an end-group
            // tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is (1 << 3) | 0, meaning field 1 with the varint wire type.
          case 8: {
            bitField0_ |= 0x00000001;
            appId_ = input.readUInt32();
            break;
          }
          // Tag 18 is (2 << 3) | 2, meaning field 2 with the length-delimited wire type; the raw
          // bytes are stored and UTF-8 decoding waits for getVersion.
          case 18: {
            bitField0_ |= 0x00000002;
            version_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so the caller can see what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on failure too, so a partial message still carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Accounts.machineComponentDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Accounts.machineComponentFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Accounts$MachineComponent.class, Accounts$MachineComponent$Builder.class);
  }

  /**
   * parsePartialFrom does not check required fields; AbstractParser's parseFrom methods check them
   * after this returns and throw if either is missing.
   */
  public static Parser<Accounts$MachineComponent> PARSER =
      new AbstractParser<Accounts$MachineComponent>() {
    @Override
    public Accounts$MachineComponent parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Accounts$MachineComponent(input, extensionRegistry);
    }
  };

  @Override
  public final Parser<Accounts$MachineComponent> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks field 1 as present and bit 0x2 marks field 2; the getters return the stored
   * value either way, so presence must be read through the has methods.
   */
  int bitField0_;
  // required uint32 app_id = 1;
  public static final int APP_ID_FIELD_NUMBER = 1;
  int appId_;
  /**
   * <code>required uint32 app_id = 1;</code>
   */
  @Override
  public final boolean hasAppId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required uint32 app_id = 1;</code>
   */
  @Override
  public final int getAppId() {
    return appId_;
  }

  // required string version = 2;
  public static final int VERSION_FIELD_NUMBER = 2;
  Object version_;
  /**
   * <code>required string version = 2;</code>
   */
  @Override
  public final boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string version = 2;</code>
   */
  @Override
  public final String getVersion() {
    // The decoded String replaces the bytes only when they are valid UTF-8, so invalid bytes are
    // decoded again on every call and their exact bytes are kept for serialization.
    Object ref = version_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        version_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string version = 2;</code>
   */
  @Override
  public final ByteString
      getVersionBytes() {
    // The encoded ByteString is cached so getSerializedSize and writeTo, which both call this,
    // encode the string only once.
    Object ref = version_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    appId_ = 0;
    version_ = "";
  }
  /**
   * Here -1 means not computed, 0 means false and 1 means true; caching works because no field
   * changes after construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasAppId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // This fills memoizedSerializedSize before output starts; fields are then written as field 1,
    // field 2 and then unknown fields.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, appId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // This writes the UTF-8 bytes; the call may switch version_ to its ByteString form.
      output.writeBytes(2, getVersionBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // For example, an app id of 5 and a version of "1.0" give 2 bytes for field 1 (tag plus a
    // one-byte varint) and 5 bytes for field 2 (tag, length and three bytes), for 7 bytes plus any
    // unknown fields.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, appId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getVersionBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Memoizing the size works because the message is immutable.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
      throws java.io.ObjectStreamException {
    // This delegates to GeneratedMessage's replacement object for Java serialization.
    return super.writeReplace();
  }

  public static Accounts$MachineComponent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$MachineComponent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$MachineComponent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Accounts$MachineComponent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Accounts$MachineComponent parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$MachineComponent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * A varint length prefix is read first and then exactly that many bytes; null is returned if the
   * stream ends before the prefix.
   */
  public static Accounts$MachineComponent parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Accounts$MachineComponent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Accounts$MachineComponent parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Accounts$MachineComponent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Accounts$MachineComponent$Builder newBuilder() { return Accounts$MachineComponent$Builder.create(); }
  @Override
  public final Accounts$MachineComponent$Builder newBuilderForType() { return newBuilder(); }
  public static Accounts$MachineComponent$Builder newBuilder(Accounts$MachineComponent prototype) {
    // A fresh builder is filled with the prototype's values and can be changed without touching
    // the prototype.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final Accounts$MachineComponent$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final Accounts$MachineComponent$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The builder is tied to the parent so that changes made to a nested builder are reported up
    // to the enclosing builder.
    Accounts$MachineComponent$Builder builder = new Accounts$MachineComponent$Builder(parent);
    return builder;
  }

  static {
    // The default instance is built with the no-init constructor and then given defaults, so it
    // reads as 0 and "" with no presence bits set.
    defaultInstance = new Accounts$MachineComponent(true);
    defaultInstance.initFields();
  }
}

/*
 * Holds one notification-service entry with four fields: a required service type, a required
 * registration ID, an optional cert ID, and an optional priority that defaults to NORMAL. The
 * parsing constructor reads the input tag by tag and records in bitField0_ which fields arrived.
 * It stores unrecognized tags and enum numbers in an UnknownFieldSet, so they are written back out
 * unchanged. The has* methods test bitField0_, and the getters fall back to the values set by
 * initFields when a bit is clear. Instances are not changed after construction, so edits go
 * through Spoc$NotificationService$Builder.
 */
package com.lanretro.spoc.messages;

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
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code spoc.NotificationService}
 */
public final class Spoc$NotificationService extends
        GeneratedMessage
        implements Spoc$NotificationServiceOrBuilder {
  // Use NotificationService.newBuilder() to construct.
  Spoc$NotificationService(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields collected by the builder are carried into the built message so they survive
    // another round of serialization.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * This constructor skips parsing and builder copying and is used only for the default instance,
   * whose fields the static block then fills through initFields.
   */
  private Spoc$NotificationService(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * A shared empty message returned by both default-instance accessors; it is assigned in the
   * static block at the end of the class.
   */
  private static final Spoc$NotificationService defaultInstance;
  public static Spoc$NotificationService getDefaultInstance() {
    return defaultInstance;
  }

  public Spoc$NotificationService getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private Spoc$NotificationService(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults must be set before reading, so that fields missing from the input still give
    // NS_GCM, an empty string or NORMAL from the getters.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, and readTag returns
        // 0 at the end of the input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags not matched below go to parseUnknownField, and that includes a known field number
          // sent with an unexpected wire type. It returns false on an end-group tag, which also
          // stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
          case 8: {
            int rawValue = input.readEnum();
            Spoc$NotificationServiceType value = Spoc$NotificationServiceType.valueOf(rawValue);
            // A number with no matching constant, such as 4, is kept as an unknown varint under
            // field 1 and its has bit stays clear. hasServiceType() then returns false, and
            // isInitialized() fails for this message.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              serviceType_ = value;
            }
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type (2 << 3 | 2). The raw bytes are
          // stored and decoded to a String only when a getter asks for one.
          case 18: {
            bitField0_ |= 0x00000002;
            registrationID_ = input.readBytes();
            break;
          }
          // Tag 26 is field 3, length-delimited (3 << 3 | 2).
          case 26: {
            bitField0_ |= 0x00000004;
            certID_ = input.readBytes();
            break;
          }
          // Tag 32 is field 4, varint. As with field 1, an unknown number such as 3 goes to
          // unknownFields, and then priority stays NORMAL while hasPriority() is false.
          case 32: {
            int rawValue = input.readEnum();
            Spoc$MessagePriority value = Spoc$MessagePriority.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(4, rawValue);
            } else {
              bitField0_ |= 0x00000008;
              priority_ = value;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached so that a caller can inspect the fields read before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped, so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even a partial message ends with a built
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Spoc.notificationServiceDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Spoc.notificationServiceFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$NotificationService.class, Spoc$NotificationService$Builder.class);
  }

  /**
   * The parseFrom and parseDelimitedFrom methods below all delegate here. parsePartialFrom itself
   * does not check required fields; AbstractParser's parseFrom variants add that check and throw
   * when it fails.
   */
  public static Parser<Spoc$NotificationService> PARSER =
      new AbstractParser<Spoc$NotificationService>() {
    public Spoc$NotificationService parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Spoc$NotificationService(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Spoc$NotificationService> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 is ServiceType, 0x2 RegistrationID, 0x4 CertID and 0x8 Priority. Only the
   * parser or a builder sets them; the defaults from initFields leave them clear.
   */
  int bitField0_;
  // required .spoc.NotificationServiceType ServiceType = 1;
  public static final int SERVICETYPE_FIELD_NUMBER = 1;
  Spoc$NotificationServiceType serviceType_;
  /**
   * <code>required .spoc.NotificationServiceType ServiceType = 1;</code>
   */
  public boolean hasServiceType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required .spoc.NotificationServiceType ServiceType = 1;</code>
   */
  public Spoc$NotificationServiceType getServiceType() {
    return serviceType_;
  }

  // required string RegistrationID = 2;
  public static final int REGISTRATIONID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, and the two getters below convert between them lazily,
   * caching the converted form.
   */
  Object registrationID_;
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  public boolean hasRegistrationID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  public String getRegistrationID() {
    // The bytes are decoded as UTF-8. The String is cached only if the bytes are valid UTF-8, so
    // invalid input keeps its raw bytes for re-serialization.
    Object ref = registrationID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        registrationID_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  public ByteString
  getRegistrationIDBytes() {
    // Encoding a String caches the resulting ByteString, so writeTo and getSerializedSize do not
    // re-encode on later calls.
    Object ref = registrationID_;
    if (ref instanceof String) {
      ByteString b
              = ByteString.copyFromUtf8(
              (String) ref);
      registrationID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string CertID = 3;
  public static final int CERTID_FIELD_NUMBER = 3;
  /**
   * Uses the same String-or-ByteString representation as registrationID_.
   */
  Object certID_;
  /**
   * <code>optional string CertID = 3;</code>
   */
  public boolean hasCertID() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional string CertID = 3;</code>
   */
  public String getCertID() {
    // Uses the same lazy decode-and-cache rule as getRegistrationID.
    Object ref = certID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        certID_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string CertID = 3;</code>
   */
  public ByteString
  getCertIDBytes() {
    Object ref = certID_;
    if (ref instanceof String) {
      ByteString b
              = ByteString.copyFromUtf8(
              (String) ref);
      certID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional .spoc.MessagePriority Priority = 4 [default = NORMAL];
  public static final int PRIORITY_FIELD_NUMBER = 4;
  /**
   * Presence is tracked apart from the value. A message that carried NORMAL and one that omitted
   * it both return NORMAL here, but they differ in hasPriority() and in their serialized bytes.
   */
  Spoc$MessagePriority priority_;
  /**
   * <code>optional .spoc.MessagePriority Priority = 4 [default = NORMAL];</code>
   */
  public boolean hasPriority() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>optional .spoc.MessagePriority Priority = 4 [default = NORMAL];</code>
   */
  public Spoc$MessagePriority getPriority() {
    return priority_;
  }

  /**
   * Sets the values the getters return for absent fields and leaves bitField0_ untouched.
   */
  private void initFields() {
    serviceType_ = Spoc$NotificationServiceType.NS_GCM;
    registrationID_ = "";
    certID_ = "";
    priority_ = Spoc$MessagePriority.NORMAL;
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true. The result is cached because the
   * fields do not change after construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only the two required fields are checked, so CertID and Priority may be absent.
    if (!hasServiceType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRegistrationID()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing the size first fills memoizedSerializedSize. For this message it also turns the
    // string fields into cached ByteStrings before they are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, serviceType_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getRegistrationIDBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getCertIDBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeEnum(4, priority_.getNumber());
    }
    // Unknown fields, including enum numbers the parser did not recognize, are written after the
    // known ones, so they round-trip.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // The size is cached after the first call; this holds because the fields never change after
    // construction.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: NS_APNS (2) costs 1 tag byte plus 1 varint byte, which is 2.
      size += CodedOutputStream
        .computeEnumSize(1, serviceType_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Example: a registration ID of "abc" costs 1 tag byte, 1 length byte and 3 data bytes,
      // which is 5.
      size += CodedOutputStream
        .computeBytesSize(2, getRegistrationIDBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getCertIDBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeEnumSize(4, priority_.getNumber());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    // Defers to GeneratedMessage for the object used in Java serialization.
    return super.writeReplace();
  }

  public static Spoc$NotificationService parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Spoc$NotificationService parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Spoc$NotificationService parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Spoc$NotificationService parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Spoc$NotificationService parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Spoc$NotificationService parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so one stream can hold several messages
   * in sequence.
   */
  public static Spoc$NotificationService parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Spoc$NotificationService parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Spoc$NotificationService parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Spoc$NotificationService parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Spoc$NotificationService$Builder newBuilder() { return Spoc$NotificationService$Builder.create(); }
  public Spoc$NotificationService$Builder newBuilderForType() { return newBuilder(); }
  public static Spoc$NotificationService$Builder newBuilder(Spoc$NotificationService prototype) {
    // Copies the prototype's fields into a fresh builder; toBuilder uses this, so edits never
    // touch the existing instance.
    return newBuilder().mergeFrom(prototype);
  }
  public Spoc$NotificationService$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Spoc$NotificationService$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Creates a builder linked to a parent builder, so that the parent is notified of changes when
    // this message is edited as a field of another message.
    Spoc$NotificationService$Builder builder = new Spoc$NotificationService$Builder(parent);
    return builder;
  }

  static {
    // Placed at the end of the class so the default instance is created only after the static
    // fields above, PARSER included, are initialized.
    defaultInstance = new Spoc$NotificationService(true);
    defaultInstance.initFields();
  }
}

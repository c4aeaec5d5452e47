/*
 * Carries a configuration reply made of two uint32 values, cookie and time_to_live, and two
 * optional embedded messages, ConfSetting and Throttling, and converts it to and from the protocol
 * buffer wire format. All the static parse methods go through PARSER into the parsing constructor,
 * which records in bitField0_ which of the four fields appeared. The has methods, writeTo and
 * getSerializedSize all test those same bits, so a field is written back only if it was present.
 * Unset fields read as 0 or as the nested type's default instance set up by initFields. The
 * serialized size and the initialization check are cached after their first call.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MobConfigProtobuf$Response$ConfResponse extends GeneratedMessage implements ConfResponseOrBuilder {

  public static final int COOKIE_FIELD_NUMBER = 1;

  public static final int TIME_TO_LIVE_FIELD_NUMBER = 2;

  public static final int CONF_SETTING_FIELD_NUMBER = 3;

  public static final int THROTTLING_FIELD_NUMBER = 4;

  /**
   * Single parser used by every static parse method and by getParserForType.
   */
  public static Parser<MobConfigProtobuf$Response$ConfResponse>
  PARSER = new ResponseConfResponseParser();
  
  public static ConfResponseBuilder newBuilder() {
    return ConfResponseBuilder.create();
  }

  public static ConfResponseBuilder newBuilder(MobConfigProtobuf$Response$ConfResponse prototype) {
    // Starts from an empty builder and merges every field of the prototype into it, so the builder
    // begins as a copy.
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  protected final ConfResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Ties the builder to the given parent so edits in a nested builder can be reported back to
    // it.
    return new ConfResponseBuilder(parent, (byte) 0);
  }

  private static final MobConfigProtobuf$Response$ConfResponse defaultInstance;

  public static MobConfigProtobuf$Response$ConfResponse getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final MobConfigProtobuf$Response$ConfResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Gives every field its default so the message getters return nested default instances instead
   * of null; bitField0_ is not touched, so all four fields still report absent.
   */
  private void initFields() {
    this.cookie = 0;
    this.timeToLive = 0;
    this.confSetting = MobConfigProtobuf$ConfSetting.getDefaultInstance();
    this.throttling = MobConfigProtobuf$Throttling.getDefaultInstance();
  }

  private final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private MobConfigProtobuf$Response$ConfResponse() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private MobConfigProtobuf$Response$ConfResponse(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  // The extra byte parameter only distinguishes this accessor constructor.
  MobConfigProtobuf$Response$ConfResponse(GeneratedMessage.Builder builder, byte b) {
    this(builder);
  }
  
  private MobConfigProtobuf$Response$ConfResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Fields that never appear on the wire keep these defaults.
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while(!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            // Unrecognised fields go into unknownFields; a false result means an end-group tag was
            // reached, and like a tag of 0 it ends the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 encoded as a varint (1 << 3 | 0).
          case 8: {
            this.bitField0_ |= 1;
            // readUInt32 returns the raw 32 bits in a signed int, so a wire value of 4294967295
            // shows up as -1; a repeated occurrence overwrites the earlier value.
            this.cookie = input.readUInt32();
            break;
          }
          // Tag 16 is field 2 encoded as a varint (2 << 3 | 0).
          case 16: {
            this.bitField0_ |= 2;
            this.timeToLive = input.readUInt32();
            break;
          }
          // Tag 26 is field 3, length-delimited (3 << 3 | 2).
          case 26: {
            ConfSettingBuilder subBuilder = null;
            // If the field already appeared, the new occurrence is merged into the earlier one
            // instead of replacing it: fields set in the later copy win, and fields only the
            // earlier copy set are kept.
            if ((this.bitField0_ & 4) == 4) {
              subBuilder = this.confSetting.toBuilder();
            }
            this.confSetting = input.readMessage(MobConfigProtobuf$ConfSetting.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.confSetting);
              // buildPartial skips the required-field check, so the merge cannot fail on an
              // uninitialized nested message.
              this.confSetting = subBuilder.buildPartial();
            }
            this.bitField0_ |= 4;
            break;
          }
          // Tag 34 is field 4, length-delimited (4 << 3 | 2), merged the same way as conf_setting.
          case 34: {
            ThrottlingBuilder subBuilder = null;
            if ((this.bitField0_ & 8) == 8) {
              subBuilder = this.throttling.toBuilder();
            }
            this.throttling = input.readMessage(MobConfigProtobuf$Throttling.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.throttling);
              this.throttling = subBuilder.buildPartial();
            }
            this.bitField0_ |= 8;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far so a caller can inspect the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so a partial message keeps the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  // The extra byte parameter only distinguishes this accessor constructor.
  MobConfigProtobuf$Response$ConfResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Presence bits: 1 cookie, 2 time_to_live, 4 conf_setting, 8 throttling. A field sent with value
   * 0 still sets its bit, so hasCookie is true and getCookie is 0, while an absent cookie gives
   * false and 0.
   */
  int bitField0_;

  /** uint32 cookie = 1; */
  int cookie;

  /** uint32 cookie = 1; */
  public final boolean hasCookie() {
    return (this.bitField0_ & 1) == 1;
  }

  /** uint32 cookie = 1; */
  public final int getCookie() {
    return this.cookie;
  }

  /** uint32 time_to_live = 2; */
  int timeToLive;

  /** uint32 time_to_live = 2; */
  public final boolean hasTimeToLive() {
    return (this.bitField0_ & 2) == 2;
  }

  /** uint32 time_to_live = 2; */
  public final int getTimeToLive() {
    return this.timeToLive;
  }

  /** optional .ConfSetting conf_setting = 3; */
  MobConfigProtobuf$ConfSetting confSetting;

  /** optional .ConfSetting conf_setting = 3; */
  public final boolean hasConfSetting() {
    return (this.bitField0_ & 4) == 4;
  }

  /** optional .ConfSetting conf_setting = 3; */
  public final MobConfigProtobuf$ConfSetting getConfSetting() {
    // After parsing this is never null: when hasConfSetting is false it is the ConfSetting default
    // instance from initFields.
    return this.confSetting;
  }

  /** optional .ConfSetting conf_setting = 3; */
  public final ConfSettingOrBuilder getConfSettingOrBuilder() {
    return this.confSetting;
  }

  /** optional .Throttling throttling = 4; */
  MobConfigProtobuf$Throttling throttling;

  /** optional .Throttling throttling = 4; */
  public final boolean hasThrottling() {
    return (this.bitField0_ & 8) == 8;
  }

  /** optional .Throttling throttling = 4; */
  public final MobConfigProtobuf$Throttling getThrottling() {
    // As with conf_setting, an absent value reads as the Throttling default instance, so check
    // hasThrottling to tell the cases apart.
    return this.throttling;
  }

  /** optional .Throttling throttling = 4; */
  public final ThrottlingOrBuilder getThrottlingOrBuilder() {
    return this.throttling;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Called first so this message's size and the nested messages' sizes are cached before
    // writeMessage needs them for the length prefixes.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in field-number order, followed by the
    // unknown fields.
    if ((this.bitField0_ & 1) == 1) {
      output.writeUInt32(1, this.cookie);
    }
    if ((this.bitField0_ & 2) == 2) {
      output.writeUInt32(2, this.timeToLive);
    }
    if ((this.bitField0_ & 4) == 4) {
      output.writeMessage(3, this.confSetting);
    }
    if ((this.bitField0_ & 8) == 8) {
      output.writeMessage(4, this.throttling);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  @Override
  public final int getSerializedSize() {
    // -1 marks a size not yet computed.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((this.bitField0_ & 1) == 1) {
      // A tag byte plus a varint: a cookie of 300 costs 1 + 2 = 3 bytes, a cookie of 0 still costs
      // 2 because its bit is set, and a negative int, meaning a uint32 above 2147483647, takes 1 +
      // 5 = 6.
      size += CodedOutputStream.computeUInt32Size(1, this.cookie);
    }
    if ((this.bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeUInt32Size(2, this.timeToLive);
    }
    if ((this.bitField0_ & 4) == 4) {
      // A nested message adds a tag, a varint length and its own size.
      size += CodedOutputStream.computeMessageSize(3, this.confSetting);
    }
    if ((this.bitField0_ & 8) == 8) {
      size += CodedOutputStream.computeMessageSize(4, this.throttling);
    }

    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  public static MobConfigProtobuf$Response$ConfResponse parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  

  public static MobConfigProtobuf$Response$ConfResponse parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream.
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  

  public static MobConfigProtobuf$Response$ConfResponse parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$Response$ConfResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  @Override
  public final Parser<MobConfigProtobuf$Response$ConfResponse> getParserForType() {
    return PARSER;
  }

  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // With no required fields the check always succeeds; the result is cached like the size.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final ConfResponseBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final ConfResponseBuilder toBuilder() {
    return newBuilder(this);
  }

  static {
    defaultInstance = new MobConfigProtobuf$Response$ConfResponse();
    // The private constructor leaves the message fields null, so initFields must run before any
    // caller reads the default instance.
    defaultInstance.initFields();
  }
  

  public static final Descriptors.Descriptor getDescriptor() {
    return MobConfigProtobuf.responseConfResponseDescriptor;
  }
  

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the reflection accessors to this class and its builder on first use and returns the
    // same table afterwards.
    return MobConfigProtobuf.responseConfResponseAccessorTable.ensureFieldAccessorsInitialized(
        MobConfigProtobuf$Response$ConfResponse.class, ConfResponseBuilder.class);
  }

  @Override
  public final MessageLite getDefaultInstanceForType_2() {
    // Returns the same default instance, typed as MessageLite.
    return this.getDefaultInstanceForType();
  }

  
  public final MessageLite.Builder newBuilderForType_2() {
    return this.newBuilderForType();
  }

  
  public final MessageLite.Builder toBuilder_2() {
    return this.toBuilder();
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    // Java serialization goes through the superclass's replacement object instead of writing these
    // fields directly.
    return super.writeReplace();
  }
  
}

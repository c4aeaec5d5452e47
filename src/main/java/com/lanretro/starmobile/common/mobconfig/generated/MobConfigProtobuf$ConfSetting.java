/*
 * Holds an immutable message with precedence, ttl, module status, extra-data version, an
 * extra-data payload and an ops status, and reads and writes it in the protocol buffers wire
 * format. Every static parse method goes through PARSER into the stream constructor, which assigns
 * fields by tag, sets one bit in bitField0_ per field seen and keeps anything unmatched in
 * unknownFields. Enum numbers outside MobConfigProtobuf$ModuleStatus or
 * MobConfigProtobuf$OpsStatus are kept as unknown varints and not stored in the typed fields.
 * writeTo and getSerializedSize visit fields in number order, include only those whose bit is set,
 * then add the unknown fields. Builders come from ConfSettingBuilder.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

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

public final class MobConfigProtobuf$ConfSetting extends GeneratedMessage implements ConfSettingOrBuilder {
  /**
   * Builds each message through the stream constructor; the AbstractParser base supplies the
   * array, ByteString, stream and length-prefixed variants.
   */
  public static Parser<MobConfigProtobuf$ConfSetting> PARSER = new com.google.protobuf.AbstractParser<MobConfigProtobuf$ConfSetting>() {
    public MobConfigProtobuf$ConfSetting parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MobConfigProtobuf$ConfSetting(input, extensionRegistry);
    }
  };

  /**
   * Shared empty message: bitField0_ is zero, so has* methods return false and getters return the
   * initFields defaults, for example ON and WHITELIST.
   */
  private static final MobConfigProtobuf$ConfSetting defaultInstance;

  static {
    defaultInstance = new MobConfigProtobuf$ConfSetting();
    defaultInstance.initFields();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MobConfigProtobuf.confSettingDescriptor;
  }

  public static ConfSettingBuilder newBuilder() {
    return ConfSettingBuilder.create();
  }

  public static ConfSettingBuilder newBuilder(MobConfigProtobuf$ConfSetting prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Expects a varint length before the message bytes, so messages can be read one after another
   * from one stream.
   */
  public static MobConfigProtobuf$ConfSetting parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static MobConfigProtobuf$ConfSetting parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(byte[] data) throws
      InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static MobConfigProtobuf$ConfSetting parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  private final UnknownFieldSet unknownFields;

  private MobConfigProtobuf$ConfSetting(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first so that fields missing from the input keep their initFields values.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tags are (fieldNumber << 3) | wireType: 8, 16, 24, 32 and 48 are varint fields 1, 2, 3,
        // 4 and 6, and 42 = (5 << 3) | 2 is the length-delimited field 5; 0 ends input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unmatched tags, including a known number with an unexpected wire type, go to
            // unknownFieldsBuilder; false means an end-group tag ended this message.
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Sets the presence bit; a repeated field on the wire overwrites the earlier value.
            bitField0_ |= 0x00000001;
            precedence = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            ttl = input.readUInt32();
            break;
          }
          case 24: {
            // An unrecognised number is stored as unknown field 3 and moduleStatus keeps its
            // default with its bit clear, so hasModuleStatus stays false while writeTo still
            // re-emits the number.
            int rawValue = input.readEnum();
            MobConfigProtobuf$ModuleStatus value = MobConfigProtobuf$ModuleStatus.valueOf(rawValue);
            if (value == null) {
              unknownFieldsBuilder.mergeVarintField(3, rawValue);
            } else {
              bitField0_ |= 0x00000004;
              moduleStatus = value;
            }
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            extraDataVersion = input.readUInt32();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            // Kept as raw bytes with no decoding; a repeat replaces rather than appends.
            extraData = input.readBytes();
            break;
          }
          case 48: {
            // Same rule as field 3: an unrecognised number becomes unknown field 6 and opsStatus
            // stays WHITELIST with its bit clear.
            int rawValue = input.readEnum();
            MobConfigProtobuf$OpsStatus value = MobConfigProtobuf$OpsStatus.valueOf(rawValue);
            if (value == null) {
              unknownFieldsBuilder.mergeVarintField(6, rawValue);
            } else {
              bitField0_ |= 0x00000020;
              opsStatus = value;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches what was parsed so far to the exception for callers that want partial results.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Non-protobuf I/O errors are rewrapped so callers handle a single exception type.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on every exit, so unknownFields is assigned even for the unfinished message carried
      // by an exception.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  private MobConfigProtobuf$ConfSetting(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Uses the builder's unknown field set as this message's own.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only by the static block, which applies initFields afterwards.
   */
  private MobConfigProtobuf$ConfSetting() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Presence bits: 0x01 precedence, 0x02 ttl, 0x04 module status, 0x08 extra-data version, 0x10
   * extra data, 0x20 ops status.
   */
  int bitField0_;
  public static final int PRECEDENCE_FIELD_NUMBER = 1;
  /**
   * Read as uint32 into a signed int, so wire values above 2147483647 show up negative here but
   * are written back unchanged; the same holds for ttl and extraDataVersion.
   */
  int precedence;

  public final boolean hasPrecedence() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public final int getPrecedence() {
    return precedence;
  }

  public static final int TTL_FIELD_NUMBER = 2;
  int ttl;

  public final boolean hasTtl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public final int getTtl() {
    return ttl;
  }

  public static final int MODULE_STATUS_FIELD_NUMBER = 3;
  MobConfigProtobuf$ModuleStatus moduleStatus;

  public final boolean hasModuleStatus() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public final MobConfigProtobuf$ModuleStatus getModuleStatus() {
    return moduleStatus;
  }

  public static final int EXTRA_DATA_VERSION_FIELD_NUMBER = 4;
  int extraDataVersion;

  public final boolean hasExtraDataVersion() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public final int getExtraDataVersion() {
    return extraDataVersion;
  }

  public static final int EXTRA_DATA_FIELD_NUMBER = 5;
  /**
   * Starts as ByteString.EMPTY, so getExtraData never returns null even when hasExtraData is
   * false.
   */
  ByteString extraData;

  public final boolean hasExtraData() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public final ByteString getExtraData() {
    return extraData;
  }

  public static final int OPS_STATUS_FIELD_NUMBER = 6;
  MobConfigProtobuf$OpsStatus opsStatus;

  public final boolean hasOpsStatus() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public final MobConfigProtobuf$OpsStatus getOpsStatus() {
    return opsStatus;
  }

  /**
   * Sets only the getter defaults; presence is tracked separately in bitField0_, so a field equal
   * to its default can still be present.
   */
  private void initFields() {
    precedence = 0;
    ttl = 0;
    moduleStatus = MobConfigProtobuf$ModuleStatus.ON;
    extraDataVersion = 0;
    extraData = ByteString.EMPTY;
    opsStatus = MobConfigProtobuf$OpsStatus.WHITELIST;
  }

  /**
   * -1 means not yet computed; with no required fields the answer is always true and stays cached
   * as 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Fills memoizedSerializedSize before any bytes are written; the returned value is not used
    // here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, precedence);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, ttl);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // Enums go out by number; unrecognised numbers read earlier are in the unknown fields
      // written at the end.
      output.writeEnum(3, moduleStatus.getNumber());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, extraDataVersion);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, extraData);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeEnum(6, opsStatus.getNumber());
    }
    // Appending unknown fields keeps data outside this schema through a parse and write cycle.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks a size not yet computed; the first computed value is reused on later calls.
   */
  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
          .computeUInt32Size(1, precedence);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
          .computeUInt32Size(2, ttl);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
          .computeEnumSize(3, moduleStatus.getNumber());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
          .computeUInt32Size(4, extraDataVersion);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Tag byte plus varint length plus payload: a 200-byte payload needs a 2-byte length because
      // 200 > 127, so 1 + 2 + 200 = 203.
      size += CodedOutputStream
          .computeBytesSize(5, extraData);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // Enum numbers are sized as varints, so small numbers add two bytes including the tag.
      size += CodedOutputStream
          .computeEnumSize(6, opsStatus.getNumber());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static MobConfigProtobuf$ConfSetting getDefaultInstance() {
    return defaultInstance;
  }

  public final MobConfigProtobuf$ConfSetting getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public final Parser<MobConfigProtobuf$ConfSetting> getParserForType() {
    return PARSER;
  }

  /**
   * Binds descriptor-based accessors to this class and ConfSettingBuilder, initializing them on
   * first use.
   */
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MobConfigProtobuf.confSettingAccessorTable
        .ensureFieldAccessorsInitialized(
            MobConfigProtobuf$ConfSetting.class, ConfSettingBuilder.class);
  }

  public final ConfSettingBuilder newBuilderForType() {
    return newBuilder();
  }

  public final ConfSettingBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Creates a builder linked to a parent builder so changes can be reported to an enclosing
   * builder.
   */
  protected final ConfSettingBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    ConfSettingBuilder builder = new ConfSettingBuilder(parent, (byte) 0);
    return builder;
  }
}

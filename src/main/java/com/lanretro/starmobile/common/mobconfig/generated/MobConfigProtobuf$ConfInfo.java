/*
 * Holds an immutable message with a module name, module version, extra-data version, cookie and
 * detection status, and reads and writes it in the protocol buffers wire format. Every static
 * parse method hands its input to PARSER, whose parsePartialFrom runs the stream constructor. That
 * constructor fills fields tag by tag, sets one bit in bitField0_ for each field it sees, and
 * keeps any other data in unknownFields. The has* methods test those bits, and writeTo and
 * getSerializedSize emit or measure only fields whose bit is set, then add the unknown fields.
 * Builders come from ConfInfoBuilder, and reflection uses the accessor table held by
 * MobConfigProtobuf.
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

public final class MobConfigProtobuf$ConfInfo extends GeneratedMessage implements ConfInfoOrBuilder {
  /**
   * Builds each message through the stream constructor; the AbstractParser base supplies the byte
   * array, ByteString, stream and length-prefixed variants that end up in parsePartialFrom.
   */
  public static Parser<MobConfigProtobuf$ConfInfo> PARSER = new com.google.protobuf.AbstractParser<MobConfigProtobuf$ConfInfo>() {
    public MobConfigProtobuf$ConfInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MobConfigProtobuf$ConfInfo(input, extensionRegistry);
    }
  };

  /**
   * Shared empty message built by the no-argument constructor, so bitField0_ is zero: every has*
   * method returns false and every getter returns its initFields default.
   */
  private static final MobConfigProtobuf$ConfInfo defaultInstance;

  static {
    defaultInstance = new MobConfigProtobuf$ConfInfo();
    defaultInstance.initFields();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MobConfigProtobuf.confInfoDescriptor;
  }

  public static ConfInfoBuilder newBuilder() {
    return ConfInfoBuilder.create();
  }

  public static ConfInfoBuilder newBuilder(MobConfigProtobuf$ConfInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix and then parses exactly that many bytes, so several messages can
   * follow one another on one stream.
   */
  public static MobConfigProtobuf$ConfInfo parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static MobConfigProtobuf$ConfInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(byte[] data) throws
      InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static MobConfigProtobuf$ConfInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  private final UnknownFieldSet unknownFields;

  private MobConfigProtobuf$ConfInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before reading so that fields missing from the input keep their initFields
    // values.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs (fieldNumber << 3) | wireType: 10 is field 1 length-delimited, and 16,
        // 24, 32 and 40 are fields 2 to 5 as varints; 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag not matched below, including a known field number arriving with another wire
            // type, goes to unknownFieldsBuilder; false signals an end-group tag, which ends this
            // message.
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Sets the presence bit; if a field repeats on the wire, the later value overwrites
            // the earlier one.
            bitField0_ |= 0x00000001;
            moduleName = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            moduleVersion = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            extraDataVersion = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            cookie = input.readUInt32();
            break;
          }
          case 40: {
            // A number that MobConfigProtobuf$DetectionStatus does not know leaves detection at
            // its default with its bit clear, but the raw number is kept as unknown field 5, so
            // writeTo emits it again.
            int rawValue = input.readEnum();
            MobConfigProtobuf$DetectionStatus value = MobConfigProtobuf$DetectionStatus.valueOf(rawValue);
            if (value == null) {
              unknownFieldsBuilder.mergeVarintField(5, rawValue);
            } else {
              bitField0_ |= 0x00000010;
              detection = value;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so callers can see the fields parsed before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rewrapped so callers get a single exception type.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so unknownFields is assigned even on the unfinished
      // message attached to a thrown exception.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  private MobConfigProtobuf$ConfInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only by the static block, which calls initFields afterwards.
   */
  private MobConfigProtobuf$ConfInfo() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Presence bits: 0x01 module name, 0x02 module version, 0x04 extra-data version, 0x08 cookie,
   * 0x10 detection.
   */
  int bitField0_;
  public static final int MODULE_NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below switch the cached form when
   * asked.
   */
  Object moduleName;

  public final boolean hasModuleName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Decodes a ByteString as UTF-8 and caches the String only when the bytes are valid UTF-8, so
   * invalid bytes are decoded on every call and the original bytes stay in place for
   * serialization.
   */
  public final String getModuleName() {
    Object ref = moduleName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        moduleName = s;
      }
      return s;
    }
  }

  /**
   * Encodes a cached String as UTF-8 and stores the bytes back, so later size and write calls
   * reuse them.
   */
  public final ByteString getModuleNameBytes() {
    Object ref = moduleName;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      moduleName = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MODULE_VERSION_FIELD_NUMBER = 2;
  /**
   * Read with readUInt32 into a signed int, so wire values above 2147483647 appear negative here,
   * for example 4294967295 reads as -1, but are written back unchanged.
   */
  int moduleVersion;

  public final boolean hasModuleVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public final int getModuleVersion() {
    return moduleVersion;
  }

  public static final int EXTRA_DATA_VERSION_FIELD_NUMBER = 3;
  int extraDataVersion;

  public final boolean hasExtraDataVersion() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public final int getExtraDataVersion() {
    return extraDataVersion;
  }

  public static final int COOKIE_FIELD_NUMBER = 4;
  int cookie;

  public final boolean hasCookie() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public final int getCookie() {
    return cookie;
  }

  public final boolean hasDetection() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public static final int DETECTION_FIELD_NUMBER = 5;
  MobConfigProtobuf$DetectionStatus detection;

  public final MobConfigProtobuf$DetectionStatus getDetection() {
    return detection;
  }

  /**
   * Sets only the values getters return for absent fields; bitField0_ is left alone, so has* still
   * reports them as absent.
   */
  private void initFields() {
    moduleName = "";
    moduleVersion = 0;
    cookie = 0;
    extraDataVersion = 0;
    detection = MobConfigProtobuf$DetectionStatus.POSITIVE;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; with no required fields the result is always true.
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
    // Fills memoizedSerializedSize before writing; the returned value is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Goes through getModuleNameBytes so a String value is encoded once and then cached as
      // bytes.
      output.writeBytes(1, getModuleNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, moduleVersion);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, extraDataVersion);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, cookie);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeEnum(5, detection.getNumber());
    }
    // Unknown fields, including unrecognised detection numbers, follow the known ones so data
    // outside this schema survives a round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks a size not yet computed; after the first computation the cached value is returned on
   * every call.
   */
  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Costs a tag byte, a varint length and the UTF-8 bytes: a 5-byte name adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
          .computeBytesSize(1, getModuleNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // A uint32 costs one tag byte plus 1 to 5 varint bytes; 300 needs 2, so 3 in total.
      size += CodedOutputStream
          .computeUInt32Size(2, moduleVersion);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
          .computeUInt32Size(3, extraDataVersion);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
          .computeUInt32Size(4, cookie);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
          .computeEnumSize(5, detection.getNumber());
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

  public static MobConfigProtobuf$ConfInfo getDefaultInstance() {
    return defaultInstance;
  }

  public final MobConfigProtobuf$ConfInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public final Parser<MobConfigProtobuf$ConfInfo> getParserForType() {
    return PARSER;
  }

  /**
   * Binds descriptor-based field accessors to this class and its builder, initializing them on
   * first use.
   */
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MobConfigProtobuf.confInfoAccessorTable
        .ensureFieldAccessorsInitialized(
            MobConfigProtobuf$ConfInfo.class, ConfInfoBuilder.class);
  }

  public final ConfInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  public final ConfInfoBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Creates a builder tied to a parent builder, so edits can be reported to an enclosing builder.
   */
  protected final ConfInfoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    ConfInfoBuilder builder = new ConfInfoBuilder(parent, (byte) 0);
    return builder;
  }
}

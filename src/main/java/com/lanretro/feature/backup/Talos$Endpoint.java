package com.lanretro.feature.backup;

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
 * Protobuf type {@code Endpoint}. Every field is optional; presence is kept in bitField0_, one bit
 * per field in declaration order.
 */
public final class Talos$Endpoint extends
    GeneratedMessage implements Talos$EndpointOrBuilder {
  Talos$Endpoint(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private Talos$Endpoint(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Talos$Endpoint defaultInstance;
  static {
    defaultInstance = new Talos$Endpoint(true);
    defaultInstance.initFields();
  }

  public static Talos$Endpoint getDefaultInstance() {
    return defaultInstance;
  }

  public Talos$Endpoint getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  Talos$Endpoint(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            id_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            serviceId_ = input.readUInt64();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            endpointName_ = input.readBytes();
            break;
          }
          case 32: {
            int rawValue = input.readEnum();
            Talos$DeviceType value = Talos$DeviceType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(4, rawValue);
            } else {
              bitField0_ |= 0x00000008;
              deviceType_ = value;
            }
            break;
          }
          case 40: {
            int rawValue = input.readEnum();
            Talos$OSType value = Talos$OSType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(5, rawValue);
            } else {
              bitField0_ |= 0x00000010;
              osType_ = value;
            }
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            osVersion_ = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            agentVersion_ = input.readBytes();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            deleted_ = input.readBool();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            online_ = input.readBool();
            break;
          }
          case 82: {
            bitField0_ |= 0x00000200;
            guid_ = input.readBytes();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            createdAt_ = input.readUInt64();
            break;
          }
          case 96: {
            bitField0_ |= 0x00000800;
            updatedAt_ = input.readUInt64();
            break;
          }
          case 106: {
            bitField0_ |= 0x00001000;
            clientIp_ = input.readBytes();
            break;
          }
          case 112: {
            bitField0_ |= 0x00002000;
            lastActivityTime_ = input.readUInt64();
            break;
          }
          case 120: {
            bitField0_ |= 0x00004000;
            lastSyncTime_ = input.readUInt64();
            break;
          }
          case 130: {
            bitField0_ |= 0x00008000;
            localUserId_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Endpoint_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Endpoint_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Talos$Endpoint.class, Talos$Endpoint$Builder.class);
  }

  public static Parser<Talos$Endpoint> PARSER =
      new AbstractParser<Talos$Endpoint>() {
    public Talos$Endpoint parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Talos$Endpoint(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Talos$Endpoint> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  long id_;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }

  public static final int SERVICE_ID_FIELD_NUMBER = 2;
  long serviceId_;
  public boolean hasServiceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getServiceId() {
    return serviceId_;
  }

  public static final int ENDPOINT_NAME_FIELD_NUMBER = 3;
  Object endpointName_;
  public boolean hasEndpointName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getEndpointName() {
    Object ref = endpointName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        endpointName_ = s;
      }
      return s;
    }
  }
  public ByteString
      getEndpointNameBytes() {
    Object ref = endpointName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      endpointName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DEVICE_TYPE_FIELD_NUMBER = 4;
  Talos$DeviceType deviceType_;
  public boolean hasDeviceType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Talos$DeviceType getDeviceType() {
    return deviceType_;
  }

  public static final int OS_TYPE_FIELD_NUMBER = 5;
  Talos$OSType osType_;
  public boolean hasOsType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Talos$OSType getOsType() {
    return osType_;
  }

  public static final int OS_VERSION_FIELD_NUMBER = 6;
  Object osVersion_;
  public boolean hasOsVersion() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getOsVersion() {
    Object ref = osVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        osVersion_ = s;
      }
      return s;
    }
  }
  public ByteString
      getOsVersionBytes() {
    Object ref = osVersion_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      osVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AGENT_VERSION_FIELD_NUMBER = 7;
  Object agentVersion_;
  public boolean hasAgentVersion() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getAgentVersion() {
    Object ref = agentVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        agentVersion_ = s;
      }
      return s;
    }
  }
  public ByteString
      getAgentVersionBytes() {
    Object ref = agentVersion_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      agentVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DELETED_FIELD_NUMBER = 8;
  boolean deleted_;
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getDeleted() {
    return deleted_;
  }

  public static final int ONLINE_FIELD_NUMBER = 9;
  boolean online_;
  public boolean hasOnline() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getOnline() {
    return online_;
  }

  public static final int GUID_FIELD_NUMBER = 10;
  Object guid_;
  public boolean hasGuid() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getGuid() {
    Object ref = guid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        guid_ = s;
      }
      return s;
    }
  }
  public ByteString
      getGuidBytes() {
    Object ref = guid_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      guid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CREATED_AT_FIELD_NUMBER = 11;
  long createdAt_;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public long getCreatedAt() {
    return createdAt_;
  }

  public static final int UPDATED_AT_FIELD_NUMBER = 12;
  long updatedAt_;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }

  public static final int CLIENT_IP_FIELD_NUMBER = 13;
  Object clientIp_;
  public boolean hasClientIp() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public String getClientIp() {
    Object ref = clientIp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        clientIp_ = s;
      }
      return s;
    }
  }
  public ByteString
      getClientIpBytes() {
    Object ref = clientIp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      clientIp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LAST_ACTIVITY_TIME_FIELD_NUMBER = 14;
  long lastActivityTime_;
  public boolean hasLastActivityTime() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public long getLastActivityTime() {
    return lastActivityTime_;
  }

  public static final int LAST_SYNC_TIME_FIELD_NUMBER = 15;
  long lastSyncTime_;
  public boolean hasLastSyncTime() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public long getLastSyncTime() {
    return lastSyncTime_;
  }

  public static final int LOCAL_USER_ID_FIELD_NUMBER = 16;
  Object localUserId_;
  public boolean hasLocalUserId() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public String getLocalUserId() {
    Object ref = localUserId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        localUserId_ = s;
      }
      return s;
    }
  }
  public ByteString
      getLocalUserIdBytes() {
    Object ref = localUserId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      localUserId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    id_ = 0L;
    serviceId_ = 0L;
    endpointName_ = "";
    deviceType_ = Talos$DeviceType.COMPUTER;
    osType_ = Talos$OSType.TALOS_OS_UNKNOWN;
    osVersion_ = "";
    agentVersion_ = "";
    deleted_ = false;
    online_ = false;
    guid_ = "";
    createdAt_ = 0L;
    updatedAt_ = 0L;
    clientIp_ = "";
    lastActivityTime_ = 0L;
    lastSyncTime_ = 0L;
    localUserId_ = "";
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, serviceId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getEndpointNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeEnum(4, deviceType_.getNumber());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeEnum(5, osType_.getNumber());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getOsVersionBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getAgentVersionBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBool(8, deleted_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(9, online_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBytes(10, getGuidBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeUInt64(11, createdAt_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeUInt64(12, updatedAt_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeBytes(13, getClientIpBytes());
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeUInt64(14, lastActivityTime_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeUInt64(15, lastSyncTime_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeBytes(16, getLocalUserIdBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt64Size(1, id_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt64Size(2, serviceId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getEndpointNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeEnumSize(4, deviceType_.getNumber());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeEnumSize(5, osType_.getNumber());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, getOsVersionBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, getAgentVersionBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(8, deleted_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, online_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeBytesSize(10, getGuidBytes());
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeUInt64Size(11, createdAt_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeUInt64Size(12, updatedAt_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeBytesSize(13, getClientIpBytes());
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream
        .computeUInt64Size(14, lastActivityTime_);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream
        .computeUInt64Size(15, lastSyncTime_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream
        .computeBytesSize(16, getLocalUserIdBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Talos$Endpoint parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$Endpoint parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$Endpoint parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static Talos$Endpoint parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Talos$Endpoint parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static Talos$Endpoint$Builder newBuilder() { return Talos$Endpoint$Builder.create(); }
  public Talos$Endpoint$Builder newBuilderForType() { return newBuilder(); }
  public static Talos$Endpoint$Builder newBuilder(Talos$Endpoint prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Talos$Endpoint$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Talos$Endpoint$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return new Talos$Endpoint$Builder(parent);
  }
}

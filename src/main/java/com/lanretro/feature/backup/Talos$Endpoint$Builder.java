package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code Talos$Endpoint}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$Endpoint$Builder extends
    GeneratedMessage.Builder<Talos$Endpoint$Builder> implements
    Talos$EndpointOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_Endpoint_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_Endpoint_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$Endpoint.class, Talos$Endpoint$Builder.class);
  }

  private Talos$Endpoint$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$Endpoint$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$Endpoint$Builder create() {
    return new Talos$Endpoint$Builder();
  }

  public Talos$Endpoint$Builder clear() {
    super.clear();
    id_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    serviceId_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    endpointName_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    deviceType_ = Talos$DeviceType.COMPUTER;
    bitField0_ = (bitField0_ & ~0x00000008);
    osType_ = Talos$OSType.TALOS_OS_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000010);
    osVersion_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    agentVersion_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    deleted_ = false;
    bitField0_ = (bitField0_ & ~0x00000080);
    online_ = false;
    bitField0_ = (bitField0_ & ~0x00000100);
    guid_ = "";
    bitField0_ = (bitField0_ & ~0x00000200);
    createdAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000400);
    updatedAt_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000800);
    clientIp_ = "";
    bitField0_ = (bitField0_ & ~0x00001000);
    lastActivityTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00002000);
    lastSyncTime_ = 0L;
    bitField0_ = (bitField0_ & ~0x00004000);
    localUserId_ = "";
    bitField0_ = (bitField0_ & ~0x00008000);
    return this;
  }

  public Talos$Endpoint$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_Endpoint_descriptor;
  }

  public Talos$Endpoint getDefaultInstanceForType() {
    return Talos$Endpoint.getDefaultInstance();
  }

  public Talos$Endpoint build() {
    Talos$Endpoint result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$Endpoint buildPartial() {
    Talos$Endpoint result = new Talos$Endpoint(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.serviceId_ = serviceId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.endpointName_ = endpointName_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.deviceType_ = deviceType_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.osType_ = osType_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.osVersion_ = osVersion_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.agentVersion_ = agentVersion_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.deleted_ = deleted_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.online_ = online_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.guid_ = guid_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.createdAt_ = createdAt_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.updatedAt_ = updatedAt_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.clientIp_ = clientIp_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.lastActivityTime_ = lastActivityTime_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.lastSyncTime_ = lastSyncTime_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.localUserId_ = localUserId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Talos$Endpoint$Builder mergeFrom(Message other) {
    if (other instanceof Talos$Endpoint) {
      return mergeFrom((Talos$Endpoint) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$Endpoint$Builder mergeFrom(Talos$Endpoint other) {
    if (other == Talos$Endpoint.getDefaultInstance()) return this;
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasServiceId()) {
      setServiceId(other.getServiceId());
    }
    if (other.hasEndpointName()) {
      bitField0_ |= 0x00000004;
      endpointName_ = other.endpointName_;
      onChanged();
    }
    if (other.hasDeviceType()) {
      setDeviceType(other.getDeviceType());
    }
    if (other.hasOsType()) {
      setOsType(other.getOsType());
    }
    if (other.hasOsVersion()) {
      bitField0_ |= 0x00000020;
      osVersion_ = other.osVersion_;
      onChanged();
    }
    if (other.hasAgentVersion()) {
      bitField0_ |= 0x00000040;
      agentVersion_ = other.agentVersion_;
      onChanged();
    }
    if (other.hasDeleted()) {
      setDeleted(other.getDeleted());
    }
    if (other.hasOnline()) {
      setOnline(other.getOnline());
    }
    if (other.hasGuid()) {
      bitField0_ |= 0x00000200;
      guid_ = other.guid_;
      onChanged();
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setUpdatedAt(other.getUpdatedAt());
    }
    if (other.hasClientIp()) {
      bitField0_ |= 0x00001000;
      clientIp_ = other.clientIp_;
      onChanged();
    }
    if (other.hasLastActivityTime()) {
      setLastActivityTime(other.getLastActivityTime());
    }
    if (other.hasLastSyncTime()) {
      setLastSyncTime(other.getLastSyncTime());
    }
    if (other.hasLocalUserId()) {
      bitField0_ |= 0x00008000;
      localUserId_ = other.localUserId_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$Endpoint$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$Endpoint parsedMessage = null;
    try {
      parsedMessage = Talos$Endpoint.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$Endpoint) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private long id_ = 0L;
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getId() {
    return id_;
  }
  public Talos$Endpoint$Builder setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
    onChanged();
    return this;
  }

  private long serviceId_ = 0L;
  public boolean hasServiceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getServiceId() {
    return serviceId_;
  }
  public Talos$Endpoint$Builder setServiceId(long value) {
    bitField0_ |= 0x00000002;
    serviceId_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearServiceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    serviceId_ = 0L;
    onChanged();
    return this;
  }

  private Object endpointName_ = "";
  public boolean hasEndpointName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getEndpointName() {
    Object ref = endpointName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      endpointName_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setEndpointName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    endpointName_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearEndpointName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    endpointName_ = Talos$Endpoint.getDefaultInstance().getEndpointName();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setEndpointNameBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    endpointName_ = value;
    onChanged();
    return this;
  }

  private Talos$DeviceType deviceType_ = Talos$DeviceType.COMPUTER;
  public boolean hasDeviceType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Talos$DeviceType getDeviceType() {
    return deviceType_;
  }
  public Talos$Endpoint$Builder setDeviceType(Talos$DeviceType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    deviceType_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearDeviceType() {
    bitField0_ = (bitField0_ & ~0x00000008);
    deviceType_ = Talos$DeviceType.COMPUTER;
    onChanged();
    return this;
  }

  private Talos$OSType osType_ = Talos$OSType.TALOS_OS_UNKNOWN;
  public boolean hasOsType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Talos$OSType getOsType() {
    return osType_;
  }
  public Talos$Endpoint$Builder setOsType(Talos$OSType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    osType_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearOsType() {
    bitField0_ = (bitField0_ & ~0x00000010);
    osType_ = Talos$OSType.TALOS_OS_UNKNOWN;
    onChanged();
    return this;
  }

  private Object osVersion_ = "";
  public boolean hasOsVersion() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getOsVersion() {
    Object ref = osVersion_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      osVersion_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setOsVersion(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    osVersion_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearOsVersion() {
    bitField0_ = (bitField0_ & ~0x00000020);
    osVersion_ = Talos$Endpoint.getDefaultInstance().getOsVersion();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setOsVersionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    osVersion_ = value;
    onChanged();
    return this;
  }

  private Object agentVersion_ = "";
  public boolean hasAgentVersion() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getAgentVersion() {
    Object ref = agentVersion_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      agentVersion_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setAgentVersion(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    agentVersion_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearAgentVersion() {
    bitField0_ = (bitField0_ & ~0x00000040);
    agentVersion_ = Talos$Endpoint.getDefaultInstance().getAgentVersion();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setAgentVersionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    agentVersion_ = value;
    onChanged();
    return this;
  }

  private boolean deleted_ = false;
  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getDeleted() {
    return deleted_;
  }
  public Talos$Endpoint$Builder setDeleted(boolean value) {
    bitField0_ |= 0x00000080;
    deleted_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00000080);
    deleted_ = false;
    onChanged();
    return this;
  }

  private boolean online_ = false;
  public boolean hasOnline() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getOnline() {
    return online_;
  }
  public Talos$Endpoint$Builder setOnline(boolean value) {
    bitField0_ |= 0x00000100;
    online_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearOnline() {
    bitField0_ = (bitField0_ & ~0x00000100);
    online_ = false;
    onChanged();
    return this;
  }

  private Object guid_ = "";
  public boolean hasGuid() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getGuid() {
    Object ref = guid_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      guid_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setGuid(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    guid_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearGuid() {
    bitField0_ = (bitField0_ & ~0x00000200);
    guid_ = Talos$Endpoint.getDefaultInstance().getGuid();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setGuidBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    guid_ = value;
    onChanged();
    return this;
  }

  private long createdAt_ = 0L;
  public boolean hasCreatedAt() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public long getCreatedAt() {
    return createdAt_;
  }
  public Talos$Endpoint$Builder setCreatedAt(long value) {
    bitField0_ |= 0x00000400;
    createdAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearCreatedAt() {
    bitField0_ = (bitField0_ & ~0x00000400);
    createdAt_ = 0L;
    onChanged();
    return this;
  }

  private long updatedAt_ = 0L;
  public boolean hasUpdatedAt() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public long getUpdatedAt() {
    return updatedAt_;
  }
  public Talos$Endpoint$Builder setUpdatedAt(long value) {
    bitField0_ |= 0x00000800;
    updatedAt_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearUpdatedAt() {
    bitField0_ = (bitField0_ & ~0x00000800);
    updatedAt_ = 0L;
    onChanged();
    return this;
  }

  private Object clientIp_ = "";
  public boolean hasClientIp() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public String getClientIp() {
    Object ref = clientIp_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      clientIp_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setClientIp(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    clientIp_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearClientIp() {
    bitField0_ = (bitField0_ & ~0x00001000);
    clientIp_ = Talos$Endpoint.getDefaultInstance().getClientIp();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setClientIpBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    clientIp_ = value;
    onChanged();
    return this;
  }

  private long lastActivityTime_ = 0L;
  public boolean hasLastActivityTime() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public long getLastActivityTime() {
    return lastActivityTime_;
  }
  public Talos$Endpoint$Builder setLastActivityTime(long value) {
    bitField0_ |= 0x00002000;
    lastActivityTime_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearLastActivityTime() {
    bitField0_ = (bitField0_ & ~0x00002000);
    lastActivityTime_ = 0L;
    onChanged();
    return this;
  }

  private long lastSyncTime_ = 0L;
  public boolean hasLastSyncTime() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public long getLastSyncTime() {
    return lastSyncTime_;
  }
  public Talos$Endpoint$Builder setLastSyncTime(long value) {
    bitField0_ |= 0x00004000;
    lastSyncTime_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearLastSyncTime() {
    bitField0_ = (bitField0_ & ~0x00004000);
    lastSyncTime_ = 0L;
    onChanged();
    return this;
  }

  private Object localUserId_ = "";
  public boolean hasLocalUserId() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  public String getLocalUserId() {
    Object ref = localUserId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      localUserId_ = s;
      return s;
    } else {
      return (String) ref;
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
  public Talos$Endpoint$Builder setLocalUserId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    localUserId_ = value;
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder clearLocalUserId() {
    bitField0_ = (bitField0_ & ~0x00008000);
    localUserId_ = Talos$Endpoint.getDefaultInstance().getLocalUserId();
    onChanged();
    return this;
  }
  public Talos$Endpoint$Builder setLocalUserIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    localUserId_ = value;
    onChanged();
    return this;
  }

}

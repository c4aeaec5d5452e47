package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Protobuf type {@code spoc.SpocBump}: builder. Builder presence bits: 0x1 entity, 0x2 channel, 0x4 payload, 0x8 applicationID, 0x10 serviceData.
 */
public final class Spoc$SpocBump$Builder
    extends GeneratedMessage.Builder<Spoc$SpocBump$Builder> {
  private int bitField0_;
  private Object entity_ = "";
  private int channel_ = 0;
  private ByteString payload_ = ByteString.EMPTY;
  private Object applicationID_ = "";
  private Spoc$ServiceData serviceData_ = Spoc$ServiceData.getDefaultInstance();
  // Set while a caller edits serviceData through getServiceDataBuilder; its value wins then.
  private Spoc$ServiceData$Builder serviceDataBuilder_;

  private Spoc$SpocBump$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Spoc$SpocBump$Builder(Object parent) {
    this();
  }

  static Spoc$SpocBump$Builder create() {
    return new Spoc$SpocBump$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Spoc.spocBumpDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Spoc.spocBumpFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Spoc$SpocBump.class, Spoc$SpocBump$Builder.class);
  }

  public Spoc$SpocBump$Builder clear() {
    super.clear();
    entity_ = "";
    channel_ = 0;
    payload_ = ByteString.EMPTY;
    applicationID_ = "";
    serviceData_ = Spoc$ServiceData.getDefaultInstance();
    serviceDataBuilder_ = null;
    bitField0_ = 0;
    return this;
  }

  public Spoc$SpocBump$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Spoc.spocBumpDescriptor;
  }

  public Spoc$SpocBump getDefaultInstanceForType() {
    return Spoc$SpocBump.getDefaultInstance();
  }

  public Spoc$SpocBump build() {
    Spoc$SpocBump result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Spoc$SpocBump buildPartial() {
    Spoc$SpocBump result = new Spoc$SpocBump(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entity_ = entity_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.channel_ = channel_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.payload_ = payload_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.applicationID_ = applicationID_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.serviceData_ = getServiceData();
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Spoc$SpocBump$Builder mergeFrom(Message other) {
    if (other instanceof Spoc$SpocBump) {
      return mergeFrom((Spoc$SpocBump) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Spoc$SpocBump$Builder mergeFrom(Spoc$SpocBump other) {
    if (other == Spoc$SpocBump.getDefaultInstance()) return this;
    if (other.hasEntity()) {
      bitField0_ |= 0x00000001;
      entity_ = other.entity_;
      onChanged();
    }
    if (other.hasChannel()) {
      setChannel(other.getChannel());
    }
    if (other.hasPayload()) {
      setPayload(other.getPayload());
    }
    if (other.hasApplicationID()) {
      bitField0_ |= 0x00000008;
      applicationID_ = other.applicationID_;
      onChanged();
    }
    if (other.hasServiceData()) {
      mergeServiceData(other.getServiceData());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // entity and channel required, as in the message.
    if (!hasEntity() || !hasChannel()) {
      return false;
    }
    return true;
  }

  public Spoc$SpocBump$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Spoc$SpocBump parsedMessage = null;
    try {
      parsedMessage = Spoc$SpocBump.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Spoc$SpocBump) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * <code>required string entity = 1;</code>
   */
  public boolean hasEntity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getEntity() {
    Object ref = entity_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entity_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$SpocBump$Builder setEntity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entity_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocBump$Builder clearEntity() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entity_ = Spoc$SpocBump.getDefaultInstance().getEntity();
    onChanged();
    return this;
  }

  /**
   * <code>required int32 channel = 2;</code>
   */
  public boolean hasChannel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getChannel() {
    return channel_;
  }

  public Spoc$SpocBump$Builder setChannel(int value) {
    bitField0_ |= 0x00000002;
    channel_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocBump$Builder clearChannel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    channel_ = 0;
    onChanged();
    return this;
  }

  /**
   * <code>optional bytes payload = 3;</code>
   */
  public boolean hasPayload() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public ByteString getPayload() {
    return payload_;
  }

  public Spoc$SpocBump$Builder setPayload(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    payload_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocBump$Builder clearPayload() {
    bitField0_ = (bitField0_ & ~0x00000004);
    payload_ = Spoc$SpocBump.getDefaultInstance().getPayload();
    onChanged();
    return this;
  }

  /**
   * <code>optional string applicationID = 4;</code>
   */
  public boolean hasApplicationID() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getApplicationID() {
    Object ref = applicationID_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      applicationID_ = s;
      return s;
    }
    return (String) ref;
  }

  public Spoc$SpocBump$Builder setApplicationID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    applicationID_ = value;
    onChanged();
    return this;
  }

  public Spoc$SpocBump$Builder clearApplicationID() {
    bitField0_ = (bitField0_ & ~0x00000008);
    applicationID_ = Spoc$SpocBump.getDefaultInstance().getApplicationID();
    onChanged();
    return this;
  }

  /**
   * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
   */
  public boolean hasServiceData() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public Spoc$ServiceData getServiceData() {
    return serviceDataBuilder_ == null ? serviceData_ : serviceDataBuilder_.buildPartial();
  }

  public Spoc$ServiceData$Builder getServiceDataBuilder() {
    bitField0_ |= 0x00000010;
    onChanged();
    if (serviceDataBuilder_ == null) {
      serviceDataBuilder_ = Spoc$ServiceData.newBuilder(serviceData_);
    }
    return serviceDataBuilder_;
  }

  public Spoc$SpocBump$Builder setServiceData(Spoc$ServiceData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    serviceData_ = value;
    serviceDataBuilder_ = null;
    bitField0_ |= 0x00000010;
    onChanged();
    return this;
  }

  /**
   * Merges into a value already set, field by field; otherwise takes the value as it is.
   */
  public Spoc$SpocBump$Builder mergeServiceData(Spoc$ServiceData value) {
    serviceData_ = getServiceData();
    serviceDataBuilder_ = null;
    if (((bitField0_ & 0x00000010) == 0x00000010)
        && serviceData_ != Spoc$ServiceData.getDefaultInstance()) {
      serviceData_ = Spoc$ServiceData.newBuilder(serviceData_).mergeFrom(value).buildPartial();
    } else {
      serviceData_ = value;
    }
    bitField0_ |= 0x00000010;
    onChanged();
    return this;
  }

  public Spoc$SpocBump$Builder clearServiceData() {
    serviceData_ = Spoc$ServiceData.getDefaultInstance();
    serviceDataBuilder_ = null;
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }
}

package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for PartnerService$PrivacyDetails, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$PrivacyDetails$Builder extends GeneratedMessage.Builder<PartnerService$PrivacyDetails$Builder> implements PartnerService$PrivacyDetailsOrBuilder {
  private int bitField0_;
  private float destinationLongitude_ = 0.0F;
  private float destinationLatitude_ = 0.0F;
  private Object destinationOrg_ = "";
  private Object destinationCountry_ = "";
  private Object destinationAddress_ = "";
  private Object destinationCity_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_PrivacyDetails_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_PrivacyDetails_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$PrivacyDetails.class, PartnerService$PrivacyDetails$Builder.class);
  }

  PartnerService$PrivacyDetails$Builder() {
  }

  static PartnerService$PrivacyDetails$Builder create() {
    return new PartnerService$PrivacyDetails$Builder();
  }

  @Override
  public PartnerService$PrivacyDetails$Builder clear() {
    super.clear();
    destinationLongitude_ = 0.0F;
    destinationLatitude_ = 0.0F;
    destinationOrg_ = "";
    destinationCountry_ = "";
    destinationAddress_ = "";
    destinationCity_ = "";
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$PrivacyDetails$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$PrivacyDetails getDefaultInstanceForType() {
    return PartnerService$PrivacyDetails.getDefaultInstance();
  }

  @Override
  public PartnerService$PrivacyDetails build() {
    PartnerService$PrivacyDetails result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$PrivacyDetails buildPartial() {
    PartnerService$PrivacyDetails result = new PartnerService$PrivacyDetails(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.destinationLongitude_ = destinationLongitude_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.destinationLatitude_ = destinationLatitude_;
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.destinationOrg_ = destinationOrg_;
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x8;
    }
    result.destinationCountry_ = destinationCountry_;
    if ((from_bitField0_ & 0x10) == 0x10) {
      to_bitField0_ |= 0x10;
    }
    result.destinationAddress_ = destinationAddress_;
    if ((from_bitField0_ & 0x20) == 0x20) {
      to_bitField0_ |= 0x20;
    }
    result.destinationCity_ = destinationCity_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$PrivacyDetails$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$PrivacyDetails) {
      return mergeFrom((PartnerService$PrivacyDetails) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$PrivacyDetails$Builder mergeFrom(PartnerService$PrivacyDetails other) {
    if (other == PartnerService$PrivacyDetails.getDefaultInstance()) {
      return this;
    }
    if (other.hasDestinationLongitude()) {
      setDestinationLongitude(other.getDestinationLongitude());
    }
    if (other.hasDestinationLatitude()) {
      setDestinationLatitude(other.getDestinationLatitude());
    }
    if (other.hasDestinationOrg()) {
      bitField0_ |= 0x4;
      destinationOrg_ = other.destinationOrg_;
      onChanged();
    }
    if (other.hasDestinationCountry()) {
      bitField0_ |= 0x8;
      destinationCountry_ = other.destinationCountry_;
      onChanged();
    }
    if (other.hasDestinationAddress()) {
      bitField0_ |= 0x10;
      destinationAddress_ = other.destinationAddress_;
      onChanged();
    }
    if (other.hasDestinationCity()) {
      bitField0_ |= 0x20;
      destinationCity_ = other.destinationCity_;
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public PartnerService$PrivacyDetails$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$PrivacyDetails parsedMessage = null;
    try {
      parsedMessage = PartnerService$PrivacyDetails.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$PrivacyDetails) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasDestinationLongitude() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public float getDestinationLongitude() {
    return destinationLongitude_;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationLongitude(float value) {
    bitField0_ |= 0x1;
    destinationLongitude_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationLongitude() {
    bitField0_ = (bitField0_ & ~0x1);
    destinationLongitude_ = 0.0F;
    onChanged();
    return this;
  }

  @Override
  public boolean hasDestinationLatitude() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public float getDestinationLatitude() {
    return destinationLatitude_;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationLatitude(float value) {
    bitField0_ |= 0x2;
    destinationLatitude_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationLatitude() {
    bitField0_ = (bitField0_ & ~0x2);
    destinationLatitude_ = 0.0F;
    onChanged();
    return this;
  }

  @Override
  public boolean hasDestinationOrg() {
    return (bitField0_ & 0x4) == 0x4;
  }

  @Override
  public String getDestinationOrg() {
    Object ref = destinationOrg_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      destinationOrg_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getDestinationOrgBytes() {
    Object ref = destinationOrg_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      destinationOrg_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationOrg(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    destinationOrg_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationOrg() {
    bitField0_ = (bitField0_ & ~0x4);
    destinationOrg_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasDestinationCountry() {
    return (bitField0_ & 0x8) == 0x8;
  }

  @Override
  public String getDestinationCountry() {
    Object ref = destinationCountry_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      destinationCountry_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getDestinationCountryBytes() {
    Object ref = destinationCountry_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      destinationCountry_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationCountry(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    destinationCountry_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationCountry() {
    bitField0_ = (bitField0_ & ~0x8);
    destinationCountry_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasDestinationAddress() {
    return (bitField0_ & 0x10) == 0x10;
  }

  @Override
  public String getDestinationAddress() {
    Object ref = destinationAddress_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      destinationAddress_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getDestinationAddressBytes() {
    Object ref = destinationAddress_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      destinationAddress_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationAddress(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10;
    destinationAddress_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationAddress() {
    bitField0_ = (bitField0_ & ~0x10);
    destinationAddress_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasDestinationCity() {
    return (bitField0_ & 0x20) == 0x20;
  }

  @Override
  public String getDestinationCity() {
    Object ref = destinationCity_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      destinationCity_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getDestinationCityBytes() {
    Object ref = destinationCity_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      destinationCity_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$PrivacyDetails$Builder setDestinationCity(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    destinationCity_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PrivacyDetails$Builder clearDestinationCity() {
    bitField0_ = (bitField0_ & ~0x20);
    destinationCity_ = "";
    onChanged();
    return this;
  }
}

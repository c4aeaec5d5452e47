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
 * Builder for PartnerService$Response$PackageReputation, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$Response$PackageReputation$Builder extends GeneratedMessage.Builder<PartnerService$Response$PackageReputation$Builder> implements PartnerService$Response$PackageReputationOrBuilder {
  private int bitField0_;
  private int cookie_ = 0;
  private PartnerService$SecurityRating security_ = PartnerService$SecurityRating.getDefaultInstance();
  /** Set by getSecurityBuilder(): the field is edited in place and read back from it. */
  private PartnerService$SecurityRating$Builder securityBuilder_;
  private PartnerService$GreywareRating greyware_ = PartnerService$GreywareRating.getDefaultInstance();
  /** Set by getGreywareBuilder(): the field is edited in place and read back from it. */
  private PartnerService$GreywareRating$Builder greywareBuilder_;
  private PartnerService$PerformanceRating performance_ = PartnerService$PerformanceRating.getDefaultInstance();
  /** Set by getPerformanceBuilder(): the field is edited in place and read back from it. */
  private PartnerService$PerformanceRating$Builder performanceBuilder_;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_Response_PackageReputation_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_Response_PackageReputation_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$Response$PackageReputation.class, PartnerService$Response$PackageReputation$Builder.class);
  }

  PartnerService$Response$PackageReputation$Builder() {
  }

  static PartnerService$Response$PackageReputation$Builder create() {
    return new PartnerService$Response$PackageReputation$Builder();
  }

  @Override
  public PartnerService$Response$PackageReputation$Builder clear() {
    super.clear();
    cookie_ = 0;
    security_ = PartnerService$SecurityRating.getDefaultInstance();
    securityBuilder_ = null;
    greyware_ = PartnerService$GreywareRating.getDefaultInstance();
    greywareBuilder_ = null;
    performance_ = PartnerService$PerformanceRating.getDefaultInstance();
    performanceBuilder_ = null;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$Response$PackageReputation$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$Response$PackageReputation getDefaultInstanceForType() {
    return PartnerService$Response$PackageReputation.getDefaultInstance();
  }

  @Override
  public PartnerService$Response$PackageReputation build() {
    PartnerService$Response$PackageReputation result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$Response$PackageReputation buildPartial() {
    PartnerService$Response$PackageReputation result = new PartnerService$Response$PackageReputation(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.cookie_ = cookie_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.security_ = getSecurity();
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.greyware_ = getGreyware();
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x8;
    }
    result.performance_ = getPerformance();
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$Response$PackageReputation$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$Response$PackageReputation) {
      return mergeFrom((PartnerService$Response$PackageReputation) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder mergeFrom(PartnerService$Response$PackageReputation other) {
    if (other == PartnerService$Response$PackageReputation.getDefaultInstance()) {
      return this;
    }
    if (other.hasCookie()) {
      setCookie(other.getCookie());
    }
    if (other.hasSecurity()) {
      mergeSecurity(other.getSecurity());
    }
    if (other.hasGreyware()) {
      mergeGreyware(other.getGreyware());
    }
    if (other.hasPerformance()) {
      mergePerformance(other.getPerformance());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCookie()) {
      return false;
    }
    if (hasSecurity() && !getSecurity().isInitialized()) {
      return false;
    }
    if (hasGreyware() && !getGreyware().isInitialized()) {
      return false;
    }
    if (hasPerformance() && !getPerformance().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$Response$PackageReputation$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$Response$PackageReputation parsedMessage = null;
    try {
      parsedMessage = PartnerService$Response$PackageReputation.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$Response$PackageReputation) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasCookie() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public int getCookie() {
    return cookie_;
  }

  public PartnerService$Response$PackageReputation$Builder setCookie(int value) {
    bitField0_ |= 0x1;
    cookie_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder clearCookie() {
    bitField0_ = (bitField0_ & ~0x1);
    cookie_ = 0;
    onChanged();
    return this;
  }

  @Override
  public boolean hasSecurity() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public PartnerService$SecurityRating getSecurity() {
    if (securityBuilder_ != null) {
      security_ = securityBuilder_.buildPartial();
    }
    return security_;
  }

  @Override
  public PartnerService$SecurityRatingOrBuilder getSecurityOrBuilder() {
    return getSecurity();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$SecurityRating$Builder getSecurityBuilder() {
    if (securityBuilder_ == null) {
      securityBuilder_ = security_.toBuilder();
    }
    bitField0_ |= 0x2;
    onChanged();
    return securityBuilder_;
  }

  public PartnerService$Response$PackageReputation$Builder mergeSecurity(PartnerService$SecurityRating value) {
    security_ = getSecurity();
    securityBuilder_ = null;
    if ((bitField0_ & 0x2) == 0x2 && security_ != PartnerService$SecurityRating.getDefaultInstance()) {
      security_ = PartnerService$SecurityRating.newBuilder(security_).mergeFrom(value).buildPartial();
    } else {
      security_ = value;
    }
    bitField0_ |= 0x2;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder setSecurity(PartnerService$SecurityRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    security_ = value;
    securityBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder clearSecurity() {
    bitField0_ = (bitField0_ & ~0x2);
    security_ = PartnerService$SecurityRating.getDefaultInstance();
    securityBuilder_ = null;
    onChanged();
    return this;
  }

  @Override
  public boolean hasGreyware() {
    return (bitField0_ & 0x4) == 0x4;
  }

  @Override
  public PartnerService$GreywareRating getGreyware() {
    if (greywareBuilder_ != null) {
      greyware_ = greywareBuilder_.buildPartial();
    }
    return greyware_;
  }

  @Override
  public PartnerService$GreywareRatingOrBuilder getGreywareOrBuilder() {
    return getGreyware();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$GreywareRating$Builder getGreywareBuilder() {
    if (greywareBuilder_ == null) {
      greywareBuilder_ = greyware_.toBuilder();
    }
    bitField0_ |= 0x4;
    onChanged();
    return greywareBuilder_;
  }

  public PartnerService$Response$PackageReputation$Builder mergeGreyware(PartnerService$GreywareRating value) {
    greyware_ = getGreyware();
    greywareBuilder_ = null;
    if ((bitField0_ & 0x4) == 0x4 && greyware_ != PartnerService$GreywareRating.getDefaultInstance()) {
      greyware_ = PartnerService$GreywareRating.newBuilder(greyware_).mergeFrom(value).buildPartial();
    } else {
      greyware_ = value;
    }
    bitField0_ |= 0x4;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder setGreyware(PartnerService$GreywareRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    greyware_ = value;
    greywareBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder clearGreyware() {
    bitField0_ = (bitField0_ & ~0x4);
    greyware_ = PartnerService$GreywareRating.getDefaultInstance();
    greywareBuilder_ = null;
    onChanged();
    return this;
  }

  @Override
  public boolean hasPerformance() {
    return (bitField0_ & 0x8) == 0x8;
  }

  @Override
  public PartnerService$PerformanceRating getPerformance() {
    if (performanceBuilder_ != null) {
      performance_ = performanceBuilder_.buildPartial();
    }
    return performance_;
  }

  @Override
  public PartnerService$PerformanceRatingOrBuilder getPerformanceOrBuilder() {
    return getPerformance();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$PerformanceRating$Builder getPerformanceBuilder() {
    if (performanceBuilder_ == null) {
      performanceBuilder_ = performance_.toBuilder();
    }
    bitField0_ |= 0x8;
    onChanged();
    return performanceBuilder_;
  }

  public PartnerService$Response$PackageReputation$Builder mergePerformance(PartnerService$PerformanceRating value) {
    performance_ = getPerformance();
    performanceBuilder_ = null;
    if ((bitField0_ & 0x8) == 0x8 && performance_ != PartnerService$PerformanceRating.getDefaultInstance()) {
      performance_ = PartnerService$PerformanceRating.newBuilder(performance_).mergeFrom(value).buildPartial();
    } else {
      performance_ = value;
    }
    bitField0_ |= 0x8;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder setPerformance(PartnerService$PerformanceRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    performance_ = value;
    performanceBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$Response$PackageReputation$Builder clearPerformance() {
    bitField0_ = (bitField0_ & ~0x8);
    performance_ = PartnerService$PerformanceRating.getDefaultInstance();
    performanceBuilder_ = null;
    onChanged();
    return this;
  }
}

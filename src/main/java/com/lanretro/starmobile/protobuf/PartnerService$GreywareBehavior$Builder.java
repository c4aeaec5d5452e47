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
 * Builder for PartnerService$GreywareBehavior, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$GreywareBehavior$Builder extends GeneratedMessage.Builder<PartnerService$GreywareBehavior$Builder> implements PartnerService$GreywareBehaviorOrBuilder {
  private int bitField0_;
  private PartnerService$GreywareBehavior$Behavior behaviorName_ = PartnerService$GreywareBehavior$Behavior.valueOf(0);
  private PartnerService$GreywareBehavior$Leak leak_ = PartnerService$GreywareBehavior$Leak.valueOf(0);
  private PartnerService$PrivacyDetails privacyDetails_ = PartnerService$PrivacyDetails.getDefaultInstance();
  /** Set by getPrivacyDetailsBuilder(): the field is edited in place and read back from it. */
  private PartnerService$PrivacyDetails$Builder privacyDetailsBuilder_;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_GreywareBehavior_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_GreywareBehavior_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$GreywareBehavior.class, PartnerService$GreywareBehavior$Builder.class);
  }

  PartnerService$GreywareBehavior$Builder() {
  }

  static PartnerService$GreywareBehavior$Builder create() {
    return new PartnerService$GreywareBehavior$Builder();
  }

  @Override
  public PartnerService$GreywareBehavior$Builder clear() {
    super.clear();
    behaviorName_ = PartnerService$GreywareBehavior$Behavior.valueOf(0);
    leak_ = PartnerService$GreywareBehavior$Leak.valueOf(0);
    privacyDetails_ = PartnerService$PrivacyDetails.getDefaultInstance();
    privacyDetailsBuilder_ = null;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$GreywareBehavior$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$GreywareBehavior getDefaultInstanceForType() {
    return PartnerService$GreywareBehavior.getDefaultInstance();
  }

  @Override
  public PartnerService$GreywareBehavior build() {
    PartnerService$GreywareBehavior result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$GreywareBehavior buildPartial() {
    PartnerService$GreywareBehavior result = new PartnerService$GreywareBehavior(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.behaviorName_ = behaviorName_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.leak_ = leak_;
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.privacyDetails_ = getPrivacyDetails();
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$GreywareBehavior$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$GreywareBehavior) {
      return mergeFrom((PartnerService$GreywareBehavior) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$GreywareBehavior$Builder mergeFrom(PartnerService$GreywareBehavior other) {
    if (other == PartnerService$GreywareBehavior.getDefaultInstance()) {
      return this;
    }
    if (other.hasBehaviorName()) {
      setBehaviorName(other.getBehaviorName());
    }
    if (other.hasLeak()) {
      setLeak(other.getLeak());
    }
    if (other.hasPrivacyDetails()) {
      mergePrivacyDetails(other.getPrivacyDetails());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (hasPrivacyDetails() && !getPrivacyDetails().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$GreywareBehavior$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$GreywareBehavior parsedMessage = null;
    try {
      parsedMessage = PartnerService$GreywareBehavior.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$GreywareBehavior) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasBehaviorName() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public PartnerService$GreywareBehavior$Behavior getBehaviorName() {
    return behaviorName_;
  }

  public PartnerService$GreywareBehavior$Builder setBehaviorName(PartnerService$GreywareBehavior$Behavior value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    behaviorName_ = value;
    onChanged();
    return this;
  }

  public PartnerService$GreywareBehavior$Builder clearBehaviorName() {
    bitField0_ = (bitField0_ & ~0x1);
    behaviorName_ = PartnerService$GreywareBehavior$Behavior.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasLeak() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public PartnerService$GreywareBehavior$Leak getLeak() {
    return leak_;
  }

  public PartnerService$GreywareBehavior$Builder setLeak(PartnerService$GreywareBehavior$Leak value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    leak_ = value;
    onChanged();
    return this;
  }

  public PartnerService$GreywareBehavior$Builder clearLeak() {
    bitField0_ = (bitField0_ & ~0x2);
    leak_ = PartnerService$GreywareBehavior$Leak.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasPrivacyDetails() {
    return (bitField0_ & 0x4) == 0x4;
  }

  @Override
  public PartnerService$PrivacyDetails getPrivacyDetails() {
    if (privacyDetailsBuilder_ != null) {
      privacyDetails_ = privacyDetailsBuilder_.buildPartial();
    }
    return privacyDetails_;
  }

  @Override
  public PartnerService$PrivacyDetailsOrBuilder getPrivacyDetailsOrBuilder() {
    return getPrivacyDetails();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$PrivacyDetails$Builder getPrivacyDetailsBuilder() {
    if (privacyDetailsBuilder_ == null) {
      privacyDetailsBuilder_ = privacyDetails_.toBuilder();
    }
    bitField0_ |= 0x4;
    onChanged();
    return privacyDetailsBuilder_;
  }

  public PartnerService$GreywareBehavior$Builder mergePrivacyDetails(PartnerService$PrivacyDetails value) {
    privacyDetails_ = getPrivacyDetails();
    privacyDetailsBuilder_ = null;
    if ((bitField0_ & 0x4) == 0x4 && privacyDetails_ != PartnerService$PrivacyDetails.getDefaultInstance()) {
      privacyDetails_ = PartnerService$PrivacyDetails.newBuilder(privacyDetails_).mergeFrom(value).buildPartial();
    } else {
      privacyDetails_ = value;
    }
    bitField0_ |= 0x4;
    onChanged();
    return this;
  }

  public PartnerService$GreywareBehavior$Builder setPrivacyDetails(PartnerService$PrivacyDetails value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    privacyDetails_ = value;
    privacyDetailsBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$GreywareBehavior$Builder clearPrivacyDetails() {
    bitField0_ = (bitField0_ & ~0x4);
    privacyDetails_ = PartnerService$PrivacyDetails.getDefaultInstance();
    privacyDetailsBuilder_ = null;
    onChanged();
    return this;
  }
}

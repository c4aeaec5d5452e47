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
 * Builder for PartnerService$SecurityRating, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$SecurityRating$Builder extends GeneratedMessage.Builder<PartnerService$SecurityRating$Builder> implements PartnerService$SecurityRatingOrBuilder {
  private int bitField0_;
  private PartnerService$SecurityRating$ScoreRating scoreRating_ = PartnerService$SecurityRating$ScoreRating.valueOf(0);
  private PartnerService$SignerContext signerContext_ = PartnerService$SignerContext.getDefaultInstance();
  /** Set by getSignerContextBuilder(): the field is edited in place and read back from it. */
  private PartnerService$SignerContext$Builder signerContextBuilder_;
  private PartnerService$AppContext appContext_ = PartnerService$AppContext.getDefaultInstance();
  /** Set by getAppContextBuilder(): the field is edited in place and read back from it. */
  private PartnerService$AppContext$Builder appContextBuilder_;
  private PartnerService$ApkContext apkContext_ = PartnerService$ApkContext.getDefaultInstance();
  /** Set by getApkContextBuilder(): the field is edited in place and read back from it. */
  private PartnerService$ApkContext$Builder apkContextBuilder_;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_SecurityRating_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_SecurityRating_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$SecurityRating.class, PartnerService$SecurityRating$Builder.class);
  }

  PartnerService$SecurityRating$Builder() {
  }

  static PartnerService$SecurityRating$Builder create() {
    return new PartnerService$SecurityRating$Builder();
  }

  @Override
  public PartnerService$SecurityRating$Builder clear() {
    super.clear();
    scoreRating_ = PartnerService$SecurityRating$ScoreRating.valueOf(0);
    signerContext_ = PartnerService$SignerContext.getDefaultInstance();
    signerContextBuilder_ = null;
    appContext_ = PartnerService$AppContext.getDefaultInstance();
    appContextBuilder_ = null;
    apkContext_ = PartnerService$ApkContext.getDefaultInstance();
    apkContextBuilder_ = null;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$SecurityRating$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$SecurityRating getDefaultInstanceForType() {
    return PartnerService$SecurityRating.getDefaultInstance();
  }

  @Override
  public PartnerService$SecurityRating build() {
    PartnerService$SecurityRating result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$SecurityRating buildPartial() {
    PartnerService$SecurityRating result = new PartnerService$SecurityRating(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.scoreRating_ = scoreRating_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.signerContext_ = getSignerContext();
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.appContext_ = getAppContext();
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x8;
    }
    result.apkContext_ = getApkContext();
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$SecurityRating$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$SecurityRating) {
      return mergeFrom((PartnerService$SecurityRating) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$SecurityRating$Builder mergeFrom(PartnerService$SecurityRating other) {
    if (other == PartnerService$SecurityRating.getDefaultInstance()) {
      return this;
    }
    if (other.hasScoreRating()) {
      setScoreRating(other.getScoreRating());
    }
    if (other.hasSignerContext()) {
      mergeSignerContext(other.getSignerContext());
    }
    if (other.hasAppContext()) {
      mergeAppContext(other.getAppContext());
    }
    if (other.hasApkContext()) {
      mergeApkContext(other.getApkContext());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasScoreRating()) {
      return false;
    }
    if (hasSignerContext() && !getSignerContext().isInitialized()) {
      return false;
    }
    if (hasAppContext() && !getAppContext().isInitialized()) {
      return false;
    }
    if (hasApkContext() && !getApkContext().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$SecurityRating$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$SecurityRating parsedMessage = null;
    try {
      parsedMessage = PartnerService$SecurityRating.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$SecurityRating) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasScoreRating() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public PartnerService$SecurityRating$ScoreRating getScoreRating() {
    return scoreRating_;
  }

  public PartnerService$SecurityRating$Builder setScoreRating(PartnerService$SecurityRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    scoreRating_ = value;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder clearScoreRating() {
    bitField0_ = (bitField0_ & ~0x1);
    scoreRating_ = PartnerService$SecurityRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasSignerContext() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public PartnerService$SignerContext getSignerContext() {
    if (signerContextBuilder_ != null) {
      signerContext_ = signerContextBuilder_.buildPartial();
    }
    return signerContext_;
  }

  @Override
  public PartnerService$SignerContextOrBuilder getSignerContextOrBuilder() {
    return getSignerContext();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$SignerContext$Builder getSignerContextBuilder() {
    if (signerContextBuilder_ == null) {
      signerContextBuilder_ = signerContext_.toBuilder();
    }
    bitField0_ |= 0x2;
    onChanged();
    return signerContextBuilder_;
  }

  public PartnerService$SecurityRating$Builder mergeSignerContext(PartnerService$SignerContext value) {
    signerContext_ = getSignerContext();
    signerContextBuilder_ = null;
    if ((bitField0_ & 0x2) == 0x2 && signerContext_ != PartnerService$SignerContext.getDefaultInstance()) {
      signerContext_ = PartnerService$SignerContext.newBuilder(signerContext_).mergeFrom(value).buildPartial();
    } else {
      signerContext_ = value;
    }
    bitField0_ |= 0x2;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder setSignerContext(PartnerService$SignerContext value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    signerContext_ = value;
    signerContextBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder clearSignerContext() {
    bitField0_ = (bitField0_ & ~0x2);
    signerContext_ = PartnerService$SignerContext.getDefaultInstance();
    signerContextBuilder_ = null;
    onChanged();
    return this;
  }

  @Override
  public boolean hasAppContext() {
    return (bitField0_ & 0x4) == 0x4;
  }

  @Override
  public PartnerService$AppContext getAppContext() {
    if (appContextBuilder_ != null) {
      appContext_ = appContextBuilder_.buildPartial();
    }
    return appContext_;
  }

  @Override
  public PartnerService$AppContextOrBuilder getAppContextOrBuilder() {
    return getAppContext();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$AppContext$Builder getAppContextBuilder() {
    if (appContextBuilder_ == null) {
      appContextBuilder_ = appContext_.toBuilder();
    }
    bitField0_ |= 0x4;
    onChanged();
    return appContextBuilder_;
  }

  public PartnerService$SecurityRating$Builder mergeAppContext(PartnerService$AppContext value) {
    appContext_ = getAppContext();
    appContextBuilder_ = null;
    if ((bitField0_ & 0x4) == 0x4 && appContext_ != PartnerService$AppContext.getDefaultInstance()) {
      appContext_ = PartnerService$AppContext.newBuilder(appContext_).mergeFrom(value).buildPartial();
    } else {
      appContext_ = value;
    }
    bitField0_ |= 0x4;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder setAppContext(PartnerService$AppContext value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    appContext_ = value;
    appContextBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder clearAppContext() {
    bitField0_ = (bitField0_ & ~0x4);
    appContext_ = PartnerService$AppContext.getDefaultInstance();
    appContextBuilder_ = null;
    onChanged();
    return this;
  }

  @Override
  public boolean hasApkContext() {
    return (bitField0_ & 0x8) == 0x8;
  }

  @Override
  public PartnerService$ApkContext getApkContext() {
    if (apkContextBuilder_ != null) {
      apkContext_ = apkContextBuilder_.buildPartial();
    }
    return apkContext_;
  }

  @Override
  public PartnerService$ApkContextOrBuilder getApkContextOrBuilder() {
    return getApkContext();
  }

  /** A builder of the field whose changes are kept: the field reads back what it builds. */
  public PartnerService$ApkContext$Builder getApkContextBuilder() {
    if (apkContextBuilder_ == null) {
      apkContextBuilder_ = apkContext_.toBuilder();
    }
    bitField0_ |= 0x8;
    onChanged();
    return apkContextBuilder_;
  }

  public PartnerService$SecurityRating$Builder mergeApkContext(PartnerService$ApkContext value) {
    apkContext_ = getApkContext();
    apkContextBuilder_ = null;
    if ((bitField0_ & 0x8) == 0x8 && apkContext_ != PartnerService$ApkContext.getDefaultInstance()) {
      apkContext_ = PartnerService$ApkContext.newBuilder(apkContext_).mergeFrom(value).buildPartial();
    } else {
      apkContext_ = value;
    }
    bitField0_ |= 0x8;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder setApkContext(PartnerService$ApkContext value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    apkContext_ = value;
    apkContextBuilder_ = null;
    onChanged();
    return this;
  }

  public PartnerService$SecurityRating$Builder clearApkContext() {
    bitField0_ = (bitField0_ & ~0x8);
    apkContext_ = PartnerService$ApkContext.getDefaultInstance();
    apkContextBuilder_ = null;
    onChanged();
    return this;
  }
}

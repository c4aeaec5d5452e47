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
 * Builder for PartnerService$Query$PackageInfo, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$Query$PackageInfo$Builder extends GeneratedMessage.Builder<PartnerService$Query$PackageInfo$Builder> implements PartnerService$Query$PackageInfoOrBuilder {
  private int bitField0_;
  private ByteString fileSha2_ = ByteString.EMPTY;
  private Object packageName_ = "";
  private List<ByteString> signerKeys_ = Collections.emptyList();
  private int cookie_ = 0;
  private Object marketName_ = "";
  private Object marketUrl_ = "";
  private Object versionName_ = "";
  private List<ByteString> signerKeysSha2_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_Query_PackageInfo_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_Query_PackageInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$Query$PackageInfo.class, PartnerService$Query$PackageInfo$Builder.class);
  }

  PartnerService$Query$PackageInfo$Builder() {
  }

  static PartnerService$Query$PackageInfo$Builder create() {
    return new PartnerService$Query$PackageInfo$Builder();
  }

  @Override
  public PartnerService$Query$PackageInfo$Builder clear() {
    super.clear();
    fileSha2_ = ByteString.EMPTY;
    packageName_ = "";
    signerKeys_ = Collections.emptyList();
    cookie_ = 0;
    marketName_ = "";
    marketUrl_ = "";
    versionName_ = "";
    signerKeysSha2_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$Query$PackageInfo$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$Query$PackageInfo getDefaultInstanceForType() {
    return PartnerService$Query$PackageInfo.getDefaultInstance();
  }

  @Override
  public PartnerService$Query$PackageInfo build() {
    PartnerService$Query$PackageInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$Query$PackageInfo buildPartial() {
    PartnerService$Query$PackageInfo result = new PartnerService$Query$PackageInfo(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.fileSha2_ = fileSha2_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.packageName_ = packageName_;
    if ((bitField0_ & 0x4) == 0x4) {
      signerKeys_ = Collections.unmodifiableList(signerKeys_);
      bitField0_ = (bitField0_ & ~0x4);
    }
    result.signerKeys_ = signerKeys_;
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x4;
    }
    result.cookie_ = cookie_;
    if ((from_bitField0_ & 0x10) == 0x10) {
      to_bitField0_ |= 0x8;
    }
    result.marketName_ = marketName_;
    if ((from_bitField0_ & 0x20) == 0x20) {
      to_bitField0_ |= 0x10;
    }
    result.marketUrl_ = marketUrl_;
    if ((from_bitField0_ & 0x40) == 0x40) {
      to_bitField0_ |= 0x20;
    }
    result.versionName_ = versionName_;
    if ((bitField0_ & 0x80) == 0x80) {
      signerKeysSha2_ = Collections.unmodifiableList(signerKeysSha2_);
      bitField0_ = (bitField0_ & ~0x80);
    }
    result.signerKeysSha2_ = signerKeysSha2_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$Query$PackageInfo$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$Query$PackageInfo) {
      return mergeFrom((PartnerService$Query$PackageInfo) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder mergeFrom(PartnerService$Query$PackageInfo other) {
    if (other == PartnerService$Query$PackageInfo.getDefaultInstance()) {
      return this;
    }
    if (other.hasFileSha2()) {
      setFileSha2(other.getFileSha2());
    }
    if (other.hasPackageName()) {
      bitField0_ |= 0x2;
      packageName_ = other.packageName_;
      onChanged();
    }
    if (!other.signerKeys_.isEmpty()) {
      if (signerKeys_.isEmpty()) {
        signerKeys_ = other.signerKeys_;
        bitField0_ = (bitField0_ & ~0x4);
      } else {
        ensureSignerKeysIsMutable();
        signerKeys_.addAll(other.signerKeys_);
      }
      onChanged();
    }
    if (other.hasCookie()) {
      setCookie(other.getCookie());
    }
    if (other.hasMarketName()) {
      bitField0_ |= 0x10;
      marketName_ = other.marketName_;
      onChanged();
    }
    if (other.hasMarketUrl()) {
      bitField0_ |= 0x20;
      marketUrl_ = other.marketUrl_;
      onChanged();
    }
    if (other.hasVersionName()) {
      bitField0_ |= 0x40;
      versionName_ = other.versionName_;
      onChanged();
    }
    if (!other.signerKeysSha2_.isEmpty()) {
      if (signerKeysSha2_.isEmpty()) {
        signerKeysSha2_ = other.signerKeysSha2_;
        bitField0_ = (bitField0_ & ~0x80);
      } else {
        ensureSignerKeysSha2IsMutable();
        signerKeysSha2_.addAll(other.signerKeysSha2_);
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCookie()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$Query$PackageInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$Query$PackageInfo parsedMessage = null;
    try {
      parsedMessage = PartnerService$Query$PackageInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$Query$PackageInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasFileSha2() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public ByteString getFileSha2() {
    return fileSha2_;
  }

  public PartnerService$Query$PackageInfo$Builder setFileSha2(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    fileSha2_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearFileSha2() {
    bitField0_ = (bitField0_ & ~0x1);
    fileSha2_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  @Override
  public boolean hasPackageName() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public String getPackageName() {
    Object ref = packageName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      packageName_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getPackageNameBytes() {
    Object ref = packageName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      packageName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$Query$PackageInfo$Builder setPackageName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    packageName_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearPackageName() {
    bitField0_ = (bitField0_ & ~0x2);
    packageName_ = "";
    onChanged();
    return this;
  }

  private void ensureSignerKeysIsMutable() {
    if ((bitField0_ & 0x4) != 0x4) {
      signerKeys_ = new ArrayList<ByteString>(signerKeys_);
      bitField0_ |= 0x4;
    }
  }

  @Override
  public List<ByteString> getSignerKeysList() {
    return Collections.unmodifiableList(signerKeys_);
  }

  @Override
  public int getSignerKeysCount() {
    return signerKeys_.size();
  }

  @Override
  public ByteString getSignerKeys(int index) {
    return signerKeys_.get(index);
  }

  public PartnerService$Query$PackageInfo$Builder setSignerKeys(int index, ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSignerKeysIsMutable();
    signerKeys_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder addSignerKeys(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSignerKeysIsMutable();
    signerKeys_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder addAllSignerKeys(Iterable<? extends ByteString> values) {
    ensureSignerKeysIsMutable();
    for (ByteString value : values) {
      signerKeys_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearSignerKeys() {
    signerKeys_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x4);
    onChanged();
    return this;
  }

  @Override
  public boolean hasCookie() {
    return (bitField0_ & 0x8) == 0x8;
  }

  @Override
  public int getCookie() {
    return cookie_;
  }

  public PartnerService$Query$PackageInfo$Builder setCookie(int value) {
    bitField0_ |= 0x8;
    cookie_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearCookie() {
    bitField0_ = (bitField0_ & ~0x8);
    cookie_ = 0;
    onChanged();
    return this;
  }

  @Override
  public boolean hasMarketName() {
    return (bitField0_ & 0x10) == 0x10;
  }

  @Override
  public String getMarketName() {
    Object ref = marketName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      marketName_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getMarketNameBytes() {
    Object ref = marketName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      marketName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$Query$PackageInfo$Builder setMarketName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10;
    marketName_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearMarketName() {
    bitField0_ = (bitField0_ & ~0x10);
    marketName_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasMarketUrl() {
    return (bitField0_ & 0x20) == 0x20;
  }

  @Override
  public String getMarketUrl() {
    Object ref = marketUrl_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      marketUrl_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getMarketUrlBytes() {
    Object ref = marketUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      marketUrl_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$Query$PackageInfo$Builder setMarketUrl(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    marketUrl_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearMarketUrl() {
    bitField0_ = (bitField0_ & ~0x20);
    marketUrl_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasVersionName() {
    return (bitField0_ & 0x40) == 0x40;
  }

  @Override
  public String getVersionName() {
    Object ref = versionName_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      versionName_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getVersionNameBytes() {
    Object ref = versionName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      versionName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$Query$PackageInfo$Builder setVersionName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x40;
    versionName_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearVersionName() {
    bitField0_ = (bitField0_ & ~0x40);
    versionName_ = "";
    onChanged();
    return this;
  }

  private void ensureSignerKeysSha2IsMutable() {
    if ((bitField0_ & 0x80) != 0x80) {
      signerKeysSha2_ = new ArrayList<ByteString>(signerKeysSha2_);
      bitField0_ |= 0x80;
    }
  }

  @Override
  public List<ByteString> getSignerKeysSha2List() {
    return Collections.unmodifiableList(signerKeysSha2_);
  }

  @Override
  public int getSignerKeysSha2Count() {
    return signerKeysSha2_.size();
  }

  @Override
  public ByteString getSignerKeysSha2(int index) {
    return signerKeysSha2_.get(index);
  }

  public PartnerService$Query$PackageInfo$Builder setSignerKeysSha2(int index, ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSignerKeysSha2IsMutable();
    signerKeysSha2_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder addSignerKeysSha2(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSignerKeysSha2IsMutable();
    signerKeysSha2_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder addAllSignerKeysSha2(Iterable<? extends ByteString> values) {
    ensureSignerKeysSha2IsMutable();
    for (ByteString value : values) {
      signerKeysSha2_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$Query$PackageInfo$Builder clearSignerKeysSha2() {
    signerKeysSha2_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x80);
    onChanged();
    return this;
  }
}

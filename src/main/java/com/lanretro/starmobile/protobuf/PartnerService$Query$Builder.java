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
 * Builder for PartnerService$Query, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$Query$Builder extends GeneratedMessage.Builder<PartnerService$Query$Builder> implements PartnerService$QueryOrBuilder {
  private int bitField0_;
  private Object partnerKey_ = "";
  private ByteString clientGuid_ = ByteString.EMPTY;
  private List<PartnerService$Query$PackageInfo> packages_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_Query_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_Query_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$Query.class, PartnerService$Query$Builder.class);
  }

  PartnerService$Query$Builder() {
  }

  static PartnerService$Query$Builder create() {
    return new PartnerService$Query$Builder();
  }

  @Override
  public PartnerService$Query$Builder clear() {
    super.clear();
    partnerKey_ = "";
    clientGuid_ = ByteString.EMPTY;
    packages_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$Query$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$Query getDefaultInstanceForType() {
    return PartnerService$Query.getDefaultInstance();
  }

  @Override
  public PartnerService$Query build() {
    PartnerService$Query result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$Query buildPartial() {
    PartnerService$Query result = new PartnerService$Query(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.partnerKey_ = partnerKey_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.clientGuid_ = clientGuid_;
    if ((bitField0_ & 0x4) == 0x4) {
      packages_ = Collections.unmodifiableList(packages_);
      bitField0_ = (bitField0_ & ~0x4);
    }
    result.packages_ = packages_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$Query$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$Query) {
      return mergeFrom((PartnerService$Query) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$Query$Builder mergeFrom(PartnerService$Query other) {
    if (other == PartnerService$Query.getDefaultInstance()) {
      return this;
    }
    if (other.hasPartnerKey()) {
      bitField0_ |= 0x1;
      partnerKey_ = other.partnerKey_;
      onChanged();
    }
    if (other.hasClientGuid()) {
      setClientGuid(other.getClientGuid());
    }
    if (!other.packages_.isEmpty()) {
      if (packages_.isEmpty()) {
        packages_ = other.packages_;
        bitField0_ = (bitField0_ & ~0x4);
      } else {
        ensurePackagesIsMutable();
        packages_.addAll(other.packages_);
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasPartnerKey()) {
      return false;
    }
    for (int i = 0; i < getPackagesCount(); i++) {
      if (!getPackages(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public PartnerService$Query$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$Query parsedMessage = null;
    try {
      parsedMessage = PartnerService$Query.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$Query) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasPartnerKey() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public String getPartnerKey() {
    Object ref = partnerKey_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      partnerKey_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getPartnerKeyBytes() {
    Object ref = partnerKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      partnerKey_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$Query$Builder setPartnerKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    partnerKey_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$Builder clearPartnerKey() {
    bitField0_ = (bitField0_ & ~0x1);
    partnerKey_ = "";
    onChanged();
    return this;
  }

  @Override
  public boolean hasClientGuid() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public ByteString getClientGuid() {
    return clientGuid_;
  }

  public PartnerService$Query$Builder setClientGuid(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    clientGuid_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Query$Builder clearClientGuid() {
    bitField0_ = (bitField0_ & ~0x2);
    clientGuid_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  private void ensurePackagesIsMutable() {
    if ((bitField0_ & 0x4) != 0x4) {
      packages_ = new ArrayList<PartnerService$Query$PackageInfo>(packages_);
      bitField0_ |= 0x4;
    }
  }

  @Override
  public List<PartnerService$Query$PackageInfo> getPackagesList() {
    return Collections.unmodifiableList(packages_);
  }

  @Override
  public int getPackagesCount() {
    return packages_.size();
  }

  @Override
  public PartnerService$Query$PackageInfo getPackages(int index) {
    return packages_.get(index);
  }

  @Override
  public List<? extends PartnerService$Query$PackageInfoOrBuilder> getPackagesOrBuilderList() {
    return Collections.unmodifiableList(packages_);
  }

  @Override
  public PartnerService$Query$PackageInfoOrBuilder getPackagesOrBuilder(int index) {
    return packages_.get(index);
  }

  public PartnerService$Query$Builder setPackages(int index, PartnerService$Query$PackageInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePackagesIsMutable();
    packages_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$Query$Builder addPackages(PartnerService$Query$PackageInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePackagesIsMutable();
    packages_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$Query$Builder addPackages(PartnerService$Query$PackageInfo$Builder builderForValue) {
    return addPackages(builderForValue.build());
  }

  public PartnerService$Query$Builder addAllPackages(Iterable<? extends PartnerService$Query$PackageInfo> values) {
    ensurePackagesIsMutable();
    for (PartnerService$Query$PackageInfo value : values) {
      packages_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$Query$Builder clearPackages() {
    packages_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x4);
    onChanged();
    return this;
  }
}

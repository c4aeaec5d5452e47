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
 * Builder for PartnerService$Response, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$Response$Builder extends GeneratedMessage.Builder<PartnerService$Response$Builder> implements PartnerService$ResponseOrBuilder {
  private int bitField0_;
  private PartnerService$ResultCode resultCode_ = PartnerService$ResultCode.valueOf(0);
  private List<PartnerService$Response$PackageReputation> reputations_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_Response_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_Response_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$Response.class, PartnerService$Response$Builder.class);
  }

  PartnerService$Response$Builder() {
  }

  static PartnerService$Response$Builder create() {
    return new PartnerService$Response$Builder();
  }

  @Override
  public PartnerService$Response$Builder clear() {
    super.clear();
    resultCode_ = PartnerService$ResultCode.valueOf(0);
    reputations_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$Response$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$Response getDefaultInstanceForType() {
    return PartnerService$Response.getDefaultInstance();
  }

  @Override
  public PartnerService$Response build() {
    PartnerService$Response result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$Response buildPartial() {
    PartnerService$Response result = new PartnerService$Response(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.resultCode_ = resultCode_;
    if ((bitField0_ & 0x2) == 0x2) {
      reputations_ = Collections.unmodifiableList(reputations_);
      bitField0_ = (bitField0_ & ~0x2);
    }
    result.reputations_ = reputations_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$Response$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$Response) {
      return mergeFrom((PartnerService$Response) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$Response$Builder mergeFrom(PartnerService$Response other) {
    if (other == PartnerService$Response.getDefaultInstance()) {
      return this;
    }
    if (other.hasResultCode()) {
      setResultCode(other.getResultCode());
    }
    if (!other.reputations_.isEmpty()) {
      if (reputations_.isEmpty()) {
        reputations_ = other.reputations_;
        bitField0_ = (bitField0_ & ~0x2);
      } else {
        ensureReputationsIsMutable();
        reputations_.addAll(other.reputations_);
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (int i = 0; i < getReputationsCount(); i++) {
      if (!getReputations(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public PartnerService$Response$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$Response parsedMessage = null;
    try {
      parsedMessage = PartnerService$Response.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$Response) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasResultCode() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public PartnerService$ResultCode getResultCode() {
    return resultCode_;
  }

  public PartnerService$Response$Builder setResultCode(PartnerService$ResultCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    resultCode_ = value;
    onChanged();
    return this;
  }

  public PartnerService$Response$Builder clearResultCode() {
    bitField0_ = (bitField0_ & ~0x1);
    resultCode_ = PartnerService$ResultCode.valueOf(0);
    onChanged();
    return this;
  }

  private void ensureReputationsIsMutable() {
    if ((bitField0_ & 0x2) != 0x2) {
      reputations_ = new ArrayList<PartnerService$Response$PackageReputation>(reputations_);
      bitField0_ |= 0x2;
    }
  }

  @Override
  public List<PartnerService$Response$PackageReputation> getReputationsList() {
    return Collections.unmodifiableList(reputations_);
  }

  @Override
  public int getReputationsCount() {
    return reputations_.size();
  }

  @Override
  public PartnerService$Response$PackageReputation getReputations(int index) {
    return reputations_.get(index);
  }

  @Override
  public List<? extends PartnerService$Response$PackageReputationOrBuilder> getReputationsOrBuilderList() {
    return Collections.unmodifiableList(reputations_);
  }

  @Override
  public PartnerService$Response$PackageReputationOrBuilder getReputationsOrBuilder(int index) {
    return reputations_.get(index);
  }

  public PartnerService$Response$Builder setReputations(int index, PartnerService$Response$PackageReputation value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureReputationsIsMutable();
    reputations_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$Response$Builder addReputations(PartnerService$Response$PackageReputation value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureReputationsIsMutable();
    reputations_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$Response$Builder addAllReputations(Iterable<? extends PartnerService$Response$PackageReputation> values) {
    ensureReputationsIsMutable();
    for (PartnerService$Response$PackageReputation value : values) {
      reputations_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$Response$Builder clearReputations() {
    reputations_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x2);
    onChanged();
    return this;
  }
}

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
 * Builder for PartnerService$ApkContext, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$ApkContext$Builder extends GeneratedMessage.Builder<PartnerService$ApkContext$Builder> implements PartnerService$ApkContextOrBuilder {
  private int bitField0_;
  private long inferenceAttributes_ = 0L;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_ApkContext_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_ApkContext_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$ApkContext.class, PartnerService$ApkContext$Builder.class);
  }

  PartnerService$ApkContext$Builder() {
  }

  static PartnerService$ApkContext$Builder create() {
    return new PartnerService$ApkContext$Builder();
  }

  @Override
  public PartnerService$ApkContext$Builder clear() {
    super.clear();
    inferenceAttributes_ = 0L;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$ApkContext$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$ApkContext getDefaultInstanceForType() {
    return PartnerService$ApkContext.getDefaultInstance();
  }

  @Override
  public PartnerService$ApkContext build() {
    PartnerService$ApkContext result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$ApkContext buildPartial() {
    PartnerService$ApkContext result = new PartnerService$ApkContext(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.inferenceAttributes_ = inferenceAttributes_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$ApkContext$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$ApkContext) {
      return mergeFrom((PartnerService$ApkContext) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$ApkContext$Builder mergeFrom(PartnerService$ApkContext other) {
    if (other == PartnerService$ApkContext.getDefaultInstance()) {
      return this;
    }
    if (other.hasInferenceAttributes()) {
      setInferenceAttributes(other.getInferenceAttributes());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasInferenceAttributes()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$ApkContext$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$ApkContext parsedMessage = null;
    try {
      parsedMessage = PartnerService$ApkContext.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$ApkContext) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasInferenceAttributes() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public long getInferenceAttributes() {
    return inferenceAttributes_;
  }

  public PartnerService$ApkContext$Builder setInferenceAttributes(long value) {
    bitField0_ |= 0x1;
    inferenceAttributes_ = value;
    onChanged();
    return this;
  }

  public PartnerService$ApkContext$Builder clearInferenceAttributes() {
    bitField0_ = (bitField0_ & ~0x1);
    inferenceAttributes_ = 0L;
    onChanged();
    return this;
  }
}

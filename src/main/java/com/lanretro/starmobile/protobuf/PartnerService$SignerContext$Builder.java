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
 * Builder for PartnerService$SignerContext, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$SignerContext$Builder extends GeneratedMessage.Builder<PartnerService$SignerContext$Builder> implements PartnerService$SignerContextOrBuilder {
  private int bitField0_;
  private int firstSeenDate_ = 0;
  private int prevalenceBand_ = 0;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_SignerContext_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_SignerContext_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$SignerContext.class, PartnerService$SignerContext$Builder.class);
  }

  PartnerService$SignerContext$Builder() {
  }

  static PartnerService$SignerContext$Builder create() {
    return new PartnerService$SignerContext$Builder();
  }

  @Override
  public PartnerService$SignerContext$Builder clear() {
    super.clear();
    firstSeenDate_ = 0;
    prevalenceBand_ = 0;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$SignerContext$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$SignerContext getDefaultInstanceForType() {
    return PartnerService$SignerContext.getDefaultInstance();
  }

  @Override
  public PartnerService$SignerContext build() {
    PartnerService$SignerContext result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$SignerContext buildPartial() {
    PartnerService$SignerContext result = new PartnerService$SignerContext(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.firstSeenDate_ = firstSeenDate_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.prevalenceBand_ = prevalenceBand_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$SignerContext$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$SignerContext) {
      return mergeFrom((PartnerService$SignerContext) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$SignerContext$Builder mergeFrom(PartnerService$SignerContext other) {
    if (other == PartnerService$SignerContext.getDefaultInstance()) {
      return this;
    }
    if (other.hasFirstSeenDate()) {
      setFirstSeenDate(other.getFirstSeenDate());
    }
    if (other.hasPrevalenceBand()) {
      setPrevalenceBand(other.getPrevalenceBand());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasFirstSeenDate()) {
      return false;
    }
    if (!hasPrevalenceBand()) {
      return false;
    }
    return true;
  }

  @Override
  public PartnerService$SignerContext$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$SignerContext parsedMessage = null;
    try {
      parsedMessage = PartnerService$SignerContext.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$SignerContext) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasFirstSeenDate() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public int getFirstSeenDate() {
    return firstSeenDate_;
  }

  public PartnerService$SignerContext$Builder setFirstSeenDate(int value) {
    bitField0_ |= 0x1;
    firstSeenDate_ = value;
    onChanged();
    return this;
  }

  public PartnerService$SignerContext$Builder clearFirstSeenDate() {
    bitField0_ = (bitField0_ & ~0x1);
    firstSeenDate_ = 0;
    onChanged();
    return this;
  }

  @Override
  public boolean hasPrevalenceBand() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public int getPrevalenceBand() {
    return prevalenceBand_;
  }

  public PartnerService$SignerContext$Builder setPrevalenceBand(int value) {
    bitField0_ |= 0x2;
    prevalenceBand_ = value;
    onChanged();
    return this;
  }

  public PartnerService$SignerContext$Builder clearPrevalenceBand() {
    bitField0_ = (bitField0_ & ~0x2);
    prevalenceBand_ = 0;
    onChanged();
    return this;
  }
}

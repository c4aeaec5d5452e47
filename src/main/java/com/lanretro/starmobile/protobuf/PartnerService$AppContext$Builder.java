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
 * Builder for PartnerService$AppContext, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$AppContext$Builder extends GeneratedMessage.Builder<PartnerService$AppContext$Builder> implements PartnerService$AppContextOrBuilder {
  private int bitField0_;
  private int firstSeenDate_ = 0;
  private int prevalenceBand_ = 0;

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_AppContext_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_AppContext_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$AppContext.class, PartnerService$AppContext$Builder.class);
  }

  PartnerService$AppContext$Builder() {
  }

  static PartnerService$AppContext$Builder create() {
    return new PartnerService$AppContext$Builder();
  }

  @Override
  public PartnerService$AppContext$Builder clear() {
    super.clear();
    firstSeenDate_ = 0;
    prevalenceBand_ = 0;
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$AppContext$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$AppContext getDefaultInstanceForType() {
    return PartnerService$AppContext.getDefaultInstance();
  }

  @Override
  public PartnerService$AppContext build() {
    PartnerService$AppContext result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$AppContext buildPartial() {
    PartnerService$AppContext result = new PartnerService$AppContext(this);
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
  public PartnerService$AppContext$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$AppContext) {
      return mergeFrom((PartnerService$AppContext) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$AppContext$Builder mergeFrom(PartnerService$AppContext other) {
    if (other == PartnerService$AppContext.getDefaultInstance()) {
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
  public PartnerService$AppContext$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$AppContext parsedMessage = null;
    try {
      parsedMessage = PartnerService$AppContext.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$AppContext) e.getUnfinishedMessage();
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

  public PartnerService$AppContext$Builder setFirstSeenDate(int value) {
    bitField0_ |= 0x1;
    firstSeenDate_ = value;
    onChanged();
    return this;
  }

  public PartnerService$AppContext$Builder clearFirstSeenDate() {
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

  public PartnerService$AppContext$Builder setPrevalenceBand(int value) {
    bitField0_ |= 0x2;
    prevalenceBand_ = value;
    onChanged();
    return this;
  }

  public PartnerService$AppContext$Builder clearPrevalenceBand() {
    bitField0_ = (bitField0_ & ~0x2);
    prevalenceBand_ = 0;
    onChanged();
    return this;
  }
}

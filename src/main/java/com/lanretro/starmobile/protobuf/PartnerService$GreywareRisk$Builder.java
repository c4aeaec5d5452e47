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
 * Builder for PartnerService$GreywareRisk, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$GreywareRisk$Builder extends GeneratedMessage.Builder<PartnerService$GreywareRisk$Builder> implements PartnerService$GreywareRiskOrBuilder {
  private int bitField0_;
  private Object name_ = "";
  private List<PartnerService$GreywareBehavior> behaviorList_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_GreywareRisk_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_GreywareRisk_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$GreywareRisk.class, PartnerService$GreywareRisk$Builder.class);
  }

  PartnerService$GreywareRisk$Builder() {
  }

  static PartnerService$GreywareRisk$Builder create() {
    return new PartnerService$GreywareRisk$Builder();
  }

  @Override
  public PartnerService$GreywareRisk$Builder clear() {
    super.clear();
    name_ = "";
    behaviorList_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$GreywareRisk$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$GreywareRisk getDefaultInstanceForType() {
    return PartnerService$GreywareRisk.getDefaultInstance();
  }

  @Override
  public PartnerService$GreywareRisk build() {
    PartnerService$GreywareRisk result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$GreywareRisk buildPartial() {
    PartnerService$GreywareRisk result = new PartnerService$GreywareRisk(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.name_ = name_;
    if ((bitField0_ & 0x2) == 0x2) {
      behaviorList_ = Collections.unmodifiableList(behaviorList_);
      bitField0_ = (bitField0_ & ~0x2);
    }
    result.behaviorList_ = behaviorList_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$GreywareRisk$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$GreywareRisk) {
      return mergeFrom((PartnerService$GreywareRisk) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$GreywareRisk$Builder mergeFrom(PartnerService$GreywareRisk other) {
    if (other == PartnerService$GreywareRisk.getDefaultInstance()) {
      return this;
    }
    if (other.hasName()) {
      bitField0_ |= 0x1;
      name_ = other.name_;
      onChanged();
    }
    if (!other.behaviorList_.isEmpty()) {
      if (behaviorList_.isEmpty()) {
        behaviorList_ = other.behaviorList_;
        bitField0_ = (bitField0_ & ~0x2);
      } else {
        ensureBehaviorListIsMutable();
        behaviorList_.addAll(other.behaviorList_);
      }
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (int i = 0; i < getBehaviorListCount(); i++) {
      if (!getBehaviorList(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public PartnerService$GreywareRisk$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$GreywareRisk parsedMessage = null;
    try {
      parsedMessage = PartnerService$GreywareRisk.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$GreywareRisk) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasName() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  @Override
  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public PartnerService$GreywareRisk$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    name_ = value;
    onChanged();
    return this;
  }

  public PartnerService$GreywareRisk$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x1);
    name_ = "";
    onChanged();
    return this;
  }

  private void ensureBehaviorListIsMutable() {
    if ((bitField0_ & 0x2) != 0x2) {
      behaviorList_ = new ArrayList<PartnerService$GreywareBehavior>(behaviorList_);
      bitField0_ |= 0x2;
    }
  }

  @Override
  public List<PartnerService$GreywareBehavior> getBehaviorListList() {
    return Collections.unmodifiableList(behaviorList_);
  }

  @Override
  public int getBehaviorListCount() {
    return behaviorList_.size();
  }

  @Override
  public PartnerService$GreywareBehavior getBehaviorList(int index) {
    return behaviorList_.get(index);
  }

  @Override
  public List<? extends PartnerService$GreywareBehaviorOrBuilder> getBehaviorListOrBuilderList() {
    return Collections.unmodifiableList(behaviorList_);
  }

  @Override
  public PartnerService$GreywareBehaviorOrBuilder getBehaviorListOrBuilder(int index) {
    return behaviorList_.get(index);
  }

  public PartnerService$GreywareRisk$Builder setBehaviorList(int index, PartnerService$GreywareBehavior value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBehaviorListIsMutable();
    behaviorList_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$GreywareRisk$Builder addBehaviorList(PartnerService$GreywareBehavior value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBehaviorListIsMutable();
    behaviorList_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$GreywareRisk$Builder addAllBehaviorList(Iterable<? extends PartnerService$GreywareBehavior> values) {
    ensureBehaviorListIsMutable();
    for (PartnerService$GreywareBehavior value : values) {
      behaviorList_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$GreywareRisk$Builder clearBehaviorList() {
    behaviorList_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x2);
    onChanged();
    return this;
  }
}

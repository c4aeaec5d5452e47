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
 * Builder for PartnerService$PerformanceRating, generated from the descriptor that PartnerService holds.
 */
public final class PartnerService$PerformanceRating$Builder extends GeneratedMessage.Builder<PartnerService$PerformanceRating$Builder> implements PartnerService$PerformanceRatingOrBuilder {
  private int bitField0_;
  private PartnerService$PerformanceRating$ScoreRating batteryBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
  private PartnerService$PerformanceRating$ScoreRating batteryForeground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
  private PartnerService$PerformanceRating$ScoreRating networkBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
  private PartnerService$PerformanceRating$ScoreRating networkOverall_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
  private List<PartnerService$PerformanceAttr> perfList_ = Collections.emptyList();
  private PartnerService$PerformanceRating$ScoreRating networkBackgroundMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
  private PartnerService$PerformanceRating$ScoreRating networkOverallMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);

  public static final Descriptors.Descriptor getDescriptor() {
    return PartnerService.internal_static_partnerservice_PerformanceRating_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return PartnerService.internal_static_partnerservice_PerformanceRating_fieldAccessorTable
        .ensureFieldAccessorsInitialized(PartnerService$PerformanceRating.class, PartnerService$PerformanceRating$Builder.class);
  }

  PartnerService$PerformanceRating$Builder() {
  }

  static PartnerService$PerformanceRating$Builder create() {
    return new PartnerService$PerformanceRating$Builder();
  }

  @Override
  public PartnerService$PerformanceRating$Builder clear() {
    super.clear();
    batteryBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    batteryForeground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    networkBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    networkOverall_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    perfList_ = Collections.emptyList();
    networkBackgroundMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    networkOverallMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    bitField0_ = 0;
    return this;
  }

  @Override
  public PartnerService$PerformanceRating$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public PartnerService$PerformanceRating getDefaultInstanceForType() {
    return PartnerService$PerformanceRating.getDefaultInstance();
  }

  @Override
  public PartnerService$PerformanceRating build() {
    PartnerService$PerformanceRating result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PartnerService$PerformanceRating buildPartial() {
    PartnerService$PerformanceRating result = new PartnerService$PerformanceRating(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.batteryBackground_ = batteryBackground_;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.batteryForeground_ = batteryForeground_;
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.networkBackground_ = networkBackground_;
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x8;
    }
    result.networkOverall_ = networkOverall_;
    if ((bitField0_ & 0x10) == 0x10) {
      perfList_ = Collections.unmodifiableList(perfList_);
      bitField0_ = (bitField0_ & ~0x10);
    }
    result.perfList_ = perfList_;
    if ((from_bitField0_ & 0x20) == 0x20) {
      to_bitField0_ |= 0x10;
    }
    result.networkBackgroundMobile_ = networkBackgroundMobile_;
    if ((from_bitField0_ & 0x40) == 0x40) {
      to_bitField0_ |= 0x20;
    }
    result.networkOverallMobile_ = networkOverallMobile_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public PartnerService$PerformanceRating$Builder mergeFrom(Message other) {
    if (other instanceof PartnerService$PerformanceRating) {
      return mergeFrom((PartnerService$PerformanceRating) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PartnerService$PerformanceRating$Builder mergeFrom(PartnerService$PerformanceRating other) {
    if (other == PartnerService$PerformanceRating.getDefaultInstance()) {
      return this;
    }
    if (other.hasBatteryBackground()) {
      setBatteryBackground(other.getBatteryBackground());
    }
    if (other.hasBatteryForeground()) {
      setBatteryForeground(other.getBatteryForeground());
    }
    if (other.hasNetworkBackground()) {
      setNetworkBackground(other.getNetworkBackground());
    }
    if (other.hasNetworkOverall()) {
      setNetworkOverall(other.getNetworkOverall());
    }
    if (!other.perfList_.isEmpty()) {
      if (perfList_.isEmpty()) {
        perfList_ = other.perfList_;
        bitField0_ = (bitField0_ & ~0x10);
      } else {
        ensurePerfListIsMutable();
        perfList_.addAll(other.perfList_);
      }
      onChanged();
    }
    if (other.hasNetworkBackgroundMobile()) {
      setNetworkBackgroundMobile(other.getNetworkBackgroundMobile());
    }
    if (other.hasNetworkOverallMobile()) {
      setNetworkOverallMobile(other.getNetworkOverallMobile());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public PartnerService$PerformanceRating$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    PartnerService$PerformanceRating parsedMessage = null;
    try {
      parsedMessage = PartnerService$PerformanceRating.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PartnerService$PerformanceRating) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasBatteryBackground() {
    return (bitField0_ & 0x1) == 0x1;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getBatteryBackground() {
    return batteryBackground_;
  }

  public PartnerService$PerformanceRating$Builder setBatteryBackground(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    batteryBackground_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearBatteryBackground() {
    bitField0_ = (bitField0_ & ~0x1);
    batteryBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasBatteryForeground() {
    return (bitField0_ & 0x2) == 0x2;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getBatteryForeground() {
    return batteryForeground_;
  }

  public PartnerService$PerformanceRating$Builder setBatteryForeground(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    batteryForeground_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearBatteryForeground() {
    bitField0_ = (bitField0_ & ~0x2);
    batteryForeground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasNetworkBackground() {
    return (bitField0_ & 0x4) == 0x4;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getNetworkBackground() {
    return networkBackground_;
  }

  public PartnerService$PerformanceRating$Builder setNetworkBackground(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    networkBackground_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearNetworkBackground() {
    bitField0_ = (bitField0_ & ~0x4);
    networkBackground_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasNetworkOverall() {
    return (bitField0_ & 0x8) == 0x8;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getNetworkOverall() {
    return networkOverall_;
  }

  public PartnerService$PerformanceRating$Builder setNetworkOverall(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    networkOverall_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearNetworkOverall() {
    bitField0_ = (bitField0_ & ~0x8);
    networkOverall_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  private void ensurePerfListIsMutable() {
    if ((bitField0_ & 0x10) != 0x10) {
      perfList_ = new ArrayList<PartnerService$PerformanceAttr>(perfList_);
      bitField0_ |= 0x10;
    }
  }

  @Override
  public List<PartnerService$PerformanceAttr> getPerfListList() {
    return Collections.unmodifiableList(perfList_);
  }

  @Override
  public int getPerfListCount() {
    return perfList_.size();
  }

  @Override
  public PartnerService$PerformanceAttr getPerfList(int index) {
    return perfList_.get(index);
  }

  public PartnerService$PerformanceRating$Builder setPerfList(int index, PartnerService$PerformanceAttr value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePerfListIsMutable();
    perfList_.set(index, value);
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder addPerfList(PartnerService$PerformanceAttr value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePerfListIsMutable();
    perfList_.add(value);
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder addAllPerfList(Iterable<? extends PartnerService$PerformanceAttr> values) {
    ensurePerfListIsMutable();
    for (PartnerService$PerformanceAttr value : values) {
      perfList_.add(value);
    }
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearPerfList() {
    perfList_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x10);
    onChanged();
    return this;
  }

  @Override
  public boolean hasNetworkBackgroundMobile() {
    return (bitField0_ & 0x20) == 0x20;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getNetworkBackgroundMobile() {
    return networkBackgroundMobile_;
  }

  public PartnerService$PerformanceRating$Builder setNetworkBackgroundMobile(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    networkBackgroundMobile_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearNetworkBackgroundMobile() {
    bitField0_ = (bitField0_ & ~0x20);
    networkBackgroundMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }

  @Override
  public boolean hasNetworkOverallMobile() {
    return (bitField0_ & 0x40) == 0x40;
  }

  @Override
  public PartnerService$PerformanceRating$ScoreRating getNetworkOverallMobile() {
    return networkOverallMobile_;
  }

  public PartnerService$PerformanceRating$Builder setNetworkOverallMobile(PartnerService$PerformanceRating$ScoreRating value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x40;
    networkOverallMobile_ = value;
    onChanged();
    return this;
  }

  public PartnerService$PerformanceRating$Builder clearNetworkOverallMobile() {
    bitField0_ = (bitField0_ & ~0x40);
    networkOverallMobile_ = PartnerService$PerformanceRating$ScoreRating.valueOf(0);
    onChanged();
    return this;
  }
}

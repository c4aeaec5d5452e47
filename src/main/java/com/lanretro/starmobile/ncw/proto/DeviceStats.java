package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message combining nested sub-messages, repeated device entries and counters.
 */
public final class DeviceStats extends GeneratedMessageLite implements PayloadOrBuilder {

  /**
   * Shared parser; as a public non-final field it can be swapped, which affects all parsing of
   * DeviceStats.
   */
  public static Parser<DeviceStats> parser = new DeviceStatsParser();

  public List<DeviceInfo> wakeLocks;

  public List<DeviceStatus> deviceStats;
  private static final DeviceStats defaultInstance;

  static {
    defaultInstance = new DeviceStats();
    defaultInstance.initFields();
  }

  int bitField0;
  PlugStatus powerState;

  Batch network;

  long duration;

  TimeRange settings;

  long count;

  long interval;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  private DeviceStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bits 0x4 and 0x8 mark the two repeated lists allocated during this parse and are independent
    // of the same values in bitField0.
    int mutable_bitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // An already present sub-message is merged with the newly read one.
            ConnectorBuilder subBuilder = null;
            // If this field already appeared earlier in the stream, the old value seeds a builder
            // so the new occurrence is merged into it rather than replacing it.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
              subBuilder = PlugStatus.newBuilder(powerState);
            }
            powerState = input.readMessage(PlugStatus.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(powerState);
              powerState = subBuilder.buildPartial();
            }
            // The presence bit is set only after a successful read, so a failed sub-message read
            // leaves it unset.
            bitField0 |= 0x00000001;
            break;
          }
          case 18: {
            // Same merge rule as field 1: a repeated occurrence of field 2 merges into the earlier
            // value.
            DetailListBuilder subBuilder = null;
            if (((bitField0 & 0x00000002) == 0x00000002)) {
              subBuilder = Batch.newBuilder(network);
            }
            network = input.readMessage(Batch.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(network);
              network = subBuilder.buildPartialDetailList();
            }
            bitField0 |= 0x00000002;
            break;
          }
          case 26: {
            // Allocating lazily keeps the shared empty list when no wake lock entries are present.
            if ((mutable_bitField0 & 0x00000004) != 0x00000004) {
              wakeLocks = new ArrayList<DeviceInfo>();
              mutable_bitField0 |= 0x00000004;
            }
            wakeLocks.add(input.readMessage(DeviceInfo.parser, extensionRegistry));
            break;
          }
          case 34: {
            if ((mutable_bitField0 & 0x00000008) != 0x00000008) {
              deviceStats = new ArrayList<DeviceStatus>();
              mutable_bitField0 |= 0x00000008;
            }
            deviceStats.add(input.readMessage(DeviceStatus.parser, extensionRegistry));
            break;
          }
          case 40: {
            bitField0 |= 0x00000004;
            duration = input.readInt64();
            break;
          }
          case 50: {
            // Field 6 follows the same merge-on-repeat rule as the other singular sub-messages.
            CacheSettingBuilder subBuilder = null;
            if (((bitField0 & 0x00000008) == 0x00000008)) {
              subBuilder = TimeRange.newBuilder(settings);
            }
            settings = input.readMessage(TimeRange.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(settings);
              settings = subBuilder.buildPartial();
            }
            bitField0 |= 0x00000008;
            break;
          }
          case 56: {
            bitField0 |= 0x00000010;
            count = input.readInt64();
            break;
          }
          case 64: {
            bitField0 |= 0x00000020;
            interval = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Freezing the lists in finally keeps a partially parsed message immutable too.
      if ((mutable_bitField0 & 0x00000004) == 0x00000004) {
        wakeLocks = Collections.unmodifiableList(wakeLocks);
      }
      if ((mutable_bitField0 & 0x00000008) == 0x00000008) {
        deviceStats = Collections.unmodifiableList(deviceStats);
      }
      makeExtensionsImmutable();
    }
  }

  DeviceStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  private DeviceStats(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  DeviceStats(GeneratedMessageLite.Builder builder, byte unused) {
    this(builder);
  }

  private DeviceStats() {
  }

  public static DeviceStats getDefaultInstance() {
    return defaultInstance;
  }

  public static PayloadBuilder newBuilder() {
    return PayloadBuilder.create();
  }

  private void initFields() {
    // Sub-messages default to their type's default instance rather than null, so getters never
    // return null.
    powerState = PlugStatus.getDefaultInstance();
    network = Batch.getDefaultInstance();
    wakeLocks = Collections.emptyList();
    deviceStats = Collections.emptyList();
    duration = 0L;
    settings = TimeRange.getDefaultInstance();
    count = 0L;
    interval = 0L;
  }

  public final int getDeviceStatsCount() {
    return deviceStats.size();
  }

  public final boolean hasNetwork() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<DeviceStats> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    // The cached size stays valid because the message cannot change after construction.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeMessageSize(1, powerState);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeMessageSize(2, network);
    }
    for (int i = 0; i < wakeLocks.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, wakeLocks.get(i));
    }
    for (int i = 0; i < deviceStats.size(); i++) {
      size += CodedOutputStream.computeMessageSize(4, deviceStats.get(i));
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt64Size(5, duration);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeMessageSize(6, settings);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeInt64Size(7, count);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeInt64Size(8, interval);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // Network is checked only when present; an absent field uses the default instance and is
    // skipped.
    if (hasNetwork()) {
      if (!network.isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Any uninitialized device status makes the whole report uninitialized, and that result is
    // cached.
    for (int i = 0; i < getDeviceStatsCount(); i++) {
      if (!deviceStats.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return PayloadBuilder.create();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    return PayloadBuilder.create().mergeFrom(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches nested sizes needed for the length prefixes written by writeMessage.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, powerState);
    }
    // Presence bits, not default-instance comparison, decide whether a sub-message is written.
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, network);
    }
    for (int i = 0; i < wakeLocks.size(); i++) {
      output.writeMessage(3, wakeLocks.get(i));
    }
    for (int i = 0; i < deviceStats.size(); i++) {
      output.writeMessage(4, deviceStats.get(i));
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeInt64(5, duration);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeMessage(6, settings);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeInt64(7, count);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeInt64(8, interval);
    }
  }
}

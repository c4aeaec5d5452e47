package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for DeviceStats: builder bits 1,2 (plugStatus, settings), 16, 32, 64, 128 are remapped to
 * message bits 1,2,4,8,16,32; bits 4 and 8 only mark the two lists as privately owned ArrayLists.
 */
public final class PayloadBuilder extends GeneratedMessageLite.Builder<DeviceStats, PayloadBuilder>
implements PayloadOrBuilder {
    // Presence bits of the fields set on this builder
    public int bitField0;
    private long rangeEnd;
    private long time;
    private long rangeStart;
    public PlugStatus plugStatus = PlugStatus.getDefaultInstance();
    public Batch settings = Batch.getDefaultInstance();
    public List<DeviceInfo> deviceInfos = Collections.emptyList();
    public TimeRange screenOnRange = TimeRange.getDefaultInstance();

    public List<DeviceStatus> batteryDrains = Collections.emptyList();

    PayloadBuilder() {}

    static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    private PayloadBuilder copy() {
        return new PayloadBuilder().mergeFrom(buildReport());
    }

    /**
     * The list fields are frozen and handed to the DeviceStats, so later edits here must copy them
     * again first.
     */
    private DeviceStats buildReport() {
        int i = 1;

        DeviceStats serializable = new DeviceStats(this, (byte) 0);
        int i2 = bitField0;
        // The builder's bit 1 becomes the message's bit 1; i starts at 1 and is cleared when the
        // builder lacks it.
        if ((i2 & 1) != 1) {
            i = 0;
        }
        serializable.powerState = plugStatus;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        serializable.network = settings;
        // Wrapping drops ownership: clearing bit 4 makes the next edit copy the list instead of
        // mutating the one the DeviceStats now holds.
        if ((bitField0 & 4) == 4) {
            deviceInfos = Collections.unmodifiableList(deviceInfos);
            bitField0 &= -5;
        }
        serializable.wakeLocks = deviceInfos;
        if ((bitField0 & 8) == 8) {
            batteryDrains = Collections.unmodifiableList(batteryDrains);
            bitField0 &= -9;
        }
        serializable.deviceStats = batteryDrains;
        // Builder bit 16 (time) maps to message bit 4, e.g. bitField0 = 0x50 gives message bits 4 |
        // 16 = 0x14.
        if ((i2 & 16) == 16) {
            i |= 4;
        }
        serializable.duration = time;
        if ((i2 & 32) == 32) {
            i |= 8;
        }
        serializable.settings = screenOnRange;
        if ((i2 & 64) == 64) {
            i |= 16;
        }
        serializable.count = rangeStart;
        if ((i2 & 128) == 128) {
            i |= 32;
        }
        serializable.interval = rangeEnd;
        serializable.bitField0 = i;
        return serializable;
    }

    private PayloadBuilder resetFields() {
        super.clear();
        this.plugStatus = PlugStatus.getDefaultInstance();
        this.bitField0 &= -2;
        this.settings = Batch.getDefaultInstance();
        this.bitField0 &= -3;
        this.deviceInfos = Collections.emptyList();
        this.bitField0 &= -5;
        this.batteryDrains = Collections.emptyList();
        this.bitField0 &= -9;
        this.time = 0;
        this.bitField0 &= -17;
        this.screenOnRange = TimeRange.getDefaultInstance();
        this.bitField0 &= -33;
        this.rangeStart = 0;
        this.bitField0 &= -65;
        this.rangeEnd = 0;
        this.bitField0 &= -129;
        return this;
    }

    /**
     * Copy-on-write: bit 4 set means deviceInfos is this builder's own ArrayList and may be changed in
     * place.
     */
    public final void ensureDeviceInfosIsMutable() {
        if ((this.bitField0 & 4) != 4) {
            this.deviceInfos = new ArrayList<>(this.deviceInfos);
            this.bitField0 |= 4;
        }
    }

    /**
     * Same copy-on-write rule for batteryDrains, tracked by bit 8.
     */
    public final void ensureBatteryDrainsIsMutable() {
        if ((this.bitField0 & 8) != 8) {
            this.batteryDrains = new ArrayList<>(this.batteryDrains);
            this.bitField0 |= 8;
        }
    }

    @Override
    public final PayloadBuilder mergeFrom(DeviceStats serializable) {
        // The shared default instance carries nothing, so merging it changes nothing.
        if (serializable == DeviceStats.getDefaultInstance()) {
            return this;
        }
        if ((serializable.bitField0 & 1) == 1) {
            PlugStatus newConnector = serializable.powerState;
            // A set, non-default plugStatus is merged field by field; otherwise the incoming value
            // simply replaces it.
            this.plugStatus = ((this.bitField0 & 1) == 1)
                    && (this.plugStatus != PlugStatus.getDefaultInstance())
                    ? PlugStatus.newBuilder(this.plugStatus).mergeFrom(newConnector).buildPartial()
                    : newConnector;
            this.bitField0 |= 1;
        }
        if (serializable.hasNetwork()) {
            Batch newHeader = serializable.network;
            this.settings = ((this.bitField0 & 2) == 2)
                    && (this.settings != Batch.getDefaultInstance())
                    ? Batch.newBuilder(this.settings).mergeDetailList(newHeader).buildPartialDetailList()
                    : newHeader;
            this.bitField0 |= 2;
        }
        // An empty incoming list leaves deviceInfos as is; otherwise an empty local list just takes the
        // incoming list by reference, unowned, so a later edit copies it before changing it.
        if (!serializable.wakeLocks.isEmpty()) {
            if (deviceInfos.isEmpty()) {
                deviceInfos = serializable.wakeLocks;
                bitField0 = (bitField0 & -5);
            } else {
                // Appending needs a private copy so the list shared with the source DeviceStats is not
                // changed.
                ensureDeviceInfosIsMutable();
                deviceInfos.addAll(serializable.wakeLocks);
            }
        }
        if (!serializable.deviceStats.isEmpty()) {
            if (batteryDrains.isEmpty()) {
                batteryDrains = serializable.deviceStats;
                bitField0 = (bitField0 & -9);
            } else {
                ensureBatteryDrainsIsMutable();
                batteryDrains.addAll(serializable.deviceStats);
            }
        }
        // Message bit 4 carries duration, which goes to time through setTime, setting builder bit 16.
        if (((serializable.bitField0 & 4) == 4)) {
            setTime(serializable.duration);
        }
        if ((serializable.bitField0 & 8) == 8) {
            TimeRange newStatus = serializable.settings;
            this.screenOnRange = ((this.bitField0 & 32) == 32)
                    && (this.screenOnRange != TimeRange.getDefaultInstance())
                    ? TimeRange.newBuilder(this.screenOnRange).mergeFrom(newStatus).buildPartial()
                    : newStatus;
            this.bitField0 |= 32;
        }
        if (((serializable.bitField0 & 16) == 16)) {
            setRangeStart(serializable.count);
        }
        if (((serializable.bitField0 & 32) == 32)) {
            setRangeEnd(serializable.interval);
        }
        return this;
    }

    public final PayloadBuilder setTime(long time) {
        this.bitField0 |= 16;
        this.time = time;
        return this;
    }

    public final PayloadBuilder setRangeStart(long rangeStart) {
        this.bitField0 |= 64;
        this.rangeStart = rangeStart;
        return this;
    }

    public final PayloadBuilder setRangeEnd(long rangeEnd) {
        this.bitField0 |= 128;
        this.rangeEnd = rangeEnd;
        return this;
    }

    @Override
    public final DeviceStats build() {
        DeviceStats serializable = buildReport();
        // build refuses a DeviceStats whose set settings or any attachment is uninitialized; buildPartial
        // returns it regardless.
        if (!serializable.isInitialized()) {
            throw newUninitializedMessageException(serializable);
        }
        return serializable;
    }

    @Override
    public final DeviceStats buildPartial() {
        return buildReport();
    }

    @Override
    public final PayloadBuilder clone() {
        return copy();
    }

    @Override
    public final boolean isInitialized() {
        // Only a settings that has been set is checked; the default settings is not.
        if (((bitField0 & 2) == 2) && !settings.isInitialized()) {
            return false;
        }
        for (int i = 0; i < batteryDrains.size(); i++) {
            if (!batteryDrains.get(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    // Whatever was parsed is merged in, also when parsing fails part way
    @Override
    public final PayloadBuilder mergeFrom(CodedInputStream cis, ExtensionRegistryLite ers)
            throws InvalidProtocolBufferException {
        DeviceStats serializable = null;
        // Any part already read is merged before the exception leaves, so the builder keeps the
        // fields parsed up to the error.
        try {
            serializable = DeviceStats.parser.parsePartialFrom(cis, ers);
        } catch (InvalidProtocolBufferException e) {
            serializable = (DeviceStats) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (serializable != null) {
                mergeFrom(serializable);
            }
        }
        return this;
    }

    @Override
    public final DeviceStats getDefaultInstanceForType() {
        return DeviceStats.getDefaultInstance();
    }

    @Override
    public final PayloadBuilder clear() {
        return resetFields();
    }

}

/*
 * Accumulates the fields of a Report message: scalar times and counters with presence bits, plus
 * four repeated lists. The single int bitField0 marks which scalars are set and, for each list,
 * whether the builder holds a private ArrayList it may change in place. buildPartialReport copies
 * values into a new Report and translates builder bits into the message's bit layout. mergeReport
 * reads them back through the setters. The stream merge parses with Report.parser and merges
 * whatever was read. Lists move between builder and message without copying and are copied only
 * before the next in-place change.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder extends GeneratedMessageLite.Builder implements ReportOrBuilder {
    /**
     * Bits 1 through 1024 mark cumulative, screenOffUptime, screenOffRealtime, batteryUptime,
     * batteryRealtime, timestamp, powerUsage, totalTxBytes, totalRxBytes, wifiTxBytes and
     * wifiRxBytes. Bits 2048, 4096 and 8192 flag uidRuntimes, counters and valueLists as private
     * mutable lists. Bits 16384 through 524288 mark elapsedRealtime, uptime, smsIncomingCount,
     * smsOutgoingCount, callIncomingCount and callOutgoingCount. Bit 1048576 flags deviceStatuses
     * as mutable.
     */
    public int bitField0;
    public boolean cumulative;
    public long timestamp;
    public long elapsedRealtime;
    public long uptime;
    public int smsIncomingCount;
    public int smsOutgoingCount;
    public int callIncomingCount;
    public int callOutgoingCount;
    public long screenOffUptime;
    public long batteryUptime;
    public long batteryRealtime;
    public double powerUsage;
    public long totalRxBytes;
    /**
     * Starts as the shared immutable empty list; ensureUidRuntimesIsMutable swaps in a copy before
     * the first add.
     */
    public List<CacheStatus> uidRuntimes = Collections.emptyList();
    public List<ValueList> valueLists = Collections.emptyList();
    public long wifiRxBytes;
    public long screenOffRealtime;
    public List<Counters> counters = Collections.emptyList();
    public List<DeviceStats> deviceStatuses = Collections.emptyList();
    public long wifiTxBytes;
    public long totalTxBytes;

    ReportBuilder() {
    }

    /**
     * Data read before a parse failure is merged in the finally block, and then the exception
     * continues. The outer catch passes it through rethrowUnchecked because the mergeFrom
     * overrides that call this method declare no checked exception.
     */
    private ReportBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            Report parsed = null;
            try {
                parsed = Report.parser.parsePartialFrom(input, registry);
            }
            catch(InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsed = ((Report)e.getUnfinishedMessage());
                throw e;
            }
            finally {
                if(parsed != null) {
                    this.mergeReport(parsed);
                }
            }

            return this;
        }
        catch(Throwable thrown) {
            throw ReportBuilder.rethrowUnchecked(thrown);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked exception be thrown without a throws
     * clause, since the cast is not checked at runtime. The method never returns normally; its
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each negative mask is the complement of one bit; for example, -3 is ~2 and -1048577 is
     * ~1048576. Every value and its bit return to the starting state, and clearing a list flag
     * means the next add copies the empty list first.
     */
    private ReportBuilder resetFields() {
        super.clear();
        this.cumulative = false;
        this.bitField0 &= -2;
        this.screenOffUptime = 0;
        this.bitField0 &= -3;
        this.screenOffRealtime = 0;
        this.bitField0 &= -5;
        this.batteryUptime = 0;
        this.bitField0 &= -9;
        this.batteryRealtime = 0;
        this.bitField0 &= -17;
        this.timestamp = 0;
        this.bitField0 &= -33;
        this.powerUsage = 0.0;
        this.bitField0 &= -65;
        this.totalTxBytes = 0;
        this.bitField0 &= -129;
        this.totalRxBytes = 0;
        this.bitField0 &= -257;
        this.wifiTxBytes = 0;
        this.bitField0 &= -513;
        this.wifiRxBytes = 0;
        this.bitField0 &= -1025;
        this.uidRuntimes = Collections.emptyList();
        this.bitField0 &= -2049;
        this.counters = Collections.emptyList();
        this.bitField0 &= -4097;
        this.valueLists = Collections.emptyList();
        this.bitField0 &= -8193;
        this.elapsedRealtime = 0;
        this.bitField0 &= -16385;
        this.uptime = 0;
        this.bitField0 &= -32769;
        this.smsIncomingCount = 0;
        this.bitField0 &= -65537;
        this.smsOutgoingCount = 0;
        this.bitField0 &= -131073;
        this.callIncomingCount = 0;
        this.bitField0 &= -262145;
        this.callOutgoingCount = 0;
        this.bitField0 &= -524289;
        this.deviceStatuses = Collections.emptyList();
        this.bitField0 &= -1048577;
        return this;
    }

    /**
     * Building has a side effect: buildPartialReport wraps the builder's private lists as
     * unmodifiable and clears their flags. This builder, the clone and the intermediate message
     * then share those list objects, and whichever builder adds next makes its own copy.
     */
    private ReportBuilder cloneBuilder() {
        return new ReportBuilder().mergeReport(this.buildPartialReport());
    }

    private Report buildPartialReport() {
        // Starts at 1 and drops to 0 when cumulative is unset, which has the same effect as
        // copying bit 1.
        int presentBits = 1;
        Report report = new Report(this, ((byte)0));
        int builderBits = this.bitField0;
        if((builderBits & 1) != 1) {
            presentBits = 0;
        }

        report.cumulative = this.cumulative;
        if((builderBits & 2) == 2) {
            presentBits |= 2;
        }

        report.screenOffUptime = this.screenOffUptime;
        if((builderBits & 4) == 4) {
            presentBits |= 4;
        }

        report.screenOffRealtime = this.screenOffRealtime;
        if((builderBits & 8) == 8) {
            presentBits |= 8;
        }

        report.batteryUptime = this.batteryUptime;
        if((builderBits & 16) == 16) {
            presentBits |= 16;
        }

        report.batteryRealtime = this.batteryRealtime;
        if((builderBits & 32) == 32) {
            presentBits |= 32;
        }

        report.timestamp = this.timestamp;
        if((builderBits & 64) == 64) {
            presentBits |= 64;
        }

        report.powerUsage = this.powerUsage;
        if((builderBits & 128) == 128) {
            presentBits |= 128;
        }

        report.totalTxBytes = this.totalTxBytes;
        if((builderBits & 256) == 256) {
            presentBits |= 256;
        }

        report.totalRxBytes = this.totalRxBytes;
        if((builderBits & 512) == 512) {
            presentBits |= 512;
        }

        report.wifiTxBytes = this.wifiTxBytes;
        if((builderBits & 1024) == 1024) {
            presentBits |= 1024;
        }

        report.wifiRxBytes = this.wifiRxBytes;
        // Wrapping the private list and clearing its flag hands the list to the message without
        // copying. A later addUidRuntime then goes through ensureUidRuntimesIsMutable and copies
        // the list instead of changing the message's contents.
        if((this.bitField0 & 2048) == 2048) {
            this.uidRuntimes = Collections.unmodifiableList(this.uidRuntimes);
            this.bitField0 &= -2049;
        }

        report.scanReports = this.uidRuntimes;
        if((this.bitField0 & 4096) == 4096) {
            this.counters = Collections.unmodifiableList(this.counters);
            this.bitField0 &= -4097;
        }

        report.counters = this.counters;
        if((this.bitField0 & 8192) == 8192) {
            this.valueLists = Collections.unmodifiableList(this.valueLists);
            this.bitField0 &= -8193;
        }

        report.valueLists = this.valueLists;
        // the message has no presence bits for the lists, so the remaining scalars move down
        if((builderBits & 16384) == 16384) {
            presentBits |= 2048;
        }

        report.elapsedRealtime = this.elapsedRealtime;
        if((builderBits & 32768) == 32768) {
            presentBits |= 4096;
        }

        report.uptime = this.uptime;
        if((builderBits & 65536) == 65536) {
            presentBits |= 8192;
        }

        report.smsIncomingCount = this.smsIncomingCount;
        if((builderBits & 131072) == 131072) {
            presentBits |= 16384;
        }

        report.smsOutgoingCount = this.smsOutgoingCount;
        if((builderBits & 262144) == 262144) {
            presentBits |= 32768;
        }

        report.callIncomingCount = this.callIncomingCount;
        if((builderBits & 524288) == 524288) {
            presentBits |= 65536;
        }

        report.callOutgoingCount = this.callOutgoingCount;
        if((this.bitField0 & 1048576) == 1048576) {
            this.deviceStatuses = Collections.unmodifiableList(this.deviceStatuses);
            this.bitField0 &= -1048577;
        }

        report.deviceStats = this.deviceStatuses;
        // Scalar values are copied in every case, but only the bits gathered above mark them
        // present in the message.
        report.bitField0 = presentBits;
        return report;
    }

    static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * Copies the current contents into a new ArrayList and sets flag 2048 only when the flag is
     * clear: after construction, a build, a clear or a merge that adopted another list. Further
     * adds reuse that list.
     */
    private void ensureUidRuntimesIsMutable() {
        if((this.bitField0 & 2048) != 2048) {
            this.uidRuntimes = new ArrayList(this.uidRuntimes);
            this.bitField0 |= 2048;
        }
    }

    private void ensureDeviceStatusesIsMutable() {
        if((this.bitField0 & 1048576) != 1048576) {
            this.deviceStatuses = new ArrayList(this.deviceStatuses);
            this.bitField0 |= 1048576;
        }
    }

    /**
     * Backs build(); buildPartial() returns the same message without the initialization check.
     */
    public final Report buildReport() {
        Report report = this.buildPartialReport();
        if(!report.isInitialized()) {
            throw newUninitializedMessageException(report);
        }

        return report;
    }

    public final ReportBuilder setPowerUsage(double value) {
        this.bitField0 |= 64;
        this.powerUsage = value;
        return this;
    }

    public final ReportBuilder setSmsIncomingCount(int value) {
        this.bitField0 |= 65536;
        this.smsIncomingCount = value;
        return this;
    }

    public final ReportBuilder setScreenOffUptime(long value) {
        this.bitField0 |= 2;
        this.screenOffUptime = value;
        return this;
    }

    /**
     * Null is rejected before the list is copied, so a failed call leaves the builder unchanged.
     */
    public final ReportBuilder addDeviceStatus(DeviceStats deviceStatus) {
        if(deviceStatus == null) {
            throw new NullPointerException();
        }

        this.ensureDeviceStatusesIsMutable();
        this.deviceStatuses.add(deviceStatus);
        return this;
    }

    public final ReportBuilder addUidRuntime(CacheStatus sample) {
        if(sample == null) {
            throw new NullPointerException();
        }

        this.ensureUidRuntimesIsMutable();
        this.uidRuntimes.add(sample);
        return this;
    }

    public final ReportBuilder mergeReport(Report other) {
        // An identity check against the shared default instance skips all the merging below.
        if(other == Report.getDefaultInstance()) {
            return this;
        }

        // Scalars present in other overwrite this builder through their setters, which set the
        // builder-side bits; absent scalars keep their current values.
        if((other.bitField0 & 1) == 1) {
            this.setCumulative(other.cumulative);
        }

        if((other.bitField0 & 2) == 2) {
            this.setScreenOffUptime(other.screenOffUptime);
        }

        if((other.bitField0 & 4) == 4) {
            this.setScreenOffRealtime(other.screenOffRealtime);
        }

        if((other.bitField0 & 8) == 8) {
            this.setBatteryUptime(other.batteryUptime);
        }

        if((other.bitField0 & 16) == 16) {
            this.setBatteryRealtime(other.batteryRealtime);
        }

        if((other.bitField0 & 32) == 32) {
            this.setTimestamp(other.timestamp);
        }

        if((other.bitField0 & 64) == 64) {
            this.setPowerUsage(other.powerUsage);
        }

        if((other.bitField0 & 128) == 128) {
            this.setTotalTxBytes(other.totalTxBytes);
        }

        if((other.bitField0 & 256) == 256) {
            this.setTotalRxBytes(other.totalRxBytes);
        }

        if((other.bitField0 & 512) == 512) {
            this.setWifiTxBytes(other.wifiTxBytes);
        }

        if((other.bitField0 & 1024) == 1024) {
            this.setWifiRxBytes(other.wifiRxBytes);
        }

        // Lists are appended, not replaced. If this builder's list is empty, it adopts other's
        // list object without copying and clears the mutable flag, so a later add copies it first.
        // Otherwise it makes its own list mutable and appends every entry; for example, 2 local
        // plus 3 merged gives 5.
        if(!other.scanReports.isEmpty()) {
            if(this.uidRuntimes.isEmpty()) {
                this.uidRuntimes = other.scanReports;
                this.bitField0 &= -2049;
            }
            else {
                this.ensureUidRuntimesIsMutable();
                this.uidRuntimes.addAll(other.scanReports);
            }
        }

        if(!other.counters.isEmpty()) {
            if(this.counters.isEmpty()) {
                this.counters = other.counters;
                this.bitField0 &= -4097;
            }
            else {
                this.ensureCountersIsMutable();
                this.counters.addAll(other.counters);
            }
        }

        if(!other.valueLists.isEmpty()) {
            if(this.valueLists.isEmpty()) {
                this.valueLists = other.valueLists;
                this.bitField0 &= -8193;
            }
            else {
                // The same copy-on-write step as ensureCountersIsMutable, written inline for
                // valueLists with flag 8192.
                if((this.bitField0 & 8192) != 8192) {
                    this.valueLists = new ArrayList(this.valueLists);
                    this.bitField0 |= 8192;
                }

                this.valueLists.addAll(other.valueLists);
            }
        }

        // Message bits 2048 through 65536 hold the six later scalars; the setters store them back
        // under builder bits 16384 through 524288.
        if((other.bitField0 & 2048) == 2048) {
            this.setElapsedRealtime(other.elapsedRealtime);
        }

        if((other.bitField0 & 4096) == 4096) {
            this.setUptime(other.uptime);
        }

        if((other.bitField0 & 8192) == 8192) {
            this.setSmsIncomingCount(other.smsIncomingCount);
        }

        if((other.bitField0 & 16384) == 16384) {
            this.setSmsOutgoingCount(other.smsOutgoingCount);
        }

        if((other.bitField0 & 32768) == 32768) {
            this.setCallIncomingCount(other.callIncomingCount);
        }

        if((other.bitField0 & 65536) == 65536) {
            this.setCallOutgoingCount(other.callOutgoingCount);
        }

        if(!other.deviceStats.isEmpty()) {
            if(this.deviceStatuses.isEmpty()) {
                this.deviceStatuses = other.deviceStats;
                this.bitField0 &= -1048577;
                return this;
            }

            this.ensureDeviceStatusesIsMutable();
            this.deviceStatuses.addAll(other.deviceStats);
        }

        return this;
    }

    public final ReportBuilder setCumulative(boolean value) {
        this.bitField0 |= 1;
        this.cumulative = value;
        return this;
    }

    /**
     * Resetting to the shared empty list also clears flag 2048, so the next addUidRuntime copies
     * first instead of adding to the immutable empty list.
     */
    public final ReportBuilder clearUidRuntimes() {
        this.uidRuntimes = Collections.emptyList();
        this.bitField0 &= -2049;
        return this;
    }

    public final ReportBuilder setSmsOutgoingCount(int value) {
        this.bitField0 |= 131072;
        this.smsOutgoingCount = value;
        return this;
    }

    public final ReportBuilder setScreenOffRealtime(long value) {
        this.bitField0 |= 4;
        this.screenOffRealtime = value;
        return this;
    }

    @Override
    public final MessageLite build() {
        return this.buildReport();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialReport();
    }

    public final ReportBuilder setCallIncomingCount(int value) {
        this.bitField0 |= 262144;
        this.callIncomingCount = value;
        return this;
    }

    public final ReportBuilder setBatteryUptime(long value) {
        this.bitField0 |= 8;
        this.batteryUptime = value;
        return this;
    }

    /**
     * Used by mergeReport before appending counters; flag 4096 marks counters as a private
     * ArrayList.
     */
    public final void ensureCountersIsMutable() {
        if((this.bitField0 & 4096) != 4096) {
            this.counters = new ArrayList(this.counters);
            this.bitField0 |= 4096;
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }

    public final MessageLite.Builder clear_3() {
        return this.resetFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }

    public final MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }


    public final ReportBuilder setCallOutgoingCount(int value) {
        this.bitField0 |= 524288;
        this.callOutgoingCount = value;
        return this;
    }

    public final ReportBuilder setBatteryRealtime(long value) {
        this.bitField0 |= 16;
        this.batteryRealtime = value;
        return this;
    }

    public final ReportBuilder setTimestamp(long value) {
        this.bitField0 |= 32;
        this.timestamp = value;
        return this;
    }

    public final ReportBuilder setTotalTxBytes(long value) {
        this.bitField0 |= 128;
        this.totalTxBytes = value;
        return this;
    }

    public final ReportBuilder setTotalRxBytes(long value) {
        this.bitField0 |= 256;
        this.totalRxBytes = value;
        return this;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Report.getDefaultInstance();
    }

    public final ReportBuilder setWifiTxBytes(long value) {
        this.bitField0 |= 512;
        this.wifiTxBytes = value;
        return this;
    }

    public final ReportBuilder setWifiRxBytes(long value) {
        this.bitField0 |= 1024;
        this.wifiRxBytes = value;
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true only when every element of uidRuntimes, valueLists and deviceStatuses
        // reports itself initialized; counters elements are not consulted.
        for(int index = 0; index < this.uidRuntimes.size(); ++index) {
            if(!this.uidRuntimes.get(index).isInitialized()) {
                return false;
            }
        }

        for(int index = 0; index < this.valueLists.size(); ++index) {
            if(!this.valueLists.get(index).isInitialized()) {
                return false;
            }
        }

        for(int index = 0; index < this.deviceStatuses.size(); ++index) {
            if(!this.deviceStatuses.get(index).isInitialized()) {
                return false;
            }
        }

        return true;
    }

    public final ReportBuilder setElapsedRealtime(long value) {
        this.bitField0 |= 16384;
        this.elapsedRealtime = value;
        return this;
    }

    public final ReportBuilder setUptime(long value) {
        this.bitField0 |= 32768;
        this.uptime = value;
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeReport(((Report)message));
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }
}

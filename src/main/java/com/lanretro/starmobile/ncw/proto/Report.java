/*
 * Carries a report of timing values, byte totals, call and SMS counts, a cumulative flag and four
 * repeated nested-message lists as a protobuf lite message. The private parsing constructor reads
 * tags until input ends, sets a presence bit in bitField0 for each scalar it reads and builds each
 * list. Whatever the outcome, it then wraps the lists read-only. getSerializedSize and writeTo
 * walk the fields in field-number order and emit a scalar only when its bit is set; both the size
 * and the initialization check are cached. Instances come from parseFrom or ReportBuilder, and the
 * default instance is assigned by the static block at the end.
 */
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

public final class Report extends
        GeneratedMessageLite implements ReportOrBuilder {
    /**
     * Both parseFrom and getParserForType read this field.
     */
    public static Parser<Report> parser = new ReportParser();

    // Use Report.newBuilder() to construct.
    private Report(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Lets the builder class of this package create instances.
    Report(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    /**
     * The no-arg constructor leaves every list null. Its only use is the static block, which calls
     * initFields right after.
     */
    private Report() {}

    private Report(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Marks the repeated fields that got a fresh mutable list while parsing.
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                // Tags combine the field number and wire type. For example, 49 = 6<<3 | 1 is the
                // fixed 8-byte power usage, and 242 = 30<<3 | 2 is a length-delimited device stats
                // entry. Fields 20 to 26 have tags 160 to 208, which take two bytes on the wire.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Presence bits do not follow field numbers. Bit 0x1 belongs to cumulative
                        // (field 26), and the others start at 0x2 for screen_off_uptime.
                        bitField0 |= 0x00000002;
                        screenOffUptime = input.readInt64();
                        break;
                    case 16:
                        bitField0 |= 0x00000004;
                        screenOffRealtime = input.readInt64();
                        break;
                    case 24:
                        bitField0 |= 0x00000008;
                        batteryUptime = input.readInt64();
                        break;
                    case 32:
                        bitField0 |= 0x00000010;
                        batteryRealtime = input.readInt64();
                        break;
                    case 40:
                        bitField0 |= 0x00000020;
                        timestamp = input.readInt64();
                        break;
                    case 49:
                        bitField0 |= 0x00000040;
                        powerUsage = input.readDouble();
                        break;
                    case 56:
                        bitField0 |= 0x00000080;
                        totalTxBytes = input.readInt64();
                        break;
                    case 64:
                        bitField0 |= 0x00000100;
                        totalRxBytes = input.readInt64();
                        break;
                    case 72:
                        bitField0 |= 0x00000200;
                        wifiTxBytes = input.readInt64();
                        break;
                    case 80:
                        bitField0 |= 0x00000400;
                        wifiRxBytes = input.readInt64();
                        break;
                    case 90:
                        // The first entry of each list replaces the shared empty list with an
                        // ArrayList. The mutableBits values are separate from bitField0 even where
                        // the numbers match: 0x800 here means scanReports, while in bitField0 it
                        // marks elapsedRealtime.
                        if ((mutableBits & 0x00000800) != 0x00000800) {
                            scanReports = new ArrayList<CacheStatus>();
                            mutableBits |= 0x00000800;
                        }
                        scanReports.add(input.readMessage(CacheStatus.PARSER, extensionRegistry));
                        break;
                    case 98:
                        if ((mutableBits & 0x00001000) != 0x00001000) {
                            counters = new ArrayList<Counters>();
                            mutableBits |= 0x00001000;
                        }
                        counters.add(input.readMessage(Counters.parser, extensionRegistry));
                        break;
                    case 106:
                        if ((mutableBits & 0x00002000) != 0x00002000) {
                            valueLists = new ArrayList<ValueList>();
                            mutableBits |= 0x00002000;
                        }
                        valueLists.add(input.readMessage(ValueList.PARSER, extensionRegistry));
                        break;
                    case 160:
                        // After wifiRxBytes at 0x400, the bits continue here at 0x800, so
                        // callOutgoingCount ends at 0x10000.
                        bitField0 |= 0x00000800;
                        elapsedRealtime = input.readInt64();
                        break;
                    case 168:
                        bitField0 |= 0x00001000;
                        uptime = input.readInt64();
                        break;
                    case 176:
                        bitField0 |= 0x00002000;
                        smsIncomingCount = input.readInt32();
                        break;
                    case 184:
                        bitField0 |= 0x00004000;
                        smsOutgoingCount = input.readInt32();
                        break;
                    case 192:
                        bitField0 |= 0x00008000;
                        callIncomingCount = input.readInt32();
                        break;
                    case 200:
                        bitField0 |= 0x00010000;
                        callOutgoingCount = input.readInt32();
                        break;
                    case 208:
                        // cumulative is field 26 but holds the lowest bit, 0x1.
                        bitField0 |= 0x00000001;
                        cumulative = input.readBool();
                        break;
                    case 242:
                        if ((mutableBits & 0x00100000) != 0x00100000) {
                            deviceStats = new ArrayList<DeviceStats>();
                            mutableBits |= 0x00100000;
                        }
                        deviceStats.add(input.readMessage(DeviceStats.parser, extensionRegistry));
                        break;
                    default:
                        // Unknown tags are skipped into a stream created here and not kept, so
                        // writeTo emits only the fields listed above. A false result ends the
                        // loop.
                        if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached, so a caller can see the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so a message handed out with an exception still
            // has read-only lists. A list that saw no entries keeps its empty list from
            // initFields.
            if ((mutableBits & 0x00000800) == 0x00000800) {
                scanReports = Collections.unmodifiableList(scanReports);
            }
            if ((mutableBits & 0x00001000) == 0x00001000) {
                counters = Collections.unmodifiableList(counters);
            }
            if ((mutableBits & 0x00002000) == 0x00002000) {
                valueLists = Collections.unmodifiableList(valueLists);
            }
            if ((mutableBits & 0x00100000) == 0x00100000) {
                deviceStats = Collections.unmodifiableList(deviceStats);
            }
            makeExtensionsImmutable();
        }
    }

    // Lets the parser class of this package create instances.
    Report(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            byte unused)
            throws InvalidProtocolBufferException {
        // Package-private forwarder to the private parsing constructor; the byte only gives it a
        // distinct signature.
        this(input, extensionRegistry);
    }

    private static final Report defaultInstance;
    public static Report getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<Report> getParserForType() {
        return parser;
    }

    /**
     * Presence bits read by writeTo and getSerializedSize. A scalar assigned without its bit is
     * left off the wire, and one whose bit is set is written even when it is zero.
     */
    public int bitField0;
    // optional bool cumulative = 26;
    public boolean cumulative;

    // optional int64 screen_off_uptime = 1;
    public long screenOffUptime;

    // optional int64 screen_off_realtime = 2;
    public long screenOffRealtime;

    // optional int64 battery_uptime = 3;
    public long batteryUptime;

    // optional int64 battery_realtime = 4;
    public long batteryRealtime;

    // optional int64 timestamp = 5;
    public long timestamp;

    // optional double power_usage = 6;
    public double powerUsage;

    // optional int64 total_tx_bytes = 7;
    public long totalTxBytes;

    // optional int64 total_rx_bytes = 8;
    public long totalRxBytes;

    // optional int64 wifi_tx_bytes = 9;
    public long wifiTxBytes;

    // optional int64 wifi_rx_bytes = 10;
    public long wifiRxBytes;

    // repeated .CacheStatus uid_runtime = 11;
    public List<CacheStatus> scanReports;
    /**
     * Used by the isInitialized loop. It relies on scanReports being non-null, which initFields
     * ensures for parsed and default instances.
     */
    public final int getScanReportsCount() {
        return scanReports.size();
    }

    // repeated .Counters counters = 12;
    public List<Counters> counters;

    // repeated .ValueList value_list = 13;
    public List<ValueList> valueLists;
    public final int getValueListsCount() {
        return valueLists.size();
    }

    // optional int64 elapsed_realtime = 20;
    public long elapsedRealtime;

    // optional int64 uptime = 21;
    public long uptime;

    // optional int32 sms_incoming_count = 22;
    public int smsIncomingCount;

    // optional int32 sms_outgoing_count = 23;
    public int smsOutgoingCount;

    // optional int32 call_incoming_count = 24;
    public int callIncomingCount;

    // optional int32 call_outgoing_count = 25;
    public int callOutgoingCount;

    // repeated .DeviceStats device_status = 30;
    public List<DeviceStats> deviceStats;
    public final int getDeviceStatsCount() {
        return deviceStats.size();
    }

    /**
     * The parsing constructor calls this before reading, so any field missing from the input keeps
     * these zero or empty values. The static block calls it as well.
     */
    private void initFields() {
        cumulative = false;
        screenOffUptime = 0L;
        screenOffRealtime = 0L;
        batteryUptime = 0L;
        batteryRealtime = 0L;
        timestamp = 0L;
        powerUsage = 0D;
        totalTxBytes = 0L;
        totalRxBytes = 0L;
        wifiTxBytes = 0L;
        wifiRxBytes = 0L;
        scanReports = Collections.emptyList();
        counters = Collections.emptyList();
        valueLists = Collections.emptyList();
        elapsedRealtime = 0L;
        uptime = 0L;
        smsIncomingCount = 0;
        smsOutgoingCount = 0;
        callIncomingCount = 0;
        callOutgoingCount = 0;
        deviceStats = Collections.emptyList();
    }
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Only the scanReports, valueLists and deviceStats elements are checked here. The counters
        // entries do not affect the result.
        for (int i = 0; i < getScanReportsCount(); i++) {
            if (!scanReports.get(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getValueListsCount(); i++) {
            if (!valueLists.get(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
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
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size caches of this message and its nested messages before writeMessage emits
        // their length prefixes. The return value is unused.
        getSerializedSize();
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(1, screenOffUptime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt64(2, screenOffRealtime);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeInt64(3, batteryUptime);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeInt64(4, batteryRealtime);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeInt64(5, timestamp);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeDouble(6, powerUsage);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeInt64(7, totalTxBytes);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.writeInt64(8, totalRxBytes);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.writeInt64(9, wifiTxBytes);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.writeInt64(10, wifiRxBytes);
        }
        // Lists ignore bitField0: an empty list writes nothing, and each element is written with
        // tag 11 and a length prefix.
        for (int i = 0; i < scanReports.size(); i++) {
            output.writeMessage(11, scanReports.get(i));
        }
        for (int i = 0; i < counters.size(); i++) {
            output.writeMessage(12, counters.get(i));
        }
        for (int i = 0; i < valueLists.size(); i++) {
            output.writeMessage(13, valueLists.get(i));
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.writeInt64(20, elapsedRealtime);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.writeInt64(21, uptime);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            output.writeInt32(22, smsIncomingCount);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            output.writeInt32(23, smsOutgoingCount);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            output.writeInt32(24, callIncomingCount);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            output.writeInt32(25, callOutgoingCount);
        }
        // cumulative holds bit 0x1 but is written after field 25, which keeps the output in
        // field-number order.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBool(26, cumulative);
        }
        for (int i = 0; i < deviceStats.size(); i++) {
            output.writeMessage(30, deviceStats.get(i));
        }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        // Cached after the first call, so field changes made later are not reflected. For example,
        // elapsedRealtime 1000 adds 4 bytes: a two-byte tag for field 20 and a two-byte varint.
        // cumulative true adds 3: a two-byte tag and one byte for the value.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(1, screenOffUptime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt64Size(2, screenOffRealtime);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt64Size(3, batteryUptime);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt64Size(4, batteryRealtime);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt64Size(5, timestamp);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeDoubleSize(6, powerUsage);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeInt64Size(7, totalTxBytes);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt64Size(8, totalRxBytes);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeInt64Size(9, wifiTxBytes);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeInt64Size(10, wifiRxBytes);
        }
        // Each element adds its tag, a length prefix and its own serialized size.
        for (int i = 0; i < scanReports.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(11, scanReports.get(i));
        }
        for (int i = 0; i < counters.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(12, counters.get(i));
        }
        for (int i = 0; i < valueLists.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(13, valueLists.get(i));
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt64Size(20, elapsedRealtime);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeInt64Size(21, uptime);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream
                    .computeInt32Size(22, smsIncomingCount);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream
                    .computeInt32Size(23, smsOutgoingCount);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream
                    .computeInt32Size(24, callIncomingCount);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream
                    .computeInt32Size(25, callOutgoingCount);
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBoolSize(26, cumulative);
        }
        for (int i = 0; i < deviceStats.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(30, deviceStats.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static Report parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Malformed bytes surface as InvalidProtocolBufferException from the parser.
        return parser.parseFrom(data);
    }

    public static ReportBuilder newBuilder() {
        return ReportBuilder.create();
    }

    public static ReportBuilder newBuilder(Report prototype) {
        // Starts a fresh builder and merges the prototype's fields into it through mergeReport,
        // the same path toBuilder uses with this instance.
        return ReportBuilder.create().mergeReport(prototype);
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return ReportBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return ReportBuilder.create().mergeReport(this);
    }

    static {
        // Static initialization runs in textual order, so this block runs last, after parser has
        // been assigned. Until it finishes, getDefaultInstance returns null. initFields replaces
        // the null lists so the default instance can be sized and written.
        defaultInstance = new Report();
        defaultInstance.initFields();
    }
}

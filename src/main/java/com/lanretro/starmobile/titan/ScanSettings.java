/*
 * Carries scan parameters: a uint32 flags, several int32 limits and a repeated list of CountValue
 * counters. The stream constructor sets one presence bit per scalar field and collects counters
 * into its own list, made unmodifiable in its finally block. getSerializedSize and writeTo emit
 * fields in field-number order 1 to 8, with counters as field 6. isInitialized requires threshold,
 * maxDepth, timeoutMs and retries, and that every counter has its value set; flags, batchSize and
 * depth may be missing. ScanReport embeds it as config.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanSettings extends GeneratedMessageLite implements ScanResultOrBuilder {
    private static final ScanSettings defaultInstance;

    static {
        defaultInstance = new ScanSettings();
        defaultInstance.initFields();
    }

    public static Parser<ScanSettings> parser = new ScanResultParser();
    int bitField0;
    int flags;
    int threshold;
    int maxDepth;
    int timeoutMs;
    int retries;
    /**
     * Field 6 has no presence bit, so bit 0x20 of bitField0 belongs to batchSize and 0x40 to
     * depth.
     */
    List<CountValue> counters;
    int batchSize;
    int depth;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private ScanSettings() {}

    private ScanSettings(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    ScanSettings(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private ScanSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local bit 0x20 marks that counters now holds this parse's own ArrayList; it has nothing
        // to do with bit 0x20 of bitField0, which marks batchSize.
        int mutable_bitField0_ = 0;

        boolean done = false;
        try {
            while (!done) {

                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 8: {
                    bitField0 |= 0x00000001;
                    flags = input.readUInt32();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    // int32 is a plain varint, so a negative threshold is sign-extended and costs
                    // ten data bytes.
                    threshold = input.readInt32();
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    maxDepth = input.readInt32();
                    break;
                }
                case 32: {
                    bitField0 |= 0x00000008;
                    timeoutMs = input.readInt32();
                    break;
                }
                case 40: {
                    bitField0 |= 0x00000010;
                    retries = input.readInt32();
                    break;
                }
                // Tag 50 is field 6 with wire type 2 (6 << 3 | 2); each occurrence is one
                // CountValue, appended in wire order.
                case 50: {
                    if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                        counters = new java.util.ArrayList<CountValue>();
                        mutable_bitField0_ |= 0x00000020;
                    }
                    counters.add(input.readMessage(CountValue.parser, extensionRegistry));
                    break;
                }
                // Tag 56 is field 7 as a varint (7 << 3 | 0), stored under bit 0x20.
                case 56: {
                    bitField0 |= 0x00000020;
                    batchSize = input.readInt32();
                    break;
                }
                case 64: {
                    bitField0 |= 0x00000040;
                    depth = input.readInt32();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so a partial message never holds a mutable list; the shared
            // empty list is left as it is.
            if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                counters = Collections.unmodifiableList(counters);
            }
            makeExtensionsImmutable();
        }
    }

    ScanSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Builder preloaded with msg; ScanReport uses it to merge a repeated config field.
     */
    public static ScanResultBuilder builderFrom(ScanSettings msg) {
        return newBuilder().mergeFrom(msg);
    }

    public static ScanSettings getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Zeroes every scalar and installs the shared empty list; presence bits stay clear.
     */
    private void initFields() {
        flags = 0;
        threshold = 0;
        maxDepth = 0;
        timeoutMs = 0;
        retries = 0;
        counters = Collections.emptyList();
        batchSize = 0;
        depth = 0;
    }

    public static ScanResultBuilder newBuilder() {
        return ScanResultBuilder.create();
    }

    /**
     * Only threshold, maxDepth, timeoutMs and retries have presence checks here, the four that
     * isInitialized needs.
     */
    public final boolean hasThreshold() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public final boolean hasMaxDepth() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public final boolean hasTimeoutMs() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public final boolean hasRetries() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ScanSettings> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, flags);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, threshold);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, maxDepth);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, timeoutMs);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, retries);
        }
        // Counters are sized between retries and batchSize to match field order; each adds a tag
        // byte, a varint length and its own size, so a counter holding 5 (2 bytes) adds 1 + 1 + 2
        // = 4.
        for (int i = 0; i < counters.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, counters.get(i));
        }
        // Bit 0x20 here is batchSize, field 7.
        if ((bitField0 & 0x00000020) == 0x00000020) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, batchSize);
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, depth);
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

        // Four fields are required, and a message missing any of them fails before the counters
        // are checked.
        if (!hasThreshold()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMaxDepth()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimeoutMs()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRetries()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // All subItems of Repeated Message must be isInitialized
        for (int i = 0; i < counters.size(); i++) {
            if (!counters.get(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeUInt32(1, flags);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeInt32(2, threshold);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeInt32(3, maxDepth);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            output.writeInt32(4, timeoutMs);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            output.writeInt32(5, retries);
        }
        // Counters are written between fields 5 and 7, as sized above, so the output stays in
        // field-number order.
        for (int i = 0; i < counters.size(); i++) {
            output.writeMessage(6, counters.get(i));
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            output.writeInt32(7, batchSize);
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            output.writeInt32(8, depth);
        }

    }
}

package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message that BundleBuilder builds (it named PackageInfo2, which ConfigBuilder builds with
 * other fields): timestamp (1), components (2, repeated ProbeResult), signatures (3, repeated
 * SummaryEntry) and sections (4, repeated ScanEvent). No file held the message; the field numbers
 * follow the builder's order.
 */
public final class Bundle extends GeneratedMessageLite implements BundleOrBuilder {
    public static Parser<Bundle> parser = new AbstractParser<Bundle>() {
        @Override
        public Bundle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Bundle(input, extensionRegistry);
        }
    };
    private static final Bundle defaultInstance = new Bundle();

    int bitField0;
    long timestamp;
    List<ProbeResult> components = Collections.emptyList();
    List<SummaryEntry> signatures = Collections.emptyList();
    List<ScanEvent> sections = Collections.emptyList();

    private int memoizedSerializedSize = -1;

    private Bundle() {
    }

    private Bundle(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        int mutable = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bitField0 |= 0x1;
                        timestamp = input.readInt64();
                        break;
                    case 18:
                        if ((mutable & 0x2) == 0) {
                            components = new ArrayList<ProbeResult>();
                            mutable |= 0x2;
                        }
                        components.add(input.readMessage(ProbeResult.parser, extensionRegistry));
                        break;
                    case 26:
                        if ((mutable & 0x4) == 0) {
                            signatures = new ArrayList<SummaryEntry>();
                            mutable |= 0x4;
                        }
                        signatures.add(input.readMessage(SummaryEntry.parser, extensionRegistry));
                        break;
                    case 34:
                        if ((mutable & 0x8) == 0) {
                            sections = new ArrayList<ScanEvent>();
                            mutable |= 0x8;
                        }
                        sections.add(input.readMessage(ScanEvent.parser, extensionRegistry));
                        break;
                    default:
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if ((mutable & 0x2) != 0) components = Collections.unmodifiableList(components);
            if ((mutable & 0x4) != 0) signatures = Collections.unmodifiableList(signatures);
            if ((mutable & 0x8) != 0) sections = Collections.unmodifiableList(sections);
            makeExtensionsImmutable();
        }
    }

    private Bundle(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    Bundle(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Bundle getDefaultInstance() {
        return defaultInstance;
    }

    public static BundleBuilder newBuilder() {
        return new BundleBuilder();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Bundle> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x1) == 0x1) output.writeInt64(1, timestamp);
        for (ProbeResult component : components) output.writeMessage(2, component);
        for (SummaryEntry signature : signatures) output.writeMessage(3, signature);
        for (ScanEvent section : sections) output.writeMessage(4, section);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0 & 0x1) == 0x1) size += CodedOutputStream.computeInt64Size(1, timestamp);
        for (ProbeResult component : components) size += CodedOutputStream.computeMessageSize(2, component);
        for (SummaryEntry signature : signatures) size += CodedOutputStream.computeMessageSize(3, signature);
        for (ScanEvent section : sections) size += CodedOutputStream.computeMessageSize(4, section);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeBundle(this);
    }
}

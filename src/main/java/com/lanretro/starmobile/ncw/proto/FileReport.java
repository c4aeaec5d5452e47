package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;

/**
 * Lite message of the collector's device report (DeviceInfoSaver), written from its builder
 * (FileReportBuilder) and parser (PayloadParser): header (1, the carrier's ScanReport), summary (2,
 * the device's RecordMessage), names (3, repeated string: the system features) and metadata (4,
 * the power profile). No file held the message; the field numbers follow the builder's order.
 */
public final class FileReport extends GeneratedMessageLite implements QueryOrBuilder {
    public static Parser<FileReport> parser = new PayloadParser();
    private static final FileReport defaultInstance = new FileReport();

    int bitField0;
    ScanReport header = ScanReport.getDefaultInstance();
    RecordMessage summary = RecordMessage.getDefaultInstance();
    LazyStringList names = LazyStringArrayList.EMPTY;
    Metadata metadata = Metadata.getDefaultInstance();

    private int memoizedSerializedSize = -1;

    private FileReport() {
    }

    private FileReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean mutableNames = false;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        ScanReport read = (ScanReport) input.readMessage(ScanReport.parser, extensionRegistry);
                        header = (bitField0 & 0x1) == 0x1
                                ? ScanReport.newBuilder(header).mergeFromItem(read).buildPartialMessage() : read;
                        bitField0 |= 0x1;
                        break;
                    }
                    case 18: {
                        RecordMessage read = (RecordMessage) input.readMessage(RecordMessage.PARSER, extensionRegistry);
                        summary = (bitField0 & 0x2) == 0x2
                                ? RecordMessage.newBuilderFrom(summary).mergeRecord(read).buildUnchecked() : read;
                        bitField0 |= 0x2;
                        break;
                    }
                    case 26:
                        if (!mutableNames) {
                            names = new LazyStringArrayList();
                            mutableNames = true;
                        }
                        names.add(input.readBytes());
                        break;
                    case 34: {
                        Metadata read = (Metadata) input.readMessage(Metadata.PARSER, extensionRegistry);
                        metadata = (bitField0 & 0x4) == 0x4
                                ? Metadata.newBuilderFrom(metadata).mergeFromIndexes(read).buildPartialMessage() : read;
                        bitField0 |= 0x4;
                        break;
                    }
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
            if (mutableNames) {
                names = new UnmodifiableLazyStringList(names);
            }
            makeExtensionsImmutable();
        }
    }

    FileReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private FileReport(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    FileReport(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static FileReport getDefaultInstance() {
        return defaultInstance;
    }

    public static FileReportBuilder newBuilder() {
        return FileReportBuilder.create();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<FileReport> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x1) == 0x1) output.writeMessage(1, header);
        if ((bitField0 & 0x2) == 0x2) output.writeMessage(2, summary);
        for (int i = 0; i < names.size(); i++) {
            output.writeBytes(3, names.getByteString(i));
        }
        if ((bitField0 & 0x4) == 0x4) output.writeMessage(4, metadata);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0 & 0x1) == 0x1) size += CodedOutputStream.computeMessageSize(1, header);
        if ((bitField0 & 0x2) == 0x2) size += CodedOutputStream.computeMessageSize(2, summary);
        for (int i = 0; i < names.size(); i++) {
            size += CodedOutputStream.computeBytesSize(3, names.getByteString(i));
        }
        if ((bitField0 & 0x4) == 0x4) size += CodedOutputStream.computeMessageSize(4, metadata);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeFromReport(this);
    }
}

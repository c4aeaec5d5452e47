package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Lite message of one marketplace mismatch in an EventBatch, written from its builder
 * (PageEntryBuilder) and parser (PageEntryParser): name (1, the package name), count (2, its
 * version code), owner (3, the apk hash), value (4, the app store), key (5, the client version)
 * and flags (6, the collector version). No file held the message; the field numbers follow the
 * order of the builder's presence bits (0x1 to 0x20).
 */
public final class Entry extends GeneratedMessageLite implements PageEntryOrBuilder {
    public static Parser<Entry> parser = new PageEntryParser();
    private static final Entry defaultInstance = new Entry();

    int bitField0;
    Object name = "";
    int count;
    Object owner = "";
    Object value = "";
    Object key = "";
    int flags;

    private int memoizedSerializedSize = -1;

    private Entry() {
    }

    private Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x1;
                        name = input.readBytes();
                        break;
                    case 16:
                        bitField0 |= 0x2;
                        count = input.readInt32();
                        break;
                    case 26:
                        bitField0 |= 0x4;
                        owner = input.readBytes();
                        break;
                    case 34:
                        bitField0 |= 0x8;
                        value = input.readBytes();
                        break;
                    case 42:
                        bitField0 |= 0x10;
                        key = input.readBytes();
                        break;
                    case 48:
                        bitField0 |= 0x20;
                        flags = input.readInt32();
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
            makeExtensionsImmutable();
        }
    }

    Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Entry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    Entry(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static Entry getDefaultInstance() {
        return defaultInstance;
    }

    public static PageEntryBuilder newBuilder() {
        return new PageEntryBuilder();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Entry> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    private static ByteString bytesOf(Object field) {
        return field instanceof String ? ByteString.copyFromUtf8((String) field) : (ByteString) field;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x1) == 0x1) output.writeBytes(1, bytesOf(name));
        if ((bitField0 & 0x2) == 0x2) output.writeInt32(2, count);
        if ((bitField0 & 0x4) == 0x4) output.writeBytes(3, bytesOf(owner));
        if ((bitField0 & 0x8) == 0x8) output.writeBytes(4, bytesOf(value));
        if ((bitField0 & 0x10) == 0x10) output.writeBytes(5, bytesOf(key));
        if ((bitField0 & 0x20) == 0x20) output.writeInt32(6, flags);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0 & 0x1) == 0x1) size += CodedOutputStream.computeBytesSize(1, bytesOf(name));
        if ((bitField0 & 0x2) == 0x2) size += CodedOutputStream.computeInt32Size(2, count);
        if ((bitField0 & 0x4) == 0x4) size += CodedOutputStream.computeBytesSize(3, bytesOf(owner));
        if ((bitField0 & 0x8) == 0x8) size += CodedOutputStream.computeBytesSize(4, bytesOf(value));
        if ((bitField0 & 0x10) == 0x10) size += CodedOutputStream.computeBytesSize(5, bytesOf(key));
        if ((bitField0 & 0x20) == 0x20) size += CodedOutputStream.computeInt32Size(6, flags);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeFromEntry(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
}

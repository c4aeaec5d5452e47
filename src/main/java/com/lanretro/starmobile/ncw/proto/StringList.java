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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message of a list of byte strings (the collector's AP telemetry pings), written from its
 * builder (ByteStringListBuilder) and parser (ByteStringListParser): values (1, repeated bytes).
 * No file held the message.
 */
public final class StringList extends GeneratedMessageLite implements ByteStringListOrBuilder {
    public static Parser<StringList> parser = new ByteStringListParser();
    private static final StringList defaultInstance = new StringList();

    List<ByteString> values = Collections.emptyList();

    private int memoizedSerializedSize = -1;

    private StringList() {
    }

    private StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean mutable = false;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        if (!mutable) {
                            values = new ArrayList<ByteString>();
                            mutable = true;
                        }
                        values.add(input.readBytes());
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
            if (mutable) {
                values = Collections.unmodifiableList(values);
            }
            makeExtensionsImmutable();
        }
    }

    StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private StringList(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    StringList(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static StringList getDefaultInstance() {
        return defaultInstance;
    }

    public static ByteStringListBuilder newBuilder() {
        return new ByteStringListBuilder();
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<StringList> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (ByteString value : values) {
            output.writeBytes(1, value);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (ByteString value : values) {
            size += CodedOutputStream.computeBytesSize(1, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return newBuilder().mergeByteStringList(this);
    }
}

/*
 * Protocol-buffer lite message holding one repeated bytes field, field 1. The stream constructor
 * collects every tag-10 entry into a list and makes it read-only when parsing ends.
 * getSerializedSize sums the encoded elements once and caches the total, and writeTo emits each
 * element under field 1 in list order.
 */
package com.lanretro.starmobile.stapler;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassifierData extends
        GeneratedMessageLite implements
        ClassifierDataOrBuilder {
    public static Parser<ClassifierData> PARSER = new ClassifierDataParser();

    /**
     * Shared default instance; the static block gives it an empty values_ list, so it serializes
     * to zero bytes.
     */
    private static final ClassifierData defaultInstance = new ClassifierData();

    private byte memoizedIsInitialized = -1;

    /**
     * -1 until getSerializedSize runs; afterwards the cached total is reused.
     */
    private int memoizedSerializedSize = -1;

    // repeated bytes values = 1;
    List<ByteString> values_;

    static {
        defaultInstance.values_ = Collections.emptyList();
    }

    private ClassifierData() {}

    private ClassifierData(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts with the shared empty list, so a message with no values allocates no list of its
        // own.
        values_ = Collections.emptyList();
        // Bit 0x01 records whether values_ has been replaced by a fresh ArrayList owned by this
        // message.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The list is allocated on the first value only; later values are
                        // appended, keeping the order they had on the wire.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            values_ = new ArrayList<ByteString>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        values_.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception before it is rethrown.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message attached to the exception
            // also holds a read-only list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                values_ = Collections.unmodifiableList(values_);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-visible entry point for the parser.
    ClassifierData(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ClassifierData(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-visible entry point for the builder.
    ClassifierData(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public static ClassifierDataBuilder newBuilder() { return ClassifierDataBuilder.create(); }

    public static ClassifierData getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ClassifierData> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Each element costs a length varint plus its bytes, and one byte for tag 10. For
            // example, values of 3 and 200 bytes give (1 + 3) + (2 + 200) + 2 = 208.
            int dataSize = 0;
            for (int i = 0; i < values_.size(); i++) {
                dataSize += CodedOutputStream
                    .computeBytesSizeNoTag(values_.get(i));
            }
            size += dataSize;
            size += 1 * values_.size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() { return ClassifierDataBuilder.create(); }

    @Override
    public final MessageLite.Builder toBuilder() { return ClassifierDataBuilder.create().mergeFrom(this); }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
        getSerializedSize();
        // Each element is written as its own tag-10 entry, in list order.
        for (int i = 0; i < values_.size(); i++) {
            output.writeBytes(1, values_.get(i));
        }
    }
}

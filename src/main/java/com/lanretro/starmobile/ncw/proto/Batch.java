/*
 * Protobuf lite message holding a repeated VersionInfo field, number 21, which the stream
 * constructor fills and writeTo writes back. Parsing appends each item to a private list and makes
 * that list read-only at the end, even when parsing fails. getSerializedSize and isInitialized
 * each cache their answer in a field on the first call, and writeTo fills the size cache before
 * writing. Tags other than field 21 are consumed and not kept.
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

public final class Batch extends GeneratedMessageLite implements DetailListOrBuilder {
    public static Parser<Batch> parser = new DetailListParser();
    /**
     * Shared empty instance; the private no-arg constructor leaves items null, so the static block
     * below gives it an empty list.
     */
    private static final Batch defaultInstance = new Batch();

    /**
     * Cache with three states: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call; after that the stored count is returned without
     * recomputing.
     */
    private int memoizedSerializedSize = -1;
    List<VersionInfo> items;

    static {
        defaultInstance.items = Collections.emptyList();
    }

    private Batch() {}

    private Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        items = Collections.emptyList();

        // Bit 0x01 records that a private ArrayList has replaced the shared empty list, so the
        // first item allocates it and later items only append.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 170) {
                    // Tag 170 is field 21 with the length-delimited wire type (21 << 3 | 2).
                    if (!((mutable_bitField0_ & 0x01) == 0x01)) {
                        items = new ArrayList<VersionInfo>();
                        mutable_bitField0_ |= 0x01;
                    }
                    items.add(input.readMessage(VersionInfo.PARSER, extensionRegistry));
                } else if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
                    // parseUnknownField skips any other tag into a throwaway stream; a false
                    // result ends the loop.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so the partial message attached to the exception also holds
            // a read-only list.
            if (((mutable_bitField0_ & 0x01) == 0x01))        items = Collections.unmodifiableList(items);
            makeExtensionsImmutable();
        }
    }

    /**
     * The marker byte is ignored; it only gives a package-visible signature separate from the
     * private constructor.
     */
    Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Batch(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    Batch(GeneratedMessageLite.Builder builder, byte marker) {
        this(builder);
    }

    public static Batch getDefaultInstance() {
        return defaultInstance;
    }

    public static DetailListBuilder newBuilder() {
        return  DetailListBuilder.create();
    }

    public static DetailListBuilder newBuilder(Batch prototype) {
        return  DetailListBuilder.create().mergeDetailList(prototype);
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Batch> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each item costs a two-byte tag (170 does not fit in one varint byte), a length varint
        // and its body, so an item of 5 bytes adds 2 + 1 + 5 = 8.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(21, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // One uninitialized item makes the whole message uninitialized, and the answer is cached
        // either way.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() { return DetailListBuilder.create(); }
    @Override
    public MessageLite.Builder toBuilder() { return DetailListBuilder.create().mergeDetailList(this); }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(21, items.get(i));
        }
    }
}

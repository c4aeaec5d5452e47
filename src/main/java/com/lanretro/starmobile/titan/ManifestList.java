/*
 * Holds an optional uint32 version and a repeated list of ManifestItem, and serves as the manifest
 * field of ScanReport. The stream constructor collects field-2 items into its own ArrayList and
 * makes it unmodifiable in its finally block. Sizing and writing walk that list in order.
 * isInitialized has no required fields of its own and is true only when every item passes its own
 * check. cloneBuilder copies this instance into a new builder, which ScanReport uses to merge a
 * repeated manifest field.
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

public final class ManifestList extends GeneratedMessageLite implements BatchOrBuilder {
    private static final ManifestList defaultInstance;

    static {
        defaultInstance = new ManifestList();
        defaultInstance.initFields();
    }

    public static Parser<ManifestList> parser = new SettingsParser();
    int bitField0;
    int version;
    /**
     * Either the shared empty list or an unmodifiable list made during parsing; initFields
     * guarantees it is never null.
     */
    List<ManifestItem> items;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private ManifestList() {}

    private ManifestList(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    ManifestList(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private ManifestList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Records whether this parse has allocated its own items list; bit 0x2 here is local to
        // the constructor.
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
                    // Tag 8 is field 1 as a varint; a version above 2147483647 reads back negative
                    // in the Java int.
                    version = input.readUInt32();
                    break;
                }
                case 18: {
                    // The list is allocated on the first item, so a message with no items keeps
                    // the shared empty list.
                    if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                        items = new java.util.ArrayList<ManifestItem>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    items.add(input.readMessage(ManifestItem.parser, extensionRegistry));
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
            // Executed even when parsing throws, so a partial message attached to the exception
            // still holds an unmodifiable list.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                items = Collections.unmodifiableList(items);
            }
            makeExtensionsImmutable();
        }
    }

    ManifestList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Starts a builder that holds msg's fields.
     */
    public static BatchBuilder builderFrom(ManifestList msg) {
        return newBuilder().mergeBatch(msg);
    }

    public static ManifestList getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        version = 0;
        items = Collections.emptyList();
    }

    public static BatchBuilder newBuilder() {
        return BatchBuilder.create();
    }

    /**
     * Same as builderFrom(this); toBuilder delegates here.
     */
    public final BatchBuilder cloneBuilder() {
        return newBuilder().mergeBatch(this);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ManifestList> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, version);
        }
        for (int i = 0; i < items.size(); i++) {
            // Each item adds a tag byte, a varint length prefix and the item's own
            // getSerializedSize result.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, items.get(i));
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

        // All subItems of Repeated Message must be isInitialized
        for (int i = 0; i < items.size(); i++) {
            // An item fails when its priority or hash is missing or any of its entries fails, so
            // one bad nested entry fails the whole list.
            if (!items.get(i).isInitialized()) {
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
        return cloneBuilder();
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeUInt32(1, version);
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(2, items.get(i));
        }

    }
}

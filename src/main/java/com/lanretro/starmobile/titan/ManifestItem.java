/*
 * Describes one manifest entry: a path and a hash held as String or ByteString, an int32 size, a
 * uint32 priority and a repeated list of NamedValue entries. The stream constructor appends each
 * field-5 occurrence to entries and makes the list unmodifiable when parsing ends.
 * getSerializedSize and writeTo then walk the same bits and list in field order. isInitialized
 * requires priority and hash and checks every entry in turn, and ManifestList holds these items.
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

public final class ManifestItem extends GeneratedMessageLite implements RecordOrBuilder {
    private static final ManifestItem defaultInstance;

    static {
        defaultInstance = new ManifestItem();
        defaultInstance.initFields();
    }

    public static Parser<ManifestItem> parser = new RecordParser();
    int bitField0;
    Object path;
    /**
     * The field named size, which the local variable in getSerializedSize shadows; see that
     * method.
     */
    int size;
    int priority;
    Object hash;
    /**
     * Holds either the shared empty list from initFields or an unmodifiable ArrayList built during
     * parsing; entries has no bit in bitField0.
     */
    List<NamedValue> entries;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private ManifestItem() {}

    private ManifestItem(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    ManifestItem(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private ManifestItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local bit, set once this parse has replaced the shared empty list with its own
        // ArrayList; it is kept apart from bitField0 because the list has no presence bit.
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
                case 10: {
                    bitField0 |= 0x00000001;
                    path = input.readBytes();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    size = input.readInt32();
                    break;
                }
                case 24: {
                    bitField0 |= 0x00000004;
                    priority = input.readUInt32();
                    break;
                }
                case 34: {
                    bitField0 |= 0x00000008;
                    hash = input.readBytes();
                    break;
                }
                case 42: {
                    // The first occurrence of field 5 swaps in a new ArrayList and later ones
                    // append, so entries keep their wire order.
                    if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                        entries = new java.util.ArrayList<NamedValue>();
                        mutable_bitField0_ |= 0x00000010;
                    }
                    // readMessage reads the length prefix and parses exactly that many bytes with
                    // NamedValue's parser.
                    entries.add(input.readMessage(NamedValue.parser, extensionRegistry));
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
            // Runs whether parsing succeeds or fails, so even a partial message never holds a
            // mutable list; the check skips the shared empty list, which needs no wrapping.
            if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                entries = Collections.unmodifiableList(entries);
            }
            makeExtensionsImmutable();
        }
    }

    ManifestItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static ManifestItem getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Converts a String path to UTF-8 once and stores the ByteString back; getHashBytes does the
     * same for hash.
     */
    private com.google.protobuf.ByteString getPathBytes() {
        java.lang.Object ref = path;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            path = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private com.google.protobuf.ByteString getHashBytes() {
        java.lang.Object ref = hash;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            hash = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private void initFields() {
        path = "";
        size = 0;
        priority = 0;
        hash = "";
        // Collections.emptyList is shared and cannot be changed, so the constructor must replace
        // it before adding entries.
        entries = java.util.Collections.emptyList();
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.create();
    }

    public final boolean hasPriority() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public final boolean hasHash() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ManifestItem> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getPathBytes());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // this.size selects the field; the bare name in this method means the running total
            // declared above.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.size);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, priority);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(4, getHashBytes());
        }
        // Each entry costs one tag byte, a varint length and the entry's own encoded size, so a
        // 10-byte entry adds 1 + 1 + 10 = 12.
        for (int i = 0; i < entries.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, entries.get(i));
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

        // priority and hash must be present; path and size may be missing.
        if (!hasPriority()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasHash()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // All subItems of Repeated Message must be isInitialized
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).isInitialized()) {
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
        // mergeRecord copies this message into a fresh builder.
        return newBuilder().mergeRecord(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getPathBytes());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            // No local named size exists in writeTo, so this refers to the field.
            output.writeInt32(2, size);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, priority);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            output.writeBytes(4, getHashBytes());
        }
        // One field-5 record per entry, in list order.
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(5, entries.get(i));
        }
    }
}

/*
 * Holds an optional unsigned 64-bit version, an optional source string and a repeated list of
 * nested Item messages, and converts them to and from lite protocol buffer bytes. Parsing marks
 * present scalars in presenceBits and collects items in a list that is created on the first
 * element and made read-only when parsing ends. Envelope embeds it as field 2 and merges repeated
 * occurrences through the builder from newBuilder. Sizes are cached, and writeTo fills the cache
 * before writing fields 1 to 3 in order.
 */
package com.lanretro.starmobile.accesspoint;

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

public final class Record extends GeneratedMessageLite implements BatchOrBuilder {
    public static Parser<Record> parser = new BatchParser();
    private static final Record defaultInstance = new Record();
    List<Item> items;
    /**
     * Field 1, read with readUInt64. Values above Long.MAX_VALUE appear negative in this long but
     * are written back with the same bits.
     */
    long version;
    Object source;
    /**
     * 0x1 marks version and 0x2 marks source. items has no bit.
     */
    int presenceBits;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private Record() {
    }

    private Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Nonzero once items has been replaced by a fresh ArrayList, which tells the finally block
        // to wrap it.
        int mutableBitEvents = 0;
        try {
            initFields();

            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                // Tag 8 is field 1 with the varint wire type.
                case 8: {
                    this.presenceBits |= 0x00000001;
                    this.version = input.readUInt64();
                    break;
                }
                case 18: {
                    this.presenceBits |= 0x00000002;
                    this.source = input.readBytes();
                    break;
                }
                // Each tag 26 appends one parsed Item, in wire order.
                case 26: {
                    if ((mutableBitEvents & 0x00000004) != 0x00000004) {
                        this.items = new ArrayList<Item>();
                        mutableBitEvents |= 0x00000004;
                    }
                    this.items.add(input.readMessage(Item.parser, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure, so even a partial Record exposes a read-only list.
            if ((mutableBitEvents & 0x00000004) == 0x00000004) {
                this.items = Collections.unmodifiableList(this.items);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level access to the private constructor.
    Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
        throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private Record(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level access to the private constructor.
    Record(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Seeds a new builder from prototype. Envelope uses it to merge a second Record occurrence
     * into the first.
     */
    public static BatchBuilder newBuilder(Record prototype) {
        return new BatchBuilder().mergeMessage(prototype);
    }

    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String source once and caches the ByteString in the field.
     */
    private ByteString getSourceBytes() {
        Object ref = source;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            source = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.version = 0L;
        this.source = "";
        this.items = Collections.emptyList();
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((this.presenceBits & 0x00000001)
                == 0x00000001) {
            // Example: version 1000 takes 1 tag byte + 2 varint bytes = 3.
            size += CodedOutputStream
                    .computeUInt64Size(1, this.version);
        }
        if ((this.presenceBits & 0x00000002)
                == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSourceBytes());
        }
        // Each Item adds a tag byte, a length varint and its own cached size.
        for (int i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, this.items.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Record> getParserForType() {
        return parser;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return new BatchBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return new BatchBuilder().mergeMessage(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fills the size caches so each Item's length prefix is known.
        getSerializedSize();
        if ((this.presenceBits & 0x00000001) == 0x00000001) {
            output.writeUInt64(1, this.version);
        }
        if ((this.presenceBits & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getSourceBytes());
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(3, this.items.get(i));
        }
    }
}

/*
 * Holds a protobuf-lite message with string label (field 1), int32 priority (field 2), uint32
 * flags (field 3), string description (field 4) and a repeated list of Item (field 5). The parse
 * loop sets presence bits 1, 2, 4 and 8 for the scalars and builds items in a fresh ArrayList that
 * is frozen when parsing ends or fails. Strings are kept as String or raw ByteString and converted
 * lazily. isInitialized requires flags and description plus every item, while label and priority
 * are optional. Catalog parses a list of these as its entries.
 */
package com.lanretro.starmobile.beryllium;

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

public final class Record extends GeneratedMessageLite implements EntryOrBuilder2 {
    /**
     * Shared parser; Catalog passes it to readMessage for each field 2 entry.
     */
    public static Parser<Record> PARSER = new EntryParser2();
    private static final Record DEFAULT_INSTANCE = new Record();
    /**
     * Field 4; holds a String or a ByteString, and getDescriptionBytes switches it to bytes.
     */
    public Object description;
    public int flags;
    /**
     * Field 5; has no presence bit, and an empty list means none.
     */
    public List<Item> items;
    public int priority;
    /**
     * Presence bits: 1 label, 2 priority, 4 flags, 8 description.
     */
    int bitField0_;
    Object label;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Record() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Record(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Record(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Record(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        // Local flag, bit 16 set once items has been swapped for a mutable ArrayList in this
        // parse.
        int i = 0;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 10 and 34 are fields 1 and 4 length-delimited, 16 and 24 are fields 2
                        // and 3 as varints, and 42 is field 5 length-delimited.
                        if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.label = codedInputStream.readBytes();
                            continue;
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            // Signed int32: a negative priority is sign-extended to a 10-byte
                            // varint.
                            this.priority = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.flags = codedInputStream.readUInt32();
                            continue;
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.description = codedInputStream.readBytes();
                            continue;
                        } else if (readTag == 42) {
                            if ((i & 16) != 16) {
                                this.items = new ArrayList();
                                i |= 16;
                            }
                            // Each occurrence of field 5 appends one Item, keeping wire order and
                            // duplicates.
                            this.items.add(codedInputStream.readMessage(Item.PARSER, extensionRegistryLite));
                            continue;
                        } else if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Freezes a list this parse created even on failure, so the unfinished message on
                // the exception holds an unmodifiable list.
                if ((i & 16) == 16) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Same freeze on the normal path; untouched, items stays the immutable empty default.
        if ((i & 16) == 16) {
            this.items = Collections.unmodifiableList(this.items);
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Record(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static EntryBuilder2 newBuilder() {
        return new EntryBuilder2();
    }

    private void initFields() {
        this.label = "";
        this.priority = 0;
        this.flags = 0;
        this.description = "";
        // Immutable empty list; parsing replaces it before the first add.
        this.items = Collections.emptyList();
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid, so
     * invalid bytes re-serialize unchanged.
     */
    public final String getLabel() {
        Object obj = this.label;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.label = stringUtf8;
        }
        return stringUtf8;
    }

    public final boolean hasLabel() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasPriority() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasFlags() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasDescription() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Record> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: label "top" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            i2 = 0 + CodedOutputStream.computeBytesSize(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // Priority 7 costs 2 bytes; priority -7 costs 1 tag byte plus a 10-byte varint, 11
            // bytes.
            i2 += CodedOutputStream.computeInt32Size(2, this.priority);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeUInt32Size(3, this.flags);
        }
        if ((this.bitField0_ & 8) == 8) {
            i2 += CodedOutputStream.computeBytesSize(4, getDescriptionBytes());
        }
        // Each item costs a tag byte, a varint length prefix and the Item's cached size.
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(5, this.items.get(i3));
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Flags is checked first, then description, then each item in order; the first failure
            // is cached as 0.
            if (!hasFlags()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasDescription()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < this.items.size(); i++) {
                    if (!this.items.get(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
            }
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Builder seeded with a copy of this message's fields through mergeEntry.
        return newBuilder().mergeEntry(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes size caches, including each Item's, before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.priority);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeUInt32(3, this.flags);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getDescriptionBytes());
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(5, this.items.get(i));
        }
    }

    /**
     * Encodes a String label to UTF-8 once and stores the ByteString back for reuse.
     */
    private ByteString getLabelBytes() {
        Object obj = this.label;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.label = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same encode-and-store step as getLabelBytes, for description.
     */
    private ByteString getDescriptionBytes() {
        Object obj = this.description;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.description = copyFromUtf8;
        return copyFromUtf8;
    }
}

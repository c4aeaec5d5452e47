/*
 * Holds a protocol buffer message with unsigned version (1), flags (4) and level (7), byte fields
 * key (2), name (3), summary (6) and note (8), and a repeated list of nested ScanEntry messages
 * (5). Presence bits in bitField0 run 0x1 version, 0x2 key, 0x4 name, 0x8 flags, 0x10 summary,
 * 0x20 level, 0x40 note. entries has no bit; it is created on its first element and frozen after
 * parsing. name, summary and note are Objects that start as empty Strings; their getters convert
 * them once to ByteStrings when the message is sized or written. isInitialized requires version,
 * key, name and flags, and requires every entry to pass ScanEntry's own check; summary, level and
 * note are optional.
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

public final class ScanResult2 extends GeneratedMessageLite implements SummaryOrBuilder {
    public static Parser<ScanResult2> parser = new EventParser();

    private static final ScanResult2 defaultInstance;

    private int memoizedSerializedSize;

    private byte memoizedIsInitialized;

    private ScanResult2() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ScanResult2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Local flag for creating the entries list only. Its 0x20 is unrelated to bitField0's 0x20
        // level bit.
        int n = 0;
        this.initFields();
        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean b = false;
        try {
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Unknown fields are copied to a discarded stream and so are not kept.
                        if (this.parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    // Tag 8 is field 1, varint. A later occurrence overwrites version, as with
                    // every singular field here.
                    case 8: {
                        this.bitField0 |= 0x1;
                        this.version = input.readUInt32();
                        continue;
                    }
                    // Tag 18 is (2 << 3) | 2: field 2, length-delimited.
                    case 18: {
                        this.bitField0 |= 0x2;
                        this.key = input.readBytes();
                        continue;
                    }
                    // Tag 26 is field 3. name is stored as raw bytes, which replaces its String
                    // default.
                    case 26: {
                        this.bitField0 |= 0x4;
                        this.name = input.readBytes();
                        continue;
                    }
                    case 32: {
                        this.bitField0 |= 0x8;
                        this.flags = input.readUInt32();
                        continue;
                    }
                    // Tag 42 is (5 << 3) | 2: field 5. Each occurrence is parsed as a whole
                    // ScanEntry with the same extension registry and appended in wire order.
                    case 42: {
                        if ((n & 0x20) != 0x20) {
                            this.entries = new ArrayList<ScanEntry>();
                            n |= 0x20;
                        }
                        this.entries.add(input.readMessage(ScanEntry.parser, extensionRegistryLite));
                        continue;
                    }
                    // Tag 50 is field 6. summary is read as raw bytes, so getSummaryBytes returns
                    // it without conversion.
                    case 50: {
                        this.bitField0 |= 0x10;
                        this.summary = input.readBytes();
                        continue;
                    }
                    // Tag 56 is (7 << 3) | 0: field 7, varint.
                    case 56: {
                        this.bitField0 |= 0x20;
                        this.level = input.readUInt32();
                        continue;
                    }
                    // Tag 66 is (8 << 3) | 2: field 8, stored as bytes.
                    case 66: {
                        this.bitField0 |= 0x40;
                        this.note = input.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing fails, so the message attached to the exception holds an
            // unmodifiable entries list.
            if ((n & 0x20) == 0x20) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored.
     */
    ScanResult2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    private ScanResult2(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    ScanResult2(final GeneratedMessageLite.Builder builder, final byte unused) {
        this(builder);
    }

    public static ScanResult2 getDefaultInstance() {
        return ScanResult2.defaultInstance;
    }

    /**
     * Converts a String name to UTF-8 on first use and keeps the ByteString, so later size and
     * write calls reuse it.
     */
    private ByteString getNameBytes() {
        final Object name = this.name;
        if (name instanceof String) {
            return (ByteString)(this.name = ByteString.copyFromUtf8((String)name));
        }
        return (ByteString)name;
    }

    private ByteString getSummaryBytes() {
        final Object summary = this.summary;
        if (summary instanceof String) {
            return (ByteString)(this.summary = ByteString.copyFromUtf8((String)summary));
        }
        return (ByteString)summary;
    }

    private ByteString getNoteBytes() {
        final Object note = this.note;
        if (note instanceof String) {
            return (ByteString)(this.note = ByteString.copyFromUtf8((String)note));
        }
        return (ByteString)note;
    }

    private void initFields() {
        this.version = 0;
        this.key = ByteString.EMPTY;
        this.name = "";
        this.flags = 0;
        this.summary = "";
        this.entries = Collections.emptyList();
        this.level = 0;
        this.note = "";
    }

    public static EventBuilder newBuilder() {
        return new EventBuilder();
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final boolean hasKey() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final boolean hasName() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    public final boolean hasFlags() {
        return (this.bitField0 & 0x8) == 0x8;
    }

    public final MessageLite getDefaultInstanceForType() {
        return ScanResult2.defaultInstance;
    }

    public final Parser<ScanResult2> getParserForType() {
        return ScanResult2.parser;
    }

    /**
     * Example: version = 1, a 4-byte key, a 3-byte name, flags = 0 and one entry of size 20 give 2
     * + 6 + 5 + 2 + 22 = 37.
     */
    public final int getSerializedSize() {
        int n = 0;
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        int size3 = size2;
        if ((this.bitField0 & 0x2) == 0x2) {
            size3 = size2 + CodedOutputStream.computeBytesSize(2, this.key);
        }
        int size4 = size3;
        if ((this.bitField0 & 0x4) == 0x4) {
            size4 = size3 + CodedOutputStream.computeBytesSize(3, this.getNameBytes());
        }
        int size5 = size4;
        if ((this.bitField0 & 0x8) == 0x8) {
            size5 = size4 + CodedOutputStream.computeUInt32Size(4, this.flags);
        }
        // Entries are sized between flags and summary, matching where writeTo emits them. Each
        // entry adds 1 tag byte, its length prefix and its own size.
        while (n < this.entries.size()) {
            size5 += CodedOutputStream.computeMessageSize(5, this.entries.get(n));
            ++n;
        }
        int size6 = size5;
        if ((this.bitField0 & 0x10) == 0x10) {
            size6 = size5 + CodedOutputStream.computeBytesSize(6, this.getSummaryBytes());
        }
        int size7 = size6;
        if ((this.bitField0 & 0x20) == 0x20) {
            size7 = size6 + CodedOutputStream.computeUInt32Size(7, this.level);
        }
        int size8 = size7;
        if ((this.bitField0 & 0x40) == 0x40) {
            size8 = size7 + CodedOutputStream.computeBytesSize(8, this.getNoteBytes());
        }
        return this.memoizedSerializedSize = size8;
    }

    /**
     * Checks run in field order and stop at the first failure, caching 0. A single uninitialized
     * entry, for example one missing hash, fails the whole message.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasKey()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasFlags()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            if (!this.entries.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new EventBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return new EventBuilder().mergeFromMessage(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache and converts any String fields before writing begins.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.key);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.getNameBytes());
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            codedOutputStream.writeUInt32(4, this.flags);
        }
        // Entries are written after flags and before summary, each with tag 5 and a length prefix.
        for (int i = 0; i < this.entries.size(); ++i) {
            codedOutputStream.writeMessage(5, this.entries.get(i));
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            codedOutputStream.writeBytes(6, this.getSummaryBytes());
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            codedOutputStream.writeUInt32(7, this.level);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            codedOutputStream.writeBytes(8, this.getNoteBytes());
        }
    }

    static {
        // The default instance has zero numbers, an empty key, empty Strings and no entries, with
        // no presence bits set.
        final ScanResult2 instance = new ScanResult2();
        instance.initFields();
        defaultInstance = instance;
    }

    int bitField0;
    int version;
    ByteString key;
    Object name;
    int flags;
    Object summary;
    List<ScanEntry> entries;
    int level;
    Object note;
}

/*
 * Holds a protocol buffer message of four fields: unsigned ints start (1), end (2) and column (4),
 * and raw bytes text (3). The parsing constructor fills them from a CodedInputStream and records
 * each field it reads in bitField0, using 0x1, 0x2, 0x4 and 0x8 in field order. getSerializedSize
 * and writeTo include only fields whose bit is set, and always in field-number order.
 * isInitialized returns true only when all four are present. That result, like the serialized
 * size, is computed once and then cached.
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

public final class Detail extends GeneratedMessageLite implements ReportEntryOrBuilder {
    public static Parser<Detail> parser = new ReportEntryParser();

    private static final Detail defaultInstance;

    private int memoizedSerializedSize;

    private byte memoizedIsInitialized;

    private Detail() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Detail(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean b = false;
        try {
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Unknown fields go to a stream that is discarded right away, so they are
                        // not kept in this message.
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

                    // Tag 8 is field 1, varint. If the same field appears again, the later value
                    // overwrites the earlier one; the same holds for every case here.
                    case 8: {
                        this.bitField0 |= 0x1;
                        this.start = input.readUInt32();
                        continue;
                    }

                    // Tag 16 is (2 << 3) | 0: field 2, varint.
                    case 16: {
                        this.bitField0 |= 0x2;
                        this.end = input.readUInt32();
                        continue;
                    }

                    // Tag 26 is (3 << 3) | 2: field 3, length-delimited, kept as raw bytes with no
                    // text decoding.
                    case 26: {
                        this.bitField0 |= 0x4;
                        this.text = input.readBytes();
                        continue;
                    }

                    // Tag 32 is (4 << 3) | 0: field 4, varint.
                    case 32: {
                        this.bitField0 |= 0x8;
                        this.column = input.readUInt32();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly parsed message to the exception before rethrowing it.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored.
     */
    Detail(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    private Detail(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Package-visible route to the private builder constructor; the byte argument is ignored.
     */
    Detail(final GeneratedMessageLite.Builder builder, final byte unused) {
        this(builder);
    }

    public static Detail getDefaultInstance() {
        return Detail.defaultInstance;
    }

    /**
     * These defaults only apply while the presence bits are clear; they are not written out unless
     * a bit is set.
     */
    private void initFields() {
        this.start = 0;
        this.end = 0;
        this.text = ByteString.EMPTY;
        this.column = 0;
    }

    public static ReportEntryBuilder newBuilder() {
        return new ReportEntryBuilder();
    }

    public final boolean hasStart() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final boolean hasEnd() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final boolean hasText() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    public final boolean hasColumn() {
        return (this.bitField0 & 0x8) == 0x8;
    }

    public final MessageLite getDefaultInstanceForType() {
        return Detail.defaultInstance;
    }

    public final Parser<Detail> getParserForType() {
        return Detail.parser;
    }

    /**
     * Example with all bits set: start = 1, end = 10, a 5-byte text and column = 0 give 2 + 2 + (1
     * + 1 + 5) + 2 = 13. column is counted even though it is 0, because its bit is set.
     */
    public final int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 = (0 + CodedOutputStream.computeUInt32Size(1, this.start));
        }
        int size3 = size2;
        if ((this.bitField0 & 0x2) == 0x2) {
            size3 = size2 + CodedOutputStream.computeUInt32Size(2, this.end);
        }
        int size4 = size3;
        if ((this.bitField0 & 0x4) == 0x4) {
            size4 = size3 + CodedOutputStream.computeBytesSize(3, this.text);
        }
        int size5 = size4;
        if ((this.bitField0 & 0x8) == 0x8) {
            size5 = size4 + CodedOutputStream.computeUInt32Size(4, this.column);
        }
        return this.memoizedSerializedSize = size5;
    }

    /**
     * Fields are checked in order, and the first missing one caches 0. The result is therefore
     * false unless every field from start to column was read or set.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasStart()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasEnd()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasText()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasColumn()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new ReportEntryBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return new ReportEntryBuilder().mergeFrom(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache first; writing then follows the same bit tests as
        // getSerializedSize, so the byte count matches.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeUInt32(1, this.start);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeUInt32(2, this.end);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.text);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            codedOutputStream.writeUInt32(4, this.column);
        }
    }

    static {
        // The default instance has every field at its empty or zero value and no presence bits, so
        // it fails isInitialized.
        final Detail instance = new Detail();
        instance.initFields();
        defaultInstance = instance;
    }

    int bitField0;
    public int start;
    public int end;
    public ByteString text;
    public int column;
}

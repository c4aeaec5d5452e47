/*
 * Holds a protobuf-lite message with nine optional-looking fields: uint32 level and count (fields
 * 1 and 2), string title (3), float weight and ratio (4 and 5), and strings subtitle, summary,
 * note and extra (6 to 9). The parse loop dispatches on tag in a switch and sets one presence bit
 * per field. Strings are kept as String or raw ByteString and converted lazily by paired getters.
 * isInitialized requires only level. Item holds one of these as its info (field 2) and merges
 * repeats through builderFrom.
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

public final class LeakInfo extends GeneratedMessageLite implements MeasurementOrBuilder {
    /**
     * Shared parser; Item passes it to readMessage for its field 2.
     */
    public static Parser<LeakInfo> PARSER = new MeasurementParser();
    private static final LeakInfo DEFAULT_INSTANCE = new LeakInfo();
    /**
     * Field 2, presence bit 2.
     */
    public int count;
    /**
     * Field 1, presence bit 1; the only field isInitialized requires.
     */
    public int level;
    /**
     * Field 5 as a 4-byte float; weight (field 4) is stored the same way.
     */
    public float ratio;
    public float weight;
    /**
     * Presence bits in field order: 1 level, 2 count, 4 title, 8 weight, 16 ratio, 32 subtitle, 64
     * summary, 128 note, 256 extra.
     */
    int bitField0_;
    /**
     * The five text fields each hold a String or a ByteString; the getters and Bytes helpers
     * switch the stored form.
     */
    Object extra;
    Object note;
    Object subtitle;
    Object summary;
    Object title;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private LeakInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private LeakInfo(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    LeakInfo(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private LeakInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tags are field number shifted left 3 bits OR'd with the wire type. 8 and
                        // 16 are varints, 26 is field 3 length-delimited, 37 (4<<3|5) and 45
                        // (5<<3|5) are 32-bit floats, and 50, 58, 66 and 74 are fields 6 to 9
                        // length-delimited.
                        switch (readTag) {
                            case 8:
                                this.bitField0_ |= 1;
                                this.level = codedInputStream.readUInt32();
                                continue;
                            case 16:
                                this.bitField0_ |= 2;
                                this.count = codedInputStream.readUInt32();
                                continue;
                            case 26:
                                this.bitField0_ |= 4;
                                this.title = codedInputStream.readBytes();
                                continue;
                            case 37:
                                this.bitField0_ |= 8;
                                // readFloat consumes exactly 4 bytes, little-endian.
                                this.weight = codedInputStream.readFloat();
                                continue;
                            case 45:
                                this.bitField0_ |= 16;
                                this.ratio = codedInputStream.readFloat();
                                continue;
                            case 50:
                                this.bitField0_ |= 32;
                                this.subtitle = codedInputStream.readBytes();
                                continue;
                            case 58:
                                this.bitField0_ |= 64;
                                this.summary = codedInputStream.readBytes();
                                continue;
                            case 66:
                                this.bitField0_ |= 128;
                                this.note = codedInputStream.readBytes();
                                continue;
                            case 74:
                                this.bitField0_ |= 256;
                                this.extra = codedInputStream.readBytes();
                                continue;
                            default:
                                // A false return breaks out of the switch to reach z = true and
                                // end parsing; true skips the field and keeps looping.
                                if (!parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                    break;
                                }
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
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    LeakInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static MeasurementBuilder newBuilder() {
        return new MeasurementBuilder();
    }

    /**
     * Text fields start as empty Strings, so getters return "" before any bytes arrive.
     */
    private void initFields() {
        this.level = 0;
        this.count = 0;
        this.title = "";
        this.weight = 0.0f;
        this.ratio = 0.0f;
        this.subtitle = "";
        this.summary = "";
        this.note = "";
        this.extra = "";
    }

    /**
     * Item uses this to merge a repeated field 2 into the info it already holds.
     */
    public static MeasurementBuilder builderFrom(LeakInfo detail) {
        return newBuilder().mergeFrom(detail);
    }

    public static LeakInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only if the bytes are valid; invalid
     * bytes stay raw for exact re-serialization.
     */
    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.title = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Same lazy decode and conditional caching as getTitle, on the subtitle field.
     */
    public final String getSubtitle() {
        Object obj = this.subtitle;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.subtitle = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Same pattern as getTitle, for summary.
     */
    public final String getSummary() {
        Object obj = this.summary;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.summary = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Same pattern as getTitle, for note.
     */
    public final String getNote() {
        Object obj = this.note;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.note = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Same pattern as getTitle, for extra.
     */
    public final String getExtra() {
        Object obj = this.extra;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.extra = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Set only by parsing or a builder; assigning the public field leaves the bit clear.
     */
    public final boolean hasLevel() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasTitle() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasWeight() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasRatio() {
        return (this.bitField0_ & 16) == 16;
    }

    public final boolean hasSubtitle() {
        return (this.bitField0_ & 32) == 32;
    }

    public final boolean hasSummary() {
        return (this.bitField0_ & 64) == 64;
    }

    public final boolean hasNote() {
        return (this.bitField0_ & 128) == 128;
    }

    public final boolean hasExtra() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<LeakInfo> getParserForType() {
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
            // Example: level 5 is a 1-byte varint plus 1 tag byte, 2 bytes.
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.level);
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeUInt32Size(2, this.count);
        }
        if ((this.bitField0_ & 4) == 4) {
            // Uses the UTF-8 bytes form; a 10-byte title costs 1 tag byte, 1 length byte and 10
            // data bytes, 12 in all.
            i2 += CodedOutputStream.computeBytesSize(3, getTitleBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            // Floats are fixed width: 1 tag byte plus 4 data bytes, 5 bytes for any value.
            i2 += CodedOutputStream.computeFloatSize(4, this.weight);
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeFloatSize(5, this.ratio);
        }
        if ((this.bitField0_ & 32) == 32) {
            i2 += CodedOutputStream.computeBytesSize(6, getSubtitleBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            i2 += CodedOutputStream.computeBytesSize(7, getSummaryBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            i2 += CodedOutputStream.computeBytesSize(8, getNoteBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            i2 += CodedOutputStream.computeBytesSize(9, getExtraBytes());
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Only level is checked; the other eight fields may be absent. The answer is cached.
            if (!hasLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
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
        // Builder seeded with a copy of this message's fields.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes the size cache, which also converts the text fields to ByteString before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.level);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.count);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getTitleBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeFloat(4, this.weight);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeFloat(5, this.ratio);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeBytes(6, getSubtitleBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeBytes(7, getSummaryBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            codedOutputStream.writeBytes(8, getNoteBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            codedOutputStream.writeBytes(9, getExtraBytes());
        }
    }

    /**
     * Encodes a String once and keeps the ByteString, so size and write see the same bytes.
     */
    private ByteString getTitleBytes() {
        Object obj = this.title;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.title = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same encode-and-store step as getTitleBytes, for subtitle.
     */
    private ByteString getSubtitleBytes() {
        Object obj = this.subtitle;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.subtitle = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same as getTitleBytes, for summary.
     */
    private ByteString getSummaryBytes() {
        Object obj = this.summary;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.summary = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same as getTitleBytes, for note.
     */
    private ByteString getNoteBytes() {
        Object obj = this.note;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.note = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same as getTitleBytes, for extra.
     */
    private ByteString getExtraBytes() {
        Object obj = this.extra;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.extra = copyFromUtf8;
        return copyFromUtf8;
    }
}

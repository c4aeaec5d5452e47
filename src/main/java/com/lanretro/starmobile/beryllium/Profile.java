/*
 * Parses, sizes and writes a protobuf-lite message, dispatching on tag in a switch whose case 0,
 * the end of input, leaves the loop. Presence bits follow field order from 1 (version) to 512
 * (locale). The nested Clock, ClassifierConfig and Elapsed fields are merged when they repeat, and
 * model and locale are stored as String or raw ByteString. isInitialized requires offset and
 * sequence, and checks the three nested messages only when present. Packet holds one as meta
 * (field 2).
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

/**
 * Message with version, sint32 offset, sequence, Clock, ClassifierConfig, Elapsed, sint32 delta, bool
 * enabled, model and locale (fields 1 to 10).
 */
public final class Profile extends GeneratedMessageLite implements EnvelopeOrBuilder {
    /**
     * Shared parser; Packet passes it to readMessage for its field 2.
     */
    public static Parser<Profile> PARSER = new EnvelopeParser();
    private static final Profile DEFAULT_INSTANCE = new Profile();
    /**
     * Clock, digest and elapsed start as their types' default instances, never null.
     */
    public Clock clock;
    public ClassifierConfig digest;
    public Elapsed elapsed;
    /**
     * Locale and model each hold a String or a ByteString; getLocaleBytes and getModelBytes switch
     * to the bytes form.
     */
    public Object locale;
    public Object model;
    /**
     * Field 2, zigzag-encoded sint32, so small negative values stay short on the wire.
     */
    public int offset;
    /**
     * Presence bits in field order: 1 version, 2 offset, 4 sequence, 8 clock, 16 digest, 32
     * elapsed, 64 delta, 128 enabled, 256 model, 512 locale.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    int version;
    int sequence;
    boolean enabled;
    /**
     * Field 7, zigzag-encoded sint32 like offset.
     */
    int delta;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Profile() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Profile(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Profile(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Profile(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        RangeBuilder rangeBuilder;
        TimestampBuilder timestampBuilder;
        ClockBuilder clockBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // 8, 16, 24, 56 and 64 are varints; 34, 42, 50, 74 and 82 are length-delimited
                    // fields 4, 5, 6, 9 and 10.
                    switch (readTag) {
                        case 0:
                            // Leaves the switch and reaches z = true, ending the loop at end of
                            // input.
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.version = codedInputStream.readUInt32();
                            continue;
                        case 16:
                            this.bitField0_ |= 2;
                            // Zigzag decode: wire value 5 becomes -3, and 4 becomes 2.
                            this.offset = codedInputStream.readSInt32();
                            continue;
                        case 24:
                            this.bitField0_ |= 4;
                            this.sequence = codedInputStream.readUInt32();
                            continue;
                        case 34:
                            // Bits are saved before the nested read and written back with bit 8
                            // added, so a failed read leaves hasClock unchanged.
                            int i = this.bitField0_;
                            if ((i & 8) == 8) {
                                // A second clock is merged into the first through a ClockBuilder
                                // instead of replacing it.
                                clockBuilder = Clock.builderFrom(this.clock);
                            } else {
                                clockBuilder = null;
                            }
                            this.clock = (Clock) codedInputStream.readMessage(Clock.PARSER, extensionRegistryLite);
                            if (clockBuilder != null) {
                                clockBuilder.mergeClock(this.clock);
                                this.clock = clockBuilder.buildClock();
                            }
                            this.bitField0_ = i | 8;
                            continue;
                        case 42:
                            int i2 = this.bitField0_;
                            if ((i2 & 16) == 16) {
                                // A repeated digest is merged into the earlier one through
                                // copyBuilder and mergeRange.
                                rangeBuilder = this.digest.copyBuilder();
                            } else {
                                rangeBuilder = null;
                            }
                            this.digest = (ClassifierConfig) codedInputStream.readMessage(ClassifierConfig.PARSER, extensionRegistryLite);
                            if (rangeBuilder != null) {
                                rangeBuilder.mergeRange(this.digest);
                                this.digest = rangeBuilder.buildRange();
                            }
                            this.bitField0_ = i2 | 16;
                            continue;
                        case 50:
                            int i3 = this.bitField0_;
                            if ((i3 & 32) == 32) {
                                // A repeated elapsed is merged into the earlier one through
                                // copyBuilder and mergeTimestamp.
                                timestampBuilder = this.elapsed.copyBuilder();
                            } else {
                                timestampBuilder = null;
                            }
                            this.elapsed = (Elapsed) codedInputStream.readMessage(Elapsed.PARSER, extensionRegistryLite);
                            if (timestampBuilder != null) {
                                timestampBuilder.mergeTimestamp(this.elapsed);
                                this.elapsed = timestampBuilder.buildTimestamp();
                            }
                            this.bitField0_ = i3 | 32;
                            continue;
                        case 56:
                            this.bitField0_ |= 64;
                            this.delta = codedInputStream.readSInt32();
                            continue;
                        case 64:
                            this.bitField0_ |= 128;
                            // Any nonzero varint reads as true.
                            this.enabled = codedInputStream.readBool();
                            continue;
                        case 74:
                            this.bitField0_ |= 256;
                            // Keeps raw bytes; no UTF-8 check is made here.
                            this.model = codedInputStream.readBytes();
                            continue;
                        case 82:
                            this.bitField0_ |= 512;
                            this.locale = codedInputStream.readBytes();
                            continue;
                        default:
                            // A false return breaks to z = true and ends parsing; otherwise the
                            // unknown field is skipped and not kept.
                            if (!parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                break;
                            } else {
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
    Profile(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static EnvelopeBuilder newBuilder() {
        return new EnvelopeBuilder();
    }

    /**
     * Scalars start at zero or false, strings at "", and nested messages at shared defaults, with
     * all presence bits clear.
     */
    private void initFields() {
        this.version = 0;
        this.offset = 0;
        this.sequence = 0;
        this.clock = Clock.getDefaultInstance();
        this.digest = ClassifierConfig.getDefaultInstance();
        this.elapsed = Elapsed.getDefaultInstance();
        this.delta = 0;
        this.enabled = false;
        this.model = "";
        this.locale = "";
    }

    /**
     * Packet uses this to merge a repeated field 2 into its meta.
     */
    public static EnvelopeBuilder builderFrom(Profile profile) {
        return newBuilder().mergeFrom(profile);
    }

    public static Profile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Set only by parsing or a builder; assigning offset directly leaves bit 2 clear.
     */
    public final boolean hasOffset() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasSequence() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasClock() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasDigest() {
        return (this.bitField0_ & 16) == 16;
    }

    public final boolean hasElapsed() {
        return (this.bitField0_ & 32) == 32;
    }

    public final boolean hasModel() {
        return (this.bitField0_ & 256) == 256;
    }

    public final boolean hasLocale() {
        return (this.bitField0_ & 512) == 512;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Profile> getParserForType() {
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
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Zigzag keeps negatives small: offset -3 maps to 5, so the field costs 2 bytes, where
            // plain int32 would cost 11.
            i2 += CodedOutputStream.computeSInt32Size(2, this.offset);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeUInt32Size(3, this.sequence);
        }
        if ((this.bitField0_ & 8) == 8) {
            // Nested messages cost a tag, a length prefix and their cached size. Example: a Clock
            // with both fields set and jitter 1 has a 7-byte body, so 9 bytes here.
            i2 += CodedOutputStream.computeMessageSize(4, this.clock);
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeMessageSize(5, this.digest);
        }
        if ((this.bitField0_ & 32) == 32) {
            i2 += CodedOutputStream.computeMessageSize(6, this.elapsed);
        }
        if ((this.bitField0_ & 64) == 64) {
            i2 += CodedOutputStream.computeSInt32Size(7, this.delta);
        }
        if ((this.bitField0_ & 128) == 128) {
            // A bool always costs 1 tag byte plus 1 value byte.
            i2 += CodedOutputStream.computeBoolSize(8, this.enabled);
        }
        if ((this.bitField0_ & 256) == 256) {
            // Uses the bytes form of model, converting a String once.
            i2 += CodedOutputStream.computeBytesSize(9, getModelBytes());
        }
        if ((this.bitField0_ & 512) == 512) {
            i2 += CodedOutputStream.computeBytesSize(10, getLocaleBytes());
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Offset and sequence are required, and clock, digest and elapsed are checked only if
            // present. Version, delta, enabled, model and locale are never checked. The result is
            // cached.
            if (!hasOffset()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSequence()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasClock() && !this.clock.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasDigest() && !this.digest.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasElapsed() || this.elapsed.isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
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
        // Builder seeded with a copy of this message's fields.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches every nested size before writing length-prefixed fields.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeSInt32(2, this.offset);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeUInt32(3, this.sequence);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeMessage(4, this.clock);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeMessage(5, this.digest);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeMessage(6, this.elapsed);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeSInt32(7, this.delta);
        }
        if ((this.bitField0_ & 128) == 128) {
            codedOutputStream.writeBool(8, this.enabled);
        }
        if ((this.bitField0_ & 256) == 256) {
            codedOutputStream.writeBytes(9, getModelBytes());
        }
        if ((this.bitField0_ & 512) == 512) {
            codedOutputStream.writeBytes(10, getLocaleBytes());
        }
    }

    /**
     * Encodes a String model to UTF-8 once and stores the ByteString back for later size and write
     * calls.
     */
    private ByteString getModelBytes() {
        Object obj = this.model;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.model = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same encode-and-store step as getModelBytes, for locale.
     */
    private ByteString getLocaleBytes() {
        Object obj = this.locale;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.locale = copyFromUtf8;
        return copyFromUtf8;
    }
}

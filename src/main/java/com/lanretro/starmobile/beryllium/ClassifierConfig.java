/*
 * Holds a protobuf-lite message with a fixed32 checksum (field 1), a uint32 major (field 2) and a
 * uint32 minor (field 3). Parsing sets presence bits 1, 2 and 4 as each field arrives.
 * getSerializedSize and writeTo include only the fields whose bit is set, in field-number order.
 * isInitialized requires checksum and major, while minor is optional. Builders are RangeBuilder
 * instances filled through mergeRange, and Profile stores one of these as its digest (field 5).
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

public final class ClassifierConfig extends GeneratedMessageLite implements RangeOrBuilder {
    /**
     * Shared parser; Profile passes it to readMessage for its field 5.
     */
    public static Parser<ClassifierConfig> PARSER = new RangeParser();
    private static final ClassifierConfig DEFAULT_INSTANCE = new ClassifierConfig();
    /**
     * Read as fixed32, so it always takes 4 bytes on the wire whatever its value.
     */
    public int checksum;
    /**
     * Presence bits: 1 checksum, 2 major, 4 minor. Assigning a public field directly leaves its
     * bit unchanged, so the value is neither written nor counted.
     */
    int bitField0_;
    public int major;
    public int minor;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private ClassifierConfig() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ClassifierConfig(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    ClassifierConfig(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private ClassifierConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 13 is field 1 with wire type 5 (32-bit fixed), 16 is field 2 as a
                        // varint, and 24 is field 3 as a varint.
                        if (readTag == 13) {
                            this.bitField0_ |= 1;
                            this.checksum = codedInputStream.readFixed32();
                            continue;
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.major = codedInputStream.readUInt32();
                            continue;
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.minor = codedInputStream.readUInt32();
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
                // Even on failure the extension state is frozen before rethrowing, matching the
                // normal path below.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    ClassifierConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static RangeBuilder newBuilder() {
        return new RangeBuilder();
    }

    /**
     * All three start at zero with their bits clear, so the has methods report false until a value
     * is read.
     */
    private void initFields() {
        this.checksum = 0;
        this.major = 0;
        this.minor = 0;
    }

    /**
     * Profile calls this to merge a second occurrence of its field 5 into the first.
     */
    public final RangeBuilder copyBuilder() {
        return newBuilder().mergeRange(this);
    }

    /**
     * Same as copyBuilder, but takes the message as an argument.
     */
    public static RangeBuilder builderFrom(ClassifierConfig digest) {
        return newBuilder().mergeRange(digest);
    }

    public static ClassifierConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * True only after parsing or a builder has set bit 1.
     */
    public final boolean hasChecksum() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasMajor() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasMinor() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<ClassifierConfig> getParserForType() {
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
            // Fixed32 always costs 1 tag byte plus 4 data bytes, so 5 bytes whatever the checksum
            // is.
            i2 = 0 + CodedOutputStream.computeFixed32Size(1, this.checksum);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Varint length grows with the value: major 1 costs 2 bytes, major 200 costs 3.
            i2 += CodedOutputStream.computeUInt32Size(2, this.major);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeUInt32Size(3, this.minor);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Checksum absent gives false. Checksum present without major also gives false. Minor
            // is never checked.
            if (hasChecksum()) {
                if (!hasMajor()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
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
        return copyBuilder();
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes the size cache, including the UTF-8 and nested size work, before anything is
        // written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeFixed32(1, this.checksum);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.major);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeUInt32(3, this.minor);
        }
    }
}

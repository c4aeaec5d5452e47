/*
 * Holds a protobuf-lite message with a single required uint64 elapsed value (field 1). There is no
 * initFields: both the static block and the stream constructor set elapsed to zero directly before
 * any reading. Parsing sets presence bit 1, size and write use it, and isInitialized requires it.
 * Builders are TimestampBuilder instances filled through mergeTimestamp, and Profile holds one as
 * its elapsed (field 6).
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

public final class Elapsed extends GeneratedMessageLite implements TimestampOrBuilder {
    /**
     * Shared parser; Profile passes it to readMessage for its field 6.
     */
    public static Parser<Elapsed> PARSER = new TimestampParser();
    private static final Elapsed DEFAULT_INSTANCE = new Elapsed();
    int bitField0_;
    /**
     * A uint64 kept in a signed long, so wire values above Long.MAX_VALUE read back as negative
     * numbers.
     */
    public long elapsed;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        // The default instance has value 0 with bit 1 clear, so hasElapsed is false for it.
        DEFAULT_INSTANCE.elapsed = 0;
    }

    private Elapsed() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Elapsed(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Elapsed(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Elapsed(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Resets the value before reading, in the place initFields takes in the other message
        // types.
        this.elapsed = 0;
        boolean z = false;
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 8 is field 1 as a varint; any other tag goes to the unknown-field
                        // skipper.
                        if (readTag != 8) {
                            if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            // A later occurrence of field 1 overwrites an earlier one.
                            this.elapsed = codedInputStream.readUInt64();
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
    Elapsed(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static TimestampBuilder newBuilder() {
        return new TimestampBuilder();
    }

    /**
     * Profile calls this to merge a second occurrence of its field 6.
     */
    public final TimestampBuilder copyBuilder() {
        return newBuilder().mergeTimestamp(this);
    }

    public static TimestampBuilder builderFrom(Elapsed elapsed2) {
        return newBuilder().mergeTimestamp(elapsed2);
    }

    public static Elapsed getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasElapsed() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Elapsed> getParserForType() {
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
            // Example: 1,000,000 needs a 3-byte varint, plus 1 tag byte, 4 bytes; inside Profile's
            // field 6 that becomes 6 bytes.
            i2 = 0 + CodedOutputStream.computeUInt64Size(1, this.elapsed);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Without the value present the message is not initialized; the result is cached
            // either way.
            if (!hasElapsed()) {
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
        return copyBuilder();
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.elapsed);
        }
    }
}

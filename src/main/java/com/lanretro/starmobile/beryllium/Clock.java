/*
 * Holds a protobuf-lite message with a fixed32 micros (field 1) and a uint32 jitter (field 2), and
 * both are required. The stream constructor fills them and sets presence bits 1 and 2. Size and
 * write code emit only the fields whose bit is set. isInitialized demands both. Builders are
 * ClockBuilder instances filled through mergeClock, and Profile holds one as its clock (field 4).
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

public final class Clock extends GeneratedMessageLite implements ClockOrBuilder {
    /**
     * Shared parser; Profile passes it to readMessage for its field 4.
     */
    public static Parser<Clock> PARSER = new HeaderParser();
    private static final Clock DEFAULT_INSTANCE = new Clock();
    public int jitter;
    public int micros;
    /**
     * Presence bits: 1 micros, 2 jitter.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Clock() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Clock(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Clock(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Clock(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 13 is field 1 with wire type 5 (fixed 32-bit), and 16 is field 2 as a
                        // varint.
                        if (readTag == 13) {
                            this.bitField0_ |= 1;
                            // readFixed32 returns the raw 32 bits as a Java int, so wire values at
                            // or above 2^31 show up negative.
                            this.micros = codedInputStream.readFixed32();
                            continue;
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.jitter = codedInputStream.readUInt32();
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
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Clock(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static ClockBuilder newBuilder() {
        return new ClockBuilder();
    }

    /**
     * Zeroes both values; their bits stay clear, so hasMicros and hasJitter report false.
     */
    private void initFields() {
        this.micros = 0;
        this.jitter = 0;
    }

    /**
     * Profile uses this to merge a repeated field 4 into the clock it already holds.
     */
    public static ClockBuilder builderFrom(Clock clock) {
        return newBuilder().mergeClock(clock);
    }

    public static Clock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasMicros() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasJitter() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Clock> getParserForType() {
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
            // Fixed32 is always 1 tag byte plus 4 data bytes, 5 bytes. Example: with jitter 1 as
            // well the body is 7 bytes, so Profile's field 4 costs 9 bytes.
            i2 = 0 + CodedOutputStream.computeFixed32Size(1, this.micros);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Jitter below 128 takes a 1-byte varint, so the field costs 2 bytes.
            i2 += CodedOutputStream.computeUInt32Size(2, this.jitter);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Missing micros fails first; then missing jitter fails; both set gives true and the
            // answer is cached.
            if (!hasMicros()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasJitter()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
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
        // Same result as builderFrom(this).
        return newBuilder().mergeClock(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Caches the size before writing, as the other message types here do.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeFixed32(1, this.micros);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, this.jitter);
        }
    }
}

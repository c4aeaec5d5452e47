/*
 * Holds a protobuf-lite message with one required int32 value (field 1). With no initFields, the
 * static block and the stream constructor zero value directly. Parsing sets presence bit 1, size
 * and write check it, and isInitialized requires it. Builders are VersionBuilder instances filled
 * through mergeVersion, and Policy parses a list of these as its rules (field 6).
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

public final class Threshold extends GeneratedMessageLite implements VersionOrBuilder {
    /**
     * Shared parser; Policy passes it to readMessage for each field 6 rule.
     */
    public static Parser<Threshold> PARSER = new VersionParser();
    private static final Threshold DEFAULT_INSTANCE = new Threshold();
    /**
     * Bit 1 marks value as present.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    public int value;

    static {
        // The default instance has value 0 with bit 1 clear, so hasValue is false for it.
        DEFAULT_INSTANCE.value = 0;
    }

    private Threshold() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Threshold(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Threshold(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Threshold(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Resets value before reading, in place of an initFields call.
        this.value = 0;
        boolean z = false;
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 8 is field 1 as a varint; other tags are skipped and not kept, and a
                        // false skip result ends the loop.
                        if (readTag != 8) {
                            if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            // A later occurrence of field 1 overwrites the earlier value.
                            this.value = codedInputStream.readInt32();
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
    Threshold(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static VersionBuilder newBuilder() {
        return new VersionBuilder();
    }

    public static Threshold getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Threshold> getParserForType() {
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
            // Example: value 42 costs 2 bytes, while value -42 costs 1 tag byte plus a 10-byte
            // varint, 11 bytes.
            i2 = 0 + CodedOutputStream.computeInt32Size(1, this.value);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Without value the message is not initialized; the answer is cached in
            // memoizedIsInitialized.
            if (!hasValue()) {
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
        // Builder seeded with a copy of this message through mergeVersion.
        return newBuilder().mergeVersion(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes the size cache before writing, as the other message types here do.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.value);
        }
    }
}

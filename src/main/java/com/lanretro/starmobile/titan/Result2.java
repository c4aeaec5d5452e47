/*
 * Holds a protobuf-lite record of four required fields: offset, length and checksum as uint32
 * varints and data as length-delimited bytes. The stream constructor reads them and marks each in
 * presenceBits, getSerializedSize sums and caches their encoded size, and writeTo emits them in
 * field order. isInitialized reports true only once all four bits are set. The fields are public,
 * so callers read them directly; Response carries a list of these as its field 3.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Result2 extends GeneratedMessageLite implements SignatureOrBuilder {
    /**
     * Response reads each field-3 entry through this parser.
     */
    public static Parser<Result2> PARSER = new ItemParser();
    private static final Result2 DEFAULT_INSTANCE = new Result2();
    public int checksum;
    public int offset;
    public ByteString data;
    public int length;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bits: 1 offset, 2 length, 4 data, 8 checksum.
     */
    int presenceBits;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Result2() {}

    private Result2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) {
        try {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int n = paramCodedInputStream.readTag();
                    // Tags 8, 16 and 32 are fields 1, 2 and 4 as varints, 26 is field 3
                    // length-delimited, and 0 ends input.
                    switch (n) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown fields are dropped; false means an end-group tag.
                            if (!parseUnknownField(paramCodedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), paramExtensionRegistryLite, n)) {
                                done = true;
                            }
                            break;
                        case 8:
                            this.presenceBits |= 1;
                            // readUInt32 keeps all 32 bits, so an offset above Integer.MAX_VALUE
                            // comes back as a negative int; a repeated field overwrites the
                            // earlier value.
                            this.offset = paramCodedInputStream.readUInt32();
                            break;
                        case 16:
                            this.presenceBits |= 2;
                            this.length = paramCodedInputStream.readUInt32();
                            break;
                        case 26:
                            this.presenceBits |= 4;
                            this.data = paramCodedInputStream.readBytes();
                            break;
                        case 32:
                            this.presenceBits |= 8;
                            this.checksum = paramCodedInputStream.readUInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ipbe) {
                throw ipbe.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                throw new InvalidProtocolBufferException(ioe.getMessage()).setUnfinishedMessage(this);
            } finally {
                // No repeated fields here, so only the extension set needs freezing.
                makeExtensionsImmutable();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    Result2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte b) {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private Result2(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    Result2(GeneratedMessageLite.Builder paramBuilder, byte b) {
        this(paramBuilder);
    }

    public static Result2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * presenceBits stays 0, so the default instance fails isInitialized.
     */
    private void initFields() {
        this.offset = 0;
        this.length = 0;
        this.data = ByteString.EMPTY;
        this.checksum = 0;
    }

    public static com.lanretro.starmobile.titan.SignatureBuilder newBuilder() {
        return com.lanretro.starmobile.titan.SignatureBuilder.create();
    }

    public final boolean hasOffset() {
        return (this.presenceBits & 1) == 1;
    }

    public final boolean hasLength() {
        return (this.presenceBits & 2) == 2;
    }

    public final boolean hasData() {
        return (this.presenceBits & 4) == 4;
    }

    public final boolean hasChecksum() {
        return (this.presenceBits & 8) == 8;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Result2> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present varint field adds 1 tag byte plus its varint, and data adds a tag, a length
        // varint and its bytes; offset 10, length 200, 4 bytes of data and checksum 0 give 2 + 3 +
        // 6 + 2 = 13.
        size = this.presenceBits & 0x1;
        int i = 0;
        if (size == 1) {
            i = 0 + CodedOutputStream.computeUInt32Size(1, this.offset);
        }
        size = i;
        if ((this.presenceBits & 2) == 2) {
            size = i + CodedOutputStream.computeUInt32Size(2, this.length);
        }
        i = size;
        if ((this.presenceBits & 4) == 4) {
            i = size + CodedOutputStream.computeBytesSize(3, this.data);
        }
        size = i;
        if ((this.presenceBits & 8) == 8) {
            size = i + CodedOutputStream.computeUInt32Size(4, this.checksum);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // All four fields are required, checked in field order, and the first missing one caches
        // false; presence counts, not value, so an offset of 0 read from the wire passes.
        if (!hasOffset()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasLength()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasData()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasChecksum()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Copies into a new builder via mergeMessage.
        return newBuilder().mergeMessage(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache; the result is unused.
        getSerializedSize();
        if ((this.presenceBits & 0x1) == 1) {
            output.writeUInt32(1, this.offset);
        }
        if ((this.presenceBits & 0x2) == 2) {
            output.writeUInt32(2, this.length);
        }
        if ((this.presenceBits & 0x4) == 4) {
            output.writeBytes(3, this.data);
        }
        if ((this.presenceBits & 0x8) == 8) {
            output.writeUInt32(4, this.checksum);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds Result2 messages with four fields (three ints and one ByteString), each tracked by one
 * bit of bitField. mergeMessage copies every field the source reports as present, whether the
 * source is an existing Result2 or one that mergeFromStream parsed with Result2.PARSER.
 * buildMessage writes all four values, plus the presence bits, into a new Result2. Unlike the
 * Credentials builder, isInitialized here reports false until all four fields have been set.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;


import java.io.IOException;

public final class SignatureBuilder extends GeneratedMessageLite.Builder<Result2, SignatureBuilder>
        implements SignatureOrBuilder {
    // Bit 0..3 mark which of the four fields below have been set.
    private int bitField;
    private int version;
    private int flags;
    private ByteString payload = ByteString.EMPTY;
    private int count;

    SignatureBuilder() {}

    static SignatureBuilder create() {
        return new SignatureBuilder();
    }

    // Whatever was parsed is merged, even when parsing stops with an error.
    private SignatureBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Stays null if parsing throws without an unfinished message; in that case nothing is
        // merged before the exception propagates.
        Result2 parsedMessage = null;
        try {
            parsedMessage = (Result2) Result2.PARSER.parsePartialFrom(stream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Result2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    /**
     * The masks -2, -3, -5 and -9 are ~1, ~2, ~4 and ~8, so each one clears the bit of the field
     * reset on the line before it.
     */
    private SignatureBuilder clearFields() {
        super.clear();
        this.version = 0;
        this.bitField &= -2;
        this.flags = 0;
        this.bitField &= -3;
        this.payload = ByteString.EMPTY;
        this.bitField &= -5;
        this.count = 0;
        this.bitField &= -9;
        return this;
    }

    private SignatureBuilder cloneBuilder() {
        // Uses buildMessage rather than build, so a builder with fields still missing can be
        // cloned without throwing.
        return new SignatureBuilder().mergeMessage(buildMessage());
    }

    public final SignatureBuilder mergeMessage(Result2 result2) {
        if (result2 == Result2.getDefaultInstance()) {
            return this;
        }
        // Fields map across in order: offset to version, length to flags, data to payload and
        // checksum to count, and only the ones the source has overwrite this builder.
        if (result2.hasOffset()) {
            int offset = result2.offset;
            this.bitField |= 1;
            this.version = offset;
        }
        if (result2.hasLength()) {
            int length = result2.length;
            this.bitField |= 2;
            this.flags = length;
        }
        if (result2.hasData()) {
            ByteString byteString = result2.data;
            // A present data field must hold a ByteString; a null throws before the bit for it is
            // set.
            if (byteString == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.payload = byteString;
        }
        if (result2.hasChecksum()) {
            int checksum = result2.checksum;
            this.bitField |= 8;
            this.count = checksum;
        }
        return this;
    }

    @Override
    public final Result2 getDefaultInstanceForType() {
        return Result2.getDefaultInstance();
    }

    @Override
    public final SignatureBuilder clear() {
        return clearFields();
    }

    @Override
    public final SignatureBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final SignatureBuilder mergeFrom(Result2 result2) {
        return mergeMessage(result2);
    }

    @Override
    public final Result2 build() {
        Result2 result2 = buildMessage();
        if (!result2.isInitialized()) {
            throw newUninitializedMessageException(result2);
        }
        return result2;
    }

    @Override
    public final Result2 buildPartial() {
        return buildMessage();
    }

    @Override
    public final boolean isInitialized() {
        // Needs bits 0 through 3 together, that is bitField & 15 == 15; with bitField 7 (count
        // never set) this returns false.
        return (this.bitField & 1) == 1 && (this.bitField & 2) == 2 && (this.bitField & 4) == 4 && (this.bitField & 8) == 8;
    }

    @Override
    public final SignatureBuilder clone() {
        return cloneBuilder();
    }

    private Result2 buildMessage() {
        Result2 result2 = new Result2(this, (byte) 0);
        int i = this.bitField;
        int i2 = 0;
        // All four values are copied regardless of their bits, and presenceBits alone says which
        // were set, so an unset count is written as 0 with bit 8 clear.
        if ((i & 1) == 1) {
            i2 = 1;
        }
        result2.offset = this.version;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        result2.length = this.flags;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        result2.data = this.payload;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        result2.checksum = this.count;
        result2.presenceBits = i2;
        return result2;
    }
}

/*
 * Holds a message of three optional unsigned 32-bit values (fields 1 to 3) and converts it to and
 * from protobuf wire format. The parsing constructor reads tags until end of input, storing each
 * known value and setting its bit in bitField0. The has* methods, getSerializedSize and writeTo
 * all test those same bits, so a value is written only if it was set, even when it is 0.
 * isInitialized and getSerializedSize each cache their result in a per-instance field on first
 * call. Every static parse method delegates to PARSER, and builders come from DetectionBuilder.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MobilePingDataProtobuf$AvPing$Detection extends GeneratedMessageLite implements DetectionOrBuilder {
    public static final int VIRUSID_FIELD_NUMBER = 1;
    public static final int FLAGS_FIELD_NUMBER = 2;
    public static final int SIGNATUREID_FIELD_NUMBER = 3;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload; AvPing also
     * uses it to read each nested field-7 entry.
     */
    public static Parser<MobilePingDataProtobuf$AvPing$Detection> PARSER = new DetectionParser();
    /**
     * Built by the private constructor, so bitField0 is 0 and every has* method reports false; the
     * static block at the end sets its field defaults.
     */
    private static final MobilePingDataProtobuf$AvPing$Detection DEFAULT_INSTANCE = new MobilePingDataProtobuf$AvPing$Detection();
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the encoded size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 for virusId, 2 for flags, 4 for signatureId.
     */
    int bitField0;
    int virusId;
    int flags;
    int signatureId;

    private MobilePingDataProtobuf$AvPing$Detection() {
    }

    MobilePingDataProtobuf$AvPing$Detection(CodedInputStream cin, ExtensionRegistryLite extRegistry) {
        try {
            this.initFields();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at end of input; any other tag is (field number << 3) |
                    // wire type.
                    int tag = cin.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = 1 << 3 | 0, a varint in field 1; 16 and 24 follow the same rule for
                        // fields 2 and 3.
                        case 8:
                            this.bitField0 |= 1;
                            // readUInt32 values above Integer.MAX_VALUE come back as negative
                            // ints.
                            this.virusId = cin.readUInt32();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.flags = cin.readUInt32();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            this.signatureId = cin.readUInt32();
                            break;
                        default:
                            // Tags not matched above go to parseUnknownField; a false result ends
                            // the loop.
                            if (!this.parseUnknownField(cin, com.google.protobuf.CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream()), extRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so a caller can see what was read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException, keeping
                // only the original message text.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs after both success and failure.
                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the
            // InvalidProtocolBufferException escape unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The byte argument only selects this overload and is ignored.
     */
    MobilePingDataProtobuf$AvPing$Detection(CodedInputStream cin, ExtensionRegistryLite extRegistry, byte b) {
        this(cin, extRegistry);
    }

    MobilePingDataProtobuf$AvPing$Detection(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Zero defaults that the getters return when a value is absent; presence is tracked only in
     * bitField0.
     */
    private void initFields() {
        this.virusId = 0;
        this.flags = 0;
        this.signatureId = 0;
    }

    public static MobilePingDataProtobuf$AvPing$Detection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DetectionBuilder newBuilder() {
        return DetectionBuilder.create();
    }

    public static DetectionBuilder newBuilder(MobilePingDataProtobuf$AvPing$Detection prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(ByteString cin)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(cin);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(ByteString cin,
                                                                    ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(cin, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(CodedInputStream input,
                                                                    ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(InputStream input,
                                                                    ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseDelimitedFrom(InputStream input,
                                                                             ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extRegistry);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(byte[] input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobilePingDataProtobuf$AvPing$Detection parseFrom(byte[] input,
                                                                    ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extRegistry);
    }

    @Override
    public final MobilePingDataProtobuf$AvPing$Detection getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<MobilePingDataProtobuf$AvPing$Detection> getParserForType() {
        return PARSER;
    }

    public final boolean hasVirusId() {
        // Presence comes from the bit, not the value, so an explicit virusId of 0 still counts as
        // set.
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasFlags() {
        return (this.bitField0 & 2) == 2;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final boolean hasSignatureId() {
        return (this.bitField0 & 4) == 4;
    }

    public final int getSignatureId() {
        return this.signatureId;
    }

    @Override
    public final boolean isInitialized() {
        // Only virusId and flags are required; signatureId is never checked, and the first answer
        // is cached for later calls.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasVirusId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            if (!this.hasFlags()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        // Example: with virusId 300 and flags 1 set, field 1 costs 1 tag byte plus 2 varint bytes
        // = 3 and field 2 costs 1 + 1 = 2, for a total of 5; an unset signatureId adds nothing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((bitField0 & 0x1) == 0x1) {
                size += CodedOutputStream.computeUInt32Size(1, virusId);
            }
            if ((bitField0 & 0x2) == 0x2) {
                size += CodedOutputStream.computeUInt32Size(2, flags);
            }
            if ((bitField0 & 0x4) == 0x4) {
                size += CodedOutputStream.computeUInt32Size(3, signatureId);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is unused; the call makes sure memoizedSerializedSize is filled before any
        // bytes are written.
        getSerializedSize();
        // Values are written in field-number order, each only when its presence bit is set.
        if ((bitField0 & 1) == 1) {
            output.writeUInt32(1, this.virusId);
        }
        if ((bitField0 & 2) == 2) {
            output.writeUInt32(2, this.flags);
        }
        if ((bitField0 & 4) == 4) {
            output.writeUInt32(3, this.signatureId);
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessageLite.
        return super.writeReplace();
    }

    /**
     * Returns 0 when virusId was never set; use hasVirusId to tell that apart from an explicit 0.
     */
    public final int getVirusId() {
        return this.virusId;
    }

    @Override
    public final DetectionBuilder newBuilderForType() {
        // Returns a fresh, empty builder, unrelated to this instance's values.
        return newBuilder();
    }

    @Override
    public final DetectionBuilder toBuilder() {
        // Returns a builder seeded by merging this message into a new one.
        return newBuilder(this);
    }

    MobilePingDataProtobuf$AvPing$Detection(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE has already been assigned
        // when this block runs.
        DEFAULT_INSTANCE.initFields();
    }
}

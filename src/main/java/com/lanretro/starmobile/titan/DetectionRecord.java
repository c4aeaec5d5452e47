/*
 * Holds a detection entry: two uint32 offsets, two floats and five text fields, each with its own
 * presence bit in bitField0 in field order, from 0x1 for startOffset up to 0x100 for extra. The
 * text fields are typed Object because each holds either a String (the defaults from initFields)
 * or a ByteString read from the wire. The private get...Bytes helpers convert a String to UTF-8 on
 * first use and store the result back. Parsing, sizing and writing all test the same bits, so a
 * field is written only when it was read or set. isInitialized requires only startOffset, and
 * NamedValue embeds this type as its attributes field.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DetectionRecord extends GeneratedMessageLite
        implements ReputationPayloadOrBuilder {
    private static final DetectionRecord defaultInstance;

    static {
        defaultInstance = new DetectionRecord();
        // initFields gives the default instance empty strings and zeros, while every presence bit
        // stays clear.
        defaultInstance.initFields();
    }

    public static Parser<DetectionRecord> parser = new ServiceStatusParser();
    int bitField0;
    int startOffset;
    int endOffset;
    /**
     * Holds either a String or a ByteString; see getNameBytes.
     */
    Object name;
    float confidence;
    float score;
    Object label;
    Object description;
    Object signature;
    Object extra;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private DetectionRecord() {}

    private DetectionRecord(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    DetectionRecord(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private DetectionRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

        boolean done = false;
        try {
            while (!done) {

                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 8: {
                    bitField0 |= 0x00000001;
                    // readUInt32 stores the raw 32 bits in a Java int, so an offset above
                    // 2147483647 reads back as negative; writeUInt32 restores the same bits.
                    startOffset = input.readUInt32();
                    break;
                }
                case 16: {
                    bitField0 |= 0x00000002;
                    endOffset = input.readUInt32();
                    break;
                }
                case 26: {
                    bitField0 |= 0x00000004;
                    // Kept as a ByteString; no UTF-8 decoding happens during parsing.
                    name = input.readBytes();
                    break;
                }
                // Tag 37 is field 4 with wire type 5 (4 << 3 | 5 = 37), a fixed 32-bit float.
                case 37: {
                    bitField0 |= 0x00000008;
                    confidence = input.readFloat();
                    break;
                }
                // Tag 45 is field 5 with wire type 5 (5 << 3 | 5 = 45).
                case 45: {
                    bitField0 |= 0x00000010;
                    score = input.readFloat();
                    break;
                }
                // Tag 50 is field 6 with wire type 2 (6 << 3 | 2), a length-delimited byte string;
                // tags 58, 66 and 74 are fields 7, 8 and 9 in the same way.
                case 50: {
                    bitField0 |= 0x00000020;
                    label = input.readBytes();
                    break;
                }
                case 58: {
                    bitField0 |= 0x00000040;
                    description = input.readBytes();
                    break;
                }
                case 66: {
                    bitField0 |= 0x00000080;
                    signature = input.readBytes();
                    break;
                }
                case 74: {
                    bitField0 |= 0x00000100;
                    extra = input.readBytes();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    DetectionRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Copies msg into a new builder; NamedValue uses this to merge a repeated attributes field
     * into the earlier value.
     */
    public static ReputationPayloadBuilder builderFrom(DetectionRecord msg) {
        return newBuilder().mergeFromPayload(msg);
    }

    public static DetectionRecord getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Converts a String value to UTF-8 once and caches the ByteString in name, so later size and
     * write calls reuse it; "ab" becomes a two-byte ByteString. A ByteString value is returned
     * unchanged.
     */
    private com.google.protobuf.ByteString getNameBytes() {
        java.lang.Object ref = name;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same conversion and caching as getNameBytes; getDescriptionBytes, getSignatureBytes and
     * getExtraBytes follow the same pattern for their own fields.
     */
    private com.google.protobuf.ByteString getLabelBytes() {
        java.lang.Object ref = label;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            label = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private com.google.protobuf.ByteString getDescriptionBytes() {
        java.lang.Object ref = description;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            description = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private com.google.protobuf.ByteString getSignatureBytes() {
        java.lang.Object ref = signature;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            signature = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    private com.google.protobuf.ByteString getExtraBytes() {
        java.lang.Object ref = extra;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            extra = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Resets all nine fields to zero or an empty string without touching bitField0, so it can run
     * before parsing and still leave every field marked absent.
     */
    private void initFields() {
        startOffset = 0;
        endOffset = 0;
        name = "";
        confidence = 0F;
        score = 0F;
        label = "";
        description = "";
        signature = "";
        extra = "";
    }

    public static ReputationPayloadBuilder newBuilder() {
        return ReputationPayloadBuilder.create();
    }

    /**
     * The only presence check this class offers, and the one isInitialized depends on.
     */
    public final boolean hasStartOffset() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<DetectionRecord> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, startOffset);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, endOffset);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            // computeBytesSize counts a tag byte, a varint length and the bytes themselves, so a
            // 3-byte name costs 1 + 1 + 3 = 5.
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getNameBytes());
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            // A float always takes 5 bytes, one tag byte and four data bytes, whatever its value.
            size += com.google.protobuf.CodedOutputStream.computeFloatSize(4, confidence);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            size += com.google.protobuf.CodedOutputStream.computeFloatSize(5, score);
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(6, getLabelBytes());
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(7, getDescriptionBytes());
        }
        if ((bitField0 & 0x00000080) == 0x00000080) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(8, getSignatureBytes());
        }
        if ((bitField0 & 0x00000100) == 0x00000100) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(9, getExtraBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // startOffset is the only field that must be present; all the others may be missing.
        if (!hasStartOffset()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeFromPayload(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fills the size cache first, which also turns any String fields into ByteStrings through
        // the get...Bytes helpers.
        getSerializedSize();
        // Fields are written in field-number order, the same order getSerializedSize adds them.
        if ((bitField0 & 0x00000001) == 0x00000001) {
            output.writeUInt32(1, startOffset);
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            output.writeUInt32(2, endOffset);
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getNameBytes());
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            output.writeFloat(4, confidence);
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            output.writeFloat(5, score);
        }
        if ((bitField0 & 0x00000020) == 0x00000020) {
            output.writeBytes(6, getLabelBytes());
        }
        if ((bitField0 & 0x00000040) == 0x00000040) {
            output.writeBytes(7, getDescriptionBytes());
        }
        if ((bitField0 & 0x00000080) == 0x00000080) {
            output.writeBytes(8, getSignatureBytes());
        }
        if ((bitField0 & 0x00000100) == 0x00000100) {
            output.writeBytes(9, getExtraBytes());
        }

    }
}

/*
 * Builds DetectionRecord protobuf messages, holding nine field values plus presenceBits, where
 * bits 0x1 through 0x100 mark each field in declaration order as set. mergeFromPayload copies only
 * fields whose bit is set in the source record, and buildPayload copies every value into a new
 * record but carries over only the set bits, so clone, the stream merge and both build methods
 * pass through these two. Only build enforces required fields, through the record's isInitialized.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The builder of DetectionRecord protobuffer object
 */
public final class ReputationPayloadBuilder extends GeneratedMessageLite.Builder<DetectionRecord,
        ReputationPayloadBuilder> implements ReputationPayloadOrBuilder {

    /**
     * Bit 0x1 is reputationLevel, 0x2 reputationScore, 0x4 hashValue, 0x8 confidence, 0x10 weight,
     * 0x20 sourceName, 0x40 category, 0x80 vendorName, 0x100 detail; a clear bit means the value
     * is only a default.
     */
    private int presenceBits;
    private int reputationLevel;
    private int reputationScore;
    /**
     * String fields are typed Object so they take the record's field objects as they are, without
     * conversion.
     */
    private Object hashValue = "";
    private float confidence;
    private float weight;
    private Object sourceName = "";
    private Object category = "";
    private Object vendorName = "";
    private Object detail = "";

    ReputationPayloadBuilder() {
    }

    /**
     * Create a new empty builder
     */
    static ReputationPayloadBuilder create() {
        return new ReputationPayloadBuilder();
    }

    /**
     * Always returns the default instance
     */
    @Override
    public final DetectionRecord getDefaultInstanceForType() {
        return DetectionRecord.getDefaultInstance();
    }

    /**
     * Reset the builder
     */
    @Override
    public final ReputationPayloadBuilder clear() {
        // Each value goes back to its default and its bit is cleared, so a cleared builder builds
        // a record with bitField0 0.
        super.clear();
        reputationLevel = 0;
        presenceBits = (presenceBits & ~0x00000001);
        reputationScore = 0;
        presenceBits = (presenceBits & ~0x00000002);
        hashValue = "";
        presenceBits = (presenceBits & ~0x00000004);
        confidence = 0F;
        presenceBits = (presenceBits & ~0x00000008);
        weight = 0F;
        presenceBits = (presenceBits & ~0x00000010);
        sourceName = "";
        presenceBits = (presenceBits & ~0x00000020);
        category = "";
        presenceBits = (presenceBits & ~0x00000040);
        vendorName = "";
        presenceBits = (presenceBits & ~0x00000080);
        detail = "";
        presenceBits = (presenceBits & ~0x00000100);
        return this;
    }

    /**
     * Copy the builder
     */
    @Override
    public final ReputationPayloadBuilder clone() {
        // Round-trips through a built record, so the copy keeps both values and presence bits but
        // holds the same field object references.
        return new ReputationPayloadBuilder().mergeFromPayload(buildPayload());
    }

    /**
     * Merge a DetectionRecord object to the builder
     */
    public final ReputationPayloadBuilder mergeFromPayload(DetectionRecord other) {
        // Merging the shared default instance is skipped, tested by identity.
        if (other == DetectionRecord.getDefaultInstance()) {
            return this;
        }
        // The builder's field names differ from the record's (reputationLevel from startOffset,
        // hashValue from name and so on); the pairing is fixed by matching bit values. A later
        // merge overwrites a field only when the source has it set.
        if (other.hasStartOffset()) {
            presenceBits |= 0x00000001;
            reputationLevel = other.startOffset;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            presenceBits |= 0x00000002;
            reputationScore = other.endOffset;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            presenceBits |= 0x00000004;
            hashValue = other.name;
        }
        if ((other.bitField0 & 0x00000008) == 0x00000008) {
            presenceBits |= 0x00000008;
            confidence = other.confidence;
        }
        if ((other.bitField0 & 0x00000010) == 0x00000010) {
            presenceBits |= 0x00000010;
            weight = other.score;
        }
        if ((other.bitField0 & 0x00000020) == 0x00000020) {
            presenceBits |= 0x00000020;
            sourceName = other.label;
        }
        if ((other.bitField0 & 0x00000040) == 0x00000040) {
            presenceBits |= 0x00000040;
            category = other.description;
        }
        if ((other.bitField0 & 0x00000080) == 0x00000080) {
            presenceBits |= 0x00000080;
            vendorName = other.signature;
        }
        if ((other.bitField0 & 0x00000100) == 0x00000100) {
            presenceBits |= 0x00000100;
            detail = other.extra;
        }
        return this;
    }

    /**
     * Generic merge entry point from the protobuf base class, same as mergeFromPayload.
     */
    @Override
    public final ReputationPayloadBuilder mergeFrom(DetectionRecord other) {
        return mergeFromPayload(other);
    }

    /**
     * Returns true if the required first field is set
     */
    @Override
    public final boolean isInitialized() {
        // Only reputationLevel is required, e.g. presenceBits 0x004 (hash only) gives false.
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    /**
     * Merge from input stream
     *
     * @param input                Input stream to merge data from
     * @param extensionRegistry    The extension registry
     * @return                    Returns the ReputationPayloadBuilder itself
     * @throws IOException
     */
    @Override
    public final ReputationPayloadBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {

        // On success the finally block does the normal merge; on a parse error it merges whatever
        // the exception's unfinished message holds before the exception propagates, so a failed
        // read can still leave fields set.
        DetectionRecord parsedMessage = null;
        try {
            parsedMessage =
                    DetectionRecord.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DetectionRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromPayload(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Build the DetectionRecord object without checking required fields
     *
     * @return The constructed DetectionRecord object
     */
    public final DetectionRecord buildPayload() {
        // Values are copied unconditionally, so an unset field still carries its default into the
        // record with its bit clear. Example: presenceBits 0x005 yields bitField0 0x005, with
        // reputationLevel and hashValue marked set.
        final DetectionRecord result = new DetectionRecord(this, (byte) 0);
        int from_bitField0 = presenceBits;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.startOffset = reputationLevel;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.endOffset = reputationScore;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000004;
        }
        result.name = hashValue;
        if ((from_bitField0 & 0x00000008) == 0x00000008) {
            to_bitField0 |= 0x00000008;
        }
        result.confidence = confidence;
        if ((from_bitField0 & 0x00000010) == 0x00000010) {
            to_bitField0 |= 0x00000010;
        }
        result.score = weight;
        if ((from_bitField0 & 0x00000020) == 0x00000020) {
            to_bitField0 |= 0x00000020;
        }
        result.label = sourceName;
        if ((from_bitField0 & 0x00000040) == 0x00000040) {
            to_bitField0 |= 0x00000040;
        }
        result.description = category;
        if ((from_bitField0 & 0x00000080) == 0x00000080) {
            to_bitField0 |= 0x00000080;
        }
        result.signature = vendorName;
        if ((from_bitField0 & 0x00000100) == 0x00000100) {
            to_bitField0 |= 0x00000100;
        }
        result.extra = detail;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final DetectionRecord buildPartial() {
        return buildPayload();
    }

    /**
     * Build the DetectionRecord object
     *
     * @return The constructed DetectionRecord object if all required fields are set
     *
     * @throws UninitializedMessageException if any of required field is not initialized
     */
    @Override
    public final DetectionRecord build() {
        // Unlike buildPayload and buildPartial, this throws when the record reports itself
        // uninitialized.
        final DetectionRecord result = buildPayload();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
}

/*
 * Accumulates the ten fields of a SignatureResponse. A presence bitmask records which fields have
 * been set, with bits 0x1 through 0x200 matching the fields in declaration order. Values arrive
 * through mergeFromResponse, either directly or through the two mergeFrom overloads, and clear
 * resets both the values and their bits. buildResponse copies every value and the set bits into a
 * new message. build additionally throws when that message reports itself uninitialized, and clone
 * round-trips the state through buildResponse into a fresh builder.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The builder of SignatureResponse protobuffer object
 */
public final class SignatureResponseBuilder extends GeneratedMessageLite.Builder<SignatureResponse,
        SignatureResponseBuilder> implements SignatureResponseOrBuilder {

    /**
     * Bit map: 0x1 statusCode, 0x2 version, 0x4 flags, 0x8 metadata, 0x10 detailInfo, 0x20 origin,
     * 0x40 priority, 0x80 enabled, 0x100 label, 0x200 notes. A value without its bit still gets
     * copied but is marked absent.
     */
    private int presenceBits;
    private int statusCode;
    private int version;
    private int flags;
    /**
     * Sub-message fields start as default instances, never null, so buildResponse always has a
     * non-null object to copy.
     */
    private MetricsInfo metadata = MetricsInfo.getDefaultInstance();
    private VersionInfo detailInfo = VersionInfo.getDefaultInstance();
    private TimestampMessage origin = TimestampMessage.getDefaultInstance();
    private int priority;
    private boolean enabled;
    /**
     * Typed Object and copied unchanged to and from summary/tag, so the message's representation
     * is kept as is.
     */
    private Object label = "";
    private Object notes = "";

    SignatureResponseBuilder() {
    }

    /**
     * Create a new empty builder
     */
    static SignatureResponseBuilder create() {
        return new SignatureResponseBuilder();
    }

    /**
     * Always returns the default instance
     */
    @Override
    public final SignatureResponse getDefaultInstanceForType() {
        return SignatureResponse.getDefaultInstance();
    }

    /**
     * Reset the builder
     */
    @Override
    public final SignatureResponseBuilder clear() {
        // Each field returns to its initial value and loses its bit. Bits 0x2 and 0x4 are then
        // clear, so isInitialized is false until those fields are merged again.
        super.clear();
        statusCode = 0;
        presenceBits = (presenceBits & ~0x00000001);
        version = 0;
        presenceBits = (presenceBits & ~0x00000002);
        flags = 0;
        presenceBits = (presenceBits & ~0x00000004);
        metadata = MetricsInfo.getDefaultInstance();
        presenceBits = (presenceBits & ~0x00000008);
        detailInfo = VersionInfo.getDefaultInstance();
        presenceBits = (presenceBits & ~0x00000010);
        origin = TimestampMessage.getDefaultInstance();
        presenceBits = (presenceBits & ~0x00000020);
        priority = 0;
        presenceBits = (presenceBits & ~0x00000040);
        enabled = false;
        presenceBits = (presenceBits & ~0x00000080);
        label = "";
        presenceBits = (presenceBits & ~0x00000100);
        notes = "";
        presenceBits = (presenceBits & ~0x00000200);
        return this;
    }

    /**
     * Copy the builder
     */
    @Override
    public final SignatureResponseBuilder clone() {
        // Uses buildResponse rather than build, so cloning an incomplete builder does not throw.
        // Only fields whose bits are set are carried over, because mergeFromResponse checks each
        // bit.
        return new SignatureResponseBuilder().mergeFromResponse(buildResponse());
    }

    /**
     * Merge a SignatureResponse object to the builder
     */
    public final SignatureResponseBuilder mergeFromResponse(SignatureResponse other) {
        // An identity check: only the shared default instance is skipped. An equal but distinct
        // empty message runs through the checks and simply sets nothing.
        if (other == SignatureResponse.getDefaultInstance()) {
            return this;
        }
        // Scalar fields present in other overwrite the builder's value and set its bit; absent
        // ones leave the value alone. For example, version 3 with offset 7 incoming becomes 7,
        // while no offset keeps 3.
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            presenceBits |= 0x00000001;
            statusCode = other.code;
        }
        if (other.hasOffset()) {
            presenceBits |= 0x00000002;
            version = other.offset;
        }
        if (other.hasSeverity()) {
            presenceBits |= 0x00000004;
            flags = other.severity;
        }
        if (other.hasMetrics()) {
            // Merges field by field only when the builder already holds a set, non-default
            // MetricsInfo. Otherwise other's object is taken by reference.
            if (((presenceBits & 0x00000008) == 0x00000008) &&
                    (metadata != MetricsInfo.getDefaultInstance())) {
                metadata =
                        MetricsInfo
                                .builderFrom(metadata).mergeFromVersion(other.metrics).buildVersion();
            } else {
                metadata = other.metrics;
            }
            presenceBits |= 0x00000008;
        }
        if (other.hasVersion()) {
            if (((presenceBits & 0x00000010) == 0x00000010) &&
                    (detailInfo != VersionInfo.getDefaultInstance())) {
                detailInfo =
                        VersionInfo
                                .builderFrom(detailInfo).mergeCounters(other.version).buildCounters();
            } else {
                detailInfo = other.version;
            }
            presenceBits |= 0x00000010;
        }
        if (other.hasTimestamp()) {
            if (((presenceBits & 0x00000020) == 0x00000020) &&
                    (origin != TimestampMessage.getDefaultInstance())) {
                origin =
                        TimestampMessage.builderFrom(origin).mergeTimestamp(
                                other.timestamp).buildTimestamp();
            } else {
                origin = other.timestamp;
            }
            presenceBits |= 0x00000020;
        }
        // The last four fields are tested directly on other.bitField0 instead of through
        // has-methods.
        if ((other.bitField0 & 0x00000040) == 0x00000040) {
            presenceBits |= 0x00000040;
            priority = other.rank;
        }
        if ((other.bitField0 & 0x00000080) == 0x00000080) {
            presenceBits |= 0x00000080;
            enabled = other.flagged;
        }
        if ((other.bitField0 & 0x00000100) == 0x00000100) {
            presenceBits |= 0x00000100;
            label = other.summary;
        }
        if ((other.bitField0 & 0x00000200) == 0x00000200) {
            presenceBits |= 0x00000200;
            notes = other.tag;
        }
        return this;
    }

    @Override
    public final SignatureResponseBuilder mergeFrom(SignatureResponse other) {
        return mergeFromResponse(other);
    }

    /**
     * Check whether the builder holds an initialized SignatureResponse
     *
     * @return True if the second and third fields are set and every set
     * sub-message is initialized
     */
    @Override
    public final boolean isInitialized() {
        // Only the second field (version, 0x2) and the third field (flags, 0x4) are required. A
        // sub-message is checked only when its bit is set, so statusCode and the trailing fields
        // never block initialization.
        if (!((presenceBits & 0x00000002) == 0x00000002)) {
            return false;
        }
        if (!((presenceBits & 0x00000004) == 0x00000004)) {
            return false;
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            if (!metadata.isInitialized()) {
                return false;
            }
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            if (!detailInfo.isInitialized()) {
                return false;
            }
        }
        if (((presenceBits & 0x00000020) == 0x00000020)) {
            if (!origin.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merge from input stream
     *
     * @param input                Input stream to merge data from
     * @param extensionRegistry    The extension registry
     * @return                    Returns the SignatureResponseBuilder itself
     * @throws IOException
     */
    @Override
    public final SignatureResponseBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {

        // On InvalidProtocolBufferException the partially parsed message is merged in the finally
        // block before the exception propagates, so the builder keeps whatever was read. Other
        // IOExceptions leave parsedMessage null and merge nothing.
        SignatureResponse parsedMessage = null;
        try {
            parsedMessage =
                    SignatureResponse.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SignatureResponse) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromResponse(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Build the SignatureResponse object without checking required fields
     *
     * @return The constructed SignatureResponse
     */
    public final SignatureResponse buildResponse() {
        // Values are copied unconditionally while bits are copied one by one. For example,
        // presenceBits 0x6 gives bitField0 0x6, and code still receives statusCode's current
        // value.
        final SignatureResponse result = new SignatureResponse(this, (byte) 0);
        int from_bitField0 = presenceBits;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        result.code = statusCode;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.offset = version;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000004;
        }
        result.severity = flags;
        if ((from_bitField0 & 0x00000008) == 0x00000008) {
            to_bitField0 |= 0x00000008;
        }
        result.metrics = metadata;
        if ((from_bitField0 & 0x00000010) == 0x00000010) {
            to_bitField0 |= 0x00000010;
        }
        result.version = detailInfo;
        if ((from_bitField0 & 0x00000020) == 0x00000020) {
            to_bitField0 |= 0x00000020;
        }
        result.timestamp = origin;
        if ((from_bitField0 & 0x00000040) == 0x00000040) {
            to_bitField0 |= 0x00000040;
        }
        result.rank = priority;
        if ((from_bitField0 & 0x00000080) == 0x00000080) {
            to_bitField0 |= 0x00000080;
        }
        result.flagged = enabled;
        if ((from_bitField0 & 0x00000100) == 0x00000100) {
            to_bitField0 |= 0x00000100;
        }
        result.summary = label;
        if ((from_bitField0 & 0x00000200) == 0x00000200) {
            to_bitField0 |= 0x00000200;
        }
        result.tag = notes;
        result.bitField0 = to_bitField0;
        return result;
    }

    /**
     * Delegates without any required-field check.
     */
    @Override
    public final SignatureResponse buildPartial() {
        return buildResponse();
    }

    /**
     * Build the SignatureResponse object
     *
     * @return The constructed SignatureResponse object if all required fields are set
     *
     * @throws UninitializedMessageException if any of required field is not initialized
     */
    @Override
    public final SignatureResponse build() {
        // The check runs on the built message's own isInitialized, not on this builder's.
        final SignatureResponse result = buildResponse();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
}

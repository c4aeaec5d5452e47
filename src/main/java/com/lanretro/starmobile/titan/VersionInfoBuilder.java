package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The builder of MetricsInfo protobuffer object
 */
public final class VersionInfoBuilder extends GeneratedMessageLite.Builder<MetricsInfo,
        VersionInfoBuilder> implements VersionInfoOrBuilder {

    /**
     * Bit 0x1 tracks the first int field and 0x2 the second.
     */
    private int presenceBits;
    private int majorVersion;
    private int minorVersion;

    VersionInfoBuilder() {
    }

    /**
     * Create a new empty builder
     */
    static VersionInfoBuilder create() {
        return new VersionInfoBuilder();
    }

    /**
     * Always returns the default instance
     */
    @Override
    public final MetricsInfo getDefaultInstanceForType() {
        return MetricsInfo.getDefaultInstance();
    }

    /**
     * Reset the builder
     */
    @Override
    public final VersionInfoBuilder clear() {
        super.clear();
        majorVersion = 0;
        presenceBits = (presenceBits & ~0x00000001);
        minorVersion = 0;
        presenceBits = (presenceBits & ~0x00000002);
        return this;
    }

    /**
     * Copy the builder
     */
    @Override
    public final VersionInfoBuilder clone() {
        // Goes through a partial build, so a builder with missing fields can still be cloned.
        return new VersionInfoBuilder().mergeFromVersion(buildVersion());
    }

    /**
     * Merge a MetricsInfo object to the builder.
     * Every field not set in the MetricsInfo object will be ignored.
     */
    public final VersionInfoBuilder mergeFromVersion(MetricsInfo other) {
        // The shared default instance carries no set fields, so merging it changes nothing.
        if (other == MetricsInfo.getDefaultInstance()) {
            return this;
        }
        // Each field is copied only when set in the other object, leaving the current value
        // otherwise.
        if (other.hasHash()) {
            presenceBits |= 0x00000001;
            majorVersion = other.hash;
        }
        if (other.hasCount()) {
            presenceBits |= 0x00000002;
            minorVersion = other.count;
        }
        return this;
    }

    @Override
    public final VersionInfoBuilder mergeFrom(MetricsInfo other) {
        return mergeFromVersion(other);
    }

    /**
     * Returns true if both fields are set
     */
    @Override
    public final boolean isInitialized() {
        // Both fields are required; either missing makes build() throw.
        if (!((presenceBits & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((presenceBits & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    /**
     * Merge from input stream
     *
     * @param input                Input stream to merge data from
     * @param extensionRegistry    The extension registry
     * @return                    Returns the VersionInfoBuilder itself
     * @throws IOException
     */
    @Override
    public final VersionInfoBuilder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {

        MetricsInfo parsedMessage = null;
        try {
            parsedMessage =
                    MetricsInfo.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message is merged before the exception propagates, so the
            // builder keeps what was read.
            parsedMessage = (MetricsInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromVersion(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Build the MetricsInfo object without checking required fields
     *
     * @return The constructed MetricsInfo object
     */
    public final MetricsInfo buildVersion() {
        final MetricsInfo result = new MetricsInfo(this, (byte) 0);
        int from_bitField0 = presenceBits;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 |= 0x00000001;
        }
        // Unset fields are still copied as their zero value; the bitField0 assignment below
        // decides presence.
        result.hash = majorVersion;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.count = minorVersion;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final MetricsInfo buildPartial() {
        return buildVersion();
    }

    /**
     * Build the MetricsInfo object
     *
     * @return The constructed MetricsInfo object if all required fields are set
     *
     * @throws UninitializedMessageException if any of required field is not initialized
     */
    @Override
    public final MetricsInfo build() {
        final MetricsInfo result = buildVersion();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
}

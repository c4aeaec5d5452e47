/*
 * Mutable builder for VersionInfo, whose three int fields are kept here as firstValue, secondValue
 * and thirdValue and copied out as checksum, major and minor. Each field has a presence bit in
 * bits; merges set a value together with its bit, while clear() resets both. buildCounters()
 * copies values and bits into a new message, and build() additionally rejects one lacking checksum
 * or major.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder for {@link VersionInfo} messages.
 */
public final class CountersBuilder extends GeneratedMessageLite.Builder<VersionInfo, CountersBuilder>
        implements CountersOrBuilder {
    /**
     * Presence mask: 0x1 checksum, 0x2 major, 0x4 minor.
     */
    private int bits;

    private int firstValue;
    private int secondValue;
    private int thirdValue;


    /**
     * Constructs an empty builder.
     */
    CountersBuilder() {
        super();
    }

    /**
     * Creates an empty builder.
     */
    static CountersBuilder create() {
        return new CountersBuilder();
    }

    /**
     * Each value is zeroed along with its bit, so a cleared builder reports every field as absent.
     */
    private CountersBuilder clearFields() {
        super.clear();
        firstValue = 0;
        bits = (bits & ~0x00000001);
        secondValue = 0;
        bits = (bits & ~0x00000002);
        thirdValue = 0;
        bits = (bits & ~0x00000004);
        return this;
    }

    private CountersBuilder copy() {
        // Clones by merging a built snapshot into a fresh builder, so later changes to either
        // builder don't affect the other.
        return new CountersBuilder().mergeCounters(buildCounters());
    }

    @SuppressWarnings("deprecation")
    @Override
    public CountersBuilder clear() {
        return clearFields();
    }

    @SuppressWarnings("deprecation")
    @Override
    public CountersBuilder clone() {
        return copy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public VersionInfo getDefaultInstanceForType() {
        return VersionInfo.getDefaultInstance();
    }

    @SuppressWarnings("deprecation")
    @Override
    public VersionInfo build() {
        VersionInfo result = buildCounters();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public VersionInfo buildPartial() {
        return buildCounters();
    }

    @Override
    public final boolean isInitialized() {
        // Checksum and major are required, minor is optional. Example: bits 0x3 or 0x7 passes; 0x5
        // fails because major is unset.
        if (!((bits & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bits & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    @Override
    public CountersBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        VersionInfo parsedMessage = null;
        try {
            parsedMessage = VersionInfo.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block still merges whatever was read before the error, then the
            // exception propagates to the caller.
            parsedMessage = (VersionInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeCounters(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public CountersBuilder mergeFrom(VersionInfo other) {
        return mergeCounters(other);
    }

    /**
     * Builds the message without checking required fields.
     */
    public VersionInfo buildCounters() {
        VersionInfo result = new VersionInfo(this, (byte) 0);
        int from_bitField0_ = bits;
        int bitField0_ = 0;
        // Only bits that are set carry over; values are copied unconditionally, and an absent
        // field holds 0 because merges write a value only together with its bit.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            bitField0_ |= 0x00000001;
        }
        result.checksum = firstValue;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            bitField0_ |= 0x00000002;
        }
        result.major = secondValue;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            bitField0_ |= 0x00000004;
        }
        result.minor = thirdValue;
        result.bitField0 = bitField0_;
        return result;
    }

    public CountersBuilder mergeCounters(VersionInfo other) {
        // The shared default instance is skipped by identity; otherwise each field present in
        // other overwrites the value here and sets its bit, while absent fields leave this builder
        // as it was.
        if (other == VersionInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasChecksum()) {
            int checksum = other.checksum;
            bits |= 0x00000001;
            firstValue = checksum;
        }
        if (other.hasMajor()) {
            int major = other.major;
            bits |= 0x00000002;
            secondValue = major;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            int minor = other.minor;
            bits |= 0x00000004;
            thirdValue = minor;
        }
        return this;
    }
}

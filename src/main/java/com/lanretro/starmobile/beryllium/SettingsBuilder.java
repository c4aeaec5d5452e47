/*
 * Builds Policy messages from seven scalar settings and a list of Threshold rules. Each scalar
 * follows the usual pattern of a value plus a presence bit. rules_ is shared by reference with
 * incoming Policies and is copied into a private ArrayList only when something must be appended.
 * buildPartial seals that copy as an unmodifiable list before handing it to the Policy, so a built
 * Policy never holds a list the builder may still change. The stream mergeFrom parses through
 * Policy.PARSER and then uses mergeFrom(Policy).
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Policy; each scalar field has a presence bit in bitField0_, and bit 0x20 marks
 * that rules_ is a private mutable copy.
 */
public final class SettingsBuilder extends
        GeneratedMessageLite.Builder<Policy, SettingsBuilder>
        implements SettingsOrBuilder {
    SettingsBuilder() {}

    static SettingsBuilder create() {
        return new SettingsBuilder();
    }

    /**
     * Builder bits: 0x1 version, 0x2 minLevel, 0x4 maxLevel, 0x8 timeout, 0x10 retries, 0x40
     * interval, 0x80 limit.
     */
    private int bitField0_;

    private int version_ ;
    private int minLevel_ ;
    private int maxLevel_ ;
    private int timeout_ ;
    private int retries_ ;
    private java.util.List<Threshold> rules_ =
            java.util.Collections.emptyList();
    private int interval_ ;
    private int limit_ ;


    public SettingsBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Policy parsedMessage = null;
        try {
            parsedMessage = Policy.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed Policy is merged before the exception is rethrown, so rules and
            // settings read before the error remain in the builder.
            parsedMessage = (Policy) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    public SettingsBuilder clear() {
        super.clear();
        version_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        minLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        maxLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        timeout_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        retries_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Resetting to the shared empty list while clearing 0x20 means the next append starts with
        // a fresh copy.
        rules_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        interval_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        limit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public SettingsBuilder clone() {
        // buildPartial seals rules_ first, so the clone starts out sharing that unmodifiable list
        // and copies it on its first append.
        return create().mergeFrom(buildPartial());
    }

    public Policy getDefaultInstanceForType() {
        return Policy.getDefaultInstance();
    }

    public Policy build() {
        Policy result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Policy buildPartial() {
        Policy result = new Policy(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.version = version_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.minLevel = minLevel_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.maxLevel = maxLevel_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.timeout = timeout_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.retries = retries_;
        // Clearing the bit after wrapping makes a later append in mergeFrom copy the list again
        // instead of changing the list the Policy now holds.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            rules_ = java.util.Collections.unmodifiableList(rules_);
            bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.rules = rules_;
        // The message keeps no presence bit for the rules list, so later bits shift down by one
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000020;
        }
        result.interval = interval_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000040;
        }
        result.limit = limit_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public SettingsBuilder mergeFrom(Policy other) {
        if (other == Policy.getDefaultInstance()) return this;
        if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
            bitField0_ |= 0x00000001;
            version_ = other.version;
        }
        if (other.hasMinLevel()) {
            bitField0_ |= 0x00000002;
            minLevel_ = other.minLevel;
        }
        if (other.hasMaxLevel()) {
            bitField0_ |= 0x00000004;
            maxLevel_ = other.maxLevel;
        }
        if (other.hasTimeout()) {
            bitField0_ |= 0x00000008;
            timeout_ = other.timeout;
        }
        if (other.hasRetries()) {
            bitField0_ |= 0x00000010;
            retries_ = other.retries;
        }
        // Example: the local list is a shared [a] and the other list is [b, c]. Since 0x20 is
        // clear, [a] is copied into a new ArrayList, the bit is set, and the result is [a, b, c].
        // If the local list is empty, the other list is taken as it is and the bit is cleared.
        if (!other.rules.isEmpty()) {
            if (rules_.isEmpty()) {
                rules_ = other.rules;
                bitField0_ = (bitField0_ & ~0x00000020);
            } else {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    rules_ = new java.util.ArrayList<Threshold>(rules_);
                    bitField0_ |= 0x00000020;
                }
                rules_.addAll(other.rules);
            }

        }
        if (other.hasInterval()) {
            bitField0_ |= 0x00000040;
            interval_ = other.interval;
        }
        // limit is read from the message's bit 0x40, which maps back to builder bit 0x80 because
        // the message has no rules bit.
        if (((other.bitField0_ & 0x00000040) == 0x00000040)) {
            bitField0_ |= 0x00000080;
            limit_ = other.limit;
        }
        return this;
    }

    public final boolean isInitialized() {
        // minLevel, maxLevel, timeout and retries are all required; version, interval and limit
        // are not. Every rule must also be initialized, and an empty rules list passes the loop.
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {

            return false;
        }

        if (!((bitField0_ & 0x00000004) == 0x00000004)) {

            return false;
        }
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {

            return false;
        }
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {

            return false;
        }
        for (int i = 0; i < rules_.size(); i++) {
            if (!rules_.get(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }

}

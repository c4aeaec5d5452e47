/*
 * Accumulates the ten fields of a Profile message in a mutable builder and turns them into an
 * immutable Profile. Each field has a presence bit in bitField0_. clear drops the bits, the two
 * mergeFrom overloads set them, and buildPartial copies values and bits into the new Profile.
 * Merging from a stream parses a Profile through Profile.PARSER and then folds it in with
 * mergeFrom(Profile), so both input paths share the same field rules. build runs the same steps as
 * buildPartial and adds the isInitialized check.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

public final class EnvelopeBuilder extends
        GeneratedMessageLite.Builder<Profile, EnvelopeBuilder>
        implements EnvelopeOrBuilder {
    EnvelopeBuilder() {}

    static EnvelopeBuilder create() {
        return new EnvelopeBuilder();
    }

    /**
     * Presence bits, one per field in declaration order, from 0x1 for version to 0x200 for locale;
     * for example, 0x8 is header_ and 0x100 is model_.
     */
    private int bitField0_;

    private int version_ ;
    private int offset_ ;
    private int sequence_ ;
    private Clock header_ = Clock.getDefaultInstance();
    private ClassifierConfig digest_ = ClassifierConfig.getDefaultInstance();
    private Elapsed elapsed_ = Elapsed.getDefaultInstance();
    private int delta_ ;
    private boolean enabled_ ;
    /**
     * model_ and locale_ are typed Object and are copied by reference in both directions, so
     * whatever value type the Profile holds is kept as it is.
     */
    private Object model_ = "";

    private Object locale_ = "";


    public EnvelopeBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Profile parsedMessage = null;
        try {
            parsedMessage = Profile.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // On a parse error the partly read message is still merged in the finally block before
            // the exception is rethrown, so fields read before the failure stay in this builder.
            parsedMessage = (Profile) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    public EnvelopeBuilder clear() {
        super.clear();
        version_ = 0;
        // Each field is reset to its default and its presence bit is cleared, so bitField0_ is 0
        // after the last step.
        bitField0_ = (bitField0_ & ~0x00000001);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        sequence_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        header_ = Clock.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        digest_ = ClassifierConfig.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        elapsed_ = Elapsed.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        delta_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        enabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000080);
        model_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        locale_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public EnvelopeBuilder clone() {
        // Uses buildPartial rather than build, so a builder that lacks the required offset or
        // sequence can still be cloned.
        return create().mergeFrom(buildPartial());
    }

    public Profile getDefaultInstanceForType() {
        return Profile.getDefaultInstance();
    }

    public Profile build() {
        Profile result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Profile buildPartial() {
        Profile result = new Profile(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Every value is copied whether or not its bit is set; the bit alone tells the Profile
        // which fields count as present. Builder and message use the same bit positions here.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.version = version_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.offset = offset_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.sequence = sequence_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.clock = header_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.digest = digest_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.elapsed = elapsed_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.delta = delta_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        result.enabled = enabled_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        result.model = model_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
        }
        result.locale = locale_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public EnvelopeBuilder mergeFrom(Profile other) {
        // An identity check against the shared default instance skips the whole merge for that
        // instance.
        if (other == Profile.getDefaultInstance()) return this;
        if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
            bitField0_ |= 0x00000001;
            version_ = other.version;
        }
        if (other.hasOffset()) {
            bitField0_ |= 0x00000002;
            offset_ = other.offset;
        }
        if (other.hasSequence()) {
            bitField0_ |= 0x00000004;
            sequence_ = other.sequence;
        }
        if (other.hasClock()) {
            // A header that is set and not the default is merged field by field through a Clock
            // builder; otherwise the other message's clock replaces it outright. Either way the
            // header bit ends up set.
            if (((bitField0_ & 0x00000008) == 0x00000008) &&
                    header_ != Clock.getDefaultInstance()) {
                header_ =
                        Clock.builderFrom(header_).mergeClock(other.clock).buildPartial();
            } else {
                header_ = other.clock;
            }
            bitField0_ |= 0x00000008;
        }
        if (other.hasDigest()) {
            if (((bitField0_ & 0x00000010) == 0x00000010) &&
                    digest_ != ClassifierConfig.getDefaultInstance()) {
                digest_ =
                        ClassifierConfig.builderFrom(digest_).mergeRange(other.digest).buildRange();
            } else {
                digest_ = other.digest;
            }
            bitField0_ |= 0x00000010;
        }
        if (other.hasElapsed()) {
            if (((bitField0_ & 0x00000020) == 0x00000020) &&
                    elapsed_ != Elapsed.getDefaultInstance()) {
                elapsed_ =
                        Elapsed.builderFrom(elapsed_).mergeTimestamp(other.elapsed).buildTimestamp();
            } else {
                elapsed_ = other.elapsed;
            }
            bitField0_ |= 0x00000020;
        }
        // delta and enabled are tested on the other message's raw bits 0x40 and 0x80, which match
        // this builder's layout.
        if (((other.bitField0_ & 0x00000040) == 0x00000040)) {
            bitField0_ |= 0x00000040;
            delta_ = other.delta;
        }
        if (((other.bitField0_ & 0x00000080) == 0x00000080)) {
            bitField0_ |= 0x00000080;
            enabled_ = other.enabled;
        }
        if (other.hasModel()) {
            bitField0_ |= 0x00000100;
            model_ = other.model;

        }
        if (other.hasLocale()) {
            bitField0_ |= 0x00000200;
            locale_ = other.locale;

        }
        return this;
    }

    public final boolean isInitialized() {
        // Only offset and sequence are required; version and the other scalars may be absent.
        // Nested messages are checked only when their bit is set, so a bitField0_ of 0x6 passes,
        // while 0x0E with an uninitialized header fails.
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {

            return false;
        }

        if (!((bitField0_ & 0x00000004) == 0x00000004)) {

            return false;
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            if (!header_.isInitialized()) {

                return false;
            }
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            if (!digest_.isInitialized()) {

                return false;
            }
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            if (!elapsed_.isInitialized()) {

                return false;
            }
        }
        return true;
    }

}

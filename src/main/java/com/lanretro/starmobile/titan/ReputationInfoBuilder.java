/*
 * Mutable builder for Envelope, which holds an int code and a nested Credentials message, with
 * presence bits 0x1 and 0x2 in bits. buildInfo() copies both values and bits into a new Envelope,
 * and build() rejects one without a code. Merges overwrite code when it is present and combine
 * credentials, merging nested fields when this builder already holds non-default credentials.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder for {@link Envelope} messages.
 */
public final class ReputationInfoBuilder extends GeneratedMessageLite.Builder<Envelope, ReputationInfoBuilder>
        implements ReputationInfoOrBuilder {
    private int bits;
    private int value;
    /**
     * Begins as the shared default Credentials, which mergeInfo treats as not yet set.
     */
    private Credentials details = Credentials.getDefaultInstance();

    /**
     * Constructs an empty builder.
     */
    ReputationInfoBuilder() {
        super();
    }

    /**
     * Creates an empty builder.
     */
    static ReputationInfoBuilder create() {
        return new ReputationInfoBuilder();
    }

    /**
     * Credentials go back to the default instance rather than null, and both presence bits are
     * cleared.
     */
    private ReputationInfoBuilder clearFields() {
        super.clear();
        value = 0;
        bits = (bits & ~0x00000001);
        details = Credentials.getDefaultInstance();
        bits = (bits & ~0x00000002);
        return this;
    }

    private ReputationInfoBuilder copy() {
        // The new builder still holds the default details, so it takes this builder's credentials
        // reference directly.
        return new ReputationInfoBuilder().mergeInfo(buildInfo());
    }

    @SuppressWarnings("deprecation")
    @Override
    public ReputationInfoBuilder clear() {
        return clearFields();
    }

    @SuppressWarnings("deprecation")
    @Override
    public ReputationInfoBuilder clone() {
        return copy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Envelope getDefaultInstanceForType() {
        return Envelope.getDefaultInstance();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Envelope build() {
        Envelope result = buildInfo();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Envelope buildPartial() {
        return buildInfo();
    }

    private Envelope buildInfo() {
        Envelope result = new Envelope(this, (byte) 0);
        int from_bitField0_ = bits;
        int bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            bitField0_ |= 0x00000001;
        }
        result.code = value;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            bitField0_ |= 0x00000002;
        }
        result.credentials = details;
        result.presenceBits = bitField0_;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // Only code is required; an envelope without credentials still passes.
        if (!((bits & 0x00000001) == 0x00000001)) {
            return false;
        }
        return true;
    }

    /**
     * Merge from concatenation of serialized protocol buffers.
     */
    @Override
    public ReputationInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        Envelope parsedMessage = null;
        try {
            parsedMessage = Envelope.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Fields read before the error are merged by the finally block and the exception is
            // rethrown.
            parsedMessage = (Envelope) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeInfo(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public ReputationInfoBuilder mergeFrom(Envelope other) {
        return mergeInfo(other);
    }

    public ReputationInfoBuilder mergeInfo(Envelope other) {
        // The identity check skips the shared default instance; a present code replaces the
        // current value and sets bit 0x1.
        if (other == Envelope.getDefaultInstance()) {
            return this;
        }
        if (other.hasCode()) {
            int code = other.code;
            bits |= 0x00000001;
            value = code;
        }
        if ((other.presenceBits & 0x00000002) == 0x00000002) {
            Credentials otherCredentials = other.credentials;
            // If credentials are already set here and aren't the default, the two messages are
            // merged field by field through a Credentials builder; otherwise the incoming
            // reference replaces them. An envelope without bit 0x2 skips this block, so merging a
            // code-only envelope keeps the existing credentials.
            if ((bits & 0x00000002) == 0x00000002
                    && details != Credentials.getDefaultInstance()) {
                details = Credentials
                        .newBuilderFrom(details)
                        .mergeMessage(otherCredentials)
                        .buildMessage();
            } else {
                details = otherCredentials;
            }
            bits |= 0x00000002;
        }
        return this;
    }
}

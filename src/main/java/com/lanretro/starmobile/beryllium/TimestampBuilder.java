/*
 * Holds a single long for an Elapsed message and creates the message from it. The value, called
 * millis here and elapsed in the message, is marked present by bit 1 of bitField. It is filled
 * from another Elapsed through mergeTimestamp, or from a stream that Elapsed.PARSER turns into an
 * Elapsed before merging. buildTimestamp copies the value and mask into a new Elapsed. clear drops
 * both, and clone rebuilds a builder from a snapshot.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for Elapsed with one field: millis, tracked by bit 1. That field is required, so
 * build fails until it has been set or merged in.
 */
public final class TimestampBuilder extends GeneratedMessageLite.Builder implements TimestampOrBuilder {
    private int bitField;
    private long millis;

    TimestampBuilder() {
    }

    /**
     * Parses a Elapsed and merges it. On failure the fields read so far are still merged
     * before the exception escapes.
     */
    private TimestampBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Elapsed parsedMessage = null;
        try {
            parsedMessage = Elapsed.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the partial Elapsed, and assigning it here is what lets the
            // finally block merge it.
            parsedMessage = (Elapsed) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing stopped early.
            if (parsedMessage != null) {
                this.mergeTimestamp(parsedMessage);
            }
        }
        return this;
    }

    private TimestampBuilder resetFields() {
        super.clear();
        this.millis = 0L;
        // -2 clears bit 1 only, so the value reads as unset again.
        this.bitField &= -2;
        return this;
    }

    private TimestampBuilder cloneBuilder() {
        // buildTimestamp does not validate, so cloning an empty builder succeeds and yields
        // another empty builder.
        return (new TimestampBuilder()).mergeTimestamp(this.buildTimestamp());
    }

    public TimestampBuilder mergeTimestamp(Elapsed other) {
        // Merging the shared default instance is a no-op, detected by identity.
        if (other == Elapsed.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasElapsed()) {
                long value = other.elapsed;
                this.bitField |= 1;
                // Zero or negative values count as set, because presence is tracked by bit 1 and
                // not by the value.
                this.millis = value;
            }

            return this;
        }
    }

    public Elapsed buildTimestamp() {
        int result = 0;
        Elapsed result1 = new Elapsed(this, (byte) 0);
        int bitField = this.bitField;
        if ((bitField & 1) == 1) {
            result |= 1;
        }

        // The value is copied even when unset; in that case it is 0 and the mask is 0.
        result1.elapsed = this.millis;
        result1.bitField0_ = result;
        return result1;
    }

    @Override
    public MessageLite build() {
        Elapsed result = this.buildTimestamp();
        // Uses Elapsed's own isInitialized on the result, not this builder's.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public MessageLite buildPartial() {
        return this.buildTimestamp();
    }

    @Override
    public GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }
    public MessageLite.Builder clear_3() {
        return this.resetFields();
    }
    public AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }
    public MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }

    @Override
    public AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeTimestamp((Elapsed) message);
    }
    public MessageLite.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return Elapsed.getDefaultInstance();
    }
    public MessageLite getDefaultInstanceForType_2() {
        return Elapsed.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // Mask 1 gives true and mask 0 gives false.
        return (this.bitField & 1) != 1 ? false : true;
    }
}

/*
 * Accumulates three int values plus a presence mask and turns them into Counters messages. Setters
 * and mergeDetail store a value and set its bit. buildPartialDetail copies the values and bits
 * into a new Counters, and buildDetail adds the initialization check on top. Stream input is first
 * parsed into a Counters and then merged through mergeDetail, so stream, message and setter input
 * all end in the same three setters. Cloning builds a partial message and merges it into a fresh
 * builder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for Counters with three int fields. Bits 1, 2 and 4 of bitField record which
 * fields are set.
 */
public final class DetailBuilder extends GeneratedMessageLite.Builder implements DetailOrBuilder {
    /**
     * Presence mask. The masks -2, -3 and -5 used in resetFields are the complements of bits 1, 2
     * and 4.
     */
    private int bitField;
    private int first;
    private int second;
    private int third;

    DetailBuilder() {
    }

    /**
     * Parses partially, so a truncated or malformed stream still yields the fields read before the
     * error. The finally block merges those fields before the exception leaves, so the builder
     * keeps partial data even when the call fails.
     */
    private DetailBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            Counters parsed = null;
            try {
                parsed = Counters.parser.parsePartialFrom(input, registry);
            }
            catch(InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsed = ((Counters)e.getUnfinishedMessage());
                throw e;
            }
            finally {
                if(parsed != null) {
                    this.mergeDetail(parsed);
                }
            }

            return this;
        }
        catch(Throwable thrown) {
            // Rethrows without wrapping, so the caller sees the original exception type, for
            // example InvalidProtocolBufferException.
            throw DetailBuilder.rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred at the call site, which lets a checked Throwable escape a method that declares
     * none. The RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Zeroes each value and clears its bit, so a later build reports all three fields as absent
     * rather than as set to zero.
     */
    private DetailBuilder resetFields() {
        super.clear();
        this.first = 0;
        this.bitField &= -2;
        this.second = 0;
        this.bitField &= -3;
        this.third = 0;
        this.bitField &= -5;
        return this;
    }

    /**
     * Round-trips through a partial message, so the copy gets the same values and only the bits
     * that were set here.
     */
    private DetailBuilder cloneBuilder() {
        return new DetailBuilder().mergeDetail(this.buildPartialDetail());
    }

    /**
     * Values are copied whether or not their bit is set, and only presentBits tells the message
     * which ones count. With bitField 5, presentBits becomes 5 and second is copied as 0, since
     * only setCode changes second and setCode also sets bit 2.
     */
    private Counters buildPartialDetail() {
        Counters detail = new Counters(this, ((byte)0));
        int builderBits = this.bitField;
        int presentBits = 0;
        if((builderBits & 1) == 1) {
            presentBits = 1;
        }

        detail.first = this.first;
        if((builderBits & 2) == 2) {
            presentBits |= 2;
        }

        detail.second = this.second;
        if((builderBits & 4) == 4) {
            presentBits |= 4;
        }

        detail.third = this.third;
        detail.bitField0 = presentBits;
        return detail;
    }

    static DetailBuilder create() {
        return new DetailBuilder();
    }

    public final Counters buildDetail() {
        Counters detail = this.buildPartialDetail();
        // The builder's own isInitialized always returns true, but this check runs on the built
        // Counters.
        if(!detail.isInitialized()) {
            throw newUninitializedMessageException(detail);
        }

        return detail;
    }

    public final DetailBuilder setKind(int value) {
        this.bitField |= 1;
        this.first = value;
        return this;
    }

    /**
     * An identity check against the shared default instance skips the empty merge. Only fields
     * whose bit is set in other overwrite ours: with other.bitField0 == 2, only second changes,
     * and first and third keep their current values and bits.
     */
    public final DetailBuilder mergeDetail(Counters other) {
        if(other == Counters.getDefaultInstance()) {
            return this;
        }

        if((other.bitField0 & 1) == 1) {
            this.setKind(other.first);
        }

        if((other.bitField0 & 2) == 2) {
            this.setCode(other.second);
        }

        if((other.bitField0 & 4) == 4) {
            this.setWeight(other.third);
        }

        return this;
    }

    public final DetailBuilder setCode(int value) {
        this.bitField |= 2;
        this.second = value;
        return this;
    }

    @Override
    public final MessageLite build() {
        return this.buildDetail();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialDetail();
    }

    public final DetailBuilder setWeight(int value) {
        this.bitField |= 4;
        this.third = value;
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }

    /**
     * Same reset as clear(), under the MessageLite.Builder return type. clone_3, clone_5 and
     * getDefaultInstanceForType_2 likewise repeat their counterparts with other return types.
     */
    public final MessageLite.Builder clear_3() {
        return this.resetFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }

    public final MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Counters.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Counters.getDefaultInstance();
    }

    /**
     * Always true, because the builder itself enforces no required field.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }

    /**
     * Casts without a check, so a message of another type throws ClassCastException.
     */
    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeDetail(((Counters)message));
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }
}

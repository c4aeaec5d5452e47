/*
 * Builds Envelope messages holding one EventRecord and one Section, and records in bits 1 and 2 of
 * flags which of the two have been set. Values arrive through mergeProfile, either from an
 * existing Envelope or from one that mergeFromStream parses off a stream. buildPartialProfile
 * copies both fields and the presence bits into a new Envelope, and buildChecked adds the
 * initialization check on top of it. Cloning builds a partial Envelope and merges it into a fresh
 * builder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ProfileBuilder extends GeneratedMessageLite.Builder implements ProfileOrBuilder {
    public EventRecord settings;
    public Section section;
    /**
     * Bit 1 marks settings as set and bit 2 marks section as set; buildPartialProfile copies these
     * bits into the Envelope's bitField0_.
     */
    public int flags;

    /**
     * Both message fields start as their default instances, so they are never null, and flags
     * starts at 0, meaning neither field is set.
     */
    ProfileBuilder() {
        this.settings = EventRecord.getDefaultInstance();
        this.section = Section.getDefaultInstance();
    }

    /**
     * Each field goes back to its default instance and loses its presence bit, so a build right
     * after this gives an Envelope whose bitField0_ is 0.
     */
    private ProfileBuilder resetFields() {
        super.clear();
        this.settings = EventRecord.getDefaultInstance();
        this.flags &= ~1;
        this.section = Section.getDefaultInstance();
        this.flags &= ~2;
        return this;
    }

    @Override
    public final ProfileBuilder clear() {
        return this.resetFields();
    }

    @Override
    public final MessageLite build() {
        return this.buildChecked();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialProfile();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }

    @Override
    public final boolean isInitialized() {
        // Always true, so whether buildChecked throws depends only on Envelope.isInitialized.
        return true;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Envelope.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return this.mergeProfile((Envelope)generatedMessageLite);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private ProfileBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Envelope envelope = null;
        try {
            try {
                Envelope envelope2 = (Envelope)Envelope.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
                // A null parse result leaves the builder unchanged.
                return envelope2 != null ? this.mergeProfile(envelope2) : this;
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // The partly read Envelope is kept so the finally block can merge it before the
                // exception propagates.
                envelope = (Envelope)invalidProtocolBufferException.getUnfinishedMessage();
                throw invalidProtocolBufferException;
            }
        } finally {
            // keep whatever was read before the parse failed
            if (envelope != null) {
                this.mergeProfile(envelope);
            }
        }
    }

    private ProfileBuilder cloneBuilder() {
        // Because state passes through a built Envelope and the fresh builder has no presence
        // bits, the clone takes the same settings and section instances by reference.
        return new ProfileBuilder().mergeProfile(this.buildPartialProfile());
    }

    private Envelope buildPartialProfile() {
        Envelope envelope = new Envelope(this, (byte)0);
        int n = this.flags;
        int n2 = 0;
        // Only presence bits set in flags are carried over, but both fields are always assigned,
        // so an unset field carries its default instance.
        if ((n & 1) == 1) {
            n2 = 0x0 | 1;
        }
        envelope.eventRecord = this.settings;
        if ((n & 2) == 2) {
            n2 |= 2;
        }
        envelope.section = this.section;
        envelope.bitField0_ = n2;
        return envelope;
    }

    public final Envelope buildChecked() {
        Envelope envelope = this.buildPartialProfile();
        if (!envelope.isInitialized()) {
            throw ProfileBuilder.newUninitializedMessageException(envelope);
        }
        return envelope;
    }

    public final ProfileBuilder mergeProfile(Envelope envelope) {
        // Merging the default instance is a no-op, detected by identity comparison.
        if (envelope == Envelope.getDefaultInstance()) {
            return this;
        }
        // If this builder already has a non-default settings record A and the envelope carries B,
        // the result is A merged with B through EventRecord's builder; if bit 1 is clear here, B
        // simply replaces the current value.
        if ((envelope.bitField0_ & 1) == 1) {
            EventRecord eventRecord = envelope.eventRecord;
            // merge into an already set value, otherwise take the incoming one
            this.settings = (this.flags & 1) == 1 && this.settings != EventRecord.getDefaultInstance() ? EventRecord.newBuilderFrom(this.settings).mergeFrom(eventRecord).buildPartial() : eventRecord;
            this.flags |= 1;
        }
        if ((envelope.bitField0_ & 2) == 2) {
            Section body = envelope.section;
            // Same rule as for settings, with the Section merge done through mergeRecord and
            // buildPartialRecord.
            this.section = (this.flags & 2) == 2 && this.section != Section.getDefaultInstance() ? Section.builderFrom(this.section).mergeRecord(body).buildPartialRecord() : body;
            this.flags |= 2;
        }
        return this;
    }
}

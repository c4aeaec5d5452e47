/*
 * Builder for Metadata messages holding two integer lists, values and extras, which become the
 * message's firstValues and secondValues. Lists arrive by merging another Metadata, by parsing one
 * from a stream and merging it, or through the addAll methods. Each list is shared until its first
 * edit and copied then. Bits 1 and 2 of bitField only record that values or extras is a private
 * ArrayList, and Metadata gets no presence bits from this builder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportIndexesBuilder extends GeneratedMessageLite.Builder implements ReportIndexesOrBuilder {
    private int bitField;
    /**
     * Starts as the shared immutable empty list, so nothing may be added until ensureValuesMutable
     * has copied it.
     */
    private List<Integer> values = Collections.emptyList();
    private List<Integer> extras = Collections.emptyList();

    ReportIndexesBuilder() {
    }

    private ReportIndexesBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Metadata metadata = null;
        try {
            metadata = Metadata.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            metadata = (Metadata) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Merge whatever was read, even if parsing stopped early
            if (metadata != null) {
                mergeFromIndexes(metadata);
            }
        }
        return this;
    }

    static ReportIndexesBuilder create() {
        return new ReportIndexesBuilder();
    }

    private ReportIndexesBuilder clearFields() {
        super.clear();
        this.values = Collections.emptyList();
        // The masks -2 and -3 clear ownership bits 1 and 2, so the next add copies again instead
        // of writing into the immutable empty list.
        this.bitField &= -2;
        this.extras = Collections.emptyList();
        this.bitField &= -3;
        return this;
    }

    private ReportIndexesBuilder cloneBuilder() {
        // Building freezes both lists and drops ownership, so the clone and this builder share
        // them until either one adds.
        return new ReportIndexesBuilder().mergeFromIndexes(buildPartialMessage());
    }

    private void ensureValuesMutable() {
        if ((this.bitField & 1) != 1) {
            this.values = new ArrayList<>(this.values);
            this.bitField |= 1;
        }
    }

    private void ensureExtrasMutable() {
        if ((this.bitField & 2) != 2) {
            this.extras = new ArrayList<>(this.extras);
            this.bitField |= 2;
        }
    }

    @Override
    public final Metadata build() {
        Metadata buildPartialMessage = buildPartialMessage();
        if (buildPartialMessage.isInitialized()) {
            return buildPartialMessage;
        }
        throw newUninitializedMessageException(buildPartialMessage);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Metadata.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public final ReportIndexesBuilder mergeFromIndexes(Metadata metadata) {
        // Reference comparison skips merging the empty default message.
        if (metadata == Metadata.getDefaultInstance()) {
            return this;
        }
        // Worked case: merging a Metadata whose firstValues is [1, 2] into an empty builder shares
        // that list. A later addAllValues([3]) copies it to a new ArrayList, sets bit 1 and ends
        // with [1, 2, 3], leaving the message's list untouched.
        if (!metadata.firstValues.isEmpty()) {
            if (this.values.isEmpty()) {
                this.values = metadata.firstValues;
                this.bitField &= -2;
            } else {
                ensureValuesMutable();
                this.values.addAll(metadata.firstValues);
            }
        }
        if (!metadata.secondValues.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = metadata.secondValues;
                this.bitField &= -3;
            } else {
                ensureExtrasMutable();
                this.extras.addAll(metadata.secondValues);
            }
        }
        return this;
    }

    public final ReportIndexesBuilder addAllValues(Iterable<? extends Integer> iterable) {
        // Copies the list first if it is shared, so a caller's additions never reach a built
        // message.
        ensureValuesMutable();
        GeneratedMessageLite.Builder.addAll(iterable, this.values);
        return this;
    }

    public final Metadata buildPartialMessage() {
        Metadata metadata = new Metadata(this, (byte) 0);
        // Wrapping in an unmodifiable view and clearing the bit hands the list to the message; a
        // further add on this builder copies it first rather than altering the built message.
        if ((this.bitField & 1) == 1) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= -2;
        }
        metadata.firstValues = this.values;
        if ((this.bitField & 2) == 2) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= -3;
        }
        metadata.secondValues = this.extras;
        return metadata;
    }

    public final ReportIndexesBuilder addAllExtras(Iterable<? extends Integer> iterable) {
        ensureExtrasMutable();
        GeneratedMessageLite.Builder.addAll(iterable, this.extras);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeFromIndexes((Metadata) generatedMessageLite);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }
}

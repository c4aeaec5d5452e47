/*
 * Collects StringTable messages into the list of a StringTables message, through addStringTables
 * or by merging from another message or a parsed stream. The single bit 0x1 of bitField0_ marks
 * that stringTables_ is a private ArrayList owned by this builder. ensureStringTablesIsMutable
 * copies the list before the first change. buildPartial gives the result a read-only view and
 * clears the bit, so later additions copy again rather than alter a built message.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

/**
 * Builder for {@code MalwareDefsProtobuf.StringTables}.
 */
public  final class StringTablesBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
        MalwareDefsProtobuf.StringTables, StringTablesBuilder>
        implements StringTablesOrBuilder {

    StringTablesBuilder() {
    }

    static StringTablesBuilder
    create() {
        return new StringTablesBuilder();
    }

    @java.lang.Override
    public StringTablesBuilder
    clear() {
        super.clear();
        // Returns to the shared empty list and clears the ownership bit, so the next add copies
        // first.
        stringTables_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    @java.lang.Override
    public StringTablesBuilder clone() {
        return new StringTablesBuilder().mergeFrom(buildPartial());
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTables getDefaultInstanceForType() {
        return MalwareDefsProtobuf.StringTables.getDefaultInstance();
    }

    @java.lang.Override
    public boolean
    isInitialized() {
        // No field is required at this level, so an empty list passes; otherwise each contained
        // table must report initialized.
        for (int i = 0; i < stringTables_.size(); i++) {
            if (!stringTables_.get(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTables buildPartial() {
        MalwareDefsProtobuf.StringTables result = new MalwareDefsProtobuf.StringTables(this);
        // After this the result and the builder share one unmodifiable list; this method sets no
        // bits on the result.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            stringTables_ = java.util.Collections.unmodifiableList(stringTables_);
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.stringTables_ = stringTables_;
        return result;
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTables build() {
        MalwareDefsProtobuf.StringTables result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(
                    result);
        }
        return result;
    }

    @java.lang.Override
    public StringTablesBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        MalwareDefsProtobuf.StringTables parsedMessage = null;
        try {
            parsedMessage = MalwareDefsProtobuf.StringTables.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Tables decoded before a parse error are still merged in before the exception is
            // rethrown.
            parsedMessage = (MalwareDefsProtobuf.StringTables) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public StringTablesBuilder addStringTables(MalwareDefsProtobuf.StringTable value) {
        // Null entries are refused before the list is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureStringTablesIsMutable();
        stringTables_.add(value);

        return this;
    }

    @java.lang.Override
    public StringTablesBuilder mergeFrom(MalwareDefsProtobuf.StringTables other) {
        if (other == MalwareDefsProtobuf.StringTables.getDefaultInstance()) return this;
        // Adopts the other message's list when this builder has none, marked not owned so the next
        // add copies it; otherwise it makes its own list mutable and appends.
        if (!other.stringTables_.isEmpty()) {
            if (stringTables_.isEmpty()) {
                stringTables_ = other.stringTables_;
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                ensureStringTablesIsMutable();
                stringTables_.addAll(other.stringTables_);
            }

        }
        return this;
    }

    private int bitField0_;

    private java.util.List<MalwareDefsProtobuf.StringTable> stringTables_ = java.util.Collections.emptyList();

    // Copies the list into a mutable one before the first change.
    private void ensureStringTablesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            stringTables_ = new java.util.ArrayList<MalwareDefsProtobuf.StringTable>(stringTables_);
            bitField0_ |= 0x00000001;
        }
    }
}

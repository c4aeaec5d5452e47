/*
 * Assembles a StringTable message from a language name and a list of StringIDValuePair entries.
 * Bit 0x1 of bitField0_ records that the language name is set. Bit 0x2 instead records that
 * stringIDValPairs_ is a private ArrayList this builder may change, rather than a list shared with
 * a message. ensureStringIDValPairsIsMutable makes that copy before any change. buildPartial hands
 * the list to the result read-only and drops the bit, so later changes copy again instead of
 * altering a built message.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

/**
 * Builder for {@code MalwareDefsProtobuf.StringTable}.
 */
public  final class StringTableBuilder
        extends com.google.protobuf.GeneratedMessageLite.Builder<
        MalwareDefsProtobuf.StringTable, StringTableBuilder>
        implements
        StringTableOrBuilder {
    StringTableBuilder() {
    }

    static StringTableBuilder
    create() {
        return new StringTableBuilder();
    }

    @java.lang.Override
    public StringTableBuilder
    clear() {
        super.clear();
        languageName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resetting to the shared empty list also clears the ownership bit, since that list must
        // be copied before anything is added.
        stringIDValPairs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @java.lang.Override
    public StringTableBuilder clone() {
        return new StringTableBuilder().mergeFrom(buildPartial());
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTable getDefaultInstanceForType() {
        return MalwareDefsProtobuf.StringTable.getDefaultInstance();
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTable build() {
        MalwareDefsProtobuf.StringTable result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringTable buildPartial() {
        MalwareDefsProtobuf.StringTable result = new MalwareDefsProtobuf.StringTable(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.languageName_ = languageName_;
        // The result gets the list wrapped read-only, and the builder keeps the same wrapped list
        // with bit 0x2 cleared; only the language-name bit is passed to the result.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            stringIDValPairs_ = java.util.Collections.unmodifiableList(stringIDValPairs_);
            bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.stringIDValPairs_ = stringIDValPairs_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @java.lang.Override
    public boolean
    isInitialized() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        // A missing language name fails first; after that an empty list passes, and otherwise
        // every entry must itself report initialized.
        for (int i = 0; i < stringIDValPairs_.size(); i++) {
            if (!stringIDValPairs_.get(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }

    @java.lang.Override
    public StringTableBuilder
    mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        MalwareDefsProtobuf.StringTable parsedMessage = null;
        try {
            parsedMessage = MalwareDefsProtobuf.StringTable.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Entries read before a parse error are still merged in before the exception
            // propagates.
            parsedMessage = (MalwareDefsProtobuf.StringTable) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @java.lang.Override
    public StringTableBuilder
    mergeFrom(MalwareDefsProtobuf.StringTable other) {
        if (other == MalwareDefsProtobuf.StringTable.getDefaultInstance()) return this;
        if (other.hasLanguageName()) {
            bitField0_ |= 0x00000001;
            languageName_ = other.languageName_;

        }
        // An empty incoming list changes nothing. If this builder holds no entries, it adopts the
        // other list as is and marks it not owned. Otherwise it copies its own list and appends,
        // so [a] merged with [b, c] gives [a, b, c].
        if (!other.stringIDValPairs_.isEmpty()) {
            if (stringIDValPairs_.isEmpty()) {
                stringIDValPairs_ = other.stringIDValPairs_;
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                ensureStringIDValPairsIsMutable();
                stringIDValPairs_.addAll(other.stringIDValPairs_);
            }

        }
        return this;
    }

    private int bitField0_;

    private Object languageName_ = "";
    private java.util.List<MalwareDefsProtobuf.StringIDValuePair> stringIDValPairs_ = java.util.Collections.emptyList();

    // Copies the list into a mutable one before the first change.
    private void ensureStringIDValPairsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            stringIDValPairs_ = new java.util.ArrayList<MalwareDefsProtobuf.StringIDValuePair>(stringIDValPairs_);
            bitField0_ |= 0x00000002;
        }
    }
}

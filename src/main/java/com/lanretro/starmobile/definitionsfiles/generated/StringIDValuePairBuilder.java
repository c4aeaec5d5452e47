/*
 * Collects a string ID and a string value for a StringIDValuePair message, recording in bitField0_
 * which of them is set (bit 0x1 for the ID, bit 0x2 for the value). Fields are filled by merging
 * from another message or from a parsed stream. buildPartial then copies both fields and their set
 * bits into a new message, and build also throws when that message reports itself uninitialized.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

/**
 * Builder for {@code MalwareDefsProtobuf.StringIDValuePair}.
 */
public  final class StringIDValuePairBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
        MalwareDefsProtobuf.StringIDValuePair, StringIDValuePairBuilder>
        implements
        StringIDValuePairOrBuilder {
    StringIDValuePairBuilder() {
    }

    static StringIDValuePairBuilder
    create() {
        return new StringIDValuePairBuilder();
    }

    @java.lang.Override
    public StringIDValuePairBuilder
    clear() {
        super.clear();
        stringID_ = "";
        // Clearing a bit marks the field unset, so after clear isInitialized returns false until
        // both fields are merged in again.
        bitField0_ = (bitField0_ & ~0x00000001);
        stringVal_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @java.lang.Override
    public StringIDValuePairBuilder clone() {
        // Copies by building a partial message from the current fields and merging that into a
        // fresh builder.
        return new StringIDValuePairBuilder().mergeFrom(buildPartial());
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringIDValuePair getDefaultInstanceForType() {
        return MalwareDefsProtobuf.StringIDValuePair.getDefaultInstance();
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringIDValuePair build() {
        MalwareDefsProtobuf.StringIDValuePair result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @java.lang.Override
    public MalwareDefsProtobuf.StringIDValuePair buildPartial() {
        MalwareDefsProtobuf.StringIDValuePair result = new MalwareDefsProtobuf.StringIDValuePair(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Only bits that were set carry over to the result: with bitField0_ = 0x2, to_bitField0_
        // ends as 0x2, and the ID counts as unset even though its value, the empty string by
        // default, is still copied.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.stringID_ = stringID_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.stringVal_ = stringVal_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @java.lang.Override
    public boolean
    isInitialized() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            return false;
        }
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public StringIDValuePairBuilder
    mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        MalwareDefsProtobuf.StringIDValuePair parsedMessage = null;
        try {
            parsedMessage = MalwareDefsProtobuf.StringIDValuePair.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // On malformed input, the fields read before the error are still merged in the finally
            // block and the exception is then rethrown, so the builder can be left partly filled.
            parsedMessage = (MalwareDefsProtobuf.StringIDValuePair) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @java.lang.Override
    public StringIDValuePairBuilder
    mergeFrom(MalwareDefsProtobuf.StringIDValuePair other) {
        // Merging the shared default instance changes nothing, so it returns early on a reference
        // comparison; only fields the other message reports as present overwrite this builder's.
        if (other == MalwareDefsProtobuf.StringIDValuePair.getDefaultInstance()) return this;
        if (other.hasStringID()) {
            bitField0_ |= 0x00000001;
            stringID_ = other.stringID_;

        }
        if (other.hasStringVal()) {
            bitField0_ |= 0x00000002;
            stringVal_ = other.stringVal_;

        }
        return this;
    }

    private int bitField0_;

    private Object stringID_ = "";

    private Object stringVal_ = "";
}

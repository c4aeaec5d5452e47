/*
 * Builds FileInfo messages from seven fields, each with a presence bit in bitField. setDigest,
 * setSignature and mergeRecord set a value together with its bit, and clearAll resets both.
 * buildUnchecked copies every value into a new FileInfo under its field names (digest to hash, key
 * to path, value to version, label to vendor, summary to extra) and carries the bits over one to
 * one. mergeRecord reads them back the same way, so a build followed by a merge round trips. The
 * stream merge parses with FileInfo.parser and merges the result.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class RecordBuilder extends GeneratedMessageLite.Builder implements RecordOrBuilder {

    public Object label;
    public Object summary;
    public Object value;
    public Object key;
    private ByteString signature;
    public Object name;
    /**
     * Presence bits: 1 name, 2 digest, 4 signature, 8 key, 16 value, 32 label, 64 summary.
     * Assigning one of the public fields directly leaves its bit unset.
     */
    public int bitField;
    private ByteString digest;

    RecordBuilder() {
        super();
        name = "";
        digest = ByteString.EMPTY;
        signature = ByteString.EMPTY;
        key = "";
        value = "";
        label = "";
        summary = "";
    }

    static RecordBuilder create() {
        return new RecordBuilder();
    }

    /**
     * super.clear() runs first. Then each field goes back to the constructor's default and its bit
     * is cleared; for example, bitField &= ~4 drops only the signature bit.
     */
    private RecordBuilder clearAll() {
        super.clear();
        name = "";
        bitField &= (~1);
        digest = ByteString.EMPTY;
        bitField &= (~2);
        signature = ByteString.EMPTY;
        bitField &= (~4);
        key = "";
        bitField &= (~8);
        value = "";
        bitField &= (~16);
        label = "";
        bitField &= (~32);
        summary = "";
        bitField &= (~64);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearAll();
    }

    public final MessageLite.Builder clear_3() {
        return clearAll();
    }

    /**
     * The copy passes through a built message and mergeRecord, so only fields whose bit is set
     * carry over. A value held in a field with no bit stays at its default in the copy.
     */
    private RecordBuilder copy() {
        return new RecordBuilder().mergeRecord(buildUnchecked());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copy();
    }

    public final MessageLite.Builder clone_5() {
        return copy();
    }


    @Override
    public final MessageLite build() {
        return buildChecked();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    /**
     * Returns the default instance of this message type.
     * @return The default instance of this message type.
     */
    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return FileInfo.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return FileInfo.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(input, extRegistry);
    }

    /**
     * If parsing fails part way, the fields read so far come from the exception and are merged in
     * the finally block before the exception propagates, so the builder keeps the partial data.
     */
    private RecordBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        FileInfo parsedMessage = null;
        try {
            parsedMessage = FileInfo.parser.parsePartialFrom(input, extRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (FileInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) mergeRecord(parsedMessage);
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeRecord((FileInfo) other);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(input, extRegistry);
    }

    public final RecordBuilder mergeRecord(FileInfo other) {
        // An identity check against the shared default instance skips all the field checks below.
        if (other == FileInfo.getDefaultInstance()) return this;

        // Only fields marked present in other overwrite this builder; absent ones keep their
        // current values. Digest and signature go through their setters, which also reject null.
        if ((other.bitField0 & 1) == 1) {
            bitField |= 1;
            name = other.name;

        }
        if ((other.bitField0 & 2) == 2) setDigest(other.hash);
        if ((other.bitField0 & 4) == 4) setSignature(other.signature);
        if ((other.bitField0 & 8) == 8) {
            bitField |= 8;
            key = other.path;

        }
        if ((other.bitField0 & 16) == 16) {
            bitField |= 16;
            value = other.version;

        }
        if ((other.bitField0 & 32) == 32) {
            bitField |= 32;
            label = other.vendor;

        }
        if ((other.bitField0 & 64) == 64) {
            bitField |= 64;
            summary = other.extra;

        }

        return this;
    }

    /**
     * Builds the message and checks that it is initialized.
     * @return the newly built message.
     */
    public final FileInfo buildChecked() {
        // Throws the library's uninitialized-message exception if the built FileInfo reports
        // itself uninitialized. build() takes this path and buildPartial() skips the check.
        FileInfo message = buildUnchecked();
        if (message.isInitialized()) return message;
        throw newUninitializedMessageException(message);
    }

    public final FileInfo buildUnchecked() {
        FileInfo message = new FileInfo(this, (byte) 0);
        // Values are copied whether or not their bit is set, but the message only gets the bits
        // set here. For example, bitField 0b101 marks name and signature present, and the other
        // five fields still hold the builder's current values.
        int from = bitField;
        int to = 0;

        if ((from & 1) == 1) to |= 1;
        message.name = name;
        if ((from & 2) == 2) to |= 2;
        message.hash = digest;
        if ((from & 4) == 4) to |= 4;
        message.signature = signature;
        if ((from & 8) == 8) to |= 8;
        message.path = key;
        if ((from & 16) == 16) to |= 16;
        message.version = value;
        if ((from & 32) == 32) to |= 32;
        message.vendor = label;
        if ((from & 64) == 64) to |= 64;
        message.extra = summary;

        message.bitField0 = to;
        return message;
    }

    public final RecordBuilder setDigest(ByteString value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) throw new NullPointerException();
        bitField |= 2;
        digest = value;
        return this;
    }

    public final RecordBuilder setSignature(ByteString value) {
        if (value == null) throw new NullPointerException();
        bitField |= 4;
        signature = value;
        return this;
    }

}

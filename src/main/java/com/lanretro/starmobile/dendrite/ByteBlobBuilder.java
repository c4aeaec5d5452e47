/*
 * Builds Blob messages that carry one optional bytes field, with bit value 1 of bitField0
 * recording whether data was set. Values come in through setData, through merging another Blob, or
 * by parsing a stream and merging the result. build and buildPartial both copy data and its
 * presence bit into a new Blob, and build also rejects a result that reports itself uninitialized.
 * The generic overrides at the bottom only forward to the typed methods.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ByteBlobBuilder extends GeneratedMessageLite.Builder implements ByteBlobView {
    /**
     * Presence bits; only bit value 1 (data set) is used, so a builder holding ByteString.EMPTY
     * can still report the field as set.
     */
    private int bitField0;
    private ByteString data = ByteString.EMPTY;

    ByteBlobBuilder() {
    }

    private ByteBlobBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Blob blob = null;
        try {
            // On success the finally block merges the parsed Blob, so fields present in the stream
            // overwrite this builder's and absent ones are kept.
            blob = Blob.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A partially parsed message is still merged before the error propagates.
            blob = (Blob) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (blob != null) {
                mergeFromByteBlob(blob);
            }
        }
        return this;
    }

    static ByteBlobBuilder create() {
        return new ByteBlobBuilder();
    }

    private ByteBlobBuilder clearFields() {
        super.clear();
        this.data = ByteString.EMPTY;
        // -2 is the complement of 1, so this clears only the presence bit and leaves any other
        // bits alone.
        this.bitField0 &= -2;
        return this;
    }

    private ByteBlobBuilder copy() {
        // Snapshots the current state into a Blob and replays it into a fresh builder, so the
        // clone then changes independently of this one.
        return new ByteBlobBuilder().mergeFromByteBlob(buildByteBlobPartial());
    }

    private Blob buildByteBlobPartial() {
        int i = 0;
        Blob result = new Blob(this, (byte) 0);
        // Copies the presence bit onto the result: a bitField0 of 1 or 3 yields 1, and 0 or 2
        // yields 0.
        if ((this.bitField0 & 1) == 1) {
            i = 1;
        }
        result.value = this.data;
        result.bitField0_ = i;
        return result;
    }

    public final Blob buildByteBlob() {
        Blob result = buildByteBlobPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public final ByteBlobBuilder setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 1;
        this.data = value;
        return this;
    }

    public final ByteBlobBuilder mergeFromByteBlob(Blob other) {
        // Identity check against the default instance skips merging when there is nothing to take.
        if (other == Blob.getDefaultInstance()) {
            return this;
        }
        // Only a set field is copied, and it goes through setData so the presence bit is raised
        // too; an unset field in other leaves this builder unchanged.
        if ((other.bitField0_ & 1) == 1) {
            setData(other.value);
        }
        return this;
    }

    @Override
    public final MessageLite build() {
        return buildByteBlob();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildByteBlobPartial();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copy();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Blob.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally, so build succeeds whenever the Blob's own check passes.
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromByteBlob((Blob) other);
    }
}

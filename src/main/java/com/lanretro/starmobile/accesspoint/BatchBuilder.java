/*
 * Collects the version, source and item list of a Record message before producing it. Values
 * arrive through mergeMessage, either passed in directly or parsed from a CodedInputStream by
 * mergeFromStream. buildMessage then copies them into a new Record along with its presence bits.
 * The item list stays shared with merged and built records until an append forces a private
 * ArrayList copy, and buildMessage freezes that copy so a built record never sees later changes.
 * build adds an initialization check, while buildPartial and the clone methods go straight through
 * buildMessage.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends GeneratedMessageLite.Builder implements BatchOrBuilder {
    // Bits 1 and 2 mark timestamp and name as set; bit 4 marks items as a mutable copy owned by this builder.
    private int presentBits;
    private long timestamp;
    private Object name = "";
    /**
     * Starts as an immutable empty list. While bit 4 is clear it may be the very list held by a
     * merged or built Record, so it must never be changed in place.
     */
    private List<Item> items;

    BatchBuilder() {
        this.items = Collections.emptyList();
    }

    /**
     * Parses one Record and merges it. If parsing fails, the finally block still merges the partly
     * read message taken from the exception, then the exception is rethrown, so fields read before
     * the error stay in the builder.
     */
    private BatchBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Record mergeMsg = null;
            try {
                mergeMsg = Record.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                mergeMsg = (Record)e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (mergeMsg != null) {
                    this.mergeMessage(mergeMsg);
                }
            }
            return this;
        }
        catch (Throwable e) {
            // sneakyThrow lets the checked InvalidProtocolBufferException escape a method that
            // declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    private BatchBuilder clearFields() {
        super.clear();
        this.timestamp = 0L;
        this.presentBits &= 0xFFFFFFFE;
        this.name = "";
        this.presentBits &= 0xFFFFFFFD;
        this.items = Collections.emptyList();
        // Clearing the ownership bit along with resetting to the empty list makes the next merge
        // adopt the incoming list rather than append to an immutable one.
        this.presentBits &= 0xFFFFFFFB;
        return this;
    }

    public final BatchBuilder mergeMessage(Record record) {
        // Merging the default instance would change nothing, so it returns at once.
        if (record == Record.getDefaultInstance()) {
            return this;
        }
        // Only fields marked present in the record overwrite the builder; an unset version or
        // source leaves the current value in place.
        if ((record.presenceBits & 0x1) == 0x1) {
            long version = record.version;
            this.presentBits |= 1;
            this.timestamp = version;
        }
        if ((record.presenceBits & 0x2) == 0x2) {
            this.presentBits |= 2;
            this.name = record.source;
        }
        if (!record.items.isEmpty()) {
            // An empty builder list adopts the record's list without copying and marks it as not
            // owned. Example: merging a record with 2 items shares its list; merging another with
            // 3 then copies the 2 into an ArrayList, sets bit 4 and appends, giving 5.
            if (this.items.isEmpty()) {
                this.items = record.items;
                this.presentBits &= 0xFFFFFFFB;
            }
            else {
                if ((this.presentBits & 0x4) != 0x4) {
                    this.items = new ArrayList<>(this.items);
                    this.presentBits |= 0x4;
                }
                this.items.addAll(record.items);
            }
        }
        return this;
    }

    private BatchBuilder copy() {
        // Going through buildMessage also freezes this builder's owned item list as a side effect
        // of cloning.
        return new BatchBuilder().mergeMessage(this.buildMessage());
    }

    /**
     * Values are copied whether or not they were set; only the presence bits tell the record which
     * ones were.
     */
    public final Record buildMessage() {
        final Record record = new Record(this, (byte) 0);
        int bits = 0;
        if ((this.presentBits & 0x1) == 0x1) {
            bits = 1;
        }
        record.version = this.timestamp;
        if ((this.presentBits & 0x2) == 0x2) {
            bits |= 2;
        }
        record.source = this.name;
        // Freezing the owned list and clearing bit 4 leaves the record and this builder sharing an
        // unmodifiable list, so a later merge copies it again instead of altering the record.
        if ((this.presentBits & 0x4) == 0x4) {
            this.items = Collections.unmodifiableList(this.items);
            this.presentBits &= 0xFFFFFFFB;
        }
        record.items = this.items;
        record.presenceBits = bits;
        return record;
    }

    @Override
    public final MessageLite build() {
        final Record message = this.buildMessage();
        // The check asks the built Record, not this builder, whose isInitialized always returns
        // true; buildPartial skips it.
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.clearFields();
    }

    public final MessageLite.Builder clear_3() {
        return this.clearFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.copy();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.copy();
    }

    public final MessageLite.Builder clone_5() {
        return this.copy();
    }


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Record.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Record.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeMessage((Record)message);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Gathers the label, nested detail and count of an Item and turns them into an Item on request.
 * Input arrives from another Item through mergeEntry, or from a stream where Item.PARSER produces
 * an Item that is then merged by the same method. The presence mask in bitField drives both
 * merging and the builder's isInitialized. buildEntry writes every value plus the mask into a new
 * Item. Once the nested detail holds a non-default value, later merges combine into it instead of
 * replacing it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for Item. Bit 1 marks the label, bit 2 the detail and bit 4 the count. Label and
 * count are required, and a set detail must itself be initialized.
 */
public final class EntryBuilder extends GeneratedMessageLite.Builder implements EntryOrBuilder {
    private int bitField;
    private Object label;
    /**
     * Starts as the shared default LeakInfo. mergeEntry uses that identity to decide between
     * replacing the detail and merging into it.
     */
    private LeakInfo detail;
    private int count;

    EntryBuilder() {
        this.label = "";
        this.detail = LeakInfo.getDefaultInstance();
    }

    /**
     * Parses a Item and merges it in, merging any partial result even when a parse error
     * is rethrown.
     */
    private EntryBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Item parsedMessage = null;
        try {
            parsedMessage = Item.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partially read Item from the exception so that the finally block can still
            // merge it.
            parsedMessage = (Item) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing stopped early.
            if (parsedMessage != null) {
                this.mergeEntry(parsedMessage);
            }
        }
        return this;
    }

    private EntryBuilder resetFields() {
        super.clear();
        this.label = "";
        // Each negative mask clears exactly one presence bit: -2 clears bit 1, -3 clears bit 2 and
        // -5 clears bit 4.
        this.bitField &= -2;
        this.detail = LeakInfo.getDefaultInstance();
        this.bitField &= -3;
        this.count = 0;
        this.bitField &= -5;
        return this;
    }

    private EntryBuilder cloneBuilder() {
        // Copies by building a snapshot and merging it into a new builder. buildEntry does not
        // validate, so an incomplete builder clones without error.
        return (new EntryBuilder()).mergeEntry(this.buildEntry());
    }

    private Item buildEntry() {
        int result = 0;
        Item result1 = new Item(this, (byte) 0);
        // All three values are copied regardless of presence, and only the mask stored in
        // bitField0_ says which were set. For example, mask 5 means label and count are set while
        // detail is left at the default instance.
        int bitField = this.bitField;
        if ((bitField & 1) == 1) {
            result |= 1;
        }

        result1.name = this.label;
        if ((bitField & 2) == 2) {
            result |= 2;
        }

        result1.info = this.detail;
        if ((bitField & 4) == 4) {
            result |= 4;
        }

        result1.count = this.count;
        result1.bitField0_ = result;
        return result1;
    }

    public EntryBuilder mergeEntry(Item other) {
        if (other == Item.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasName()) {
                this.bitField |= 1;
                this.label = other.name;
            }

            if (other.hasInfo()) {
                LeakInfo value = other.info;
                // When a detail is already set and is not the default instance, the incoming
                // detail is merged into it through a LeakInfo builder. buildPartial avoids an
                // initialization failure on the combined value. Otherwise the incoming detail
                // simply replaces the current one.
                if ((this.bitField & 2) == 2 && this.detail != LeakInfo.getDefaultInstance()) {
                    this.detail = LeakInfo.builderFrom(this.detail).mergeFrom(value).buildPartial();
                } else {
                    this.detail = value;
                }

                this.bitField |= 2;
            }

            if (other.hasCount()) {
                // A count of 0 still counts as present, because presence is the bit and not the
                // value.
                int value = other.count;
                this.bitField |= 4;
                this.count = value;
            }

            return this;
        }
    }

    @Override
    public MessageLite build() {
        Item result = this.buildEntry();
        // Validation here is Item's own isInitialized on the built result.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public MessageLite buildPartial() {
        return this.buildEntry();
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
        return this.mergeEntry((Item) message);
    }
    public MessageLite.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return Item.getDefaultInstance();
    }
    public MessageLite getDefaultInstanceForType_2() {
        return Item.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        if ((this.bitField & 1) != 1) {
            return false;
        }

        if ((this.bitField & 4) != 4) {
            return false;
        }

        // Detail is checked only when its bit is set. Mask 5 gives true without looking at detail,
        // mask 7 defers to detail.isInitialized(), and mask 3 has already failed at the count
        // test.
        return !((this.bitField & 2) == 2) || this.detail.isInitialized();
    }
}

/*
 * Holds a label and an integer value for an Item, each with a presence bit, and produces Item
 * instances from them. Input comes from setLabel and setValue, from mergeItem copying the present
 * fields of another Item, or from mergeFrom, which parses a whole Item from a coded stream and
 * then merges it. buildPartialItem copies values and bits into a new Item, buildItem adds the
 * Item's own initialization check, and clone merges such a snapshot into a new builder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ItemBuilder
        extends GeneratedMessageLite.Builder
        implements ItemOrBuilder {

    public Object label = "";

    private int value;
    /**
     * Bit 1 marks the label as set and bit 2 the value, so setLabel("x") followed by setValue(4)
     * leaves 3.
     */
    public int bitField;

    ItemBuilder() {
    }

    private ItemBuilder mergeFromStream(
            CodedInputStream stream,
            ExtensionRegistryLite nullParser) throws InvalidProtocolBufferException {
        Item other = null;
        try {
            other = Item.parser.parsePartialFrom(stream, nullParser);
        } catch (InvalidProtocolBufferException exception) {
            // The partially read Item from a failed parse is still merged by the finally block
            // before the exception propagates.
            other = (Item) exception.getUnfinishedMessage();
            throw exception;
        } finally {
            if (other != null) {
                this.mergeItem(other);
            }
        }
        return this;
    }

    static ItemBuilder create() {
        return new ItemBuilder();
    }

    private ItemBuilder resetFields() {
        super.clear();
        this.label = "";
        // -2 clears bit 1 and -3 clears bit 2, leaving any other bits as they are.
        this.bitField &= -2;
        this.value = 0;
        this.bitField &= -3;
        return this;
    }

    private ItemBuilder copyBuilder() {
        ItemBuilder builder = new ItemBuilder();
        // The snapshot is a newly created Item, so it always gets past the default-instance check
        // in mergeItem and its present fields are copied.
        return builder.mergeItem(buildPartialItem());
    }

    private Item buildPartialItem() {
        int from_bitField = 0;
        Item result = new Item(this, (byte) 0);
        // The builder's label becomes the result's name. The result's bits mirror the builder's
        // bits, while both values are copied whether set or not.
        int to_bitfield = this.bitField;
        if ((this.bitField & 1) == 1) {
            from_bitField = 1;
        }

        result.name = this.label;
        if ((to_bitfield & 2) == 2) {
            from_bitField |= 2;
        }

        result.value = this.value;
        result.bitField0 = from_bitField;
        return result;
    }

    public Item buildItem() {
        Item result = buildPartialItem();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public ItemBuilder mergeItem(Item other) {
        if (other == Item.getDefaultInstance()) {
            return this;
        } else {
            // The label is assigned directly from the other Item without setLabel's null check,
            // while the value goes through setValue, which sets bit 2.
            if ((other.bitField0 & 1) == 1) {
                this.bitField |= 1;
                this.label = other.name;
            }

            if ((other.bitField0 & 2) == 2) {
                setValue(other.value);
            }

            return this;
        }
    }

    public ItemBuilder setLabel(String label) {
        if (label == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.label = label;
        return this;
    }

    public ItemBuilder setValue(int value) {
        this.bitField |= 2;
        this.value = value;
        return this;
    }

    @Override
    public final MessageLite build() {
        return buildItem();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialItem();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return resetFields();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Item.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // Neither field is required here, so the builder reports itself initialized no matter
        // which fields are set.
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(
            CodedInputStream stream,
            ExtensionRegistryLite nullParser) throws InvalidProtocolBufferException {
        return mergeFromStream(stream, nullParser);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeItem((Item) other);
    }
}

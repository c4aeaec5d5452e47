/*
 * Gathers Item entries into an ItemList, sharing list storage with merged or built lists and
 * copying it only before the first change. Items arrive through addItems, through mergeItemList
 * appending another list's items, or through mergeFrom, which parses a whole ItemList from a coded
 * stream and then merges it. buildPartialItemList hands the current list to a new ItemList, and
 * any later change copies the list first, so this builder does not alter a list it has already
 * built.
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

/**
 * Builder for a list of labels with values
 */
public final class ItemListBuilder
        extends GeneratedMessageLite.Builder
        implements ItemListOrBuilder {
    public List<Item> items = Collections.emptyList();
    /**
     * Bit 1 means items is an ArrayList this builder created and may change in place. When the bit
     * is clear, items may be shared with another ItemList or be the empty list, and must be copied
     * before any change.
     */
    private int bitField;

    ItemListBuilder() {
    }

    private ItemListBuilder mergeFromStream(
            CodedInputStream stream,
            ExtensionRegistryLite nullWraps) throws InvalidProtocolBufferException {
        ItemList other = null;
        try {
            other = ItemList.parser.parsePartialFrom(stream, nullWraps);
        } catch (InvalidProtocolBufferException exception) {
            // Items read before a parse error are still merged by the finally block before the
            // exception is rethrown.
            other = (ItemList) exception.getUnfinishedMessage();
            throw exception;
        } finally {
            if (other != null) {
                this.mergeItemList(other);
            }
        }

        return this;
    }

    static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    private ItemListBuilder resetFields() {
        super.clear();
        this.items = Collections.emptyList();
        this.bitField &= -2;
        return this;
    }

    private ItemListBuilder copyBuilder() {
        ItemListBuilder builder = new ItemListBuilder();
        builder.mergeItemList(buildPartialItemList());
        return builder;
    }

    private ItemList buildPartialItemList() {
        ItemList result = new ItemList(this, (byte) 0);
        if ((this.bitField & 1) == 1) {
            // Wrapping the owned list and clearing bit 1 lets the result share it read-only, and
            // forces the next addItems or merge to copy into a fresh ArrayList instead of changing
            // the built list.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }

        result.items = this.items;
        return result;
    }

    public ItemList buildItemList() {
        ItemList result = buildPartialItemList();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public ItemListBuilder mergeItemList(ItemList other) {
        if (other == ItemList.getDefaultInstance()) {
            return this;
        } else {
            if (!other.items.isEmpty()) {
                // An empty builder adopts the other list by reference with bit 1 cleared, so the
                // first later change copies it. For example, merging a two-item list and then
                // adding one item yields a new three-element ArrayList and leaves the merged list
                // at two.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= -2;
                } else {
                    ensureItemsMutable();
                    this.items.addAll(other.items);
                }
            }

            return this;
        }
    }

    public ItemListBuilder addItems(Item item) {
        if (item == null) {
            throw new NullPointerException();
        }
        ensureItemsMutable();
        this.items.add(item);
        return this;
    }

    public void ensureItemsMutable() {
        // The copy happens once: bit 1 then stays set until a build, a reset or an adopting merge
        // clears it, so repeated additions go to the same ArrayList.
        if ((this.bitField & 1) != 1) {
            this.items = new ArrayList<Item>(
                    this.items);
            this.bitField |= 1;
        }

    }

    @Override
    public final MessageLite build() {
        return buildItemList();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialItemList();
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
        return ItemList.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(
            CodedInputStream stream,
            ExtensionRegistryLite nullWraps) throws InvalidProtocolBufferException {
        return mergeFromStream(stream, nullWraps);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeItemList((ItemList) other);
    }
}

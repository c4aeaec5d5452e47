/*
 * Accumulates the fields of an Item message: two string-like values kept as Object, and a repeated
 * list of Record entries, with presence and list ownership tracked in bitField0. Merges from
 * another Item or from a parsed stream feed the fields. buildItemListPartial hands the current
 * values to a new Item, copies only the two presence bits and freezes the list. The list is
 * copy-on-write: it may be shared with a source Item or with built results until
 * ensureItemsIsMutable gives the builder its own ArrayList.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends GeneratedMessageLite.Builder implements ItemListBuilderView {
    /**
     * Bit 1 marks name set and bit 2 marks value set. Bit 4 means items is a mutable ArrayList
     * owned by this builder, not a shared or frozen list.
     */
    public int bitField0;
    public Object name = "";
    /**
     * Stored into the Item's description field on build and read back from it on merge.
     */
    public Object value = "";
    public List<Record> items = Collections.emptyList();

    ItemListBuilder() {
    }

    private ItemListBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Item item = null;
        try {
            item = Item.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A partially parsed message is still merged before the error propagates.
            item = (Item) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (item != null) {
                mergeFromItemList(item);
            }
        }
        return this;
    }

    static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    private ItemListBuilder clearFields() {
        super.clear();
        this.name = "";
        // -2, -3 and -5 are the complements of 1, 2 and 4, so each step clears exactly one bit.
        this.bitField0 &= -2;
        this.value = "";
        this.bitField0 &= -3;
        this.items = Collections.emptyList();
        this.bitField0 &= -5;
        return this;
    }

    private ItemListBuilder copy() {
        return new ItemListBuilder().mergeFromItemList(buildItemListPartial());
    }

    private Item buildItemListPartial() {
        int from_bitField0_ = 0;
        Item result = new Item(this, (byte) 0);
        int from_bitField0_2 = this.bitField0;
        if ((from_bitField0_2 & 1) == 1) {
            from_bitField0_ = 1;
        }
        result.name = this.name;
        if ((from_bitField0_2 & 2) == 2) {
            from_bitField0_ |= 2;
        }
        result.description = this.value;
        // Wrapping the list before handing it over and clearing bit 4 means the next addition
        // through ensureItemsIsMutable copies it first, so the built Item's records do not change
        // afterwards.
        if ((this.bitField0 & 4) == 4) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -5;
        }
        result.records = this.items;
        // Only bits 1 and 2 reach the Item: a builder bitField0 of 7 yields 3, because bit 4
        // concerns list ownership, not presence.
        result.bitField0_ = from_bitField0_;
        return result;
    }

    public final Item buildItemList() {
        Item result = buildItemListPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    public final ItemListBuilder mergeFromItemList(Item other) {
        if (other == Item.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            this.bitField0 |= 1;
            this.name = other.name;
        }
        if ((other.bitField0_ & 2) == 2) {
            this.bitField0 |= 2;
            this.value = other.description;
        }
        if (!other.records.isEmpty()) {
            // An empty builder list simply adopts other's list and clears the ownership bit; a
            // later append copies it first, so other's records are not modified.
            if (this.items.isEmpty()) {
                this.items = other.records;
                this.bitField0 &= -5;
            } else {
                ensureItemsIsMutable();
                // Appends after the builder's own entries, so merging Item A and then Item B gives
                // A's records followed by B's.
                this.items.addAll(other.records);
            }
        }
        return this;
    }

    public final void ensureItemsIsMutable() {
        // Copies only when the builder does not already own a mutable list, so calling this twice
        // in a row makes one copy.
        if ((this.bitField0 & 4) != 4) {
            this.items = new ArrayList(this.items);
            this.bitField0 |= 4;
        }
    }

    @Override
    public final MessageLite build() {
        return buildItemList();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildItemListPartial();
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
        return Item.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromItemList((Item) other);
    }
}

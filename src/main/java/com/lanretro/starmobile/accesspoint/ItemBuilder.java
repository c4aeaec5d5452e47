/*
 * Collects an Item message before producing it: title and url are stored as the message's key and
 * value, and entries as its flags list. Values enter through mergeMessage, either directly or
 * parsed from a CodedInputStream by mergeFromStream, which merges a partly read message before
 * rethrowing a parse error. buildMessage copies them into a new Item with presence bits. The
 * entries list is shared with merged and built items until an append forces a private ArrayList
 * copy, which buildMessage freezes. build checks initialization, while buildPartial and the clone
 * methods do not.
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

public final class ItemBuilder extends GeneratedMessageLite.Builder implements ItemOrBuilder {
    // Bits 1 and 2 mark title and url as set; bit 4 marks entries as a mutable copy owned by this builder.
    private int presentBits;
    /**
     * Held as Object and copied as is to and from the Item's key, with no conversion in this
     * class.
     */
    private Object title = "";
    private Object url = "";
    /**
     * While bit 4 is clear this may be the very list held by a merged or built Item, so it must
     * never be changed in place.
     */
    private List<Flags> entries;

    ItemBuilder() {
        this.entries = Collections.emptyList();
    }

    /**
     * The partial Item from a failed parse is merged in the finally block before the exception
     * propagates, so fields read before the error are kept.
     */
    private ItemBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Item mergeMsg = null;
            try {
                mergeMsg = Item.parser.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
                mergeMsg = (Item)e.getUnfinishedMessage();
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
            throw sneakyThrow(e);
        }
    }

    private ItemBuilder clearFields() {
        super.clear();
        this.title = "";
        this.presentBits &= 0xFFFFFFFE;
        this.url = "";
        this.presentBits &= 0xFFFFFFFD;
        this.entries = Collections.emptyList();
        // Clearing the ownership bit along with resetting to the empty list makes the next merge
        // adopt the incoming list rather than append to an immutable one.
        this.presentBits &= 0xFFFFFFFB;
        return this;
    }

    private ItemBuilder copy() {
        // Going through buildMessage also freezes this builder's owned entries list as a side
        // effect of cloning.
        return new ItemBuilder().mergeMessage(this.buildMessage());
    }

    private Item buildMessage() {
        final Item item = new Item(this, (byte) 0);
        int bits = 0;
        if ((this.presentBits & 0x1) == 0x1) {
            bits = 1;
        }
        // Title and url are copied whether or not they were set; only the presence bits tell the
        // Item which ones were.
        item.key = this.title;
        if ((this.presentBits & 0x2) == 0x2) {
            bits |= 2;
        }
        item.value = this.url;
        // Freezing the owned list and clearing bit 4 leaves the Item and builder sharing an
        // unmodifiable list, so a later merge copies it again instead of altering the Item.
        if ((this.presentBits & 0x4) == 0x4) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.presentBits &= 0xFFFFFFFB;
        }
        item.flags = this.entries;
        item.presenceBits = bits;
        return item;
    }

    public final ItemBuilder mergeMessage(Item item) {
        // Merging the default instance would change nothing, so it returns at once.
        if (item == Item.getDefaultInstance()) {
            return this;
        }
        // Only key and value marked present overwrite the builder; unset ones leave the current
        // title and url.
        if ((item.presenceBits & 0x1) == 0x1) {
            this.presentBits |= 1;
            this.title = item.key;
        }
        if ((item.presenceBits & 0x2) == 0x2) {
            this.presentBits |= 2;
            this.url = item.value;
        }
        if (!item.flags.isEmpty()) {
            // An empty builder list adopts the Item's flags list without copying. Example: merging
            // an Item with 2 flags shares its list; merging one with 1 more copies into an
            // ArrayList, sets bit 4 and appends, giving 3.
            if (this.entries.isEmpty()) {
                this.entries = item.flags;
                this.presentBits &= 0xFFFFFFFB;
            }
            else {
                if ((this.presentBits & 0x4) != 0x4) {
                    this.entries = new ArrayList<>(this.entries);
                    this.presentBits |= 0x4;
                }
                this.entries.addAll(item.flags);
            }
        }
        return this;
    }

    @Override
    public final MessageLite build() {
        final Item message = this.buildMessage();
        // The check asks the built Item, not this builder, whose isInitialized always returns
        // true.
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
        return Item.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Item.getDefaultInstance();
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
        return this.mergeMessage((Item)message);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

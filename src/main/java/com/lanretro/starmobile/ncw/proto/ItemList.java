/*
 * Holds a repeated list of Item messages as a protobuf lite message. The stream constructor reads
 * every field 1 entry into a list and skips other fields, and getSerializedSize and writeTo emit
 * the same entries in list order. The size and initialization results are cached in fields that
 * start at -1. toBuilder gives a fresh ItemListBuilder with this message merged in through
 * mergeItemList.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite implements ItemListOrBuilder {

    // Static initialization
    private static final ItemList defaultInstance;
    public static Parser<ItemList> parser;

    static {
        // Initialize the parser, then the default instance
        parser = new ItemListParser();
        // The no-argument constructor leaves items null, so the default instance needs this empty
        // list before getSerializedSize or writeTo can call items.size().
        defaultInstance = new ItemList();
        // Initialize field defaults
        defaultInstance.items = Collections.emptyList();
    }

    /**
     * -1 means not computed yet; after the first isInitialized call it holds 1 or 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then that byte count is reused on every later call.
     */
    private int memoizedSerializedSize = -1;
    // Repeated fields
    List<Item> items;

    /** Constructs the default instance. */
    private ItemList() {}

    /** Constructs an instance from a builder. */
    private ItemList(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Package-visible overload whose byte argument is ignored; it only lets other classes in the
     * package reach the private builder constructor.
     */
    ItemList(GeneratedMessageLite.Builder builder, byte ignored) {
        this(builder);
    }

    /** Constructs an instance by parsing the input stream. */
    private ItemList(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {

        // Initialize fields with values parsed from input stream
        this.items = Collections.emptyList();

        // Bit 0x1 records that items now holds a fresh ArrayList. The list is therefore created
        // only on the first field 1 entry, and only a list created here is wrapped at the end.
        int mutable = 0;

        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left three bits, OR'd with the wire type.
                // Field 1 as a length-delimited message gives (1 << 3) | 2 = 10, which is the 0xA
                // case. readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    // parseUnknownField consumes the field into a throwaway stream and returns
                    // false when the tag ends a group, which stops the loop; unknown bytes are not
                    // kept.
                    default:
                        // Skip unknown fields; stop when one ends the message
                        done = !parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extRegistry, tag);
                        break;
                    case 0:  // End of input
                        done = true;
                        break;
                    case 0xA:  // 10 -- field "items"
                        if ((mutable & 0x1) != 0x1) {
                            items = new ArrayList<Item>();
                            mutable |= 0x1;
                        }
                        // Read into repeated field
                        items.add(input.readMessage(Item.parser, extRegistry));
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception, so callers can keep the items read
            // so far. The finally block wraps its list before the exception leaves the
            // constructor.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Wrap the immutable collection (Collections.unmodifiableList)
            if ((mutable & 0x1) == 0x1) items = Collections.unmodifiableList(items);
            // Always make extensions immutable at the end
            makeExtensionsImmutable();
        }
    }

    ItemList(CodedInputStream input, ExtensionRegistryLite extRegistry, byte ignored) throws InvalidProtocolBufferException {
        this(input, extRegistry);
    }

    /**
     * Returns the shared default instance.
     *
     * @return the default instance
     */
    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ItemList> getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int index = 0; index < items.size(); index++)
            size += CodedOutputStream.computeMessageSize(0x1, items.get(index));
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) return initialized == 1;

        boolean isInitialized = true;

        // No field is checked, so the answer is always true.
        memoizedIsInitialized = (byte) (isInitialized ? 1 : 0);
        return isInitialized;
    }


    /* Builders */

    public static ItemListBuilder newBuilder() {
        return ItemListBuilder.create();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder().mergeItemList(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Calling getSerializedSize first also caches each item's size, and writeMessage needs that
     * size for each item's length prefix.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the serialized size before writing
        getSerializedSize();

        // Each item is written as field 1 in list order, matching the 0xA case read by the stream
        // constructor.
        for (int index = 0; index < items.size(); index++)
            // Write underlying message to stream
            output.writeMessage(0x1, items.get(index));
    }
}

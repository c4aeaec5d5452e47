/*
 * Holds an immutable protobuf message made of a repeated list of Talos$ServiceItem entries (field
 * 1) and an optional unsigned 64-bit count (field 2), and converts it to and from the protobuf
 * wire format. Every static parseFrom and parseDelimitedFrom overload hands off to PARSER, whose
 * parsePartialFrom runs the tag loop in the stream constructor. Output goes the other way through
 * getSerializedSize and writeTo, which emit fields in number order followed by any unknown fields
 * kept from parsing. Bit 0 of bitField0_ records whether count was present, and both the size and
 * the initialization result are cached because instances do not change after construction. Edits
 * go through a Talos$ServiceItemList$Builder obtained from newBuilder or toBuilder.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Protobuf type {@code com.lanretro.metro.proto.ServiceItemList}
 */
public  final class Talos$ServiceItemList extends
        GeneratedMessage
        implements Talos$ServiceItemListOrBuilder {
    // Use Talos$ServiceItemList.newBuilder() to construct.
    Talos$ServiceItemList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields are taken from the builder so that fields this schema does not know
        // survive a round trip through a builder.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static initializer; it leaves the list null and count 0 until
     * initFields runs there.
     */
    private Talos$ServiceItemList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message with an empty item list, count 0 and hasCount false, assigned once in
     * the static block at the end of the class.
     */
    private static final Talos$ServiceItemList defaultInstance;
    public static Talos$ServiceItemList getDefaultInstance() {
        return defaultInstance;
    }

    public Talos$ServiceItemList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads fields until the stream ends, keeping items in arrival order; if field 2 appears more
     * than once, the last value read wins.
     */
    private Talos$ServiceItemList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from empty defaults means a stream with no field 1 still leaves a non-null,
        // empty list.
        initFields();
        // Bit 0 is set once the immutable empty list has been swapped for a growable ArrayList, so
        // that swap happens at most once per parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as number << 3 | type; readTag
                // returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The default label is used only when no case matches, so placing it before
                    // the other cases does not change dispatch. Unrecognized tags are saved into
                    // unknownFields, and a false return from parseUnknownField, as for an
                    // end-group tag, also stops the loop.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
                    // message.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            serviceItems_ = new java.util.ArrayList<Talos$ServiceItem>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        serviceItems_.add(input.readMessage(Talos$ServiceItem.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint; a uint64 above
                    // Long.MAX_VALUE is held here as a negative long.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        count_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets a caller see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partly parsed message exposes a
            // read-only list and the unknown fields gathered so far.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                serviceItems_ = java.util.Collections.unmodifiableList(serviceItems_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Talos$ServiceItemList.class, Talos$ServiceItemList$Builder.class);
    }

    /**
     * AbstractParser builds the parseFrom and parseDelimitedFrom variants on top of
     * parsePartialFrom, and its parseFrom checks isInitialized once parsing ends.
     */
    public static Parser<Talos$ServiceItemList> PARSER =
            new AbstractParser<Talos$ServiceItemList>() {
                public Talos$ServiceItemList parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Talos$ServiceItemList(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public Parser<Talos$ServiceItemList> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0 (0x1) marks that field 2, count, was present.
     */
    int bitField0_;
    // repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;
    public static final int SERVICE_ITEMS_FIELD_NUMBER = 1;
    List<Talos$ServiceItem> serviceItems_;
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    public List<Talos$ServiceItem> getServiceItemsList() {
        // After parsing, this is the unmodifiable wrapper made in the stream constructor, so
        // callers cannot alter the message through it.
        return serviceItems_;
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    public List<? extends Talos$ServiceItemOrBuilder>
    getServiceItemsOrBuilderList() {
        return serviceItems_;
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    public int getServiceItemsCount() {
        return serviceItems_.size();
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    public Talos$ServiceItem getServiceItems(int index) {
        // The index must lie from 0 to getServiceItemsCount() - 1, or the list throws
        // IndexOutOfBoundsException.
        return serviceItems_.get(index);
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItem service_items = 1;</code>
     */
    public Talos$ServiceItemOrBuilder getServiceItemsOrBuilder(
            int index) {
        return serviceItems_.get(index);
    }

    // optional uint64 count = 2;
    public static final int COUNT_FIELD_NUMBER = 2;
    long count_;
    /**
     * <code>optional uint64 count = 2;</code>
     */
    public boolean hasCount() {
        // Tells an absent count apart from one explicitly sent as 0, because getCount returns 0 in
        // both cases.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint64 count = 2;</code>
     */
    public long getCount() {
        return count_;
    }

    private void initFields() {
        serviceItems_ = java.util.Collections.emptyList();
        count_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * With no required fields the check always ends in true; the byte cache uses -1 for not yet
     * computed and 1 for true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computing the size first fills the cached sizes, so the nested length prefixes written
        // below reuse them.
        getSerializedSize();
        // Each item is written as its own field-1 record, then count only if its presence bit is
        // set.
        for (int i = 0; i < serviceItems_.size(); i++) {
            output.writeMessage(1, serviceItems_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(2, count_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Caching is sound because the message never changes after construction. For example, with no
     * items, count 5 and no unknown fields the size is 2: one tag byte for field 2 plus one varint
     * byte for 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < serviceItems_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the item's own encoded
            // bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, serviceItems_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt64Size(2, count_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Delegating keeps Java serialization on the replacement object that GeneratedMessage
        // returns rather than on this class's fields.
        return super.writeReplace();
    }

    public static Talos$ServiceItemList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ServiceItemList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ServiceItemList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ServiceItemList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ServiceItemList parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ServiceItemList parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static Talos$ServiceItemList parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Talos$ServiceItemList parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Talos$ServiceItemList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ServiceItemList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) and toBuilder start a fresh builder and merge this message's fields
     * into it, leaving the message itself unchanged.
     */
    public static Talos$ServiceItemList$Builder newBuilder() { return Talos$ServiceItemList$Builder.create(); }
    public Talos$ServiceItemList$Builder newBuilderForType() { return newBuilder(); }
    public static Talos$ServiceItemList$Builder newBuilder(Talos$ServiceItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Talos$ServiceItemList$Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Talos$ServiceItemList$Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is edited inside another builder; the parent is passed on so the
        // new builder can report its changes upward.
        Talos$ServiceItemList$Builder builder = new Talos$ServiceItemList$Builder(parent);
        return builder;
    }

    static {
        // initFields has to follow the noInit constructor, which leaves the list null.
        defaultInstance = new Talos$ServiceItemList(true);
        defaultInstance.initFields();
    }
}

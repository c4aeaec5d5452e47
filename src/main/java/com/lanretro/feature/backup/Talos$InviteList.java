/*
 * Holds an immutable message with an optional unsigned 64-bit id, a repeated list of Talos$Invite
 * messages and an optional unsigned 64-bit count, and reads and writes it in the protobuf wire
 * format. Parsing goes through PARSER into the private stream constructor, which fills fields tag
 * by tag, records presence bits and keeps unrecognized fields. The static parseFrom overloads only
 * delegate to PARSER. Writing first computes and caches the byte size, then emits set fields in
 * field-number order followed by unknown fields. Copies and edits go through
 * Talos$InviteList$Builder, and a shared default instance holds every field at its default.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code InviteList}
 */
public final class Talos$InviteList extends
        GeneratedMessage implements
        Talos$InviteListOrBuilder {
    // Use Talos$InviteList.newBuilder() to construct.
    Talos$InviteList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields collected by the builder are carried into the message so they survive a
        // rewrite.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves the fields unset; the static block calls initFields on the one instance built this
     * way.
     */
    private Talos$InviteList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final long serialVersionUID = 0;
    private static final Talos$InviteList defaultInstance;
    public static Talos$InviteList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Talos$InviteList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Each tag is the field number shifted left by 3, ORed with the wire type. So 8 is field 1 as
     * a varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint. If id or count
     * appears twice the last value wins, while invites accumulate.
     */
    private Talos$InviteList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Tracks only whether invites_ has been swapped for a fresh ArrayList; it is separate from
        // the presence bits in bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Stores the unrecognized field, and returns false on an end-group tag, which
                    // ends this message.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 8: {
                    bitField0_ |= 0x00000001;
                    id_ = input.readUInt64();
                    break;
                }
                case 18: {
                    // The first invite replaces the shared empty list from initFields, because
                    // adding to Collections.emptyList throws UnsupportedOperationException.
                    if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                        invites_ = new ArrayList<Talos$Invite>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    invites_.add(
                            input.readMessage(Talos$Invite.PARSER, extensionRegistry));
                    break;
                }
                case 24: {
                    bitField0_ |= 0x00000002;
                    count_ = input.readUInt64();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception so callers can inspect what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so even a partial message exposes an unmodifiable invites
            // list.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                invites_ = Collections.unmodifiableList(invites_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
            getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_InviteList_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_InviteList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Talos$InviteList.class, Talos$InviteList$Builder.class);
    }

    public static Parser<Talos$InviteList> PARSER =
            new AbstractParser<Talos$InviteList>() {
        @Override
        public Talos$InviteList parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return new Talos$InviteList(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Talos$InviteList> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks id as present and bit 0x2 marks count; invites has no bit. Bit 0x2 here means
     * count, not invites as in the parse-time mask.
     */
    int bitField0_;
    // optional uint64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds a uint64 in a signed long, so wire values of 2^63 or more read back as negative.
     */
    long id_;
    /**
     * <code>optional uint64 id = 1;</code>
     */
    public boolean hasId() {
        // Tells an explicit id of 0 apart from an absent id, since getId returns 0 in both cases.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint64 id = 1;</code>
     */
    public long getId() {
        return id_;
    }

    // repeated Invite invites = 2;
    public static final int INVITES_FIELD_NUMBER = 2;
    List<Talos$Invite> invites_;
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    public List<Talos$Invite> getInvitesList() {
        // Returns the stored list itself; after parsing it is unmodifiable, and it is empty by
        // default.
        return invites_;
    }
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    public List<? extends Talos$InviteOrBuilder>
            getInvitesOrBuilderList() {
        return invites_;
    }
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    public int getInvitesCount() {
        // Gives the number of invite entries in the list, which is unrelated to the separate count
        // field read by getCount.
        return invites_.size();
    }
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    public Talos$Invite getInvites(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getInvitesCount() - 1.
        return invites_.get(index);
    }
    /**
     * <code>repeated Invite invites = 2;</code>
     */
    public Talos$InviteOrBuilder getInvitesOrBuilder(
            int index) {
        return invites_.get(index);
    }

    // optional uint64 count = 3;
    public static final int COUNT_FIELD_NUMBER = 3;
    long count_;
    /**
     * <code>optional uint64 count = 3;</code>
     */
    public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint64 count = 3;</code>
     */
    public long getCount() {
        return count_;
    }

    /**
     * Sets the defaults that hold when a field is absent; the presence bits stay clear.
     */
    private void initFields() {
        id_ = 0L;
        invites_ = Collections.emptyList();
        count_ = 0L;
    }
    /**
     * -1 means not yet checked and 1 means valid; with no required fields the check always ends at
     * true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
        // Fills the size caches, including each invite's size, so the length prefixes written by
        // writeMessage reuse them.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, id_);
        }
        for (int i = 0; i < invites_.size(); i++) {
            output.writeMessage(2, invites_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt64(3, count_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first call the stored total is returned as is.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For example, id = 300 costs 1 tag byte plus a 2-byte varint, adding 3.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt64Size(1, id_);
        }
        // Each invite adds a tag byte, a varint length prefix and the invite's own encoded size.
        for (int i = 0; i < invites_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, invites_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt64Size(3, count_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass replacement object rather than these
        // fields.
        return super.writeReplace();
    }

    public static Talos$InviteList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$InviteList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$InviteList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$InviteList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$InviteList parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$InviteList parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes. If the stream is already at its end,
     * it returns null.
     */
    public static Talos$InviteList parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Talos$InviteList parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Talos$InviteList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$InviteList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Talos$InviteList$Builder newBuilder() {
        return Talos$InviteList$Builder.create();
    }
    @Override
    public Talos$InviteList$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges every set field of prototype into it.
     */
    public static Talos$InviteList$Builder newBuilder(Talos$InviteList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Talos$InviteList$Builder toBuilder() {
        return newBuilder(this);
    }
    /**
     * Used when this message is edited as a nested field, so changes notify the parent builder.
     */
    @Override
    protected Talos$InviteList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        Talos$InviteList$Builder builder = new Talos$InviteList$Builder(parent);
        return builder;
    }

    static {
        // Built without initFields in the constructor, then given defaults here so
        // getDefaultInstance returns empty values.
        defaultInstance = new Talos$InviteList(true);
        defaultInstance.initFields();
    }
}

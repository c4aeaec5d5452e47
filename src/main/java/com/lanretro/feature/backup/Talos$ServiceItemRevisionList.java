/*
 * Holds an immutable protobuf message that carries a repeated list of Talos$ServiceItemRevision
 * entries (field 1) and an optional unsigned 64-bit count (field 2), with parsing from and writing
 * to the protobuf wire format. Incoming bytes reach the private stream constructor only through
 * PARSER, which every static parseFrom and parseDelimitedFrom overload calls. Writing runs through
 * getSerializedSize, which caches its total, and then writeTo, which emits revisions, the count if
 * present, and finally any unknown fields kept from parsing. The presence of count lives in bit 0
 * of bitField0_, and a new or changed message is made through
 * Talos$ServiceItemRevisionList$Builder.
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
 * Protobuf type {@code com.lanretro.metro.proto.ServiceItemRevisionList}
 */
public  final class Talos$ServiceItemRevisionList extends
        GeneratedMessage
        implements Talos$ServiceItemRevisionListOrBuilder {
    // Use Talos$ServiceItemRevisionList.newBuilder() to construct.
    Talos$ServiceItemRevisionList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Copying the builder's unknown fields keeps data from fields this schema does not define
        // when a message is rebuilt.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block, which calls initFields afterwards to fill the list and
     * count.
     */
    private Talos$ServiceItemRevisionList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Empty message shared by all callers: no revisions, count 0 and hasCount false.
     */
    private static final Talos$ServiceItemRevisionList defaultInstance;
    public static Talos$ServiceItemRevisionList getDefaultInstance() {
        return defaultInstance;
    }

    public Talos$ServiceItemRevisionList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parses one message: revisions are appended in the order they arrive, and a repeated field 2
     * leaves only its last value.
     */
    private Talos$ServiceItemRevisionList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that input without any revisions still yields an empty,
        // non-null list.
        initFields();
        // Local flag, separate from bitField0_, that records whether revisions_ already points to
        // a mutable ArrayList owned by this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag yields field number << 3 | wire type, or 0 once the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java picks the default label only when no case matches, so its position has
                    // no effect. Tags outside this schema are stored in unknownFields, and the
                    // loop also ends when parseUnknownField returns false, as it does for an
                    // end-group tag.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 = 1 << 3 | 2: field 1 as a length-delimited nested message.
                    case 10: {
                        // The list from initFields is immutable, so the first revision must
                        // replace it with an ArrayList before adding.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            revisions_ = new java.util.ArrayList<Talos$ServiceItemRevision>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        revisions_.add(input.readMessage(Talos$ServiceItemRevision.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 16 = 2 << 3 | 0: field 2 as a varint. The value is read as an unsigned
                    // 64-bit number into a signed long, so values of 2^63 and above come out
                    // negative.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        count_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception so a caller can recover the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is rewrapped so callers only have to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block runs even when parsing throws, so the partial message is left with
            // a read-only list and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                revisions_ = java.util.Collections.unmodifiableList(revisions_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Talos$ServiceItemRevisionList.class, Talos$ServiceItemRevisionList$Builder.class);
    }

    /**
     * AbstractParser derives its byte-array, ByteString, stream and delimited entry points from
     * parsePartialFrom and checks isInitialized after a full parse.
     */
    public static Parser<Talos$ServiceItemRevisionList> PARSER =
            new AbstractParser<Talos$ServiceItemRevisionList>() {
                public Talos$ServiceItemRevisionList parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Talos$ServiceItemRevisionList(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public Parser<Talos$ServiceItemRevisionList> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for optional fields; 0x1 is set when count was read from the input.
     */
    int bitField0_;
    // repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;
    public static final int REVISIONS_FIELD_NUMBER = 1;
    List<Talos$ServiceItemRevision> revisions_;
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    public List<Talos$ServiceItemRevision> getRevisionsList() {
        // The returned list is the message's own; once parsed it is unmodifiable, and before any
        // revision arrives it is the shared empty list.
        return revisions_;
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    public List<? extends Talos$ServiceItemRevisionOrBuilder>
    getRevisionsOrBuilderList() {
        return revisions_;
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    public int getRevisionsCount() {
        return revisions_.size();
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    public Talos$ServiceItemRevision getRevisions(int index) {
        // Valid indexes run from 0 to getRevisionsCount() - 1; anything else makes the list throw
        // IndexOutOfBoundsException.
        return revisions_.get(index);
    }
    /**
     * <code>repeated .com.lanretro.metro.proto.ServiceItemRevision revisions = 1;</code>
     */
    public Talos$ServiceItemRevisionOrBuilder getRevisionsOrBuilder(
            int index) {
        return revisions_.get(index);
    }

    // optional uint64 count = 2;
    public static final int COUNT_FIELD_NUMBER = 2;
    long count_;
    /**
     * <code>optional uint64 count = 2;</code>
     */
    public boolean hasCount() {
        // Needed because getCount alone cannot tell a missing count from a count of 0.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint64 count = 2;</code>
     */
    public long getCount() {
        return count_;
    }

    private void initFields() {
        revisions_ = java.util.Collections.emptyList();
        count_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field of this message is required, so the result is always true; -1 in the cache means
     * not yet checked.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called for its side effect of caching sizes before any bytes are written, so nested
        // messages need not be measured again.
        getSerializedSize();
        // Each revision is written as a separate field-1 record, in list order.
        for (int i = 0; i < revisions_.size(); i++) {
            output.writeMessage(1, revisions_.get(i));
        }
        // An absent count is skipped, so a parsed copy reports hasCount false just like the
        // original.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(2, count_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The total is computed once and kept, since the fields cannot change. For instance, one
     * revision of 3 encoded bytes plus count 1 gives 1 + 1 + 3 for the revision (tag, length,
     * body) and 1 + 1 for the count, so 7.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < revisions_.size(); i++) {
            // Each nested revision adds its tag, its length prefix and its own encoded size.
            size += CodedOutputStream
                    .computeMessageSize(1, revisions_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt64Size(2, count_);
        }
        // Unknown fields from parsing are counted too, since writeTo emits them after the known
        // fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is routed through the replacement object that GeneratedMessage
        // provides.
        return super.writeReplace();
    }

    public static Talos$ServiceItemRevisionList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ServiceItemRevisionList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ServiceItemRevisionList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ServiceItemRevisionList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ServiceItemRevisionList parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ServiceItemRevisionList parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint byte count before the message and reads exactly that many bytes.
     */
    public static Talos$ServiceItemRevisionList parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Talos$ServiceItemRevisionList parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Talos$ServiceItemRevisionList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ServiceItemRevisionList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts empty; newBuilder(prototype) and toBuilder merge a message's fields
     * into it and leave the message untouched.
     */
    public static Talos$ServiceItemRevisionList$Builder newBuilder() { return Talos$ServiceItemRevisionList$Builder.create(); }
    public Talos$ServiceItemRevisionList$Builder newBuilderForType() { return newBuilder(); }
    public static Talos$ServiceItemRevisionList$Builder newBuilder(Talos$ServiceItemRevisionList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Talos$ServiceItemRevisionList$Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Talos$ServiceItemRevisionList$Builder newBuilderForType(
            BuilderParent parent) {
        // Builders made with a parent can pass their changes to an enclosing builder when this
        // message is nested as one of its fields.
        Talos$ServiceItemRevisionList$Builder builder = new Talos$ServiceItemRevisionList$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor leaves revisions_ null, so initFields must run straight after it.
        defaultInstance = new Talos$ServiceItemRevisionList(true);
        defaultInstance.initFields();
    }
}

/*
 * An immutable protocol buffer message carrying an entity id string (field 1) and a repeated list
 * of Node messages (field 2). PARSER's parsePartialFrom runs the stream constructor, which reads
 * tags until the input ends, sets the entity id presence bit, collects nodes into a list that is
 * frozen when parsing ends, and keeps unrecognised tags as unknown fields. Serialization runs
 * getSerializedSize, then writeTo emits the entity id only if it is present, each node in order,
 * and the unknown fields. No field is required, so isInitialized checks only the nested nodes.
 */
package com.lanretro.oxygen.datastore.v2.messages;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataStoreV2$NodeList extends GeneratedMessage
        implements DataStoreV2$NodeListOrBuilder {
    // Use NodeList.newBuilder() to construct.

    DataStoreV2$NodeList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block uses this constructor, and the block calls initFields afterwards to
     * set the defaults.
     */
    private DataStoreV2$NodeList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * A shared instance with an empty entity id, no nodes and no presence bit set.
     */
    private static final DataStoreV2$NodeList defaultInstance;

    public static DataStoreV2$NodeList getDefaultInstance() {
        return defaultInstance;
    }

    public DataStoreV2$NodeList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message. Tag 0 ends the input, and unmatched tags are stored by parseUnknownField,
     * which ends the loop when it returns false.
     */
    private DataStoreV2$NodeList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x2 here means nodes_ already holds a fresh ArrayList; it is a local flag, not a
        // presence bit.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is (1 << 3) | 2. The bytes stay undecoded until getEntityId runs, and
                    // a repeated field 1 replaces the earlier value.
                    bitField0_ |= 0x00000001;
                    entityId_ = input.readBytes();
                    break;
                }
                case 18: {
                    // Tag 18 is (2 << 3) | 2. The first node swaps the shared empty list for an
                    // ArrayList, and each later node is appended in stream order.
                    if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                        nodes_ = new ArrayList<DataStoreV2$Node>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    nodes_.add(input.readMessage(DataStoreV2$Node.PARSER, extensionRegistry));
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers see the nodes read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that only InvalidProtocolBufferException escapes.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, freezing the list only if parsing replaced it.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                nodes_ = Collections.unmodifiableList(nodes_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DataStoreV2.NodeListDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataStoreV2.NodeListFieldAccessorTable
                .ensureFieldAccessorsInitialized(DataStoreV2$NodeList.class,
                        DataStoreV2$NodeList$Builder.class);
    }

    /**
     * The static parse methods delegate here. The partial parse does not call isInitialized, while
     * AbstractParser's parseFrom checks it afterwards.
     */
    public static Parser<DataStoreV2$NodeList> PARSER = new AbstractParser<DataStoreV2$NodeList>() {
        public DataStoreV2$NodeList parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DataStoreV2$NodeList(input, extensionRegistry);
        }
    };

    @Override
    public Parser<DataStoreV2$NodeList> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used, marking the entity id as present; nodes_ has no presence bit.
     */
    int bitField0_;
    public static final int ENTITY_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, converted lazily by the two getters.
     */
    Object entityId_;

    public boolean hasEntityId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes as UTF-8 and caches the String only when the bytes are valid, so invalid bytes
     * survive reserialization unchanged.
     */
    public String getEntityId() {
        Object ref = entityId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                entityId_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes once and caches the ByteString that the size and write methods then reuse.
     */
    public ByteString getEntityIdBytes() {
        Object ref = entityId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            entityId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NODES_FIELD_NUMBER = 2;
    /**
     * After parsing this is either the shared empty list or an unmodifiable wrapper.
     */
    List<DataStoreV2$Node> nodes_;

    public List<DataStoreV2$Node> getNodesList() {
        return nodes_;
    }

    public List<? extends DataStoreV2$NodeOrBuilder> getNodesOrBuilderList() {
        return nodes_;
    }

    public int getNodesCount() {
        return nodes_.size();
    }

    public DataStoreV2$Node getNodes(int index) {
        return nodes_.get(index);
    }

    public DataStoreV2$NodeOrBuilder getNodesOrBuilder(int index) {
        return nodes_.get(index);
    }

    /**
     * Sets the getter defaults for absent fields and leaves bitField0_ alone.
     */
    private void initFields() {
        entityId_ = "";
        nodes_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Results are cached as -1 for unknown, 0 for false and 1 for true. With zero nodes the loop
     * does not run and the result is true, even without an entity id.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        for (int i = 0; i < getNodesCount(); i++) {
            if (!getNodes(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first memoizes the nested node sizes that writeMessage needs for its
        // length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getEntityIdBytes());
        }
        for (int i = 0; i < nodes_.size(); i++) {
            output.writeMessage(2, nodes_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Totals tag, length and payload bytes for the entity id and each node, plus the unknown
     * fields, then caches the sum. For example, one node whose own size is 3 adds 1 tag byte, 1
     * length byte and 3, which is 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getEntityIdBytes());
        }
        for (int i = 0; i < nodes_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, nodes_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization goes through GeneratedMessage's replacement object.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static DataStoreV2$NodeList parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$NodeList parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$NodeList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataStoreV2$NodeList parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataStoreV2$NodeList parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$NodeList parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first, then exactly that many bytes as one NodeList.
     */
    public static DataStoreV2$NodeList parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static DataStoreV2$NodeList parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static DataStoreV2$NodeList parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static DataStoreV2$NodeList parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$NodeList$Builder newBuilder() {
        return DataStoreV2$NodeList$Builder.create();
    }

    public DataStoreV2$NodeList$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder holding a copy of every field of prototype merged in; toBuilder passes
     * this message.
     */
    public static DataStoreV2$NodeList$Builder newBuilder(DataStoreV2$NodeList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public DataStoreV2$NodeList$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, for use as a nested field.
     */
    @Override
    protected DataStoreV2$NodeList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        DataStoreV2$NodeList$Builder builder = new DataStoreV2$NodeList$Builder(parent);
        return builder;
    }

    static {
        // Runs when the class loads, so getDefaultInstance returns a ready instance from then on.
        defaultInstance = new DataStoreV2$NodeList(true);
        defaultInstance.initFields();
    }
}

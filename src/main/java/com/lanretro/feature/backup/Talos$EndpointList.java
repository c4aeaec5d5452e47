/*
 * An immutable protobuf message holding one repeated field, a list of endpoint messages under
 * field number 1, along with parsing, size computation, serialization and builder hooks. Every
 * static parseFrom and parseDelimitedFrom overload delegates to PARSER, which builds instances
 * through the private stream constructor. writeTo emits each endpoint and then any retained
 * unknown fields, relying on getSerializedSize to fill the size caches first. The shared default
 * instance is created without fields, and the static block at the end gives it an empty list.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Talos$EndpointList extends GeneratedMessage implements Talos$EndpointListOrBuilder {
    public static final int ENDPOINTS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * parsePartialFrom runs the stream constructor directly, so any failure surfaces as
     * InvalidProtocolBufferException carrying the partially parsed message.
     */
    public static Parser<Talos$EndpointList> PARSER = new AbstractParser<Talos$EndpointList>() {
        public Talos$EndpointList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Talos$EndpointList(input, extensionRegistry);
        }
    };
    /**
     * Static initializers run in textual order, so this field is assigned before the static block
     * at the bottom calls initFields on it.
     */
    private static final Talos$EndpointList defaultInstance = new Talos$EndpointList(true);
    /**
     * -1 means not yet checked; isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 marks the size as not yet computed; getSerializedSize caches the total here after the
     * first call.
     */
    private int memoizedSerializedSize;
    /**
     * After parsing, this is either the empty list from initFields or an unmodifiable list, and
     * the getters hand it out without copying.
     */
    List<Talos$Endpoint> endpoints_;
    private final UnknownFieldSet unknownFields;

    Talos$EndpointList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private Talos$EndpointList(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Talos$EndpointList getDefaultInstance() {
        return defaultInstance;
    }

    public Talos$EndpointList getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private Talos$EndpointList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets the empty list first so that input without any field-1 entries still leaves a
        // non-null list.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Bit 0 records that the shared empty list has been replaced by a fresh ArrayList, so only
        // one list is allocated and the finally block wraps it only in that case.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; tag 10 is (1 << 3) | 2, meaning field 1 with
                // the length-delimited wire type.
                int tag = input.readTag();
                if (tag != 0) {
                    // Field 1 (endpoints), length-delimited
                    if (tag == 10) {
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.endpoints_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        // Each occurrence of field 1 appends an entry, so repeated tags keep their
                        // wire order.
                        this.endpoints_.add(input.readMessage(Talos$Endpoint.PARSER, extensionRegistry));
                        continue;
                    } else if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                }
                // Reached on tag 0 or when parseUnknownField returns false, which ends the loop.
                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so callers can inspect what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so the message attached to the exception still has a
            // frozen list and built unknown fields.
            if ((mutable_bitField0_ & 1) == 1) {
                this.endpoints_ = Collections.unmodifiableList(this.endpoints_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_EndpointList_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Supplies the reflection accessors that GeneratedMessage uses for descriptor-based field
        // access.
        return Talos.internal_static_com_lanretro_metro_proto_EndpointList_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$EndpointList.class, Talos$EndpointList$Builder.class);
    }

    public Parser<Talos$EndpointList> getParserForType() {
        return PARSER;
    }

    public final List<Talos$Endpoint> getEndpointsList() {
        return this.endpoints_;
    }

    /**
     * Returns the same list, widened by the wildcard type, since each Talos$Endpoint is used here
     * as a Talos$EndpointOrBuilder.
     */
    public final List<? extends Talos$EndpointOrBuilder> getEndpointsOrBuilderList() {
        return this.endpoints_;
    }

    public final int getEndpointsCount() {
        return this.endpoints_.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= i < getEndpointsCount().
     */
    public final Talos$Endpoint getEndpoints(int i) {
        return this.endpoints_.get(i);
    }

    public final Talos$EndpointOrBuilder getEndpointsOrBuilder(int i) {
        return this.endpoints_.get(i);
    }

    private void initFields() {
        this.endpoints_ = Collections.emptyList();
    }

    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        // There are no required fields to check, so the first call caches 1 and every call returns
        // true.
        if (b == (byte) -1) {
            this.memoizedIsInitialized = (byte) 1;
        } else if (b == (byte) 1) {
            return true;
        } else {
            return false;
        }
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes before writing, so the length prefixes that writeMessage emits
        // come from the memoized values.
        getSerializedSize();
        for (int i = 0; i < this.endpoints_.size(); i++) {
            output.writeMessage(1, this.endpoints_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.endpoints_.size(); i++) {
            // Each entry costs tag bytes plus a varint length plus its body; for example, an
            // endpoint of 20 bytes adds 1 + 1 + 20 = 22.
            size += CodedOutputStream.computeMessageSize(1, this.endpoints_.get(i));
        }
        // Unknown fields kept from parsing are counted and rewritten by writeTo, so they survive a
        // round trip.
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    public static Talos$EndpointList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Talos$EndpointList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Talos$EndpointList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Talos$EndpointList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Talos$EndpointList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Talos$EndpointList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Talos$EndpointList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Talos$EndpointList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Talos$EndpointList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Talos$EndpointList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Talos$EndpointList$Builder newBuilder() {
        return Talos$EndpointList$Builder.create();
    }

    public Talos$EndpointList$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Talos$EndpointList$Builder newBuilder(Talos$EndpointList prototype) {
        // Starts from an empty builder and merges the prototype's endpoints and unknown fields
        // into it.
        return newBuilder().mergeFrom(prototype);
    }

    public Talos$EndpointList$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Talos$EndpointList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Used when this message is edited as a nested builder, so changes can be reported to the
        // parent.
        return new Talos$EndpointList$Builder(parent);
    }

    static {
        // Gives the default instance its empty endpoint list, since the noInit constructor leaves
        // endpoints_ unset.
        defaultInstance.initFields();
    }
}

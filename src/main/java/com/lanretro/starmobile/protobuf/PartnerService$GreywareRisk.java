/*
 * Represents one entry with an optional string name in field 1 and a list of
 * PartnerService$GreywareBehavior messages in field 2, encoded and decoded in the protocol buffer
 * wire format. The stream constructor reads tags in a loop and sets bit 0x1 of bitField0_ when a
 * name arrives. It builds the behavior list in a fresh ArrayList that is made unmodifiable when
 * parsing ends, and keeps unrecognised fields for re-serialization. The name is held as either a
 * String or a ByteString, and getName and getNameBytes convert it lazily and cache the converted
 * form in name_. writeTo and getSerializedSize emit the name only when its bit is set, then each
 * behavior in order, then the unknown fields.
 */
package com.lanretro.starmobile.protobuf;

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

public final class PartnerService$GreywareRisk extends GeneratedMessage implements PartnerService$GreywareRiskOrBuilder {
    /**
     * Field numbers used in the tags. 10 is (1 << 3) | 2 for the name and 18 is (2 << 3) | 2 for
     * behavior entries; both are length-delimited.
     */
    public static final int BEHAVIOR_LIST_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Shared empty message, created by the no-init constructor and then given defaults by
     * initFields in the static block.
     */
    private static final PartnerService$GreywareRisk defaultInstance;
    /**
     * Holds the shared empty list from initFields until the first tag 18 replaces it with an
     * ArrayList.
     */
    List<PartnerService$GreywareBehavior> behaviorList_;
    /**
     * Bit 0x1 records that a name is present; hasName, writeTo and getSerializedSize all test it.
     * An empty-string name read from the wire is therefore still written back.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes switch it to the form they
     * produce.
     */
    Object name_;
    private static final long serialVersionUID = 0;
    public static Parser<PartnerService$GreywareRisk> PARSER = new PartnerService$GreywareRisk$1();
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize computes and stores the size.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Fields with numbers this class does not read, kept for writing back.
     */
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance = new PartnerService$GreywareRisk(true);
        defaultInstance.initFields();
    }

    PartnerService$GreywareRisk(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Decodes one message from input; a tag of 0, or a false result from parseUnknownField, ends
     * the loop.
     */
    PartnerService$GreywareRisk(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.initFields();
        // Bit 0x2 tracks whether behaviorList_ was replaced by a mutable ArrayList. It is local to
        // parsing and separate from bitField0_.
        int mutable_bitField0 = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // A repeated name field overwrites the earlier value. The raw bytes are stored
                    // without a UTF-8 check until getName runs.
                    case 10:
                        this.bitField0_ |= 1;
                        this.name_ = input.readBytes();
                        break;
                    // Each tag 18 appends one decoded behavior, keeping wire order.
                    case 18:
                        if ((mutable_bitField0 & 0x2) != 0x2) {
                            this.behaviorList_ = new ArrayList<PartnerService$GreywareBehavior>();
                            mutable_bitField0 |= 2;
                        }
                        this.behaviorList_.add(input.readMessage(PartnerService$GreywareBehavior.PARSER, extensionRegistry));
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partial message before rethrowing.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing throws, so a partial message still exposes an unmodifiable
            // list and built unknown fields.
            if ((mutable_bitField0 & 0x2) == 0x2) {
                this.behaviorList_ = Collections.unmodifiableList((List<? extends PartnerService$GreywareBehavior>)this.behaviorList_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Leaves name_ and behaviorList_ null until the static block calls initFields.
     */
    private PartnerService$GreywareRisk(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PartnerService$GreywareRisk getDefaultInstance() {
        return PartnerService$GreywareRisk.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PartnerService.internal_static_partnerservice_GreywareRisk_descriptor;
    }

    @Override
    public final PartnerService$GreywareRisk getDefaultInstanceForType() {
        return PartnerService$GreywareRisk.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PartnerService.internal_static_partnerservice_GreywareRisk_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$GreywareRisk.class, PartnerService$GreywareRisk$Builder.class);
    }

    @Override
    public final Parser<PartnerService$GreywareRisk> getParserForType() {
        return PartnerService$GreywareRisk.PARSER;
    }

    public static PartnerService$GreywareRisk$Builder newBuilder() {
        return PartnerService$GreywareRisk$Builder.create();
    }

    public static PartnerService$GreywareRisk$Builder newBuilder(PartnerService$GreywareRisk prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final PartnerService$GreywareRisk$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final PartnerService$GreywareRisk$Builder toBuilder() {
        return newBuilder(this);
    }

    private void initFields() {
        // The default name is the empty String. bitField0_ stays 0, so hasName is false for the
        // default instance.
        this.name_ = "";
        this.behaviorList_ = Collections.emptyList();
    }

    @Override
    protected final PartnerService$GreywareRisk$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PartnerService$GreywareRisk$Builder();
    }

    @Override
    public final boolean hasName() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public final String getName() {
        // Decodes a ByteString as UTF-8 and caches the String only when the bytes are valid UTF-8.
        // Invalid bytes are therefore decoded again on every call, and getNameBytes still returns
        // the original bytes.
        final Object ref = this.name_;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getNameBytes() {
        final Object ref = this.name_;
        if (ref instanceof String) {
            // Encodes the String once and keeps the ByteString, so repeated writes reuse the same
            // bytes; a later getName decodes them again.
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final List<PartnerService$GreywareBehavior> getBehaviorListList() {
        return this.behaviorList_;
    }

    @Override
    public final List<? extends PartnerService$GreywareBehaviorOrBuilder> getBehaviorListOrBuilderList() {
        // Returns the same list object as getBehaviorListList, seen through the OrBuilder
        // interface.
        return this.behaviorList_;
    }

    @Override
    public final int getBehaviorListCount() {
        return this.behaviorList_.size();
    }

    @Override
    public final PartnerService$GreywareBehavior getBehaviorList(final int index) {
        return this.behaviorList_.get(index);
    }

    @Override
    public final PartnerService$GreywareBehaviorOrBuilder getBehaviorListOrBuilder(final int index) {
        return this.behaviorList_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields exist, so the first call stores 1 and the result is always true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache first, since nested behaviors are written with length prefixes.
        this.getSerializedSize();
        // The name is written only if it was set, which keeps an absent name distinct from an
        // empty one on the wire.
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, this.getNameBytes());
        }
        for (int i = 0; i < this.behaviorList_.size(); ++i) {
            output.writeMessage(2, this.behaviorList_.get(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // The name costs a 1-byte tag, a varint length and its UTF-8 bytes; a 4-byte name
            // gives 1 + 1 + 4 = 6.
            size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
        }
        for (int i = 0; i < this.behaviorList_.size(); ++i) {
            // Each behavior adds its tag, a varint length and its own serialized size.
            size += CodedOutputStream.computeMessageSize(2, this.behaviorList_.get(i));
        }
        size += this.getUnknownFields().getSerializedSize();
        // The size is cached with no invalidation, so it relies on the fields not changing after
        // construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization is handed to the replacement object from the superclass.
        return super.writeReplace();
    }

    /**
     * All static parse overloads forward to PARSER; parseDelimitedFrom expects a varint length
     * before the message bytes.
     */
    public static PartnerService$GreywareRisk parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(data);
    }

    public static PartnerService$GreywareRisk parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$GreywareRisk parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(data);
    }

    public static PartnerService$GreywareRisk parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$GreywareRisk parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(input);
    }

    public static PartnerService$GreywareRisk parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PartnerService$GreywareRisk parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseDelimitedFrom(input);
    }

    public static PartnerService$GreywareRisk parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PartnerService$GreywareRisk parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(input);
    }

    public static PartnerService$GreywareRisk parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRisk.PARSER.parseFrom(input, extensionRegistry);
    }
}

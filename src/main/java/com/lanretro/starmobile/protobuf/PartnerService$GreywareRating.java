/*
 * Holds an immutable list of PartnerService$GreywareRisk messages under field 1 and reads and
 * writes it in the protocol buffer wire format. A message comes either from a builder or from the
 * stream constructor. The stream constructor loops over tags and collects each field-1 entry into
 * a list that is frozen once reading stops. It keeps every other field as unknown data, so that
 * data is written back unchanged. The static parseFrom and parseDelimitedFrom methods all hand
 * their input to PARSER, and writeTo emits the entries in list order followed by the unknown
 * fields. getSerializedSize caches its first result and assumes the fields do not change after
 * construction.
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

public final class PartnerService$GreywareRating extends GeneratedMessage implements PartnerService$GreywareRatingOrBuilder {
    /**
     * Field number used in the wire tag and in writeTo and getSerializedSize. Tag 10 in the stream
     * constructor is (1 << 3) | 2, which is this number combined with the length-delimited wire
     * type.
     */
    public static final int LIBRARY_LIST_FIELD_NUMBER = 1;
    /**
     * Shared empty message, created by the no-init constructor and given an empty list in the
     * static block. Both getDefaultInstance methods return it.
     */
    private static final PartnerService$GreywareRating defaultInstance;
    /**
     * Package-visible so a builder can hand over its list. After the stream constructor it is
     * either the empty list from initFields or an unmodifiable wrapper around the parsed entries.
     */
    List<PartnerService$GreywareRisk> libraryList_;
    private static final long serialVersionUID = 0;
    public static Parser<PartnerService$GreywareRating> PARSER = new PartnerService$GreywareRating$1();
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized never stores any other
     * value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 marks the size as not yet computed; the first call to getSerializedSize fills it in.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Fields whose numbers this class does not handle, kept so that re-serializing the message
     * does not drop them.
     */
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance = new PartnerService$GreywareRating(true);
        defaultInstance.initFields();
    }

    /**
     * Takes the unknown fields from the builder; the superclass constructor receives the same
     * builder.
     */
    PartnerService$GreywareRating(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Decodes one message from input. readTag returns 0 at the end of input or at the end of an
     * enclosing length limit, which stops the loop. A false result from parseUnknownField, as for
     * an end-group tag, also stops it.
     */
    PartnerService$GreywareRating(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.initFields();
        // Bit 0x1 records whether libraryList_ has been replaced by a fresh ArrayList. This means
        // the shared empty list from initFields is never added to, and only a list created here is
        // wrapped at the end.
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
                    // Tag 10 is field 1 with wire type 2. Each occurrence appends one more entry,
                    // so three such records give a list of three in arrival order.
                    case 10:
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.libraryList_ = new ArrayList<PartnerService$GreywareRisk>();
                            mutable_bitField0 |= 1;
                        }
                        this.libraryList_.add(input.readMessage(PartnerService$GreywareRisk.PARSER, extensionRegistry));
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Any other I/O failure is rewrapped as InvalidProtocolBufferException with the same
            // message and the partial message attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so even a partial message exposes an unmodifiable
            // list and a built unknown-field set.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.libraryList_ = Collections.unmodifiableList((List<? extends PartnerService$GreywareRisk>)this.libraryList_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Leaves libraryList_ null; the static block is its only user and calls initFields right
     * after.
     */
    private PartnerService$GreywareRating(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PartnerService$GreywareRating getDefaultInstance() {
        return PartnerService$GreywareRating.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PartnerService.internal_static_partnerservice_GreywareRating_descriptor;
    }

    @Override
    public final PartnerService$GreywareRating getDefaultInstanceForType() {
        return PartnerService$GreywareRating.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PartnerService.internal_static_partnerservice_GreywareRating_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$GreywareRating.class, PartnerService$GreywareRating$Builder.class);
    }

    @Override
    public final Parser<PartnerService$GreywareRating> getParserForType() {
        return PartnerService$GreywareRating.PARSER;
    }

    public static PartnerService$GreywareRating$Builder newBuilder() {
        return PartnerService$GreywareRating$Builder.create();
    }

    public static PartnerService$GreywareRating$Builder newBuilder(PartnerService$GreywareRating prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final PartnerService$GreywareRating$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final PartnerService$GreywareRating$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * The empty list is shared and immutable, which is why the stream constructor swaps in an
     * ArrayList before the first add.
     */
    private void initFields() {
        this.libraryList_ = Collections.emptyList();
    }

    @Override
    protected final PartnerService$GreywareRating$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent argument is ignored and a builder without a parent is returned.
        return new PartnerService$GreywareRating$Builder();
    }

    @Override
    public final List<PartnerService$GreywareRisk> getLibraryListList() {
        return this.libraryList_;
    }

    @Override
    public final List<? extends PartnerService$GreywareRiskOrBuilder> getLibraryListOrBuilderList() {
        // Returns the same list object as getLibraryListList, seen through the OrBuilder
        // interface.
        return this.libraryList_;
    }

    @Override
    public final int getLibraryListCount() {
        return this.libraryList_.size();
    }

    @Override
    public final PartnerService$GreywareRisk getLibraryList(final int index) {
        return this.libraryList_.get(index);
    }

    @Override
    public final PartnerService$GreywareRiskOrBuilder getLibraryListOrBuilder(final int index) {
        return this.libraryList_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so the first call stores 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches sizes before writing, since writeMessage puts each entry's length in
        // front of it.
        this.getSerializedSize();
        for (int i = 0; i < this.libraryList_.size(); ++i) {
            output.writeMessage(1, this.libraryList_.get(i));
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
        for (int i = 0; i < this.libraryList_.size(); ++i) {
            // Each entry costs its tag, a varint length and the entry's own bytes. For example, a
            // 5-byte entry adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, this.libraryList_.get(i));
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization is handed to the replacement object from the superclass.
        return super.writeReplace();
    }

    /**
     * This and every parseFrom and parseDelimitedFrom overload below forward to PARSER; the
     * delimited forms first read a varint length prefix.
     */
    public static PartnerService$GreywareRating parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(data);
    }

    public static PartnerService$GreywareRating parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$GreywareRating parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(data);
    }

    public static PartnerService$GreywareRating parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PartnerService$GreywareRating parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(input);
    }

    public static PartnerService$GreywareRating parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PartnerService$GreywareRating parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseDelimitedFrom(input);
    }

    public static PartnerService$GreywareRating parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PartnerService$GreywareRating parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(input);
    }

    public static PartnerService$GreywareRating parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PartnerService$GreywareRating.PARSER.parseFrom(input, extensionRegistry);
    }
}

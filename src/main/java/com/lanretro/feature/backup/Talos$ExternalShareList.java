/*
 * Holds an immutable protobuf message whose single field is a repeated list of Talos$ExternalShare
 * messages under field number 1. Instances come from three constructors: the builder one, the
 * private one that makes the shared default instance, and the stream one that PARSER uses. The
 * stream constructor reads tags until end of input, gathers each embedded share into a list and
 * then seals that list as unmodifiable. Every static parse method delegates to PARSER.
 * getSerializedSize and writeTo walk the same list in the same order and then add the unknown
 * fields kept from parsing, so those fields survive a round trip.
 */
package com.lanretro.feature.backup;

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

public final class Talos$ExternalShareList extends GeneratedMessage
        implements Talos$ExternalShareListOrBuilder {
    public static final int EXTERNAL_SHARES_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Every static parse overload and getParserForType use this one instance.
     */
    public static Parser<Talos$ExternalShareList> PARSER = new Talos$ExternalShareList$1();
    /**
     * The boolean argument is ignored. The list is set only by the static block below, which runs
     * after this assignment because static initializers run in source order.
     */
    private static final Talos$ExternalShareList defaultInstance = new Talos$ExternalShareList(true);
    /**
     * Tri-state cache where -1 means not yet computed and 1 means initialized; isInitialized only
     * ever stores 1 here.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs. The message does not change after construction,
     * so the cached byte count stays valid.
     */
    private int memoizedSerializedSize;
    /**
     * Starts as the empty list from initFields. The stream constructor swaps in a mutable
     * ArrayList on the first share and wraps it as unmodifiable when parsing ends.
     */
    List<Talos$ExternalShare> externalShares_;
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    /**
     * Copies only the unknown fields from the builder; externalShares_ is not assigned in this
     * constructor.
     */
    Talos$ExternalShareList(GeneratedMessage.Builder<?> paramBuilder) {
        super(paramBuilder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = paramBuilder.getUnknownFields();
    }

    /**
     * Unlike the other constructors, this one does not call initFields; the static block calls it
     * for the default instance instead.
     */
    private Talos$ExternalShareList(boolean paramBoolean) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parses one message from the stream. On any failure, whatever was read so far is attached to
     * the thrown exception as the unfinished message.
     */
    Talos$ExternalShareList(CodedInputStream paramCodedInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 0 records whether externalShares_ has been replaced by a mutable list. This
            // means the list is allocated only once, and it is wrapped as unmodifiable only when
            // it was actually replaced.
            int mutableBitField0_ = 0;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // readTag returns 0 at end of input, which ends the loop. Tag 10 is field
                        // 1 shifted left three bits (8) plus wire type 2 (length-delimited).
                        int tag = paramCodedInputStream.readTag();
                        if (tag != 0) {
                            // Field 1, length-delimited: one external share
                            if (tag == 10) {
                                if ((mutableBitField0_ & 1) != 1) {
                                    this.externalShares_ = new ArrayList<>();
                                    mutableBitField0_ |= 1;
                                }
                                // Each occurrence of field 1 appends one element, so entries that
                                // are repeated or split into separate runs are all kept in stream
                                // order.
                                this.externalShares_.add(paramCodedInputStream.readMessage(
                                        Talos$ExternalShare.PARSER, paramExtensionRegistryLite));
                                continue;
                            }
                            // Any other tag is stored in unknownFieldsBuilder. A false return,
                            // which parseUnknownField gives for an end-group tag, stops parsing.
                            if (parseUnknownField(paramCodedInputStream, unknownFieldsBuilder,
                                    paramExtensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors become an InvalidProtocolBufferException with the same
                        // message, so callers deal with only one exception type.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // The same sealing runs on failure, so the partial message handed out through
                    // setUnfinishedMessage also has an unmodifiable list and its unknown fields.
                    if ((mutableBitField0_ & 1) == 1) {
                        this.externalShares_ = Collections.unmodifiableList(this.externalShares_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            if ((mutableBitField0_ & 1) == 1) {
                this.externalShares_ = Collections.unmodifiableList(this.externalShares_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Passes the original exception through unchanged, which lets the checked
            // InvalidProtocolBufferException escape a constructor that declares no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    public static Talos$ExternalShareList getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor;
    }

    public static Talos$ExternalShareList$Builder newBuilder() {
        return Talos$ExternalShareList$Builder.create();
    }

    public static Talos$ExternalShareList$Builder newBuilder(Talos$ExternalShareList paramExternalShareList) {
        // Starts from a fresh builder and merges every field of the given message into it;
        // toBuilder goes through this method.
        return newBuilder().mergeFrom(paramExternalShareList);
    }

    public static Talos$ExternalShareList parseDelimitedFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(paramInputStream);
    }

    public static Talos$ExternalShareList parseDelimitedFrom(InputStream paramInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
    }

    public static Talos$ExternalShareList parseFrom(ByteString paramByteString)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramByteString);
    }

    public static Talos$ExternalShareList parseFrom(ByteString paramByteString,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
    }

    public static Talos$ExternalShareList parseFrom(CodedInputStream paramCodedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramCodedInputStream);
    }

    public static Talos$ExternalShareList parseFrom(CodedInputStream paramCodedInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static Talos$ExternalShareList parseFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramInputStream);
    }

    public static Talos$ExternalShareList parseFrom(InputStream paramInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
    }

    public static Talos$ExternalShareList parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramArrayOfByte);
    }

    public static Talos$ExternalShareList parseFrom(byte[] paramArrayOfByte,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    private void initFields() {
        this.externalShares_ = Collections.emptyList();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Talos$ExternalShareList.class,
                        Talos$ExternalShareList$Builder.class);
    }

    @Override
    protected final Talos$ExternalShareList$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
        return new Talos$ExternalShareList$Builder(paramBuilderParent);
    }

    @Override
    public final Talos$ExternalShareList$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Talos$ExternalShareList$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final Talos$ExternalShareList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser<Talos$ExternalShareList> getParserForType() {
        return PARSER;
    }

    @Override
    public final List<Talos$ExternalShare> getExternalSharesList() {
        // Returns the list itself rather than a copy. After the stream constructor the list is
        // unmodifiable, so callers cannot alter it through this view.
        return this.externalShares_;
    }

    @Override
    public final List<? extends Talos$ExternalShareOrBuilder> getExternalSharesOrBuilderList() {
        return this.externalShares_;
    }

    @Override
    public final int getExternalSharesCount() {
        return this.externalShares_.size();
    }

    @Override
    public final Talos$ExternalShare getExternalShares(int paramInt) {
        // Throws IndexOutOfBoundsException for an index outside the range 0 to count minus one,
        // just as List.get does.
        return this.externalShares_.get(paramInt);
    }

    @Override
    public final Talos$ExternalShareOrBuilder getExternalSharesOrBuilder(int paramInt) {
        return this.externalShares_.get(paramInt);
    }

    @Override
    public final int getSerializedSize() {
        // Example: two shares with bodies of 5 and 130 bytes cost 1+1+5 = 7 and 1+2+130 = 133.
        // Each share costs one tag byte, a varint length and its body, so the total is 140 plus
        // the unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int j = 0;

            for (int k = 0; k < this.externalShares_.size(); ++k) {
                int size = j + CodedOutputStream
                        .computeMessageSize(1, this.externalShares_.get(k));
                j = size;
            }

            int l = j + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = l;
            return l;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            boolean initialized;
            if (b == 1) {
                initialized = true;
            } else {
                initialized = false;
            }

            return initialized;
        } else {
            // No share is checked before 1 is cached, so every instance reports itself as
            // initialized.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
        // Computes and caches the sizes of this message and, through computeMessageSize, of each
        // share before writing. The length prefixes that writeMessage emits then come from those
        // caches.
        this.getSerializedSize();

        for (int i = 0; i < this.externalShares_.size(); ++i) {
            paramCodedOutputStream
                    .writeMessage(1, this.externalShares_.get(i));
        }

        // Unknown fields are written last, after all shares, which matches the order in which
        // getSerializedSize counts them.
        this.getUnknownFields().writeTo(paramCodedOutputStream);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

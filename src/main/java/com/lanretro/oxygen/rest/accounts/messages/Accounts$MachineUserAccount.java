/*
 * Message type for a machine user account with a required name and optional id and comment, with
 * presence kept in bitField0_. Instances come from the builder's buildPartial, from the
 * stream-reading constructor, or as the static default instance. Each string field holds either a
 * String or a ByteString. Parsing stores raw bytes, the String getters decode and cache
 * well-formed UTF-8, and the Bytes getters encode and cache for output. isInitialized and
 * getSerializedSize compute once and memoize. writeTo emits present fields in field-number order,
 * then the unknown fields.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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

/**
 * Protobuf type {@code MachineUserAccount}: a user account on a machine, with a required name and
 * an optional id and comment. Presence bits: 0x1 name, 0x2 id, 0x4 comment.
 */
public final class Accounts$MachineUserAccount extends
        GeneratedMessage
        implements Accounts$MachineUserAccountOrBuilder {
    /**
     * Takes the unknown fields the builder collected. Field values and presence bits are filled in
     * afterwards by the builder's buildPartial.
     */
    Accounts$MachineUserAccount(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which gets its values from initFields in the static
     * block.
     */
    private Accounts$MachineUserAccount(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$MachineUserAccount defaultInstance;

    public static Accounts$MachineUserAccount getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$MachineUserAccount getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    Accounts$MachineUserAccount(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields start empty, so any field missing from the input reads as empty with its presence
        // bit clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, plus the wire type. A tag of 0
                // marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized fields are kept in unknownFields so they survive
                        // re-serialization. A false return, as at an end-group tag, stops the
                        // loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 (1<<3 = 8) with wire type 2 (length-delimited), which is
                    // name. Tags 18 and 26 are fields 2 and 3 built the same way. A repeated tag
                    // overwrites the earlier value.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Kept as raw bytes. Decoding to a String waits until getName is called.
                        name_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        id_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        comment_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so a caller such as the builder's mergeFrom can
            // keep what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped so callers see one exception type, still carrying the
            // partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so a partial message also carries the unknown fields
            // read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Accounts.machineUserAccountDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Accounts.machineUserAccountFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$MachineUserAccount.class, Accounts$MachineUserAccount$Builder.class);
    }

    public static Parser<Accounts$MachineUserAccount> PARSER = new MachineUserAccountParser();

    @Override
    public final Parser<Accounts$MachineUserAccount> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // String or ByteString; the getters swap in the form they produce
    Object name_;
    Object id_;
    Object comment_;

    @Override
    public final boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Only well-formed UTF-8 is cached as a String. Otherwise the bytes stay in place, and
        // getNameBytes and writeTo still emit the original bytes rather than a re-encoding of the
        // decoded text.
        if (bs.isValidUtf8()) {
            name_ = s;
        }
        return s;
    }

    public final ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            // Caches the encoded form so repeated serialization reuses it. The field switches
            // between String and ByteString depending on which getter ran last.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            id_ = s;
        }
        return s;
    }

    public final ByteString getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            id_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasComment() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getComment() {
        Object ref = comment_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            comment_ = s;
        }
        return s;
    }

    public final ByteString getCommentBytes() {
        Object ref = comment_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            comment_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        name_ = "";
        id_ = "";
        comment_ = "";
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // name is required
        if (!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and memoizes the size before writing. Along the way, the Bytes getters convert
        // every present string field to its ByteString form.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getCommentBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Set to -1 until first computed, then returned as-is on every later call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each present field costs its tag, a length varint and its UTF-8 bytes. For example,
            // a 5-byte name adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, getCommentBytes());
        }
        // Unknown fields kept from parsing are counted and written too.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Accounts$MachineUserAccount$Builder newBuilder() {
        return Accounts$MachineUserAccount$Builder.create();
    }

    @Override
    public final Accounts$MachineUserAccount$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$MachineUserAccount$Builder newBuilder(Accounts$MachineUserAccount prototype) {
        // Starts a fresh builder and copies in only the fields present in prototype.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$MachineUserAccount$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$MachineUserAccount$Builder newBuilderForType(
            BuilderParent parent) {
        return new Accounts$MachineUserAccount$Builder(parent);
    }

    static {
        // The default instance has no presence bits, so hasName is false and its isInitialized
        // returns false.
        defaultInstance = new Accounts$MachineUserAccount(true);
        defaultInstance.initFields();
    }
}

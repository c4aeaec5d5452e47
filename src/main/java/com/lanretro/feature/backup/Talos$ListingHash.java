/*
 * Holds an immutable message with one optional string field, hash_value, and reads and writes it
 * in the protobuf wire format. The field is kept as either a String or a UTF-8 ByteString. Each
 * accessor converts on demand and caches the form it produced, and serialization uses the byte
 * form. Parsing goes through PARSER into the private stream constructor, and the static parseFrom
 * overloads delegate to it. Copies go through Talos$ListingHash$Builder, and a shared default
 * instance holds an empty string with the field marked absent.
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

/**
 * Protobuf type {@code ListingHash}
 */
public final class Talos$ListingHash extends
        GeneratedMessage implements
        Talos$ListingHashOrBuilder {
    // Use Talos$ListingHash.newBuilder() to construct.
    Talos$ListingHash(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields gathered by the builder are kept so that re-serialization writes them
        // back.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves hashValue_ unset; only the default instance is made this way, and the static block
     * initializes it.
     */
    private Talos$ListingHash(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final long serialVersionUID = 0;
    private static final Talos$ListingHash defaultInstance;
    public static Talos$ListingHash getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Talos$ListingHash getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Tag 10 is field 1 (1 shifted left by 3) with wire type 2, length-delimited. The raw bytes
     * are stored without a UTF-8 check, so decoding waits until getHashValue. A repeated field 1
     * overwrites the earlier value.
     */
    private Talos$ListingHash(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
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
                    // Keeps unrecognized fields for re-serialization, and stops when
                    // parseUnknownField reports an end-group tag.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    bitField0_ |= 0x00000001;
                    hashValue_ = input.readBytes();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partly filled message to the caller through the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so a partial message still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
            getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ListingHash_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_ListingHash_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Talos$ListingHash.class, Talos$ListingHash$Builder.class);
    }

    public static Parser<Talos$ListingHash> PARSER =
            new AbstractParser<Talos$ListingHash>() {
        @Override
        public Talos$ListingHash parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return new Talos$ListingHash(input, extensionRegistry);
        }
    };

    @Override
    public Parser<Talos$ListingHash> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used, and it marks hash_value as present.
     */
    int bitField0_;
    // optional string hash_value = 1;
    public static final int HASH_VALUE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the accessors below switch it between the two.
     */
    Object hashValue_;
    /**
     * <code>optional string hash_value = 1;</code>
     */
    public boolean hasHashValue() {
        // Is true whenever field 1 was parsed, even if its value was an empty string.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string hash_value = 1;</code>
     */
    public String getHashValue() {
        // Invalid UTF-8 still decodes, with malformed bytes replaced by U+FFFD. In that case the
        // string is not cached, so the original bytes stay and are written back unchanged.
        Object ref = hashValue_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                hashValue_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string hash_value = 1;</code>
     */
    public ByteString getHashValueBytes() {
        // Encodes the String as UTF-8 and caches the result; for example "ab" becomes 2 bytes.
        // Later writes then skip the re-encoding.
        Object ref = hashValue_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            hashValue_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        // An empty default with the presence bit clear, so getHashValue returns "" for an absent
        // field.
        hashValue_ = "";
    }
    /**
     * -1 means unchecked; with no required fields the result always becomes true.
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
        // Caches the size before writing, matching the order used by other messages.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Writes the UTF-8 bytes, converting a cached String first if needed.
            output.writeBytes(1, getHashValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; afterwards the stored total is reused.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For example, "abc" costs 1 tag byte, 1 length byte and 3 data bytes, adding 5.
            size += CodedOutputStream
                    .computeBytesSize(1, getHashValueBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass replacement object.
        return super.writeReplace();
    }

    public static Talos$ListingHash parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ListingHash parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ListingHash parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Talos$ListingHash parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Talos$ListingHash parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ListingHash parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, and returns null if the stream is already
     * at its end.
     */
    public static Talos$ListingHash parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Talos$ListingHash parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Talos$ListingHash parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Talos$ListingHash parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Talos$ListingHash$Builder newBuilder() {
        return Talos$ListingHash$Builder.create();
    }
    @Override
    public Talos$ListingHash$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Talos$ListingHash$Builder newBuilder(Talos$ListingHash prototype) {
        // Copies the set field and the unknown fields of prototype into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Talos$ListingHash$Builder toBuilder() {
        return newBuilder(this);
    }
    @Override
    protected Talos$ListingHash$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Ties the builder to a parent builder, so edits to it propagate upward.
        Talos$ListingHash$Builder builder = new Talos$ListingHash$Builder(parent);
        return builder;
    }

    static {
        // Gives the shared default instance its empty string, since the noInit constructor skipped
        // it.
        defaultInstance = new Talos$ListingHash(true);
        defaultInstance.initFields();
    }
}

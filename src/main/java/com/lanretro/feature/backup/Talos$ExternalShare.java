/*
 * Defines an immutable protobuf message with ten optional fields: numeric ids, two download
 * counters, three long values and two strings. Each field records its presence in bitField0_.
 * Bytes come in through the static parseFrom or parseDelimitedFrom methods, which pass to PARSER
 * and then to the private stream constructor, and that constructor fills the fields and their
 * presence bits. Bytes go out through getSerializedSize and writeTo, which emit only fields whose
 * bit is set, in field-number order, followed by any unknown fields. The two string fields switch
 * lazily between String and ByteString form when read.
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

public final class Talos$ExternalShare extends GeneratedMessage
        implements Talos$ExternalShareOrBuilder {
    /**
     * Built in the static block by the no-init constructor followed by initFields, so every field
     * holds 0 or "" and no presence bit is set.
     */
    private static final Talos$ExternalShare defaultInstance;
    private static final long serialVersionUID = 0L;
    public static final int CREATED_AT_FIELD_NUMBER = 8;
    public static final int DOWNLOADS_FIELD_NUMBER = 5;
    public static final int EXPIRES_AT_FIELD_NUMBER = 7;
    public static final int FILE_NAME_FIELD_NUMBER = 10;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LINK_ID_FIELD_NUMBER = 4;
    public static final int MAX_DOWNLOADS_FIELD_NUMBER = 6;
    public static final int SERVICEITEM_ID_FIELD_NUMBER = 3;
    public static final int SERVICE_ID_FIELD_NUMBER = 2;
    public static final int UPDATED_AT_FIELD_NUMBER = 9;
    /**
     * Not final; it is assigned once in the static block, and every parseFrom and
     * parseDelimitedFrom overload delegates to it.
     */
    public static Parser<Talos$ExternalShare> PARSER;
    /**
     * Presence bits, where field number n uses bit 1 << (n - 1). For example field 4 (linkId) uses
     * 8 and field 10 (fileName) uses 512. The has-methods, writeTo and getSerializedSize all test
     * these masks.
     */
    int bitField0_;
    long createdAt_;
    int downloads_;
    long expiresAt_;
    /**
     * Holds either a String or a ByteString, and the getters convert between the two and cache the
     * result; linkId_ works the same way.
     */
    Object fileName_;
    long id_;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized never stores any other
     * value.
     */
    private byte memoizedIsInitialized = ((byte)-1);
    /**
     * -1 until getSerializedSize first runs; after that the computed byte count is reused.
     */
    private int memoizedSerializedSize = -1;
    int maxDownloads_;
    Object linkId_;
    long serviceId_;
    long serviceitemId_;
    private final UnknownFieldSet unknownFields;
    long updatedAt_;

    @Override
    public final Talos$ExternalShare getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Only the unknown fields come from the builder here; this constructor leaves the field values
     * and bitField0_ at their Java defaults.
     */
    Talos$ExternalShare(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field at its Java default, so linkId_ and fileName_ are null until initFields
     * runs, as the static block does right after.
     */
    private Talos$ExternalShare(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Talos$ExternalShare getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads tagged fields until the end of input; unrecognized tags are kept as unknown fields.
    private Talos$ExternalShare(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        boolean done = false;
        // Runs before reading so that absent fields read as 0 or "" rather than null.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // A tag is (field number << 3) | wire type. For example 8 = 1<<3|0 is field 1 as a
                // varint, 34 = 4<<3|2 is field 4 length-delimited, and 82 = 10<<3|2 is field 10.
                // readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A field number that appears more than once simply overwrites the earlier
                    // value, so the last occurrence wins.
                    case 8:
                        this.bitField0_ |= 1;
                        // readUInt64 returns a signed long, so wire values of 2^63 or more appear
                        // as negative numbers in id_ and the other long fields.
                        this.id_ = input.readUInt64();
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        this.serviceId_ = input.readUInt64();
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.serviceitemId_ = input.readUInt64();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        // Keeps the raw bytes without checking UTF-8; decoding is deferred to
                        // getLinkId.
                        this.linkId_ = input.readBytes();
                        break;
                    case 40:
                        this.bitField0_ |= 16;
                        // readUInt32 returns an int, so values above 2^31 - 1 read back as
                        // negative.
                        this.downloads_ = input.readUInt32();
                        break;
                    case 48:
                        this.bitField0_ |= 32;
                        this.maxDownloads_ = input.readUInt32();
                        break;
                    case 56:
                        this.bitField0_ |= 64;
                        this.expiresAt_ = input.readUInt64();
                        break;
                    case 64:
                        this.bitField0_ |= 128;
                        this.createdAt_ = input.readUInt64();
                        break;
                    case 72:
                        this.bitField0_ |= 256;
                        this.updatedAt_ = input.readUInt64();
                        break;
                    case 82:
                        this.bitField0_ |= 512;
                        this.fileName_ = input.readBytes();
                        break;
                    default:
                        // parseUnknownField stores any other field in the unknownFields builder
                        // and returns false only on an end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can inspect what was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other IOException, such as a stream failure, is wrapped so callers see a single
            // exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so a partial message still carries the unknown fields collected
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ExternalShare_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is bound to this class and its builder on first use and then serves
        // reflective field access.
        return Talos.internal_static_com_lanretro_metro_proto_ExternalShare_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$ExternalShare.class, Talos$ExternalShare$Builder.class);
    }

    @Override
    public final Parser<Talos$ExternalShare> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasId() {
        // Presence and value are separate. An id sent explicitly as 0 gives true here with getId()
        // == 0, while an absent id gives false with the same 0.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final long getId() {
        return this.id_;
    }

    @Override
    public final boolean hasServiceId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final long getServiceId() {
        return this.serviceId_;
    }

    @Override
    public final boolean hasServiceitemId() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final long getServiceitemId() {
        return this.serviceitemId_;
    }

    @Override
    public final boolean hasLinkId() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final String getLinkId() {
        // A cached String is returned directly. Otherwise the bytes are decoded, and the String is
        // cached only if the bytes are valid UTF-8; invalid bytes are decoded again, with
        // replacement characters, on each call.
        Object ref = this.linkId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.linkId_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getLinkIdBytes() {
        // The reverse of getLinkId: a String is encoded to UTF-8 and the ByteString replaces it in
        // linkId_. Calls that alternate between the two getters therefore flip the stored form
        // each time.
        Object ref = this.linkId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.linkId_ = b;
        return b;
    }

    @Override
    public final boolean hasDownloads() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final int getDownloads() {
        return this.downloads_;
    }

    @Override
    public final boolean hasMaxDownloads() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final int getMaxDownloads() {
        return this.maxDownloads_;
    }

    @Override
    public final boolean hasExpiresAt() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override
    public final long getExpiresAt() {
        return this.expiresAt_;
    }

    @Override
    public final boolean hasCreatedAt() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override
    public final long getCreatedAt() {
        return this.createdAt_;
    }

    @Override
    public final boolean hasUpdatedAt() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override
    public final long getUpdatedAt() {
        return this.updatedAt_;
    }

    @Override
    public final boolean hasFileName() {
        return (this.bitField0_ & 512) == 512;
    }

    @Override
    public final String getFileName() {
        // Same lazy decode-and-cache as getLinkId, applied to fileName_.
        Object ref = this.fileName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.fileName_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getFileNameBytes() {
        // Same encode-and-cache as getLinkIdBytes, applied to fileName_.
        Object ref = this.fileName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.fileName_ = b;
        return b;
    }

    /**
     * Resets values only; bitField0_ is left untouched, so presence bits are unaffected.
     */
    private void initFields() {
        this.id_ = 0;
        this.serviceId_ = 0;
        this.serviceitemId_ = 0;
        this.linkId_ = "";
        this.downloads_ = 0;
        this.maxDownloads_ = 0;
        this.expiresAt_ = 0;
        this.createdAt_ = 0;
        this.updatedAt_ = 0;
        this.fileName_ = "";
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            boolean z;
            if (isInitialized == (byte) 1) {
                z = true;
            } else {
                z = false;
            }
            return z;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded here; the call makes sure memoizedSerializedSize is filled
        // before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Fields are written in ascending field-number order, each only when its presence bit
            // is set; a set field holding 0 is still written.
            output.writeUInt64(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt64(2, this.serviceId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeUInt64(3, this.serviceitemId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            // Goes through getLinkIdBytes, so a String-cached value is re-encoded to UTF-8 and
            // cached as bytes.
            output.writeBytes(4, getLinkIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeUInt32(5, this.downloads_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeUInt32(6, this.maxDownloads_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeUInt64(7, this.expiresAt_);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeUInt64(8, this.createdAt_);
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeUInt64(9, this.updatedAt_);
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(10, getFileNameBytes());
        }
        // Unknown fields are appended last, so fields this class does not recognize survive a
        // parse-then-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Fields are not reassigned after construction here, so the first computed size stays
        // valid; the String/ByteString swaps do not change the encoded bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each term counts tag bytes plus payload. For example id = 300 needs 1 tag byte plus
            // a 2-byte varint (300 needs 9 bits) = 3, and a linkId of "abc" costs 1 tag + 1 length
            // + 3 bytes = 5.
            size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeUInt64Size(2, this.serviceId_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeUInt64Size(3, this.serviceitemId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, getLinkIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size2 += CodedOutputStream.computeUInt32Size(5, this.downloads_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size2 += CodedOutputStream.computeUInt32Size(6, this.maxDownloads_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size2 += CodedOutputStream.computeUInt64Size(7, this.expiresAt_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size2 += CodedOutputStream.computeUInt64Size(8, this.createdAt_);
        }
        if ((this.bitField0_ & 256) == 256) {
            size2 += CodedOutputStream.computeUInt64Size(9, this.updatedAt_);
        }
        if ((this.bitField0_ & 512) == 512) {
            size2 += CodedOutputStream.computeBytesSize(10, getFileNameBytes());
        }
        size2 += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization is routed through GeneratedMessage.writeReplace, which in
        // protobuf-java substitutes a form built from the message's serialized bytes.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER. Since isInitialized always returns true, only
     * malformed input or an I/O error makes them throw.
     */
    public static Talos$ExternalShare parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Talos$ExternalShare parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Talos$ExternalShare parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Talos$ExternalShare parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Talos$ExternalShare parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Talos$ExternalShare parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes; in protobuf-java it returns null if
     * the stream is already at its end.
     */
    public static Talos$ExternalShare parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Talos$ExternalShare parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Talos$ExternalShare parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Talos$ExternalShare parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Talos$ExternalShare$Builder newBuilder() {
        return Talos$ExternalShare$Builder.create();
    }

    @Override
    public final Talos$ExternalShare$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Talos$ExternalShare$Builder newBuilder(Talos$ExternalShare prototype) {
        // Starts an empty builder and merges the prototype into it, copying the prototype's set
        // fields.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Talos$ExternalShare$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Talos$ExternalShare$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent, which protobuf uses when this message is edited
        // as a nested field of another builder.
        return new Talos$ExternalShare$Builder(parent);
    }

    static {
        // parsePartialFrom just runs the stream constructor; the other parse methods inherited
        // from AbstractParser route through it.
        PARSER = new AbstractParser<Talos$ExternalShare>() {
            @Override
            public Talos$ExternalShare parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Talos$ExternalShare(input, extensionRegistry);
            }
        };
        // PARSER is assigned first, then the default instance is built. The no-init constructor
        // leaves the strings null, so initFields must follow it.
        defaultInstance = new Talos$ExternalShare(true);
        defaultInstance.initFields();
    }
}

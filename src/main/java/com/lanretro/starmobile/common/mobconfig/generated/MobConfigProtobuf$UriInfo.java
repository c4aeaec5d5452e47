/*
 * Holds one protobuf message with four optional fields: string url (field 1), int32 response
 * (field 2), string content (field 3) and bytes cert (field 4), each with a presence bit in
 * bitField0_. Data comes in through the stream constructor or a builder, and the static parseFrom
 * methods delegate to PARSER. It goes out through writeTo, which writes only fields whose bit is
 * set and then the unknown fields kept from parsing. The two string fields are stored as either a
 * String or a ByteString, and their getters convert lazily and cache the result. Serialized size
 * and initialization status are memoized in fields that start at -1.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;

public final class MobConfigProtobuf$UriInfo
        extends GeneratedMessage
        implements UriInfoOrBuilder {
    /**
     * Takes the unknown fields collected by the builder; the builder is also handed to the
     * superclass constructor.
     */
    private MobConfigProtobuf$UriInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    // Package-private entry point for the builder class.
    MobConfigProtobuf$UriInfo(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }
    /**
     * Called only by the static block to make the default instance. bitField0_ stays 0, so every
     * has method returns false.
     */
    private MobConfigProtobuf$UriInfo() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final MobConfigProtobuf$UriInfo defaultInstance;
    public static MobConfigProtobuf$UriInfo getDefaultInstance() { return defaultInstance; }

    @Override
    public final MobConfigProtobuf$UriInfo getDefaultInstanceForType() { return defaultInstance; }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    /**
     * Reads tag/value pairs until the input ends. Field values start from initFields defaults, so
     * absent fields read as empty or zero.
     */
    MobConfigProtobuf$UriInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. A tag is the field
                // number shifted left three bits, ORed with the wire type: 10 is field 1
                // length-delimited, 16 is field 2 varint, and 26 and 34 are fields 3 and 4, both
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags for other field numbers are kept in unknownFields so writeTo emits
                        // them again. parseUnknownField returns false on an end-group tag, which
                        // also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // If a singular field appears twice, the later value overwrites the
                        // earlier one. The bit records presence even when the value equals the
                        // default.
                        bitField0_ |= 0x00000001;
                        // Raw bytes are stored without decoding, so invalid UTF-8 is not rejected
                        // at parse time; getUrl decodes them later.
                        this.url = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        this.response = input.readInt32();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        this.content = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        this.cert = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partially filled message lets callers see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so an unfinished message still carries the unknown fields
            // read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    // Package-private entry point for the parser class.
    MobConfigProtobuf$UriInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Descriptors.Descriptor getDescriptor() { return MobConfigProtobuf.uriInfoDescriptor; }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.uriInfoAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$UriInfo.class, UriInfoBuilder.class);
    }

    public static Parser<MobConfigProtobuf$UriInfo> PARSER = new UriInfoParser();
    @Override
    public final Parser<MobConfigProtobuf$UriInfo> getParserForType() { return PARSER; }

    /**
     * Presence bits: 0x1 url, 0x2 response, 0x4 content, 0x8 cert. The has methods, writeTo and
     * getSerializedSize all test these bits rather than comparing values to defaults.
     */
    int bitField0_;
    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getUrl and getUrlBytes each replace it with the form
     * they produce.
     */
    Object url;
    public final boolean hasUrl() { return ((bitField0_ & 0x00000001) == 0x00000001); }
    /**
     * Decodes the bytes as UTF-8, but caches the String only when the bytes are valid UTF-8.
     * Malformed input therefore keeps its original bytes for getUrlBytes and writeTo, not a lossy
     * re-encoding of the decoded text.
     */
    public final String getUrl() {
        Object ref = url;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                url = s;
            }
            return s;
        }
    }
    /**
     * Encodes a cached String once and keeps the ByteString, which writeTo and getSerializedSize
     * both reuse.
     */
    public final ByteString getUrlBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RESPONSE_FIELD_NUMBER = 2;
    int response;
    public final boolean hasResponse() { return ((bitField0_ & 0x00000002) == 0x00000002); }
    public final int getResponse() { return response; }

    public static final int CONTENT_FIELD_NUMBER = 3;
    Object content;
    public final boolean hasContent() { return ((bitField0_ & 0x00000004) == 0x00000004); }
    /**
     * Same lazy conversion as getUrl: the String is cached only if the stored bytes are valid
     * UTF-8.
     */
    public final String getContent() {
        Object ref = content;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                content = s;
            }
            return s;
        }
    }
    /**
     * Same as getUrlBytes: a String is encoded once and replaced by its ByteString.
     */
    public final ByteString getContentBytes() {
        Object ref = content;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            content = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CERT_FIELD_NUMBER = 4;
    ByteString cert;
    public final boolean hasCert() { return ((bitField0_ & 0x00000008) == 0x00000008); }
    public final ByteString getCert() { return cert; }
    /**
     * Sets defaults of empty string, zero and empty bytes. The stream constructor calls it before
     * reading, and the static block calls it for the default instance.
     */
    private void initFields() {
        this.url = "";
        this.response = 0;
        this.content = "";
        this.cert = ByteString.EMPTY;
    }
    /**
     * -1 means not yet computed. With no required fields the check always ends up true.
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
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getUrlBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, response);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getContentBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, cert);
        }
        // Unknown fields from parsing are appended after the known ones, so they survive a parse
        // and write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; writeTo fills it on its first call.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: a url of "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
        // all. A response of -1 costs 11, because negative int32 values are written as 10-byte
        // varints.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getUrlBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, response);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getContentBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, cert);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object, not this object's fields.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER with the same input and optional extension
     * registry.
     */
    public static MobConfigProtobuf$UriInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can follow each other in one stream.
     */
    public static MobConfigProtobuf$UriInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static MobConfigProtobuf$UriInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MobConfigProtobuf$UriInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static UriInfoBuilder newBuilder() { return UriInfoBuilder.create(); }
    @Override
    public final UriInfoBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Merges the prototype's fields into a fresh builder; toBuilder relies on this.
     */
    public static UriInfoBuilder newBuilder(MobConfigProtobuf$UriInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final UriInfoBuilder toBuilder() { return newBuilder(this); }

    @Override
    protected final UriInfoBuilder newBuilderForType(
            BuilderParent parent) {
        // Passes the parent to the builder so that it is linked to an enclosing builder.
        UriInfoBuilder builder = new UriInfoBuilder(parent, (byte) 0);
        return builder;
    }

    static {
        // Runs once at class load: the private constructor leaves all presence bits clear, and
        // initFields then fills in the default values.
        defaultInstance = new MobConfigProtobuf$UriInfo();
        defaultInstance.initFields();
    }
}

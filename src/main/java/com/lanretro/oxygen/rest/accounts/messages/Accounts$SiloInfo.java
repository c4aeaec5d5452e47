/*
 * Protobuf message for a silo record with five fields: uint64 id (1), string guid (2), string
 * version (3), string name (4) and bytes siloKey (5). As in the enclosing silo message, fields are
 * filled by a builder, the parsing constructor or the default-instance static block; bitField0_
 * bits 0x1 through 0x10 record which were set, and writeTo and getSerializedSize emit only those.
 * The three string fields are held as Object and switch lazily between ByteString and String:
 * parsing stores raw bytes, the String getters cache a decoded String when the bytes are valid
 * UTF-8, and the Bytes getters cache the encoded form. isInitialized requires id, guid and
 * version; name and siloKey may be absent.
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
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf message describing a silo: id, guid, version, name and silo key.
 */
public final class Accounts$SiloInfo extends
        GeneratedMessage implements
        Accounts$SiloInfoOrBuilder {
    // Use Accounts$SiloInfo.newBuilder() to construct.
    Accounts$SiloInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so writeTo can emit them again.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only the static block uses this; initFields is called separately afterwards.
     */
    private Accounts$SiloInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$SiloInfo defaultInstance;

    public static Accounts$SiloInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$SiloInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tag 8 = (1 << 3) | 0 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 through 5, each
     * length-delimited (wire type 2). Any other tag goes to unknownFields, and the loop ends at
     * tag 0 or an end-group tag.
     */
    Accounts$SiloInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so fields absent from the stream read as zero or empty rather than null.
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
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The presence bit is set before the read, so if the read throws, the
                        // unfinished message already reports the field as present.
                        bitField0_ |= 0x00000001;
                        // A uint64 is held in a Java long: values above Long.MAX_VALUE come back
                        // negative, e.g. 2^64 - 1 reads as -1.
                        id_ = input.readUInt64();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        // Raw bytes are stored without a UTF-8 check; decoding waits until getGuid
                        // is called.
                        guid_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        version_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        name_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        // siloKey stays raw bytes and is never converted to a String.
                        siloKey_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure so the unfinished message carries the unknown fields read so
            // far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.siloInfoDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder on first use, for
        // reflection-based field access.
        return Accounts.siloInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$SiloInfo.class,
                        Accounts$SiloInfo$Builder.class);
    }

    /**
     * Shared parser behind every static parse method below.
     */
    public static Parser<Accounts$SiloInfo> PARSER = new SiloInfoParser();

    @Override
    public final Parser<Accounts$SiloInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 id, 0x2 guid, 0x4 version, 0x8 name, 0x10 siloKey.
     */
    int bitField0_;
    // required uint64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    long id_;

    @Override
    public final boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final long getId() {
        return id_;
    }

    // required string guid = 2;
    public static final int GUID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the getters below swap one for the other as they are
     * used.
     */
    Object guid_;

    @Override
    public final boolean hasGuid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getGuid() {
        // A String is returned directly; a ByteString is decoded, and the decoded String replaces
        // it only when the bytes are valid UTF-8. Invalid bytes are decoded afresh on each call,
        // with replacement characters, so getGuidBytes still returns the exact bytes received.
        Object ref = guid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                guid_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getGuidBytes() {
        Object ref = guid_;
        // Encodes a cached String once and stores the ByteString in its place; a later getGuid
        // then decodes again. writeTo and getSerializedSize both use this path, so they share one
        // encoding.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            guid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string version = 3;
    public static final int VERSION_FIELD_NUMBER = 3;
    Object version_;

    @Override
    public final boolean hasVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getVersion() {
        // Same String/ByteString caching as getGuid.
        Object ref = version_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                version_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            version_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string name = 4;
    public static final int NAME_FIELD_NUMBER = 4;
    Object name_;

    @Override
    public final boolean hasName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public final String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional bytes silo_key = 5;
    public static final int SILO_KEY_FIELD_NUMBER = 5;
    /**
     * Plain bytes with no String form, so this field has no lazy conversion.
     */
    ByteString siloKey_;

    @Override
    public final boolean hasSiloKey() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public final ByteString getSiloKey() {
        return siloKey_;
    }

    /**
     * Absent fields read as zero, an empty string or empty bytes; only hasX tells absence apart
     * from an explicitly sent empty value.
     */
    private void initFields() {
        id_ = 0L;
        guid_ = "";
        version_ = "";
        name_ = "";
        siloKey_ = ByteString.EMPTY;
    }

    /**
     * -1 means unchecked, 0 cached false, 1 cached true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only id, guid and version are checked; name and siloKey may be missing, and only
        // presence bits are tested, never the field values.
        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasGuid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVersion()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the memoized size first; that pass also caches the encoded strings that the writes
        // below reuse.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Written only when the bit is set, so a field that holds its default but was never
            // set is left out.
            output.writeUInt64(1, id_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getGuidBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, siloKey_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Tag plus varint: id 300 needs 1 tag byte and 2 varint bytes, 3 in total.
            size += CodedOutputStream
                    .computeUInt64Size(1, id_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Tag, length varint and bytes: a 36-character ASCII guid costs 1 + 1 + 36 = 38 bytes.
            size += CodedOutputStream
                    .computeBytesSize(2, getGuidBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, siloKey_);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached for later calls; the value is not recomputed if a field changes afterwards.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        // Java serialization writes the base class's replacement object instead of this instance's
        // fields.
        return super.writeReplace();
    }

    public static Accounts$SiloInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$SiloInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$SiloInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$SiloInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$SiloInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$SiloInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$SiloInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so messages can be read
        // one after another from one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$SiloInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$SiloInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$SiloInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$SiloInfo$Builder newBuilder() {
        return Accounts$SiloInfo$Builder.create();
    }

    @Override
    public final Accounts$SiloInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$SiloInfo$Builder newBuilder(Accounts$SiloInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$SiloInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$SiloInfo$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder nested under a parent builder, which it notifies of changes.
        Accounts$SiloInfo$Builder builder = new Accounts$SiloInfo$Builder(parent);
        return builder;
    }

    static {
        // Builds the shared default instance once at class load; initFields must run because the
        // noInit constructor leaves every field unset.
        defaultInstance = new Accounts$SiloInfo(true);
        defaultInstance.initFields();
    }
}

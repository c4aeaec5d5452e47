/*
 * Holds a protobuf message with four optional fields: a nested UriInfo message under field 1,
 * strings under fields 2 and 3, and a bool under field 4. The stream constructor decodes the wire
 * format and records which fields are present in bitField0_, and getSerializedSize and writeTo
 * emit only the fields whose bit is set. The two string members hold either a String or a
 * ByteString, and their accessors switch between the two forms lazily, so reading or writing may
 * replace the stored object. getUri and hasUri report the country member, which holds field 1,
 * while getCountry, getCountryBytes and hasCountry report the uri member, which holds field 3.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MobConfigProtobuf$APSpeed$Server extends GeneratedMessage
        implements APSpeedServerOrBuilder {
    /**
     * Shared parser; every static parseFrom and parseDelimitedFrom overload and getParserForType
     * delegate to it.
     */
    public static Parser<MobConfigProtobuf$APSpeed$Server> PARSER = new APSpeedServerParser();
    public static final int COUNTRY_FIELD_NUMBER = 3;
    public static final int IS_PRIMARY_SERVER_FIELD_NUMBER = 4;
    public static final int PROVIDER_FIELD_NUMBER = 2;
    public static final int URI_FIELD_NUMBER = 1;

    private static final MobConfigProtobuf$APSpeed$Server defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 for the country member (field 1), 2 for provider (field 2), 4 for the uri
     * member (field 3) and 8 for isPrimaryServer (field 4).
     */
    int bitField0_;
    /**
     * Holds field 1, the nested UriInfo message; after parsing, it is that type's default instance
     * if the field was absent.
     */
    MobConfigProtobuf$UriInfo country;
    boolean isPrimaryServer;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Holds either a String or a ByteString, depending on which accessor last converted it; the
     * uri member below follows the same rule.
     */
    Object provider;
    Object uri;

    static {
        defaultInstance = new MobConfigProtobuf$APSpeed$Server();
        defaultInstance.initFields();
    }

    private MobConfigProtobuf$APSpeed$Server() {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    MobConfigProtobuf$APSpeed$Server(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = ((byte) -1);
        memoizedSerializedSize = -1;
        // Sets the defaults (an empty UriInfo, two empty strings and false), so absent fields read
        // as these values.
        initFields();
        // Holds the earlier copy of field 1 when that field repeats; it stays null until a repeat
        // is seen.
        UriInfoBuilder builder = null;
        UnknownFieldSet.Builder builder2 = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2: field 1, length-delimited, parsed as a UriInfo message.
                    case 10:
                        // If field 1 has already appeared, the new occurrence is merged into the
                        // earlier one instead of replacing it. So a first copy setting one field
                        // and a second copy setting another yield both, and a field set in both
                        // takes the second value.
                        if ((this.bitField0_ & 1) == 1) {
                            builder = this.country.toBuilder();
                        }
                        this.country = codedInputStream.readMessage(MobConfigProtobuf$UriInfo.PARSER, extensionRegistryLite);
                        if (builder != null) {
                            builder.mergeFrom(this.country);
                            // buildPartial skips the initialization check, so a merged message
                            // does not throw during parsing.
                            this.country = builder.buildPartial();
                        }
                        this.bitField0_ |= 1;
                        break;
                    // 18 = (2 << 3) | 2: field 2, provider, kept as a raw ByteString until a
                    // getter decodes it.
                    case 18:
                        this.bitField0_ |= 2;
                        this.provider = codedInputStream.readBytes();
                        break;
                    // 26 = (3 << 3) | 2: field 3, stored in the uri member as a raw ByteString.
                    case 26:
                        this.bitField0_ |= 4;
                        this.uri = codedInputStream.readBytes();
                        break;
                    // 32 = (4 << 3) | 0: field 4, a varint bool.
                    case 32:
                        this.bitField0_ |= 8;
                        this.isPrimaryServer = codedInputStream.readBool();
                        break;
                    default:
                        // Unrecognised tags go into the unknown-field builder; a false return ends
                        // decoding.
                        if (!parseUnknownField(codedInputStream, builder2, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly decoded message to the exception so the caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = builder2.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is ignored; this overload only delegates to the two-argument constructor.
     */
    MobConfigProtobuf$APSpeed$Server(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Field values come from the builder through super, along with its unknown fields; both memo
     * caches start at -1.
     */
    private MobConfigProtobuf$APSpeed$Server(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    MobConfigProtobuf$APSpeed$Server(GeneratedMessage.Builder<?> builder, byte b) {
        this(builder);
    }

    public static MobConfigProtobuf$APSpeed$Server getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return MobConfigProtobuf.apSpeedServerDescriptor;
    }

    private void initFields() {
        this.country = MobConfigProtobuf$UriInfo.getDefaultInstance();
        this.provider = "";
        this.uri = "";
        this.isPrimaryServer = false;
    }

    public static APSpeedServerBuilder newBuilder() {
        APSpeedServerBuilder builder;
        builder = APSpeedServerBuilder.create();
        return builder;
    }

    public static APSpeedServerBuilder newBuilder(MobConfigProtobuf$APSpeed$Server mobConfigProtobuf$APSpeed$Server) {
        // Starts from an empty builder and merges the given message's set fields into it.
        return newBuilder().mergeFrom(mobConfigProtobuf$APSpeed$Server);
    }

    public static MobConfigProtobuf$APSpeed$Server parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static MobConfigProtobuf$APSpeed$Server parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$APSpeed$Server parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * Returns the uri member (field 3) as text. A ByteString is decoded as UTF-8, and the String
     * is cached only when the bytes are valid UTF-8. Invalid bytes are therefore decoded again on
     * every call, while the raw bytes stay stored for writing.
     */
    public final String getCountry() {
        Object obj = this.uri;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.uri = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Encodes a cached String back to UTF-8 and stores the resulting ByteString in the uri member,
     * so later size and write calls reuse it, but a later getCountry must decode it again.
     */
    public final ByteString getCountryBytes() {
        Object obj = this.uri;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.uri = copyFromUtf8;
        return copyFromUtf8;
    }

    public final MobConfigProtobuf$APSpeed$Server getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final boolean getIsPrimaryServer() {
        return this.isPrimaryServer;
    }

    public final Parser<MobConfigProtobuf$APSpeed$Server> getParserForType() {
        return PARSER;
    }

    /**
     * Applies the same decode-and-cache rule as getCountry to the provider member.
     */
    public final String getProvider() {
        Object obj = this.provider;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.provider = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Applies the same encode-and-cache rule as getCountryBytes to the provider member.
     */
    public final ByteString getProviderBytes() {
        Object obj = this.provider;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.provider = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Example: with the country member set to a UriInfo that serializes to zero bytes, provider
     * "ab", isPrimaryServer set and no unknown fields, the total is 8. Field 1 costs a tag byte
     * plus a length byte (2), provider costs 1 + 1 + 2 = 4, and the bool costs 1 + 1 = 2.
     */
    public final int getSerializedSize() {
        int i = 0;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeMessageSize(1, this.country);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Uses the byte form of each string, which may replace a cached String in that member
            // with its ByteString.
            i += CodedOutputStream.computeBytesSize(2, getProviderBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, getCountryBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            i += CodedOutputStream.computeBoolSize(4, this.isPrimaryServer);
        }
        // Unknown fields are counted so the size matches exactly what writeTo emits.
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Returns field 1 from the country member; in a parsed message without bit 1 this is the
     * UriInfo default instance.
     */
    public final MobConfigProtobuf$UriInfo getUri() {
        return this.country;
    }

    public final UriInfoOrBuilder getUriOrBuilder() {
        return this.country;
    }

    /**
     * Tests bit 4, the presence of field 3, which is held in the uri member.
     */
    public final boolean hasCountry() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasIsPrimaryServer() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasProvider() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Tests bit 1, the presence of field 1, which is held in the country member.
     */
    public final boolean hasUri() {
        return (this.bitField0_ & 1) == 1;
    }

    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apSpeedServerAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$APSpeed$Server.class, APSpeedServerBuilder.class);
    }

    /**
     * Checks no fields, not even the nested UriInfo, so the first call stores 1 and every call
     * returns true.
     */
    public final boolean isInitialized() {
        boolean initialized = true;
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            if (b != (byte) 1) {
                initialized = false;
            }
            return initialized;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final APSpeedServerBuilder newBuilderForType() {
        return newBuilder();
    }

    protected final APSpeedServerBuilder newBuilderForType(BuilderParent builderParent) {
        APSpeedServerBuilder builder = new APSpeedServerBuilder(builderParent, (byte) 0);
        return builder;
    }

    public final APSpeedServerBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Delegates to GeneratedMessage so Java serialization writes a replacement object rather than
     * this instance's fields.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called only so memoizedSerializedSize is filled before writing; the returned value is
        // not used.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // writeMessage writes the tag, then the nested message's size as a length prefix, then
            // its bytes.
            codedOutputStream.writeMessage(1, this.country);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getProviderBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getCountryBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBool(4, this.isPrimaryServer);
        }
        // Unknown fields are written last, after all four known fields.
        getUnknownFields().writeTo(codedOutputStream);
    }
}

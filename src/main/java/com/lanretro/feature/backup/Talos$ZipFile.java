/*
 * Holds a protocol buffer message with eight optional fields numbered 1 to 8: id, name, service
 * id, size, state, deleted flag, creation time and link id. Incoming bytes are read tag by tag by
 * the stream constructor, and the static parseFrom methods delegate to PARSER. Each known field
 * sets one bit of bitField0_, while unknown fields and unmatched state numbers are kept in
 * unknownFields. getSerializedSize and writeTo then walk the same bits in field-number order,
 * emitting only set fields, followed by the unknown fields. String fields convert lazily between
 * String and ByteString, and the size and initialization checks are cached.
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

public final class Talos$ZipFile extends GeneratedMessage implements Talos$ZipFileOrBuilder {

    /**
     * Field numbers as used on the wire; they match the numbers passed to the write and compute
     * calls below.
     */
    public static final int CREATED_AT_FIELD_NUMBER = 7;
    public static final int DELETED_FIELD_NUMBER = 6;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LINK_ID_FIELD_NUMBER = 8;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int SERVICE_ID_FIELD_NUMBER = 3;
    public static final int SIZE_FIELD_NUMBER = 4;
    public static final int STATE_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload.
     */
    public static Parser<Talos$ZipFile> PARSER = new Talos$ZipFile$1();
    /**
     * Returned by both default-instance getters; its fields are set by the static block because
     * the boolean constructor does not call initFields.
     */
    private static final Talos$ZipFile defaultInstance = new Talos$ZipFile(true);
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cached wire size, with -1 meaning not yet computed; nothing in this class clears it, so
     * presence bits and values must stay fixed after the first getSerializedSize call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * One presence bit per field, doubling with the field number: id 1, name 2, service id 4, size
     * 8, state 16, deleted 32, created at 64, link id 128.
     */
    int bitField0_;
    /**
     * Like name_, holds either a String or a ByteString and is converted lazily by its getters.
     */
    Object linkId_;
    /**
     * The uint64 fields are kept in Java longs, so values at or above 2^63 read back as negative
     * numbers.
     */
    long createdAt_;
    boolean deleted_;
    /**
     * Holds only a known enum constant; the state case in the parsing constructor routes unmatched
     * numbers elsewhere.
     */
    Talos$FileState state_;
    long size_;
    long serviceId_;
    Object name_;
    long id_;
    /**
     * Wire fields this message does not define, plus state numbers with no matching constant,
     * written back out by writeTo.
     */
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    Talos$ZipFile(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only to build the default instance.
     */
    private Talos$ZipFile(boolean z) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Talos$ZipFile getDefaultInstance() {
        return defaultInstance;
    }

    public final Talos$ZipFile getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Loops over tags until tag 0 marks the end of input or parseUnknownField reports an end,
     * storing each known field and setting its presence bit.
     */
    Talos$ZipFile(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        boolean z = false;
        try {
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag is the field number times 8 plus the wire type, so varint fields
                        // 1, 3, 4, 5, 6 and 7 arrive as 8, 24, 32, 40, 48 and 56, and
                        // length-delimited fields 2 and 8 arrive as 18 and 66.
                        switch (readTag) {
                            case 0:
                                z = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                // readUInt64 returns the raw 64 bits, which a long holds even when
                                // the top bit is set.
                                this.id_ = codedInputStream.readUInt64();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.name_ = codedInputStream.readBytes();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.serviceId_ = codedInputStream.readUInt64();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.size_ = codedInputStream.readUInt64();
                                break;
                            case 40:
                                // When the number has no Talos$FileState constant, valueOf yields
                                // null and the raw number is saved as unknown varint field 5. The
                                // presence bit stays clear and state_ keeps its INCOMPLETE
                                // default, yet writeTo still emits the number from the unknown
                                // fields.
                                int readEnum = codedInputStream.readEnum();
                                Talos$FileState valueOf = Talos$FileState.valueOf(readEnum);
                                if (valueOf == null) {
                                    newBuilder.mergeVarintField(5, readEnum);
                                    break;
                                }
                                this.bitField0_ |= 16;
                                this.state_ = valueOf;
                                break;
                            case 48:
                                this.bitField0_ |= 32;
                                this.deleted_ = codedInputStream.readBool();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                this.createdAt_ = codedInputStream.readUInt64();
                                break;
                            case 66:
                                this.bitField0_ |= 128;
                                this.linkId_ = codedInputStream.readBytes();
                                break;
                            default:
                                // Any other tag goes to the unknown-field set; a false result
                                // stops the loop just as tag 0 does.
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    z = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Marks the partly filled message on the exception so callers can see the
                        // fields read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Converts any other I/O error into InvalidProtocolBufferException with
                        // the partial message attached.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Finishes the unknown-field set and freezes extensions even on failure, so
                    // the partial message attached above holds everything read so far.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable th2) {
            // rethrow lets the checked parse exception pass through a constructor that declares
            // none.
            throw rethrow(th2);
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_ZipFile_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds descriptor-based reflection accessors to this class and its builder the first time
        // they are needed.
        return Talos.internal_static_com_lanretro_metro_proto_ZipFile_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$ZipFile.class, Talos$ZipFile$Builder.class);
    }

    public final Parser<Talos$ZipFile> getParserForType() {
        return PARSER;
    }

    public final boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * An explicit 0 and an absent id both return 0, so only hasId tells whether the field was
     * present.
     */
    public final long getId() {
        return this.id_;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Stored bytes are decoded as UTF-8, and the String is cached only when the bytes are valid
     * UTF-8; invalid input keeps its exact bytes for writing and is decoded again on every call.
     */
    public final String getName() {
        Object obj = this.name_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.name_ = stringUtf8;
        return stringUtf8;
    }

    public final ByteString getNameBytes() {
        Object obj = this.name_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        // Encodes once and caches the bytes, replacing the String form.
        ByteString byteString = ByteString.copyFromUtf8((String) obj);
        this.name_ = byteString;
        return byteString;
    }

    public final boolean hasServiceId() {
        return (this.bitField0_ & 4) == 4;
    }

    public final long getServiceId() {
        return this.serviceId_;
    }

    public final boolean hasSize() {
        return (this.bitField0_ & 8) == 8;
    }

    public final long getSize() {
        return this.size_;
    }

    public final boolean hasState() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * After parsing, returns INCOMPLETE when no known state number was read.
     */
    public final Talos$FileState getState() {
        return this.state_;
    }

    public final boolean hasDeleted() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * Returns false both for an explicit false and for an absent flag; hasDeleted separates the
     * two.
     */
    public final boolean getDeleted() {
        return this.deleted_;
    }

    public final boolean hasCreatedAt() {
        return (this.bitField0_ & 64) == 64;
    }

    public final long getCreatedAt() {
        return this.createdAt_;
    }

    public final boolean hasLinkId() {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Decodes and caches the same way as getName, keeping the bytes when they are not valid UTF-8.
     */
    public final String getLinkId() {
        Object obj = this.linkId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (!byteString.isValidUtf8()) {
            return stringUtf8;
        }
        this.linkId_ = stringUtf8;
        return stringUtf8;
    }

    public final ByteString getLinkIdBytes() {
        Object obj = this.linkId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString byteString = ByteString.copyFromUtf8((String) obj);
        this.linkId_ = byteString;
        return byteString;
    }

    /**
     * Defaults for the parsing constructor and the default instance, returned by the getters for
     * any field that was not read.
     */
    private void initFields() {
        this.id_ = 0;
        this.name_ = "";
        this.serviceId_ = 0;
        this.size_ = 0;
        this.state_ = Talos$FileState.INCOMPLETE;
        this.deleted_ = false;
        this.createdAt_ = 0;
        this.linkId_ = "";
    }

    /**
     * No field is checked here, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache first; along the way string fields are converted to their cached
        // ByteString form, which the writes below reuse.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeUInt64(3, this.serviceId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeUInt64(4, this.size_);
        }
        if ((this.bitField0_ & 16) == 16) {
            // Writes the enum's protocol number, not its Java ordinal.
            codedOutputStream.writeEnum(5, this.state_.getNumber());
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeBool(6, this.deleted_);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeUInt64(7, this.createdAt_);
        }
        if ((this.bitField0_ & 128) == 128) {
            codedOutputStream.writeBytes(8, getLinkIdBytes());
        }
        // Unknown fields, including any unmatched state number, are appended after the known ones.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        // Example: id 300 alone costs 1 tag byte + 2 varint bytes = 3; a created-at value at or
        // above 2^63, held as a negative long, costs 1 + 10 = 11 bytes, since a uint64 varint
        // takes up to ten bytes.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeUInt64Size(1, this.id_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            i += CodedOutputStream.computeUInt64Size(3, this.serviceId_);
        }
        if ((this.bitField0_ & 8) == 8) {
            i += CodedOutputStream.computeUInt64Size(4, this.size_);
        }
        if ((this.bitField0_ & 16) == 16) {
            i += CodedOutputStream.computeEnumSize(5, this.state_.getNumber());
        }
        if ((this.bitField0_ & 32) == 32) {
            i += CodedOutputStream.computeBoolSize(6, this.deleted_);
        }
        if ((this.bitField0_ & 64) == 64) {
            i += CodedOutputStream.computeUInt64Size(7, this.createdAt_);
        }
        if ((this.bitField0_ & 128) == 128) {
            i += CodedOutputStream.computeBytesSize(8, getLinkIdBytes());
        }
        // Adds the bytes of the kept unknown fields so the size matches what writeTo emits.
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Delegates the Java serialization replacement to GeneratedMessage.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Talos$ZipFile parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static Talos$ZipFile parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Talos$ZipFile parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static Talos$ZipFile parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static Talos$ZipFile parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Talos$ZipFile parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so consecutive messages can share one
     * stream.
     */
    public static Talos$ZipFile parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Talos$ZipFile parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static Talos$ZipFile parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static Talos$ZipFile parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Talos$ZipFile$Builder newBuilder() {
        return Talos$ZipFile$Builder.create();
    }

    public final Talos$ZipFile$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder seeded with a copy of the given message's fields through mergeFrom.
     */
    public static Talos$ZipFile$Builder newBuilder(Talos$ZipFile talos$ZipFile) {
        return newBuilder().mergeFrom(talos$ZipFile);
    }

    public final Talos$ZipFile$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to the given parent builder.
     */
    protected final Talos$ZipFile$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new Talos$ZipFile$Builder(builderParent);
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original exception object is thrown
        // unchanged, checked or not.
        throw (T) thrown;
    }
}

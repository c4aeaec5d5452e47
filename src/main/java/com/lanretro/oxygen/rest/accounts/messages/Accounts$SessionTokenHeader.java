/*
 * Holds a protobuf message of five required fields and converts it to and from the wire format.
 * Three fields are unsigned 32-bit integers (version, key index, signature index) and two are byte
 * strings (IV and signature). The stream constructor, reached through PARSER, reads tags, stores
 * each value and sets one presence bit per field in bitField0_. The has methods read those bits,
 * and writeTo and getSerializedSize emit only the fields whose bits are set, in field-number
 * order, followed by unknown fields. isInitialized passes only when all five bits are set, and
 * SessionToken's own check calls it. Both the validity result and the size are cached on first
 * use.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class Accounts$SessionTokenHeader extends GeneratedMessage implements Accounts$SessionTokenHeaderOrBuilder
{
    /**
     * Shared empty instance with no presence bits set; SessionToken uses it as the default value
     * of its header field.
     */
    private static final Accounts$SessionTokenHeader defaultInstance;
    public static final int IV_FIELD_NUMBER = 4;
    public static final int KEY_INDEX_FIELD_NUMBER = 2;
    /**
     * Parser behind every static parseFrom and parseDelimitedFrom overload and getParserForType;
     * it is assigned in the static block before the default instance exists.
     */
    public static Parser<Accounts$SessionTokenHeader> PARSER;
    public static final int SIGNATURE_FIELD_NUMBER = 5;
    public static final int SIGNATURE_INDEX_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits in field order: 0x1 version, 0x2 key index, 0x4 signature index, 0x8 IV, 0x10
     * signature.
     */
    int bitField0_;
    ByteString iv_;
    /**
     * Unsigned 32-bit values are kept in a Java int, so a wire value above 2147483647 reads back
     * as negative here, but writeUInt32 writes the same bits back unchanged.
     */
    int keyIndex_;
    /**
     * Cached isInitialized result: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize;
    ByteString signature_;
    int signatureIndex_;
    /**
     * Fields read from the wire with tags this class does not know; writeTo appends them after the
     * known fields so they are not lost on reserialize.
     */
    private final UnknownFieldSet unknownFields;
    int version_;
    
    static {
        // PARSER is set first; the next statement builds the default instance with the boolean
        // constructor, which skips initFields, so initFields is then called to give it zeros and
        // empty byte strings instead of nulls.
        Accounts$SessionTokenHeader.PARSER = new SessionTokenHeaderParser();
        (defaultInstance = new Accounts$SessionTokenHeader(true)).initFields();
    }
    
        /**
         * These three methods hand back the typed default instance, new builder and builder copy
         * under the MessageLite types.
         */
        public final MessageLite getDefaultInstanceForType_2() {
        return this.getDefaultInstanceForType();
    }
    
        public final MessageLite.Builder newBuilderForType_2() {
        return this.newBuilderForType();
    }
    
        public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }
    
    /**
     * Used when a builder produces the message; both caches start unset and the unknown fields
     * come from the builder.
     */
    Accounts$SessionTokenHeader(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only for the default instance; the field values are left for initFields in the static
     * block.
     */
    private Accounts$SessionTokenHeader(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static Accounts$SessionTokenHeader getDefaultInstance() {
        return Accounts$SessionTokenHeader.defaultInstance;
    }
    
    @Override
    public final Accounts$SessionTokenHeader getDefaultInstanceForType() {
        return Accounts$SessionTokenHeader.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Tag values: 8, 16 and 24 are fields 1 to 3 with wire type 0 (varint), and 34 and 42 are
     * fields 4 and 5 with wire type 2 (length-delimited); tag 0 means end of input.
     */
    Accounts$SessionTokenHeader(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            // Defaults are set first, so fields missing from the input read as 0 or an empty byte
            // string.
            this.initFields();
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean b = false;
            while (!b) {
                try {
                    try {
                        final int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            b = true;
                        }
                        else if (tag == 8) {
                            // The bit is set whenever the tag appears, so an explicit 0 on the
                            // wire makes hasVersion true, unlike the 0 left by initFields; the
                            // other fields below follow the same rule.
                            this.bitField0_ |= 0x1;
                            this.version_ = codedInputStream.readUInt32();
                        }
                        else if (tag == 16) {
                            this.bitField0_ |= 0x2;
                            this.keyIndex_ = codedInputStream.readUInt32();
                        }
                        else if (tag == 24) {
                            this.bitField0_ |= 0x4;
                            this.signatureIndex_ = codedInputStream.readUInt32();
                        }
                        else if (tag == 34) {
                            this.bitField0_ |= 0x8;
                            // A repeated IV or signature replaces the earlier one, so only the
                            // last occurrence is kept.
                            this.iv_ = codedInputStream.readBytes();
                        }
                        else if (tag == 42) {
                            this.bitField0_ |= 0x10;
                            this.signature_ = codedInputStream.readBytes();
                        }
                        else {
                            // Other tags are stored in the unknown field builder; when
                            // parseUnknownField reports false, parsing stops as it does at end of
                            // input.
                            if (this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                continue;
                            }
                            b = true;
                        }
                    }
                    catch (InvalidProtocolBufferException ex) {
                        // The partly parsed header is attached to the exception, so a caller can
                        // see what was read before the failure.
                        throw ex.setUnfinishedMessage(this);
                    }
                    catch (IOException ex2) {
                        throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
                    }
                }
                catch (Throwable t) {
                    // Unknown fields gathered so far are still stored before rethrowing, so the
                    // unfinished message attached above holds everything read up to the failure.
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler that this path ends,
            // which lets checked exceptions escape a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.sessionTokenHeaderDescriptor;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection access to the fields goes through the table held by Accounts, bound to this
        // class and its builder on first use.
        return Accounts.sessionTokenHeaderFieldAccessorTable.ensureFieldAccessorsInitialized(Accounts$SessionTokenHeader.class, Accounts$SessionTokenHeader$Builder.class);
    }
    
    @Override
    public final Parser<Accounts$SessionTokenHeader> getParserForType() {
        return Accounts$SessionTokenHeader.PARSER;
    }
    
    @Override
    public final boolean hasVersion() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    @Override
    public final int getVersion() {
        return this.version_;
    }
    
    @Override
    public final boolean hasKeyIndex() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    public final int getKeyIndex() {
        return this.keyIndex_;
    }
    
    @Override
    public final boolean hasSignatureIndex() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    @Override
    public final int getSignatureIndex() {
        return this.signatureIndex_;
    }
    
    @Override
    public final boolean hasIv() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    @Override
    public final ByteString getIv() {
        return this.iv_;
    }
    
    @Override
    public final boolean hasSignature() {
        return (this.bitField0_ & 0x10) == 0x10;
    }
    
    @Override
    public final ByteString getSignature() {
        return this.signature_;
    }
    
    /**
     * Defaults used before any field is read: zeros and empty byte strings, so the getters never
     * return null even when the matching has method returns false.
     */
    private void initFields() {
        this.version_ = 0;
        this.keyIndex_ = 0;
        this.signatureIndex_ = 0;
        this.iv_ = ByteString.EMPTY;
        this.signature_ = ByteString.EMPTY;
    }
    
    @Override
    public final boolean isInitialized() {
        // Example: a header parsed from tags 8, 16, 24 and 34 but not 42 has bit 0x10 clear, so it
        // fails at the signature check, caches 0, and every later call returns false at once.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // Checks run in field order and stop at the first missing field; since every field is
        // required, any clear bit makes the result false.
        if (!this.hasVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasKeyIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSignatureIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasIv()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasSignature()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the size first fills the cache before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeUInt32(1, this.version_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeUInt32(2, this.keyIndex_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutputStream.writeUInt32(3, this.signatureIndex_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedOutputStream.writeBytes(4, this.iv_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            codedOutputStream.writeBytes(5, this.signature_);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // Example: version 1 costs a 1-byte tag and a 1-byte varint, 2 bytes; a value of 300
            // needs a 2-byte varint, 3 bytes in all; a 16-byte IV costs 1 + 1 + 16 = 18.
            n = 0 + CodedOutputStream.computeUInt32Size(1, this.version_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            n += CodedOutputStream.computeUInt32Size(2, this.keyIndex_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            n += CodedOutputStream.computeUInt32Size(3, this.signatureIndex_);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            n += CodedOutputStream.computeBytesSize(4, this.iv_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            n += CodedOutputStream.computeBytesSize(5, this.signature_);
        }
        // Unknown fields are counted too, matching what writeTo appends after the known fields.
        final int serializedSize = n + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization goes through the superclass's
        // replacement object.
        return super.writeReplace();
    }
    
    /**
     * All parse overloads forward to PARSER and throw InvalidProtocolBufferException on malformed
     * input; isInitialized is a separate check on the result.
     */
    public static Accounts$SessionTokenHeader parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(byteString);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(array);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(inputStream);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    /**
     * The delimited forms first read a varint length prefix and then read that many bytes as the
     * message.
     */
    public static Accounts$SessionTokenHeader parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static Accounts$SessionTokenHeader parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(codedInputStream);
    }
    
    public static Accounts$SessionTokenHeader parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionTokenHeader.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static Accounts$SessionTokenHeader$Builder newBuilder() {
        return Accounts$SessionTokenHeader$Builder.create();
    }
    
    @Override
    public final Accounts$SessionTokenHeader$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Builder preloaded with the given header's fields through mergeFrom; toBuilder calls this
     * with the current instance, and SessionToken's parser uses toBuilder to merge repeated
     * headers.
     */
    public static Accounts$SessionTokenHeader$Builder newBuilder(final Accounts$SessionTokenHeader accounts$SessionTokenHeader) {
        return newBuilder().mergeFrom(accounts$SessionTokenHeader);
    }
    
    @Override
    public final Accounts$SessionTokenHeader$Builder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected final Accounts$SessionTokenHeader$Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new Accounts$SessionTokenHeader$Builder(builderParent);
    }
    
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}

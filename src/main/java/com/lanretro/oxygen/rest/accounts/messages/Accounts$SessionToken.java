/*
 * Holds a protobuf message with two fields, a nested SessionTokenHeader (field 1) and a byte
 * string of cipher text (field 2), and converts it to and from the protobuf wire format. Parsing
 * goes through PARSER, which backs the static parseFrom and parseDelimitedFrom methods. PARSER
 * reaches the stream constructor, which reads tags until end of input and records in bitField0_
 * which fields were seen. Callers then use the has and get accessors, and isInitialized requires
 * both fields plus a header that passes its own check. getSerializedSize and writeTo emit only
 * fields whose presence bits are set, followed by any unknown fields kept from parsing. The
 * results of isInitialized and getSerializedSize are cached in the instance, so the message is
 * treated as unchanging once built.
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

public final class Accounts$SessionToken extends GeneratedMessage implements Accounts$SessionTokenOrBuilder
{
    /**
     * Shared empty instance built in the static block; its presence bits are all clear, so
     * hasHeader and hasCipherText return false on it.
     */
    private static final Accounts$SessionToken defaultInstance;
    public static final int CIPHER_TEXT_FIELD_NUMBER = 2;
    public static final int HEADER_FIELD_NUMBER = 1;
    /**
     * Parser that every static parseFrom and parseDelimitedFrom overload and getParserForType
     * delegate to; it is assigned in the static block before the default instance is built.
     */
    public static Parser<Accounts$SessionToken> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 is set once a header has been read and 0x2 once cipher text has been
     * read; the has methods, writeTo and getSerializedSize all test these bits rather than the
     * field values.
     */
    int bitField0_;
    ByteString cipherText_;
    Accounts$SessionTokenHeader header_;
    /**
     * Cached isInitialized result: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize;
    /**
     * Fields read from the wire that match neither known tag; writeTo puts them back after the
     * known fields, so they survive a parse and reserialize.
     */
    private final UnknownFieldSet unknownFields;
    
    static {
        // PARSER is set first; the next statement builds the default instance with the boolean
        // constructor, which skips initFields, so initFields is then called to replace the null
        // fields with the header's default instance and an empty byte string.
        Accounts$SessionToken.PARSER = new SessionTokenParser();
        (defaultInstance = new Accounts$SessionToken(true)).initFields();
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
    Accounts$SessionToken(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only for the default instance; the field values are left for initFields in the static
     * block.
     */
    private Accounts$SessionToken(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static Accounts$SessionToken getDefaultInstance() {
        return Accounts$SessionToken.defaultInstance;
    }
    
    @Override
    public final Accounts$SessionToken getDefaultInstanceForType() {
        return Accounts$SessionToken.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads one message from the stream, where tag 0 marks end of input. A tag is the field number
     * shifted left three bits ORed with the wire type, so 10 is field 1 with type 2
     * (length-delimited) and 18 is field 2 with type 2.
     */
    Accounts$SessionToken(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            // Defaults are set first, so an absent field reads as an empty header or empty byte
            // string rather than null.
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
                        else if (tag == 10) {
                            // If a header was already read, the new one is merged on top of the
                            // old: fields set in the later copy replace those in the earlier one,
                            // and the rest are kept.
                            Accounts$SessionTokenHeader$Builder toBuilder = null;
                            if ((this.bitField0_ & 0x1) == 0x1) {
                                toBuilder = this.header_.toBuilder();
                            }
                            this.header_ = codedInputStream.readMessage(Accounts$SessionTokenHeader.PARSER, extensionRegistryLite);
                            if (toBuilder != null) {
                                toBuilder.mergeFrom(this.header_);
                                this.header_ = toBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x1;
                        }
                        else if (tag == 18) {
                            // A repeated cipher text simply replaces the earlier value.
                            this.bitField0_ |= 0x2;
                            this.cipherText_ = codedInputStream.readBytes();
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
                        // The partly parsed message is attached to the exception, so a caller can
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
        return Accounts.sessionTokenDescriptor;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection access to the fields goes through the table held by Accounts, bound to this
        // class and its builder on first use.
        return Accounts.sessionTokenFieldAccessorTable.ensureFieldAccessorsInitialized(Accounts$SessionToken.class, Accounts$SessionToken$Builder.class);
    }
    
    @Override
    public final Parser<Accounts$SessionToken> getParserForType() {
        return Accounts$SessionToken.PARSER;
    }
    
    /**
     * True once tag 10 has been parsed, even if the header it carried has all-default contents.
     */
    @Override
    public final boolean hasHeader() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    @Override
    public final Accounts$SessionTokenHeader getHeader() {
        return this.header_;
    }
    
    @Override
    public final Accounts$SessionTokenHeaderOrBuilder getHeaderOrBuilder() {
        // Returns the same object as getHeader.
        return this.header_;
    }
    
    @Override
    public final boolean hasCipherText() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    public final ByteString getCipherText() {
        return this.cipherText_;
    }
    
    private void initFields() {
        this.header_ = Accounts$SessionTokenHeader.getDefaultInstance();
        this.cipherText_ = ByteString.EMPTY;
    }
    
    @Override
    public final boolean isInitialized() {
        // The check runs once per instance; for example, a token parsed with only tag 10 has bit
        // 0x2 clear, so this stores 0 and every later call returns false without rechecking.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasHeader()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasCipherText()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // The nested header must also pass its own check, which requires all five of its fields.
        if (!this.getHeader().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the size first fills the cache; writeMessage also needs the header's size to
        // write its length prefix.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeMessage(1, this.header_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.cipherText_);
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
            // Example: a 20-byte header costs 1 tag byte, 1 length byte and 20 bytes, 22 in all;
            // 32 bytes of cipher text add 1 + 1 + 32 = 34, giving 56 before unknown fields.
            n = 0 + CodedOutputStream.computeMessageSize(1, this.header_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            n += CodedOutputStream.computeBytesSize(2, this.cipherText_);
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
     * All parse overloads forward to PARSER; the parseDelimitedFrom forms first read a varint
     * length prefix and then read that many bytes as the message.
     */
    public static Accounts$SessionToken parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(byteString);
    }
    
    public static Accounts$SessionToken parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static Accounts$SessionToken parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(array);
    }
    
    public static Accounts$SessionToken parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static Accounts$SessionToken parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(inputStream);
    }
    
    public static Accounts$SessionToken parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static Accounts$SessionToken parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static Accounts$SessionToken parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static Accounts$SessionToken parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(codedInputStream);
    }
    
    public static Accounts$SessionToken parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return Accounts$SessionToken.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static Accounts$SessionToken$Builder newBuilder() {
        return Accounts$SessionToken$Builder.create();
    }
    
    @Override
    public final Accounts$SessionToken$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Builder preloaded with the given message's fields through mergeFrom; toBuilder calls this
     * with the current instance.
     */
    public static Accounts$SessionToken$Builder newBuilder(final Accounts$SessionToken accounts$SessionToken) {
        return newBuilder().mergeFrom(accounts$SessionToken);
    }
    
    @Override
    public final Accounts$SessionToken$Builder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected final Accounts$SessionToken$Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new Accounts$SessionToken$Builder(builderParent);
    }
    
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }
}

/*
 * Carries one immutable protobuf message with two string fields, a key and a value, along with any
 * unrecognized fields seen while parsing. Input reaches the stream constructor through the shared
 * PARSER, which every static parseFrom and parseDelimitedFrom overload calls. That constructor
 * stores each string as raw bytes and sets a presence bit in bitField0_. The getters decode or
 * encode lazily and cache the converted form back into the same field. getSerializedSize and
 * writeTo emit only the strings whose presence bits are set, then the unknown fields.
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

import java.io.IOException;
import java.io.InputStream;

public final class MobConfigProtobuf$MidasRuleConfig$KeyValuePair extends GeneratedMessage implements KeyValuePairOrBuilder
{
    /**
     * Shared by all static parse methods and getParserForType; it is set in the static initializer
     * before the default instance's fields are filled in.
     */
    public static Parser<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> PARSER;
    private static final MobConfigProtobuf$MidasRuleConfig$KeyValuePair defaultInstance;
    /**
     * Holds -1 until isInitialized first runs, and 1 from then on.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until computed. After that getSerializedSize returns it directly, and writeTo
     * relies on it being filled.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 records that key was read and bit 0x2 that val was read. Serialization and hasKey
     * and hasVal test only these bits, not whether the strings are empty.
     */
    int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getKey and getKeyBytes swap it to the form they
     * return.
     */
    Object key;
    public static final int VAL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, handled by getVal and getValBytes the same way as
     * key.
     */
    Object val;
    
    static {
        // Built through the no-argument constructor, so it has no presence bits set and an empty
        // unknown-field set.
        defaultInstance = new MobConfigProtobuf$MidasRuleConfig$KeyValuePair();
        MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER = new MidasRuleConfigKeyValuePairParser();
        // Gives both strings the value "" so the default instance never returns null from getKey
        // or getVal.
        defaultInstance.initFields();
    }
    
    private MobConfigProtobuf$MidasRuleConfig$KeyValuePair() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
     MobConfigProtobuf$MidasRuleConfig$KeyValuePair(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Without this the Object fields would stay null when their tags are missing, and the
        // getters' cast to ByteString would then return null.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag of 0 means the input ended. Otherwise the low 3 bits give the wire type
                // and the remaining bits give the field number.
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Preserves unrecognized fields in the builder. It returns false on a tag
                        // that ends the message, such as an end-group tag.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                    case 0: {
                        done = true;
                        continue;
                    }
                    // 10 = (1 << 3) | 2, which is field 1 as length-delimited bytes, read without
                    // UTF-8 checking.
                    case 10: {
                        this.bitField0_ |= 0x1;
                        this.key = input.readBytes();
                        continue;
                    }
                    // 18 = (2 << 3) | 2, which is field 2, also length-delimited. If either tag
                    // appears twice, the last occurrence wins.
                    case 18: {
                        this.bitField0_ |= 0x2;
                        this.val = input.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception so callers can inspect the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Wraps any other I/O error in the protobuf exception type, with the partial message
            // attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // A finally block, so the unknown fields gathered so far are attached whether parsing
            // succeeded or not.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    // Accessor for the parser class.
    MobConfigProtobuf$MidasRuleConfig$KeyValuePair(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    private MobConfigProtobuf$MidasRuleConfig$KeyValuePair(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Takes its unknown fields from the builder being finished.
        this.unknownFields = builder.getUnknownFields();
    }
    
    // Accessor for the builder class.
    MobConfigProtobuf$MidasRuleConfig$KeyValuePair(final GeneratedMessage.Builder builder, final byte marker) {
        this(builder);
    }
    
    private void initFields() {
        this.key = "";
        this.val = "";
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair getDefaultInstance() {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.defaultInstance;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.midasRuleConfigKeyValuePairDescriptor;
    }
    
    public static KeyValuePairBuilder newBuilder() {
        return KeyValuePairBuilder.create();
    }
    
    public static KeyValuePairBuilder newBuilder(final MobConfigProtobuf$MidasRuleConfig$KeyValuePair prototype) {
        // Copies the prototype's contents into a new builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseDelimitedFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(data);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(data);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$KeyValuePair parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER.parseFrom(data, extensionRegistry);
    }
    
    @Override
    public final MobConfigProtobuf$MidasRuleConfig$KeyValuePair getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.defaultInstance;
    }
    
    /**
     * Returns the cached String if present. Otherwise it decodes the bytes as UTF-8 and caches the
     * String only when the bytes are valid UTF-8. Invalid bytes are decoded, with replacement
     * characters, on every call, and the original bytes stay intact for getKeyBytes.
     */
    public final String getKey() {
        final Object ref = this.key;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.key = s;
        }
        return s;
    }
    
    public final ByteString getKeyBytes() {
        final Object ref = this.key;
        if (ref instanceof String) {
            // Encodes once and stores the ByteString, so later size and write calls reuse it.
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.key = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public final Parser<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> getParserForType() {
        return MobConfigProtobuf$MidasRuleConfig$KeyValuePair.PARSER;
    }
    
    @Override
    public final int getSerializedSize() {
        // Example: key "k" and val "" both present give field 1 as 1 tag byte, 1 length byte and 1
        // data byte, which is 3. Field 2 is 1 tag byte plus a 0 length byte, which is 2. The total
        // is 5 plus unknown fields. A present empty string is still counted; an absent one adds
        // nothing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeBytesSize(1, this.getKeyBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getValBytes());
        }
        // Adds the size of the preserved unknown fields before storing the total.
        this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Same decode-and-cache rule as getKey: only valid UTF-8 replaces the stored bytes with a
     * String.
     */
    public final String getVal() {
        final Object ref = this.val;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.val = s;
        }
        return s;
    }
    
    /**
     * Returns the stored bytes as they are, or encodes and caches them when the field currently
     * holds a String.
     */
    public final ByteString getValBytes() {
        final Object ref = this.val;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.val = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    public final boolean hasKey() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    /**
     * True only when tag 18 was read, even if the value read was empty.
     */
    public final boolean hasVal() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigKeyValuePairAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$KeyValuePair.class, KeyValuePairBuilder.class);
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            // Once memoized this is always true, since only 1 is ever stored.
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final KeyValuePairBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    protected final KeyValuePairBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // Creates a builder linked to a parent builder, for use when this message is edited as
        // part of an enclosing one.
        return new KeyValuePairBuilder(parent, (byte) 0);
    }
    
    @Override
    public final KeyValuePairBuilder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization to the replacement object the superclass provides.
        return super.writeReplace();
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the cached size before writing; key goes out before val, the same order
        // getSerializedSize counted them.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, this.getKeyBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBytes(2, this.getValBytes());
        }
        // Writing the unknown fields last lets fields from unrecognized tags pass through a parse
        // and write round trip.
        this.getUnknownFields().writeTo(output);
    }
}

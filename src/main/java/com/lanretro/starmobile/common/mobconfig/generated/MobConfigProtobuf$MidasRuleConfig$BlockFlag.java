/*
 * Holds one immutable protobuf message made of an API name string and a block boolean, read from
 * and written to the protobuf wire format. The static parseFrom and parseDelimitedFrom overloads
 * all delegate to the shared PARSER, while the stream constructor reads tags, fills the fields and
 * records which ones were seen in bitField0_. getSerializedSize, writeTo and the has* methods test
 * those same presence bits, so a field is written only when it was present. The name field moves
 * between String and ByteString form on demand and keeps whichever form was last produced.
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

public final class MobConfigProtobuf$MidasRuleConfig$BlockFlag extends GeneratedMessage implements BlockFlagOrBuilder
{
    /**
     * Used by every static parse method and by getParserForType; it is assigned in the static
     * initializer before the default instance's fields are initialized.
     */
    public static Parser<MobConfigProtobuf$MidasRuleConfig$BlockFlag> PARSER;
    private static final MobConfigProtobuf$MidasRuleConfig$BlockFlag defaultInstance;
    /**
     * Caches the isInitialized answer: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; after that the stored total is returned without
     * recounting.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 marks apiName and 0x2 marks shouldBlock. The stream constructor sets a
     * bit when it reads that field's tag.
     */
    int bitField0_;
    public static final int APINAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a raw ByteString. getApiName and getApiNameBytes convert between
     * the two and store the result back here.
     */
    Object apiName;
    public static final int SHOULD_BLOCK_FIELD_NUMBER = 2;
    boolean shouldBlock;
    
    static {
        // The default instance never has presence bits set, so it serializes to zero field bytes.
        defaultInstance = new MobConfigProtobuf$MidasRuleConfig$BlockFlag();
        MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER = new MidasRuleConfigBlockFlagParser();
        // Runs after construction so the default instance reports "" and false instead of null and
        // false.
        defaultInstance.initFields();
    }
    
    private MobConfigProtobuf$MidasRuleConfig$BlockFlag() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
     MobConfigProtobuf$MidasRuleConfig$BlockFlag(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in before reading, so a field missing from the input reads as "" or false
        // and its has* method returns false.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input. Any other tag is the field number shifted
                // left by 3, ORed with the wire type.
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Unrecognized tags are kept in the unknown-field builder. A false return,
                        // as for an end-group tag, stops the loop.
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
                    // 10 = (1 << 3) | 2, which is field 1 with length-delimited bytes. The bytes
                    // are stored undecoded, and UTF-8 decoding waits until getApiName. A repeated
                    // tag overwrites the earlier value.
                    case 10: {
                        this.bitField0_ |= 0x1;
                        this.apiName = input.readBytes();
                        continue;
                    }
                    // 16 = (2 << 3) | 0, which is field 2 encoded as a varint.
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.shouldBlock = input.readBool();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are rethrown as the protobuf exception type, also carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure alike, so the unknown fields read so far are always
            // attached.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    // Accessor for the parser class.
    MobConfigProtobuf$MidasRuleConfig$BlockFlag(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final byte marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    private MobConfigProtobuf$MidasRuleConfig$BlockFlag(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Unknown fields come from the builder rather than from a stream.
        this.unknownFields = builder.getUnknownFields();
    }
    
    // Accessor for the builder class.
    MobConfigProtobuf$MidasRuleConfig$BlockFlag(final GeneratedMessage.Builder builder, final byte marker) {
        this(builder);
    }
    
    private void initFields() {
        this.apiName = "";
        this.shouldBlock = false;
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag getDefaultInstance() {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.defaultInstance;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.midasRuleConfigBlockFlagDescriptor;
    }
    
    public static BlockFlagBuilder newBuilder() {
        return BlockFlagBuilder.create();
    }
    
    public static BlockFlagBuilder newBuilder(final MobConfigProtobuf$MidasRuleConfig$BlockFlag prototype) {
        // Starts from an empty builder and merges the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseDelimitedFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(data);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(input);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(data);
    }
    
    public static MobConfigProtobuf$MidasRuleConfig$BlockFlag parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Example: stored bytes 0x68 0x69 decode to "hi", which is cached as a String. Bytes that are
     * not valid UTF-8 are decoded again on every call and never cached, so getApiNameBytes still
     * returns the original bytes.
     */
    public final String getApiName() {
        final Object ref = this.apiName;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.apiName = s;
        }
        return s;
    }
    
    public final ByteString getApiNameBytes() {
        final Object ref = this.apiName;
        if (ref instanceof String) {
            // Encodes the String once and keeps the bytes, so later size and write calls do not
            // encode it again.
            final ByteString bs = ByteString.copyFromUtf8((String)ref);
            this.apiName = bs;
            return bs;
        }
        return (ByteString)ref;
    }
    
    @Override
    public final MobConfigProtobuf$MidasRuleConfig$BlockFlag getDefaultInstanceForType() {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.defaultInstance;
    }
    
    @Override
    public final Parser<MobConfigProtobuf$MidasRuleConfig$BlockFlag> getParserForType() {
        return MobConfigProtobuf$MidasRuleConfig$BlockFlag.PARSER;
    }
    
    @Override
    public final int getSerializedSize() {
        // Example: with apiName "ab" and shouldBlock both present, field 1 takes 1 tag byte, 1
        // length byte and 2 data bytes, which is 4. Field 2 takes 1 tag byte and 1 value byte,
        // which is 2. The total is 6 plus any unknown fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeBytesSize(1, this.getApiNameBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeBoolSize(2, this.shouldBlock);
        }
        // Unknown fields kept from parsing count toward the cached total.
        this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize;
    }
    
    /**
     * Returns false both when the field was absent and when it was explicitly false;
     * hasShouldBlock tells the two apart.
     */
    public final boolean getShouldBlock() {
        return this.shouldBlock;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public final boolean hasApiName() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public final boolean hasShouldBlock() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.midasRuleConfigBlockFlagAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$MidasRuleConfig$BlockFlag.class, BlockFlagBuilder.class);
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            // After the first call this returns true, because only 1 is ever stored.
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final BlockFlagBuilder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    protected final BlockFlagBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // The builder is created with a parent, as nested builders need.
        return new BlockFlagBuilder(parent, (byte) 0);
    }
    
    @Override
    public final BlockFlagBuilder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization of this object is handed to the superclass's replacement object.
        return super.writeReplace();
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before anything is written. The fields then go out in field-number
        // order, the same ones getSerializedSize counted.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, this.getApiNameBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBool(2, this.shouldBlock);
        }
        // Unknown fields go last, so data under tags this class does not recognize survives a
        // parse and write round trip.
        this.getUnknownFields().writeTo(output);
    }
}

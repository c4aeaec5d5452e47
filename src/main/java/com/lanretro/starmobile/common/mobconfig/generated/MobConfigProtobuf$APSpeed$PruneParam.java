/*
 * Holds a protobuf message with two optional double fields: top is field 1 and bottom is field 2.
 * Any fields it does not recognise are kept and written back out. The stream constructor decodes
 * the wire format and sets one presence bit per field in bitField0_. getSerializedSize and writeTo
 * then emit only the fields whose bit is set, so a field explicitly set to 0.0 is still written
 * while an absent one is not. Both the size and the initialization result are memoized, which
 * relies on no shown method changing a field after construction.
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

public final class MobConfigProtobuf$APSpeed$PruneParam extends GeneratedMessage
        implements APSpeedPruneParamOrBuilder {
    /**
     * Shared parser; every static parseFrom and parseDelimitedFrom overload and getParserForType
     * delegate to it.
     */
    public static Parser<MobConfigProtobuf$APSpeed$PruneParam> PARSER
            = new APSpeedPruneParamParser();
    public static final int BOTTOM_FIELD_NUMBER = 2;

    /**
     * Built once in the static block with no presence bits set, so on it hasTop and hasBottom are
     * false and both getters return 0.0.
     */
    private static final MobConfigProtobuf$APSpeed$PruneParam defaultInstance;
    public static final int TOP_FIELD_NUMBER = 1;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: value 1 marks top as set and value 2 marks bottom; has*, getSerializedSize
     * and writeTo all read them.
     */
    int bitField0_;
    double bottom;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized fills it on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize stores the total here and returns it on every
     * later call.
     */
    private int memoizedSerializedSize;
    double top;

    static {
        defaultInstance = new MobConfigProtobuf$APSpeed$PruneParam();
        defaultInstance.initFields();
    }

    /**
     * Used only for the default instance, whose unknown fields start as the shared empty set.
     */
    private MobConfigProtobuf$APSpeed$PruneParam() {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    MobConfigProtobuf$APSpeed$PruneParam(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = ((byte) -1);
        memoizedSerializedSize = -1;
        // Resets both doubles to 0.0 before decoding, so a field missing from the input reads as
        // 0.0 with its presence bit clear.
        initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type, and readTag returns 0 once the
                // input is exhausted.
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    case 0:
                        done = true;
                        break;
                    // 9 = (1 << 3) | 1: field 1, top, as a 64-bit fixed value. If the field
                    // appears more than once, each occurrence overwrites the last, so the final
                    // value wins.
                    case 9:
                        this.bitField0_ |= 1;
                        this.top = codedInputStream.readDouble();
                        break;
                    // 17 = (2 << 3) | 1: field 2, bottom, also a 64-bit fixed value.
                    case 17:
                        this.bitField0_ |= 2;
                        this.bottom = codedInputStream.readDouble();
                        break;
                    default:
                        // Unrecognised tags go into the unknown-field builder; a false return ends
                        // decoding.
                        if (!parseUnknownField(codedInputStream, builder, extensionRegistryLite, readTag)) {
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
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is ignored; this overload only delegates to the two-argument constructor.
     */
    MobConfigProtobuf$APSpeed$PruneParam(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Field values come from the builder through super, along with its unknown fields; both memo
     * caches start at -1.
     */
    private MobConfigProtobuf$APSpeed$PruneParam(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    MobConfigProtobuf$APSpeed$PruneParam(GeneratedMessage.Builder<?> builder, byte b) {
        this(builder);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return MobConfigProtobuf.apSpeedPruneParamDescriptor;
    }

    private void initFields() {
        this.top = 0.0;
        this.bottom = 0.0;
    }

    public static APSpeedPruneParamBuilder newBuilder() {
        APSpeedPruneParamBuilder builder;
        builder = APSpeedPruneParamBuilder.create();
        return builder;
    }

    public static APSpeedPruneParamBuilder newBuilder(MobConfigProtobuf$APSpeed$PruneParam mobConfigProtobuf$APSpeed$PruneParam) {
        // Starts from an empty builder and merges the given message's set fields into it.
        return newBuilder().mergeFrom(mobConfigProtobuf$APSpeed$PruneParam);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$APSpeed$PruneParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public final double getBottom() {
        return this.bottom;
    }

    public final MobConfigProtobuf$APSpeed$PruneParam getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<MobConfigProtobuf$APSpeed$PruneParam> getParserForType() {
        return PARSER;
    }

    /**
     * Example: with both fields set and no unknown fields, each double costs one tag byte plus
     * eight data bytes, so the result is 9 + 9 = 18; with only bottom set it is 9.
     */
    public final int getSerializedSize() {
        int i = 0;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeDoubleSize(1, this.top);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeDoubleSize(2, this.bottom);
        }
        // Unknown fields are counted so the size matches exactly what writeTo emits.
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    public final double getTop() {
        return this.top;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public final boolean hasBottom() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasTop() {
        return (this.bitField0_ & 1) == 1;
    }

    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MobConfigProtobuf.apSpeedPruneParamAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$APSpeed$PruneParam.class, APSpeedPruneParamBuilder.class);
    }

    /**
     * Checks no fields, so the first call stores 1 and every call returns true.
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

    public final APSpeedPruneParamBuilder newBuilderForType() {
        return newBuilder();
    }

    protected final APSpeedPruneParamBuilder newBuilderForType(BuilderParent builderParent) {
        APSpeedPruneParamBuilder builder = new APSpeedPruneParamBuilder(builderParent, (byte) 0);
        return builder;
    }

    public final APSpeedPruneParamBuilder toBuilder() {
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
        // Fields are written in field-number order, and unknown fields go last.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeDouble(1, this.top);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeDouble(2, this.bottom);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}

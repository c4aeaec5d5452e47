/*
 * Holds one device record (model name, maximum supported OS version, a list of system ids, release
 * datetime and release order) and converts it to and from the protobuf wire format. Parsing goes
 * through the static PARSER into the stream constructor, which reads tags until end of input,
 * stores strings as raw ByteString values and sets presence bits in bitField0. The string getters
 * later replace a ByteString with its decoded String when the bytes are valid UTF-8, and the Bytes
 * getters replace it the other way, so each string field holds either form. writeTo first runs
 * getSerializedSize, which caches its total, then writes known fields in field-number order
 * followed by the unknown fields.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class MobConfigProtobuf$DeviceHygiene$DeviceInfo extends GeneratedMessage
        implements DeviceInfoOrBuilder {

    // optional uint32 release_order = 5;
    public static final int RELEASE_ORDER_FIELD_NUMBER = 5;

    // optional string release_datetime = 4;
    public static final int RELEASE_DATETIME_FIELD_NUMBER = 4;

    // repeated string system_ids = 3;
    public static final int SYSTEM_IDS_FIELD_NUMBER = 3;

    // optional string max_supported_os_version = 2;
    public static final int MAX_SUPPORTED_OS_VERSION_FIELD_NUMBER = 2;

    // optional string model_name = 1;
    public static final int MODEL_NAME_FIELD_NUMBER = 1;

    /**
     * Every static parseFrom and parseDelimitedFrom overload in this class delegates to this
     * object, so all of them handle malformed input the same way.
     */
    public static Parser<MobConfigProtobuf$DeviceHygiene$DeviceInfo> PARSER
            = new DeviceHygieneDeviceInfoParser();

    /**
     * Built with the private no-argument constructor, which only sets unknownFields; the field
     * defaults come from the static block below.
     */
    private static final MobConfigProtobuf$DeviceHygiene$DeviceInfo DEFAULT_INSTANCE
            = new MobConfigProtobuf$DeviceHygiene$DeviceInfo();

    static {
        // Without this call the default instance's string fields and systemIds would stay null,
        // and its getters or getSerializedSize would throw NullPointerException.
        DEFAULT_INSTANCE.initFields();
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Presence bits: 0x1 modelName, 0x2 maxSupportedOsVersion, 0x4 releaseDatetime, 0x8
     * releaseOrder. The repeated systemIds has no bit here; its count alone says whether it has
     * values.
     */
    int bitField0;

    int releaseOrder;

    /**
     * Holds either a String or a ByteString, as do maxSupportedOsVersion and modelName; the
     * getters convert between the two forms and store the result.
     */
    Object releaseDatetime;

    LazyStringList systemIds;

    Object maxSupportedOsVersion;

    Object modelName;

    /**
     * -1 means not yet checked and 1 means initialized; isInitialized fills it on the first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; once set, getSerializedSize returns the stored value without
     * counting again.
     */
    private int memoizedSerializedSize = -1;

    private MobConfigProtobuf$DeviceHygiene$DeviceInfo(final CodedInputStream input,
                                                       final ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        // Defaults go in first so that any field missing from the input reads as an empty string,
        // an empty list or 0.
        this.initFields();

        // A one-element local array whose 0x4 bit records that systemIds has been given its own
        // mutable list. It is kept apart from bitField0, where 0x4 stands for releaseDatetime.
        final int[] mutable_bitField0_ = {0};

        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type. For
                // example 10 = (1 << 3) | 2 is field 1 as length-delimited bytes, and 40 = (5 <<
                // 3) | 0 is field 5 as a varint. readTag returns 0 at end of input.
                int tag = input.readTag();

                switch (tag) {

                case 0: {
                    done = true;
                    break;
                }

                default: {
                    // Fields with unrecognised tags are kept in unknownFields so they can be
                    // written back out; a false return ends the loop.
                    if (!this.parseUnknownField(input, unknownFields, extensionReg, tag)) {
                        done = true;
                    }
                    break;
                }

                case 10: {
                    this.bitField0 |= 0x00000001;
                    // Raw bytes are stored and only decoded on the first getModelName call. If the
                    // tag appears more than once, the last value wins; the same holds for fields
                    // 2, 4 and 5.
                    this.modelName = input.readBytes();
                    break;
                }

                case 18: {
                    this.bitField0 |= 0x00000002;
                    this.maxSupportedOsVersion = input.readBytes();
                    break;
                }

                case 26: {
                    // On the first element the shared LazyStringArrayList.EMPTY set by initFields
                    // is replaced with a fresh list, so adding never touches that shared constant.
                    // Later elements append to the same list.
                    if ((mutable_bitField0_[0] & 0x00000004) != 0x00000004) {
                        this.systemIds = new LazyStringArrayList();
                        mutable_bitField0_[0] |= 0x00000004;
                    }
                    this.systemIds.add(input.readBytes());
                    break;
                }

                case 34: {
                    this.bitField0 |= 0x00000004;
                    this.releaseDatetime = input.readBytes();
                    break;
                }

                case 40: {
                    this.bitField0 |= 0x00000008;
                    // readUInt32 returns a Java int, so wire values above 2147483647 read back as
                    // negative numbers.
                    this.releaseOrder = input.readUInt32();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is wrapped so that callers only have to catch
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partly parsed message gets a read-only
            // list and its final unknownFields assigned.
            if ((mutable_bitField0_[0] & 0x00000004) == 0x00000004) {
                // Only a list created by this parse is wrapped; otherwise systemIds is still the
                // EMPTY constant from initFields.
                this.systemIds = new UnmodifiableLazyStringList(this.systemIds);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // Entry point for the parser, which cannot reach the private constructor.
    MobConfigProtobuf$DeviceHygiene$DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionReg,
                                               byte unused) throws InvalidProtocolBufferException {
        this(input, extensionReg);
    }

    private MobConfigProtobuf$DeviceHygiene$DeviceInfo(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only the unknown fields are taken here; the superclass constructor receives the rest of
        // the builder.
        this.unknownFields = builder.getUnknownFields();
    }

    // Entry point for the builder, which cannot reach the private constructor.
    MobConfigProtobuf$DeviceHygiene$DeviceInfo(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    private MobConfigProtobuf$DeviceHygiene$DeviceInfo() {
        // In this class it is called only to create DEFAULT_INSTANCE; the other fields stay null
        // until initFields runs in the static block.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.deviceHygieneDeviceInfoDescriptor;
    }

    public static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    public static DeviceInfoBuilder newBuilder(
            MobConfigProtobuf$DeviceHygiene$DeviceInfo prototype) {
        // Starts from an empty builder and merges in the prototype's values, giving an editable
        // copy.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * sit one after another in a single stream.
     */
    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseDelimitedFrom(InputStream input,
                                                                                ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionReg);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(ByteString data,
                                                                       ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionReg);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(CodedInputStream input,
                                                                       ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionReg);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(InputStream input,
                                                                       ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionReg);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$DeviceHygiene$DeviceInfo parseFrom(byte[] data,
                                                                       ExtensionRegistryLite extensionReg)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionReg);
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return this.getDefaultInstanceForType();
    }

    @Override
    public final MobConfigProtobuf$DeviceHygiene$DeviceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decoding happens at most once when the bytes are valid UTF-8. Invalid bytes still return a
     * String, but the ByteString is kept, so later calls decode again and
     * getMaxSupportedOsVersionBytes still returns the original bytes.
     */
    public final String getMaxSupportedOsVersion() {
        Object ref = this.maxSupportedOsVersion;
        if (ref instanceof String) {
            return (String) ref;
        }
        else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.maxSupportedOsVersion = s;
            }
            return s;
        }
    }

    /**
     * The encoded form is stored back in the field, so getSerializedSize and writeTo reuse it
     * instead of encoding again.
     */
    public final ByteString getMaxSupportedOsVersionBytes() {
        Object ref = this.maxSupportedOsVersion;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.maxSupportedOsVersion = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    /**
     * Same lazy decode and store-back as getMaxSupportedOsVersion, applied to modelName.
     */
    public final String getModelName() {
        Object ref = this.modelName;
        if (ref instanceof String) {
            return (String) ref;
        }
        else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.modelName = s;
            }
            return s;
        }
    }

    public final ByteString getModelNameBytes() {
        Object ref = this.modelName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.modelName = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    @Override
    public final Parser<MobConfigProtobuf$DeviceHygiene$DeviceInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Same lazy decode and store-back as getMaxSupportedOsVersion, applied to releaseDatetime.
     */
    public final String getReleaseDatetime() {
        Object ref = this.releaseDatetime;
        if (ref instanceof String) {
            return (String) ref;
        }
        else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.releaseDatetime = s;
            }
            return s;
        }
    }

    public final ByteString getReleaseDatetimeBytes() {
        Object ref = this.releaseDatetime;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.releaseDatetime = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns 0 both when the field is absent and when it was sent as 0; hasReleaseOrder tells the
     * two cases apart.
     */
    public final int getReleaseOrder() {
        return this.releaseOrder;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, this.getModelNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, this.getMaxSupportedOsVersionBytes());
        }
        {
            // Each id costs its length varint plus its bytes, and each also needs one tag byte
            // because tag 26 fits in one byte. For the ids "ab" and "c": (1+2) + (1+1) = 5 data
            // bytes, plus 2 tag bytes, giving 7.
            int dataSize = 0;
            for (int i = 0; i < this.systemIds.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.systemIds.getByteString(i));
            }
            size += dataSize;
            size += 1 * this.getSystemIdsList().size();
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeBytesSize(4, this.getReleaseDatetimeBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeUInt32Size(5, this.releaseOrder);
        }
        // Unknown fields are counted so that re-serializing keeps data this class does not
        // recognise.
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    public final String getSystemIds(int index) {
        return this.systemIds.get(index);
    }

    public final ByteString getSystemIdsBytes(int index) {
        return this.systemIds.getByteString(index);
    }

    public final int getSystemIdsCount() {
        return this.systemIds.size();
    }

    public final List<String> getSystemIdsList() {
        // Returns the stored list itself, not a copy; after parsing it is the read-only wrapper or
        // the shared EMPTY list.
        return this.systemIds;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public final boolean hasMaxSupportedOsVersion() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * A model name that is absent and one sent as "" both read back as ""; only this bit separates
     * them. The other has methods work the same way with their own bits.
     */
    public final boolean hasModelName() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public final boolean hasReleaseDatetime() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public final boolean hasReleaseOrder() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links this class and DeviceInfoBuilder to the descriptor, so reflective field access
        // resolves to these getters.
        return MobConfigProtobuf.deviceHygieneDeviceInfoAccessorTable
                .ensureFieldAccessorsInitialized(MobConfigProtobuf$DeviceHygiene$DeviceInfo.class,
                        DeviceInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There are no checks to run, so the first call stores 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    @Override
    public final DeviceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final DeviceInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent, so that changes in the nested builder are reported
        // to the enclosing builder.
        return new DeviceInfoBuilder(parent, (byte) 0);
    }

    public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }

    @Override
    public final DeviceInfoBuilder toBuilder() {
        // Copies the current values into a new builder; edits to that builder leave this message
        // unchanged.
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization over to the superclass replacement object.
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; the call fills memoizedSerializedSize before any bytes are
        // written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x00000001) == 0x00000001) {
            output.writeBytes(1, this.getModelNameBytes());
        }
        if ((this.bitField0 & 0x00000002) == 0x00000002) {
            output.writeBytes(2, this.getMaxSupportedOsVersionBytes());
        }
        // Each element goes out as its own field 3 entry in list order; an empty list writes
        // nothing.
        for (int i = 0; i < this.systemIds.size(); i++) {
            output.writeBytes(3, this.systemIds.getByteString(i));
        }
        if ((this.bitField0 & 0x00000004) == 0x00000004) {
            output.writeBytes(4, this.getReleaseDatetimeBytes());
        }
        if ((this.bitField0 & 0x00000008) == 0x00000008) {
            output.writeUInt32(5, this.releaseOrder);
        }
        // Unknown fields are written after the known ones, so data this class does not recognise
        // survives a round trip.
        this.getUnknownFields().writeTo(output);
    }

    private void initFields() {
        // Empty strings, the shared empty list and 0 are the values the getters return for fields
        // the input does not contain.
        this.modelName = "";
        this.maxSupportedOsVersion = "";
        this.systemIds = LazyStringArrayList.EMPTY;
        this.releaseDatetime = "";
        this.releaseOrder = 0;
    }

}

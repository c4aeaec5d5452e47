/*
 * Holds one mobile-configuration query as a protocol buffer message. It carries a version, a
 * client GUID, several string fields, a list of ConfInfo entries, an AccessPointInfo, a throttling
 * hash and further numeric and string fields numbered 101 to 109. Instances come either from the
 * wire, through the parsing constructor that every static parseFrom reaches via PARSER, or from a
 * QueryBuilder. bitField0 records which optional fields were present, and getSerializedSize and
 * writeTo read it so that only those fields are emitted, in field-number order. String fields keep
 * either a String or the raw ByteString and convert lazily in their getters, and the serialized
 * size is computed once and cached.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$Query extends GeneratedMessage implements QueryOrBuilder {
    /**
     * Field numbers form two groups, 1 to 8 and 101 to 109. Each constant matches the number that
     * writeTo and getSerializedSize use and the number encoded in the tag cases of the parsing
     * constructor.
     */
    public static final int ACCESS_POINT_INFO_FIELD_NUMBER = 6;
    public static final int BUILD_VERSION_FIELD_NUMBER = 104;
    public static final int CLIENT_COMPONENT_VERSION_FIELD_NUMBER = 3;
    public static final int CLIENT_GUID_FIELD_NUMBER = 2;
    public static final int CLIENT_PRODUCT_PACKAGE_FIELD_NUMBER = 107;
    public static final int CLIENT_PRODUCT_VERSION_FIELD_NUMBER = 108;
    public static final int CONF_INFO_LIST_FIELD_NUMBER = 5;
    public static final int CPU_MHZ_FIELD_NUMBER = 103;
    public static final int MEMORY_FIELD_NUMBER = 102;
    public static final int MODEL_FIELD_NUMBER = 105;
    public static final int PARTNER_KEY_FIELD_NUMBER = 7;
    public static final int PLATFORM_FIELD_NUMBER = 4;
    public static final int SDK_VERSION_CODE_FIELD_NUMBER = 109;
    public static final int SDK_VERSION_FIELD_NUMBER = 101;
    public static final int SYSTEM_ARCH_FIELD_NUMBER = 106;
    public static final int THROTTLING_HASH_FIELD_NUMBER = 8;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Every static parse method delegates to this field, so whatever parser it refers to decides
     * how all of them parse.
     */
    public static Parser<MobConfigProtobuf$Query> PARSER = new QueryParser();
    /**
     * Built with the private no-arg constructor, which leaves the fields at Java defaults until
     * the static block below runs initFields.
     */
    private static final MobConfigProtobuf$Query DEFAULT_INSTANCE = new MobConfigProtobuf$Query();
    /**
     * -1 means the check has not run yet and 1 means it has run; isInitialized writes this value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. getSerializedSize stores its result here and returns it on later
     * calls, so fields must not change after the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Holds fields whose tags this class does not recognize, so that writeTo can write them back
     * after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits, one per optional field: 1 version, 2 clientGuid, 4 clientComponentVersion, 8
     * platform, 16 accessPointInfo, 32 partnerKey, 64 throttlingHash, 128 sdkVersion, 256 memory,
     * 512 cpuMHz, 1024 buildVersion, 2048 model, 4096 systemArch, 8192 clientProductPackage, 16384
     * clientProductVersion, 32768 sdkVersionCode.
     */
    int bitField0;
    float sdkVersionCode;
    int clientProductVersion;
    /**
     * Each Object-typed field holds either a String or a ByteString. The paired getters convert
     * between the two on demand and cache the converted form.
     */
    Object clientProductPackage;
    Object systemArch;
    Object model;
    Object buildVersion;
    float cpuMHz;
    int memory;
    Object sdkVersion;
    int throttlingHash;
    Object partnerKey;
    Object platform;
    int version;
    Object clientComponentVersion;
    ByteString clientGuid;
    MobConfigProtobuf$AccessPointInfo accessPointInfo;
    /**
     * A repeated field, so it has no presence bit; every element is counted and written.
     */
    List<MobConfigProtobuf$ConfInfo> confInfoList;

    static {
        // Runs once at class load, so the default instance has empty strings, an empty list and
        // the AccessPointInfo default instead of nulls.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Used only for the default instance; its unknown fields start as the shared empty set.
     */
    private MobConfigProtobuf$Query() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until the input ends, a zero tag is read, or parseUnknownField reports an
     * end-group tag. Each known field is stored and its presence bit set as it is read, and fields
     * that never appear keep the values from initFields.
     */
    private MobConfigProtobuf$Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // This local flag is separate from bitField0: its bit 16 means confInfoList has been
        // replaced by a fresh ArrayList, not that accessPointInfo is present.
        int mutable_bitField0_;
        UnknownFieldSet.Builder unknownFields;
        boolean done;
        // Defaults must be in place before reading, because fields that are absent are never
        // assigned below.
        this.initFields();
        unknownFields = UnknownFieldSet.newBuilder();
        done = false;
        mutable_bitField0_ = 0;

        try {
            while (!done) {
                // tag = (field number << 3) | wire type
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    case 0:
                        done = true;
                        continue;
                    // Each tag is the field number shifted left by three, ORed with the wire type:
                    // 8 = 1<<3|0, a varint for field 1.
                    case 8:
                        this.bitField0 |= 1;
                        this.version = input.readUInt32();
                        continue;
                    // 18 = 2<<3|2, a length-delimited field. clientGuid stays a ByteString, while
                    // the string fields 3, 4, 7 and 101 to 107 store raw bytes and leave UTF-8
                    // decoding to their getters.
                    case 18:
                        this.bitField0 |= 2;
                        this.clientGuid = input.readBytes();
                        continue;
                    case 26:
                        this.bitField0 |= 4;
                        this.clientComponentVersion = input.readBytes();
                        continue;
                    case 34:
                        this.bitField0 |= 8;
                        this.platform = input.readBytes();
                        continue;
                    case 42:
                        // The list starts as the immutable empty list from initFields, so the
                        // first element swaps in an ArrayList before adding to it; later elements
                        // reuse that list.
                        if ((mutable_bitField0_ & 16) != 16) {
                            this.confInfoList = new ArrayList<>();
                            mutable_bitField0_ |= 16;
                        }

                        // Each occurrence of tag 42 (field 5) appends one element, so the list
                        // keeps wire order.
                        this.confInfoList.add(input.readMessage(MobConfigProtobuf$ConfInfo.PARSER, extensionRegistry));
                        continue;
                    case 50:
                        // If field 6 appears more than once, the later value is merged into the
                        // earlier one rather than replacing it.
                        AccessPointInfoBuilder subBuilder = null;
                        if ((this.bitField0 & 16) == 16) {
                            // Bit 16 set means an earlier occurrence was already read, so that
                            // value is turned into a builder.
                            subBuilder = this.accessPointInfo.toBuilder();
                        }

                        this.accessPointInfo = input.readMessage(MobConfigProtobuf$AccessPointInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            // Merges the new value over the old one, so fields set in the later
                            // occurrence take effect on top of the first.
                            subBuilder.mergeFrom(this.accessPointInfo);
                            this.accessPointInfo = subBuilder.buildPartial();
                        }

                        this.bitField0 |= 16;
                        continue;
                    case 58:
                        this.bitField0 |= 32;
                        this.partnerKey = input.readBytes();
                        continue;
                    case 64:
                        this.bitField0 |= 64;
                        this.throttlingHash = input.readUInt32();
                        continue;
                    // Fields above 100 need two-byte tags: 810 = 101<<3|2, the length-delimited
                    // field 101.
                    case 810:
                        this.bitField0 |= 128;
                        this.sdkVersion = input.readBytes();
                        continue;
                    case 816:
                        this.bitField0 |= 256;
                        this.memory = input.readUInt32();
                        continue;
                    // 829 = 103<<3|5, where wire type 5 is a fixed 32-bit value read as a float.
                    // Case 877 for field 109 follows the same rule: 109*8+5.
                    case 829:
                        this.bitField0 |= 512;
                        this.cpuMHz = input.readFloat();
                        continue;
                    case 834:
                        this.bitField0 |= 1024;
                        this.buildVersion = input.readBytes();
                        continue;
                    case 842:
                        this.bitField0 |= 2048;
                        this.model = input.readBytes();
                        continue;
                    case 850:
                        this.bitField0 |= 4096;
                        this.systemArch = input.readBytes();
                        continue;
                    case 858:
                        this.bitField0 |= 8192;
                        this.clientProductPackage = input.readBytes();
                        continue;
                    case 864:
                        this.bitField0 |= 16384;
                        this.clientProductVersion = input.readUInt32();
                        continue;
                    case 877:
                        this.bitField0 |= 32768;
                        this.sdkVersionCode = input.readFloat();
                        continue;
                    default:
                        // Unrecognized tags are kept in unknownFields. A false return means an
                        // end-group tag, which also stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException, so callers handle
            // a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure. The list is wrapped read-only only if it was
            // replaced by an ArrayList; otherwise it is still the immutable empty list.
            if ((mutable_bitField0_ & 16) == 16) {
                this.confInfoList = Collections.unmodifiableList(this.confInfoList);
            }

            // Also runs on failure, so the unfinished message attached to the exception has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-private overload that lets code outside this class reach the private parsing
     * constructor; the byte argument is ignored.
     */
    MobConfigProtobuf$Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Takes the field values from the builder through the superclass and uses the builder's
     * unknown fields.
     */
    private MobConfigProtobuf$Query(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    MobConfigProtobuf$Query(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Sets every field to its empty value: 0 for numbers, empty strings and ByteString, an
     * immutable empty list and the AccessPointInfo default instance. Presence bits are left alone,
     * so the has-methods still return false.
     */
    private void initFields() {
        this.version=0;
        this.clientGuid=ByteString.EMPTY;
        this.clientComponentVersion="";
        this.platform="";
        this.confInfoList=Collections.emptyList();
        this.accessPointInfo=MobConfigProtobuf$AccessPointInfo.getDefaultInstance();
        this.partnerKey="";
        this.throttlingHash=0;
        this.sdkVersion="";
        this.memory=0;
        this.cpuMHz=0;
        this.buildVersion="";
        this.model="";
        this.systemArch="";
        this.clientProductPackage="";
        this.clientProductVersion=0;
        this.sdkVersionCode=0;
    }

    /**
     * Returns the shared instance in which every field is empty and none is marked present.
     */
    public static MobConfigProtobuf$Query getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.queryDescriptor;
    }

    public static QueryBuilder newBuilder() {
        return QueryBuilder.create();
    }

    /**
     * Starts a builder and merges the prototype into it.
     */
    public static QueryBuilder newBuilder(MobConfigProtobuf$Query prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can be read one
     * after another from the same stream.
     */
    public static MobConfigProtobuf$Query parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobConfigProtobuf$Query parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * The registry variants pass the extension registry down for use when parsing nested messages.
     */
    public static MobConfigProtobuf$Query parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$Query parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobConfigProtobuf$Query parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$Query parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobConfigProtobuf$Query parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$Query parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobConfigProtobuf$Query parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$Query parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public final MobConfigProtobuf$Query getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the AccessPointInfo default instance when field 6 was absent, never null; use
     * hasAccessPointInfo to tell the two cases apart.
     */
    public final MobConfigProtobuf$AccessPointInfo getAccessPointInfo() {
        return this.accessPointInfo;
    }

    public final AccessPointInfoOrBuilder getAccessPointInfoOrBuilder() {
        return this.accessPointInfo;
    }

    /**
     * If the field still holds bytes read from the wire, they are decoded as UTF-8. The String
     * replaces the bytes only when they are valid UTF-8; invalid bytes stay as they were, so
     * writeTo emits them unchanged and each call decodes them again.
     */
    public final String getBuildVersion() {
        ByteString bs;
        Object ref;
        ref = this.buildVersion;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.buildVersion=s;
        }

        return s;
    }

    /**
     * Works the other way from getBuildVersion: a String is encoded to UTF-8 once and the
     * ByteString cached in the field, so later serialization reuses it.
     */
    public final ByteString getBuildVersionBytes() {
        Object ref;
        ref = this.buildVersion;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.buildVersion=b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Uses the same lazy String and ByteString scheme as getBuildVersion, applied to field 3.
     */
    public final String getClientComponentVersion() {
        ByteString bs;
        Object ref;
        ref = this.clientComponentVersion;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.clientComponentVersion=s;
        }

        return s;
    }

    public final ByteString getClientComponentVersionBytes() {
        Object ref;
        ref = this.clientComponentVersion;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientComponentVersion=b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Returns raw bytes with no UTF-8 conversion, or the empty ByteString when the field was
     * absent.
     */
    public final ByteString getClientGuid() {
        return this.clientGuid;
    }

    public final String getClientProductPackage() {
        ByteString bs;
        Object ref;
        ref = this.clientProductPackage;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.clientProductPackage=s;
        }

        return s;
    }

    public final ByteString getClientProductPackageBytes() {
        Object ref;
        ref = this.clientProductPackage;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientProductPackage=b;
            return b;
        }
        return (ByteString)ref;
    }

    public final int getClientProductVersion() {
        return this.clientProductVersion;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
     */
    public final MobConfigProtobuf$ConfInfo getConfInfoList(int index) {
        return this.confInfoList.get(index);
    }

    public final int getConfInfoListCount() {
        return this.confInfoList.size();
    }

    /**
     * Returns the field's list itself. For a parsed message this list cannot be modified, because
     * it is either wrapped read-only or the empty list.
     */
    public final List<MobConfigProtobuf$ConfInfo> getConfInfoListList() {
        return this.confInfoList;
    }

    public final ConfInfoOrBuilder getConfInfoListOrBuilder(int index) {
        return this.confInfoList.get(index);
    }

    public final List<? extends ConfInfoOrBuilder> getConfInfoListOrBuilderList() {
        return this.confInfoList;
    }

    /**
     * Returns 0 when field 103 was absent; hasCpuMHz distinguishes that from a zero that was
     * actually sent.
     */
    public final float getCpuMHz() {
        return this.cpuMHz;
    }

    /**
     * Returns the same shared default instance, typed as MessageLite.
     */
    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
    }

    public final int getMemory() {
        return this.memory;
    }

    public final String getModel() {
        ByteString bs;
        Object ref;
        ref = this.model;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.model=s;
        }

        return s;
    }

    public final ByteString getModelBytes() {
        Object ref;
        ref = this.model;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.model=b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final Parser<MobConfigProtobuf$Query> getParserForType() {
        return PARSER;
    }

    /**
     * Uses the same lazy String and ByteString scheme as getBuildVersion, applied to field 7.
     */
    public final String getPartnerKey() {
        ByteString bs;
        Object ref;
        ref = this.partnerKey;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.partnerKey=s;
        }

        return s;
    }

    public final ByteString getPartnerKeyBytes() {
        Object ref;
        ref = this.partnerKey;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.partnerKey=b;
            return b;
        }
        return (ByteString)ref;
    }

    public final String getPlatform() {
        ByteString bs;
        Object ref;
        ref = this.platform;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.platform=s;
        }

        return s;
    }

    public final ByteString getPlatformBytes() {
        Object ref;
        ref = this.platform;
        if (ref instanceof String) {
            ByteString bk = ByteString.copyFromUtf8((String)ref);
            this.platform=bk;
            return bk;
        }
        return (ByteString)ref;
    }

    public final String getSdkVersion() {
        ByteString bs;
        Object ref;
        ref = this.sdkVersion;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sdkVersion=s;
        }

        return s;
    }

    public final ByteString getSdkVersionBytes() {
        Object ref;
        ref = this.sdkVersion;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sdkVersion=b;
            return b;
        }
        return (ByteString)ref;
    }

    public final float getSdkVersionCode() {
        return this.sdkVersionCode;
    }

    @Override
    public final int getSerializedSize() {
        // Adds, in the same order as writeTo, the tag and encoded value of each present field,
        // then every confInfoList element, then the unknown fields. For example, version = 5 costs
        // computeUInt32Size(1, 5) = 2 bytes: one tag byte and one varint byte.
        int i;
        int size;
        size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // Plain assignment is enough here because size is still 0.
            size = CodedOutputStream.computeUInt32Size(1, this.version)+0;
        }

        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.clientGuid);
        }

        if ((this.bitField0 & 4) == 4) {
            // The Bytes getters turn String fields into cached ByteStrings, so writeTo later
            // reuses the same encoded bytes.
            size +=CodedOutputStream.computeBytesSize(3, this.getClientComponentVersionBytes());
        }

        if ((this.bitField0 & 8) == 8) {
            size+=CodedOutputStream.computeBytesSize(4, this.getPlatformBytes());
        }

        // Each element is counted with its own tag and length prefix; an empty list adds nothing.
        i = 0;
        while (true) {
            if(i >=this.confInfoList.size()){
                break;
            }

            size += CodedOutputStream.computeMessageSize(5, this.confInfoList.get(i));
            ++i;
        }

        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(6, this.accessPointInfo);
        }

        if ((this.bitField0 & 32) == 32) {
            size+=CodedOutputStream.computeBytesSize(7, this.getPartnerKeyBytes());
        }

        if ((this.bitField0 & 64) == 64) {
            size+=CodedOutputStream.computeUInt32Size(8, this.throttlingHash);
        }

        if ((this.bitField0 & 128) == 128) {
            // Fields 101 and above have two-byte tags, since 101<<3 = 808 does not fit in one
            // varint byte, so each costs one byte more than fields 1 to 8.
            size += CodedOutputStream.computeBytesSize(101, this.getSdkVersionBytes());
        }

        if ((this.bitField0 & 256) == 256) {
            size+=CodedOutputStream.computeUInt32Size(102, this.memory);
        }

        if ((this.bitField0 & 512) == 512) {
            // A float always costs its tag plus 4 fixed bytes, whatever its value.
            size+=CodedOutputStream.computeFloatSize(103, this.cpuMHz);
        }

        if ((this.bitField0 & 1024) == 1024) {
            size+=CodedOutputStream.computeBytesSize(104, this.getBuildVersionBytes());
        }

        if ((this.bitField0 & 2048) == 2048) {
            size+=CodedOutputStream.computeBytesSize(105, this.getModelBytes());
        }

        if ((this.bitField0 & 4096) == 4096) {
           size+=CodedOutputStream.computeBytesSize(106, this.getSystemArchBytes());
        }

        if ((this.bitField0 & 8192) == 8192) {
            size+=CodedOutputStream.computeBytesSize(107, this.getClientProductPackageBytes());
        }

        if ((this.bitField0 & 16384) == 16384) {
            size+=CodedOutputStream.computeUInt32Size(108, this.clientProductVersion);
        }

        if ((this.bitField0 & 32768) == 32768) {
            size+=CodedOutputStream.computeFloatSize(109, this.sdkVersionCode);
        }

        // Unknown fields are counted too, so the total matches exactly what writeTo emits.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Uses the same lazy String and ByteString scheme as getBuildVersion, applied to field 106.
     */
    public final String getSystemArch() {
        ByteString bs;
        Object ref;
        ref = this.systemArch;
        if (ref instanceof String) {
            return (String)ref;
        }
        bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.systemArch=s;
        }

        return s;
    }

    /**
     * Caches the UTF-8 encoding in the field, just as getBuildVersionBytes does.
     */
    public final ByteString getSystemArchBytes() {
        Object ref;
        ref = this.systemArch;
        if (ref instanceof String) {
            ByteString cb = ByteString.copyFromUtf8((String)ref);
            this.systemArch=cb;
            return cb;
        }
        return (ByteString)ref;
    }

    public final int getThrottlingHash() {
        return this.throttlingHash;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * True when field 6 appeared on the wire, even if it carried no subfields.
     */
    public final boolean hasAccessPointInfo() {
        return (this.bitField0 & 16) == 16;
    }

    public final boolean hasBuildVersion() {
        return (this.bitField0 & 1024) == 1024;
    }

    public final boolean hasClientComponentVersion() {
        return (this.bitField0 & 4) == 4;
    }

    public final boolean hasClientGuid() {
        return (this.bitField0 & 2) == 2;
    }

    public final boolean hasClientProductPackage() {
        return (this.bitField0 & 8192) == 8192;
    }

    public final boolean hasClientProductVersion() {
        return (this.bitField0 & 16384) == 16384;
    }

    public final boolean hasCpuMHz() {
        return (this.bitField0 & 512) == 512;
    }

    public final boolean hasMemory() {
        return (this.bitField0 & 256) == 256;
    }

    public final boolean hasModel() {
        return (this.bitField0 & 2048) == 2048;
    }

    public final boolean hasPartnerKey() {
        return (this.bitField0 & 32) == 32;
    }

    public final boolean hasPlatform() {
        return (this.bitField0 & 8) == 8;
    }

    public final boolean hasSdkVersion() {
        return (this.bitField0 & 128) == 128;
    }

    public final boolean hasSdkVersionCode() {
        return (this.bitField0 & 32768) == 32768;
    }

    public final boolean hasSystemArch() {
        return (this.bitField0 & 4096) == 4096;
    }

    public final boolean hasThrottlingHash() {
        return (this.bitField0 & 64) == 64;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) == 1;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links this class and QueryBuilder to the descriptor's fields for reflection-based
        // access; ensureFieldAccessorsInitialized sets up the table on first use.
        return MobConfigProtobuf.queryAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Query.class, QueryBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        boolean b;
        b = true;
        if (this.memoizedIsInitialized == -1) {
            this.memoizedIsInitialized = 1;
        }

        return b;
    }

    
    /**
     * Returns the same builder as newBuilderForType, typed as MessageLite.Builder.
     */
    public final MessageLite.Builder newBuilderForType_2() {
        return this.newBuilderForType();
    }

    @Override
    public final QueryBuilder newBuilderForType() {
        return MobConfigProtobuf$Query.newBuilder();
    }

    @Override
    protected final QueryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new QueryBuilder(parent, (byte) 0);
    }

    
    public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }

    @Override
    public final QueryBuilder toBuilder() {
        // Returns a new builder preloaded with this message's contents; the message itself does
        // not change.
        return MobConfigProtobuf$Query.newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int i;
        // The result is discarded; the call fills the cached size before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.version);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.clientGuid);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeBytes(3, this.getClientComponentVersionBytes());
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(4, this.getPlatformBytes());
        }

        // Each list element is written under field 5 with its own tag and length prefix, in list
        // order.
        i = 0;
        while (true) {
            if(i >= this.confInfoList.size()){
                break;
            }

            output.writeMessage(5, this.confInfoList.get(i));
            ++i;
        }

        // Written after the repeated field 5, so the output stays in field-number order.
        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(6, this.accessPointInfo);
        }

        if ((this.bitField0 & 32) == 32) {
            output.writeBytes(7, this.getPartnerKeyBytes());
        }

        if ((this.bitField0 & 64) == 64) {
            output.writeUInt32(8, this.throttlingHash);
        }

        if ((this.bitField0 & 128) == 128) {
            output.writeBytes(101, this.getSdkVersionBytes());
        }

        if ((this.bitField0 & 256) == 256) {
            output.writeUInt32(102, this.memory);
        }

        if ((this.bitField0 & 512) == 512) {
            // A float goes out as 4 fixed bytes with wire type 5, matching the readFloat cases 829
            // and 877.
            output.writeFloat(103, this.cpuMHz);
        }

        if ((this.bitField0 & 1024) == 1024) {
            output.writeBytes(104, this.getBuildVersionBytes());
        }

        if ((this.bitField0 & 2048) == 2048) {
            output.writeBytes(105, this.getModelBytes());
        }

        if ((this.bitField0 & 4096) == 4096) {
            output.writeBytes(106, this.getSystemArchBytes());
        }

        if ((this.bitField0 & 8192) == 8192) {
            output.writeBytes(107, this.getClientProductPackageBytes());
        }

        if ((this.bitField0 & 16384) == 16384) {
            output.writeUInt32(108, this.clientProductVersion);
        }

        if ((this.bitField0 & 32768) == 32768) {
            output.writeFloat(109, this.sdkVersionCode);
        }

        // Unknown fields kept from parsing are written last, so data for field numbers this class
        // does not know survives a read followed by a write.
        this.getUnknownFields().writeTo(output);
    }
}

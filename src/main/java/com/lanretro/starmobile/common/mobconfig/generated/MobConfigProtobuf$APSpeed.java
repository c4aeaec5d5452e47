/*
 * Holds an immutable message with a repeated list of Server submessages, several int32 and int64
 * counts, timeouts and sizes, one text field and three PruneParam submessages. Bytes enter through
 * PARSER or the static parse methods and reach the stream constructor, which reads each tagged
 * field into the package-private fields and records presence in bitField0_. The has-methods,
 * writeTo and getSerializedSize all read that same bit set, so a field is reported and written
 * only when its bit is on. The shared default instance gets its field values from the static
 * initializer at the end of the class.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$APSpeed extends
        GeneratedMessage implements APSpeedOrBuilder {

    /**
     * Copies only the unknown-field set from the builder; the other fields are not assigned in
     * this constructor.
     */
    private MobConfigProtobuf$APSpeed(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The unused byte only gives this package-visible overload its own signature; it delegates
     * unchanged.
     */
    MobConfigProtobuf$APSpeed(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Leaves every field unassigned, so defaultInstance holds nulls until the static block at the
     * end of the class calls initFields on it.
     */
    private MobConfigProtobuf$APSpeed() { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message: bitField0_ stays 0, so every has-method on it returns false and
     * writeTo emits only its (empty) unknown fields.
     */
    private static final MobConfigProtobuf$APSpeed defaultInstance = new MobConfigProtobuf$APSpeed();
    public static MobConfigProtobuf$APSpeed getDefaultInstance() {
        return defaultInstance;
    }

    public final MobConfigProtobuf$APSpeed getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Keeps fields whose tags match no case below, so writeTo can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads tagged fields until end of input; each tag is (field number << 3) | wire type.
    MobConfigProtobuf$APSpeed(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fills defaults first so fields absent from the input read as 0, "" or the default
        // PruneParam rather than null.
        initFields();
        // Local flag, separate from the has-bits: bit 0x1 records that servers has been swapped
        // for a growable ArrayList during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the input is exhausted, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Stores the unrecognized field in the builder; a false return (such as an
                    // end-group tag) stops reading.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The first occurrence replaces
                // the shared immutable empty list; each later one appends, so servers keep their
                // wire order.
                case 10: {
                    if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                        servers = new ArrayList<MobConfigProtobuf$APSpeed$Server>();
                        mutable_bitField0_ |= 0x00000001;
                    }
                    servers.add(input.readMessage(MobConfigProtobuf$APSpeed$Server.PARSER,
                            extensionRegistry));
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0); if the field repeats, the last value
                // read wins.
                case 16: {
                    bitField0_ |= 0x00000001;
                    pingCnt = input.readInt32();
                    break;
                }
                // Tag 26 is field 3, length-delimited. Raw bytes are kept and UTF-8 decoding waits
                // for the getter, so malformed text does not fail the parse.
                case 26: {
                    bitField0_ |= 0x00000002;
                    pingExpectedContent = input.readBytes();
                    break;
                }
                // Tag 34 is field 4. When this submessage already appeared, the new value is
                // merged into the earlier one instead of replacing it, so fields split across
                // occurrences combine.
                case 34: {
                    APSpeedPruneParamBuilder subBuilder = null;
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        subBuilder = pingPrune.toBuilder();
                    }
                    pingPrune = input.readMessage(MobConfigProtobuf$APSpeed$PruneParam.PARSER,
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(pingPrune);
                        pingPrune = subBuilder.buildPartial();
                    }
                    // The bit is set after the check, so the first occurrence is taken as read
                    // with no merge step.
                    bitField0_ |= 0x00000004;
                    break;
                }
                // Tag 40 is field 5 as a varint (5 << 3 = 40).
                case 40: {
                    bitField0_ |= 0x00000008;
                    downloadCnt = input.readInt32();
                    break;
                }
                case 48: {
                    bitField0_ |= 0x00000010;
                    downloadTimeout = input.readInt32();
                    break;
                }
                case 56: {
                    bitField0_ |= 0x00000020;
                    downloadJpegSize = input.readInt32();
                    break;
                }
                // Tag 66 is field 8, length-delimited (8 << 3 | 2); same merge rule as pingPrune,
                // keyed on bit 0x40.
                case 66: {
                    APSpeedPruneParamBuilder subBuilder = null;
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        subBuilder = downloadPrune.toBuilder();
                    }
                    downloadPrune = input.readMessage(MobConfigProtobuf$APSpeed$PruneParam.PARSER,
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(downloadPrune);
                        downloadPrune = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 72: {
                    bitField0_ |= 0x00000080;
                    uploadCnt = input.readInt32();
                    break;
                }
                case 80: {
                    bitField0_ |= 0x00000100;
                    uploadTimeout = input.readInt32();
                    break;
                }
                // Tag 88 is field 11 (11 << 3 = 88), read as a 64-bit varint.
                case 88: {
                    bitField0_ |= 0x00000200;
                    uploadMinDataSize = input.readInt64();
                    break;
                }
                case 96: {
                    bitField0_ |= 0x00000400;
                    uploadMaxDataSize = input.readInt64();
                    break;
                }
                // Tag 106 is field 13, length-delimited (13 << 3 | 2 = 106); merged like the other
                // PruneParam fields using bit 0x800.
                case 106: {
                    APSpeedPruneParamBuilder subBuilder = null;
                    if (((bitField0_ & 0x00000800) == 0x00000800)) {
                        subBuilder = uploadPrune.toBuilder();
                    }
                    uploadPrune = input.readMessage(MobConfigProtobuf$APSpeed$PruneParam.PARSER,
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(uploadPrune);
                        uploadPrune = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x00000800;
                    break;
                }
                // Tag 112 is field 14 as a varint (14 << 3 = 112).
                case 112: {
                    bitField0_ |= 0x00001000;
                    chunkSize = input.readInt32();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike; only a list this parse created needs wrapping,
            // because the empty default list is already immutable.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                servers = Collections.unmodifiableList(servers);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    MobConfigProtobuf$APSpeed(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom method below delegates to this instance.
     */
    public static Parser<MobConfigProtobuf$APSpeed> PARSER =
            new ApSpeedParser();

    @Override
    public final Parser<MobConfigProtobuf$APSpeed> getParserForType() {
        return PARSER;
    }

    /**
     * Comes from the enclosing MobConfigProtobuf class and describes the field layout for
     * reflective access.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.apSpeedDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Accessors are bound to this class and APSpeedBuilder on first reflective use; later
        // calls reuse them.
        return MobConfigProtobuf.apSpeedAccessorTable
                .ensureFieldAccessorsInitialized(
                        MobConfigProtobuf$APSpeed.class, APSpeedBuilder.class);
    }

    /**
     * Presence bits in field-number order, from 0x1 for pingCnt to 0x1000 for chunkSize; servers
     * has no bit since its presence shows as list size. Example: only pingCnt and chunkSize set
     * gives 0x1001.
     */
    int bitField0_;

    public static final int SERVERS_FIELD_NUMBER = 1;

    List<MobConfigProtobuf$APSpeed$Server> servers;

    /**
     * Returns the stored list itself; after a parse that read servers it is unmodifiable,
     * otherwise it is the empty default list.
     */
    public final List<MobConfigProtobuf$APSpeed$Server> getServersList() {
        return servers;
    }

    public final int getServersCount() {
        return servers.size();
    }

    public final MobConfigProtobuf$APSpeed$Server getServers(int index) {
        return servers.get(index);
    }

    /**
     * Same list object, typed as the read-only interface view.
     */
    public final List<? extends APSpeedServerOrBuilder> getServersOrBuilderList() {
        return servers;
    }

    public final APSpeedServerOrBuilder getServersOrBuilder(int index) {
        return servers.get(index);
    }

    public static final int PING_CNT_FIELD_NUMBER = 2;

    int pingCnt;

    public final boolean hasPingCnt() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final int getPingCnt() {
        return pingCnt;
    }

    public static final int PING_EXPECTED_CONTENT_FIELD_NUMBER = 3;

    /**
     * Holds either a String or a ByteString; each getter converts on demand and may cache its own
     * form here.
     */
    Object pingExpectedContent;

    public final boolean hasPingExpectedContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Decodes stored bytes as UTF-8; an already decoded String is returned directly.
     */
    public final String getPingExpectedContent() {
        final Object ref = pingExpectedContent;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            // Caches the String only for valid UTF-8, so malformed bytes stay intact for writeTo
            // and each call decodes them again.
            if (bs.isValidUtf8()) {
                pingExpectedContent = s;
            }
            return s;
        }
    }

    /**
     * Encodes and caches the bytes; writeTo and getSerializedSize call this, so a String value is
     * converted once and then reused.
     */
    public final ByteString getPingExpectedContentBytes() {
        final Object ref = pingExpectedContent;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            pingExpectedContent = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PING_PRUNE_FIELD_NUMBER = 4;

    /**
     * Never null once initFields has run: when absent it is the default PruneParam, and
     * hasPingPrune tells the two apart.
     */
    MobConfigProtobuf$APSpeed$PruneParam pingPrune;

    public final boolean hasPingPrune() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Returns the default PruneParam rather than null when the field is unset.
     */
    public final MobConfigProtobuf$APSpeed$PruneParam getPingPrune() {
        return pingPrune;
    }

    public final APSpeedPruneParamOrBuilder getPingPruneOrBuilder() {
        return pingPrune;
    }

    public static final int DOWNLOAD_CNT_FIELD_NUMBER = 5;

    int downloadCnt;

    public final boolean hasDownloadCnt() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public final int getDownloadCnt() {
        return downloadCnt;
    }

    public static final int DOWNLOAD_TIMEOUT_FIELD_NUMBER = 6;

    int downloadTimeout;

    public final boolean hasDownloadTimeout() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public final int getDownloadTimeout() {
        return downloadTimeout;
    }

    public static final int DOWNLOAD_JPEG_SIZE_FIELD_NUMBER = 7;

    int downloadJpegSize;

    public final boolean hasDownloadJpegSize() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public final int getDownloadJpegSize() {
        return downloadJpegSize;
    }

    public static final int DOWNLOAD_PRUNE_FIELD_NUMBER = 8;

    MobConfigProtobuf$APSpeed$PruneParam downloadPrune;

    public final boolean hasDownloadPrune() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public final MobConfigProtobuf$APSpeed$PruneParam getDownloadPrune() {
        return downloadPrune;
    }

    public final APSpeedPruneParamOrBuilder getDownloadPruneOrBuilder() {
        return downloadPrune;
    }

    public static final int UPLOAD_CNT_FIELD_NUMBER = 9;

    int uploadCnt;

    public final boolean hasUploadCnt() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public final int getUploadCnt() {
        return uploadCnt;
    }

    public static final int UPLOAD_TIMEOUT_FIELD_NUMBER = 10;

    int uploadTimeout;

    public final boolean hasUploadTimeout() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public final int getUploadTimeout() {
        return uploadTimeout;
    }

    public static final int UPLOAD_MIN_DATA_SIZE_FIELD_NUMBER = 11;

    /**
     * Stored as long and read and written as 64-bit varints, unlike the int32 count and timeout
     * fields.
     */
    long uploadMinDataSize;

    public final boolean hasUploadMinDataSize() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public final long getUploadMinDataSize() {
        return uploadMinDataSize;
    }

    public static final int UPLOAD_MAX_DATA_SIZE_FIELD_NUMBER = 12;

    long uploadMaxDataSize;

    public final boolean hasUploadMaxDataSize() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public final long getUploadMaxDataSize() {
        return uploadMaxDataSize;
    }

    public static final int UPLOAD_PRUNE_FIELD_NUMBER = 13;

    MobConfigProtobuf$APSpeed$PruneParam uploadPrune;

    public final boolean hasUploadPrune() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    public final MobConfigProtobuf$APSpeed$PruneParam getUploadPrune() {
        return uploadPrune;
    }

    public final APSpeedPruneParamOrBuilder getUploadPruneOrBuilder() {
        return uploadPrune;
    }

    public static final int CHUNK_SIZE_FIELD_NUMBER = 14;

    int chunkSize;

    public final boolean hasChunkSize() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }

    public final int getChunkSize() {
        return chunkSize;
    }

    /**
     * Defaults only; clearing bitField0_ is not done here, so has-methods depend on that field
     * alone. The text default is a String, so getPingExpectedContent returns it without decoding.
     */
    private void initFields() {
        servers = Collections.emptyList();
        pingCnt = 0;
        pingExpectedContent = "";
        pingPrune = MobConfigProtobuf$APSpeed$PruneParam.getDefaultInstance();
        downloadCnt = 0;
        downloadTimeout = 0;
        downloadJpegSize = 0;
        downloadPrune = MobConfigProtobuf$APSpeed$PruneParam.getDefaultInstance();
        uploadCnt = 0;
        uploadTimeout = 0;
        uploadMinDataSize = 0L;
        uploadMaxDataSize = 0L;
        uploadPrune = MobConfigProtobuf$APSpeed$PruneParam.getDefaultInstance();
        chunkSize = 0;
    }

    /**
     * Tri-state cache: -1 not yet checked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return (isInitialized == 1);
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the size of this message and its nested messages before writing;
        // the result itself is discarded.
        getSerializedSize();
        for (int i = 0; i < servers.size(); i++) {
            output.writeMessage(1, servers.get(i));
        }
        // Output follows the presence bit, not the value, so an explicitly set 0 is written while
        // an unset 0 is left out.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(2, pingCnt);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(3, getPingExpectedContentBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(4, pingPrune);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, downloadCnt);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeInt32(6, downloadTimeout);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(7, downloadJpegSize);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeMessage(8, downloadPrune);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeInt32(9, uploadCnt);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeInt32(10, uploadTimeout);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeInt64(11, uploadMinDataSize);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeInt64(12, uploadMaxDataSize);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeMessage(13, uploadPrune);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeInt32(14, chunkSize);
        }
        // Appended after the known fields, so input tags this class does not handle are written
        // back out.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; caching is valid because no field changes after construction, and
     * the text cache swaps form without changing the encoded bytes.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        for (int i = 0; i < servers.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, servers.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: pingCnt = 5 costs one tag byte plus one varint byte, 2 in all; a negative
            // value is sign-extended to 64 bits and costs 1 + 10 = 11 bytes.
            size += CodedOutputStream.computeInt32Size(2, pingCnt);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Counts the UTF-8 byte length plus its length prefix and tag, via the cached byte
            // form.
            size += CodedOutputStream.computeBytesSize(3, getPingExpectedContentBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(4, pingPrune);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt32Size(5, downloadCnt);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeInt32Size(6, downloadTimeout);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(7, downloadJpegSize);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeMessageSize(8, downloadPrune);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeInt32Size(9, uploadCnt);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeInt32Size(10, uploadTimeout);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeInt64Size(11, uploadMinDataSize);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream.computeInt64Size(12, uploadMaxDataSize);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream.computeMessageSize(13, uploadPrune);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream.computeInt32Size(14, chunkSize);
        }
        // Includes preserved unknown fields so the memoized total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses whatever replacement object the superclass supplies for this
        // message.
        return super.writeReplace();
    }

    /**
     * These overloads only differ in input type; a parseFrom call expects the whole input to be
     * one message.
     */
    public static MobConfigProtobuf$APSpeed parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream.
     */
    public static MobConfigProtobuf$APSpeed parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobConfigProtobuf$APSpeed parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$APSpeed parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static APSpeedBuilder newBuilder() {
        // Starts from an empty builder; a message built without setting anything equals the
        // default instance in content.
        return APSpeedBuilder.create();
    }

    @Override
    public final APSpeedBuilder newBuilderForType() {
        return newBuilder();
    }

    public static APSpeedBuilder newBuilder(MobConfigProtobuf$APSpeed prototype) {
        // Copies every set field of the prototype into a fresh builder; the prototype itself stays
        // unchanged.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final APSpeedBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final APSpeedBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent argument lets a builder created for a nested field report changes to its
        // enclosing builder.
        final APSpeedBuilder builder = new APSpeedBuilder(parent, (byte) 0);
        return builder;
    }

    static {
        // Runs after the defaultInstance and PARSER initializers in textual order, filling the
        // default instance's fields, which its no-argument constructor left unset.
        defaultInstance.initFields();
    }
}

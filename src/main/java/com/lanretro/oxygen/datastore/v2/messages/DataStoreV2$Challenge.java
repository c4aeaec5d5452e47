/*
 * Holds an immutable protobuf message with six optional-or-required fields: an entity id string,
 * an app id, a session id and three byte fields. A parsing constructor reads each field from a
 * CodedInputStream, and the builder-based constructor takes values from
 * DataStoreV2$Challenge$Builder. In both cases bitField0_ records which fields were present. The
 * has* methods read those presence bits, and writeTo and getSerializedSize use them to emit only
 * fields that were set, followed by any unrecognised fields kept from parsing. Descriptor and
 * accessor-table lookups go to the DataStoreV2 outer class, so that class must be loaded for
 * reflection-based protobuf calls to work.
 */
package com.lanretro.oxygen.datastore.v2.messages;

public final class DataStoreV2$Challenge extends
        com.google.protobuf.GeneratedMessage implements
        DataStoreV2$ChallengeOrBuilder {
    /**
     * Used when a builder finishes building; field values are set by the builder, and only the
     * unknown fields are copied here from the builder's own set.
     */
    DataStoreV2$Challenge(
            com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to make the default instance; the flag is ignored and no
     * fields are read, so the unknown-field set starts empty.
     */
    private DataStoreV2$Challenge(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message returned by both default-instance getters; it has no presence bits set,
     * so every has* method on it returns false.
     */
    private static final DataStoreV2$Challenge defaultInstance;
    public static DataStoreV2$Challenge getDefaultInstance() {
        return defaultInstance;
    }

    @java.lang.Override
    public final DataStoreV2$Challenge getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parses a whole message from the stream until it reaches end of input or an end-group tag;
     * initFields runs first so any field absent from the input keeps its empty or zero default.
     */
    DataStoreV2$Challenge(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A protobuf tag is the field number shifted left by three bits, OR'd with the
                // wire type; readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                // The default label sits before the numbered cases, but Java switch matching does
                // not depend on label order, so the known tags are still handled by their own
                // cases.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised fields are kept in unknownFields so they are written back
                        // out by writeTo; a false return means an end-group tag was read, which
                        // also stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1<<3 | 2), a length-delimited value; the
                    // raw bytes are stored and only decoded to a String on first call to
                    // getEntityId.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        entityId_ = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 with varint wire type 0 (2<<3 | 0); likewise 24 is field 3
                    // as a varint, and 34, 42 and 50 are fields 4, 5 and 6 as length-delimited
                    // bytes.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        appId_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        sessionId_ = input.readUInt64();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        salt_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        clientData_ = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        decryptedChallenge_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller can inspect whatever
            // fields were read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped so callers see a single protobuf exception type, again
            // carrying the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unknown fields gathered so far are always
            // stored even when parsing throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return DataStoreV2.ChallengeDescriptor;
    }

    @java.lang.Override
    protected final com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataStoreV2.ChallengeFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                DataStoreV2$Challenge.class, DataStoreV2$Challenge$Builder.class);
    }

    /**
     * parsePartialFrom does not check the required fields; the AbstractParser parseFrom entry
     * points used by the static methods below call isInitialized afterwards and throw if entity
     * id, app id or session id is missing.
     */
    public static com.google.protobuf.Parser<DataStoreV2$Challenge> PARSER =
            new com.google.protobuf.AbstractParser<DataStoreV2$Challenge>() {
                public DataStoreV2$Challenge parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return new DataStoreV2$Challenge(input, extensionRegistry);
                }
            };

    @java.lang.Override
    public final com.google.protobuf.Parser<DataStoreV2$Challenge> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per field, from 0x01 for field 1 up to 0x20 for field 6; set only while
     * parsing or by the builder, never by the getters.
     */
    int bitField0_;
    public static final int ENTITY_ID_FIELD_NUMBER = 1;
    java.lang.Object entityId_;
    @java.lang.Override
    public final boolean hasEntityId() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }
    /**
     * Returns the String directly if it is already decoded; otherwise it decodes the bytes and
     * caches the String only when they are valid UTF-8, so invalid bytes are decoded again on each
     * call but remain intact for getEntityIdBytes.
     */
    @java.lang.Override
    public final java.lang.String getEntityId() {
        java.lang.Object ref = entityId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                entityId_ = s;
            }
            return s;
        }
    }
    /**
     * The reverse conversion: a cached String is encoded to UTF-8 bytes once, and the ByteString
     * replaces it, so repeated serialization does not re-encode it.
     */
    @java.lang.Override
    public final com.google.protobuf.ByteString
    getEntityIdBytes() {
        java.lang.Object ref = entityId_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b = 
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            entityId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int APP_ID_FIELD_NUMBER = 2;
    int appId_;
    @java.lang.Override
    public final boolean hasAppId() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }
    @java.lang.Override
    public final int getAppId() {
        return appId_;
    }

    public static final int SESSION_ID_FIELD_NUMBER = 3;
    long sessionId_;
    @java.lang.Override
    public final boolean hasSessionId() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }
    @java.lang.Override
    public final long getSessionId() {
        return sessionId_;
    }

    public static final int SALT_FIELD_NUMBER = 4;
    com.google.protobuf.ByteString salt_;
    @java.lang.Override
    public final boolean hasSalt() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }
    @java.lang.Override
    public final com.google.protobuf.ByteString getSalt() {
        return salt_;
    }

    public static final int CLIENT_DATA_FIELD_NUMBER = 5;
    com.google.protobuf.ByteString clientData_;
    @java.lang.Override
    public final boolean hasClientData() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }
    @java.lang.Override
    public final com.google.protobuf.ByteString getClientData() {
        return clientData_;
    }

    public static final int DECRYPTED_CHALLENGE_FIELD_NUMBER = 6;
    com.google.protobuf.ByteString decryptedChallenge_;
    @java.lang.Override
    public final boolean hasDecryptedChallenge() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }
    @java.lang.Override
    public final com.google.protobuf.ByteString getDecryptedChallenge() {
        return decryptedChallenge_;
    }

    /**
     * Sets every field to its proto default; this does not touch bitField0_, so a defaulted field
     * still reports has* as false.
     */
    private void initFields() {
        entityId_ = "";
        appId_ = 0;
        sessionId_ = 0L;
        salt_ = com.google.protobuf.ByteString.EMPTY;
        clientData_ = com.google.protobuf.ByteString.EMPTY;
        decryptedChallenge_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Caches the required-field check: -1 means not yet computed, 0 false, 1 true; the cache stays
     * valid because the message is not changed after construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Fields 1 to 3 are required; the check stops at the first one missing, and salt, client
        // data and the decrypted challenge are optional and not checked.
        if (!hasEntityId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSessionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the total size before any bytes are written; the return value is not
        // needed here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getEntityIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, getAppId());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt64(3, getSessionId());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getSalt());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getClientData());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getDecryptedChallenge());
        }
        // Unknown fields kept from parsing are written after the known ones, so a message
        // round-trips without losing data this class does not model.
        getUnknownFields().writeTo(output);
    }

    /**
     * Same -1 sentinel as memoizedIsInitialized; the size is computed once and reused by writeTo
     * and by callers that need a length prefix.
     */
    private int memoizedSerializedSize = -1;
    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each computeXSize call counts the tag plus the encoded value; for example, a set app id
        // of 5 adds one tag byte and one varint byte, so it contributes 2.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getEntityIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, getAppId());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(3, getSessionId());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(4, getSalt());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, getClientData());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(6, getDecryptedChallenge());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is routed through the superclass replacement instead of writing these
     * fields directly.
     */
    @java.lang.Override
    protected final java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static DataStoreV2$Challenge parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$Challenge parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$Challenge parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataStoreV2$Challenge parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStoreV2$Challenge parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$Challenge parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from the same stream.
     */
    public static DataStoreV2$Challenge parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static DataStoreV2$Challenge parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataStoreV2$Challenge parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static DataStoreV2$Challenge parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataStoreV2$Challenge$Builder newBuilder() { return DataStoreV2$Challenge$Builder.create(); }
    @java.lang.Override
    public final DataStoreV2$Challenge$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Creates a builder already holding a copy of the prototype's fields and presence bits;
     * toBuilder uses it to derive a modified message from this one.
     */
    public static DataStoreV2$Challenge$Builder newBuilder(DataStoreV2$Challenge prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public final DataStoreV2$Challenge$Builder toBuilder() { return newBuilder(this); }

    /**
     * Builds a builder attached to a parent builder, which is the form used when this message is
     * edited as a field of an enclosing message's builder.
     */
    @java.lang.Override
    protected final DataStoreV2$Challenge$Builder newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        DataStoreV2$Challenge$Builder builder = new DataStoreV2$Challenge$Builder(parent);
        return builder;
    }

    static {
        // The no-init constructor leaves object fields null, so initFields must run here before
        // the default instance can be serialized or read.
        defaultInstance = new DataStoreV2$Challenge(true);
        defaultInstance.initFields();
    }
}

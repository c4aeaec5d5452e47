/*
 * Immutable protobuf message carrying two required fields, client_key bytes (field 1) and
 * entity_id uint64 (field 2), with a presence bit for each in bitField0_. Instances come from a
 * builder, from the static parse methods that hand input to PARSER, or from the stream constructor
 * that reads tags until the input ends. isInitialized and getSerializedSize cache their results in
 * the instance. writeTo emits only fields whose presence bit is set, then any unknown fields kept
 * from parsing, so unrecognised data survives a parse-and-write round trip.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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

public final class Accounts$EncryptionKey extends
        GeneratedMessage
        implements Accounts$EncryptionKeyOrBuilder {
    // Use Accounts$EncryptionKey.newBuilder() to construct.
    Accounts$EncryptionKey(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Carries over the builder's unknown fields so writeTo writes them back out.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static initializer to build the default instance without reading input;
     * initFields sets the field values afterwards.
     */
    private Accounts$EncryptionKey(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Accounts$EncryptionKey defaultInstance;

    public static Accounts$EncryptionKey getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$EncryptionKey getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    Accounts$EncryptionKey(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the input keeps ByteString.EMPTY or 0
        // while its presence bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. A tag packs field number
                // and wire type as (number << 3) | type: 10 is field 1 length-delimited, and 16 is
                // field 2 varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not matched below are kept in unknownFields, and parseUnknownField
                        // returns false on an end-group tag, which also stops parsing. The default
                        // label sits before the cases, but Java matches by value, so 10 and 16
                        // still reach their own branches.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        clientKey_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        entityId_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other IO errors are rewrapped so they surface as InvalidProtocolBufferException
            // carrying the same partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Accounts.encryptionKeyDescriptor;
    }

    @Override
    protected final FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Accounts.encryptionKeyFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$EncryptionKey.class,
                        Accounts$EncryptionKey$Builder.class);
    }

    public static Parser<Accounts$EncryptionKey> PARSER =
            new EncryptionKeyParser();

    @Override
    public final Parser<Accounts$EncryptionKey>
    getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 marks client_key as set and 0x2 marks entity_id as set. initFields does
     * not touch them, so a field parsed with its default value is still told apart from an absent
     * one.
     */
    int bitField0_;
    public static final int CLIENT_KEY_FIELD_NUMBER = 1;
    ByteString clientKey_;

    /**
     * <code>required bytes client_key = 1;</code>
     */
    @Override
    public final boolean hasClientKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required bytes client_key = 1;</code>
     */
    @Override
    public final ByteString getClientKey() {
        return clientKey_;
    }

    public static final int ENTITY_ID_FIELD_NUMBER = 2;
    long entityId_;

    /**
     * <code>required uint64 entity_id = 2;</code>
     */
    @Override
    public final boolean hasEntityId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required uint64 entity_id = 2;</code>
     */
    @Override
    public final long getEntityId() {
        return entityId_;
    }

    private void initFields() {
        clientKey_ = ByteString.EMPTY;
        entityId_ = 0L;
    }

    /**
     * Three-state cache: -1 means not yet computed, 0 means a required field is missing, 1 means
     * complete. The message cannot change, so the first answer stays valid.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Both required fields must have their bits set; the default instance has neither, so it
        // reports false.
        if (!hasClientKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEntityId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes are written; the returned value is not
        // used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, clientKey_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt64(2, entityId_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Each set field adds tag plus payload. A 32-byte client_key costs 1 tag byte, 1 length
        // byte and 32 data bytes, 34 in all, and entity_id 300 costs 1 tag byte plus a 2-byte
        // varint, giving 37 before unknown fields.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, clientKey_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt64Size(2, entityId_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Accounts$EncryptionKey parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$EncryptionKey parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$EncryptionKey parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$EncryptionKey parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$EncryptionKey parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$EncryptionKey parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$EncryptionKey parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$EncryptionKey parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$EncryptionKey parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$EncryptionKey parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$EncryptionKey$Builder newBuilder() {
        return Accounts$EncryptionKey$Builder.create();
    }

    @Override
    public final Accounts$EncryptionKey$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$EncryptionKey$Builder newBuilder(
            Accounts$EncryptionKey prototype) {
        // Copies the prototype's set fields into a fresh builder; toBuilder uses this to start
        // edits from an existing message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$EncryptionKey$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$EncryptionKey$Builder newBuilderForType(
            BuilderParent parent) {
        Accounts$EncryptionKey$Builder builder = new Accounts$EncryptionKey$Builder(parent);
        return builder;
    }

    static {
        // All presence bits stay clear here, so the default instance returns ByteString.EMPTY and
        // 0 from its getters while both has methods return false.
        defaultInstance = new Accounts$EncryptionKey(true);
        defaultInstance.initFields();
    }
}

/*
 * Holds an immutable protobuf message with three optional string fields, service, url and
 * username, numbered 1 to 3. An instance comes either from a builder through the package-private
 * constructor or from encoded bytes through PARSER, whose parsePartialFrom runs the stream
 * constructor; that constructor reads tags until end of input and keeps unrecognised fields in
 * unknownFields. Each field is held as an Object that is either a String or a ByteString, and the
 * getters switch it to the other form on demand. bitField0_ records which fields were read or set,
 * and writeTo and getSerializedSize emit only those, with the size memoized after its first
 * computation.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * <pre>
 * social network profile of a contact
 * </pre>
 *
 * Protobuf type {@code com.lanretro.nms.backup.Profile}
 */
public  final class BackupContacts$Profile extends
        GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:com.lanretro.nms.backup.Profile)
        BackupContacts$ProfileOrBuilder {
    // Use Profile.newBuilder() to construct.
    BackupContacts$Profile(GeneratedMessage.Builder<?> builder) {
        // The superclass takes what it needs from the builder, and the unknown fields collected by
        // the builder are kept so they are written back out unchanged.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance; the field slots stay null
     * until initFields runs there.
     */
    private BackupContacts$Profile(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message returned by both default-instance getters; it is assigned once in the
     * static block at the end of the class.
     */
    private static final BackupContacts$Profile defaultInstance;
    public static BackupContacts$Profile getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final BackupContacts$Profile getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private BackupContacts$Profile(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields start as empty strings, so a field absent from the input reads as "" rather than
        // null, while its presence bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, and otherwise returns (field number << 3) |
                // wire type. That is why field 1 as a length-delimited value arrives as 10
                // (1<<3|2), field 2 as 18 and field 3 as 26.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not matched below goes here; it is stored in the unknown-field
                        // set, and a false return, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Marks service as present and keeps the raw bytes; UTF-8 decoding waits
                        // until getService is called. If the tag repeats, the last value wins.
                        bitField0_ |= 0x00000001;
                        service_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        url_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        username_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached so a caller catching the exception can still see
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures from the stream are rethrown as the protobuf exception type, also
            // carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so unknownFields is never left unassigned and
            // holds whatever was collected up to the point the loop stopped.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BackupContacts.internal_static_com_lanretro_nms_backup_Profile_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its builder; the binding happens
        // on first use and is reused after that.
        return BackupContacts.internal_static_com_lanretro_nms_backup_Profile_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BackupContacts$Profile.class, BackupContacts$Profile$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below, and getParserForType, go through this
     * parser.
     */
    public static Parser<BackupContacts$Profile> PARSER =
            new AbstractParser<BackupContacts$Profile>() {
                public BackupContacts$Profile parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new BackupContacts$Profile(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<BackupContacts$Profile> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 is service, 0x2 is url, 0x4 is username. A set bit means the field was
     * parsed or set, even if its value is "".
     */
    int bitField0_;
    // optional string service = 1;
    public static final int SERVICE_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString depending on which getter ran last.
     */
    Object service_;
    /**
     * <code>optional string service = 1;</code>
     */
    @Override
    public final boolean hasService() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string service = 1;</code>
     */
    @Override
    public final String getService() {
        // A String already in the slot is returned as is.
        Object ref = service_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String is cached only when the bytes are valid UTF-8; otherwise the
            // original bytes stay in place, so a later write reproduces them exactly and each call
            // decodes them again.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                service_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string service = 1;</code>
     */
    @Override
    public final ByteString
    getServiceBytes() {
        // Encodes a cached String to UTF-8 and stores the bytes, so writeTo and getSerializedSize
        // reuse one encoding instead of re-encoding.
        Object ref = service_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            service_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string url = 2;
    public static final int URL_FIELD_NUMBER = 2;
    Object url_;
    /**
     * <code>optional string url = 2;</code>
     */
    @Override
    public final boolean hasUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string url = 2;</code>
     */
    @Override
    public final String getUrl() {
        // Works like getService: it decodes lazily and caches only valid UTF-8.
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                url_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string url = 2;</code>
     */
    @Override
    public final ByteString
    getUrlBytes() {
        // Works like getServiceBytes: it encodes once and caches the bytes.
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string username = 3;
    public static final int USERNAME_FIELD_NUMBER = 3;
    Object username_;
    /**
     * <code>optional string username = 3;</code>
     */
    @Override
    public final boolean hasUsername() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string username = 3;</code>
     */
    @Override
    public final String getUsername() {
        // Same decode-and-cache behaviour as getService, applied to username_.
        Object ref = username_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                username_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string username = 3;</code>
     */
    @Override
    public final ByteString
    getUsernameBytes() {
        // Same encode-and-cache behaviour as getServiceBytes, applied to username_.
        Object ref = username_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            username_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the defaults seen when a field was never set. Both the parsing constructor and the
     * static block call it before the message is used.
     */
    private void initFields() {
        service_ = "";
        url_ = "";
        username_ = "";
    }
    /**
     * -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so every instance passes this check and the result is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computing the size first memoizes it and leaves each present field in ByteString form
        // before the bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getServiceBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getUrlBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getUsernameBytes());
        }
        // Unknown fields are appended after the known ones, so data read from a newer schema
        // survives a read-write round trip.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // For example, with only service set to "ab": computeBytesSize(1, 2 bytes) gives 1 tag
        // byte + 1 length byte + 2 data bytes = 4.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getServiceBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getUrlBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getUsernameBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared, which holds only because the message is not changed after
        // construction.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is handed to the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * The overloads differ only in input type and whether an extension registry is supplied; the
     * parseDelimitedFrom variants first read a varint length prefix.
     */
    public static BackupContacts$Profile parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BackupContacts$Profile parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$Profile parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BackupContacts$Profile parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BackupContacts$Profile parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static BackupContacts$Profile parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static BackupContacts$Profile parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static BackupContacts$Profile parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BackupContacts$Profile parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static BackupContacts$Profile parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$Profile$Builder newBuilder() { return BackupContacts$Profile$Builder.create(); }
    @Override
    public final BackupContacts$Profile$Builder newBuilderForType() { return newBuilder(); }
    public static BackupContacts$Profile$Builder newBuilder(BackupContacts$Profile prototype) {
        // Starts from an empty builder and copies the prototype's set fields and unknown fields
        // into it.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public final BackupContacts$Profile$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected final BackupContacts$Profile$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The parent is attached so that changes made through this builder can be reported to an
        // enclosing builder.
        BackupContacts$Profile$Builder builder = new BackupContacts$Profile$Builder(parent);
        return builder;
    }

    static {
        // The no-init constructor is followed by initFields so that the default instance's getters
        // return "" instead of failing on null.
        defaultInstance = new BackupContacts$Profile(true);
        defaultInstance.initFields();
    }

}

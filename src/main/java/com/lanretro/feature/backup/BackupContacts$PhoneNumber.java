/*
 * Holds one immutable protobuf message with an optional label, an optional phone string and an
 * optional isPrimary flag, and converts it to and from the protobuf wire format. Decoding happens
 * field by field in the CodedInputStream constructor, and the static parseFrom methods delegate to
 * PARSER. Encoding happens in writeTo, which uses getSerializedSize and the getXBytes accessors.
 * One bit in bitField0_ records whether each field is present, and the two string fields hold
 * either a String or a ByteString that the getters convert lazily.
 */
package com.lanretro.feature.backup;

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

public final class BackupContacts$PhoneNumber extends GeneratedMessage
        implements BackupContacts$PhoneNumberOrBuilder {
    /**
     * Wire field numbers; they must agree with the tags read in the parsing constructor and the
     * numbers written in writeTo.
     */
    public static final int ISPRIMARY_FIELD_NUMBER = 3;
    public static final int LABEL_FIELD_NUMBER = 1;
    public static final int PHONE_FIELD_NUMBER = 2;
    /**
     * Shared parser behind every static parse method and getParserForType.
     */
    public static Parser<BackupContacts$PhoneNumber> PARSER;
    private static final BackupContacts$PhoneNumber defaultInstance;
    private static final long serialVersionUID = 0;

    static {
        PARSER = new BackupContacts$PhoneNumber$1();
        // The noInit constructor leaves label_ and phone_ null, so initFields must follow it;
        // otherwise their getters would throw NullPointerException.
        defaultInstance = new BackupContacts$PhoneNumber(true);
        defaultInstance.initFields();
    }

    public static BackupContacts$PhoneNumber getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final BackupContacts$PhoneNumber getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Descriptor from BackupContacts that gives reflective APIs this message's field names and
        // types.
        return BackupContacts.internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BackupContacts.internal_static_com_lanretro_nms_backup_PhoneNumber_fieldAccessorTable.ensureFieldAccessorsInitialized(BackupContacts$PhoneNumber.class, BackupContacts$PhoneNumber$Builder.class);
    }

    @Override
    public final Parser<BackupContacts$PhoneNumber> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Builder-side constructor: it takes the builder's unknown fields and marks both caches as not
     * computed (-1). The field values and presence bits are not set here.
     */
    BackupContacts$PhoneNumber(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is ignored.
     */
    private BackupContacts$PhoneNumber(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor. Each tag is (field number << 3) | wire type, so 10 and 18 are fields 1
     * and 2 as length-delimited bytes, and 24 = (3 << 3) | 0 is field 3 as a varint. Reading stops
     * at tag 0, the end of input, or when parseUnknownField reports an end-group tag.
     */
    BackupContacts$PhoneNumber(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        try {
            // Defaults are set first, so absent fields read back as "" and false rather than null.
            initFields();
            // Unrecognized fields are gathered here, and writeTo emits them again.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.label_ = input.readBytes();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.phone_ = input.readBytes();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                // readBool treats any nonzero varint as true. If the field appears
                                // twice, the later value wins.
                                this.isPrimary_ = input.readBool();
                            } else if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read message to the exception for callers that want
                        // it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O errors are wrapped in the protobuf exception type, carrying
                        // the same partial message.
                        throw new InvalidProtocolBufferException(e2.getMessage())
                                .setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The unknown fields read so far are frozen into the message before the
                    // exception leaves.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // The constructor declares no exceptions, so rethrow passes the checked parse
            // exception out as it is.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean hasLabel() {
        return (this.bitField0_ & 1) == 1;
    }

    public static BackupContacts$PhoneNumber$Builder newBuilder(
            BackupContacts$PhoneNumber prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final boolean hasPhone() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final boolean hasIsPrimary() {
        // Presence masks are 1 for label, 2 for phone and 4 for isPrimary. This method tells an
        // explicit false from an unset flag, because getIsPrimary returns false in both cases.
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final boolean getIsPrimary() {
        return this.isPrimary_;
    }

    private void initFields() {
        this.label_ = "";
        this.phone_ = "";
        // Defaults for absent fields: empty strings rather than null, and false.
        this.isPrimary_ = false;
    }

    public static BackupContacts$PhoneNumber$Builder newBuilder() {
        return BackupContacts$PhoneNumber$Builder.create();
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first check stores 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and, through getLabelBytes and getPhoneBytes, turns any String-held
        // field into bytes before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getPhoneBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            // Written only when bit 4 is set, so an unset flag takes no space on the wire even
            // though getIsPrimary reads it as false.
            output.writeBool(3, this.isPrimary_);
        }
        // Unknown fields from parsing are appended after the known ones.
        getUnknownFields().writeTo(output);
    }

    int bitField0_;
    boolean isPrimary_;
    /**
     * Holds a String or a ByteString, whichever form a getter last cached; phone_ works the same
     * way.
     */
    Object label_;
    /**
     * For both caches, -1 means not computed yet.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Object phone_;
    private final UnknownFieldSet unknownFields;

    @Override
    public final String getLabel() {
        // Decodes stored bytes as UTF-8 and caches the resulting String, so that the four bytes of
        // "Home" become the String "Home" for later calls.
        Object ref = this.label_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Bytes that are not valid UTF-8 are returned decoded but are not cached, so the exact
        // bytes survive for getLabelBytes and writeTo.
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.label_ = s;
        return s;
    }

    @Override
    public final ByteString getLabelBytes() {
        // Encodes a cached String back to UTF-8 once and keeps the ByteString for later writes.
        Object ref = this.label_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.label_ = b;
        return b;
    }

    @Override
    public final String getPhone() {
        // Same caching as getLabel; invalid UTF-8 bytes stay unchanged.
        Object ref = this.phone_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.phone_ = s;
        return s;
    }

    @Override
    public final ByteString getPhoneBytes() {
        Object ref = this.phone_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.phone_ = b;
        return b;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, and the ExtensionRegistryLite versions pass
     * the registry along.
     */
    public static BackupContacts$PhoneNumber parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$PhoneNumber parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$PhoneNumber parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$PhoneNumber parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$PhoneNumber parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$PhoneNumber parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackupContacts$PhoneNumber parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so that several messages can
        // follow one another on one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static BackupContacts$PhoneNumber parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BackupContacts$PhoneNumber parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$PhoneNumber parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final BackupContacts$PhoneNumber$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final BackupContacts$PhoneNumber$Builder toBuilder() {
        // Returns a builder seeded with this message's values, and this instance stays unchanged.
        return newBuilder(this);
    }

    @Override
    public final int getSerializedSize() {
        int dataSize;
        // Returns the cached size if there is one; otherwise it adds up the length of each set
        // field.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A phone or label of "555" costs 1 tag byte + 1 length byte + 3 payload bytes = 5
            // bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getPhoneBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            // A set flag always costs 2 bytes, one for the tag and one for the value, whether it
            // is true or false.
            dataSize = CodedOutputStream.computeBoolSize(3, this.isPrimary_);
            size += dataSize;
        }
        size += getUnknownFields().getSerializedSize();
        // Cached once and never cleared, because no method here changes field values after
        // construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final BackupContacts$PhoneNumber$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a Builder tied to a parent builder, which protobuf uses when this message is
        // edited as a nested field.
        return new BackupContacts$PhoneNumber$Builder(parent);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable is thrown unwrapped.
        throw (T) thrown;
    }
}

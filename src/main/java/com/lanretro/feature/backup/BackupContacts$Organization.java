/*
 * Holds one immutable protobuf message with four optional string fields (label, company,
 * department, title) and converts it to and from the protobuf wire format. Decoding happens field
 * by field in the CodedInputStream constructor, and the static parseFrom methods delegate to
 * PARSER. Encoding happens in writeTo, which relies on getSerializedSize and the getXBytes
 * accessors. One bit in bitField0_ records whether each field is present, and each string field
 * holds either a String or a ByteString that its getters swap lazily. The class has no setters, so
 * edited copies come from toBuilder or newBuilder(prototype).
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

public final class BackupContacts$Organization extends GeneratedMessage
        implements BackupContacts$OrganizationOrBuilder {
    /**
     * Wire field numbers; they must agree with the tags matched in the parsing constructor and the
     * numbers passed to writeBytes and computeBytesSize.
     */
    public static final int COMPANY_FIELD_NUMBER = 2;
    public static final int DEPARTMENT_FIELD_NUMBER = 3;
    public static final int LABEL_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 4;
    /**
     * Shared parser used by every static parseFrom and parseDelimitedFrom overload and returned by
     * getParserForType.
     */
    public static Parser<BackupContacts$Organization> PARSER;
    /**
     * Empty message returned by getDefaultInstance: no presence bits are set and all four strings
     * are "".
     */
    private static final BackupContacts$Organization defaultInstance;
    private static final long serialVersionUID = 0;

    static {
        PARSER = new BackupContacts$Organization$1();
        // The noInit constructor leaves the string fields null, so initFields must run right after
        // it; otherwise the getters on the default instance would throw NullPointerException.
        defaultInstance = new BackupContacts$Organization(true);
        defaultInstance.initFields();
    }

    public static BackupContacts$Organization getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final BackupContacts$Organization getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Schema descriptor kept by the enclosing BackupContacts class, from which reflective APIs
        // read this message's field names and types.
        return BackupContacts.internal_static_com_lanretro_nms_backup_Organization_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links the descriptor's fields to the accessors of this class and its Builder;
        // ensureFieldAccessorsInitialized does that setup on first use.
        return BackupContacts.internal_static_com_lanretro_nms_backup_Organization_fieldAccessorTable.ensureFieldAccessorsInitialized(BackupContacts$Organization.class, BackupContacts$Organization$Builder.class);
    }

    @Override
    public final Parser<BackupContacts$Organization> getParserForType() {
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
    BackupContacts$Organization(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only to create the default instance; the flag is ignored.
     */
    private BackupContacts$Organization(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor. Each tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is
     * field 1 as length-delimited bytes, and 18, 26 and 34 are fields 2, 3 and 4 in the same way.
     */
    BackupContacts$Organization(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        try {
            // Defaults are set first so that fields missing from the input read back as "" rather
            // than null.
            initFields();
            // Collects tags this class does not know, so that writeTo can emit them again and a
            // round trip keeps them.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 when the input is used up, which ends the loop
                        // normally.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                // The raw bytes are stored without UTF-8 decoding, and getLabel
                                // decodes them later. If a field number appears twice, the later
                                // value overwrites the earlier one.
                                this.label_ = input.readBytes();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.company_ = input.readBytes();
                            } else if (tag == 26) {
                                this.bitField0_ |= 4;
                                this.department_ = input.readBytes();
                            } else if (tag == 34) {
                                this.bitField0_ |= 8;
                                this.title_ = input.readBytes();
                            } else if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                // parseUnknownField returns false on an end-group tag, which also
                                // ends this message.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so that callers can see what was read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O errors are wrapped in the protobuf exception type, with the
                        // unfinished message attached in the same way.
                        throw new InvalidProtocolBufferException(e2.getMessage())
                                .setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Even on failure, the unknown fields gathered so far are frozen into this
                    // message before the exception leaves, so the attached unfinished message is
                    // complete up to the error.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // The constructor declares no exceptions, so rethrow passes the parse exception out
            // unchanged.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean hasLabel() {
        // Mask 1 stands for label, and 2, 4 and 8 stand for company, department and title. In this
        // class only the parsing constructor sets these bits.
        return (this.bitField0_ & 1) == 1;
    }

    public static BackupContacts$Organization$Builder newBuilder(
            BackupContacts$Organization prototype) {
        // Starts from an empty builder and merges the prototype into it; toBuilder goes through
        // this method.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final boolean hasCompany() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final boolean hasDepartment() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final boolean hasTitle() {
        return (this.bitField0_ & 8) == 8;
    }

    private void initFields() {
        // The defaults are empty strings rather than null, so a getter returns "" for an unset
        // field, and hasX is the only way to tell it from an explicit "".
        this.label_ = "";
        this.company_ = "";
        this.department_ = "";
        this.title_ = "";
    }

    public static BackupContacts$Organization$Builder newBuilder() {
        return BackupContacts$Organization$Builder.create();
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked. This message has no required fields, so the first call stores
        // 1 and every call returns true.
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
        // Computing the size first fills memoizedSerializedSize and, through the getXBytes calls,
        // turns any String-held field into a ByteString before writing.
        getSerializedSize();
        // Only fields whose presence bit is set are written, so an unset field and an explicit ""
        // encode differently.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getCompanyBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getDepartmentBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getTitleBytes());
        }
        // Unknown fields captured during parsing are written after the known ones, so data this
        // class does not understand is kept.
        getUnknownFields().writeTo(output);
    }

    /**
     * Presence bits for the four optional fields; the hasX methods show the mask for each.
     */
    int bitField0_;
    /**
     * Each string field holds a String or a ByteString, whichever form a getter last cached.
     */
    Object company_;
    Object department_;
    Object label_;
    /**
     * For both caches, -1 means not computed yet.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Object title_;
    private final UnknownFieldSet unknownFields;

    @Override
    public final String getLabel() {
        // On first use this decodes the stored bytes as UTF-8 and caches the String, so that the
        // two bytes of "HR" become the String "HR" for later calls.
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
        // The reverse of getLabel: it encodes a cached String to UTF-8 once and caches the
        // ByteString, so that later writes do not encode it again.
        Object ref = this.label_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.label_ = b;
        return b;
    }

    @Override
    public final String getCompany() {
        // Same caching as getLabel; invalid UTF-8 bytes are left in place.
        Object ref = this.company_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.company_ = s;
        return s;
    }

    @Override
    public final ByteString getCompanyBytes() {
        Object ref = this.company_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.company_ = b;
        return b;
    }

    @Override
    public final String getDepartment() {
        Object ref = this.department_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.department_ = s;
        return s;
    }

    @Override
    public final ByteString getDepartmentBytes() {
        Object ref = this.department_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.department_ = b;
        return b;
    }

    @Override
    public final String getTitle() {
        Object ref = this.title_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.title_ = s;
        return s;
    }

    @Override
    public final ByteString getTitleBytes() {
        Object ref = this.title_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.title_ = b;
        return b;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER, and the overloads that take an
     * ExtensionRegistryLite also pass the registry to it.
     */
    public static BackupContacts$Organization parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$Organization parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$Organization parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackupContacts$Organization parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackupContacts$Organization parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$Organization parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited form reads a varint length prefix and then exactly that many bytes, so that
     * several messages can share one stream.
     */
    public static BackupContacts$Organization parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static BackupContacts$Organization parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BackupContacts$Organization parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static BackupContacts$Organization parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final BackupContacts$Organization$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final BackupContacts$Organization$Builder toBuilder() {
        // Returns a builder holding a copy of this message's values, and this message stays
        // unchanged.
        return newBuilder(this);
    }

    @Override
    public final int getSerializedSize() {
        int dataSize;
        // Returns the cached value when there is one; otherwise it sums the encoded length of each
        // set field.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // computeBytesSize counts the tag, the length prefix and the payload, so a label of
            // "HR" takes 1 + 1 + 2 = 4 bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, getLabelBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getCompanyBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getDepartmentBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            dataSize = CodedOutputStream.computeBytesSize(4, getTitleBytes());
            size += dataSize;
        }
        // The unknown fields add their own encoded length, which matches what writeTo emits for
        // them.
        size += getUnknownFields().getSerializedSize();
        // The size is cached once and never cleared. No method here changes field values after
        // construction, and the getters only switch the representation of a value.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final BackupContacts$Organization$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a Builder tied to a parent builder, which protobuf uses when this message is
        // edited as a nested field.
        return new BackupContacts$Organization$Builder(parent);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at runtime, so the throwable leaves as it is,
        // without wrapping.
        throw (T) thrown;
    }
}

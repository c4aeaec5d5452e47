/*
 * Holds an immutable record of one machine, with a link, numeric id, name, OS name and version,
 * type, a repeated list of user accounts, and several GUID, key and version strings, and converts
 * it to and from the protocol buffer wire format. Instances come from the parsing constructor
 * (reached through PARSER and the static parseFrom methods), from a builder, or as the shared
 * default instance. Readers then use the has/get accessors. writeTo and getSerializedSize emit
 * only fields whose presence bit is set in bitField0_, then any unknown fields kept from parsing.
 * String fields are stored as either String or ByteString and converted lazily when first read in
 * the other form.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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

public final class Accounts$Machine extends GeneratedMessage implements Accounts$MachineOrBuilder {
    /**
     * Presence bits for the twelve singular fields in declaration order: href 1, id 2, name 4,
     * osName 8, osVersion 16, machineType 32, heartbeatGuid 64, licenseKey 128, machineKey 256,
     * machineGuid 512, siloGuid 1024, siloVersion 2048. users has no bit, because a repeated
     * field's presence is its size.
     */
    int bitField0_;
    public static final int HREF_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes, and the getters swap it between the
     * two forms; every other string field declared as Object works the same way.
     */
    Object href_;
    public static final int ID_FIELD_NUMBER = 2;
    long id_;
    public static final int NAME_FIELD_NUMBER = 3;
    Object name_;
    public static final int OS_NAME_FIELD_NUMBER = 4;
    Object osName_;
    public static final int OS_VERSION_FIELD_NUMBER = 5;
    Object osVersion_;
    public static final int MACHINE_TYPE_FIELD_NUMBER = 6;
    Object machineType_;
    public static final int USERS_FIELD_NUMBER = 7;
    /**
     * After parsing, this is either the shared empty list set by initFields or an unmodifiable
     * ArrayList filled by the parsing constructor.
     */
    List<Accounts$MachineUserAccount> users_;
    public static final int HEARTBEAT_GUID_FIELD_NUMBER = 8;
    Object heartbeatGuid_;
    public static final int LICENSE_KEY_FIELD_NUMBER = 9;
    Object licenseKey_;
    public static final int MACHINE_KEY_FIELD_NUMBER = 10;
    /**
     * Kept only as raw bytes, with no String form and no lazy conversion.
     */
    ByteString machineKey_;
    public static final int MACHINE_GUID_FIELD_NUMBER = 11;
    Object machineGuid_;
    public static final int SILO_GUID_FIELD_NUMBER = 12;
    Object siloGuid_;
    public static final int SILO_VERSION_FIELD_NUMBER = 13;
    Object siloVersion_;
    /**
     * Every static parseFrom and parseDelimitedFrom method delegates to this parser.
     */
    public static Parser<Accounts$Machine> PARSER = new MachineParser();
    private static final Accounts$Machine DEFAULT_INSTANCE;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; isInitialized fills it on its
     * first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached encoded length in bytes.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    /**
     * Tags that matched no known field during parsing are kept here, and writeTo appends them, so
     * a parse-then-write round trip keeps them.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Returns the same shared default instance as getDefaultInstanceForType, typed as MessageLite;
     * the two methods below likewise return the builders from newBuilderForType and toBuilder.
     */
    public final MessageLite getDefaultInstanceForType_2() {
        return this.getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return this.newBuilderForType();
    }

    public final MessageLite.Builder toBuilder_2() {
        return this.toBuilder();
    }

    /**
     * Keeps the builder's unknown fields so that writeTo emits them with the known ones.
     */
    Accounts$Machine(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for DEFAULT_INSTANCE: the flag is not read, and the static block sets the field
     * defaults afterwards through initFields.
     */
    private Accounts$Machine(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Accounts$Machine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Accounts$Machine getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag after tag until it sees tag 0 at end of input, or until parseUnknownField returns
     * false. Each tag is the field number shifted left three bits, ORed with the wire type. For
     * example, field 13 length-delimited is 13<<3|2 = 106, and field 2 as a varint is 2<<3|0 = 16.
     * A repeated user arrives as several tag-58 entries, each appended. A later copy of a singular
     * field overwrites the earlier value.
     */
    Accounts$Machine(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input keep them and their presence bits
        // stay clear.
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Records whether users_ was replaced by a fresh ArrayList during this parse; its bit 64
        // is local and unrelated to heartbeatGuid's bit 64 in bitField0_.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // An unrecognised tag is copied into unknownFields rather than dropped.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    }
                    case 10: {
                        this.bitField0_ |= 1;
                        // Stored as raw bytes; getHref decodes them to a String only when first
                        // asked.
                        this.href_ = input.readBytes();
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 2;
                        // A uint64 is held in a signed long, so values above Long.MAX_VALUE read
                        // back as negative numbers.
                        this.id_ = input.readUInt64();
                        continue;
                    }
                    case 26: {
                        this.bitField0_ |= 4;
                        this.name_ = input.readBytes();
                        continue;
                    }
                    case 34: {
                        this.bitField0_ |= 8;
                        this.osName_ = input.readBytes();
                        continue;
                    }
                    case 42: {
                        this.bitField0_ |= 16;
                        this.osVersion_ = input.readBytes();
                        continue;
                    }
                    case 50: {
                        this.bitField0_ |= 32;
                        this.machineType_ = input.readBytes();
                        continue;
                    }
                    case 58: {
                        // The first user replaces the shared immutable empty list from initFields
                        // with a mutable ArrayList, and later users append to that same list.
                        if ((mutable_bitField0_ & 64) != 64) {
                            this.users_ = new ArrayList<>();
                            mutable_bitField0_ |= 64;
                        }
                        // Parses the nested length-delimited bytes with the user account parser
                        // and passes the same extension registry along.
                        this.users_.add(input.readMessage(Accounts$MachineUserAccount.PARSER, extensionRegistry));
                        continue;
                    }
                    case 66: {
                        // heartbeatGuid takes bit 64 because users, field 7, has no presence bit.
                        this.bitField0_ |= 64;
                        this.heartbeatGuid_ = input.readBytes();
                        continue;
                    }
                    case 74: {
                        this.bitField0_ |= 128;
                        this.licenseKey_ = input.readBytes();
                        continue;
                    }
                    case 82: {
                        this.bitField0_ |= 256;
                        this.machineKey_ = input.readBytes();
                        continue;
                    }
                    case 90: {
                        this.bitField0_ |= 512;
                        this.machineGuid_ = input.readBytes();
                        continue;
                    }
                    case 98: {
                        this.bitField0_ |= 1024;
                        this.siloGuid_ = input.readBytes();
                        continue;
                    }
                    case 106: {
                        this.bitField0_ |= 2048;
                        this.siloVersion_ = input.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can inspect the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are rewrapped as protocol buffer errors that carry the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // This runs on success and on failure alike, so even an unfinished message exposes a
            // users list that cannot be modified.
            if ((mutable_bitField0_ & 64) == 64) {
                this.users_ = Collections.unmodifiableList(this.users_);
            }
            // Unknown fields are frozen here, after the loop, so they include every tag skipped up
            // to the point of stopping.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor lives in the enclosing Accounts class, shared with the other message
        // types there.
        return Accounts.machineDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its builder on first use; later
        // calls reuse the bound table.
        return Accounts.machineFieldAccessorTable.ensureFieldAccessorsInitialized(Accounts$Machine.class, Accounts$Machine$Builder.class);
    }

    @Override
    public final Parser<Accounts$Machine> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasHref() {
        // Reports the presence bit, not the value; for example, osName reads "unknown" by default
        // while hasOsName stays false.
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only if the bytes are valid UTF-8, so
     * invalid input keeps its exact bytes for writing while the caller still gets a decoded
     * String.
     */
    @Override
    public final String getHref() {
        Object ref = this.href_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.href_ = s;
        }
        return s;
    }

    /**
     * Encodes a stored String to UTF-8 and keeps the ByteString instead, so writeTo and
     * getSerializedSize reuse it; a later getHref decodes it again.
     */
    @Override
    public final ByteString getHrefBytes() {
        Object ref = this.href_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.href_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final long getId() {
        // Returns 0 when the field was never set; use hasId to tell that apart from an explicit 0.
        return this.id_;
    }

    @Override
    public final boolean hasName() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Same lazy String caching as getHref; the osName, osVersion, machineType, heartbeatGuid,
     * licenseKey, machineGuid, siloGuid and siloVersion getters follow this pattern too.
     */
    @Override
    public final String getName() {
        Object ref = this.name_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getNameBytes() {
        Object ref = this.name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasOsName() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final String getOsName() {
        Object ref = this.osName_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.osName_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getOsNameBytes() {
        Object ref = this.osName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.osName_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasOsVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final String getOsVersion() {
        Object ref = this.osVersion_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.osVersion_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getOsVersionBytes() {
        Object ref = this.osVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.osVersion_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasMachineType() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final String getMachineType() {
        Object ref = this.machineType_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.machineType_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getMachineTypeBytes() {
        Object ref = this.machineType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.machineType_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final List<Accounts$MachineUserAccount> getUsersList() {
        // Returns the stored list itself rather than a copy; after parsing it cannot be modified.
        return this.users_;
    }

    @Override
    public final List<? extends Accounts$MachineUserAccountOrBuilder> getUsersOrBuilderList() {
        // The same list object, viewed through the read-only user account interface.
        return this.users_;
    }

    @Override
    public final int getUsersCount() {
        return this.users_.size();
    }

    @Override
    public final Accounts$MachineUserAccount getUsers(int index) {
        // An index outside 0 to getUsersCount()-1 throws the list's IndexOutOfBoundsException.
        return this.users_.get(index);
    }

    @Override
    public final Accounts$MachineUserAccountOrBuilder getUsersOrBuilder(int index) {
        return this.users_.get(index);
    }

    @Override
    public final boolean hasHeartbeatGuid() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override
    public final String getHeartbeatGuid() {
        Object ref = this.heartbeatGuid_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.heartbeatGuid_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getHeartbeatGuidBytes() {
        Object ref = this.heartbeatGuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.heartbeatGuid_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasLicenseKey() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override
    public final String getLicenseKey() {
        Object ref = this.licenseKey_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.licenseKey_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getLicenseKeyBytes() {
        Object ref = this.licenseKey_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.licenseKey_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasMachineKey() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override
    public final ByteString getMachineKey() {
        // Returns ByteString.EMPTY when the key was never set.
        return this.machineKey_;
    }

    @Override
    public final boolean hasMachineGuid() {
        return (this.bitField0_ & 512) == 512;
    }

    @Override
    public final String getMachineGuid() {
        Object ref = this.machineGuid_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.machineGuid_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getMachineGuidBytes() {
        Object ref = this.machineGuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.machineGuid_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasSiloGuid() {
        return (this.bitField0_ & 1024) == 1024;
    }

    @Override
    public final String getSiloGuid() {
        Object ref = this.siloGuid_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.siloGuid_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getSiloGuidBytes() {
        Object ref = this.siloGuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.siloGuid_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public final boolean hasSiloVersion() {
        return (this.bitField0_ & 2048) == 2048;
    }

    @Override
    public final String getSiloVersion() {
        Object ref = this.siloVersion_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.siloVersion_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getSiloVersionBytes() {
        Object ref = this.siloVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.siloVersion_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Sets the values that getters return for absent fields; osName, osVersion and machineType
     * default to "unknown" rather than to an empty string.
     */
    private void initFields() {
        this.href_ = "";
        this.id_ = 0;
        this.name_ = "";
        this.osName_ = "unknown";
        this.osVersion_ = "unknown";
        this.machineType_ = "unknown";
        this.users_ = Collections.emptyList();
        this.heartbeatGuid_ = "";
        this.licenseKey_ = "";
        this.machineKey_ = ByteString.EMPTY;
        this.machineGuid_ = "";
        this.siloGuid_ = "";
        this.siloVersion_ = "";
    }

    /**
     * The answer depends only on the users: it stops at the first user that is not initialized and
     * caches 0, and an empty list gives true.
     */
    @Override
    public final boolean isInitialized() {
        int i;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        i = 0;
        while (i < this.getUsersCount()) {
            if (!this.getUsers(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++i;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this message and, through computeMessageSize, of each user
        // before any bytes go out, so each user's length prefix is already known.
        this.getSerializedSize();
        // Fields are written in field-number order, with the users placed between fields 6 and 8.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getHrefBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt64(2, this.id_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getOsNameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.getOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, this.getMachineTypeBytes());
        }
        for (int i = 0; i < this.users_.size(); ++i) {
            output.writeMessage(7, this.users_.get(i));
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(8, this.getHeartbeatGuidBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(9, this.getLicenseKeyBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            // machineKey is already a ByteString, so no conversion is needed.
            output.writeBytes(10, this.machineKey_);
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(11, this.getMachineGuidBytes());
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeBytes(12, this.getSiloGuidBytes());
        }
        if ((this.bitField0_ & 2048) == 2048) {
            output.writeBytes(13, this.getSiloVersionBytes());
        }
        // Unknown fields kept from parsing go last, after every known field.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Nothing changes the encoded content after construction, because the getters'
        // String/ByteString swaps keep the same bytes, so the first computed size is reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each bytes field costs a tag byte, a varint length and the bytes themselves; for
            // example, a 20-byte href gives 1 + 1 + 20 = 22. Tags up to 106 fit in one byte.
            size += CodedOutputStream.computeBytesSize(1, this.getHrefBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // A varint takes seven bits per byte, so an id of 300 takes two bytes, giving 1 + 2 =
            // 3 with the tag.
            size += CodedOutputStream.computeUInt64Size(2, this.id_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getOsNameBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getMachineTypeBytes());
        }
        for (int i = 0; i < this.users_.size(); ++i) {
            // Each user adds its tag, its length prefix and its own serialized size.
            size += CodedOutputStream.computeMessageSize(7, this.users_.get(i));
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(8, this.getHeartbeatGuidBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(9, this.getLicenseKeyBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(10, this.machineKey_);
        }
        if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeBytesSize(11, this.getMachineGuidBytes());
        }
        if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeBytesSize(12, this.getSiloGuidBytes());
        }
        if ((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.computeBytesSize(13, this.getSiloVersionBytes());
        }
        // Includes the unknown fields, matching what writeTo appends at the end.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates to the base class, which supplies the object actually written during Java
        // serialization.
        return super.writeReplace();
    }

    public static Accounts$Machine parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands its input straight to PARSER, with or without an extension
        // registry.
        return PARSER.parseFrom(data);
    }

    public static Accounts$Machine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$Machine parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$Machine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$Machine parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$Machine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$Machine parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then exactly that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$Machine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$Machine parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$Machine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$Machine$Builder newBuilder() {
        return Accounts$Machine$Builder.create();
    }

    @Override
    public final Accounts$Machine$Builder newBuilderForType() {
        return Accounts$Machine.newBuilder();
    }

    public static Accounts$Machine$Builder newBuilder(Accounts$Machine prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return Accounts$Machine.newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$Machine$Builder toBuilder() {
        // The returned builder starts as a copy of this message's fields; changing it leaves this
        // instance untouched.
        return Accounts$Machine.newBuilder(this);
    }

    @Override
    protected final Accounts$Machine$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder attached to a parent builder, as used when this message is edited as a
        // nested field of another builder.
        Accounts$Machine$Builder builder = new Accounts$Machine$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor sets only the unknown fields, so initFields must run next to give
        // the default instance its field defaults.
        DEFAULT_INSTANCE = new Accounts$Machine(true);
        Accounts$Machine.DEFAULT_INSTANCE.initFields();
    }
}

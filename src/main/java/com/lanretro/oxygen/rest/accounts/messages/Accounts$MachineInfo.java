/*
 * Holds an immutable protocol buffer message describing a machine: a numeric id, five text fields
 * and a repeated list of Accounts$MachineUserAccount entries. The wire constructor fills the
 * fields from a CodedInputStream and records which optional fields were present as bits in
 * bitField0_. The has methods read those bits, and writeTo and getSerializedSize emit only fields
 * whose bit is set, plus every user and any unknown fields kept from parsing. Each text field
 * holds either a String or a ByteString and switches lazily to whichever form a getter last asked
 * for. The static parseFrom methods delegate to PARSER, and builders come from
 * Accounts$MachineInfo$Builder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Accounts$MachineInfo extends GeneratedMessage
        implements Accounts$MachineInfoOrBuilder {
    /**
     * Builder-side constructor: it copies the builder's unknown fields, and nothing here sets the
     * message fields or bitField0_.
     */
    Accounts$MachineInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance; the flag is ignored, and the fields stay null until the
     * static block calls initFields.
     */
    private Accounts$MachineInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Accounts$MachineInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Accounts$MachineInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message starting from the defaults set by initFields, so absent fields keep them.
     * Each tag is the field number shifted left three bits, ORed with the wire type: 8 is field 1
     * as a varint, 18 is field 2 length-delimited (2<<3|2), and 50 is field 6, with one embedded
     * user per occurrence. A field seen twice keeps the later value, while users accumulate.
     */
    Accounts$MachineInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        int done = 0;
        // bit 0x20 is set once users_ has been replaced by a mutable list
        int mutableBits = 0;
        try {
            while (done == 0) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted.
                    case 0:
                        done = 1;
                        break;
                    // The default branch is listed first, but a switch matches by value, so it
                    // runs only for tags not listed below. parseUnknownField stores the field in
                    // unknownFieldsBuilder and returns false on an end-group tag, which stops the
                    // loop.
                    default:
                        if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                            break;
                        done = 1;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.id_ = input.readUInt64();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        this.name_ = input.readBytes();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.osName_ = input.readBytes();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.osVersion_ = input.readBytes();
                        break;
                    case 42:
                        this.bitField0_ |= 16;
                        this.machineType_ = input.readBytes();
                        break;
                    case 50:
                        // users_ starts as the shared immutable empty list, so it is swapped for a
                        // fresh ArrayList on the first user only, and later users append to it.
                        if ((mutableBits & 0x20) != 32) {
                            this.users_ = new ArrayList<>();
                            mutableBits |= 32;
                        }
                        this.users_.add(input.readMessage(Accounts$MachineUserAccount.PARSER, extensionRegistry));
                        break;
                    case 58:
                        this.bitField0_ |= 32;
                        this.machineGuid_ = input.readBytes();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so that every failure reaches callers as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has a read-only
            // users list and a built unknown field set.
            if ((mutableBits & 0x20) == 32)
                this.users_ = Collections.unmodifiableList(this.users_);
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Accounts.machineInfoDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its builder;
        // ensureFieldAccessorsInitialized is called on every request.
        return Accounts.machineInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Accounts$MachineInfo.class, Accounts$MachineInfo$Builder.class);
    }

    @Override
    public final Parser<Accounts$MachineInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasId() {
        // Presence comes from bit 0x1 of bitField0_, which in this class only the wire constructor
        // sets, so an id of 0 that was on the wire still reports true.
        return (this.bitField0_ & 0x1) == 1;
    }

    @Override
    public final long getId() {
        return this.id_;
    }

    @Override
    public final boolean hasName() {
        return (this.bitField0_ & 0x2) == 2;
    }

    @Override
    public final String getName() {
        // name_ holds either a String or a ByteString. Parsed bytes are decoded on the first call,
        // and the String is cached only when the bytes are valid UTF-8; otherwise each call
        // decodes again, leaving the original bytes intact for getNameBytes and writeTo.
        Object ref = this.name_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.name_ = str;
        return str;
    }

    @Override
    public final ByteString getNameBytes() {
        // The reverse conversion: a String is encoded to UTF-8 once and the ByteString replaces
        // it, so a field read through both getters changes form on each switch.
        Object ref = this.name_;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.name_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasOsName() {
        return (this.bitField0_ & 0x4) == 4;
    }

    @Override
    public final String getOsName() {
        // Same lazy String/ByteString handling as getName; when the field was absent, this returns
        // the "unknown" default from initFields even though hasOsName is false.
        Object ref = this.osName_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.osName_ = str;
        return str;
    }

    @Override
    public final ByteString getOsNameBytes() {
        Object ref = this.osName_;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.osName_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasOsVersion() {
        return (this.bitField0_ & 0x8) == 8;
    }

    @Override
    public final String getOsVersion() {
        // Same lazy conversion and the same "unknown" default as getOsName.
        Object ref = this.osVersion_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.osVersion_ = str;
        return str;
    }

    @Override
    public final ByteString getOsVersionBytes() {
        Object ref = this.osVersion_;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.osVersion_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean hasMachineType() {
        return (this.bitField0_ & 0x10) == 16;
    }

    @Override
    public final String getMachineType() {
        // Same lazy conversion and the same "unknown" default as getOsName.
        Object ref = this.machineType_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.machineType_ = str;
        return str;
    }

    @Override
    public final ByteString getMachineTypeBytes() {
        Object ref = this.machineType_;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.machineType_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public final List<Accounts$MachineUserAccount> getUsersList() {
        // Returns the list object itself: the shared empty list when no users were parsed, or the
        // read-only wrapper made in the constructor's finally block.
        return this.users_;
    }

    @Override
    public final List<? extends Accounts$MachineUserAccountOrBuilder> getUsersOrBuilderList() {
        return this.users_;
    }

    @Override
    public final int getUsersCount() {
        return this.users_.size();
    }

    @Override
    public final Accounts$MachineUserAccount getUsers(int index) {
        // An out-of-range index throws from the list's get.
        return this.users_.get(index);
    }

    @Override
    public final Accounts$MachineUserAccountOrBuilder getUsersOrBuilder(int index) {
        return this.users_.get(index);
    }

    @Override
    public final boolean hasMachineGuid() {
        // Bit 0x20 of bitField0_ marks machineGuid_; users_ has no presence bit, so an empty list
        // is its only sign of absence.
        return (this.bitField0_ & 0x20) == 32;
    }

    @Override
    public final String getMachineGuid() {
        Object ref = this.machineGuid_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8())
            this.machineGuid_ = str;
        return str;
    }

    @Override
    public final ByteString getMachineGuidBytes() {
        Object ref = this.machineGuid_;
        if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.machineGuid_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Absent osName, osVersion and machineType read "unknown", and users_ starts as the immutable
     * empty list that the parser replaces on its first user.
     */
    private void initFields() {
        this.id_ = 0L;
        this.name_ = "";
        this.osName_ = "unknown";
        this.osVersion_ = "unknown";
        this.machineType_ = "unknown";
        this.users_ = Collections.emptyList();
        this.machineGuid_ = "";
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked, 0 false and 1 true; the result can be cached because the
        // message never changes. Only the users are checked, since no field of this message itself
        // is tested.
        byte b = this.memoizedIsInitialized;
        if (b != -1)
            return b == 1;
        for (int i = 0; i < getUsersCount(); i++)
            if (!getUsers(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effects: it fills the size memo here and, through
        // computeMessageSize, in each user, and it converts String fields to ByteString form
        // before writing.
        getSerializedSize();
        // Fields go out in field-number order, each optional one only when its presence bit is
        // set, which places the users between fields 5 and 7.
        if ((this.bitField0_ & 0x1) == 1)
            output.writeUInt64(1, this.id_);
        if ((this.bitField0_ & 0x2) == 2)
            output.writeBytes(2, getNameBytes());
        if ((this.bitField0_ & 0x4) == 4)
            output.writeBytes(3, getOsNameBytes());
        if ((this.bitField0_ & 0x8) == 8)
            output.writeBytes(4, getOsVersionBytes());
        if ((this.bitField0_ & 0x10) == 16)
            output.writeBytes(5, getMachineTypeBytes());
        for (int i = 0; i < this.users_.size(); i++)
            output.writeMessage(6, this.users_.get(i));
        if ((this.bitField0_ & 0x20) == 32)
            output.writeBytes(7, getMachineGuidBytes());
        // Unknown fields kept from parsing are written last, so unrecognised data survives a parse
        // and re-serialise round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Memoized like isInitialized, with -1 meaning not yet computed; the message never
        // changes, so the cached value stays valid. Example: with only an id of 300 set, the
        // result is one tag byte plus a two-byte varint, 3 bytes, plus any unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((this.bitField0_ & 0x1) == 1)
            i += CodedOutputStream.computeUInt64Size(1, this.id_);
        if ((this.bitField0_ & 0x2) == 2)
            i += CodedOutputStream.computeBytesSize(2, getNameBytes());
        if ((this.bitField0_ & 0x4) == 4)
            i += CodedOutputStream.computeBytesSize(3, getOsNameBytes());
        if ((this.bitField0_ & 0x8) == 8)
            i += CodedOutputStream.computeBytesSize(4, getOsVersionBytes());
        if ((this.bitField0_ & 0x10) == 16)
            i += CodedOutputStream.computeBytesSize(5, getMachineTypeBytes());
        for (int j = 0; j < this.users_.size(); j++)
            i += CodedOutputStream.computeMessageSize(6, this.users_.get(j));
        if ((this.bitField0_ & 0x20) == 32)
            i += CodedOutputStream.computeBytesSize(7, getMachineGuidBytes());
        i += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates to the superclass writeReplace, which chooses the object that Java
        // serialization writes in place of this one.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, passing the extension registry along where one
     * is given.
     */
    public static Accounts$MachineInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Accounts$MachineInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Accounts$MachineInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited variants read a varint length prefix before the message, so several messages
     * can share one stream.
     */
    public static Accounts$MachineInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Accounts$MachineInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Accounts$MachineInfo parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Accounts$MachineInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Accounts$MachineInfo$Builder newBuilder() {
        return Accounts$MachineInfo$Builder.create();
    }

    @Override
    public final Accounts$MachineInfo$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Accounts$MachineInfo$Builder newBuilder(Accounts$MachineInfo prototype) {
        // Copies the prototype into a fresh builder; toBuilder uses this to start from the current
        // values.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Accounts$MachineInfo$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Accounts$MachineInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder attached to a parent builder, used when this message is edited as a nested
        // field.
        Accounts$MachineInfo$Builder builder = new Accounts$MachineInfo$Builder(parent);
        return builder;
    }

    /**
     * Shared default returned by getDefaultInstance, built by the no-init constructor and filled
     * in by the static block at the end.
     */
    private static final Accounts$MachineInfo defaultInstance = new Accounts$MachineInfo(true);
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for the optional fields: 0x1 id, 0x2 name, 0x4 osName, 0x8 osVersion, 0x10
     * machineType, 0x20 machineGuid.
     */
    int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    long id_;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * String or ByteString, whichever form a getter last produced; the same holds for the other
     * Object-typed text fields.
     */
    Object name_;
    public static final int OS_NAME_FIELD_NUMBER = 3;
    Object osName_;
    public static final int OS_VERSION_FIELD_NUMBER = 4;
    Object osVersion_;
    public static final int MACHINE_TYPE_FIELD_NUMBER = 5;
    Object machineType_;
    public static final int USERS_FIELD_NUMBER = 6;
    List<Accounts$MachineUserAccount> users_;
    public static final int MACHINE_GUID_FIELD_NUMBER = 7;
    Object machineGuid_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    /**
     * Used by every static parseFrom and parseDelimitedFrom method, and returned by
     * getParserForType.
     */
    public static Parser<Accounts$MachineInfo> PARSER = new MachineInfoParser();

    static {
        // Runs after the static fields above are initialised, giving defaultInstance its default
        // field values.
        defaultInstance.initFields();
    }
}

/*
 * Holds one resource check entry of the AndroidDeviceRooted config as an immutable protocol buffer
 * message with four optional scalar fields and one repeated string field. Values arrive either
 * through the wire-parsing constructor, which PARSER and the static parseFrom methods reach, or
 * from a HasFileBuilder. After construction, reads go through has/get accessors that consult
 * presenceBits. Serialization writes only fields whose presence bit is set, plus the repeated
 * entries and preserved unknown fields, and caches the computed byte size so writeTo and
 * getSerializedSize agree.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint extends GeneratedMessage implements ResourceCheckPointOrBuilder {
    public static final int APP_LABEL_FIELD_NUMBER = 1;
    public static final int CONTAINS_FIELD_NUMBER = 5;
    public static final int LINE_LIMIT_FIELD_NUMBER = 4;
    public static final int PREFIX_FIELD_NUMBER = 2;
    public static final int RESOURCE_FILE_CHECK_LIMIT_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, and the accessors swap between the two forms lazily,
     * so code must not cast this field directly.
     */
    Object appLabel;
    /**
     * Starts as the shared empty list and is replaced by a private list only when field 5 is
     * actually parsed.
     */
    LazyStringList contains;
    /**
     * Unrecognised wire fields kept so that re-serializing the message does not drop data.
     */
    private final UnknownFieldSet unknownFields;
    int lineLimit;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    Object prefix;
    // Bit set of the optional fields that are present
    int presenceBits;
    public static Parser<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> PARSER = new ResourceCheckPointParser();
    private static final MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint defaultInstance = new MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint();
    int resourceFileCheckLimit;

    static {
        // Gives the shared default instance its field defaults once, when the class loads.
        defaultInstance.initFields();
    }

    /**
     * The byte argument is ignored; it only gives these package-visible entry points a signature
     * distinct from the private constructors they delegate to.
     */
    MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) {
        this(input, extensionRegistry);
    }

    private MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which carries no unknown fields.
     */
    private MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until end of input, storing each known field and setting its presence bit, and
     * copies any other tag into the unknown field set. If a field repeats on the wire, the last
     * scalar value wins while contains accumulates every occurrence.
     */
    MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            // Local bit 16 records whether contains has been swapped from the shared empty list to
            // a private mutable list, so the shared instance is never added to.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is field number shifted left three bits plus wire type, e.g. field
                        // 1 length-delimited gives 1*8+2 = 10 and field 3 varint gives 3*8+0 = 24.
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input, which ends the loop.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.presenceBits |= 1;
                                this.appLabel = input.readBytes();
                            } else if (tag == 18) {
                                this.presenceBits |= 2;
                                this.prefix = input.readBytes();
                            } else if (tag == 24) {
                                this.presenceBits |= 4;
                                this.resourceFileCheckLimit = input.readInt32();
                            } else if (tag == 32) {
                                this.presenceBits |= 8;
                                this.lineLimit = input.readInt32();
                            } else if (tag != 42) {
                                // parseUnknownField returns false on an end-group tag, which also
                                // terminates this message.
                                if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.contains = new LazyStringArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.contains.add(input.readBytes());
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception so callers can
                        // inspect what was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // Even on failure the repeated list is frozen and unknown fields are built, so
                    // the unfinished message attached to the exception is still immutable.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.contains = new UnmodifiableLazyStringList(this.contains);
                    }
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.contains = new UnmodifiableLazyStringList(this.contains);
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        } catch (Throwable t) {
            // Lets checked exceptions such as InvalidProtocolBufferException escape this
            // constructor, which declares no throws clause.
            throw sneakyThrow(t);
        }
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MobConfigProtobuf.androidDeviceRootedResourceCheckPointDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field accessors for this message and its builder type on first use.
        return MobConfigProtobuf.androidDeviceRootedResourceCheckPointAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint.class, HasFileBuilder.class);
    }

    @Override
    public final MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> getParserForType() {
        return PARSER;
    }

    public final boolean hasAppLabel() {
        return (this.presenceBits & 1) == 1;
    }

    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
     * invalid bytes stay raw so getAppLabelBytes still returns the original data.
     */
    public final String getAppLabel() {
        Object ref = this.appLabel;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appLabel = s;
        }
        return s;
    }

    /**
     * Encodes a cached String to UTF-8 once and keeps the ByteString for later serialization
     * calls.
     */
    public final ByteString getAppLabelBytes() {
        Object ref = this.appLabel;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appLabel = b;
        return b;
    }

    public final boolean hasPrefix() {
        return (this.presenceBits & 2) == 2;
    }

    /**
     * Same lazy String or ByteString conversion as getAppLabel, applied to prefix.
     */
    public final String getPrefix() {
        Object ref = this.prefix;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.prefix = s;
        }
        return s;
    }

    public final ByteString getPrefixBytes() {
        Object ref = this.prefix;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.prefix = b;
        return b;
    }

    public final boolean hasResourceFileCheckLimit() {
        return (this.presenceBits & 4) == 4;
    }

    public final int getResourceFileCheckLimit() {
        return this.resourceFileCheckLimit;
    }

    public final boolean hasLineLimit() {
        return (this.presenceBits & 8) == 8;
    }

    public final int getLineLimit() {
        return this.lineLimit;
    }

    /**
     * Returns the frozen list after parsing, or the shared empty list when field 5 never appeared.
     */
    public final List<String> getContainsList() {
        return this.contains;
    }

    public final int getContainsCount() {
        return this.contains.size();
    }

    public final String getContains(int index) {
        return this.contains.get(index);
    }

    public final ByteString getContainsBytes(int index) {
        // Returns the element in byte form, which writeTo and getSerializedSize use to avoid
        // re-encoding.
        return this.contains.getByteString(index);
    }

    private void initFields() {
        this.appLabel = "";
        this.prefix = "";
        this.resourceFileCheckLimit = 0;
        this.lineLimit = 0;
        // Shares one empty list across instances; the parser replaces it before adding anything.
        this.contains = LazyStringArrayList.EMPTY;
    }

    /**
     * No required fields are checked, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the total size before any bytes are written.
        getSerializedSize();
        if ((this.presenceBits & 1) == 1) {
            output.writeBytes(1, getAppLabelBytes());
        }
        if ((this.presenceBits & 2) == 2) {
            output.writeBytes(2, getPrefixBytes());
        }
        if ((this.presenceBits & 4) == 4) {
            output.writeInt32(3, this.resourceFileCheckLimit);
        }
        if ((this.presenceBits & 8) == 8) {
            output.writeInt32(4, this.lineLimit);
        }
        // Each repeated entry is written as its own field-5 record, in list order.
        for (int i = 0; i < this.contains.size(); i++) {
            output.writeBytes(5, this.contains.getByteString(i));
        }
        // Unknown fields go last so that parsed but unrecognised data round-trips.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Adds the tagged size of each present optional field; absent fields contribute nothing.
        int size2 = 0;
        if ((this.presenceBits & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, getAppLabelBytes());
        }
        if ((this.presenceBits & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getPrefixBytes());
        }
        if ((this.presenceBits & 4) == 4) {
            size2 += CodedOutputStream.computeInt32Size(3, this.resourceFileCheckLimit);
        }
        if ((this.presenceBits & 8) == 8) {
            size2 += CodedOutputStream.computeInt32Size(4, this.lineLimit);
        }
        int dataSize = 0;
        for (int i = 0; i < this.contains.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.contains.getByteString(i));
        }
        // Each field-5 tag (42) fits in one varint byte, hence one byte per entry; e.g. entries
        // "a" and "bc" give data size (1+1)+(1+2) = 5 plus 2 tag bytes = 7.
        int size3 = size2 + dataSize + (getContainsList().size() * 1) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Defers to GeneratedMessage so that Java serialization uses the superclass replacement
        // object.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, which ends in the wire-parsing constructor and
     * rejects malformed input with InvalidProtocolBufferException.
     */
    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can be read one after another from
     * one stream.
     */
    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    @Override
    public final HasFileBuilder newBuilderForType() {
        return newBuilder();
    }

    public static HasFileBuilder newBuilder() {
        return HasFileBuilder.create();
    }

    /**
     * Starts a fresh builder and merges every field of the prototype into it.
     */
    public static HasFileBuilder newBuilder(MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final HasFileBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final HasFileBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder is tied to a parent so edits can notify an enclosing builder.
        return new HasFileBuilder(parent, (byte) 0);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is rethrown
        // unchanged while the compiler treats the call as throwing only T.
        throw (T) thrown;
    }
}

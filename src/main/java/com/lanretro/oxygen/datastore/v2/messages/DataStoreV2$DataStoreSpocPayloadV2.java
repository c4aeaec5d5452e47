/*
 * Holds a protobuf message with an optional string field 1 (origin) and a repeated string field 2
 * (toRevision), and converts it to and from the wire format. Instances come from a builder, from
 * the shared default instance, or from a constructor that decodes a CodedInputStream. Every static
 * parseFrom and parseDelimitedFrom method delegates to PARSER. String values are kept as either a
 * String or a ByteString and converted on first access, with the converted form cached back into
 * the field. The serialized size is computed once and memoized, and writeTo emits field 1, then
 * field 2, then any unknown fields kept from parsing.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class DataStoreV2$DataStoreSpocPayloadV2 extends GeneratedMessage implements DataStoreV2$DataStoreSpocPayloadV2OrBuilder {
    public static final int ORIGIN_FIELD_NUMBER = 1;
    public static final int TO_REVISION_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser that every static parse overload uses and that getParserForType returns.
     */
    public static Parser<DataStoreV2$DataStoreSpocPayloadV2> PARSER = new DataStoreSpocPayloadV2Parser();
    private static final DataStoreV2$DataStoreSpocPayloadV2 defaultInstance;
    /**
     * Tri-state memo for isInitialized: -1 means not yet computed and 1 means true; it is set on
     * the first call.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize, -1 until first computed; the cache stays valid because
     * the message does not change after construction.
     */
    private int memoizedSerializedSize;
    LazyStringList toRevision_;
    /**
     * Bit 1 records whether origin appeared on the wire, so an explicit empty origin can be told
     * apart from an absent one.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; the getters swap in whichever form was last
     * requested.
     */
    Object origin_;
    private final UnknownFieldSet unknownFields;

    /**
     * Overloads typed as MessageLite; each forwards to the typed method of the same purpose.
     */
    public final MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    public final MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    /**
     * Sets only the memo sentinels and the unknown fields taken from the builder; origin_,
     * toRevision_ and bitField0_ are not assigned here.
     */
    DataStoreV2$DataStoreSpocPayloadV2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer to make the default instance; the flag is ignored, and
     * initFields fills the fields afterwards.
     */
    private DataStoreV2$DataStoreSpocPayloadV2(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final DataStoreV2$DataStoreSpocPayloadV2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes fields tag by tag until the stream ends, keeping unrecognized fields so that writeTo
     * emits them again unchanged.
     */
    DataStoreV2$DataStoreSpocPayloadV2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            // Defaults must be in place first so that fields absent from the input read as empty.
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 2 marks that a private list was allocated for toRevision_, so the shared empty
            // default list is never appended to.
            int mutableBitField0 = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // readTag returns 0 at end of input, which ends the loop.
                        if (readTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2);
                            // a repeated occurrence overwrites the earlier value, so the last one
                            // wins.
                            if (readTag == 10) {
                                this.bitField0_ |= 1;
                                this.origin_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence
                            // appends one element, keeping input order and duplicates.
                            if (readTag == 18) {
                                if ((mutableBitField0 & 2) != 2) {
                                    this.toRevision_ = new LazyStringArrayList();
                                    mutableBitField0 |= 2;
                                }
                                this.toRevision_.add(codedInputStream.readBytes());
                                continue;
                            }
                            // Unknown tags are stored in unknownFields; a false result, as for an
                            // end-group tag, ends parsing.
                            if (parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly built message to the error so callers can see what
                        // was decoded before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Even on failure the list is frozen and the unknown fields are built, so the
                    // unfinished message carried by the exception is read-only and complete as far
                    // as it got.
                    if ((mutableBitField0 & 2) == 2) {
                        this.toRevision_ = new UnmodifiableLazyStringList(this.toRevision_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // If no field 2 was seen, the default empty list stays in place and is not wrapped.
            if ((mutableBitField0 & 2) == 2) {
                this.toRevision_ = new UnmodifiableLazyStringList(this.toRevision_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Lets checked exceptions escape a constructor that declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DataStoreV2.DataStoreSpocPayloadV2Descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataStoreV2.DataStoreSpocPayloadV2FieldAccessorTable.ensureFieldAccessorsInitialized(DataStoreV2$DataStoreSpocPayloadV2.class, DataStoreV2$DataStoreSpocPayloadV2$Builder.class);
    }

    @Override
    public final Parser<DataStoreV2$DataStoreSpocPayloadV2> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasOrigin() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes UTF-8 bytes on first use; the String replaces the bytes only when they are valid
     * UTF-8, so invalid input is decoded again on each call and its raw bytes stay available.
     */
    @Override
    public final String getOrigin() {
        Object obj = this.origin_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.origin_ = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Encodes a cached String to UTF-8 once and keeps the bytes, so repeated serialization does
     * not encode it again.
     */
    @Override
    public final ByteString getOriginBytes() {
        Object obj = this.origin_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.origin_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Returns the internal list itself, not a copy; after stream parsing it is a read-only wrapper
     * or the shared default.
     */
    @Override
    public final List<String> getToRevisionList() {
        return this.toRevision_;
    }

    @Override
    public final int getToRevisionCount() {
        return this.toRevision_.size();
    }

    @Override
    public final String getToRevision(int i) {
        return this.toRevision_.get(i);
    }

    @Override
    public final ByteString getToRevisionBytes(int i) {
        return this.toRevision_.getByteString(i);
    }

    /**
     * Defaults: origin is empty and the repeated field is the shared empty list.
     */
    private void initFields() {
        this.origin_ = "";
        this.toRevision_ = LazyStringArrayList.EMPTY;
    }

    /**
     * No field is required, so the first call records true and returns it.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and memoizes the size before any bytes are written.
        getSerializedSize();
        // Origin is written only when present, but every toRevision element is written, empty
        // strings included.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getOriginBytes());
        }
        for (int i = 0; i < this.toRevision_.size(); i++) {
            codedOutputStream.writeBytes(2, this.toRevision_.getByteString(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Example: origin "ab" costs one tag byte, one length byte and two data bytes, giving 4.
        int computeBytesSize = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getOriginBytes()) + 0 : 0;
        int i2 = 0;
        // Element sizes here exclude tags; for ["x", "yz"] this sums (1+1)+(1+2)=5.
        for (int i3 = 0; i3 < this.toRevision_.size(); i3++) {
            i2 += CodedOutputStream.computeBytesSizeNoTag(this.toRevision_.getByteString(i3));
        }
        // Tag 18 fits in one byte, so each element adds 1; with the examples above the total is
        // 4+5+2=11, plus the size of the unknown fields.
        int size = computeBytesSize + i2 + (getToRevisionList().size() * 1) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parse overloads delegate to PARSER; the delimited forms first read a varint length
     * prefix.
     */
    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DataStoreSpocPayloadV2$Builder newBuilder() {
        return DataStoreV2$DataStoreSpocPayloadV2$Builder.create();
    }

    @Override
    public final DataStoreV2$DataStoreSpocPayloadV2$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom; toBuilder uses this
     * with the current message.
     */
    public static DataStoreV2$DataStoreSpocPayloadV2$Builder newBuilder(DataStoreV2$DataStoreSpocPayloadV2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final DataStoreV2$DataStoreSpocPayloadV2$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final DataStoreV2$DataStoreSpocPayloadV2$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new DataStoreV2$DataStoreSpocPayloadV2$Builder(builderParent);
    }

    // Rethrows any throwable without having to declare it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Built once when the class loads; bitField0_ stays zero, so hasOrigin is false and both
        // fields read as empty.
        DataStoreV2$DataStoreSpocPayloadV2 dataStoreV2$DataStoreSpocPayloadV2 = new DataStoreV2$DataStoreSpocPayloadV2(true);
        defaultInstance = dataStoreV2$DataStoreSpocPayloadV2;
        dataStoreV2$DataStoreSpocPayloadV2.initFields();
    }
}

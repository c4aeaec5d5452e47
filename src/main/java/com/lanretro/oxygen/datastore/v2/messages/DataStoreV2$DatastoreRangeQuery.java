/*
 * Holds a protobuf message with an optional string field 1 (fromRevision) and a repeated string
 * field 2 (toRevision), and converts it to and from the wire format. Instances come from a
 * builder, from the shared default instance, or from a constructor that decodes a
 * CodedInputStream. Every static parse method delegates to PARSER. Each string is stored as a
 * String or a ByteString and converted lazily, with the new form cached in the field. The
 * serialized size is memoized after the first computation, and writeTo emits field 1, then each
 * field 2 element, then the retained unknown fields.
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

public final class DataStoreV2$DatastoreRangeQuery extends GeneratedMessage implements DataStoreV2$DatastoreRangeQueryOrBuilder {
    public static final int FROM_REVISION_FIELD_NUMBER = 1;
    public static final int TO_REVISION_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared parser that every static parse overload uses and that getParserForType returns.
     */
    public static Parser<DataStoreV2$DatastoreRangeQuery> PARSER = new DatastoreRangeQueryParser();
    private static final DataStoreV2$DatastoreRangeQuery defaultInstance;
    /**
     * Tri-state memo for isInitialized: -1 means not computed yet and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize, -1 until computed; reuse depends on the message
     * staying unchanged after construction.
     */
    private int memoizedSerializedSize;
    LazyStringList toRevision_;
    /**
     * Bit 1 marks that fromRevision was present on the wire, distinguishing an explicit empty
     * value from an absent one.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString depending on which getter ran last.
     */
    Object fromRevision_;
    private final UnknownFieldSet unknownFields;

    /**
     * MessageLite-typed overloads that forward to the typed methods.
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
     * Sets only the memo sentinels and the builder's unknown fields; fromRevision_, toRevision_
     * and bitField0_ are not assigned here.
     */
    DataStoreV2$DatastoreRangeQuery(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer; the flag is ignored, and initFields supplies the field
     * values afterwards.
     */
    private DataStoreV2$DatastoreRangeQuery(boolean z) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DataStoreV2$DatastoreRangeQuery getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final DataStoreV2$DatastoreRangeQuery getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, filling known fields and keeping the rest so that writeTo
     * reproduces them.
     */
    DataStoreV2$DatastoreRangeQuery(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            // Defaults come first so that fields missing from the input read as empty.
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 2 records that toRevision_ got its own list, which keeps the shared empty
            // default list from being modified.
            int mutableBitField0 = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 signals end of input and stops the loop.
                        if (readTag != 0) {
                            // Tag 10 is field 1, length-delimited (1 << 3 | 2); if it occurs
                            // twice, the later value replaces the earlier one.
                            if (readTag == 10) {
                                this.bitField0_ |= 1;
                                this.fromRevision_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence
                            // appends one element in input order, duplicates kept.
                            if (readTag == 18) {
                                if ((mutableBitField0 & 2) != 2) {
                                    this.toRevision_ = new LazyStringArrayList();
                                    mutableBitField0 |= 2;
                                }
                                this.toRevision_.add(codedInputStream.readBytes());
                                continue;
                            }
                            // Unrecognized tags go to unknownFields; a false return, as for an
                            // end-group tag, finishes parsing.
                            if (parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly decoded message so that callers can
                        // inspect what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On failure the list is still frozen and the unknown fields are still built,
                    // so the unfinished message is read-only and holds what was decoded.
                    if ((mutableBitField0 & 2) == 2) {
                        this.toRevision_ = new UnmodifiableLazyStringList(this.toRevision_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Without any field 2 in the input, the shared empty list remains and is not wrapped.
            if ((mutableBitField0 & 2) == 2) {
                this.toRevision_ = new UnmodifiableLazyStringList(this.toRevision_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Allows checked exceptions to leave a constructor that declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DataStoreV2.DatastoreRangeQueryDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataStoreV2.DatastoreRangeQueryFieldAccessorTable.ensureFieldAccessorsInitialized(DataStoreV2$DatastoreRangeQuery.class, DataStoreV2$DatastoreRangeQuery$Builder.class);
    }

    @Override
    public final Parser<DataStoreV2$DatastoreRangeQuery> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasFromRevision() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes the bytes as UTF-8 when first asked; the String is cached only for valid UTF-8, so
     * invalid bytes are decoded on each call and kept as they are.
     */
    @Override
    public final String getFromRevision() {
        Object obj = this.fromRevision_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.fromRevision_ = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Converts a cached String to UTF-8 bytes once and stores them for later serialization.
     */
    @Override
    public final ByteString getFromRevisionBytes() {
        Object obj = this.fromRevision_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.fromRevision_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Hands out the internal list directly; after stream parsing it is a read-only wrapper or the
     * shared empty default.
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
     * Defaults: fromRevision is empty and toRevision is the shared empty list.
     */
    private void initFields() {
        this.fromRevision_ = "";
        this.toRevision_ = LazyStringArrayList.EMPTY;
    }

    /**
     * No field is required, so the memo becomes true on the first call.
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
        // The size is computed and memoized before writing starts.
        getSerializedSize();
        // fromRevision is written only when present, while every toRevision element is written,
        // empty strings included.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getFromRevisionBytes());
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
        // Example: fromRevision "abc" takes a tag byte, a length byte and three data bytes, giving
        // 5.
        int computeBytesSize = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getFromRevisionBytes()) + 0 : 0;
        int i2 = 0;
        // Element sizes without tags; for ["r1"] this is 1 length byte plus 2 data bytes, giving
        // 3.
        for (int i3 = 0; i3 < this.toRevision_.size(); i3++) {
            i2 += CodedOutputStream.computeBytesSizeNoTag(this.toRevision_.getByteString(i3));
        }
        // One tag byte per element, since tag 18 needs one byte; with the examples above the total
        // is 5+3+1=9, plus the unknown fields.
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
    public static DataStoreV2$DatastoreRangeQuery parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DatastoreRangeQuery parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static DataStoreV2$DatastoreRangeQuery parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static DataStoreV2$DatastoreRangeQuery parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static DataStoreV2$DatastoreRangeQuery$Builder newBuilder() {
        return DataStoreV2$DatastoreRangeQuery$Builder.create();
    }

    @Override
    public final DataStoreV2$DatastoreRangeQuery$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Fills a new builder from the prototype through mergeFrom; toBuilder passes the current
     * message.
     */
    public static DataStoreV2$DatastoreRangeQuery$Builder newBuilder(DataStoreV2$DatastoreRangeQuery prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final DataStoreV2$DatastoreRangeQuery$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final DataStoreV2$DatastoreRangeQuery$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new DataStoreV2$DatastoreRangeQuery$Builder(builderParent);
    }

    // Rethrows any throwable without having to declare it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Created once at class load; bitField0_ is zero, so hasFromRevision is false and both
        // fields read as empty.
        DataStoreV2$DatastoreRangeQuery dataStoreV2$DatastoreRangeQuery = new DataStoreV2$DatastoreRangeQuery(true);
        defaultInstance = dataStoreV2$DatastoreRangeQuery;
        dataStoreV2$DatastoreRangeQuery.initFields();
    }
}

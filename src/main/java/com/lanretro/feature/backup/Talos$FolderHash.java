/*
 * Holds an immutable protobuf message with a single optional string field, the hash value, under
 * field number 1. The stream constructor that PARSER uses reads tags until end of input. It stores
 * the raw bytes of each field-1 occurrence, sets bit 0 of bitField0_ to mark the field as present,
 * and keeps any other tags as unknown fields. The value is held as either a String or a
 * ByteString; getHashValue and getHashValueBytes each convert it on demand and may cache the
 * converted form back into the same field. getSerializedSize and writeTo include the value only
 * when the presence bit is set, then append the unknown fields.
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

public final class Talos$FolderHash extends GeneratedMessage
        implements Talos$FolderHashOrBuilder {
    public static final int HASH_VALUE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    public static Parser<Talos$FolderHash> PARSER = new Talos$FolderHash$1();
    private static final Talos$FolderHash defaultInstance = new Talos$FolderHash(true);
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Bit 0 marks that field 1 was present, and it gates hasHashValue, getSerializedSize and
     * writeTo.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString, and the getters swap one form for the other, so any
     * code that reads this field directly must handle both types.
     */
    Object hashValue_;
    private final UnknownFieldSet unknownFields;

    static {
        // Runs after defaultInstance is assigned and gives it the empty-string hash value, while
        // its presence bit stays clear.
        defaultInstance.initFields();
    }

    /**
     * Copies only the unknown fields from the builder; hashValue_ and bitField0_ are not assigned
     * in this constructor.
     */
    Talos$FolderHash(GeneratedMessage.Builder<?> paramBuilder) {
        super(paramBuilder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Talos$FolderHash(boolean paramBoolean) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Talos$FolderHash(CodedInputStream paramCodedInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // readTag returns 0 at end of input, which ends the loop. Tag 10 is field
                        // 1 shifted left three bits (8) plus wire type 2 (length-delimited).
                        int tag = paramCodedInputStream.readTag();
                        if (tag != 0) {
                            // Field 1, length-delimited: the hash value
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                // Stored as raw bytes without UTF-8 checking, and decoding waits
                                // until getHashValue. A later occurrence of field 1 overwrites
                                // this one, so the last occurrence in the stream wins.
                                this.hashValue_ = paramCodedInputStream.readBytes();
                                continue;
                            }
                            // Any other tag is stored in unknownFieldsBuilder. A false return,
                            // which parseUnknownField gives for an end-group tag, stops parsing.
                            if (parseUnknownField(paramCodedInputStream, unknownFieldsBuilder,
                                    paramExtensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Runs on failure as well, so the partial message attached to the exception
                    // still carries the unknown fields read so far.
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Passes the original exception through unchanged, which lets the checked
            // InvalidProtocolBufferException escape a constructor that declares no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    public static Talos$FolderHash getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Talos.internal_static_com_lanretro_metro_proto_FolderHash_descriptor;
    }

    public static Talos$FolderHash$Builder newBuilder() {
        return Talos$FolderHash$Builder.create();
    }

    public static Talos$FolderHash$Builder newBuilder(Talos$FolderHash paramFolderHash) {
        return newBuilder().mergeFrom(paramFolderHash);
    }

    public static Talos$FolderHash parseDelimitedFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(paramInputStream);
    }

    public static Talos$FolderHash parseDelimitedFrom(InputStream paramInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
    }

    public static Talos$FolderHash parseFrom(ByteString paramByteString)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramByteString);
    }

    public static Talos$FolderHash parseFrom(ByteString paramByteString,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
    }

    public static Talos$FolderHash parseFrom(CodedInputStream paramCodedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramCodedInputStream);
    }

    public static Talos$FolderHash parseFrom(CodedInputStream paramCodedInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static Talos$FolderHash parseFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramInputStream);
    }

    public static Talos$FolderHash parseFrom(InputStream paramInputStream,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
    }

    public static Talos$FolderHash parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramArrayOfByte);
    }

    public static Talos$FolderHash parseFrom(byte[] paramArrayOfByte,
            ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    private void initFields() {
        // The default is the empty String. With bit 0 clear, hasHashValue reports false even
        // though getHashValue returns this value.
        this.hashValue_ = "";
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Talos.internal_static_com_lanretro_metro_proto_FolderHash_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Talos$FolderHash.class, Talos$FolderHash$Builder.class);
    }

    @Override
    protected final Talos$FolderHash$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent) {
        return new Talos$FolderHash$Builder(paramBuilderParent);
    }

    @Override
    public final Talos$FolderHash$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final Talos$FolderHash$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final Talos$FolderHash getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser<Talos$FolderHash> getParserForType() {
        return PARSER;
    }

    @Override
    public final String getHashValue() {
        // Example: bytes 0x61 0x62 decode to "ab", which is cached as a String. Bytes that are not
        // valid UTF-8 decode with replacement characters and are left stored as a ByteString, so
        // every later call decodes them again and the exact bytes remain available for writing.
        Object value = this.hashValue_;
        if (value instanceof String) {
            value = (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.hashValue_ = text;
            }

            value = text;
        }

        return (String) value;
    }

    @Override
    public final ByteString getHashValueBytes() {
        // Encodes a cached String to UTF-8 and stores the resulting ByteString. getSerializedSize
        // and writeTo both call this, so unless getHashValue caches a String again in between, the
        // encoding happens only once.
        Object value = this.hashValue_;
        ByteString bytes;
        if (value instanceof String) {
            bytes = ByteString.copyFromUtf8((String) value);
            this.hashValue_ = bytes;
        } else {
            bytes = (ByteString) value;
        }

        return bytes;
    }

    @Override
    public final int getSerializedSize() {
        // Example: a 32-byte value costs 1 tag byte, 1 length byte and 32 bytes, 34 in all, plus
        // the unknown fields. When the presence bit is clear, the field costs nothing.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int j;
            if ((1 & this.bitField0_) == 1) {
                j = CodedOutputStream.computeBytesSize(1, this.getHashValueBytes())
                        + 0;
            } else {
                j = 0;
            }

            int k = j + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = k;
            return k;
        }
    }

    @Override
    public final boolean hasHashValue() {
        // result starts true and is cleared only when hasBit is false, so the method returns
        // exactly whether bit 0 is set.
        boolean result = true;
        boolean hasBit;
        if ((bitField0_ & 0x1) == 1) {
            hasBit = result;
        } else {
            hasBit = false;
        }

        if (hasBit != result) {
            result = false;
        }

        return result;
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            boolean initialized;
            if (memoized == 1) {
                initialized = true;
            } else {
                initialized = false;
            }

            return initialized;
        } else {
            // No field is checked before 1 is cached, so every instance reports itself as
            // initialized.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
        // Called only to fill the size cache before writing; the returned value is not used.
        this.getSerializedSize();
        if ((1 & this.bitField0_) == 1) {
            // Written whenever the presence bit is set, even if the value is empty, so a value set
            // to empty stays distinct from an unset one.
            paramCodedOutputStream.writeBytes(1, this.getHashValueBytes());
        }

        this.getUnknownFields().writeTo(paramCodedOutputStream);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

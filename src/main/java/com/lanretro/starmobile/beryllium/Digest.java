/*
 * Holds a protocol buffer message of three length-delimited fields: algorithm (1), value (2) and
 * checksum (3). The parser marks each one in bitField0 as 0x1, 0x2 and 0x4. value is kept as an
 * Object: it starts as the empty String and becomes a ByteString either when parsed or when
 * getValueBytes first converts it. The size and write paths both go through getValueBytes, so both
 * forms serialize the same way. No field is required, so isInitialized always reports true.
 * copyToBuilder and newBuilderFrom both return a new builder seeded with a message's contents;
 * Artifact uses copyToBuilder to merge repeated digests.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Digest extends GeneratedMessageLite implements BlobRecordOrBuilder {
    public static Parser<Digest> parser = new RecordParser();

    private static final Digest defaultInstance;

    private int memoizedSerializedSize;

    private byte memoizedIsInitialized;

    private Digest() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Digest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean b = false;
        try {
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Bytes of an unknown field are written to a stream that is never kept, so
                        // they are not retained.
                        if (this.parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        this.bitField0 |= 0x1;
                        this.algorithm = input.readBytes();
                        continue;
                    }
                    // Tag 18 is field 2. The value is stored as a ByteString and not decoded, so
                    // getValueBytes returns it without conversion.
                    case 18: {
                        this.bitField0 |= 0x2;
                        this.value = input.readBytes();
                        continue;
                    }
                    // Tag 26 is field 3, length-delimited. A repeat occurrence replaces the
                    // earlier checksum.
                    case 26: {
                        this.bitField0 |= 0x4;
                        this.checksum = input.readBytes();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Passes the partly parsed message along with the parse failure.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored.
     */
    Digest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    private Digest(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    Digest(final GeneratedMessageLite.Builder builder, final byte unused) {
        this(builder);
    }

    /**
     * Same result as copyToBuilder, but takes the source message as an argument.
     */
    public static BlobRecordBuilder newBuilderFrom(final Digest digest) {
        return newBuilder().mergeBlobRecord(digest);
    }

    public static Digest getDefaultInstance() {
        return Digest.defaultInstance;
    }

    /**
     * Converts a String value to UTF-8 once and stores the ByteString back into value, so later
     * calls skip the conversion. A ByteString is returned unchanged.
     */
    private ByteString getValueBytes() {
        final Object value = this.value;
        if (value instanceof String) {
            return (ByteString)(this.value = ByteString.copyFromUtf8((String)value));
        }
        return (ByteString)value;
    }

    private void initFields() {
        this.algorithm = ByteString.EMPTY;
        // value starts as a String, unlike the other two fields. getValueBytes converts it the
        // first time the size is computed or the message is written.
        this.value = "";
        this.checksum = ByteString.EMPTY;
    }

    public static BlobRecordBuilder newBuilder() {
        return new BlobRecordBuilder();
    }

    public final BlobRecordBuilder copyToBuilder() {
        return newBuilder().mergeBlobRecord(this);
    }

    public final boolean hasAlgorithm() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final boolean hasChecksum() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    public final MessageLite getDefaultInstanceForType() {
        return Digest.defaultInstance;
    }

    public final Parser<Digest> getParserForType() {
        return Digest.parser;
    }

    /**
     * Example: only algorithm is set, with 6 bytes, so the size is 1 tag byte + 1 length byte + 6
     * = 8.
     */
    public final int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 = (0 + CodedOutputStream.computeBytesSize(1, this.algorithm));
        }
        int size3 = size2;
        if ((this.bitField0 & 0x2) == 0x2) {
            size3 = size2 + CodedOutputStream.computeBytesSize(2, this.getValueBytes());
        }
        int size4 = size3;
        if ((this.bitField0 & 0x4) == 0x4) {
            size4 = size3 + CodedOutputStream.computeBytesSize(3, this.checksum);
        }
        return this.memoizedSerializedSize = size4;
    }

    /**
     * There are no required fields here: the first call caches 1, and every later call returns
     * true.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new BlobRecordBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return this.copyToBuilder();
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the size first also converts value to a ByteString before it is written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.algorithm);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.getValueBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.checksum);
        }
    }

    static {
        // The default instance has empty algorithm and checksum, the empty String value, and no
        // presence bits set.
        final Digest instance = new Digest();
        instance.initFields();
        defaultInstance = instance;
    }

    int bitField0;
    public ByteString algorithm;
    public Object value;
    public ByteString checksum;
}

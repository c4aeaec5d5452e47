/*
 * Holds a protobuf lite message with seven optional fields: text fields name (1), path (4),
 * version (5), vendor (6) and extra (7), and raw byte fields hash (2) and signature (3). It
 * converts them to and from the wire format. The stream constructor reads tags and sets a presence
 * bit in bitField0 for each field it sees. getSerializedSize and writeTo emit only the fields
 * whose bit is set, in field-number order. A text field may hold a String or a ByteString, and the
 * private get*Bytes helpers turn a String into UTF-8 bytes once and store the result back.
 * ProbeResult and SummaryEntry read this type through parser as their nested field 1.
 */
package com.lanretro.starmobile.ncw.proto;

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

public final class FileInfo extends GeneratedMessageLite implements RecordOrBuilder {
    /**
     * Shared parser that ProbeResult and SummaryEntry pass to CodedInputStream.readMessage when
     * they read their nested file field.
     */
    public static Parser<FileInfo> parser = new RecordParser();
    /**
     * Shared empty message, returned by getDefaultInstance and used by the nesting messages as the
     * value of an absent file field.
     */
    private static final FileInfo defaultInstance = new FileInfo();
    /**
     * Presence bits: 1 name, 2 hash, 4 signature, 8 path, 16 version, 32 vendor, 64 extra. A field
     * is counted and written only when its bit is set.
     */
    int bitField0;
    /**
     * Like name, path, vendor and version, this holds either a String (from initFields or
     * same-package code) or the ByteString read off the wire.
     */
    Object extra;
    ByteString hash;
    Object name;
    Object path;
    /**
     * Starts at -1, meaning not yet checked; isInitialized stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Starts at -1, meaning not yet computed; getSerializedSize caches the byte count here after
     * its first call.
     */
    private int memoizedSerializedSize = -1;
    ByteString signature;
    Object vendor;
    Object version;

    static {
        // The no-argument constructor sets nothing, so without this call the default instance's
        // fields would stay null instead of holding empty values.
        defaultInstance.initFields();
    }

    private FileInfo() {
    }

    private FileInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Starts every field at an empty value, so fields missing from the input read as "" or
        // ByteString.EMPTY.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // A tag is (fieldNumber << 3) | wireType. A tag of 0 means the input has ended.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 is (1 << 3) | 2: field 1 with the length-delimited wire type. The later
                    // cases follow the same rule, from 18 for field 2 up to 58 for field 7. A tag
                    // that occurs again overwrites the earlier value.
                    case 10:
                        this.bitField0 |= 1;
                        // Kept as raw bytes. No UTF-8 check is done here.
                        this.name = codedInputStream.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.hash = codedInputStream.readBytes();
                        break;
                    case 26:
                        this.bitField0 |= 4;
                        this.signature = codedInputStream.readBytes();
                        break;
                    case 34:
                        this.bitField0 |= 8;
                        this.path = codedInputStream.readBytes();
                        break;
                    case 42:
                        this.bitField0 |= 16;
                        this.version = codedInputStream.readBytes();
                        break;
                    case 50:
                        this.bitField0 |= 32;
                        this.vendor = codedInputStream.readBytes();
                        break;
                    case 58:
                        this.bitField0 |= 64;
                        this.extra = codedInputStream.readBytes();
                        break;
                    default:
                        // Any other tag is skipped. Its bytes go to a new buffer that nothing
                        // keeps, so writeTo never emits them. A false result, as for an end-group
                        // tag, also ends the loop.
                        if (!parseUnknownField(codedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the exception before rethrowing it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
            // message and the partial message attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw.
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is not used. This overload only gives same-package code access to the
     * private stream constructor.
     */
    FileInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets no fields itself. Same-package code fills the package-private fields and presence bits.
     */
    private FileInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * The byte argument is not used. This overload gives same-package code access to the private
     * builder constructor.
     */
    FileInfo(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    public static FileInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.create();
    }

    /**
     * Returns a new builder with the given message merged into it.
     */
    public static RecordBuilder newBuilder(FileInfo fileInfo) {
        return RecordBuilder.create().mergeRecord(fileInfo);
    }

    /**
     * A String is encoded as UTF-8 once and stored back in the field, so later size and write
     * calls reuse those bytes. A ByteString from parsing is returned unchanged. Example: "abc"
     * becomes a 3-byte ByteString.
     */
    private ByteString getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getPathBytes() {
        Object obj = this.path;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.path = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getVersionBytes() {
        Object obj = this.version;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.version = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getVendorBytes() {
        Object obj = this.vendor;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.vendor = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getExtraBytes() {
        Object obj = this.extra;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.extra = copyFromUtf8;
        return copyFromUtf8;
    }

    private void initFields() {
        this.name = "";
        this.hash = ByteString.EMPTY;
        this.signature = ByteString.EMPTY;
        this.path = "";
        this.version = "";
        this.vendor = "";
        this.extra = "";
    }

    public final RecordBuilder copyToBuilder() {
        return RecordBuilder.create().mergeRecord(this);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<FileInfo> getParserForType() {
        return parser;
    }

    /**
     * Adds up the tag, the length prefix and the payload of each present field, then caches the
     * total. Later calls return the cached value. Example: with only name "abc" set, the total is
     * 1 tag byte + 1 length byte + 3 bytes = 5.
     */
    @Override
    public final int getSerializedSize() {
        int computeBytesSize;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0 & 1) == 1) {
            i = CodedOutputStream.computeBytesSize(1, getNameBytes()) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, this.hash);
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, this.signature);
        }
        if ((this.bitField0 & 8) == 8) {
            i += CodedOutputStream.computeBytesSize(4, getPathBytes());
        }
        if ((this.bitField0 & 16) == 16) {
            i += CodedOutputStream.computeBytesSize(5, getVersionBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            i += CodedOutputStream.computeBytesSize(6, getVendorBytes());
        }
        if ((this.bitField0 & 64) == 64) {
            computeBytesSize = i + CodedOutputStream.computeBytesSize(7, getExtraBytes());
        } else {
            computeBytesSize = i;
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    /**
     * No field is checked here. The first call caches 1 and reports true, and later calls answer
     * from the cached byte.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return RecordBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    /**
     * Java serialization is handed to the replacement object that the superclass builds.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Writes the present fields in the same order and encoding that getSerializedSize counted.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache and converts String fields to bytes before writing. The returned
        // value itself is not needed.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeBytes(1, getNameBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBytes(2, this.hash);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(3, this.signature);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBytes(4, getPathBytes());
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeBytes(5, getVersionBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeBytes(6, getVendorBytes());
        }
        if ((this.bitField0 & 64) == 64) {
            codedOutputStream.writeBytes(7, getExtraBytes());
        }
    }
}

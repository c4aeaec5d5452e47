/*
 * Holds a protobuf lite message with six optional fields: text fields label (1), source (2) and
 * detail (5), int32 values priority (3) and level (6), and a flag, enabled (4). The stream
 * constructor reads tags and sets a presence bit in bitField0 for each field it sees.
 * getSerializedSize and writeTo emit only the fields whose bit is set, in field-number order, and
 * the size is cached after the first call. A text field may hold a String or a ByteString, and the
 * get*Bytes helpers convert a String to UTF-8 once and store the result back.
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

public final class ScanRequest extends GeneratedMessageLite implements ScanRequestOrBuilder {
    /**
     * Shared parser for this message type.
     */
    public static Parser<ScanRequest> parser = new ScanRequestParser();
    private static final ScanRequest defaultInstance = new ScanRequest();
    /**
     * Presence bits: 1 label, 2 source, 4 priority, 8 enabled, 16 detail, 32 level.
     */
    int bitField0;
    /**
     * Like label and source, this holds either a String or the ByteString read off the wire.
     */
    Object detail;
    boolean enabled;
    Object label;
    int level;
    private byte memoizedIsInitialized = -1;
    /**
     * Starts at -1, meaning not yet computed. getSerializedSize caches the total here.
     */
    private int memoizedSerializedSize = -1;
    int priority;
    Object source;

    static {
        // The no-argument constructor sets nothing, so this gives the default instance empty
        // strings instead of null.
        defaultInstance.initFields();
    }

    private ScanRequest() {
    }

    private ScanRequest(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Starts fields at "", 0 or false, so fields absent from the input keep those values.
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
                    // Tags 10, 18 and 42 are fields 1, 2 and 5, length-delimited. Tags 24, 32 and
                    // 48 are fields 3, 4 and 6 with the varint wire type; for example, 48 = (6 <<
                    // 3) | 0. A tag that occurs again overwrites the earlier value.
                    case 10:
                        this.bitField0 |= 1;
                        this.label = codedInputStream.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.source = codedInputStream.readBytes();
                        break;
                    case 24:
                        this.bitField0 |= 4;
                        // Read as a varint. A negative value arrives as a ten-byte varint.
                        this.priority = codedInputStream.readInt32();
                        break;
                    case 32:
                        this.bitField0 |= 8;
                        this.enabled = codedInputStream.readBool();
                        break;
                    case 42:
                        this.bitField0 |= 16;
                        this.detail = codedInputStream.readBytes();
                        break;
                    case 48:
                        this.bitField0 |= 32;
                        this.level = codedInputStream.readInt32();
                        break;
                    default:
                        // Unknown tags are skipped into a buffer that nothing keeps, so they are
                        // not written back out. A false result ends the loop.
                        if (!parseUnknownField(codedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw.
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is not used. This overload gives same-package code access to the private
     * stream constructor.
     */
    ScanRequest(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets no fields itself. Same-package code fills the package-private fields and bits.
     */
    private ScanRequest(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * The byte argument is not used. This overload gives same-package code access to the private
     * builder constructor.
     */
    ScanRequest(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    public static ScanRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static ScanRequestBuilder newBuilder() {
        return ScanRequestBuilder.create();
    }

    /**
     * A String is encoded as UTF-8 once and stored back in the field. A parsed ByteString is
     * returned unchanged. Example: "ab" becomes 2 bytes.
     */
    private ByteString getLabelBytes() {
        Object obj = this.label;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.label = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getSourceBytes() {
        Object obj = this.source;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.source = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getDetailBytes() {
        Object obj = this.detail;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.detail = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Text fields start as "", numbers as 0, and the flag as false.
     */
    private void initFields() {
        this.label = "";
        this.source = "";
        this.priority = 0;
        this.enabled = false;
        this.detail = "";
        this.level = 0;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ScanRequest> getParserForType() {
        return parser;
    }

    /**
     * Sums the tag and payload of each present field and caches the result. Example: priority 3
     * costs 1 + 1 = 2 bytes, priority -1 costs 1 + 10 = 11, and enabled costs 2. With only those
     * two fields set and priority 3, the total is 4.
     */
    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int computeBytesSize;
        i = 0;
        if ((this.bitField0 & 1) == 1) {
            // The first term assigns instead of adding, because i is still 0 at this point.
            i = CodedOutputStream.computeBytesSize(1, getLabelBytes()) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getSourceBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeInt32Size(3, this.priority);
        }
        if ((this.bitField0 & 8) == 8) {
            i += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        if ((this.bitField0 & 16) == 16) {
            i += CodedOutputStream.computeBytesSize(5, getDetailBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            computeBytesSize = i + CodedOutputStream.computeInt32Size(6, this.level);
        } else {
            computeBytesSize = i;
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    /**
     * No field is checked here. The first call caches 1 and reports true, and later calls return
     * the cached answer.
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
        return ScanRequestBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a new builder with this message's fields merged into it.
        return ScanRequestBuilder.create().mergeMessage(this);
    }

    /**
     * Java serialization is handed to the superclass's replacement object.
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
        // Fills the size cache and converts String fields to bytes before anything is written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeBytes(1, getLabelBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBytes(2, getSourceBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeInt32(3, this.priority);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBool(4, this.enabled);
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeBytes(5, getDetailBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeInt32(6, this.level);
        }
    }
}

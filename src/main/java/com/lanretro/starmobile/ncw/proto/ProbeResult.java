/*
 * Holds a protobuf lite message with a nested FileInfo (field 1) and two flags, active (field 2)
 * and verified (field 3). The stream constructor reads tags and sets a presence bit for each field
 * it sees. If the nested file occurs more than once, it is merged with the earlier copy instead of
 * replacing it. getSerializedSize and writeTo emit only the fields whose bit is set, in field
 * order, and the size is computed once and then cached.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ProbeResult extends GeneratedMessageLite implements NodeOrBuilder {
    /**
     * Shared parser for this message type.
     */
    public static Parser<ProbeResult> parser = new NodeParser();
    private static final ProbeResult defaultInstance = new ProbeResult();
    boolean active;
    /**
     * Presence bits: 1 file, 2 active, 4 verified.
     */
    int bitField0;
    /**
     * After parsing, this is FileInfo's default instance when field 1 was absent.
     */
    FileInfo file;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    boolean verified;

    static {
        // Without this call the default instance's file field would stay null instead of holding
        // FileInfo's default instance.
        defaultInstance.initFields();
    }

    private ProbeResult() {
    }

    private ProbeResult(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited. If a file was already read, the earlier
                    // value is loaded into a builder, the newly read one is merged into it, and
                    // the built result replaces both.
                    case 10:
                        RecordBuilder fileBuilder = null;
                        if ((this.bitField0 & 1) == 1) {
                            fileBuilder = FileInfo.newBuilder(this.file);
                        }
                        this.file = codedInputStream.readMessage(FileInfo.parser, extensionRegistryLite);
                        if (fileBuilder != null) {
                            fileBuilder.mergeRecord(this.file);
                            this.file = fileBuilder.buildUnchecked();
                        }
                        // The bit is set only after the read, so the check above sees earlier
                        // occurrences only.
                        this.bitField0 |= 1;
                        break;
                    // Tags 16 and 24 are fields 2 and 3 with the varint wire type: (2 << 3) | 0
                    // and (3 << 3) | 0.
                    case 16:
                        this.bitField0 |= 2;
                        this.active = codedInputStream.readBool();
                        break;
                    case 24:
                        this.bitField0 |= 4;
                        this.verified = codedInputStream.readBool();
                        break;
                    default:
                        // Unknown tags are skipped into a buffer that nothing keeps, so they are
                        // lost on re-serialization. A false result ends the loop.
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
            // Any other I/O failure becomes InvalidProtocolBufferException with the same message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure.
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is not used. This overload gives same-package code access to the private
     * stream constructor.
     */
    ProbeResult(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets no fields itself. Same-package code fills the package-private fields.
     */
    private ProbeResult(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    ProbeResult(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    public static ProbeResult getDefaultInstance() {
        return defaultInstance;
    }

    public static NodeBuilder newBuilder() {
        return NodeBuilder.create();
    }

    private void initFields() {
        this.file = FileInfo.getDefaultInstance();
        this.active = false;
        this.verified = false;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<ProbeResult> getParserForType() {
        return parser;
    }

    /**
     * Sums the present fields and caches the total. Example: a file holding only name "abc" costs
     * 1 tag + 1 length + 5 = 7 bytes, and active adds 1 + 1 = 2, so the total is 9.
     */
    @Override
    public final int getSerializedSize() {
        int computeMessageSize;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0 & 1) == 1) {
            i = CodedOutputStream.computeMessageSize(1, this.file) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeBoolSize(2, this.active);
        }
        if ((this.bitField0 & 4) == 4) {
            computeMessageSize = i + CodedOutputStream.computeBoolSize(3, this.verified);
        } else {
            computeMessageSize = i;
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    /**
     * No field is checked here. The first call caches 1 and reports true, and later calls reuse
     * the cached byte.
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
        return NodeBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a new builder with this message's fields merged into it.
        return NodeBuilder.create().mergeMessage(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Caches this message's size first. writeMessage then writes the nested file's length
        // prefix from the file's own size.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(1, this.file);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBool(2, this.active);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBool(3, this.verified);
        }
    }
}

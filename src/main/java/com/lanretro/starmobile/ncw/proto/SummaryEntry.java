/*
 * Holds a protobuf lite message with a nested FileInfo (field 1) and three text fields: title (2),
 * description (3) and uri (4). The stream constructor reads tags, sets a presence bit for each
 * field it sees, and merges a repeated file field into the earlier copy. The has* methods read
 * those bits, and getSerializedSize and writeTo emit only the fields whose bit is set, in field
 * order. Text fields hold a String or a ByteString, and the get*Bytes helpers convert a String to
 * UTF-8 once and keep the result.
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

public final class SummaryEntry extends GeneratedMessageLite implements SummaryEntryOrBuilder {
    /**
     * Shared parser for this message type.
     */
    public static Parser<SummaryEntry> parser = new SummaryEntryParser();
    private static final SummaryEntry defaultInstance = new SummaryEntry();
    /**
     * Presence bits: 1 file, 2 title, 4 description, 8 uri. The has* methods test these bits.
     */
    int bitField0;
    /**
     * Like title and uri, this holds either a String or the ByteString read off the wire.
     */
    Object description;
    /**
     * After parsing, this is FileInfo's default instance when field 1 was absent.
     */
    FileInfo file;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    Object title;
    Object uri;

    static {
        // Without this call the default instance would hold a null file and null strings.
        defaultInstance.initFields();
    }

    private SummaryEntry() {
    }

    private SummaryEntry(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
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
                    // value goes into a builder, the new one is merged into it, and the built
                    // result replaces both.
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
                    // Tags 18, 26 and 34 are fields 2, 3 and 4, length-delimited. The bytes are
                    // stored without a UTF-8 check, and a repeated tag overwrites the earlier
                    // value.
                    case 18:
                        this.bitField0 |= 2;
                        this.title = codedInputStream.readBytes();
                        break;
                    case 26:
                        this.bitField0 |= 4;
                        this.description = codedInputStream.readBytes();
                        break;
                    case 34:
                        this.bitField0 |= 8;
                        this.uri = codedInputStream.readBytes();
                        break;
                    default:
                        // Unknown tags are skipped into a buffer that nothing keeps, so they are
                        // dropped. A false result ends the loop.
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
            // Any other I/O failure becomes InvalidProtocolBufferException with the partial
            // message attached.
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
    SummaryEntry(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets no fields itself. Same-package code fills the package-private fields and bits.
     */
    private SummaryEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    SummaryEntry(GeneratedMessageLite.Builder builder, byte b) {
        this(builder);
    }

    /**
     * An absent file still reads as FileInfo's default instance after parsing, so this bit is the
     * only way to tell an absent file from an empty one.
     */
    public final boolean hasFile() {
        return (bitField0 & 1) == 1;
    }

    public final FileInfo getFile() {
        return file;
    }

    /**
     * Reports bit 2, which is set even when the parsed title is empty.
     */
    public final boolean hasTitle() {
        return (bitField0 & 2) == 2;
    }

    public final boolean hasDescription() {
        return (bitField0 & 4) == 4;
    }

    public final boolean hasUri() {
        return (bitField0 & 8) == 8;
    }

    public static SummaryEntry getDefaultInstance() {
        return defaultInstance;
    }

    public static MessageBuilder newBuilder() {
        return MessageBuilder.create();
    }

    /**
     * A String is encoded as UTF-8 once and stored back in the field. A parsed ByteString is
     * returned unchanged.
     */
    private ByteString getTitleBytes() {
        Object obj = this.title;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.title = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getDescriptionBytes() {
        Object obj = this.description;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.description = copyFromUtf8;
        return copyFromUtf8;
    }

    private ByteString getUriBytes() {
        Object obj = this.uri;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.uri = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * The file starts as FileInfo's default instance and the text fields as "".
     */
    private void initFields() {
        this.file = FileInfo.getDefaultInstance();
        this.title = "";
        this.description = "";
        this.uri = "";
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<SummaryEntry> getParserForType() {
        return parser;
    }

    /**
     * Sums the present fields and caches the total. Example: a file holding only name "abc" costs
     * 1 + 1 + 5 = 7 bytes, and title "hi" costs 1 + 1 + 2 = 4, so the total is 11.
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
            i = CodedOutputStream.computeMessageSize(1, this.file) + 0;
        }
        if ((this.bitField0 & 2) == 2) {
            i += CodedOutputStream.computeBytesSize(2, getTitleBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            i += CodedOutputStream.computeBytesSize(3, getDescriptionBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            computeBytesSize = i + CodedOutputStream.computeBytesSize(4, getUriBytes());
        } else {
            computeBytesSize = i;
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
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
        return MessageBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a new builder with this message's fields merged into it.
        return MessageBuilder.create().mergeRecord(this);
    }

    /**
     * Java serialization is handed to the superclass's replacement object.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Caches this message's size and converts String fields to bytes first. writeMessage takes
        // the nested file's length prefix from the file's own size.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(1, this.file);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBytes(2, getTitleBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(3, getDescriptionBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBytes(4, getUriBytes());
        }
    }
}

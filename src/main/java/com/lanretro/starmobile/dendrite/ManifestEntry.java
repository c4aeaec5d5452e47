/*
 * Holds an immutable protobuf-lite message with two optional length-delimited fields (1 and 2) and
 * four repeated fields: raw byte strings (3), FileReport messages (4), Blob messages (5) and
 * KeyValuePair messages (6). The parse constructor reads tags until end of input. It appends
 * repeated entries to lists it creates on first use and makes read-only when done, and it keeps
 * unrecognised fields as raw bytes in unknownFields. writeTo writes the set singular fields, then
 * each list in field order, then the saved unknown bytes, so fields this class does not know
 * survive a parse-and-write round trip. getSerializedSize follows the same layout and caches its
 * total.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ManifestEntry extends
        GeneratedMessageLite implements
        EntryListOrBuilder {
    // Use ManifestEntry.newBuilder() to construct.

    private ManifestEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Package-level entry point for the builder.
    ManifestEntry(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    private ManifestEntry() {
    }

    private static final ManifestEntry defaultInstance;

    public static ManifestEntry getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final ManifestEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    private ManifestEntry(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first: each list starts as the shared empty list and each string as "", so
        // a field absent from the input is not null.
        initFields();
        // Records which repeated lists this parse has replaced with a fresh ArrayList: 0x04 is
        // extraBytes_, 0x08 attributes_, 0x10 sections_ and 0x20 keyValuePairs_. It is separate
        // from bitField0_, which only marks presence of the singular fields.
        int mutable_bitField0_ = 0;
        // Skipped unknown fields are copied into this buffer as they are read, and the buffer
        // becomes unknownFields when parsing ends.
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10:
                        bitField0_ |= 0x00000001;
                        name_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        description_ = input.readBytes();
                        break;
                    case 26:
                        // The first field-3 entry replaces the immutable empty list with an
                        // ArrayList, because add on Collections.emptyList throws
                        // UnsupportedOperationException. The bit makes sure a second entry appends
                        // instead of starting a new list.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            extraBytes_ = new ArrayList<ByteString>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        extraBytes_.add(input.readBytes());
                        break;
                    case 34:
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            attributes_ = new ArrayList<FileReport>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        // Tag 34 is field 4, length-delimited. readMessage reads the length prefix
                        // and hands that span of bytes to FileReport.parser; tags 42 and 50 do the
                        // same for Blob and KeyValuePair.
                        attributes_.add(input.readMessage(FileReport.parser, extensionRegistry));
                        break;
                    case 42:
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            sections_ = new ArrayList<Blob>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        sections_.add(input.readMessage(Blob.parser, extensionRegistry));
                        break;
                    case 50:
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            keyValuePairs_ = new ArrayList<KeyValuePair>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        keyValuePairs_.add(input.readMessage(KeyValuePair.PARSER, extensionRegistry));
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This finally block runs even when parsing fails. Only lists this parse created are
            // wrapped read-only; a list that was never touched stays the shared empty list.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                extraBytes_ = Collections.unmodifiableList(extraBytes_);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                attributes_ = Collections.unmodifiableList(attributes_);
            }
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                sections_ = Collections.unmodifiableList(sections_);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                keyValuePairs_ = Collections.unmodifiableList(keyValuePairs_);
            }
            try {
                // Pushes any buffered unknown-field bytes into unknownFieldsOutput before the
                // snapshot is taken.
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
                // The target is an in-memory buffer.
            } finally {
                // Placed in the inner finally so that unknownFields is assigned even if the flush
                // throws.
                unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    // Package-level entry point for the parser.
    ManifestEntry(CodedInputStream input,
                  ExtensionRegistryLite extensionRegistry,
                  byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser<ManifestEntry> PARSER = new ManifestEntryParser();

    @Override
    public final Parser<ManifestEntry> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    /**
     * Raw encoded bytes of unrecognised fields, kept as they were read. It starts empty.
     */
    private ByteString unknownFields = ByteString.EMPTY;
    Object name_;

    /**
     * Uses the same lazy conversion as the other string field: a String is encoded to UTF-8 once
     * and the ByteString is stored in its place.
     */
    private ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    Object description_;

    private ByteString getDescriptionBytes() {
        Object ref = description_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            description_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    List<ByteString> extraBytes_;

    List<FileReport> attributes_;

    List<Blob> sections_;

    List<KeyValuePair> keyValuePairs_;

    private void initFields() {
        name_ = "";
        description_ = "";
        extraBytes_ = Collections.emptyList();
        attributes_ = Collections.emptyList();
        sections_ = Collections.emptyList();
        keyValuePairs_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDescriptionBytes());
        }
        // Each repeated entry is written with its own tag, in list order, so the order of entries
        // is kept on the wire.
        for (int i = 0; i < extraBytes_.size(); i++) {
            output.writeBytes(3, extraBytes_.get(i));
        }
        for (int i = 0; i < attributes_.size(); i++) {
            output.writeMessage(4, attributes_.get(i));
        }
        for (int i = 0; i < sections_.size(); i++) {
            output.writeMessage(5, sections_.get(i));
        }
        for (int i = 0; i < keyValuePairs_.size(); i++) {
            output.writeMessage(6, keyValuePairs_.get(i));
        }
        // Unknown bytes are appended unchanged, after all known fields.
        output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDescriptionBytes());
        }
        {
            // Adds only the length-prefixed payloads here; tags are counted just below. Field 3's
            // tag, 26, fits in one varint byte. Example: entries of 3 and 5 bytes give (1+3)+(1+5)
            // = 10, plus 2 tag bytes, for 12.
            int dataSize = 0;
            for (int i = 0; i < extraBytes_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(extraBytes_.get(i));
            }
            size += dataSize;
            // one tag byte per repeated entry
            size += 1 * extraBytes_.size();
        }
        for (int i = 0; i < attributes_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, attributes_.get(i));
        }
        for (int i = 0; i < sections_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, sections_.get(i));
        }
        for (int i = 0; i < keyValuePairs_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, keyValuePairs_.get(i));
        }
        // Counting these bytes keeps the size equal to what writeTo emits, since writeTo appends
        // the raw unknown bytes.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EntryListBuilder newBuilder() {
        return EntryListBuilder.create();
    }

    @Override
    public final EntryListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final EntryListBuilder toBuilder() {
        // Copies this message's fields into a new builder; the message itself is not changed.
        return newBuilder().mergeFrom(this);
    }


    static {
        // The default instance has empty lists, "" strings and no presence bits, so it serializes
        // to zero bytes.
        defaultInstance = new ManifestEntry();
        defaultInstance.initFields();
    }

}

/*
 * Holds a protobuf-lite message with an optional uint32 version (field 1) and a repeated list of
 * Record entries (field 2). The stream constructor reads tags until end of input and fills the
 * fields and the presence bit. getSerializedSize computes and caches the encoded length, and
 * writeTo emits the same fields in field-number order after priming that cache. isInitialized is
 * true only when every entry is initialized. Builders come from CatalogBuilder through
 * mergeCatalog, and Packet uses this parser and copyBuilder for its field 4.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Catalog extends GeneratedMessageLite implements CatalogOrBuilder {
    /**
     * Shared parser returned by getParserForType; Packet passes it to readMessage when it decodes
     * field 4.
     */
    public static Parser<Catalog> PARSER = new CatalogParser();
    /**
     * Empty instance returned by getDefaultInstance; Packet's initFields starts batch from it, so
     * batch is never null.
     */
    private static final Catalog DEFAULT_INSTANCE = new Catalog();
    public List<Record> entries;
    /**
     * Bit 1 marks version as present. Entries has no bit: an empty list means none were read or
     * set.
     */
    int bitField0_;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached encoded length, or -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize;
    int version;

    static {
        // Gives the default instance an empty entries list instead of null, so size, write and
        // isInitialized can loop over it.
        DEFAULT_INSTANCE.initFields();
    }

    private Catalog() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Catalog(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Catalog(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Catalog(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        // Local flag, bit 2 set once entries has been swapped for a fresh ArrayList in this parse;
        // the emptyList default cannot be added to.
        int i = 0;
        initFields();
        while (!z) {
            try {
                try {
                    // readTag returns 0 at end of input. A tag is field number shifted left 3 bits
                    // OR'd with the wire type, so 8 is field 1 as a varint and 18 is field 2 as a
                    // length-delimited message.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag != 8) {
                            if (readTag != 18) {
                                // Unknown tags are copied into a stream that nothing keeps, so
                                // they are dropped and never re-serialized. A false return, as for
                                // an end-group tag, falls through to end the loop just like end of
                                // input.
                                if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            } else {
                                if ((i & 2) != 2) {
                                    this.entries = new ArrayList();
                                    i |= 2;
                                }
                                // Each occurrence of field 2 appends one Record, so repeated
                                // entries keep their wire order and duplicates are kept.
                                this.entries.add(codedInputStream.readMessage(Record.PARSER, extensionRegistryLite));
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            this.version = codedInputStream.readUInt32();
                            continue;
                        }
                    }
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception so the caller can see
                    // what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on any failure, after setUnfinishedMessage, so the partial message the
                // exception carries also exposes an unmodifiable list.
                if ((i & 2) == 2) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Freezes the list only if this parse created it; otherwise entries is still the immutable
        // empty default.
        if ((i & 2) == 2) {
            this.entries = Collections.unmodifiableList(this.entries);
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Catalog(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static CatalogBuilder newBuilder() {
        return new CatalogBuilder();
    }

    private void initFields() {
        this.version = 0;
        this.entries = Collections.emptyList();
    }

    /**
     * Returns a new builder with this message's fields merged in; Packet uses it when field 4
     * appears more than once.
     */
    public final CatalogBuilder copyBuilder() {
        return newBuilder().mergeCatalog(this);
    }

    public static CatalogBuilder builderFrom(Catalog catalog) {
        return newBuilder().mergeCatalog(catalog);
    }

    public static Catalog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Catalog> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // After the first call, the cached value is returned without walking the fields again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Counted only when bit 1 is set, even if version is 0. Example: version 300 costs 1
            // tag byte plus a 2-byte varint, 3 bytes in all.
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        for (int i3 = 0; i3 < this.entries.size(); i3++) {
            // Each entry costs a tag byte, a varint length prefix and the Record's own cached
            // size.
            i2 += CodedOutputStream.computeMessageSize(2, this.entries.get(i3));
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // With no entries the loop does nothing and the result is true.
            for (int i = 0; i < this.entries.size(); i++) {
                if (!this.entries.get(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return copyBuilder();
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches this and every nested size first; writeMessage needs each entry's
        // size for its length prefix.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            codedOutputStream.writeMessage(2, this.entries.get(i));
        }
    }
}

/*
 * Wraps a single text value, bssid, for protobuf parsing and encoding. The stream constructor
 * reads field 1 into bssid as raw bytes and sets bit 1 of bitField0. getSerializedSize and writeTo
 * emit the field only when that bit is set, converting a String value to UTF-8 bytes on first use.
 * Unknown fields are kept and written back. RevocationListEntry nests one of these and merges
 * repeated occurrences through toBuilder.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class RevocationEntry extends GeneratedMessage
        implements ApReputationOrBuilder {
    public static Parser<RevocationEntry> PARSER = new ApReputationParser();
    private static final RevocationEntry defaultInstance = new RevocationEntry();
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 1 marks bssid as present; it is the only presence bit this message uses.
     */
    int bitField0;
    /**
     * Holds a String or a ByteString. Parsing stores bytes, and getBssidBytes turns a String into
     * bytes when encoding.
     */
    Object bssid;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private RevocationEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private RevocationEntry() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    RevocationEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets the default directly, without an init method, so an absent field 1 leaves bssid
        // empty rather than null.
        this.bssid = "";
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    this.bitField0 |= 1;
                    // Tag 10 is field 1 with the length-delimited wire type (1<<3|2). A repeated
                    // field 1 keeps the last value.
                    this.bssid = input.readBytes();
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the partial message attached to the exception carries its
            // unknown fields.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Starts a builder filled from prototype's fields. toBuilder relies on this, and so does
     * RevocationListEntry when it merges a second occurrence of its nested entry.
     */
    public static RevocationEntryBuilder newBuilder(RevocationEntry prototype) {
        return RevocationEntryBuilder.create().mergeFrom(prototype);
    }

    public static RevocationEntry getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Caches the UTF-8 bytes back into bssid, so size computation and writing convert the String
     * only once.
     */
    private ByteString getBssidBytes() {
        Object ref = this.bssid;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.bssid = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<RevocationEntry> getParserForType() {
        return PARSER;
    }

    /**
     * Example: a bssid of 17 ASCII characters gives 1 tag + 1 length + 17 = 19 bytes, plus any
     * unknown fields.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.getBssidBytes());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Returns the concrete RevocationEntryBuilder rather than Message.Builder, so
     * RevocationListEntry can call mergeFrom and buildPartial on it without a cast.
     */
    public final RevocationEntryBuilder toBuilder() {
        return newBuilder(this);
    }

    public final Message.Builder newBuilderForType() {
        return RevocationEntryBuilder.create();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RevocationEntryBuilder(parent, (byte) 0);
    }

    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.revocationEntryFieldAccessorTable.ensureFieldAccessorsInitialized(RevocationEntry.class, RevocationEntryBuilder.class);
    }

    /**
     * The cache is only ever set to 1, so this returns true on every call.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * getSerializedSize runs first so the size cache and the byte form of bssid are ready before
     * writing.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, this.getBssidBytes());
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    RevocationEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RevocationEntry(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves bssid null, so the default instance gets an empty
        // string here once the static fields above exist.
        defaultInstance.bssid="";

    }
}

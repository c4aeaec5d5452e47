/*
 * Pairs a sequence number with one nested RevocationEntry and converts the pair to and from the
 * protobuf wire format. Parsing reads field 1 as an unsigned varint and field 2 as a nested
 * message, setting bits 1 and 2 of bitField0. A second field 2 is merged into the first rather
 * than replacing it. getSerializedSize and writeTo emit each field only when its bit is set,
 * followed by unknown fields. Response parses lists of these through PARSER.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class RevocationListEntry extends GeneratedMessage
        implements ScanResponseOrBuilder {
    public static Parser<RevocationListEntry> PARSER = new ScanResponseParser();
    private static final RevocationListEntry defaultInstance = new RevocationListEntry();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 sequenceNumber, 2 revocationEntry.
     */
    int bitField0;
    int sequenceNumber;
    /**
     * Never null: initFields points it at RevocationEntry's shared default instance until field 2
     * is parsed.
     */
    RevocationEntry revocationEntry;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private RevocationListEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private RevocationListEntry() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    RevocationListEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Must run before the loop so the nested entry starts as the shared default rather than
        // null.
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                RevocationEntryBuilder subBuilder;
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.bitField0 |= 1;
                    this.sequenceNumber = input.readUInt32();
                } else if (tag == 18) {
                    // If field 2 was already read, the earlier entry is copied into a builder and
                    // the new one is merged over it. This follows the protobuf rule that repeated
                    // occurrences of a singular message field merge. Example: a first entry with
                    // bssid set followed by an empty second entry keeps the first bssid.
                    subBuilder = null;
                    if ((this.bitField0 & 2) == 2) {
                        subBuilder = this.revocationEntry.toBuilder();
                    }

                    this.revocationEntry = input.readMessage(RevocationEntry.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.revocationEntry);
                        // buildPartial builds without the isInitialized check; RevocationEntry's
                        // isInitialized returns true in any case.
                        this.revocationEntry = subBuilder.buildPartial();
                    }

                    // The bit is set after the read, so the check above only ever sees an earlier
                    // occurrence.
                    this.bitField0 |= 2;
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the partial message carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static RevocationListEntry getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.sequenceNumber = 0;
        this.revocationEntry = RevocationEntry.getDefaultInstance();
    }

    private RevocationListEntryBuilder toBuilderInternal() {
        return RevocationListEntryBuilder.create().mergeFrom(this);
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<RevocationListEntry> getParserForType() {
        return PARSER;
    }

    /**
     * Example: sequenceNumber 5 and a 19-byte nested entry give 2 + (1 tag + 1 length + 19) = 23
     * bytes.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.sequenceNumber);
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.revocationEntry);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final Message.Builder newBuilderForType() {
        return RevocationListEntryBuilder.create();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RevocationListEntryBuilder(parent, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return this.toBuilderInternal();
    }

    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ApInsightProto.revocationListEntryFieldAccessorTable.ensureFieldAccessorsInitialized(RevocationListEntry.class, RevocationListEntryBuilder.class);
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
     * getSerializedSize runs first so the nested entry's size is cached before writeMessage writes
     * its length prefix.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.sequenceNumber);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.revocationEntry);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    RevocationListEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RevocationListEntry(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves revocationEntry null, so this sets the defaults
        // once the static fields above exist.
        defaultInstance.initFields();

    }
}

/*
 * Holds one access-point record and converts it to and from the protobuf wire format. The record
 * has two text fields, two doubles and an unsigned 32-bit number. The stream constructor reads
 * tagged fields and marks each one it sees in bitField0. getSerializedSize and writeTo then emit
 * only the fields whose bit is set, in field-number order, followed by any unknown fields kept
 * from parsing. Text fields are held as a String or a ByteString and switched to ByteString the
 * first time they are encoded. Builders come from ApRecordBuilder through newBuilder or toBuilder,
 * and Query parses lists of these through PARSER.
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

public final class ApInfo extends GeneratedMessage
        implements RevocationRecordOrBuilder {
    public static Parser<ApInfo> PARSER = new RevocationRecordParser();
    private static final ApInfo defaultInstance = new ApInfo();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits read by getSerializedSize and writeTo: 1 bssid, 2 ssid, 4 latitude, 8
     * longitude, 16 cookie. A field whose bit is clear is not written, even if it holds a
     * non-default value.
     */
    int bitField0;
    /**
     * bssid and ssid each hold either a String or a ByteString. The matching get...Bytes method
     * replaces a String with its UTF-8 bytes on first encoding.
     */
    Object bssid;
    Object ssid;
    double latitude;
    double longitude;
    /**
     * Read with readUInt32, so wire values above 2147483647 appear here as negative ints.
     */
    int cookie;
    /**
     * Both memo fields start at -1, meaning not yet computed. They are filled on the first call
     * and reused afterwards, which relies on the message not changing once built.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private ApInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private ApInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Loops until readTag returns 0 at end of input, or until parseUnknownField returns false on
     * an end-group tag. Each tag is the field number shifted left three bits, plus the wire type.
     * For example, 10 is field 1 length-delimited (1<<3|2), 25 is field 3 as a 64-bit value
     * (3<<3|1), and 40 is field 5 as a varint (5<<3|0). A field repeated on the wire keeps its
     * last value.
     */
    ApInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so absent fields read as empty strings and zeros rather than
        // null.
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    this.bitField0 |= 1;
                    this.bssid = input.readBytes();
                } else if (tag == 18) {
                    this.bitField0 |= 2;
                    this.ssid = input.readBytes();
                } else if (tag == 25) {
                    this.bitField0 |= 4;
                    this.latitude = input.readDouble();
                } else if (tag == 33) {
                    this.bitField0 |= 8;
                    this.longitude = input.readDouble();
                } else if (tag == 40) {
                    this.bitField0 |= 16;
                    this.cookie = input.readUInt32();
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
            // Runs on success and failure alike, so a message attached to a thrown exception also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static ApRecordBuilder newBuilder() {
        return ApRecordBuilder.create();
    }

    public static ApInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Caches the UTF-8 conversion back into the field, so getSerializedSize and writeTo convert
     * the String only once between them.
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

    private ByteString getSsidBytes() {
        Object ref = this.ssid;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ssid = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.bssid = "";
        this.ssid = "";
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.cookie = 0;
    }

    private ApRecordBuilder toBuilderInternal() {
        return newBuilder().mergeFrom(this);
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<ApInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Adds the tag and payload size of each present field, plus the unknown fields, and caches the
     * total. Example: with only latitude and longitude set, the result is 9 + 9 = 18 bytes, one
     * tag byte and eight fixed bytes for each double.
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

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getSsidBytes());
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeDoubleSize(3, this.latitude);
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeDoubleSize(4, this.longitude);
            }

            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.cookie);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final Message.Builder newBuilderForType() {
        return newBuilder();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ApRecordBuilder(parent, (byte) 0);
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
        return ApInsightProto.apInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ApInfo.class, ApRecordBuilder.class);
    }

    /**
     * The cache is only ever set to 1, so this returns true on every call; no field here is
     * required.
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
     * getSerializedSize runs first so the size cache and the ByteString form of the text fields
     * are ready before any byte is written. The field order must stay the same as in
     * getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, this.getBssidBytes());
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.getSsidBytes());
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeDouble(3, this.latitude);
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeDouble(4, this.longitude);
        }

        if ((this.bitField0 & 16) == 16) {
            output.writeUInt32(5, this.cookie);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    ApInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ApInfo(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves the fields null, so this fills in the defaults
        // once the static fields above exist.
        defaultInstance.initFields();
    }
}

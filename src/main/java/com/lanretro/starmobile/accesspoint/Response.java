/*
 * Holds a server reply and converts it to and from the protobuf wire format. The reply has a
 * version, a ResultCode, a list of ApReputation and a list of RevocationListEntry. parseFrom hands
 * a byte array to PARSER. The stream constructor maps the result code through
 * ResultCode.forNumber, collects both lists into fresh ArrayLists and seals them as unmodifiable
 * when parsing ends. getSerializedSize and writeTo emit version and resultCode only when their
 * presence bit is set, then every list element in field order, then unknown fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response extends GeneratedMessage
        implements ThreatInfoOrBuilder {
    public static Parser<Response> PARSER = new ThreatInfoParser();
    private static final Response defaultInstance = new Response();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 version, 2 resultCode. Neither list has a bit.
     */
    int bitField0;
    public int version;
    /**
     * Starts as UNKNOWN and stays so when the wire carries a number that ResultCode has no
     * constant for.
     */
    public ResultCode resultCode;
    public List<ApReputation> apReputationList;
    List<RevocationListEntry> revocationListList;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private Response(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private Response() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Local flags for this parse: 4 means apReputationList has been replaced by a mutable
        // list, and 8 means the same for revocationListList.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                ResultCode value;
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.bitField0 |= 1;
                    this.version = input.readUInt32();
                } else if (tag == 16) {
                    // Example: a wire value of 9 gives forNumber(9) = null, so 9 is saved as
                    // unknown varint field 2. Bit 2 stays clear and hasResultCode returns false,
                    // and writeTo later re-emits 9 through the unknown fields. A value of 1 sets
                    // resultCode to SUCCESS.
                    int rawValue = input.readEnum();
                    value = ResultCode.forNumber(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(2, rawValue);
                    } else {
                        this.bitField0 |= 2;
                        this.resultCode = value;
                    }
                } else if (tag == 26) {
                    // Each list replaces its immutable default with an ArrayList on its first
                    // element, tracked by its own flag bit. Elements keep wire order.
                    if ((mutable_bitField0_ & 4) != 4) {
                        this.apReputationList = new ArrayList();
                        mutable_bitField0_ |= 4;
                    }

                    this.apReputationList.add(input.readMessage(ApReputation.PARSER, extensionRegistry));
                } else if (tag == 34) {
                    if ((mutable_bitField0_ & 8) != 8) {
                        this.revocationListList = new ArrayList();
                        mutable_bitField0_ |= 8;
                    }

                    this.revocationListList.add(input.readMessage(RevocationListEntry.PARSER, extensionRegistry));
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Wraps each list only if this parse allocated it. It also runs on failure, so a
            // partial reply never exposes a mutable list.
            if ((mutable_bitField0_ & 4) == 4) {
                this.apReputationList = Collections.unmodifiableList(this.apReputationList);
            }

            if ((mutable_bitField0_ & 8) == 8) {
                this.revocationListList = Collections.unmodifiableList(this.revocationListList);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static Response getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Decodes a whole reply from bytes. Malformed input surfaces as
     * InvalidProtocolBufferException, and the parse constructor attaches the partial message to
     * it.
     */
    public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        this.version = 0;
        this.resultCode = ResultCode.UNKNOWN;
        this.apReputationList = Collections.emptyList();
        this.revocationListList = Collections.emptyList();
    }

    private ResponseBuilder toBuilderInternal() {
        return ResponseBuilder.create().mergeFrom(this);
    }

    /**
     * Separates an explicit UNKNOWN (0) on the wire from a code that was absent or unrecognised;
     * both of the latter still leave resultCode at UNKNOWN.
     */
    public final boolean hasResultCode() {
        return (this.bitField0 & 2) == 2;
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<Response> getParserForType() {
        return PARSER;
    }

    /**
     * Example: version 1 and resultCode SUCCESS alone give 2 + 2 = 4 bytes. An unrecognised code
     * is counted through the unknown field set instead.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.version);
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, this.resultCode.getNumber());
            }

            int i;
            for (i = 0; i < this.apReputationList.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(3, this.apReputationList.get(i));
            }

            for (i = 0; i < this.revocationListList.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(4, this.revocationListList.get(i));
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final Message.Builder newBuilderForType() {
        return ResponseBuilder.create();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ResponseBuilder(parent, (byte) 0);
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
        return ApInsightProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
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
     * getSerializedSize runs first so nested ApReputation and RevocationListEntry sizes are cached
     * before writeMessage writes their length prefixes. The order must match getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.version);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeEnum(2, this.resultCode.getNumber());
        }

        int i;
        for (i = 0; i < this.apReputationList.size(); ++i) {
            output.writeMessage(3, this.apReputationList.get(i));
        }

        for (i = 0; i < this.revocationListList.size(); ++i) {
            output.writeMessage(4, this.revocationListList.get(i));
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Response(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves the fields null, so this sets the defaults once
        // the static fields above exist.
        defaultInstance.initFields();
    }
}

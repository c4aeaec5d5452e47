/*
 * Carries a client request and handles its protobuf parsing and encoding. The request has version
 * numbers, a raw client identifier, text fields, a repeated list of ApInfo records, a revocation
 * sequence number and a key string. Scalar and text fields get a presence bit in bitField0 as they
 * are parsed, and are written only when that bit is set. apInfoList is collected into a fresh list
 * during parsing, sealed as unmodifiable afterwards, and written element by element between fields
 * 5 and 7. Text fields switch from String to ByteString when first encoded, while clientGuid is
 * always a ByteString. QueryBuilder, reached through newBuilder or toBuilder, assembles instances.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Query extends GeneratedMessage
        implements BssidQueryOrBuilder {
    public static Parser<Query> PARSER = new QueryParser();
    private static final Query defaultInstance = new Query();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 version, 2 clientGuid, 4 clientProductPackage, 8 clientProductVersion, 16
     * clientComponentVersion, 32 revocationSequenceNumber, 64 partnerKey. apInfoList has no bit,
     * so bit 32 belongs to field 7, not to field 6.
     */
    int bitField0;
    int version;
    /**
     * Declared as ByteString rather than Object, so it is written as raw bytes and never converted
     * to or from text.
     */
    ByteString clientGuid;
    /**
     * clientProductPackage, clientComponentVersion and partnerKey each hold a String or a
     * ByteString. Their get...Bytes methods replace a String with its UTF-8 bytes on first
     * encoding.
     */
    Object clientProductPackage;
    int clientProductVersion;
    Object clientComponentVersion;
    /**
     * Holds the empty immutable list until parsing adds an element; after parsing it is an
     * unmodifiable wrapper.
     */
    List<ApInfo> apInfoList;
    int revocationSequenceNumber;
    Object partnerKey;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private Query(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private Query() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Local flag, separate from bitField0. Its bit 32 means apInfoList has been replaced by a
        // mutable ArrayList, while bitField0 bit 32 means revocationSequenceNumber was read.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                // Tags follow field number << 3 | wire type. 8, 32 and 56 are varints for fields
                // 1, 4 and 7. 18, 26, 42, 50 and 66 are length-delimited fields 2, 3, 5, 6 and 8.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.bitField0 |= 1;
                    this.version = input.readUInt32();
                } else if (tag == 18) {
                    this.bitField0 |= 2;
                    this.clientGuid = input.readBytes();
                } else if (tag == 26) {
                    this.bitField0 |= 4;
                    this.clientProductPackage = input.readBytes();
                } else if (tag == 32) {
                    this.bitField0 |= 8;
                    this.clientProductVersion = input.readUInt32();
                } else if (tag == 42) {
                    this.bitField0 |= 16;
                    this.clientComponentVersion = input.readBytes();
                } else if (tag == 50) {
                    // The default list cannot be added to, so the first ApInfo allocates a new
                    // ArrayList. Later elements append to it in wire order.
                    if ((mutable_bitField0_ & 32) != 32) {
                        this.apInfoList = new ArrayList();
                        mutable_bitField0_ |= 32;
                    }

                    // Each element is parsed with ApInfo.PARSER from its own length-delimited
                    // slice of the input.
                    this.apInfoList.add(input.readMessage(ApInfo.PARSER, extensionRegistry));
                } else if (tag == 56) {
                    this.bitField0 |= 32;
                    this.revocationSequenceNumber = input.readUInt32();
                } else if (tag == 66) {
                    this.bitField0 |= 64;
                    this.partnerKey = input.readBytes();
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Wraps the list only if this parse allocated it, leaving the shared empty default
            // untouched. It also runs on failure, so the message never exposes a mutable list.
            if ((mutable_bitField0_ & 32) == 32) {
                this.apInfoList = Collections.unmodifiableList(this.apInfoList);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static QueryBuilder newBuilder() {
        return QueryBuilder.create();
    }

    public static Query getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Caches the UTF-8 bytes in the field, so getSerializedSize and writeTo convert the String
     * only once between them.
     */
    private ByteString getClientProductPackageBytes() {
        Object ref = this.clientProductPackage;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clientProductPackage = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getClientComponentVersionBytes() {
        Object ref = this.clientComponentVersion;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clientComponentVersion = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getPartnerKeyBytes() {
        Object ref = this.partnerKey;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.partnerKey = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        this.version = 0;
        this.clientGuid = ByteString.EMPTY;
        this.clientProductPackage = "";
        this.clientProductVersion = 0;
        this.clientComponentVersion = "";
        this.apInfoList = Collections.emptyList();
        this.revocationSequenceNumber = 0;
        this.partnerKey = "";
    }

    private QueryBuilder toBuilderInternal() {
        return newBuilder().mergeFrom(this);
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<Query> getParserForType() {
        return PARSER;
    }

    /**
     * Adds present fields in number order, with the list between fields 5 and 7, exactly as
     * writeTo emits them. Example: version 1 and two ApInfo elements of 18 bytes each give 2 + 2 ×
     * (1 tag + 1 length + 18) = 42 bytes.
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
                size += CodedOutputStream.computeBytesSize(2, this.clientGuid);
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getClientProductPackageBytes());
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.clientProductVersion);
            }

            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, this.getClientComponentVersionBytes());
            }

            for (int i = 0; i < this.apInfoList.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(6, this.apInfoList.get(i));
            }

            if ((this.bitField0 & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(7, this.revocationSequenceNumber);
            }

            if ((this.bitField0 & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(8, this.getPartnerKeyBytes());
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
        return new QueryBuilder(parent, (byte) 0);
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
        return ApInsightProto.queryFieldAccessorTable.ensureFieldAccessorsInitialized(Query.class, QueryBuilder.class);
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
     * getSerializedSize runs first so every nested ApInfo has its size cached before writeMessage
     * prefixes it with that length. The order here must match getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.version);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, this.clientGuid);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeBytes(3, this.getClientProductPackageBytes());
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeUInt32(4, this.clientProductVersion);
        }

        if ((this.bitField0 & 16) == 16) {
            output.writeBytes(5, this.getClientComponentVersionBytes());
        }

        for (int i = 0; i < this.apInfoList.size(); ++i) {
            output.writeMessage(6, this.apInfoList.get(i));
        }

        if ((this.bitField0 & 32) == 32) {
            output.writeUInt32(7, this.revocationSequenceNumber);
        }

        if ((this.bitField0 & 64) == 64) {
            output.writeBytes(8, this.getPartnerKeyBytes());
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Query(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves the fields null, so this sets the defaults once
        // the static fields above exist.
        defaultInstance.initFields();
    }
}

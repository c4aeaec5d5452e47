/*
 * Holds a reputation result for one access point and converts it to and from the protobuf wire
 * format. The result has four 32-bit numbers and a repeated list of ApThreatInfo messages. Parsing
 * fills the scalar fields and their presence bits in bitField0, collects list elements into a
 * fresh ArrayList, and seals that list as unmodifiable in the finally block. getSerializedSize and
 * writeTo walk the fields in number order, skipping scalars whose bit is clear and writing every
 * list element. Unknown tags are kept and written back unchanged, and Response parses lists of
 * these through PARSER.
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

public final class ApReputation extends GeneratedMessage
        implements ScanRequestOrBuilder {
    public static Parser<ApReputation> PARSER = new ScanRequestParser();
    private static final ApReputation defaultInstance = new ApReputation();
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 cookie, 2 ttl, 4 precedence, 8 rating. threatInfos has no bit and is
     * written whenever it is non-empty.
     */
    int bitField0;
    public int cookie;
    public int ttl;
    int precedence;
    /**
     * Encoded as sint32 (zigzag), so small negative numbers stay short: -1 is written as varint 1,
     * 1 as 2, and -2 as 3.
     */
    public int rating;
    /**
     * Holds the empty immutable list until parsing adds an element; after parsing it is an
     * unmodifiable wrapper.
     */
    public List<ApThreatInfo> threatInfos;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    private ApReputation(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private ApReputation() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    ApReputation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Records whether threatInfos has already been replaced by a mutable ArrayList during this
        // parse. It is kept apart from bitField0, which records field presence.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.bitField0 |= 1;
                    this.cookie = input.readUInt32();
                } else if (tag == 16) {
                    this.bitField0 |= 2;
                    this.ttl = input.readUInt32();
                } else if (tag == 24) {
                    this.bitField0 |= 4;
                    this.precedence = input.readUInt32();
                } else if (tag == 32) {
                    this.bitField0 |= 8;
                    this.rating = input.readSInt32();
                } else if (tag == 42) {
                    // The default list from initFields cannot be added to, so the first element
                    // allocates a new ArrayList. Later elements append to it in wire order.
                    if ((mutable_bitField0_ & 16) != 16) {
                        this.threatInfos = new ArrayList();
                        mutable_bitField0_ |= 16;
                    }

                    // Each element is a nested length-delimited message (tag 42 = 5<<3|2) parsed
                    // with ApThreatInfo's own parser.
                    this.threatInfos.add(input.readMessage(ApThreatInfo.PARSER, extensionRegistry));
                } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Wraps the list only if it was allocated here, leaving the shared empty default
            // untouched. It also runs on failure, so a partly parsed message never exposes a
            // mutable list.
            if ((mutable_bitField0_ & 16) == 16) {
                this.threatInfos = Collections.unmodifiableList(this.threatInfos);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static ApReputation getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.cookie = 0;
        this.ttl = 0;
        this.precedence = 0;
        this.rating = 0;
        this.threatInfos = Collections.emptyList();
    }

    private ApReputationBuilder toBuilderInternal() {
        return ApReputationBuilder.create().mergeFrom(this);
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser<ApReputation> getParserForType() {
        return PARSER;
    }

    /**
     * Example: cookie 7 and ttl 300 with an empty list give 2 + 3 = 5 bytes. That is one tag byte
     * each, plus one varint byte for 7 and two for 300. computeMessageSize adds each list
     * element's tag and length prefix to its own size.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.cookie);
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.ttl);
            }

            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.precedence);
            }

            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeSInt32Size(4, this.rating);
            }

            for (int i = 0; i < this.threatInfos.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(5, this.threatInfos.get(i));
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final Message.Builder newBuilderForType() {
        return ApReputationBuilder.create();
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ApReputationBuilder(parent, (byte) 0);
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
        return ApInsightProto.apReputationFieldAccessorTable.ensureFieldAccessorsInitialized(ApReputation.class, ApReputationBuilder.class);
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
     * getSerializedSize runs first so each nested ApThreatInfo has its size cached before
     * writeMessage writes its length prefix. The order must match getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.cookie);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeUInt32(2, this.ttl);
        }

        if ((this.bitField0 & 4) == 4) {
            output.writeUInt32(3, this.precedence);
        }

        if ((this.bitField0 & 8) == 8) {
            output.writeSInt32(4, this.rating);
        }

        for (int i = 0; i < this.threatInfos.size(); ++i) {
            output.writeMessage(5, this.threatInfos.get(i));
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * The extra byte only gives this constructor a distinct signature; its value is ignored.
     */
    ApReputation(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ApReputation(GeneratedMessage.Builder<?> builder, byte unused) {
        this(builder);
    }

    static {
        // The private no-arg constructor leaves threatInfos null, so this sets the defaults after
        // the static fields above exist.
        defaultInstance.initFields();
    }
}

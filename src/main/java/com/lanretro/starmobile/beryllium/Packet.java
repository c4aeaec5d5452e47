/*
 * Decodes the top-level message through parseFrom and the shared parser. The parse loop fills two
 * raw byte fields and three nested messages, and a nested message that appears twice is merged
 * through its type's builder. Presence bits do not follow field numbers: 1 meta, 2 batch, 4
 * config, 8 token, 16 signature. writeTo still emits fields in field-number order. isInitialized
 * requires meta to be present and initialized, and checks batch and config only when they are
 * present.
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

/**
 * Top-level message: token (field 1), Profile meta (field 2), signature (field 3), Catalog batch
 * (field 4) and Policy config (field 5). Only meta is required.
 */
public final class Packet extends GeneratedMessageLite implements BundleOrBuilder {
    /**
     * Shared parser, used by parseFrom and getParserForType.
     */
    public static Parser<Packet> PARSER = new BundleParser();
    private static final Packet DEFAULT_INSTANCE = new Packet();
    /**
     * Field 4, presence bit 2; starts as Catalog's default instance.
     */
    public Catalog batch;
    /**
     * Field 5, presence bit 4; starts as Policy's default instance.
     */
    public Policy config;
    /**
     * Presence bits: 1 meta, 2 batch, 4 config, 8 token, 16 signature.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    public Profile meta;
    /**
     * Field 3 raw bytes, presence bit 16; no UTF-8 handling is applied.
     */
    ByteString signature;
    /**
     * Field 1 raw bytes, presence bit 8.
     */
    ByteString token;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Packet() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Packet(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Packet(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Packet(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        EnvelopeBuilder envelopeBuilder;
        SettingsBuilder settingsBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited (wire type
                        // 2).
                        if (readTag != 10) {
                            if (readTag != 18) {
                                if (readTag != 26) {
                                    CatalogBuilder catalogBuilder2 = null;
                                    if (readTag != 34) {
                                        if (readTag != 42) {
                                            if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
                                                continue;
                                            }
                                        } else {
                                            // A second config is merged into the first through a
                                            // Policy builder instead of replacing it.
                                            if ((this.bitField0_ & 4) == 4) {
                                                settingsBuilder = Policy.builderFrom(this.config);
                                            } else {
                                                settingsBuilder = null;
                                            }
                                            this.config = (Policy) codedInputStream.readMessage(Policy.PARSER, extensionRegistryLite);
                                            if (settingsBuilder != null) {
                                                settingsBuilder.mergeFrom(this.config);
                                                this.config = settingsBuilder.buildPartial();
                                            }
                                            // The bit is set only after the nested read succeeds,
                                            // so a failure leaves hasConfig unchanged.
                                            this.bitField0_ |= 4;
                                            continue;
                                        }
                                    } else {
                                        // Saves the bits before the nested read and writes them
                                        // back with bit 2 added once batch has been read.
                                        int i = this.bitField0_;
                                        if ((i & 2) == 2) {
                                            // Existing batch becomes a builder so the new
                                            // occurrence is merged into it via mergeCatalog.
                                            catalogBuilder2 = this.batch.copyBuilder();
                                        }
                                        this.batch = (Catalog) codedInputStream.readMessage(Catalog.PARSER, extensionRegistryLite);
                                        if (catalogBuilder2 != null) {
                                            catalogBuilder2.mergeCatalog(this.batch);
                                            this.batch = catalogBuilder2.buildPartial();
                                        }
                                        this.bitField0_ = i | 2;
                                        continue;
                                    }
                                } else {
                                    this.bitField0_ |= 16;
                                    this.signature = codedInputStream.readBytes();
                                    continue;
                                }
                            } else {
                                // A repeated meta is merged into the earlier one through a Profile
                                // builder.
                                if ((this.bitField0_ & 1) == 1) {
                                    envelopeBuilder = Profile.builderFrom(this.meta);
                                } else {
                                    envelopeBuilder = null;
                                }
                                this.meta = (Profile) codedInputStream.readMessage(Profile.PARSER, extensionRegistryLite);
                                if (envelopeBuilder != null) {
                                    envelopeBuilder.mergeFrom(this.meta);
                                    this.meta = envelopeBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 8;
                            // A later field 1 replaces the earlier token.
                            this.token = codedInputStream.readBytes();
                            continue;
                        }
                    }
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Packet(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Decodes a whole byte array with the shared parser; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static Packet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BundleBuilder newBuilder() {
        return new BundleBuilder();
    }

    private void initFields() {
        // Nested messages start at their shared default instances and byte fields at
        // ByteString.EMPTY, so none is null.
        this.meta = Profile.getDefaultInstance();
        this.batch = Catalog.getDefaultInstance();
        this.config = Policy.getDefaultInstance();
        this.token = ByteString.EMPTY;
        this.signature = ByteString.EMPTY;
    }

    public static Packet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasMeta() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasBatch() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasConfig() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Packet> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 8) == 8) {
            // Example: a 16-byte token costs 1 tag byte, 1 length byte and 16 data bytes, 18 in
            // all.
            i2 = 0 + CodedOutputStream.computeBytesSize(1, this.token);
        }
        if ((this.bitField0_ & 1) == 1) {
            // Message fields cost a tag, a varint length prefix and the nested message's own
            // cached size.
            i2 += CodedOutputStream.computeMessageSize(2, this.meta);
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeBytesSize(3, this.signature);
        }
        if ((this.bitField0_ & 2) == 2) {
            i2 += CodedOutputStream.computeMessageSize(4, this.batch);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeMessageSize(5, this.config);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Order of checks: meta must be present, then meta must itself be initialized; batch
            // and config are checked only if present. The answer is cached.
            if (!hasMeta()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.meta.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasBatch() && !this.batch.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasConfig() || this.config.isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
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
        // Builder seeded with a copy of this message's fields through mergeBundle.
        return newBuilder().mergeBundle(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes every nested size first; writeMessage uses those cached sizes for the length
        // prefixes.
        getSerializedSize();
        // Written in field-number order 1 to 5, which differs from presence-bit order.
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(1, this.token);
        }
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeMessage(2, this.meta);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeBytes(3, this.signature);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeMessage(4, this.batch);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeMessage(5, this.config);
        }
    }
}

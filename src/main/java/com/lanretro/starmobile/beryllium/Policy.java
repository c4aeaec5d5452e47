/*
 * Holds a protobuf-lite message with uint32 version (field 1), int32 minLevel, maxLevel, timeout
 * and retries (fields 2 to 5), a repeated Threshold list rules (field 6), and int32 interval and
 * limit (fields 7 and 8). The parse loop sets one presence bit per scalar and builds rules in a
 * fresh ArrayList that is frozen when parsing ends or fails. Size and write walk the fields in
 * number order, with rules between fields 5 and 7. isInitialized requires minLevel, maxLevel,
 * timeout and retries, plus every rule. Packet holds one as config (field 5).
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

public final class Policy extends GeneratedMessageLite implements SettingsOrBuilder {
    /**
     * Shared parser; Packet passes it to readMessage for its field 5.
     */
    public static Parser<Policy> PARSER = new SignatureParser();
    private static final Policy DEFAULT_INSTANCE = new Policy();
    public int interval;
    public int limit;
    public int maxLevel;
    public int minLevel;
    public int retries;
    /**
     * Field 6; has no presence bit, and an empty list means none.
     */
    public List<Threshold> rules;
    public int timeout;
    /**
     * Presence bits: 1 version, 2 minLevel, 4 maxLevel, 8 timeout, 16 retries, 32 interval, 64
     * limit.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    int version;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private Policy() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Policy(GeneratedMessageLite.Builder generatedMessageLite$Builder) {
        super(generatedMessageLite$Builder);
        int i = -1;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = i;
    }

    // Entry point for the builder; the extra argument is unused.
    Policy(GeneratedMessageLite.Builder generatedMessageLite$Builder, byte b) {
        this(generatedMessageLite$Builder);
    }

    private Policy(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        boolean z = false;
        // Local flag, separate from bitField0_: bit 32 here means rules has been replaced by a
        // mutable ArrayList, while bit 32 in bitField0_ means interval.
        int i = 0;
        initFields();
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // 8 to 40 are fields 1 to 5 as varints, 50 is field 6 length-delimited,
                        // and 56 and 64 are fields 7 and 8 as varints.
                        if (readTag == 8) {
                            this.bitField0_ |= 1;
                            this.version = codedInputStream.readUInt32();
                            continue;
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            // int32 values are varints with negatives sign-extended, so a negative
                            // minLevel takes 10 bytes on the wire.
                            this.minLevel = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.maxLevel = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 32) {
                            this.bitField0_ |= 8;
                            this.timeout = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 40) {
                            this.bitField0_ |= 16;
                            this.retries = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 50) {
                            if ((i & 32) != 32) {
                                this.rules = new ArrayList();
                                i |= 32;
                            }
                            // Each occurrence of field 6 appends one Threshold, keeping wire order
                            // and duplicates.
                            this.rules.add(codedInputStream.readMessage(Threshold.PARSER, extensionRegistryLite));
                            continue;
                        } else if (readTag == 56) {
                            this.bitField0_ |= 32;
                            this.interval = codedInputStream.readInt32();
                            continue;
                        } else if (readTag == 64) {
                            this.bitField0_ |= 64;
                            this.limit = codedInputStream.readInt32();
                            continue;
                        } else if (parseUnknownField(codedInputStream, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, readTag)) {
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
                // Freezes a list this parse created even on failure, so the partial message on the
                // exception has an unmodifiable list.
                if ((i & 32) == 32) {
                    this.rules = Collections.unmodifiableList(this.rules);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Same freeze on the normal path; untouched, rules stays the immutable empty default.
        if ((i & 32) == 32) {
            this.rules = Collections.unmodifiableList(this.rules);
        }
        makeExtensionsImmutable();
    }

    // Entry point for the parser; the extra argument is unused.
    Policy(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static SettingsBuilder newBuilder() {
        return new SettingsBuilder();
    }

    private void initFields() {
        this.version = 0;
        this.minLevel = 0;
        this.maxLevel = 0;
        this.timeout = 0;
        this.retries = 0;
        // Immutable empty list; the parser replaces it before adding.
        this.rules = Collections.emptyList();
        this.interval = 0;
        this.limit = 0;
    }

    /**
     * Packet uses this to merge a repeated field 5 into the config it already holds.
     */
    public static SettingsBuilder builderFrom(Policy policy) {
        return newBuilder().mergeFrom(policy);
    }

    public static Policy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasMinLevel() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasMaxLevel() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasTimeout() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasRetries() {
        return (this.bitField0_ & 16) == 16;
    }

    public final boolean hasInterval() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<Policy> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Example: minLevel 100 costs 2 bytes, but minLevel -1 costs 1 tag byte plus a 10-byte
            // varint, 11 bytes.
            i2 += CodedOutputStream.computeInt32Size(2, this.minLevel);
        }
        if ((this.bitField0_ & 4) == 4) {
            i2 += CodedOutputStream.computeInt32Size(3, this.maxLevel);
        }
        if ((this.bitField0_ & 8) == 8) {
            i2 += CodedOutputStream.computeInt32Size(4, this.timeout);
        }
        if ((this.bitField0_ & 16) == 16) {
            i2 += CodedOutputStream.computeInt32Size(5, this.retries);
        }
        // Rules are counted between fields 5 and 7 so the size matches writeTo's field-number
        // order.
        for (int i3 = 0; i3 < this.rules.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(6, this.rules.get(i3));
        }
        if ((this.bitField0_ & 32) == 32) {
            i2 += CodedOutputStream.computeInt32Size(7, this.interval);
        }
        if ((this.bitField0_ & 64) == 64) {
            i2 += CodedOutputStream.computeInt32Size(8, this.limit);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public final int getRulesCount() {
        return this.rules.size();
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == -1) {
            // Fails on the first missing field among minLevel, maxLevel, timeout and retries, then
            // on the first rule that is not initialized. Version, interval and limit are not
            // checked.
            if (!hasMinLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasMaxLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasTimeout()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasRetries()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < getRulesCount(); i++) {
                    if (!this.rules.get(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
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
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Primes all size caches, including each rule's, before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.minLevel);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt32(3, this.maxLevel);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.timeout);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeInt32(5, this.retries);
        }
        // Rules are written after field 5 and before field 7, matching the size computation.
        for (int i = 0; i < this.rules.size(); i++) {
            codedOutputStream.writeMessage(6, this.rules.get(i));
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeInt32(7, this.interval);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeInt32(8, this.limit);
        }
    }
}

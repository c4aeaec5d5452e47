/*
 * Holds a protocol buffer message of nine fields. path (1), hash (2), label (5), data (7),
 * signature (8) and extra (9) hold bytes; count (4) is an unsigned integer; tags (3) and aliases
 * (6) are repeated byte lists. The singular fields set presence bits in bitField0 in this order:
 * path 0x1, hash 0x2, count 0x4, label 0x8, data 0x10, signature 0x20, extra 0x40. The two lists
 * have no bit and are written element by element. hash and label are Objects that start as empty
 * Strings; getHashBytes and getLabelBytes turn them into cached ByteStrings when the message is
 * sized or written. isInitialized requires hash and count and caches its answer, just as
 * getSerializedSize caches the byte count.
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

public final class ScanEntry extends GeneratedMessageLite implements ScanDetailOrBuilder {
    public static Parser<ScanEntry> parser = new LeakTargetParser();

    private static final ScanEntry defaultInstance;

    private int memoizedSerializedSize;

    private byte memoizedIsInitialized;

    private ScanEntry() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ScanEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Tracks which lists were created during this parse only: 4 for tags and 32 for aliases.
        // These values equal bitField0's count and signature bits, but the two variables are
        // independent.
        int mutable_bit_field0_ = 0;
        initFields();

        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Each case ends with break, which leaves the switch and goes back to the done
                    // test; the other parsers here use continue to the same effect.
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unknown field bytes go to a stream that is never kept.
                        if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. path is always stored as a ByteString,
                    // never as a String.
                    case 10: {
                        bitField0 |= 1;
                        path = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0 |= 2;
                        hash = input.readBytes();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2: field 3. Every occurrence appends one ByteString to
                    // tags.
                    case 26: {
                        if ((mutable_bit_field0_ & 4) != 4) {
                            tags = new ArrayList();
                            mutable_bit_field0_ |= 4;
                        }
                        tags.add(input.readBytes());
                        break;
                    }
                    // Tag 32 is (4 << 3) | 0: field 4, varint.
                    case 32: {
                        bitField0 |= 4;
                        count = input.readUInt32();
                        break;
                    }
                    case 42: {
                        bitField0 |= 8;
                        label = input.readBytes();
                        break;
                    }
                    // Tag 50 is (6 << 3) | 2: field 6. Every occurrence appends one ByteString to
                    // aliases.
                    case 50: {
                        if ((mutable_bit_field0_ & 32) != 32) {
                            aliases = new ArrayList();
                            mutable_bit_field0_ |= 32;
                        }
                        aliases.add(input.readBytes());
                        break;
                    }
                    case 58: {
                        bitField0 |= 16;
                        data = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0 |= 32;
                        signature = input.readBytes();
                        break;
                    }
                    case 74: {
                        bitField0 |= 64;
                        extra = input.readBytes();
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // The lists are frozen here even when parsing throws, so a partly parsed message
            // carries unmodifiable lists.
            if ((mutable_bit_field0_ & 4) == 4) {
                tags = Collections.unmodifiableList(tags);
            }
            if ((mutable_bit_field0_ & 0x20) == 32) {
                aliases = Collections.unmodifiableList((List<ByteString>)this.aliases);
            }
            super.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored.
     */
    ScanEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    ScanEntry(GeneratedMessageLite.Builder builder, byte unused) {
        this(builder);
    }

    public final boolean hasHash() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    public final MessageLite getDefaultInstanceForType() {
        return ScanEntry.defaultInstance;
    }

    public final Parser<ScanEntry> getParserForType() {
        return ScanEntry.parser;
    }

    public final int getSerializedSize() {
        int size3 = 0;
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        final int bitField0 = this.bitField0;
        int size2 = 0;
        if ((bitField0 & 0x1) == 0x1) {
            size2 = (com.google.protobuf.CodedOutputStream.computeBytesSize(1, this.path) + 0);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size2 += CodedOutputStream.computeBytesSize(2, getHashBytes());
        }
        // Repeated byte fields are first sized without tags, then one tag byte is added per
        // element, since tag 26 fits in one byte. Example: tags of 3 and 5 bytes give (1 + 3) + (1
        // + 5) + 2 = 12.
        int n = 0;
        for (int i = 0; i < this.tags.size(); ++i) {
            n += CodedOutputStream.computeBytesSizeNoTag(this.tags.get(i));
        }
        final int n2 = size2 + n + this.tags.size() * 1;
        int size4 = n2;
        if ((this.bitField0 & 0x4) == 0x4) {
            size4 = n2 + CodedOutputStream.computeUInt32Size(4, this.count);
        }
        int size5 = size4;
        if ((this.bitField0 & 0x8) == 0x8) {
            size5 = size4 + CodedOutputStream.computeBytesSize(5, getLabelBytes());
        }
        // Each pass stores the running total in size3 before testing the bound. When the loop
        // exits, size3 equals size5 with every alias length included.
        int n3 = 0;
        while (true) {
            size3 = size5;
            if (n3 >= this.aliases.size()) {
                break;
            }
            size5 += CodedOutputStream.computeBytesSizeNoTag(this.aliases.get(n3));
            ++n3;
        }
        // Tag 50 for field 6 also fits in one byte, so each alias adds exactly one.
        size3 += this.aliases.size() * 1;
        int size6 = size3;
        if ((this.bitField0 & 0x10) == 0x10) {
            size6 = size3 + CodedOutputStream.computeBytesSize(7, this.data);
        }
        int size7 = size6;
        if ((this.bitField0 & 0x20) == 0x20) {
            size7 = size6 + CodedOutputStream.computeBytesSize(8, this.signature);
        }
        int size8 = size7;
        if ((this.bitField0 & 0x40) == 0x40) {
            size8 = size7 + CodedOutputStream.computeBytesSize(9, this.extra);
        }
        return this.memoizedSerializedSize = size8;
    }

    /**
     * Only hash and count are required. path, label, data, signature, extra and both lists may be
     * absent.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasHash()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new ScanDetailBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return new ScanDetailBuilder().mergeFrom(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Fields are written in field-number order. Each element of tags and aliases goes out under
     * its own tag 3 or 6, between the singular fields around it.
     */
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.path);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.getHashBytes());
        }
        for (int i = 0; i < this.tags.size(); ++i) {
            codedOutputStream.writeBytes(3, this.tags.get(i));
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            codedOutputStream.writeUInt32(4, this.count);
        }
        // j starts at 0 on both branches; the label check only decides whether field 5 is written
        // first.
        int j;
        if ((this.bitField0 & 0x8) == 0x8) {
            codedOutputStream.writeBytes(5, this.getLabelBytes());
            j = 0;
        }
        else {
            j = 0;
        }
        while (j < this.aliases.size()) {
            codedOutputStream.writeBytes(6, this.aliases.get(j));
            ++j;
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            codedOutputStream.writeBytes(7, this.data);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            codedOutputStream.writeBytes(8, this.signature);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            codedOutputStream.writeBytes(9, this.extra);
        }
    }

    static {
        // The default instance has empty bytes and lists, empty Strings for hash and label, count
        // 0, and no presence bits, so it fails isInitialized.
        final ScanEntry instance = new ScanEntry();
        instance.initFields();
        defaultInstance = instance;
    }

    // Replaces a String value with its cached UTF-8 bytes
    private ByteString getHashBytes() {
        final Object hash = this.hash;
        if (hash instanceof String) {
            return (ByteString)(this.hash = ByteString.copyFromUtf8((String)hash));
        }
        return (ByteString)hash;
    }

    /**
     * Converts a String label to UTF-8 on first use and stores the ByteString back, so later size
     * and write calls reuse it.
     */
    private ByteString getLabelBytes() {
        final Object label = this.label;
        if (label instanceof String) {
            return (ByteString)(this.label = ByteString.copyFromUtf8((String)label));
        }
        return (ByteString)label;
    }

    private void initFields() {
        this.path = ByteString.EMPTY;
        // hash and label start as Strings rather than ByteStrings; getHashBytes and getLabelBytes
        // handle that case.
        this.hash = "";
        this.tags = Collections.emptyList();
        this.count = 0;
        this.label = "";
        this.aliases = Collections.emptyList();
        this.data = ByteString.EMPTY;
        this.signature = ByteString.EMPTY;
        this.extra = ByteString.EMPTY;
    }

    public static ScanDetailBuilder newBuilder() {
        return new ScanDetailBuilder();
    }

    /**
     * Builder constructor; it resets both caches to -1 so size and initialization are worked out
     * again for the built message.
     */
    private ScanEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static ScanEntry getDefaultInstance() {
        return ScanEntry.defaultInstance;
    }

    int bitField0;

    ByteString path;

    ByteString data;

    ByteString signature;

    int count;

    Object hash;

    List<ByteString> tags;

    List<ByteString> aliases;

    ByteString extra;

    Object label;
}

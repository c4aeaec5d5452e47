/*
 * Defines an immutable protobuf-lite message holding fifteen cache-status fields: twelve singular
 * numbers and three repeated lists (entries, files and tags). The private stream constructor
 * decodes wire tags into fields, sets a has-bit in bitField0 for each singular field it sees, and
 * collects repeated values into lists that are made read-only once decoding ends.
 * getSerializedSize and writeTo walk the fields in the same order, so the size it reports matches
 * the bytes written. Both sizes and the initialized check are computed once and cached. Builders
 * come from CacheStatusBuilder and are seeded with mergeFrom.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CacheStatus
        extends GeneratedMessageLite implements CacheStatusOrBuilder {
    /**
     * Shared parser instance; getParserForType returns it, so replacing it changes how every
     * CacheStatus is parsed.
     */
    public static Parser<CacheStatus> PARSER =
            new ResultParser();
    private static final CacheStatus defaultInstance;
    /**
     * Has-bits for the singular fields, one bit each, not in field-number order: 0x1 status
     * through 0x20 lastModified, then 0x40 fileCount, 0x80 createdAt, 0x100 totalBytes, 0x200
     * updatedAt, 0x400 score, 0x800 errorCount. A field is written only when its bit is set, so a
     * field that was read with value 0 is written again but one that was never read is not.
     */
    int bitField0;
    public long createdAt;
    long durationMs;
    public List<Record> entries;
    public int errorCount;
    public List<CacheEntry> files;
    public long fileCount;
    long lastModified;
    /**
     * Cached result of isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize, -1 until first computed; nothing shown resets it.
     */
    private int memoizedSerializedSize = -1;
    public int retries;
    public double score;
    long size;
    /**
     * Raw bytes of each tags entry as read from the wire, one element per occurrence of field 9.
     */
    LazyStringList tags;
    public long totalBytes;
    public int status;
    public long updatedAt;
    public int version;

    static {
        // The no-argument constructor leaves entries, files and tags null, so initFields must run
        // here before the shared default instance is sized or written, or the loops over those
        // lists would throw.
        defaultInstance = new CacheStatus();
        defaultInstance.initFields();
    }

    private CacheStatus() {
    }

    /**
     * Takes field values from a builder; this path does not call initFields.
     */
    private CacheStatus(GeneratedMessageLite.Builder paramBuilder) {
        super(paramBuilder);
    }

    // Package-visible entry used by the builder.
    CacheStatus(GeneratedMessageLite.Builder paramBuilder, byte paramByte) {
        this(paramBuilder);
    }

    private CacheStatus(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
            throws InvalidProtocolBufferException {
        // Resets every field first so the lists start as shared empty ones that the first matching
        // tag replaces.
        initFields();
        // i stops the loop; j records which repeated lists have been swapped for a mutable list
        // during this parse.
        int i = 0;
        int j = 0;
        try {
            while (i == 0) {
                // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 58
                // is field 7 as a length-delimited value.
                int k = paramCodedInputStream.readTag();
                switch (k) {
                    // readTag returns 0 at the end of the input, which ends a normal parse.
                    case 0:
                        i = 1;
                        break;
                    case 8:
                        this.bitField0 |= 0x1;
                        this.status = paramCodedInputStream.readInt32();
                        break;
                    case 16:
                        this.bitField0 |= 0x2;
                        this.version = paramCodedInputStream.readInt32();
                        break;
                    case 24:
                        this.bitField0 |= 0x4;
                        this.retries = paramCodedInputStream.readInt32();
                        break;
                    case 32:
                        this.bitField0 |= 0x8;
                        this.size = paramCodedInputStream.readInt64();
                        break;
                    case 40:
                        this.bitField0 |= 0x10;
                        this.durationMs = paramCodedInputStream.readInt64();
                        break;
                    case 48:
                        this.bitField0 |= 0x20;
                        this.lastModified = paramCodedInputStream.readInt64();
                        break;
                    case 58:
                        // On the first field-7 element the empty list from initFields is swapped
                        // for a new ArrayList; later elements append to it, keeping wire order.
                        if ((j & 0x40) != 64) {
                            this.entries = new ArrayList();
                            j |= 64;
                        }
                        List<Record> localList = this.entries;
                        // Reads a length prefix and then decodes that many bytes as one Record,
                        // limited to its own length.
                        Record localRecord = paramCodedInputStream.readMessage(Record.PARSER, paramExtensionRegistryLite);
                        localList.add(localRecord);
                        break;
                    case 66:
                        if ((j & 0x80) != 128) {
                            this.files = new ArrayList();
                            j |= 128;
                        }
                        List<CacheEntry> localList1 = this.files;
                        CacheEntry localCacheEntry = paramCodedInputStream.readMessage(com.lanretro.starmobile.ncw.proto.CacheEntry.parser, paramExtensionRegistryLite);
                        localList1.add(localCacheEntry);
                        break;
                    case 74:
                        if ((j & 0x100) != 256) {
                            this.tags = new LazyStringArrayList();
                            j |= 256;
                        }
                        this.tags.add(paramCodedInputStream.readBytes());
                        break;
                    case 80:
                        this.bitField0 |= 0x40;
                        this.fileCount = paramCodedInputStream.readInt64();
                        break;
                    case 88:
                        this.bitField0 |= 0x100;
                        this.totalBytes = paramCodedInputStream.readInt64();
                        break;
                    // 97 is (12 << 3) | 1, a fixed eight-byte value, so score is read as a double
                    // rather than a varint.
                    case 97:
                        this.bitField0 |= 0x400;
                        this.score = paramCodedInputStream.readDouble();
                        break;
                    case 104:
                        this.bitField0 |= 0x800;
                        this.errorCount = paramCodedInputStream.readInt32();
                        break;
                    case 112:
                        this.bitField0 |= 0x80;
                        this.createdAt = paramCodedInputStream.readInt64();
                        break;
                    case 120:
                        this.bitField0 |= 0x200;
                        this.updatedAt = paramCodedInputStream.readInt64();
                        break;
                    default:
                        // Unknown tags are skipped into a throwaway stream, so their contents are
                        // not kept; a false return (such as an end-group tag) stops the loop.
                        if (!parseUnknownField(paramCodedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), paramExtensionRegistryLite, k)) {
                            i = 1;
                        }
                }
            }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // The partly filled message is attached, so a caller can inspect the fields read
            // before the failure.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException) {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message holds read-only
            // lists; a list never seen keeps the shared empty one from initFields.
            if ((j & 0x40) == 64) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            if ((j & 0x80) == 128) {
                this.files = Collections.unmodifiableList(this.files);
            }
            if ((j & 0x100) == 256) {
                this.tags = new UnmodifiableLazyStringList(this.tags);
            }
            makeExtensionsImmutable();
        }
    }

    // Package-visible entry used by the parser.
    CacheStatus(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
            throws InvalidProtocolBufferException {
        this(paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static CacheStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static CacheStatusBuilder newBuilder() {
        return CacheStatusBuilder.create();
    }

    public static CacheStatusBuilder newBuilder(CacheStatus paramCacheStatus) {
        // Copies the given message's set fields and list contents into a fresh builder.
        return newBuilder().mergeFrom(paramCacheStatus);
    }

    private void initFields() {
        this.status = 0;
        this.version = 0;
        this.retries = 0;
        this.size = 0L;
        this.durationMs = 0L;
        this.lastModified = 0L;
        this.entries = Collections.emptyList();
        this.files = Collections.emptyList();
        this.tags = LazyStringArrayList.EMPTY;
        this.fileCount = 0L;
        this.createdAt = 0L;
        this.totalBytes = 0L;
        this.updatedAt = 0L;
        this.score = 0.0D;
        this.errorCount = 0;
    }

    public final boolean hasFileCount() {
        return (0x40 & this.bitField0) == 64;
    }

    public final boolean hasCreatedAt() {
        return (0x80 & this.bitField0) == 128;
    }

    public final boolean hasTotalBytes() {
        return (0x100 & this.bitField0) == 256;
    }

    public final boolean hasUpdatedAt() {
        return (0x200 & this.bitField0) == 512;
    }

    public final boolean hasScore() {
        return (0x400 & this.bitField0) == 1024;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser<CacheStatus> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        // Returns the cached count when one exists; the fields cannot change after construction,
        // so it stays valid.
        int j = this.memoizedSerializedSize;
        if (j != -1) {
            i = this.memoizedSerializedSize;
            return i;
        }
        int k = 0;
        if ((0x1 & this.bitField0) == 1) {
            k += CodedOutputStream.computeInt32Size(1, this.status);
        }
        if ((0x2 & this.bitField0) == 2) {
            k += CodedOutputStream.computeInt32Size(2, this.version);
        }
        if ((0x4 & this.bitField0) == 4) {
            k += CodedOutputStream.computeInt32Size(3, this.retries);
        }
        if ((0x8 & this.bitField0) == 8) {
            k += CodedOutputStream.computeInt64Size(4, this.size);
        }
        if ((0x10 & this.bitField0) == 16) {
            k += CodedOutputStream.computeInt64Size(5, this.durationMs);
        }
        if ((0x20 & this.bitField0) == 32) {
            k += CodedOutputStream.computeInt64Size(6, this.lastModified);
        }
        // Each Record costs its tag, a length varint and its own serialized size.
        for (int m = 0; m < this.entries.size(); m++) {
            Record localRecord = this.entries.get(m);
            k += CodedOutputStream.computeMessageSize(7, localRecord);
        }
        for (int n = 0; n < this.files.size(); n++) {
            CacheEntry localCacheEntry = this.files.get(n);
            k += CodedOutputStream.computeMessageSize(8, localCacheEntry);
        }
        int i1 = 0;
        int i2 = 0;
        // Field 9 tag 74 fits in one byte, so only the data is sized here and the tag bytes are
        // added below; for tags ["ab"] that is 1 length byte + 2 data bytes + 1 tag byte = 4.
        while (i2 < this.tags.size()) {
            ByteString localByteString = this.tags.getByteString(i2);
            i1 += CodedOutputStream.computeBytesSizeNoTag(localByteString);
            i2++;
        }
        // One tag byte per repeated tags entry.
        k = k + i1 + 1 * this.tags.size();
        // Fields 10 to 15 are summed in field-number order, matching writeTo, even though their
        // has-bits are not in that order.
        if ((0x40 & this.bitField0) == 64) {
            k += CodedOutputStream.computeInt64Size(10, this.fileCount);
        }
        if ((0x100 & this.bitField0) == 256) {
            k += CodedOutputStream.computeInt64Size(11, this.totalBytes);
        }
        if ((0x400 & this.bitField0) == 1024) {
            k += CodedOutputStream.computeDoubleSize(12, this.score);
        }
        if ((0x800 & this.bitField0) == 2048) {
            k += CodedOutputStream.computeInt32Size(13, this.errorCount);
        }
        if ((0x80 & this.bitField0) == 128) {
            k += CodedOutputStream.computeInt64Size(14, this.createdAt);
        }
        if ((0x200 & this.bitField0) == 512) {
            k += CodedOutputStream.computeInt64Size(15, this.updatedAt);
        }
        this.memoizedSerializedSize = k;
        i = this.memoizedSerializedSize;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer after the first check.
        int j = this.memoizedIsInitialized;
        if (j != -1) {
            if (this.memoizedIsInitialized == 1) {
                return true;
            }
            return false;
        }
        // Only the files elements are checked; the result is false as soon as one of them reports
        // itself uninitialized, and an empty list gives true.
        for (int k = 0; k < this.files.size(); k++) {
            if (!this.files.get(k).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Returns a builder seeded with this message's set fields, leaving this message unchanged.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
            throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((0x1 & this.bitField0) == 1) {
            paramCodedOutputStream.writeInt32(1, this.status);
        }
        if ((0x2 & this.bitField0) == 2) {
            paramCodedOutputStream.writeInt32(2, this.version);
        }
        if ((0x4 & this.bitField0) == 4) {
            paramCodedOutputStream.writeInt32(3, this.retries);
        }
        if ((0x8 & this.bitField0) == 8) {
            paramCodedOutputStream.writeInt64(4, this.size);
        }
        if ((0x10 & this.bitField0) == 16) {
            paramCodedOutputStream.writeInt64(5, this.durationMs);
        }
        if ((0x20 & this.bitField0) == 32) {
            paramCodedOutputStream.writeInt64(6, this.lastModified);
        }
        // Repeated fields are written one tagged element at a time, in list order, so parsing the
        // output rebuilds the same order.
        for (int i = 0; i < this.entries.size(); i++) {
            Record localRecord = this.entries.get(i);
            paramCodedOutputStream.writeMessage(7, localRecord);
        }
        for (int j = 0; j < this.files.size(); j++) {
            CacheEntry localCacheEntry = this.files.get(j);
            paramCodedOutputStream.writeMessage(8, localCacheEntry);
        }
        for (int k = 0; k < this.tags.size(); k++) {
            ByteString localByteString = this.tags.getByteString(k);
            paramCodedOutputStream.writeBytes(9, localByteString);
        }
        // Written in field-number order 10 to 15, the same order getSerializedSize counts them.
        if ((0x40 & this.bitField0) == 64) {
            paramCodedOutputStream.writeInt64(10, this.fileCount);
        }
        if ((0x100 & this.bitField0) == 256) {
            paramCodedOutputStream.writeInt64(11, this.totalBytes);
        }
        if ((0x400 & this.bitField0) == 1024) {
            paramCodedOutputStream.writeDouble(12, this.score);
        }
        if ((0x800 & this.bitField0) == 2048) {
            paramCodedOutputStream.writeInt32(13, this.errorCount);
        }
        if ((0x80 & this.bitField0) == 128) {
            paramCodedOutputStream.writeInt64(14, this.createdAt);
        }
        if ((0x200 & this.bitField0) == 512) {
            paramCodedOutputStream.writeInt64(15, this.updatedAt);
        }
    }
}

/*
 * Accumulates the four fields of a CacheEntry, each tracked by its own presence bit, and turns
 * them into CacheEntry instances. Values arrive through the setters, through mergeRecord from
 * another record, or through mergeFrom, which parses a whole record from a coded stream and then
 * merges it. buildPartialRecord copies fields and presence bits into a new record, and buildRecord
 * adds the record's own initialization check. Copying and cloning reuse the same build-then-merge
 * path.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Class for building records
 */
public final class CacheEntryBuilder
    extends GeneratedMessageLite.Builder
    implements CacheEntryOrBuilder {

    private Object name = "";

    public double weight;

    private int count;

    private long timestamp;
    /**
     * Presence bits are 1 for count, 2 for timestamp, 4 for weight and 8 for name. isInitialized
     * requires only bit 1, so a builder with only setName("a") called has bitField 8 and reports
     * false.
     */
    public int bitField;

    CacheEntryBuilder() {
    }

    /**
     * Read stream
     *
     * @param stream input data
     * @param nullWraps extension registry
     * @return the input builder
     */
    private CacheEntryBuilder mergeFromStream(
        CodedInputStream stream,
        ExtensionRegistryLite nullWraps
    ) throws InvalidProtocolBufferException {
        CacheEntry cacheEntry = null;
        try {
            cacheEntry = CacheEntry.parser.parsePartialFrom(stream, nullWraps);
        } catch (InvalidProtocolBufferException exception) {
            // On a parse failure the partly read record is taken from the exception, and the
            // finally block merges it before the exception reaches the caller, so fields read
            // before the error stay in this builder.
            cacheEntry = (CacheEntry)exception.getUnfinishedMessage();
            throw exception;
        } finally {
            if (cacheEntry != null) {
                mergeRecord(cacheEntry);
            }
        }


        return this;
    }

    static CacheEntryBuilder create() {
        return new CacheEntryBuilder();
    }

    /**
     * Clear all fields of the builder
     * @return this builder
     */
    private CacheEntryBuilder resetFields() {
        super.clear();
        this.count = 0;
        // Each mask clears a single presence bit and leaves the others: -2 clears 1, -3 clears 2,
        // -5 clears 4 and -9 clears 8.
        this.bitField &= -2;
        this.timestamp = 0L;
        this.bitField &= -3;
        this.weight = 0.0D;
        this.bitField &= -5;
        this.name = "";
        this.bitField &= -9;


        return this;
    }

    private CacheEntryBuilder copyBuilder() {
        CacheEntryBuilder builder = new CacheEntryBuilder();
        // The snapshot is a freshly created record, so it never matches the default-instance
        // shortcut and mergeRecord copies each field it finds present; name is carried over only
        // when bit 8 is set.
        builder.mergeRecord(buildPartialRecord());
        return builder;
    }

    private CacheEntry buildPartialRecord() {
        int from_bitField = 0;
        CacheEntry result = new CacheEntry(this, (byte) 0);
        // Values are copied unconditionally, but each result bit is set only when its own builder
        // bit is set. After setCount(5) and setName("a") on a new builder, bitField 9 becomes
        // bitField0 9, and timestamp and weight go over as 0.
        int to_bitField = this.bitField;
        if ((this.bitField & 1) == 1) {
            from_bitField = 1;
        }

        result.kind_ = this.count;
        if ((to_bitField & 2) == 2) {
            from_bitField |= 2;
        }

        result.timestamp_ = this.timestamp;
        if ((to_bitField & 4) == 4) {
            from_bitField |= 4;
        }

        result.score_ = this.weight;
        if ((to_bitField & 8) == 8) {
            from_bitField |= 8;
        }

        result.label = this.name;
        result.bitField0 = from_bitField;
        return result;
    }

    public CacheEntryBuilder mergeRecord(CacheEntry other) {
        // Merging the shared default instance does nothing; otherwise only fields the other record
        // reports as present overwrite this builder's values, and each one sets its own presence
        // bit.
        if (other == CacheEntry.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasKind()) {
                setCount(other.kind_);
            }

            if (other.hasTimestamp()) {
                setTimestamp(other.timestamp_);
            }

            if (other.hasScore()) {
                setWeight(other.score_);
            }

            if ((other.bitField0 & 8) == 8) {
                this.bitField |= 8;
                // The label is assigned directly rather than through setName, so no null check
                // runs and the stored object is taken as is.
                this.name = other.label;
            }

            return this;
        }
    }

    public CacheEntry buildRecord() {
        CacheEntry result = buildPartialRecord();
        // Unlike buildPartial, this throws instead of returning a record that fails its own
        // isInitialized check.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public CacheEntryBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.name = value;
        return this;
    }

    public CacheEntryBuilder setCount(int value) {
        this.bitField |= 1;
        this.count = value;
        return this;
    }

    public CacheEntryBuilder setTimestamp(long value) {
        this.bitField |= 2;
        this.timestamp = value;
        return this;
    }

    public CacheEntryBuilder setWeight(double value) {
        this.bitField |= 4;
        this.weight = value;
        return this;
    }

    @Override
    public final MessageLite build() {
        return buildRecord();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialRecord();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return resetFields();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return CacheEntry.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return (this.bitField & 0x1) == 1;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(
        CodedInputStream stream,
        ExtensionRegistryLite nullWraps
    ) throws InvalidProtocolBufferException {
        return mergeFromStream(stream, nullWraps);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeRecord((CacheEntry) other);
    }
}

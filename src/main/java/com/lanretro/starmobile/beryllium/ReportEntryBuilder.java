/*
 * Collects the four scalar fields of a Detail and builds a Detail from them: index, length, data
 * and status, stored in the Detail as start, end, text and column. mergeFrom fills fields from
 * another Detail or from a stream read by Detail.parser, and overwrites only the fields the source
 * has set. One bit per field, 0x1 to 0x8 in that order, records what has been set. isInitialized
 * holds only once all four bits are set.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

public final class ReportEntryBuilder extends
        GeneratedMessageLite.Builder<Detail, ReportEntryBuilder>
        implements ReportEntryOrBuilder {
    ReportEntryBuilder() {}

    // presence bits of the builder's fields, one per field in declaration order
    private int bitField;

    private int index ;

    private int length ;

    private com.google.protobuf.ByteString data = com.google.protobuf.ByteString.EMPTY;

    private int status ;

    static ReportEntryBuilder create() {
        return new ReportEntryBuilder();
    }

    /**
     * Resets this builder to the default state.
     */
    public ReportEntryBuilder clear() {
        super.clear();
        index = 0;
        bitField = (bitField & ~0x00000001);
        length = 0;
        bitField = (bitField & ~0x00000002);
        data = com.google.protobuf.ByteString.EMPTY;
        bitField = (bitField & ~0x00000004);
        status = 0;
        bitField = (bitField & ~0x00000008);
        return this;
    }

    /**
     * Clones this builder.
     * @see java.lang.Object#clone()
     */
    public ReportEntryBuilder clone() {
        // With no lists here, buildPartial has no side effects, so the clone just copies all four
        // values and their bits.
        return create().mergeFrom(buildPartial());
    }

    public Detail getDefaultInstanceForType() {
        return Detail.getDefaultInstance();
    }

    /**
     * Builds the instance.
     *
     * @throws UninitializedMessageException if {@code isInitialized()} is false
     */
    public Detail build() {
        Detail result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builds the instance without checking to see whether the instance is initialized.
     * @see #build
     */
    public Detail buildPartial() {
        Detail result = new Detail(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        // The builder's bits map one-to-one onto the Detail's bitField0; values are copied even
        // when unset, so an unset length reaches the Detail as 0 with bit 0x2 clear.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.start = index;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.end = length;
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        result.text = data;
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
        }
        result.column = status;
        result.bitField0 = to_bitField;
        return result;
    }

    public ReportEntryBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Detail parsedEntry = null;
        // If parsing fails, the unfinished Detail is merged before the exception propagates, so
        // the builder keeps whatever fields were read.
        try {
            parsedEntry = Detail.parser.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedEntry = (Detail) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedEntry != null) {
                mergeFrom(parsedEntry);
            }
        }
        return this;
    }

    public ReportEntryBuilder mergeFrom(Detail other) {
        if (other == Detail.getDefaultInstance()) return this;
        if (other.hasStart()) {
            bitField |= 0x00000001;
            index = other.start;
        }
        if (other.hasEnd()) {
            bitField |= 0x00000002;
            length = other.end;
        }
        // A text that is present but null throws NullPointerException before any bit changes, so
        // data keeps its old value; fields merged earlier in this call stay applied.
        if (other.hasText()) {
            com.google.protobuf.ByteString value = other.text;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 0x00000004;
            data = value;
        }
        if (other.hasColumn()) {
            bitField |= 0x00000008;
            status = other.column;
        }
        return this;
    }

    public final boolean isInitialized() {
        // All four fields are required. Example: merging a Detail with only start and text sets
        // bits 0x1 and 0x4, giving 0x5, so this returns false at the length check.
        if ((bitField & 0x00000001) != 0x00000001) {

            return false;
        }
        if ((bitField & 0x00000002) != 0x00000002) {

            return false;
        }
        if ((bitField & 0x00000004) != 0x00000004) {

            return false;
        }
        return (bitField & 0x00000008) == 0x00000008;
    }


}

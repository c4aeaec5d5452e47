/*
 * Holds the nine fields of a ScanReport (two ints, six text fields stored as Object, and a
 * boolean) and copies them into a new ScanReport on build. Each field has one presence bit in
 * bitField, from 1 for code up to 256 for flag, at the same position the message uses in
 * bitField0_, so merging and building move bits across unchanged. Parsing from a stream builds a
 * ScanReport first and then merges it through mergeFromItem.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ReportItemBuilder extends GeneratedMessageLite.Builder implements ReportItemOrBuilder {
    public int bitField;
    private int code;
    private int count;
    /**
     * The text fields are typed Object and copied as-is between builder and message, so whatever
     * form the message holds is kept here without conversion.
     */
    public Object name = "";
    public Object path = "";
    public Object hash = "";
    public Object label = "";
    public Object comment = "";
    public Object tag = "";
    private boolean flag;

    ReportItemBuilder() {
    }

    private ReportItemBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        ScanReport scanReport = null;
        try {
            scanReport = ScanReport.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partial message, if any, is still merged in the finally block
            // before the exception is rethrown, so the builder keeps the fields read up to the
            // failure.
            scanReport = (ScanReport) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Merge whatever was read, even if parsing stopped early
            if (scanReport != null) {
                mergeFromItem(scanReport);
            }
        }
        return this;
    }

    static ReportItemBuilder create() {
        return new ReportItemBuilder();
    }

    private ReportItemBuilder clearFields() {
        super.clear();
        this.code = 0;
        // Each mask is the complement of one presence bit, e.g. -257 is ~256 and clears only the
        // flag bit.
        this.bitField &= -2;
        this.count = 0;
        this.bitField &= -3;
        this.name = "";
        this.bitField &= -5;
        this.path = "";
        this.bitField &= -9;
        this.hash = "";
        this.bitField &= -17;
        this.label = "";
        this.bitField &= -33;
        this.comment = "";
        this.bitField &= -65;
        this.tag = "";
        this.bitField &= -129;
        this.flag = false;
        this.bitField &= -257;
        return this;
    }

    private ReportItemBuilder cloneBuilder() {
        // Copies through a built message, so the clone shares the field values but keeps its own
        // bitField.
        return new ReportItemBuilder().mergeFromItem(buildPartialMessage());
    }

    @Override
    public final ScanReport build() {
        ScanReport buildPartialMessage = buildPartialMessage();
        if (buildPartialMessage.isInitialized()) {
            return buildPartialMessage;
        }
        throw newUninitializedMessageException(buildPartialMessage);
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return ScanReport.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    public final ReportItemBuilder setCode(int i) {
        // Presence is marked even for 0, so an explicitly set zero code stays distinct from an
        // unset one.
        this.bitField |= 1;
        this.code = i;
        return this;
    }

    public final ReportItemBuilder mergeFromItem(ScanReport scanReport) {
        if (scanReport == ScanReport.getDefaultInstance()) {
            return this;
        }
        // Only fields whose presence bit is set in the source overwrite this builder, replacing
        // rather than combining; unset source fields leave existing values alone. Names differ
        // between the types: code takes score_, path version_, hash product_, label vendor_,
        // comment summary_, tag note_.
        if ((scanReport.bitField0_ & 1) == 1) {
            setCode(scanReport.score_);
        }
        if ((scanReport.bitField0_ & 2) == 2) {
            setCount(scanReport.count_);
        }
        if ((scanReport.bitField0_ & 4) == 4) {
            this.bitField |= 4;
            this.name = scanReport.fileName_;
        }
        if ((scanReport.bitField0_ & 8) == 8) {
            this.bitField |= 8;
            this.path = scanReport.version_;
        }
        if ((scanReport.bitField0_ & 16) == 16) {
            this.bitField |= 16;
            this.hash = scanReport.product_;
        }
        if ((scanReport.bitField0_ & 32) == 32) {
            this.bitField |= 32;
            this.label = scanReport.vendor_;
        }
        if ((scanReport.bitField0_ & 64) == 64) {
            this.bitField |= 64;
            this.comment = scanReport.summary_;
        }
        if ((scanReport.bitField0_ & 128) == 128) {
            this.bitField |= 128;
            this.tag = scanReport.note_;
        }
        if ((scanReport.bitField0_ & 256) == 256) {
            setFlag(scanReport.enabled_);
        }
        return this;
    }

    public final ReportItemBuilder setFlag(boolean z) {
        this.bitField |= 256;
        this.flag = z;
        return this;
    }

    public final ScanReport buildPartialMessage() {
        // Every value is copied even when unset, so unset fields carry their cleared defaults and
        // only bitField0_ tells which were set; a builder with code and name set (bitField 5)
        // yields bitField0_ 5.
        ScanReport scanReport = new ScanReport(this, (byte) 0);
        int i = this.bitField;
        int i2 = 0;
        if ((i & 1) == 1) {
            i2 = 1;
        }
        scanReport.score_ = this.code;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        scanReport.count_ = this.count;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        scanReport.fileName_ = this.name;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        scanReport.version_ = this.path;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        scanReport.product_ = this.hash;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        scanReport.vendor_ = this.label;
        if ((i & 64) == 64) {
            i2 |= 64;
        }
        scanReport.summary_ = this.comment;
        if ((i & 128) == 128) {
            i2 |= 128;
        }
        scanReport.note_ = this.tag;
        if ((i & 256) == 256) {
            i2 |= 256;
        }
        scanReport.enabled_ = this.flag;
        scanReport.bitField0_ = i2;
        return scanReport;
    }

    public final ReportItemBuilder setCount(int i) {
        this.bitField |= 2;
        this.count = i;
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeFromItem((ScanReport) generatedMessageLite);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }
}

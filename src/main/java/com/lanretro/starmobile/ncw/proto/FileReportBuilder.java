/*
 * Collects the parts of a FileReport (a nested ScanReport, a RecordMessage, a list of strings and
 * a Metadata) and produces a FileReport from them. Input arrives either by merging another
 * FileReport or by parsing a stream, which first builds a FileReport and then merges it in. The
 * builder's bitField marks which nested messages were set (bits 1, 2 and 8) and whether the names
 * list is a copy this builder owns (bit 4). buildPartialMessage turns these bits into the
 * message's own bitField0, sharing the nested objects and the frozen names list with the result.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;

public final class FileReportBuilder extends GeneratedMessageLite.Builder implements QueryOrBuilder {
    public ScanReport item = ScanReport.getDefaultInstance();
    public RecordMessage summary = RecordMessage.getDefaultInstance();
    /**
     * Starts as the shared empty list; bit 4 of bitField is set only once this has been replaced
     * by a copy the builder may change.
     */
    private LazyStringList names = LazyStringArrayList.EMPTY;
    public Metadata indexes = Metadata.getDefaultInstance();
    public int bitField;

    FileReportBuilder() {
    }

    private FileReportBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        FileReport fileReport = null;
        try {
            fileReport = FileReport.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            // The partial message from a failed parse is kept so the finally block merges it
            // before the exception propagates; it may be null, hence the check there.
            fileReport = (FileReport) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Merge whatever was read, even if parsing stopped early
            if (fileReport != null) {
                mergeFromReport(fileReport);
            }
        }
        return this;
    }

    static FileReportBuilder create() {
        return new FileReportBuilder();
    }

    private FileReportBuilder clearFields() {
        super.clear();
        this.item = ScanReport.getDefaultInstance();
        // The masks -2, -3, -5 and -9 are the complements of 1, 2, 4 and 8, so each line clears
        // exactly one flag.
        this.bitField &= -2;
        this.summary = RecordMessage.getDefaultInstance();
        this.bitField &= -3;
        this.names = LazyStringArrayList.EMPTY;
        this.bitField &= -5;
        this.indexes = Metadata.getDefaultInstance();
        this.bitField &= -9;
        return this;
    }

    private FileReportBuilder cloneBuilder() {
        // Building freezes names on this builder too, so the clone and this builder share that
        // list until either one adds names and copies it.
        return new FileReportBuilder().mergeFromReport(buildPartialMessage());
    }

    private FileReport buildPartialMessage() {
        FileReport fileReport = new FileReport(this, (byte) 0);
        int i = this.bitField;
        int i2 = 0;
        // Builder bits 1 and 2 carry over unchanged, but builder bit 8 becomes message bit 4,
        // because builder bit 4 means list ownership, not presence.
        if ((i & 1) == 1) {
            i2 = 1;
        }
        fileReport.header = this.item;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        fileReport.summary = this.summary;
        if ((this.bitField & 4) == 4) {
            // Wraps the list read-only and drops ownership, so the built message's list cannot
            // change afterwards; a later addAllNames on this builder copies it first.
            this.names = new UnmodifiableLazyStringList(this.names);
            this.bitField &= -5;
        }
        fileReport.names = this.names;
        if ((i & 8) == 8) {
            i2 |= 4;
        }
        fileReport.metadata = this.indexes;
        // For example, builder bitField 0b1011 (item, summary, names owned, indexes) yields
        // bitField0 0b111.
        fileReport.bitField0 = i2;
        return fileReport;
    }

    private void ensureNamesMutable() {
        if ((this.bitField & 4) != 4) {
            this.names = new LazyStringArrayList(this.names);
            this.bitField |= 4;
        }
    }

    @Override
    public final FileReport build() {
        FileReport buildPartialMessage = buildPartialMessage();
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
    public final boolean isInitialized() {
        return true;
    }

    public final FileReportBuilder mergeFromReport(FileReport fileReport) {
        ScanReport scanReport;
        RecordMessage recordMessage;
        Metadata metadata;
        if (fileReport == FileReport.getDefaultInstance()) {
            return this;
        }
        if ((fileReport.bitField0 & 1) == 1) {
            scanReport = fileReport.header;
            // When the field is unset or still the default object, the incoming value is taken by
            // reference; otherwise the two are combined through the nested type's builder.
            if ((this.bitField & 1) != 1 || this.item == ScanReport.getDefaultInstance()) {
                this.item = scanReport;
            } else {
                this.item = ScanReport.newBuilder(this.item).mergeFromItem(scanReport).buildPartialMessage();
            }
            this.bitField |= 1;
        }
        if ((fileReport.bitField0 & 2) == 2) {
            recordMessage = fileReport.summary;
            if ((this.bitField & 2) != 2 || this.summary == RecordMessage.getDefaultInstance()) {
                this.summary = recordMessage;
            } else {
                this.summary = RecordMessage.newBuilderFrom(this.summary).mergeRecord(recordMessage).buildUnchecked();
            }
            this.bitField |= 2;
        }
        if (!fileReport.names.isEmpty()) {
            // An empty list is replaced by the incoming list by reference, with ownership cleared
            // so that list is never modified; otherwise the incoming names are appended after the
            // existing ones, duplicates kept.
            if (this.names.isEmpty()) {
                this.names = fileReport.names;
                this.bitField &= -5;
            } else {
                ensureNamesMutable();
                this.names.addAll(fileReport.names);
            }
        }
        if ((fileReport.bitField0 & 4) == 4) {
            metadata = fileReport.metadata;
            if ((this.bitField & 8) != 8 || this.indexes == Metadata.getDefaultInstance()) {
                this.indexes = metadata;
            } else {
                this.indexes = Metadata.newBuilderFrom(this.indexes).mergeFromIndexes(metadata).buildPartialMessage();
            }
            this.bitField |= 8;
        }
        return this;
    }

    public final FileReportBuilder addAllNames(Iterable<String> iterable) {
        ensureNamesMutable();
        GeneratedMessageLite.Builder.addAll(iterable, this.names);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return FileReport.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeFromReport((FileReport) generatedMessageLite);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return mergeFromStream(codedInputStream, extensionRegistryLite);
    }
}

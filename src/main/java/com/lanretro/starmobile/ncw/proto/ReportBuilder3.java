package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Report. Bits 1 to 1024 and 16384 to 524288 of bitField mark scalar fields that were
 * set. Bits 2048, 4096, 8192 and 1048576 instead mean that this builder owns a private, mutable
 * copy of a list.
 */
public final class ReportBuilder3 extends GeneratedMessageLite.Builder implements CacheEntryOrBuilder {
    public int bitField;
    public boolean enabled;
    private long interval;
    private long baseline;
    private long maxSize;
    private int level;
    private int mode;
    private int priority;
    private int retries;
    public long duration;
    public long size;
    public long count;
    public double ratio;
    public long total;
    public List<ScanReport> samples = Collections.emptyList();
    private List<ValueList> markers = Collections.emptyList();
    public long deadline;
    public long offset;
    public List<Counters> details = Collections.emptyList();
    private List<DeviceStats> notes = Collections.emptyList();
    public long checksum;
    public long limit;

    ReportBuilder3() {
    }

    /**
     * Merges a Report read from the stream into this builder. The finally block merges even a
     * partly read message before the parse error propagates, so fields read before the failure
     * stay in the builder.
     */
    private ReportBuilder3 mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            Report parsed = null;
            try {
                parsed = Report.parser.parsePartialFrom(input, registry);
            }
            catch(InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsed = ((Report)e.getUnfinishedMessage());
                throw e;
            }
            finally {
                if(parsed != null) {
                    this.mergeReport(parsed);
                }
            }

            return this;
        }
        catch(Throwable thrown) {
            // Rethrows the original exception unchanged, checked or not, without wrapping it or
            // declaring it.
            throw ReportBuilder3.rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape a method that declares none. The
     * return type only lets callers write "throw", and this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Restores every field to its default and clears its bit. Each mask is the complement of one
     * bit, for example -2049 is ~2048. Lists go back to the shared empty list, so the next add
     * makes a fresh copy.
     */
    private ReportBuilder3 resetFields() {
        super.clear();
        this.enabled = false;
        this.bitField &= -2;
        this.duration = 0;
        this.bitField &= -3;
        this.offset = 0;
        this.bitField &= -5;
        this.size = 0;
        this.bitField &= -9;
        this.count = 0;
        this.bitField &= -17;
        this.interval = 0;
        this.bitField &= -33;
        this.ratio = 0.0;
        this.bitField &= -65;
        this.limit = 0;
        this.bitField &= -129;
        this.total = 0;
        this.bitField &= -257;
        this.checksum = 0;
        this.bitField &= -513;
        this.deadline = 0;
        this.bitField &= -1025;
        this.samples = Collections.emptyList();
        this.bitField &= -2049;
        this.details = Collections.emptyList();
        this.bitField &= -4097;
        this.markers = Collections.emptyList();
        this.bitField &= -8193;
        this.baseline = 0;
        this.bitField &= -16385;
        this.maxSize = 0;
        this.bitField &= -32769;
        this.level = 0;
        this.bitField &= -65537;
        this.mode = 0;
        this.bitField &= -131073;
        this.priority = 0;
        this.bitField &= -262145;
        this.retries = 0;
        this.bitField &= -524289;
        this.notes = Collections.emptyList();
        this.bitField &= -1048577;
        return this;
    }

    /**
     * Copies through a partial build. As a side effect, this builder's owned lists are frozen and
     * shared with the copy, so each side copies a list again before it next modifies it.
     */
    private ReportBuilder3 cloneBuilder() {
        return new ReportBuilder3().mergeReport(this.buildPartialReport());
    }

    /**
     * Builds without the isInitialized check. Message presence bits are computed from a snapshot
     * of bitField. Owned lists are wrapped as unmodifiable and lose their ownership bit, so the
     * message and the builder can share them safely.
     */
    private Report buildPartialReport() {
        // Starts at 1 and drops to 0 if the builder's bit 1 is clear, which is the same as copying
        // bit 1.
        int presentBits = 1;
        Report report = new Report(this, ((byte)0));
        int builderBits = this.bitField;
        if((builderBits & 1) != 1) {
            presentBits = 0;
        }

        report.enabled = this.enabled;
        if((builderBits & 2) == 2) {
            presentBits |= 2;
        }

        report.duration = this.duration;
        if((builderBits & 4) == 4) {
            presentBits |= 4;
        }

        report.offset = this.offset;
        if((builderBits & 8) == 8) {
            presentBits |= 8;
        }

        report.size = this.size;
        if((builderBits & 16) == 16) {
            presentBits |= 16;
        }

        report.count = this.count;
        if((builderBits & 32) == 32) {
            presentBits |= 32;
        }

        report.interval = this.interval;
        if((builderBits & 64) == 64) {
            presentBits |= 64;
        }

        report.ratio = this.ratio;
        if((builderBits & 128) == 128) {
            presentBits |= 128;
        }

        report.limit = this.limit;
        if((builderBits & 256) == 256) {
            presentBits |= 256;
        }

        report.total = this.total;
        if((builderBits & 512) == 512) {
            presentBits |= 512;
        }

        report.checksum = this.checksum;
        if((builderBits & 1024) == 1024) {
            presentBits |= 1024;
        }

        report.deadline = this.deadline;
        // Reads the live bitField, not the snapshot, because the ownership bit is cleared here.
        if((this.bitField & 2048) == 2048) {
            this.samples = Collections.unmodifiableList(this.samples);
            this.bitField &= -2049;
        }

        report.samples = this.samples;
        if((this.bitField & 4096) == 4096) {
            this.details = Collections.unmodifiableList(this.details);
            this.bitField &= -4097;
        }

        report.details = this.details;
        if((this.bitField & 8192) == 8192) {
            this.markers = Collections.unmodifiableList(this.markers);
            this.bitField &= -8193;
        }

        report.markers = this.markers;
        // the message has no presence bits for the lists, so the remaining scalars move down
        if((builderBits & 16384) == 16384) {
            presentBits |= 2048;
        }

        report.baseline = this.baseline;
        if((builderBits & 32768) == 32768) {
            presentBits |= 4096;
        }

        report.maxSize = this.maxSize;
        if((builderBits & 65536) == 65536) {
            presentBits |= 8192;
        }

        report.level = this.level;
        if((builderBits & 131072) == 131072) {
            presentBits |= 16384;
        }

        report.mode = this.mode;
        if((builderBits & 262144) == 262144) {
            presentBits |= 32768;
        }

        report.priority = this.priority;
        if((builderBits & 524288) == 524288) {
            presentBits |= 65536;
        }

        report.retries = this.retries;
        if((this.bitField & 1048576) == 1048576) {
            this.notes = Collections.unmodifiableList(this.notes);
            this.bitField &= -1048577;
        }

        report.notes = this.notes;
        report.bitField = presentBits;
        return report;
    }

    /**
     * Accessor used from the message class to create a fresh, empty builder.
     */
    static ReportBuilder3 create() {
        return new ReportBuilder3();
    }

    /**
     * Copy-on-write: the first add after the list was shared or frozen copies it into an ArrayList
     * this builder owns.
     */
    private void ensureSamplesMutable() {
        if((this.bitField & 2048) != 2048) {
            this.samples = new ArrayList(this.samples);
            this.bitField |= 2048;
        }
    }

    private void ensureNotesMutable() {
        if((this.bitField & 1048576) != 1048576) {
            this.notes = new ArrayList(this.notes);
            this.bitField |= 1048576;
        }
    }

    /**
     * Same as a partial build, but fails if any nested sample, marker or note is not initialized.
     */
    public final Report buildReport() {
        Report report = this.buildPartialReport();
        if(!report.isInitialized()) {
            throw newUninitializedMessageException(report);
        }

        return report;
    }

    public final ReportBuilder3 setRatio(double value) {
        this.bitField |= 64;
        this.ratio = value;
        return this;
    }

    public final ReportBuilder3 setLevel(int value) {
        this.bitField |= 65536;
        this.level = value;
        return this;
    }

    public final ReportBuilder3 setDuration(long value) {
        this.bitField |= 2;
        this.duration = value;
        return this;
    }

    /**
     * Null notes are rejected so the list never holds null.
     */
    public final ReportBuilder3 addNote(DeviceStats note) {
        if(note == null) {
            throw new NullPointerException();
        }

        this.ensureNotesMutable();
        this.notes.add(note);
        return this;
    }

    /**
     * Null samples are rejected so the list never holds null.
     */
    public final ReportBuilder3 addSample(ScanReport sample) {
        if(sample == null) {
            throw new NullPointerException();
        }

        this.ensureSamplesMutable();
        this.samples.add(sample);
        return this;
    }

    /**
     * Only fields whose presence bit is set in the other message are copied, so unset fields keep
     * this builder's values. Repeated fields are appended, not replaced. Merging the default
     * instance changes nothing.
     */
    public final ReportBuilder3 mergeReport(Report other) {
        if(other == Report.getDefaultInstance()) {
            return this;
        }

        if((other.bitField & 1) == 1) {
            this.setEnabled(other.enabled);
        }

        if((other.bitField & 2) == 2) {
            this.setDuration(other.duration);
        }

        if((other.bitField & 4) == 4) {
            this.setSize(other.offset);
        }

        if((other.bitField & 8) == 8) {
            this.setOffset(other.size);
        }

        if((other.bitField & 16) == 16) {
            this.setCount(other.count);
        }

        if((other.bitField & 32) == 32) {
            this.setInterval(other.interval);
        }

        if((other.bitField & 64) == 64) {
            this.setRatio(other.ratio);
        }

        if((other.bitField & 128) == 128) {
            this.setLimit(other.limit);
        }

        if((other.bitField & 256) == 256) {
            this.setTotal(other.total);
        }

        if((other.bitField & 512) == 512) {
            this.setChecksum(other.checksum);
        }

        if((other.bitField & 1024) == 1024) {
            this.setDeadline(other.deadline);
        }

        // When this builder's list is empty, the other message's list is adopted without copying.
        // The ownership bit is cleared so a later add copies it first instead of changing the
        // other message.
        if(!other.samples.isEmpty()) {
            if(this.samples.isEmpty()) {
                this.samples = other.samples;
                this.bitField &= -2049;
            }
            else {
                this.ensureSamplesMutable();
                this.samples.addAll(other.samples);
            }
        }

        if(!other.details.isEmpty()) {
            if(this.details.isEmpty()) {
                this.details = other.details;
                this.bitField &= -4097;
            }
            else {
                this.ensureMarkersMutable();
                this.details.addAll(other.details);
            }
        }

        if(!other.markers.isEmpty()) {
            if(this.markers.isEmpty()) {
                this.markers = other.markers;
                this.bitField &= -8193;
            }
            else {
                if((this.bitField & 8192) != 8192) {
                    this.markers = new ArrayList(this.markers);
                    this.bitField |= 8192;
                }

                this.markers.addAll(other.markers);
            }
        }

        // Message bits from 2048 upward are the scalars after the lists. The setters map them back
        // to the builder's higher bits, for example 2048 becomes 16384.
        if((other.bitField & 2048) == 2048) {
            this.setBaseline(other.baseline);
        }

        if((other.bitField & 4096) == 4096) {
            this.setMaxSize(other.maxSize);
        }

        if((other.bitField & 8192) == 8192) {
            this.setLevel(other.level);
        }

        if((other.bitField & 16384) == 16384) {
            this.setMode(other.mode);
        }

        if((other.bitField & 32768) == 32768) {
            this.setPriority(other.priority);
        }

        if((other.bitField & 65536) == 65536) {
            this.setRetries(other.retries);
        }

        // Notes are merged last, so returning early after adopting the list skips nothing.
        if(!other.notes.isEmpty()) {
            if(this.notes.isEmpty()) {
                this.notes = other.notes;
                this.bitField &= -1048577;
                return this;
            }

            this.ensureNotesMutable();
            this.notes.addAll(other.notes);
        }

        return this;
    }

    public final ReportBuilder3 setEnabled(boolean value) {
        this.bitField |= 1;
        this.enabled = value;
        return this;
    }

    public final ReportBuilder3 clearSamples() {
        this.samples = Collections.emptyList();
        this.bitField &= -2049;
        return this;
    }

    public final ReportBuilder3 setMode(int value) {
        this.bitField |= 131072;
        this.mode = value;
        return this;
    }

    public final ReportBuilder3 setSize(long value) {
        this.bitField |= 4;
        this.offset = value;
        return this;
    }

    @Override
    public final MessageLite build() {
        return this.buildReport();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialReport();
    }

    public final ReportBuilder3 setPriority(int value) {
        this.bitField |= 262144;
        this.priority = value;
        return this;
    }

    public final ReportBuilder3 setOffset(long value) {
        this.bitField |= 8;
        this.size = value;
        return this;
    }

    public final void ensureMarkersMutable() {
        if((this.bitField & 4096) != 4096) {
            this.details = new ArrayList(this.details);
            this.bitField |= 4096;
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }

    public final MessageLite.Builder clear_3() {
        return this.resetFields();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }

    public final MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }


    public final ReportBuilder3 setRetries(int value) {
        this.bitField |= 524288;
        this.retries = value;
        return this;
    }

    public final ReportBuilder3 setCount(long value) {
        this.bitField |= 16;
        this.count = value;
        return this;
    }

    public final ReportBuilder3 setInterval(long value) {
        this.bitField |= 32;
        this.interval = value;
        return this;
    }

    public final ReportBuilder3 setLimit(long value) {
        this.bitField |= 128;
        this.limit = value;
        return this;
    }

    public final ReportBuilder3 setTotal(long value) {
        this.bitField |= 256;
        this.total = value;
        return this;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Report.getDefaultInstance();
    }

    public final ReportBuilder3 setChecksum(long value) {
        this.bitField |= 512;
        this.checksum = value;
        return this;
    }

    public final ReportBuilder3 setDeadline(long value) {
        this.bitField |= 1024;
        this.deadline = value;
        return this;
    }

    /**
     * A builder is initialized only when every nested sample, marker and note is. Scalar fields
     * are never required.
     */
    @Override
    public final boolean isInitialized() {
        for(int index = 0; index < this.samples.size(); ++index) {
            if(!this.samples.get(index).isInitialized()) {
                return false;
            }
        }

        for(int index = 0; index < this.markers.size(); ++index) {
            if(!this.markers.get(index).isInitialized()) {
                return false;
            }
        }

        for(int index = 0; index < this.notes.size(); ++index) {
            if(!this.notes.get(index).isInitialized()) {
                return false;
            }
        }

        return true;
    }

    public final ReportBuilder3 setBaseline(long value) {
        this.bitField |= 16384;
        this.baseline = value;
        return this;
    }

    public final ReportBuilder3 setMaxSize(long value) {
        this.bitField |= 32768;
        this.maxSize = value;
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergeReport(((Report)message));
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }
}

/*
 * Builds Section messages from a version number, a label and a list of Item values. Bits 1 and 2
 * of flags record whether version and label were set, and bit 4 records that the item list is a
 * modifiable copy owned by this builder. Data enters through setVersion, through mergeRecord, or
 * through mergeFromStream, which parses a Section and merges it. buildPartialRecord copies the
 * fields into a new Section and freezes the item list. Since the list can be shared with merged or
 * built Sections, ensureItemsMutable must copy it before any in-place change.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends GeneratedMessageLite.Builder implements SampleRecordView {
    private long version;
    /**
     * Typed as Object, the label is passed through unchanged from and to Section.description.
     */
    public Object label = "";

    /**
     * Starts as the shared immutable empty list; while bit 4 is clear the list may be shared and
     * must not be changed in place.
     */
    public List<Item> items = Collections.emptyList();
    public int flags;

    RecordBuilder() {
    }

    private RecordBuilder resetFields() {
        super.clear();
        this.version = 0L;
        this.flags &= ~1;
        this.label = "";
        this.flags &= ~2;
        this.items = Collections.emptyList();
        // -5 is ~4 in two's complement, so only the ownership bit is cleared.
        this.flags &= -5;
        return this;
    }

    @Override
    public final RecordBuilder clear() {
        return this.resetFields();
    }

    @Override
    public final MessageLite build() {
        return this.buildChecked();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialRecord();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Section.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return this.mergeRecord((Section)generatedMessageLite);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    private RecordBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Section section = null;
        try {
            try {
                Section section2 = (Section)Section.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
                // A null parse result leaves the builder unchanged.
                return section2 != null ? this.mergeRecord(section2) : this;
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // The partly read Section is kept so the finally block can merge it before the
                // exception propagates.
                section = (Section)invalidProtocolBufferException.getUnfinishedMessage();
                throw invalidProtocolBufferException;
            }
        } finally {
            // keep whatever was read before the parse failed
            if (section != null) {
                this.mergeRecord(section);
            }
        }
    }

    private RecordBuilder cloneBuilder() {
        // After the build, the frozen item list is adopted by the fresh builder with bit 4 clear,
        // so both builders share it until one of them calls ensureItemsMutable.
        return new RecordBuilder().mergeRecord(this.buildPartialRecord());
    }

    public final RecordBuilder setVersion(long l) {
        // Setting a version always marks it present, even when the value is 0.
        this.flags = 1 | this.flags;
        this.version = l;
        return this;
    }

    public final Section buildPartialRecord() {
        Section section = new Section(this, (byte)0);
        int n = this.flags;
        int n2 = 0;
        if ((n & 1) == 1) {
            n2 = 0x0 | 1;
        }
        section.version = this.version;
        // The label's presence is copied only with bit 2, but description is always assigned.
        if ((n & 2) == 2) {
            n2 |= 2;
        }
        section.description = this.label;
        // An owned list is wrapped unmodifiable and ownership dropped, so the Section and this
        // builder share a frozen list, and a later append on the builder copies it first.
        if ((this.flags & 4) == 4) {
            this.items = Collections.unmodifiableList(this.items);
            this.flags &= -5;
        }
        section.words = this.items;
        section.bitField0_ = n2;
        return section;
    }

    public final RecordBuilder mergeRecord(Section section) {
        if (section == Section.getDefaultInstance()) {
            return this;
        }
        // Scalar fields set in the incoming Section replace the current values rather than
        // combining with them.
        if ((section.bitField0_ & 1) == 1) {
            this.setVersion(section.version);
        }
        if ((section.bitField0_ & 2) == 2) {
            this.flags |= 2;
            this.label = section.description;
        }
        // Lists are concatenated: an empty incoming list changes nothing; if ours is empty the
        // incoming list is adopted by reference with bit 4 cleared; otherwise ours is made mutable
        // and the items are appended, so [a] merged with [b, c] gives [a, b, c].
        if (!section.words.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = section.words;
                this.flags &= -5;
            } else {
                this.ensureItemsMutable();
                this.items.addAll(section.words);
            }
        }
        return this;
    }

    public final Section buildChecked() {
        Section section = this.buildPartialRecord();
        if (!section.isInitialized()) {
            throw RecordBuilder.newUninitializedMessageException(section);
        }
        return section;
    }

    // bit 4 marks the item list as a private, modifiable copy
    public final void ensureItemsMutable() {
        // Copies at most once until bit 4 is cleared again by a reset, a build or a list adopted
        // in mergeRecord.
        if ((this.flags & 4) != 4) {
            this.items = new ArrayList<>(this.items);
            this.flags |= 4;
        }
    }
}

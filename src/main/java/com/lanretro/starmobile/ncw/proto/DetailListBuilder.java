/*
 * Collects VersionInfo entries and hands them to Batch messages, sharing list storage where it
 * can. items starts as the shared immutable empty list. The first write, through
 * ensureItemsMutable, copies it into an ArrayList and sets bit 1. Building wraps that list as
 * unmodifiable and clears the bit, so a later write copies again instead of altering a built
 * Batch. Stream input is parsed into a Batch and then goes through mergeDetailList, the same path
 * used to merge a message.
 */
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
 * Builder for Batch. Bit 1 of bitField only means that items is a private, mutable list
 * owned by this builder.
 */
public final class DetailListBuilder extends GeneratedMessageLite.Builder implements DetailListOrBuilder {
    private int bitField;
    /**
     * Holds one of two things: a read-only list, either empty or shared with a Batch (bit 1
     * clear), or this builder's own ArrayList (bit 1 set).
     */
    private List<VersionInfo> items = Collections.emptyList();

    DetailListBuilder() {
    }

    /**
     * On a parse error, the finally block merges the unfinished Batch before the exception
     * propagates, so items read before the failure are kept.
     */
    private DetailListBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            Batch parsed = null;
            try {
                parsed = Batch.parser.parsePartialFrom(input, registry);
            }
            catch(InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsed = ((Batch)e.getUnfinishedMessage());
                throw e;
            }
            finally {
                if(parsed != null) {
                    this.mergeDetailList(parsed);
                }
            }

            return this;
        }
        catch(Throwable thrown) {
            // Rethrows the original exception unwrapped, even when it is checked.
            throw DetailListBuilder.rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Resetting to the empty list and clearing bit 1 drops any owned list, so the next addItem
     * starts from a fresh copy.
     */
    private DetailListBuilder resetFields() {
        super.clear();
        this.items = Collections.emptyList();
        this.bitField &= -2;
        return this;
    }

    private DetailListBuilder cloneBuilder() {
        return new DetailListBuilder().mergeDetailList(this.buildPartialDetailList());
    }

    static DetailListBuilder create() {
        return new DetailListBuilder();
    }

    /**
     * Copy-on-write: a list not owned here may be shared with a built Batch, so it is copied
     * before the first change.
     */
    private void ensureItemsMutable() {
        if((this.bitField & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }
    }

    public final Batch buildDetailList() {
        Batch list = this.buildPartialDetailList();
        if(!list.isInitialized()) {
            throw newUninitializedMessageException(list);
        }

        return list;
    }

    public final DetailListBuilder mergeDetailList(Batch other) {
        if(other == Batch.getDefaultInstance()) {
            return this;
        }

        // An empty other adds nothing. When ours is empty, other's list is adopted as is and bit 1
        // is cleared, so no copy is made until the next write. Otherwise ours is made mutable and
        // other's items are appended in order, duplicates included.
        if(!other.items.isEmpty()) {
            if(this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= -2;
                return this;
            }

            this.ensureItemsMutable();
            this.items.addAll(other.items);
        }

        return this;
    }

    /**
     * Null is rejected before the list is touched, so a failed call leaves items unchanged.
     * Example: on a new builder, addItem(a) copies the empty list into an ArrayList [a] and sets
     * bit 1.
     */
    public final DetailListBuilder addItem(VersionInfo item) {
        if(item == null) {
            throw new NullPointerException();
        }

        this.ensureItemsMutable();
        this.items.add(item);
        return this;
    }

    /**
     * The owned list is frozen before it is shared, so the message and the builder hold the same
     * read-only list. Continuing the example: build gives a Batch over [a] and clears bit 1, then
     * addItem(b) copies to a new [a, b] while that Batch still sees [a].
     */
    public final Batch buildPartialDetailList() {
        Batch list = new Batch(this, ((byte)0));
        if((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }

        list.items = this.items;
        return list;
    }

    @Override
    public final MessageLite build() {
        return this.buildDetailList();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialDetailList();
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


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Batch.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return Batch.getDefaultInstance();
    }

    /**
     * Checks each entry in order and stops at the first uninitialized one. An empty list counts as
     * initialized.
     */
    @Override
    public final boolean isInitialized() {
        for(int index = 0; index < this.items.size(); ++index) {
            if(!this.items.get(index).isInitialized()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // Casts without a check, so a message of another type throws ClassCastException.
        return this.mergeDetailList(((Batch)message));
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite registry) {
        return this.mergeFromStream(input, registry);
    }
}

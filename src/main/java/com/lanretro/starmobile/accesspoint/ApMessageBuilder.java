/*
 * Collects field values for a Details message and builds it, whether they come from setter calls,
 * from merging another Details, or from a protobuf stream that is parsed into a Details and then
 * merged. A single int, presenceBits, records which fields are set and, for the two list fields,
 * whether the builder owns a writable copy. Lists are shared copy-on-write: merging and building
 * pass the same list object across, and the ensure...Mutable methods copy it before any append.
 * buildPartialMessage converts the builder's bit layout into the message's, and build and clone
 * both go through it.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;




import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Details. Builder presence bits line up with the message's up to bit 256. After
 * that the builder keeps 512 for aliases and 8192 for metrics as "list is a private mutable copy"
 * flags, so tag and the labels sit one bit higher (1024, 2048, 4096) than in the message (512,
 * 1024, 2048).
 */
public final class ApMessageBuilder extends GeneratedMessageLite.Builder implements ApMessageOrBuilder {
    private Object title;
    private Object subtitle;
    private Object url;
    private int count;

    private int limit;
    public Object summary;
    public Object description;
    public Object icon;
    public Object color;
    /**
     * Starts as the shared empty list. It is writable only while bit 512 of presenceBits is set;
     * otherwise it may be the same object a built or merged Details holds.
     */
    private LazyStringList aliases;
    public Object tag;
    public Label primaryLabel;
    public Label secondaryLabel;
    /**
     * Follows the same copy-on-write rule as aliases, keyed on bit 8192.
     */
    public List<Metric> metrics;
    /**
     * Bits 1 to 256 mark scalar fields, bits 512 and 8192 mark owned lists, and bits 1024, 2048
     * and 4096 mark tag and the two labels.
     */
    public int presenceBits;

    /**
     * Every string starts empty and every other field starts at its default, with no presence bit
     * set.
     */
    ApMessageBuilder() {
        title = "";
        subtitle = "";
        url = "";
        summary = "";
        description = "";
        icon = "";
        color = "";
        aliases = LazyStringArrayList.EMPTY;
        tag = "";
        primaryLabel = Label.getDefaultInstance();
        secondaryLabel = Label.getDefaultInstance();
        metrics = Collections.emptyList();
    }

    /**
     * Each mask is the complement of one bit, so -2 clears 1, -3 clears 2 and -8193 clears 8192.
     * Clearing 512 and 8192 too puts the lists back to shared empty ones, which must be copied
     * before the next append.
     */
    private ApMessageBuilder resetFields() {
        super.clear();
        this.title = "";
        this.presenceBits &= -2;
        this.subtitle = "";
        this.presenceBits &= -3;
        this.url = "";
        this.presenceBits &= -5;
        this.count = 0;
        this.presenceBits &= -9;
        this.limit = 0;
        this.presenceBits &= -17;
        this.summary = "";
        this.presenceBits &= -33;
        this.description = "";
        this.presenceBits &= -65;
        this.icon = "";
        this.presenceBits &= -129;
        this.color = "";
        this.presenceBits &= -257;
        this.aliases = LazyStringArrayList.EMPTY;
        this.presenceBits &= -513;
        this.tag = "";
        this.presenceBits &= -1025;
        this.primaryLabel = Label.getDefaultInstance();
        this.presenceBits &= -2049;
        this.secondaryLabel = Label.getDefaultInstance();
        this.presenceBits &= -4097;
        this.metrics = Collections.emptyList();
        this.presenceBits &= -8193;
        return this;
    }

    /**
     * Building freezes this builder's own lists as a side effect, so this builder also copies them
     * before its next append.
     */
    private ApMessageBuilder copyBuilder() {
        return new ApMessageBuilder().mergeFromMessage(this.buildPartialMessage());
    }

    /**
     * The first append after a merge, build or reset copies the current list into a new
     * LazyStringArrayList. Setting the bit stops later appends from copying again.
     */
    private void ensureAliasesMutable() {
        if ((this.presenceBits & 512) != 512) {
            this.aliases = new LazyStringArrayList(this.aliases);
            this.presenceBits |= 512;
        }
    }

    /**
     * Stores into count and sets bit 8, the same pair that bit 8 of a merged message fills.
     */
    public final ApMessageBuilder setRating(int inValue) {
        this.presenceBits |= 8;
        this.count = inValue;
        return this;
    }

    /**
     * Merging the shared default instance would change nothing, so it returns early.
     */
    public final ApMessageBuilder mergeFromMessage(Details inDetails) {
        if (inDetails == Details.getDefaultInstance()) {
            return this;
        }
        // Scalar fields are copied only when the source marks them present, and then they
        // overwrite this builder's values.
        if ((inDetails.presenceBits & 1) == 1) {
            this.presenceBits |= 1;
            this.title = inDetails.title;
        }
        if ((inDetails.presenceBits & 2) == 2) {
            this.presenceBits |= 2;
            this.subtitle = inDetails.subtitle;
        }
        if ((inDetails.presenceBits & 4) == 4) {
            this.presenceBits |= 4;
            this.url = inDetails.url;
        }
        if ((inDetails.presenceBits & 8) == 8) {
            this.setRating(inDetails.count);
        }
        if ((inDetails.presenceBits & 16) == 16) {
            this.setFormatVersion(inDetails.limit);
        }
        if ((inDetails.presenceBits & 32) == 32) {
            this.presenceBits |= 32;
            this.summary = inDetails.summary;
        }
        if ((inDetails.presenceBits & 64) == 64) {
            this.presenceBits |= 64;
            this.description = inDetails.description;
        }
        if ((inDetails.presenceBits & 128) == 128) {
            this.presenceBits |= 128;
            this.icon = inDetails.icon;
        }
        if ((inDetails.presenceBits & 256) == 256) {
            this.presenceBits |= 256;
            this.color = inDetails.color;
        }
        // An empty source list leaves ours untouched. If ours is empty, we adopt the source's list
        // object and clear bit 512, so the source is never written through and a later append
        // copies it first.
        if (!inDetails.aliases.isEmpty()) {
            if (this.aliases.isEmpty()) {
                this.aliases = inDetails.aliases;
                this.presenceBits &= -513;
            } else {
                this.ensureAliasesMutable();
                this.aliases.addAll(inDetails.aliases);
            }
        }
        // Message bit 512 marks name and maps to builder bit 1024, so a name set on the source
        // becomes tag here.
        if ((inDetails.presenceBits & 512) == 512) {
            this.presenceBits |= 1024;
            this.tag = inDetails.name;
        }
        if ((inDetails.presenceBits & 1024) == 1024) {
            Label inLabel = inDetails.primaryLabel;
            // A label already set here and not the default is merged field by field with the
            // incoming one through a Label builder. Otherwise the incoming label is taken as is.
            this.primaryLabel = (this.presenceBits & 2048) == 2048 && this.primaryLabel != Label.getDefaultInstance() ? Label.newBuilder(this.primaryLabel).mergeInfo(inLabel).buildPartialInfo() : inLabel;
            this.presenceBits |= 2048;
        }
        if ((inDetails.presenceBits & 2048) == 2048) {
            Label inLabel = inDetails.secondaryLabel;
            this.secondaryLabel = (this.presenceBits & 4096) == 4096 && this.secondaryLabel != Label.getDefaultInstance() ? Label.newBuilder(this.secondaryLabel).mergeInfo(inLabel).buildPartialInfo() : inLabel;
            this.presenceBits |= 4096;
        }
        // Uses the same adopt-or-append rule as aliases, with bit 8192 as the ownership flag.
        if (!inDetails.metric.isEmpty()) {
            if (this.metrics.isEmpty()) {
                this.metrics = inDetails.metric;
                this.presenceBits &= -8193;
            } else {
                this.ensureMetricsMutable();
                this.metrics.addAll(inDetails.metric);
            }
        }
        return this;
    }

    public final ApMessageBuilder addAllAliases(Iterable<String> inLabels) {
        this.ensureAliasesMutable();
        // Makes the list our own copy before appending, so a list shared with a built message is
        // left unchanged.
        GeneratedMessageLite.Builder.addAll(inLabels, this.aliases);
        return this;
    }

    /**
     * Rejects null before touching any state, then stores into title and sets bit 1.
     */
    public final ApMessageBuilder setSsid(String inString) {
        if (inString == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 1;
        this.title = inString;
        return this;
    }

    @Override
    public final MessageLite build() {
        return this.buildChecked();
    }

    @Override
    public final MessageLite buildPartial() {
        return this.buildPartialMessage();
    }

    /**
     * Throws the library's uninitialized-message exception when the resulting Details reports
     * itself as not initialized.
     */
    public final Details buildChecked() {
        Details details = this.buildPartialMessage();
        if (!details.isInitialized()) {
            throw newUninitializedMessageException(details);
        }
        return details;
    }

    /**
     * Stores into limit and sets bit 16.
     */
    public final ApMessageBuilder setFormatVersion(int inInt) {
        this.presenceBits |= 16;
        this.limit = inInt;
        return this;
    }

    /**
     * Rejects null, then stores into subtitle and sets bit 2.
     */
    public final ApMessageBuilder setBssid(String inString) {
        if (inString == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 2;
        this.subtitle = inString;
        return this;
    }

    /**
     * Every field value is copied whether or not its bit is set; only the bits decide presence.
     * Bits up to 256 map one to one, then builder bits 1024, 2048 and 4096 become 512, 1024 and
     * 2048. For example, builder bits 3073 (1, 1024, 2048) give message bits 1537 (1, 512, 1024).
     */
    public final Details buildPartialMessage() {
        int n = 0;
        Details details = new Details(this, (byte)0);
        int n2 = this.presenceBits;
        if ((n2 & 1) == 1) {
            n = 1;
        }
        details.title = this.title;
        if ((n2 & 2) == 2) {
            n |= 2;
        }
        details.subtitle = this.subtitle;
        if ((n2 & 4) == 4) {
            n |= 4;
        }
        details.url = this.url;
        if ((n2 & 8) == 8) {
            n |= 8;
        }
        details.count = this.count;
        if ((n2 & 16) == 16) {
            n |= 16;
        }
        details.limit = this.limit;
        if ((n2 & 32) == 32) {
            n |= 32;
        }
        details.summary = this.summary;
        if ((n2 & 64) == 64) {
            n |= 64;
        }
        details.description = this.description;
        if ((n2 & 128) == 128) {
            n |= 128;
        }
        details.icon = this.icon;
        if ((n2 & 256) == 256) {
            n |= 256;
        }
        details.color = this.color;
        // An owned aliases list is wrapped read-only and its ownership bit cleared. The message
        // and this builder then share it, and the next append here copies it again.
        if ((this.presenceBits & 512) == 512) {
            this.aliases = new UnmodifiableLazyStringList(this.aliases);
            this.presenceBits &= -513;
        }
        details.aliases = this.aliases;
        if ((n2 & 1024) == 1024) {
            n |= 512;
        }
        details.name = this.tag;
        if ((n2 & 2048) == 2048) {
            n |= 1024;
        }
        details.primaryLabel = this.primaryLabel;
        if ((n2 & 4096) == 4096) {
            n |= 2048;
        }
        details.secondaryLabel = this.secondaryLabel;
        // Freezes metrics the same way, so the message and the builder share one unmodifiable
        // list.
        if ((this.presenceBits & 8192) == 8192) {
            this.metrics = Collections.unmodifiableList(this.metrics);
            this.presenceBits &= -8193;
        }
        details.metric = this.metrics;
        details.presenceBits = n;
        return details;
    }

    /**
     * Always reports true, so the builder itself never blocks building.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * If parsing fails partway, the finally block still merges whatever was read before the
     * exception is rethrown. If no partial message comes back, nothing is merged.
     */
    private ApMessageBuilder mergeFromStream(CodedInputStream inInput, ExtensionRegistryLite inExtensionRegistry) throws IOException {
        Details details = null;
        try {
            details = Details.parser.parsePartialFrom(inInput, inExtensionRegistry);
        } catch (InvalidProtocolBufferException unfinishedMessage) {
            details = (Details)unfinishedMessage.getUnfinishedMessage();
            throw unfinishedMessage;
        } finally {
            if (details != null) {
                this.mergeFromMessage(details);
            }
        }
        return this;
    }

    /**
     * Rejects null, then stores into url and sets bit 4.
     */
    public final ApMessageBuilder setApId(String inString) {
        if (inString == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 4;
        this.url = inString;
        return this;
    }

    /**
     * Copies metrics into a new ArrayList on the first append after the list was shared, then sets
     * bit 8192.
     */
    public final void ensureMetricsMutable() {
        if ((this.presenceBits & 8192) != 8192) {
            this.metrics = new ArrayList<>(this.metrics);
            this.presenceBits |= 8192;
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }

    /**
     * Performs the same reset as clear.
     */
    public final MessageLite.Builder clear_3() {
        return this.resetFields();
    }

    /**
     * Like clone, returns a separate builder holding the current values.
     */
    public final AbstractMessageLite.Builder clone_3() {
        return this.copyBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return this.copyBuilder();
    }

    public final MessageLite.Builder clone_5() {
        return this.copyBuilder();
    }


    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Details.getDefaultInstance();
    }

    /**
     * Returns the same shared default Details as getDefaultInstanceForType.
     */
    public final MessageLite getDefaultInstanceForType_2() {
        return Details.getDefaultInstance();
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream inInput, ExtensionRegistryLite inExtensionRegistry) throws IOException {
        return this.mergeFromStream(inInput, inExtensionRegistry);
    }

    /**
     * Casts to Details, so a message of any other type throws ClassCastException.
     */
    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite inMessage) {
        return this.mergeFromMessage((Details) inMessage);
    }

    /**
     * Performs the same stream merge as mergeFrom.
     */
    public final MessageLite.Builder mergeFrom_3(CodedInputStream inInput, ExtensionRegistryLite inExtensionRegistry) throws IOException {
        return this.mergeFromStream(inInput, inExtensionRegistry);
    }
}

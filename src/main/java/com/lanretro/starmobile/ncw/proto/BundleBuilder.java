/*
 * Accumulates a Bundle message's fields: a timestamp and three repeated lists. They are filled by
 * merging Bundle instances or by parsing a CodedInputStream through Bundle.parser, and
 * buildUnchecked or buildChecked turns them into a Bundle. Lists are shared copy-on-write: merging
 * into an empty list adopts the source list, and building freezes any builder-owned list and hands
 * that same object to the message. Because of this sharing, the ensure*Mutable methods must run
 * before any in-place change.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.ncw.proto.ProbeResult;
import com.lanretro.starmobile.ncw.proto.ScanEvent;
import com.lanretro.starmobile.ncw.proto.SummaryEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Bundle. In bitField, bit 0 (1) marks timestamp as set. Bits 1, 2 and 3 (2, 4,
 * 8) mark entries, records and markers as private mutable lists owned by this builder.
 */
public final class BundleBuilder extends GeneratedMessageLite.Builder implements BundleOrBuilder {
    private int bitField;
    public List<ProbeResult> entries = Collections.emptyList();
    public List<SummaryEntry> records = Collections.emptyList();
    public List<ScanEvent> markers = Collections.emptyList();
    private long timestamp;

    // On a parse error the partially read message is still merged before the error is rethrown.
    private BundleBuilder parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Bundle packageInfo2 = null;
        Bundle packageInfo22;
        try {
            try {
                packageInfo22 = (Bundle) Bundle.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                packageInfo2 = (Bundle) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Only an InvalidProtocolBufferException supplies a partial message to merge; any
            // other throwable is rethrown with nothing merged.
            if (packageInfo2 != null) {
                mergeBundle(packageInfo2);
            }
            throw th;
        }
        if (packageInfo22 != null) {
            mergeBundle(packageInfo22);
        }
        return this;
    }

    private BundleBuilder clearFields() {
        super.clear();
        this.timestamp = 0;
        // Each mask is the complement of one bit (-2 clears bit 0, -3 bit 1, -5 bit 2, -9 bit 3),
        // so bitField 11, with timestamp set and entries and markers owned, ends at 0 after all
        // four.
        this.bitField &= -2;
        this.entries = Collections.emptyList();
        this.bitField &= -3;
        this.records = Collections.emptyList();
        this.bitField &= -5;
        this.markers = Collections.emptyList();
        this.bitField &= -9;
        return this;
    }

    private BundleBuilder copyBuilder() {
        // buildUnchecked freezes this builder's owned lists, and the new builder adopts those same
        // lists without ownership bits, so each builder copies before its next addAll and neither
        // sees the other's changes.
        return new BundleBuilder().mergeBundle(buildUnchecked());
    }

    public final BundleBuilder mergeBundle(Bundle packageInfo2) {
        // Identity check against the shared default instance: merging it changes nothing, so the
        // work is skipped.
        if (packageInfo2 == Bundle.getDefaultInstance()) {
            return this;
        }
        // Timestamp is copied only when the source marks it present, so a source holding 0 without
        // bit 0 leaves the builder's value alone.
        if ((packageInfo2.bitField0 & 1) == 1) {
            setTimestamp(packageInfo2.timestamp);
        }
        if (!packageInfo2.components.isEmpty()) {
            // An empty builder list takes the source's list object itself with ownership cleared,
            // avoiding a copy, and a later add copies it through ensureEntriesMutable first. A
            // non-empty list is appended to, e.g. [a] merged with [b, c] gives [a, b, c].
            if (this.entries.isEmpty()) {
                this.entries = packageInfo2.components;
                this.bitField &= -3;
            } else {
                ensureEntriesMutable();
                this.entries.addAll(packageInfo2.components);
            }
        }
        if (!packageInfo2.signatures.isEmpty()) {
            if (this.records.isEmpty()) {
                this.records = packageInfo2.signatures;
                this.bitField &= -5;
            } else {
                ensureRecordsMutable();
                this.records.addAll(packageInfo2.signatures);
            }
        }
        if (!packageInfo2.sections.isEmpty()) {
            if (this.markers.isEmpty()) {
                this.markers = packageInfo2.sections;
                this.bitField &= -9;
            } else {
                ensureMarkersMutable();
                this.markers.addAll(packageInfo2.sections);
            }
        }
        return this;
    }

    public final BundleBuilder setTimestamp(long j) {
        this.bitField |= 1;
        this.timestamp = j;
        return this;
    }

    public final void ensureEntriesMutable() {
        if ((this.bitField & 2) != 2) {
            this.entries = new ArrayList(this.entries);
            this.bitField |= 2;
        }
    }

    public final void ensureRecordsMutable() {
        if ((this.bitField & 4) != 4) {
            this.records = new ArrayList(this.records);
            this.bitField |= 4;
        }
    }

    public final void ensureMarkersMutable() {
        if ((this.bitField & 8) != 8) {
            this.markers = new ArrayList(this.markers);
            this.bitField |= 8;
        }
    }

    public final Bundle buildChecked() {
        Bundle buildUnchecked = buildUnchecked();
        // The builder's own isInitialized always returns true, so whether this throws depends only
        // on Bundle.isInitialized.
        if (buildUnchecked.isInitialized()) {
            return buildUnchecked;
        }
        throw newUninitializedMessageException(buildUnchecked);
    }

    private Bundle buildUnchecked() {
        Bundle packageInfo2 = new Bundle(this, (byte) 0);
        int i = 0;
        // Only the timestamp presence bit reaches the message's bitField0; the list ownership bits
        // stay in the builder.
        if ((this.bitField & 1) == 1) {
            i = 1;
        }
        packageInfo2.timestamp = this.timestamp;
        if ((this.bitField & 2) == 2) {
            // Freezing the list and clearing its bit hands it to the message read-only; the next
            // edit in this builder copies it, so the built message does not change afterwards.
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField &= -3;
        }
        packageInfo2.components = this.entries;
        if ((this.bitField & 4) == 4) {
            this.records = Collections.unmodifiableList(this.records);
            this.bitField &= -5;
        }
        packageInfo2.signatures = this.records;
        if ((this.bitField & 8) == 8) {
            this.markers = Collections.unmodifiableList(this.markers);
            this.bitField &= -9;
        }
        packageInfo2.sections = this.markers;
        packageInfo2.bitField0 = i;
        return packageInfo2;
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return mergeBundle((Bundle) generatedMessageLite);
    }

    public final GeneratedMessageLite.Builder clear() {
        return clearFields();
    }

    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    public final MessageLite build() {
        return buildChecked();
    }

    public final boolean isInitialized() {
        return true;
    }

    BundleBuilder() {
    }

    public final com.google.protobuf.AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(codedInputStream, extensionRegistryLite);
    }

    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Bundle.getDefaultInstance();
    }
}

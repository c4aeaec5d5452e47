/*
 * Collects a Report's fields (an int, a Status and two message lists) and turns them into a
 * Report. Values arrive through mergeFrom, either from another Report or from a stream read by
 * Report.parser. buildPartial or build then passes them to the Report constructor. One int of bits
 * is shared by every method: it records which scalars were set and which lists the builder owns as
 * writable ArrayLists. buildPartial freezes the owned lists, so later merges copy a list before
 * appending to it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.GeneratedMessageLite;

public final class ReportBuilder extends
        GeneratedMessageLite.Builder<Report, ReportBuilder>
        implements ReportOrBuilder {
    ReportBuilder() {}

    // presence bits of the builder's fields, one per field in declaration order
    private int bitField;

    private int version ;

    private Status level = Status.UNKNOWN;

    /**
     * Bit 0x4 is set only while entries is an ArrayList this builder created; while it is clear,
     * the list may be shared with a built or merged Report and must be copied before it changes.
     */
    private java.util.List<Detail> entries = java.util.Collections.emptyList();

    private java.util.List<Artifact> items = java.util.Collections.emptyList();

    static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * Resets this builder to the default state.
     */
    public ReportBuilder clear() {
        super.clear();
        version = 0;
        bitField = (bitField & ~0x00000001);
        level = Status.UNKNOWN;
        bitField = (bitField & ~0x00000002);
        entries = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000004);
        items = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000008);
        return this;
    }

    /**
     * Clones this builder.
     * @see java.lang.Object#clone()
     */
    public ReportBuilder clone() {
        // buildPartial also freezes this builder's owned lists, so the clone and this builder
        // share those unmodifiable lists and each copies before its next append.
        return create().mergeFrom(buildPartial());
    }

    public Report getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    /**
     * Builds the instance.
     *
     * @throws UninitializedMessageException if {@code isInitialized()} is false
     */
    public Report build() {
        Report result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builds the instance without checking to see whether the instance is initialized.
     * @see #build
     */
    public Report buildPartial() {
        Report result = new Report(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        // Values are copied whether or not they were set; only set fields get their bit in
        // to_bitField, which becomes the Report's bitField0.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.code = version;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.status = level;
        // Wrapping an owned list and clearing its bit hands the list to the Report; the next
        // appending mergeFrom sees the bit clear and copies into a new ArrayList.
        if (((bitField & 0x00000004) == 0x00000004)) {
            entries = java.util.Collections.unmodifiableList(entries);
            bitField = (bitField & ~0x00000004);
        }
        result.details = entries;
        if (((bitField & 0x00000008) == 0x00000008)) {
            items = java.util.Collections.unmodifiableList(items);
            bitField = (bitField & ~0x00000008);
        }
        result.artifacts = items;
        result.bitField0 = to_bitField;
        return result;
    }

    public ReportBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Report parsedMessage = null;
        // On a parse error, the finally block still merges the partly read Report before the
        // exception propagates, so fields read before the failure stay in this builder.
        try {
            parsedMessage = Report.parser.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (Report) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public ReportBuilder mergeFrom(Report other) {
        if (other == Report.getDefaultInstance()) return this;
        if (other.hasCode()) {
            bitField |= 0x00000001;
            version = other.code;
        }
        if (other.hasStatus()) {
            Status value = other.status;
            if (value == null) {
                throw new NullPointerException();
            }
            bitField |= 0x00000002;
            level = value;
        }
        // An empty builder list simply adopts the other Report's list and marks it unowned;
        // otherwise an unowned list is copied once, then appended to. Example: entries [a, b]
        // unowned plus incoming [c] becomes a new ArrayList [a, b, c] with bit 0x4 set.
        if (!other.details.isEmpty()) {
            if (entries.isEmpty()) {
                entries = other.details;
                bitField = (bitField & ~0x00000004);
            } else {
                if ((bitField & 0x00000004) != 0x00000004) {
                    entries = new java.util.ArrayList<Detail>(entries);
                    bitField |= 0x00000004;
                }
                entries.addAll(other.details);
            }

        }
        if (!other.artifacts.isEmpty()) {
            if (items.isEmpty()) {
                items = other.artifacts;
                bitField = (bitField & ~0x00000008);
            } else {
                if ((bitField & 0x00000008) != 0x00000008) {
                    items = new java.util.ArrayList<Artifact>(items);
                    bitField |= 0x00000008;
                }
                items.addAll(other.artifacts);
            }

        }
        return this;
    }

    public final boolean isInitialized() {
        // True only when the int field was set and every entry and item reports itself
        // initialized; empty lists pass.
        if ((bitField & 0x00000001) != 0x00000001) {

            return false;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).isInitialized()) {

                return false;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }


}

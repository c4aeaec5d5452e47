/*
 * Accumulates the fields of an EventRecord message and turns them into an immutable EventRecord.
 * Each setter and merge step sets a bit in bitField0_ to mark a field as present. buildPartial
 * translates those bits into the message's own bitField0, whose layout differs because the entries
 * list has no presence bit there. The entries list is shared with built messages until a write
 * needs it; at that point a copy is made, and bit 0x40 records that the builder owns a mutable
 * list. Merging from a typed message, a generic message or a protobuf stream all ends in
 * mergeFrom(EventRecord).
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class EventRecordBuilder extends GeneratedMessageLite.Builder
    implements EventRecordOrBuilder {
  /**
   * Every reference field starts at an empty or default value rather than null, so merge and build
   * can call methods such as entries_.isEmpty() directly; all presence bits start at zero.
   */
  EventRecordBuilder() {
    eventName_ = "";
    fileReport_ = com.lanretro.starmobile.dendrite.FileReport.getDefaultInstance();
    entries_ = java.util.Collections.emptyList();
    detail_ = com.lanretro.starmobile.dendrite.MetricRecord.getDefaultInstance();
  }

  static EventRecordBuilder create() {
    return new EventRecordBuilder();
  }

  @Override
  public EventRecordBuilder clear() {
    // Resets each field to its constructor value and clears its bit, so a following buildPartial
    // yields a message with bitField0 of 0 and an empty entries list.
    super.clear();
    timestamp_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    eventName_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    fileReport_ = com.lanretro.starmobile.dendrite.FileReport.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000004);
    score_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000008);
    weight_ = 0D;
    bitField0_ = (bitField0_ & ~0x00000010);
    ratio_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000020);
    entries_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    detail_ = com.lanretro.starmobile.dendrite.MetricRecord.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  @Override
  public EventRecordBuilder clone() {
    // buildPartial hands entries over as a read-only list and drops this builder's ownership bit;
    // the clone adopts that same list without owning it, so both builders copy it before their
    // next write.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public EventRecord getDefaultInstanceForType() {
    return EventRecord.getDefaultInstance();
  }

  public EventRecord build() {
    final EventRecord result = buildPartial();
    // The builder's own isInitialized always returns true, so whether this throws depends only on
    // EventRecord.isInitialized for the result.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public EventRecord buildPartial() {
    final EventRecord result = new EventRecord(this, (byte) 0);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether or not their bit is set; only the bit tells the message that a
    // field was given explicitly.
    result.timestamp = timestamp_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.eventName = eventName_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.fileReport = fileReport_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.score = score_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.weight = weight_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.ratio = ratio_;
    // Tests the live bitField0_ rather than the snapshot because it changes it: the list is
    // wrapped read-only and ownership is dropped, so message and builder share one list until
    // ensureEntriesIsMutable copies it.
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      entries_ = java.util.Collections.unmodifiableList(entries_);
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    result.entries = entries_;
    // Detail is builder bit 0x80 but message bit 0x40, because builder bit 0x40 tracks list
    // ownership and the message gives entries no bit; bitField0_ 0x81 (timestamp and detail)
    // yields message bits 0x41.
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    result.detail = detail_;
    result.bitField0 = to_bitField0_;
    return result;
  }

  /**
   * Copies entries into a new ArrayList the first time the builder writes to it, replacing an
   * empty constant or a message's read-only list; once bit 0x40 is set, later calls do nothing.
   */
  public void ensureEntriesIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      entries_ = new java.util.ArrayList<ManifestEntry>(entries_);
      bitField0_ |= 0x00000040;
    }
  }

  public EventRecordBuilder mergeFrom(final EventRecord other) {
    // Identity check: merging the shared default instance changes nothing.
    if (other == EventRecord.getDefaultInstance()) {
      return this;
    }
    // Fields are overwritten only when the source marks them present, so fields absent in other
    // keep this builder's values.
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      setTimestamp(other.timestamp);
    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      bitField0_ |= 0x00000002;
      eventName_ = other.eventName;
    }
    if ((other.bitField0 & 0x00000004) == 0x00000004) {
      final com.lanretro.starmobile.dendrite.FileReport other_fileReport = other.fileReport;
      // An existing non-default report is merged field by field with the incoming one; otherwise
      // the incoming object replaces it. Either way the field ends up marked present.
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          fileReport_ != com.lanretro.starmobile.dendrite.FileReport.getDefaultInstance()) {
        fileReport_ =
          com.lanretro.starmobile.dendrite.FileReport.newBuilderFrom(fileReport_).mergeFrom(other_fileReport).buildPartial();
      } else {
        fileReport_ = other_fileReport;
      }
      bitField0_ |= 0x00000004;
    }
    if ((other.bitField0 & 0x00000008) == 0x00000008) {
      setScore(other.score);
    }
    if ((other.bitField0 & 0x00000010) == 0x00000010) {
      setWeight(other.weight);
    }
    if ((other.bitField0 & 0x00000020) == 0x00000020) {
      setRatio(other.ratio);
    }
    // Entries are appended, not replaced: three local entries plus two in other give five. An
    // empty local list adopts other's list without copying and clears ownership, so a later write
    // copies it first.
    if (!other.entries.isEmpty()) {
      if (entries_.isEmpty()) {
        entries_ = other.entries;
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        ensureEntriesIsMutable();
        entries_.addAll(other.entries);
      }
    }
    // Message bit 0x40 is detail in the message layout, stored under builder bit 0x80.
    if ((other.bitField0 & 0x00000040) == 0x00000040) {
      final com.lanretro.starmobile.dendrite.MetricRecord other_detail = other.detail;
      if (((bitField0_ & 0x00000080) == 0x00000080) &&
          detail_ != com.lanretro.starmobile.dendrite.MetricRecord.getDefaultInstance()) {
        detail_ =
          com.lanretro.starmobile.dendrite.MetricRecord.newBuilder(detail_).mergeFrom(other_detail).buildPartialMessage();
      } else {
        detail_ = other_detail;
      }
      bitField0_ |= 0x00000080;
    }
    return this;
  }

  @Override
  public EventRecordBuilder mergeFrom(final GeneratedMessageLite message) {
    // Throws ClassCastException if message is not an EventRecord.
    return mergeFrom((EventRecord) message);
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public EventRecordBuilder mergeFrom(
      final CodedInputStream input,
      final ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EventRecord parsedMessage = null;
    // If parsing fails partway, the fields read before the error are still merged in the finally
    // block before the exception propagates, so the builder can hold partial data after an
    // IOException.
    try {
      parsedMessage = EventRecord.parser.parsePartialFrom(input, extensionRegistry);
    } catch (final InvalidProtocolBufferException e) {
      parsedMessage = (EventRecord) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Any value, including zero, sets the presence bit, which separates an explicit zero from an
   * unset field; the other numeric setters follow the same rule.
   */
  public EventRecordBuilder setTimestamp(final long value) {
    bitField0_ |= 0x00000001;
    timestamp_ = value;

    return this;
  }

  public EventRecordBuilder setScore(final double value) {
    bitField0_ |= 0x00000008;
    score_ = value;

    return this;
  }

  public EventRecordBuilder setWeight(final double value) {
    bitField0_ |= 0x00000010;
    weight_ = value;

    return this;
  }

  public EventRecordBuilder setRatio(final float value) {
    bitField0_ |= 0x00000020;
    ratio_ = value;

    return this;
  }

  /**
   * Presence bits for the builder's fields; bit 0x40 instead records that entries_ is a private
   * mutable copy, so detail moves up to 0x80.
   */
  public int bitField0_;
  private long timestamp_;
  public Object eventName_;
  public com.lanretro.starmobile.dendrite.FileReport fileReport_;
  private double score_;
  private double weight_;
  private float ratio_;
  public java.util.List<com.lanretro.starmobile.dendrite.ManifestEntry> entries_;
  public com.lanretro.starmobile.dendrite.MetricRecord detail_;
}

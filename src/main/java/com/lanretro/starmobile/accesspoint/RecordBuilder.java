/*
 * Collects a Sample message: six single fields, each with a presence bit, plus a list of Group
 * messages. Data comes in through the setters, mergeRecord and the stream merge. It leaves through
 * buildUnchecked, which buildChecked, build, buildPartial and copy all use. Bit 0x40 of the shared
 * bitField0_ tracks ownership of the list, not presence.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Sample. Bits 0x1 to 0x20 of bitField0_ mark which scalar fields were set; bit
 * 0x40 instead means bundles is a private ArrayList this builder may change.
 */
public final class RecordBuilder extends GeneratedMessageLite.Builder implements RecordOrBuilder {
  // presence bits of the fields set on this builder
  public int bitField0_;
  private long timestamp ;
  public Object name;
  public Details attachment;
  /**
   * Builder fields pair with Sample fields by role, not by name: name maps to label, attachment to
   * details, scale to score, offset to weight and weight to ratio, in both directions.
   */
  private double scale ;
  private double offset ;
  private float weight ;
  public List<Group> bundles;

  /**
   * Numeric fields start at zero, and attachment starts as the default Details, which mergeRecord
   * treats as empty.
   */
  RecordBuilder() {
    this.name = "";
    this.attachment = Details.getDefaultInstance();
    this.bundles = Collections.emptyList();
  }

  /**
   * Parses one Sample and merges it, so a failed parse can leave this builder changed before the
   * exception propagates.
   */
  private RecordBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Sample parsed = null;
    try {
      parsed = (Sample)Sample.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
    } catch (final InvalidProtocolBufferException e) {
      // whatever was read before the failure is still merged
      parsed = (Sample)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        this.mergeRecord(parsed);
      }
    }
    return this;
  }

  /**
   * Clears bits 0x1 through 0x40 one mask at a time. Clearing 0x40 matters because the empty list
   * is shared and must be copied before anything is added.
   */
  private RecordBuilder reset() {
    super.clear();
    this.timestamp = 0L;
    this.bitField0_ &= 0xFFFFFFFE;
    this.name = "";
    this.bitField0_ &= 0xFFFFFFFD;
    this.attachment = Details.getDefaultInstance();
    this.bitField0_ &= 0xFFFFFFFB;
    this.scale = 0.0;
    this.bitField0_ &= 0xFFFFFFF7;
    this.offset = 0.0;
    this.bitField0_ &= 0xFFFFFFEF;
    this.weight = 0.0f;
    this.bitField0_ &= 0xFFFFFFDF;
    this.bundles = Collections.emptyList();
    this.bitField0_ &= 0xFFFFFFBF;
    return this;
  }

  /**
   * Building freezes this builder's bundles list, so the copy shares it until either builder
   * copies it on its next add.
   */
  private RecordBuilder copy() {
    return new RecordBuilder().mergeRecord(this.buildUnchecked());
  }

  /**
   * Each setter marks its bit, so storing 0.0 still counts as set.
   */
  public final RecordBuilder setScale(final double scale1) {
    this.bitField0_ |= 0x8;
    this.scale = scale1;
    return this;
  }

  public final RecordBuilder setWeight(final float left1) {
    this.bitField0_ |= 0x20;
    this.weight = left1;
    return this;
  }

  public final RecordBuilder setTimestamp(final long left) {
    this.bitField0_ |= 0x1;
    this.timestamp = left;
    return this;
  }

  /**
   * The default instance is a no-op, and each set scalar overwrites this builder's value through
   * its setter.
   */
  public final RecordBuilder mergeRecord(final Sample statement) {
    if (statement == Sample.getDefaultInstance()) {
      return this;
    }
    if ((statement.presenceBits & 0x1) == 0x1) {
      this.setTimestamp(statement.timestamp);
    }
    if ((statement.presenceBits & 0x2) == 0x2) {
      this.bitField0_ |= 0x2;
      this.name = statement.label;
    }
    if ((statement.presenceBits & 0x4) == 0x4) {
      final Details details = statement.details;
      // A set, non-default attachment is merged with the incoming Details in a new builder and
      // rebuilt partially; otherwise the incoming Details is taken as is.
      this.attachment = ((this.bitField0_ & 0x4) == 0x4 && this.attachment != Details.getDefaultInstance()) ? Details.newBuilder(this.attachment).mergeFromMessage(details).buildPartialMessage() : details;
      this.bitField0_ |= 0x4;
    }
    if ((statement.presenceBits & 0x8) == 0x8) {
      this.setScale(statement.score);
    }
    if ((statement.presenceBits & 0x10) == 0x10) {
      this.setOffset(statement.weight);
    }
    if ((statement.presenceBits & 0x20) == 0x20) {
      this.setWeight(statement.ratio);
    }
    // An empty bundles list adopts the incoming list by reference with bit 0x40 cleared. A
    // non-empty list is made owned first and then extended; for example, 1 plus 2 groups gives 3.
    if (!statement.groups.isEmpty()) {
      if (this.bundles.isEmpty()) {
        this.bundles = statement.groups;
        this.bitField0_ &= 0xFFFFFFBF;
      }
      else {
        this.ensureBundlesMutable();
        this.bundles.addAll(statement.groups);
      }
    }
    return this;
  }

  public final Sample buildChecked() {
    final Sample record = this.buildUnchecked();
    if (!record.isInitialized()) {
      throw newUninitializedMessageException(record);
    }
    return record;
  }

  public final RecordBuilder setOffset(final double left1) {
    this.bitField0_ |= 0x10;
    this.offset = left1;
    return this;
  }

  /**
   * Only bits 0x1 to 0x20 reach presenceBits, so bitField0_ 0x49 gives 0x9. An owned list is
   * wrapped as unmodifiable and its bit cleared, so later adds here never change the built
   * Sample's list.
   */
  public final Sample buildUnchecked() {
    int presence = 0;
    final Sample record = new Sample(this, (byte)0);
    final int bits = this.bitField0_;
    if ((bits & 0x1) == 0x1) {
      presence = 1;
    }
    record.timestamp = this.timestamp;
    if ((bits & 0x2) == 0x2) {
      presence |= 0x2;
    }
    record.label = this.name;
    if ((bits & 0x4) == 0x4) {
      presence |= 0x4;
    }
    record.details = this.attachment;
    if ((bits & 0x8) == 0x8) {
      presence |= 0x8;
    }
    record.score = this.scale;
    if ((bits & 0x10) == 0x10) {
      presence |= 0x10;
    }
    record.weight = this.offset;
    if ((bits & 0x20) == 0x20) {
      presence |= 0x20;
    }
    record.ratio = this.weight;
    if ((this.bitField0_ & 0x40) == 0x40) {
      this.bundles = Collections.unmodifiableList(this.bundles);
      this.bitField0_ &= 0xFFFFFFBF;
    }
    record.groups = this.bundles;
    record.presenceBits = presence;
    return record;
  }

  @Override
  public final MessageLite build() {
    return this.buildChecked();
  }

  @Override
  public final MessageLite buildPartial() {
    return this.buildUnchecked();
  }

  /**
   * Copies bundles into a new ArrayList only the first time this builder must change it, and sets
   * bit 0x40 to record ownership.
   */
  public final void ensureBundlesMutable() {
    if ((this.bitField0_ & 0x40) != 0x40) {
      this.bundles = new ArrayList<Group>(this.bundles);
      this.bitField0_ |= 0x40;
    }
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return this.reset();
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    return this.copy();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Sample.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return this.mergeFromStream(codedInputStream, extensionRegistryLite);
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(final GeneratedMessageLite generatedMessageLite) {
    return this.mergeRecord((Sample)generatedMessageLite);
  }
}

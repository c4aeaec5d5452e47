/*
 * Collects field values for a Record message and builds one from them. Each setter stores a value
 * and sets a presence bit in bitField0, and addTag appends to a list that is copied before its
 * first write. buildPartial copies every value into a new Record and repacks the presence bits
 * into the message's layout. mergeFrom overlays the fields that another Record has set, and the
 * stream mergeFrom parses a Record and then goes through that same merge.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class CachePageBuilder
    extends GeneratedMessageLite.Builder<Record, CachePageBuilder>
    implements CachePageOrBuilder {

  /**
   * Presence bits: 0x01 key_, 0x02 offset_, 0x04 size_, 0x10 ratio_, 0x20 priority_, 0x40 weight_,
   * 0x80 rank_, 0x100 order_; bit 0x08 instead means tags_ is this builder's own mutable copy.
   */
  public int bitField0;
  public Object key_ = "";
  public long offset_;
  public long size_;
  public java.util.List<Integer> tags_ =
      java.util.Collections.emptyList();
  public double ratio_;
  public int priority_;
  private int weight_;
  private int rank_;
  private int order_;

  CachePageBuilder() {}

  static CachePageBuilder create() {
    return new CachePageBuilder();
  }

  @Override
  public CachePageBuilder clear() {
    super.clear();
    key_ = "";
    bitField0 = (bitField0 & ~0x00000001);
    offset_ = 0L;
    bitField0 = (bitField0 & ~0x00000002);
    size_ = 0L;
    bitField0 = (bitField0 & ~0x00000004);
    // Clearing bit 0x08 together with the list makes the next addTag copy the fresh empty list
    // instead of writing into a shared one.
    tags_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000008);
    ratio_ = 0D;
    bitField0 = (bitField0 & ~0x00000010);
    priority_ = 0;
    bitField0 = (bitField0 & ~0x00000020);
    weight_ = 0;
    bitField0 = (bitField0 & ~0x00000040);
    rank_ = 0;
    bitField0 = (bitField0 & ~0x00000080);
    order_ = 0;
    bitField0 = (bitField0 & ~0x00000100);
    return this;
  }

  public CachePageBuilder clone() {
    // buildPartial also freezes this builder's tags_, and the clone starts by sharing that
    // read-only list, copying it only on its own first add.
    return create().mergeFrom(buildPartial());
  }

  public Record getDefaultInstanceForType() {
    return Record.getDefaultInstance();
  }

  public Record build() {
    Record result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Record buildPartial() {
    Record result = new Record(this, (byte) 0);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.label = key_;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.startTime = offset_;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.endTime = size_;
    // Freezes tags_ and clears its mutable bit, so the Record and this builder share one read-only
    // list and a later addTag copies it rather than changing the built message.
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      tags_ = java.util.Collections.unmodifiableList(tags_);
      bitField0 = (bitField0 & ~0x00000008);
    }
    result.codes = tags_;
    // The list field has no presence bit in the message, so the later bits move down.
    if (((from_bitField0 & 0x00000010) == 0x00000010)) {
      // For example, a set ratio_ (builder bit 0x10) becomes message bit 0x08, and a set order_
      // (0x100) becomes 0x80.
      to_bitField0 |= 0x00000008;
    }
    result.score = ratio_;
    if (((from_bitField0 & 0x00000020) == 0x00000020)) {
      to_bitField0 |= 0x00000010;
    }
    result.level = priority_;
    if (((from_bitField0 & 0x00000040) == 0x00000040)) {
      to_bitField0 |= 0x00000020;
    }
    result.weight = weight_;
    if (((from_bitField0 & 0x00000080) == 0x00000080)) {
      to_bitField0 |= 0x00000040;
    }
    result.depth = rank_;
    if (((from_bitField0 & 0x00000100) == 0x00000100)) {
      to_bitField0 |= 0x00000080;
    }
    result.priority = order_;
    result.bitField = to_bitField0;
    return result;
  }

  public CachePageBuilder mergeFrom(Record other) {
    if (other == Record.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0 |= 0x00000001;
      key_ = other.label;
    }
    if (other.hasStartTime()) {
      setOffset(other.startTime);
    }
    if (other.hasEndTime()) {
      setSize(other.endTime);
    }
    // An empty builder list adopts the other's list by reference and clears its mutable bit, so
    // the first later add copies it; otherwise the other's items are appended after the existing
    // ones.
    if (!other.codes.isEmpty()) {
      if (tags_.isEmpty()) {
        tags_ = other.codes;
        bitField0 = (bitField0 & ~0x00000008);
      } else {
        ensureTagsIsMutable();
        tags_.addAll(other.codes);
      }
    }
    if (other.hasScore()) {
      setRatio(other.score);
    }
    if (other.hasLevel()) {
      setPriority(other.level);
    }
    // The last three fields are tested on the message's own bits 0x20, 0x40 and 0x80, the
    // positions buildPartial moved them to.
    if (((other.bitField & 0x00000020) == 0x00000020)) {
      setWeight(other.weight);
    }
    if (((other.bitField & 0x00000040) == 0x00000040)) {
      setRank(other.depth);
    }
    if (((other.bitField & 0x00000080) == 0x00000080)) {
      setOrder(other.priority);
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public CachePageBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Record parsedMessage = null;
    try {
      parsedMessage = Record.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Record) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public CachePageBuilder setOffset(long value) {
    bitField0 |= 0x00000002;
    offset_ = value;
    
    return this;
  }

  public CachePageBuilder setSize(long value) {
    bitField0 |= 0x00000004;
    size_ = value;
    
    return this;
  }

  private void ensureTagsIsMutable() {
    // Copies only while bit 0x08 is clear, so repeated adds reuse one ArrayList until buildPartial
    // or mergeFrom clears the bit again.
    if (!((bitField0 & 0x00000008) == 0x00000008)) {
      tags_ = new java.util.ArrayList<Integer>(tags_);
      bitField0 |= 0x00000008;
     }
  }

  public CachePageBuilder addTag(int value) {
    ensureTagsIsMutable();
    tags_.add(value);
    
    return this;
  }

  public CachePageBuilder setRatio(double value) {
    bitField0 |= 0x00000010;
    ratio_ = value;
    
    return this;
  }

  public CachePageBuilder setPriority(int value) {
    bitField0 |= 0x00000020;
    priority_ = value;
    
    return this;
  }

  public CachePageBuilder setWeight(int value) {
    bitField0 |= 0x00000040;
    weight_ = value;
    
    return this;
  }

  public CachePageBuilder setRank(int value) {
    bitField0 |= 0x00000080;
    rank_ = value;
    
    return this;
  }

  public CachePageBuilder setOrder(int value) {
    bitField0 |= 0x00000100;
    order_ = value;
    
    return this;
  }
}

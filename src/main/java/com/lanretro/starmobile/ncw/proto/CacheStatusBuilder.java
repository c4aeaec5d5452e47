/*
 * Gathers values for a CacheStatus message: twelve optional scalars and three lists (Record pages,
 * CacheEntry entries and a lazy string list of names). Each setter stores a value and sets one bit
 * in bitField0. Each list starts as a shared empty list and is copied into a private mutable list
 * on its first add. buildPartial freezes the lists, hands them to the new message and repacks the
 * scalar bits around the three list bits, which the message does not carry. mergeFrom overlays
 * another message's set fields and appends its lists, and the stream mergeFrom sends parsed input
 * through that same path.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class CacheStatusBuilder
    extends GeneratedMessageLite.Builder<CacheStatus, CacheStatusBuilder>
    implements CacheStatusOrBuilder {

  /**
   * Bits 0x01 to 0x20 mark version_ through deadline_ as set; 0x40, 0x80 and 0x100 mean that
   * pages_, entries_ and names_ are private mutable copies; 0x200 to 0x4000 mark ttl_ through
   * threshold_ as set.
   */
  public int bitField0;
  private int version_;
  private int sizeLimit_;
  private int capacity_;
  private long offset_;
  private long lifetime_;
  private long deadline_;
  public java.util.List<Record> pages_ =
      java.util.Collections.emptyList();
  public java.util.List<CacheEntry> entries_ =
      java.util.Collections.emptyList();
  private com.google.protobuf.LazyStringList names_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  public long ttl_;
  public long maxAge_;
  public long evictions_;
  public long expiry_;
  public double loadFactor_;
  private int threshold_;

  CacheStatusBuilder() {}

  static CacheStatusBuilder create() {
    return new CacheStatusBuilder();
  }

  @Override
  public CacheStatusBuilder clear() {
    super.clear();
    version_ = 0;
    bitField0 = (bitField0 & ~0x00000001);
    sizeLimit_ = 0;
    bitField0 = (bitField0 & ~0x00000002);
    capacity_ = 0;
    bitField0 = (bitField0 & ~0x00000004);
    offset_ = 0L;
    bitField0 = (bitField0 & ~0x00000008);
    lifetime_ = 0L;
    bitField0 = (bitField0 & ~0x00000010);
    deadline_ = 0L;
    bitField0 = (bitField0 & ~0x00000020);
    // Clearing each list's bit together with the list makes the next add copy the fresh empty list
    // instead of writing into a shared one.
    pages_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000040);
    entries_ = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000080);
    names_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    bitField0 = (bitField0 & ~0x00000100);
    ttl_ = 0L;
    bitField0 = (bitField0 & ~0x00000200);
    maxAge_ = 0L;
    bitField0 = (bitField0 & ~0x00000400);
    evictions_ = 0L;
    bitField0 = (bitField0 & ~0x00000800);
    expiry_ = 0L;
    bitField0 = (bitField0 & ~0x00001000);
    loadFactor_ = 0D;
    bitField0 = (bitField0 & ~0x00002000);
    threshold_ = 0;
    bitField0 = (bitField0 & ~0x00004000);
    return this;
  }

  public CacheStatusBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public CacheStatus getDefaultInstanceForType() {
    return CacheStatus.getDefaultInstance();
  }

  public CacheStatus build() {
    CacheStatus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public CacheStatus buildPartial() {
    CacheStatus result = new CacheStatus(this, (byte) 0);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    // Builder fields land in message fields with other names, for example version_ in status and
    // sizeLimit_ in version, so match them by position, not by name.
    result.status = version_;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.version = sizeLimit_;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.retries = capacity_;
    if (((from_bitField0 & 0x00000008) == 0x00000008)) {
      to_bitField0 |= 0x00000008;
    }
    result.size = offset_;
    if (((from_bitField0 & 0x00000010) == 0x00000010)) {
      to_bitField0 |= 0x00000010;
    }
    result.durationMs = lifetime_;
    if (((from_bitField0 & 0x00000020) == 0x00000020)) {
      to_bitField0 |= 0x00000020;
    }
    result.lastModified = deadline_;
    // Each list is frozen and its mutable bit cleared, so the message and this builder share one
    // read-only list, and the next add on this builder copies it first.
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      pages_ = java.util.Collections.unmodifiableList(pages_);
      bitField0 = (bitField0 & ~0x00000040);
    }
    result.entries = pages_;
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      entries_ = java.util.Collections.unmodifiableList(entries_);
      bitField0 = (bitField0 & ~0x00000080);
    }
    result.files = entries_;
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      names_ = new com.google.protobuf.UnmodifiableLazyStringList(
        names_);
      bitField0 = (bitField0 & ~0x00000100);
    }
    result.tags = names_;
    // The list fields have no presence bit in the message, so the later bits move down.
    if (((from_bitField0 & 0x00000200) == 0x00000200)) {
      // For example, a set ttl_ (0x200) becomes message bit 0x40, and a set threshold_ (0x4000)
      // becomes 0x800, which mergeFrom reads back for errorCount.
      to_bitField0 |= 0x00000040;
    }
    result.fileCount = ttl_;
    if (((from_bitField0 & 0x00000400) == 0x00000400)) {
      to_bitField0 |= 0x00000080;
    }
    result.createdAt = maxAge_;
    if (((from_bitField0 & 0x00000800) == 0x00000800)) {
      to_bitField0 |= 0x00000100;
    }
    result.totalBytes = evictions_;
    if (((from_bitField0 & 0x00001000) == 0x00001000)) {
      to_bitField0 |= 0x00000200;
    }
    result.updatedAt = expiry_;
    if (((from_bitField0 & 0x00002000) == 0x00002000)) {
      to_bitField0 |= 0x00000400;
    }
    result.score = loadFactor_;
    if (((from_bitField0 & 0x00004000) == 0x00004000)) {
      to_bitField0 |= 0x00000800;
    }
    result.errorCount = threshold_;
    result.bitField0 = to_bitField0;
    return result;
  }

  public CacheStatusBuilder mergeFrom(CacheStatus other) {
    // An identity check against the default instance, since merging it would add nothing.
    if (other == CacheStatus.getDefaultInstance()) return this;
    // The first six scalars are tested on the message's bits 0x01 to 0x20, the same positions the
    // builder uses.
    if (((other.bitField0 & 0x00000001) == 0x00000001)) {
      setVersion(other.status);
    }
    if (((other.bitField0 & 0x00000002) == 0x00000002)) {
      setSizeLimit(other.version);
    }
    if (((other.bitField0 & 0x00000004) == 0x00000004)) {
      setCapacity(other.retries);
    }
    if (((other.bitField0 & 0x00000008) == 0x00000008)) {
      setOffset(other.size);
    }
    if (((other.bitField0 & 0x00000010) == 0x00000010)) {
      setLifetime(other.durationMs);
    }
    if (((other.bitField0 & 0x00000020) == 0x00000020)) {
      setDeadline(other.lastModified);
    }
    // For each list, an empty builder list adopts the other's list by reference and drops its
    // mutable bit, so a later add copies it; a non-empty list is made mutable and the other's
    // items are appended.
    if (!other.entries.isEmpty()) {
      if (pages_.isEmpty()) {
        pages_ = other.entries;
        bitField0 = (bitField0 & ~0x00000040);
      } else {
        ensurePagesIsMutable();
        pages_.addAll(other.entries);
      }
    }
    if (!other.files.isEmpty()) {
      if (entries_.isEmpty()) {
        entries_ = other.files;
        bitField0 = (bitField0 & ~0x00000080);
      } else {
        ensureEntriesIsMutable();
        entries_.addAll(other.files);
      }
    }
    if (!other.tags.isEmpty()) {
      if (names_.isEmpty()) {
        names_ = other.tags;
        bitField0 = (bitField0 & ~0x00000100);
      } else {
        ensureNamesIsMutable();
        names_.addAll(other.tags);
      }
    }
    // The later scalars are tested with the message's has-methods, except errorCount, which is
    // tested on its moved bit 0x800.
    if (other.hasFileCount()) {
      setTtl(other.fileCount);
    }
    if (other.hasCreatedAt()) {
      setMaxAge(other.createdAt);
    }
    if (other.hasTotalBytes()) {
      setEvictions(other.totalBytes);
    }
    if (other.hasUpdatedAt()) {
      setExpiry(other.updatedAt);
    }
    if (other.hasScore()) {
      setLoadFactor(other.score);
    }
    if (((other.bitField0 & 0x00000800) == 0x00000800)) {
      setThreshold(other.errorCount);
    }
    return this;
  }

  public final boolean isInitialized() {
    // Checks only the CacheEntry items in entries_ and returns false at the first one that is not
    // initialized; an empty list gives true.
    for (int i = 0; i < entries_.size(); i++) {
      if (!entries_.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  public CacheStatusBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    CacheStatus parsedMessage = null;
    try {
      parsedMessage = CacheStatus.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (CacheStatus) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public CacheStatusBuilder setVersion(int value) {
    bitField0 |= 0x00000001;
    version_ = value;
    
    return this;
  }

  public CacheStatusBuilder setSizeLimit(int value) {
    bitField0 |= 0x00000002;
    sizeLimit_ = value;
    
    return this;
  }

  public CacheStatusBuilder setCapacity(int value) {
    bitField0 |= 0x00000004;
    capacity_ = value;
    
    return this;
  }

  public CacheStatusBuilder setOffset(long value) {
    bitField0 |= 0x00000008;
    offset_ = value;
    
    return this;
  }

  public CacheStatusBuilder setLifetime(long value) {
    bitField0 |= 0x00000010;
    lifetime_ = value;
    
    return this;
  }

  public CacheStatusBuilder setDeadline(long value) {
    bitField0 |= 0x00000020;
    deadline_ = value;
    
    return this;
  }

  private void ensurePagesIsMutable() {
    // Copies only while bit 0x40 is clear, so successive addPage calls reuse one ArrayList until
    // buildPartial or mergeFrom clears the bit.
    if (!((bitField0 & 0x00000040) == 0x00000040)) {
      pages_ = new java.util.ArrayList<Record>(pages_);
      bitField0 |= 0x00000040;
     }
  }

  public CacheStatusBuilder addPage(Record value) {
    // Null elements are refused before the list is touched, so a rejected add leaves the builder
    // unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePagesIsMutable();
    pages_.add(value);
    
    return this;
  }

  private void ensureEntriesIsMutable() {
    if (!((bitField0 & 0x00000080) == 0x00000080)) {
      entries_ = new java.util.ArrayList<CacheEntry>(entries_);
      bitField0 |= 0x00000080;
     }
  }

  public CacheStatusBuilder addEntry(CacheEntry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesIsMutable();
    entries_.add(value);
    
    return this;
  }

  private void ensureNamesIsMutable() {
    if (!((bitField0 & 0x00000100) == 0x00000100)) {
      // The copy is a LazyStringArrayList, so names_ keeps the lazy-string type that the message's
      // tags field receives.
      names_ = new com.google.protobuf.LazyStringArrayList(names_);
      bitField0 |= 0x00000100;
     }
  }

  public CacheStatusBuilder addAllNames(
      Iterable<String> values) {
    // Makes names_ mutable first, then passes the appending of values to the library's
    // Builder.addAll helper.
    ensureNamesIsMutable();
    GeneratedMessageLite.Builder.addAll(
        values, names_);
    
    return this;
  }

  public CacheStatusBuilder setTtl(long value) {
    bitField0 |= 0x00000200;
    ttl_ = value;
    
    return this;
  }

  public CacheStatusBuilder setMaxAge(long value) {
    bitField0 |= 0x00000400;
    maxAge_ = value;
    
    return this;
  }

  public CacheStatusBuilder setEvictions(long value) {
    bitField0 |= 0x00000800;
    evictions_ = value;
    
    return this;
  }

  public CacheStatusBuilder setExpiry(long value) {
    bitField0 |= 0x00001000;
    expiry_ = value;
    
    return this;
  }

  public CacheStatusBuilder setLoadFactor(double value) {
    bitField0 |= 0x00002000;
    loadFactor_ = value;
    
    return this;
  }

  public CacheStatusBuilder setThreshold(int value) {
    bitField0 |= 0x00004000;
    threshold_ = value;
    
    return this;
  }
}

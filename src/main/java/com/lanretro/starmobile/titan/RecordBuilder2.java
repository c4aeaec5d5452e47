/*
 * Collects the fields of a Request2 message, including a list of Attachment items, and builds
 * Request2 instances from them. Fields come from the setters, from addItters, from mergeFromRecord
 * copying a Request2, or from mergeFrom decoding a stream. bitField0 holds the set marks and the
 * mutable-copy flag for items. buildPartialRecord translates the marks into presenceBits and
 * freezes the list. buildRecord also requires the result to pass isInitialized.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder2 extends GeneratedMessageLite.Builder
    implements RecordOrBuilder2 {
  RecordBuilder2() {
    super();
  }

  static RecordBuilder2 create() {
    return new RecordBuilder2();
  }

  /**
   * Bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x40 and 0x80 mark timestamp, payload, name, count, label,
   * revision and description as set. Bit 0x20 marks items as a private mutable list.
   */
  public int bitField0;

  private int timestamp;
  private ByteString payload = ByteString.EMPTY;
  public Object name = "";
  private int count;
  public Object label = "";
  public List<Attachment> items = Collections.emptyList();
  private int revision;
  public Object description = "";

  /**
   * Copies items into a new ArrayList the first time after it was adopted, reset or frozen. Until
   * 0x20 is cleared again, later adds write in place.
   */
  public final void ensureItemsMutable() {
    if ((bitField0 & 0x00000020) != 0x00000020) {
      items = new ArrayList<Attachment>(items);
      bitField0 |= 0x00000020;
    }
  }

  /**
   * Copies each field that Request2 reports as present, reading the last three presence bits
   * directly. Only the exact default instance is skipped early.
   */
  public final RecordBuilder2 mergeFromRecord(Request2 other) {
    if (other == Request2.getDefaultInstance()) return this;
    if (other.hasSequence()) {
      setTimestamp(other.sequence);
    }
    if (other.hasSessionId()) {
      setPayload(other.sessionId);
    }
    if (other.hasToken()) {
      bitField0 |= 0x00000004;
      name = other.token;
    }
    if (other.hasEpoch()) {
      setCount(other.epoch);
    }
    if ((other.presenceBits & 0x00000010) == 0x00000010) {
      bitField0 |= 0x00000010;
      label = other.locale;
    }
    // An empty builder list adopts the message's list without copying. Otherwise the list is made
    // mutable and the new items are appended.
    if (!other.attachments.isEmpty()) {
      if (items.isEmpty()) {
        items = other.attachments;
        bitField0 = (bitField0 & ~0x00000020);
      } else {
        ensureItemsMutable();
        items.addAll(other.attachments);
      }
    }
    if ((other.presenceBits & 0x00000020) == 0x00000020) {
      bitField0 |= 0x00000040;
      revision = other.revision;
    }
    if ((other.presenceBits & 0x00000040) == 0x00000040) {
      bitField0 |= 0x00000080;
      description = other.serviceName;
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Timestamp, payload, name and count must all be set, and every item must be initialized on
    // its own.
    if ((bitField0 & 0x00000001) != 0x00000001) {
      
      return false;
    }
    if ((bitField0 & 0x00000002) != 0x00000002) {
      
      return false;
    }
    if ((bitField0 & 0x00000004) != 0x00000004) {
      
      return false;
    }
    if ((bitField0 & 0x00000008) != 0x00000008) {
      
      return false;
    }
    for (int i = 0; i < items.size(); i++) {
      if (!items.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public final RecordBuilder2 mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Fields read before a parse failure are merged in the finally block before the exception
    // propagates.
    Request2 parsedMessage = null;
    try {
      parsedMessage = Request2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Request2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromRecord(parsedMessage);
      }
    }
    return this;
  }
  public final RecordBuilder2 setTimestamp(int value) {
    bitField0 |= 0x00000001;
    timestamp = value;
    
    return this;
  }
  public final RecordBuilder2 setPayload(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    payload = value;
    
    return this;
  }
  public final RecordBuilder2 setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000004;
    name = value;
    
    return this;
  }
  public final RecordBuilder2 setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000010;
    label = value;
    
    return this;
  }
  public final RecordBuilder2 setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000080;
    description = value;
    
    return this;
  }
  /**
   * Builds the entry with buildEntry, so an entry missing title or version throws.
   * ensureItemsMutable has already run by then, but the list contents stay unchanged.
   */
  public final RecordBuilder2 addItters(EntryBuilder builderForValue) {
    ensureItemsMutable();
    items.add(builderForValue.buildEntry());
    
    return this;
  }
  public final RecordBuilder2 setCount(int value) {
    bitField0 |= 0x00000008;
    count = value;
    
    return this;
  }

  @Override
  public final RecordBuilder2 clear() {
    super.clear();
    timestamp = 0;
    bitField0 = (bitField0 & ~0x00000001);
    payload = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000002);
    name = "";
    bitField0 = (bitField0 & ~0x00000004);
    count = 0;
    bitField0 = (bitField0 & ~0x00000008);
    label = "";
    bitField0 = (bitField0 & ~0x00000010);
    items = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000020);
    revision = 0;
    bitField0 = (bitField0 & ~0x00000040);
    description = "";
    bitField0 = (bitField0 & ~0x00000080);
    return this;
  }

  @Override
  public final RecordBuilder2 clone() {
    // Freezing the list while building lets the clone share it until either builder copies it.
    return new RecordBuilder2().mergeFromRecord(buildPartialRecord());
  }

  @Override
  public final Request2 getDefaultInstanceForType() {
    return Request2.getDefaultInstance();
  }

  public final Request2 buildRecord() {
    Request2 result = buildPartialRecord();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite build() {
    return buildRecord();
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialRecord();
  }

  private Request2 buildPartialRecord() {
    Request2 result = new Request2(this, (byte) 0);
    // Only the last two bits move. Example: bitField0 0xCF becomes presenceBits 0x6F.
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.sequence = timestamp;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sessionId = payload;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.token = name;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.epoch = count;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.locale = label;
    // Freezes the private list and clears 0x20, so the builder's next add copies the list instead
    // of changing the built message.
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      items = Collections.unmodifiableList(items);
      bitField0 = (bitField0 & ~0x00000020);
    }
    result.attachments = items;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    result.revision = revision;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    result.serviceName = description;
    result.presenceBits = to_bitField0_;
    return result;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromRecord((Request2) other);
  }
}

/*
 * Collects two optional long values for a TimeRange and builds the message. setMaxBytes and
 * setTimeoutMs store a value and set bit 0x01 or 0x02. buildPartial copies maxBytes_ to startTime
 * and timeoutMs_ to endTime with the same bits. mergeFrom copies only the fields whose bits are
 * set in the other message. The stream mergeFrom parses a TimeRange and merges it, and on a parse
 * error it merges the partly read message before rethrowing.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class CacheSettingBuilder
    extends GeneratedMessageLite.Builder<TimeRange, CacheSettingBuilder>
    implements CacheSettingOrBuilder {

  /**
   * Bit 0x01 marks maxBytes_ as set and bit 0x02 marks timeoutMs_; the message keeps the same
   * positions, so no remapping is needed.
   */
  private int bitField0;
  private long maxBytes_;
  private long timeoutMs_;

  CacheSettingBuilder() {}

  static CacheSettingBuilder create() {
    return new CacheSettingBuilder();
  }

  @Override
  public CacheSettingBuilder clear() {
    super.clear();
    maxBytes_ = 0L;
    bitField0 = (bitField0 & ~0x00000001);
    timeoutMs_ = 0L;
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  public CacheSettingBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public TimeRange getDefaultInstanceForType() {
    return TimeRange.getDefaultInstance();
  }

  public TimeRange build() {
    TimeRange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TimeRange buildPartial() {
    TimeRange result = new TimeRange(this, (byte) 0);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.startTime = maxBytes_;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.endTime = timeoutMs_;
    result.bitField0 = to_bitField0;
    return result;
  }

  public CacheSettingBuilder mergeFrom(TimeRange other) {
    // Merging the shared default instance changes nothing, so the method returns before any bit is
    // read.
    if (other == TimeRange.getDefaultInstance()) return this;
    if (((other.bitField0 & 0x00000001) == 0x00000001)) {
      setMaxBytes(other.startTime);
    }
    if (((other.bitField0 & 0x00000002) == 0x00000002)) {
      setTimeoutMs(other.endTime);
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public CacheSettingBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    TimeRange parsedMessage = null;
    try {
      parsedMessage = TimeRange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (TimeRange) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public CacheSettingBuilder setMaxBytes(long value) {
    bitField0 |= 0x00000001;
    maxBytes_ = value;
    
    return this;
  }

  public CacheSettingBuilder setTimeoutMs(long value) {
    bitField0 |= 0x00000002;
    timeoutMs_ = value;
    
    return this;
  }
}

/*
 * Accumulates two int fields, micros_ and jitter_, each paired with a presence bit in bitField
 * (0x1 and 0x2), and turns them into a Clock. Values enter through mergeClock, which copies only
 * the fields the source marks as present, or through the stream mergeFrom, which parses a Clock
 * and hands it to mergeClock. buildClock copies the values and the presence bits into a new Clock.
 * build also rejects the result unless both bits are set, while buildPartial does not check.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ClockBuilder extends GeneratedMessageLite.Builder<Clock, ClockBuilder>
  implements ClockOrBuilder
{
  /**
   * Presence bits: 0x1 is set once micros_ is assigned and 0x2 once jitter_ is assigned;
   * resetFields clears both.
   */
  private int bitField;
  private int micros_;
  private int jitter_;
  
  ClockBuilder() {}
  
  @Override
  public ClockBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    Clock localClock = null;
    try
    {
      localClock = (Clock)Clock.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // merge whatever was read before the failure
      localClock = (Clock)localInvalidProtocolBufferException.getUnfinishedMessage();
      // The finally block runs before this exception leaves the method, so the caller still gets
      // the parse error and the builder still keeps the fields read before it.
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localClock != null) {
        mergeClock(localClock);
      }
    }
    return this;
  }
  
  @Override
  public ClockBuilder mergeFrom(Clock paramClock)
  {
    return mergeClock(paramClock);
  }
  
  private ClockBuilder resetFields()
  {
    super.clear();
    this.micros_ = 0;
    // The mask 0xFFFFFFFE clears only bit 0x1, and 0xFFFFFFFD clears only bit 0x2, so each field's
    // value and its presence bit are reset together.
    this.bitField &= 0xFFFFFFFE;
    this.jitter_ = 0;
    this.bitField &= 0xFFFFFFFD;
    return this;
  }
  
  @Override
  public ClockBuilder clear()
  {
    return resetFields();
  }
  
  @Override
  public ClockBuilder clone()
  {
    // mergeClock copies only present fields, so a field unset here stays 0 and unset in the copy.
    return new ClockBuilder().mergeClock(buildClock());
  }
  
  @Override
  public Clock getDefaultInstanceForType()
  {
    return Clock.getDefaultInstance();
  }
  
  @Override
  public Clock build()
  {
    Clock localClock = buildClock();
    if (!localClock.isInitialized()) {
      throw newUninitializedMessageException(localClock);
    }
    return localClock;
  }
  
  @Override
  public Clock buildPartial()
  {
    return buildClock();
  }
  
  public ClockBuilder mergeClock(Clock paramClock)
  {
    // The default instance is skipped by identity; a different message with neither field set also
    // leaves this builder unchanged.
    if (paramClock == Clock.getDefaultInstance()) {
      return this;
    }
    if (paramClock.hasMicros())
    {
      int i = paramClock.micros;
      this.bitField |= 0x1;
      this.micros_ = i;
    }
    if (paramClock.hasJitter())
    {
      int j = paramClock.jitter;
      this.bitField |= 0x2;
      this.jitter_ = j;
    }
    return this;
  }
  
  public Clock buildClock()
  {
    Clock localClock = new Clock(this, (byte)0);
    int i = this.bitField;
    int j = 0;
    // The output bits mirror the builder's bits. For example, bitField 0x2 gives j = 0x2, so
    // micros is copied (0 after clear) but marked absent.
    if ((i & 0x1) == 1) {
      j = 0 | 0x1;
    }
    localClock.micros = this.micros_;
    if ((this.bitField & 0x2) == 2) {
      j |= 0x2;
    }
    localClock.jitter = this.jitter_;
    localClock.bitField0_ = j;
    return localClock;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Both fields are required: bitField 0x1 alone returns false, and 0x3 returns true.
    if ((0x1 & this.bitField) != 1) {
      return false;
    }
    return (0x2 & this.bitField) == 2;
  }
}

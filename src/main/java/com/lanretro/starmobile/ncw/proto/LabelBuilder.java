/*
 * Builds VersionInfo messages holding a text label and a long timestamp, each flagged in
 * presenceBits (0x1 text, 0x2 timestamp). mergeFromStream parses a VersionInfo and hands it to
 * mergeLabel, which copies only the fields the message reports as present. buildPartialMessage
 * turns the bits back into VersionInfo.bitField. Both fields are required: isInitialized is true
 * only when both bits are set.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class LabelBuilder extends GeneratedMessageLite.Builder
  implements LabelOrBuilder
{
  public Object text = "";
  public int presenceBits;
  private long timestamp;

  static LabelBuilder create() {
    return new LabelBuilder();
  }

  LabelBuilder()
  {
  }

  /**
   * The finally block merges the parsed message, or on failure the partial one taken from the
   * exception, before the exception is rethrown unchecked, so a truncated stream still leaves its
   * decoded fields here.
   */
  private LabelBuilder mergeFromStream(CodedInputStream cis,
                     final ExtensionRegistryLite registry)
  {
    try
    {
      VersionInfo label = null;
      try
      {
        label = VersionInfo.PARSER.parsePartialFrom(cis, registry);
        return this;
      }
      catch (InvalidProtocolBufferException e)
      {
        label = (VersionInfo)e.getUnfinishedMessage();
        throw e;
      }
      finally
      {
        if (label != null) {
          mergeLabel(label);
        }
      }
    }
    catch (Throwable ex)
    {
      throw rethrowUnchecked(ex);
    }
  }

  /**
   * The label is assigned directly with bit 0x1, and the timestamp goes through setTimestamp.
   * Fields the message lacks keep their current values, and the default instance returns early.
   */
  public final LabelBuilder mergeLabel(VersionInfo label)
  {
    if (label == VersionInfo.getDefaultInstance()) {
      return this;
    }
    if (label.hasLabel())
    {
      this.presenceBits |= 1;
      this.text = label.label;
    }
    if (label.hasTimestamp()) {
      setTimestamp(label.timestamp);
    }
    return this;
  }

  /**
   * -2 clears bit 0x1 and -3 clears 0x2, leaving any higher bits alone.
   */
  private LabelBuilder resetFields()
  {
    super.clear();
    this.text = "";
    this.presenceBits &= -2;
    this.timestamp = 0L;
    this.presenceBits &= -3;
    return this;
  }

  /**
   * Only fields set in the snapshot reach the copy, so an unset timestamp stays unset there.
   */
  private LabelBuilder copyBuilder()
  {
    LabelBuilder localLabelBuilder = new LabelBuilder();
    localLabelBuilder.mergeLabel(buildPartialMessage());
    return localLabelBuilder;
  }

  /**
   * Copies both values and maps bits 0x1 and 0x2 straight across; with only a timestamp set,
   * bitField becomes 0x2.
   */
  private VersionInfo buildPartialMessage()
  {
    VersionInfo result = new VersionInfo(this, (byte)0);
    int i = 1;
    int from_bitField0_ = this.presenceBits;
    if ((from_bitField0_ & 0x1) != 1)
      i = 0;
    result.label = this.text;
    if ((from_bitField0_ & 0x2) == 2)
      i |= 2;
    result.timestamp = this.timestamp;
    result.bitField = i;
    return result;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Throws when VersionInfo's own isInitialized rejects the snapshot.
   */
  public final VersionInfo build()
  {
    VersionInfo result = buildPartialMessage();
    if (!result.isInitialized())
    {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final LabelBuilder setTimestamp(long value)
  {
    this.presenceBits |= 2;
    this.timestamp = value;
    return this;
  }

  public final MessageLite build_2() {
    return build();
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialMessage();
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return resetFields();
  }

  public final MessageLite.Builder clear_3() {
    return resetFields();
  }

  public final AbstractMessageLite.Builder clone_3() {
    return copyBuilder();
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    return copyBuilder();
  }

  public final MessageLite.Builder clone_5() {
    return copyBuilder();
  }


  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return VersionInfo.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return VersionInfo.getDefaultInstance();
  }

  /**
   * With presenceBits 0x1 this returns false until setTimestamp adds 0x2.
   */
  @Override
  public final boolean isInitialized()
  {
    if ((this.presenceBits & 0x1) != 1) {
      return false;
    }
    return (this.presenceBits & 0x2) == 2;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistryLite registry) {
    return mergeFromStream(input, registry);
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    return mergeLabel((VersionInfo)message);
  }

  public final MessageLite.Builder mergeFrom_3(CodedInputStream input,
                         ExtensionRegistryLite registry) {
    return mergeFromStream(input, registry);
  }
}

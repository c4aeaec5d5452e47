/*
 * Builds ValueList messages from three scalar fields and two integer lists. One presenceBits word
 * tracks which scalars were set and whether each list is privately owned. Values enter through
 * mergeIntList, either directly or through mergeFromStream after parsing, and leave through
 * buildPartialMessage, which hands the lists to the message. Lists are shared by reference until
 * the builder needs to append, and it copies them first. Building freezes them again, so later
 * appends on the builder do not reach a built message.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntListBuilder extends GeneratedMessageLite.Builder
  implements IntListOrBuilder
{
  private List<Integer> numbers = Collections.emptyList();
  /**
   * 0x1 kind, 0x2 tag, 0x4 stamp; 0x8 and 0x10 mean numbers and extras are mutable copies owned by
   * this builder rather than lists shared with a message.
   */
  private int presenceBits;
  private List<Integer> extras = Collections.emptyList();
  private Object tag = "";
  private int kind;
  private long stamp;

  static IntListBuilder create() {
    return new IntListBuilder();
  }

  IntListBuilder()
  {
  }

  /**
   * The finally block merges the parsed list, or on failure the partial one taken from the
   * exception, before the exception is rethrown unchecked.
   */
  private IntListBuilder mergeFromStream(CodedInputStream cis,
                     final ExtensionRegistryLite registry)
  {
    try
    {
      ValueList list = null;
      try
      {
        list = ValueList.PARSER.parsePartialFrom(cis, registry);
        return this;
      }
      catch (InvalidProtocolBufferException e)
      {
        list = (ValueList)e.getUnfinishedMessage();
        throw e;
      }
      finally
      {
        if (list != null) {
          mergeIntList(list);
        }
      }
    }
    catch (Throwable ex)
    {
      throw rethrowUnchecked(ex);
    }
  }

  /**
   * Scalars whose presence flag is set in the list replace this builder's values. Lists are
   * appended, keeping duplicates and order: numbers [1,2] merged with sampleValues [3] gives
   * [1,2,3].
   */
  public final IntListBuilder mergeIntList(ValueList list)
  {
    if (list == ValueList.getDefaultInstance()) {
      return this;
    }
    if (list.hasKind())
    {
      this.presenceBits |= 1;
      this.kind = list.kind;
    }
    if ((list.bitField & 0x2) == 2)
    {
      this.presenceBits |= 2;
      this.tag = list.name;
    }
    if ((list.bitField & 0x4) == 4)
    {
      this.presenceBits |= 4;
      this.stamp = list.total;
    }
    if (!list.sampleValues.isEmpty()) {
      // An empty builder list simply adopts the incoming list and clears the ownership bit, so the
      // shared list is not written; the next append copies it first.
      if (this.numbers.isEmpty())
      {
        this.numbers = list.sampleValues;
        this.presenceBits &= -9;
      }
      else
      {
        // Copy on the first append, so a list adopted from a message or frozen by a build is never
        // modified in place.
        if ((this.presenceBits & 0x8) != 8)
        {
          this.numbers = new ArrayList<>(this.numbers);
          this.presenceBits |= 8;
        }
        this.numbers.addAll(list.sampleValues);
      }
    }
    if (!list.otherValues.isEmpty()) {
      if (this.extras.isEmpty())
      {
        this.extras = list.otherValues;
        this.presenceBits &= -17;
      }
      else
      {
        if ((this.presenceBits & 0x10) != 16)
        {
          this.extras = new ArrayList<>(this.extras);
          this.presenceBits |= 16;
        }
        this.extras.addAll(list.otherValues);
      }
    }
    return this;
  }

  /**
   * Negative masks clear single bits (-2 clears 0x1 through -17 clearing 0x10); lists return to
   * the shared empty list with no ownership.
   */
  private IntListBuilder resetFields()
  {
    super.clear();
    this.kind = 0;
    this.presenceBits &= -2;
    this.tag = "";
    this.presenceBits &= -3;
    this.stamp = 0L;
    this.presenceBits &= -5;
    this.numbers = Collections.emptyList();
    this.presenceBits &= -9;
    this.extras = Collections.emptyList();
    this.presenceBits &= -17;
    return this;
  }

  /**
   * Goes through buildPartialMessage, which freezes this builder's lists. The copy adopts them by
   * reference and copies on its own first append, so neither builder changes the other's lists.
   */
  private IntListBuilder copyBuilder()
  {
    IntListBuilder localIntListBuilder = new IntListBuilder();
    localIntListBuilder.mergeIntList(buildPartialMessage());
    return localIntListBuilder;
  }

  /**
   * Scalar values are always copied, and only bits 0x1, 0x2 and 0x4 become ValueList.bitField.
   * Owned lists are wrapped unmodifiable and their ownership bits cleared, so message and builder
   * share them until the builder's next append copies. After building with numbers [1,2], merging
   * [3] leaves the message with [1,2]. The method changes the builder's state, including through
   * buildPartial.
   */
  private ValueList buildPartialMessage()
  {
    ValueList result = new ValueList(this, (byte)0);
    // i starts at 1 and drops to 0 when kind is absent, then collects the tag and stamp bits.
    int i = 1;
    int from_bitField0_ = this.presenceBits;
    if ((from_bitField0_ & 0x1) != 1)
      i = 0;
    result.kind = this.kind;
    if ((from_bitField0_ & 0x2) == 2)
      i |= 2;
    result.name = this.tag;
    if ((from_bitField0_ & 0x4) == 4)
      i |= 4;
    result.total = this.stamp;
    if ((this.presenceBits & 0x8) == 8)
    {
      this.numbers = Collections.unmodifiableList(this.numbers);
      this.presenceBits &= -9;
    }
    result.sampleValues = this.numbers;
    if ((this.presenceBits & 0x10) == 16)
    {
      this.extras = Collections.unmodifiableList(this.extras);
      this.presenceBits &= -17;
    }
    result.otherValues = this.extras;
    result.bitField = i;
    return result;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Throws the uninitialized-message exception when ValueList's own isInitialized rejects the
   * snapshot.
   */
  @Override
  public final MessageLite build() {
    ValueList result = buildPartialMessage();
    if (!result.isInitialized())
    {
      throw newUninitializedMessageException(result);
    }
    return result;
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
    return ValueList.getDefaultInstance();
  }

  public final MessageLite getDefaultInstanceForType_2() {
    return ValueList.getDefaultInstance();
  }

  /**
   * Only kind is required: the builder reports ready once bit 0x1 is set, whatever the other
   * fields hold.
   */
  @Override
  public final boolean isInitialized() {
    return (this.presenceBits & 0x1) == 1;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistryLite registry) {
    return mergeFromStream(input, registry);
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    return mergeIntList((ValueList)message);
  }

  public final MessageLite.Builder mergeFrom_3(CodedInputStream input,
                         ExtensionRegistryLite registry) {
    return mergeFromStream(input, registry);
  }
}

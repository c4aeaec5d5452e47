/*
 * Builds EventBatch messages that hold a long version and a list of Entry items. Bit 0x1 marks the
 * version as set, and bit 0x2 marks items as this builder's own mutable ArrayList. Reading from a
 * stream parses an EventBatch and merges it in. Merging copies the version if it is present and
 * appends the items, taking the source list itself when the builder's list is empty. The list is
 * copied only before the first change in place, and building wraps it as unmodifiable and drops
 * bit 0x2, so a built message and the builder share one list until the builder next writes.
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

public final class PageListBuilder
  extends GeneratedMessageLite.Builder
  implements PageListOrBuilder
{
  /**
   * 0x1 means version is set; 0x2 means items is this builder's own ArrayList rather than a list
   * it shares with a message.
   */
  private int bits;
  private long version;
  /**
   * Starts as the immutable empty list. Code that writes to this public field directly must call
   * ensureItemsMutable first, because the empty list and adopted message lists must not be
   * changed.
   */
  public List<Entry> items = Collections.emptyList();
  
  static PageListBuilder create() {
    return new PageListBuilder();
  }

  PageListBuilder() {}
  
  /**
   * On success the whole EventBatch is merged in the finally block; on
   * InvalidProtocolBufferException the unfinished message from the exception is merged before the
   * exception is rethrown.
   */
  private PageListBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    EventBatch localEventBatch = null;
    try
    {
      try
      {
        EventBatch parsedBatch = (EventBatch)EventBatch.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        localEventBatch = parsedBatch;
        return this;
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        localEventBatch = (EventBatch)localInvalidProtocolBufferException.getUnfinishedMessage();
        // rethrow gets the checked exception past the missing throws clause.
        throw rethrow(localInvalidProtocolBufferException);
      }
    }
    finally
    {
      if (localEventBatch != null) {
        mergeFromMessage(localEventBatch);
      }
    }
  }
  
  /**
   * Resetting items to the empty list also clears 0x2, so the next write copies again.
   */
  private PageListBuilder reset()
  {
    super.clear();
    this.version = 0L;
    this.bits = (0xFFFFFFFE & this.bits);
    this.items = Collections.emptyList();
    this.bits = (0xFFFFFFFD & this.bits);
    return this;
  }
  
  private PageListBuilder copy()
  {
    return new PageListBuilder().mergeFromMessage(buildPartialMessage());
  }
  
  /**
   * Only the version bit carries into bitField0, because the list has no presence bit. Calling
   * this changes the builder: items is frozen and 0x2 is cleared, so a later append copies first
   * instead of changing the events list of the built message.
   */
  private EventBatch buildPartialMessage()
  {
    EventBatch localEventBatch = new EventBatch(this, (byte)0);
    int i = 0x1 & this.bits;
    int j;
    if (i == 1) {
      j = 1;
    } else {
      j = 0;
    }
    localEventBatch.timestamp = this.version;
    if ((0x2 & this.bits) == 2)
    {
      this.items = Collections.unmodifiableList(this.items);
      this.bits = (0xFFFFFFFD & this.bits);
    }
    localEventBatch.events = this.items;
    localEventBatch.bitField0 = j;
    return localEventBatch;
  }
  
  public final EventBatch buildChecked()
  {
    EventBatch localEventBatch = buildPartialMessage();
    if (!localEventBatch.isInitialized()) {
      throw newUninitializedMessageException(localEventBatch);
    }
    return localEventBatch;
  }
  
  public final PageListBuilder setVersion(long paramLong)
  {
    this.bits |= 0x1;
    this.version = paramLong;
    return this;
  }
  
  /**
   * Example: an empty builder merging a source with 3 events takes the source list itself and
   * clears 0x2, so nothing is copied. If the builder already holds 2 items, they are copied into
   * an ArrayList once and the 3 are appended, giving 5.
   */
  public final PageListBuilder mergeFromMessage(EventBatch paramEventBatch)
  {
    if (paramEventBatch == EventBatch.getDefaultInstance()) {
      return this;
    }
    int i = 1;
    if ((0x1 & paramEventBatch.bitField0) != i) {
      i = 0;
    }
    if (i != 0) {
      setVersion(paramEventBatch.timestamp);
    }
    if (!paramEventBatch.events.isEmpty()) {
      if (this.items.isEmpty())
      {
        this.items = paramEventBatch.events;
        this.bits = (0xFFFFFFFD & this.bits);
      }
      else {
        ensureItemsMutable();
        this.items.addAll(paramEventBatch.events);
      }
    }
    return this;
  }
  
  /**
   * Copies only when 0x2 is clear, so repeated calls copy at most once between one build or reset
   * and the next.
   */
  public final void ensureItemsMutable()
  {
    if ((0x2 & this.bits) != 2)
    {
      this.items = new ArrayList(this.items);
      this.bits |= 0x2;
    }
  }
  
  @Override
  public final MessageLite build()
  {
    return buildChecked();
  }
  
  @Override
  public final MessageLite buildPartial()
  {
    return buildPartialMessage();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear()
  {
    return reset();
  }
  
  public final MessageLite.Builder clear_3()
  {
    return reset();
  }
  
  public final AbstractMessageLite.Builder clone_3()
  {
    return copy();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clone()
  {
    return copy();
  }
  
  public final MessageLite.Builder clone_5()
  {
    return copy();
  }
  
  
  @Override
  public final GeneratedMessageLite getDefaultInstanceForType()
  {
    return EventBatch.getDefaultInstance();
  }
  
  public final MessageLite getDefaultInstanceForType_2()
  {
    return EventBatch.getDefaultInstance();
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Returns true without checking the items.
    return true;
  }
  
  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFromMessage((EventBatch)paramGeneratedMessageLite);
  }
  
  public final MessageLite.Builder mergeFrom_3(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

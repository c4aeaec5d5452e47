/*
 * Builds Entry messages from six fields, recording in bits which fields have been set so that only
 * those are marked present in the built message. Reading from a stream parses a whole Entry
 * through Entry.parser and then merges it into this builder. Merging copies only the fields whose
 * presence bit is set in the source Entry. buildPartialEntry copies every value but carries over
 * only the presence bits, and build also requires the result to report itself initialized. Cloning
 * builds a partial Entry and merges it into a fresh builder.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageEntryBuilder
  extends GeneratedMessageLite.Builder
  implements PageEntryOrBuilder
{
  /**
   * Presence mask: 0x1 title, 0x2 index, 0x4 path, 0x8 url, 0x10 label, 0x20 offset; setters and
   * merges OR a bit in, and reset clears it.
   */
  public int bits;
  private int index;
  private int offset;
  /**
   * Declared as Object so they can take Entry's field values unchanged; each starts as the empty
   * string.
   */
  public Object title = "";
  public Object path = "";
  public Object url = "";
  public Object label = "";
  
  PageEntryBuilder() {}
  
  /**
   * The finally block merges whatever was read, so on a parse error any fields read before the
   * failure still reach this builder before the exception leaves.
   */
  private PageEntryBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    Entry localEntry = null;
    try
    {
      try
      {
        Entry parsedEntry = (Entry)Entry.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        localEntry = parsedEntry;
        return this;
      }
      catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
      {
        // The unfinished message carried by the exception holds the fields parsed so far.
        localEntry = (Entry)localInvalidProtocolBufferException.getUnfinishedMessage();
        // rethrow lets the checked exception escape a method with no throws clause, and the throw
        // keyword tells the compiler the block ends here.
        throw rethrow(localInvalidProtocolBufferException);
      }
    }
    finally
    {
      // Stays null when the exception carries no unfinished message, and then nothing is merged.
      if (localEntry != null) {
        mergeFromEntry(localEntry);
      }
    }
  }
  
  /**
   * Each value goes back to its default and its presence bit is cleared, using the same bit order
   * that buildPartialEntry reads.
   */
  private PageEntryBuilder reset()
  {
    super.clear();
    this.title = "";
    this.bits = (0xFFFFFFFE & this.bits);
    this.index = 0;
    this.bits = (0xFFFFFFFD & this.bits);
    this.path = "";
    this.bits = (0xFFFFFFFB & this.bits);
    this.url = "";
    this.bits = (0xFFFFFFF7 & this.bits);
    this.label = "";
    this.bits = (0xFFFFFFEF & this.bits);
    this.offset = 0;
    this.bits = (0xFFFFFFDF & this.bits);
    return this;
  }
  
  /**
   * Copying by way of a partial Entry carries only fields whose bits are set, so unset fields stay
   * at their defaults in the copy as well.
   */
  private PageEntryBuilder copy()
  {
    return new PageEntryBuilder().mergeFromEntry(buildPartialEntry());
  }
  
  /**
   * Every value is copied even when unset, but bitField0 gets only the set bits; example: bits 0x5
   * (title and path set) gives bitField0 0x5, while count still receives index, which is 0 unless
   * setIndex ran.
   */
  private Entry buildPartialEntry()
  {
    Entry localEntry = new Entry(this, (byte)0);
    int i = this.bits;
    int j = 0;
    int k = 0x1 & i;
    if (k == 1) {
      j = 1;
    }
    localEntry.name = this.title;
    if ((0x2 & i) == 2) {
      j |= 0x2;
    }
    localEntry.count = this.index;
    if ((0x4 & i) == 4) {
      j |= 0x4;
    }
    localEntry.owner = this.path;
    if ((0x8 & i) == 8) {
      j |= 0x8;
    }
    localEntry.value = this.url;
    if ((i & 0x10) == 16) {
      j |= 0x10;
    }
    localEntry.key = this.label;
    if ((i & 0x20) == 32) {
      j |= 0x20;
    }
    localEntry.flags = this.offset;
    localEntry.bitField0 = j;
    return localEntry;
  }
  
  /**
   * build delegates here. The check asks the built Entry itself, not this builder's isInitialized.
   */
  public final Entry buildChecked()
  {
    Entry localEntry = buildPartialEntry();
    if (!localEntry.isInitialized()) {
      throw newUninitializedMessageException(localEntry);
    }
    return localEntry;
  }
  
  public final PageEntryBuilder setIndex(int paramInt)
  {
    this.bits |= 0x2;
    this.index = paramInt;
    return this;
  }
  
  /**
   * The identity check against the default instance skips the work for an empty message. Present
   * source fields overwrite this builder's values and set their bits, and absent ones leave the
   * builder unchanged.
   */
  public final PageEntryBuilder mergeFromEntry(Entry paramEntry)
  {
    if (paramEntry == Entry.getDefaultInstance()) {
      return this;
    }
    if ((0x1 & paramEntry.bitField0) == 1)
    {
      this.bits |= 0x1;
      this.title = paramEntry.name;
    }
    if ((0x2 & paramEntry.bitField0) == 2) {
      // The setter sets bit 0x2 as well as storing the value.
      setIndex(paramEntry.count);
    }
    if ((0x4 & paramEntry.bitField0) == 4)
    {
      this.bits |= 0x4;
      this.path = paramEntry.owner;
    }
    if ((0x8 & paramEntry.bitField0) == 8)
    {
      this.bits |= 0x8;
      this.url = paramEntry.value;
    }
    if ((0x10 & paramEntry.bitField0) == 16)
    {
      this.bits |= 0x10;
      this.label = paramEntry.key;
    }
    if ((0x20 & paramEntry.bitField0) == 32) {
      setOffset(paramEntry.flags);
    }
    return this;
  }
  
  public final PageEntryBuilder setOffset(int paramInt)
  {
    this.bits |= 0x20;
    this.offset = paramInt;
    return this;
  }
  
  @Override
  public final MessageLite build()
  {
    return buildChecked();
  }
  
  @Override
  public final MessageLite buildPartial()
  {
    return buildPartialEntry();
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear()
  {
    return reset();
  }
  
  /**
   * Like the other numbered methods below, this returns the same result as its unnumbered
   * counterpart.
   */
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
    return Entry.getDefaultInstance();
  }
  
  public final MessageLite getDefaultInstanceForType_2()
  {
    return Entry.getDefaultInstance();
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Returns true without checking any field.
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
    return mergeFromEntry((Entry)paramGeneratedMessageLite);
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

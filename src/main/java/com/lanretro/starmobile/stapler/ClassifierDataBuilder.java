/*
 * Builder for ClassifierData, a message that holds a list of ByteString entries. The list is
 * shared copy-on-write: bit 0x1 of bitField0 means entries is a private ArrayList that this
 * builder may change, and without that bit the list may belong to a message and be immutable.
 * ensureEntriesMutable copies the list before any change, buildPartialData freezes it and hands it
 * to the message, and mergeFromData either adopts a message's list outright or appends to a
 * private copy. Streams are parsed into a whole message with ClassifierData.PARSER and then merged
 * the same way.
 */
package com.lanretro.starmobile.stapler;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassifierDataBuilder extends GeneratedMessageLite.Builder
  implements ClassifierDataOrBuilder
{
  private int bitField0;
  /**
   * Starts as the shared empty list, which cannot be added to; call ensureEntriesMutable before
   * adding.
   */
  public List<ByteString> entries = Collections.emptyList();

  ClassifierDataBuilder()
  {
  }

  static ClassifierDataBuilder create()
  {
    return new ClassifierDataBuilder();
  }

  private ClassifierDataBuilder clearBuilder()
  {
    super.clear();
    this.entries = Collections.emptyList();
    // -2 clears only bit 0x1, marking the empty list as not owned by the builder.
    this.bitField0 = (-2 & this.bitField0);
    return this;
  }

  private ClassifierDataBuilder cloneBuilder()
  {
    return new ClassifierDataBuilder().mergeFromData(buildPartialData());
  }

  /**
   * Wraps the list as unmodifiable and clears the bit, so the built message and this builder share
   * one frozen list and the next change copies it first. Example: after b is added to [a], a build
   * shares [a, b], and a later add makes a new ArrayList.
   */
  private ClassifierData buildPartialData()
  {
    ClassifierData localClassifierData = new ClassifierData(this, (byte) 0);
    if ((0x1 & this.bitField0) == 1)
    {
      this.entries = Collections.unmodifiableList(this.entries);
      this.bitField0 = (-2 & this.bitField0);
    }
    localClassifierData.values_ = this.entries;
    return localClassifierData;
  }

  /**
   * Example: an empty builder merging [b, c] adopts that list with the bit clear; a builder
   * holding [a] first copies its list, then appends, ending with [a, b, c].
   */
  public final ClassifierDataBuilder mergeFromData(ClassifierData paramClassifierData)
  {
    if (paramClassifierData == ClassifierData.getDefaultInstance())
      return this;
    if (!paramClassifierData.values_.isEmpty())
    {
      if (this.entries.isEmpty())
      {
        this.entries = paramClassifierData.values_;
        this.bitField0 = (-2 & this.bitField0);
      }
      else
      {
        ensureEntriesMutable();
        this.entries.addAll(paramClassifierData.values_);
      }
    }
    return this;
  }

  public final ClassifierData buildPartial()
  {
    return buildPartialData();
  }

  public final ClassifierDataBuilder clear()
  {
    return clearBuilder();
  }

  public final ClassifierDataBuilder clone()
  {
    return cloneBuilder();
  }

  public final ClassifierData getDefaultInstanceForType()
  {
    return ClassifierData.getDefaultInstance();
  }

  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * When parsing fails, the exception is rethrown after the partial merge, so the builder may keep
   * the entries read before the error.
   */
  private ClassifierDataBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    ClassifierData localClassifierData;
    try
    {
      if (false)
        throw (InvalidProtocolBufferException) null;
      localClassifierData = (ClassifierData)ClassifierData.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // keep what was read before the failure
      ClassifierData localClassifierData2 = (ClassifierData)localInvalidProtocolBufferException.getUnfinishedMessage();
      if (localClassifierData2 != null)
        mergeFromData(localClassifierData2);
      throw localInvalidProtocolBufferException;
    }
    if (localClassifierData != null)
      mergeFromData(localClassifierData);
    return this;
  }

  public final ClassifierDataBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public final ClassifierDataBuilder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFromData((ClassifierData)paramGeneratedMessageLite);
  }

  public final ClassifierData build()
  {
    ClassifierData localClassifierData = buildPartialData();
    if (localClassifierData.isInitialized())
      return localClassifierData;
    throw newUninitializedMessageException(localClassifierData);
  }

  /**
   * The copy happens only once; while bit 0x1 stays set, later calls keep the same list.
   */
  public final void ensureEntriesMutable()
  {
    if ((0x1 & this.bitField0) != 1)
    {
      this.entries = new ArrayList(this.entries);
      this.bitField0 = (0x1 | this.bitField0);
    }
  }
}

/*
 * Mutable builder for ClassifierConfig with seven optional fields: four Object-typed text slots,
 * an int count, a boolean enabled and an int score. Each setter or merge sets one bit in
 * bitField0, so buildPartialConfig can tell the message which fields were given. Data arrives
 * through setters, through mergeFromConfig from another message, or through mergeFrom from a
 * stream, which parses a whole message with ClassifierConfig.PARSER and then merges it. build and
 * buildPartial both go through buildPartialConfig; only build checks the result.
 */
package com.lanretro.starmobile.stapler;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ClassifierConfigBuilder extends GeneratedMessageLite.Builder
  implements ClassifierConfigOrBuilder
{
  /**
   * Presence bits: 0x1 label, 0x2 value, 0x4 count, 0x8 enabled, 0x10 description, 0x20 score and
   * 0x40 source.
   */
  public int bitField0;
  private int count;
  private boolean enabled;
  private int score;
  public Object label = "";
  public Object value = "";
  public Object description = "";
  public Object source = "";

  ClassifierConfigBuilder()
  {
  }

  static ClassifierConfigBuilder create()
  {
    return new ClassifierConfigBuilder();
  }

  /**
   * Puts each field back to its default and clears its bit, so a cleared builder builds a message
   * with no fields present.
   */
  private ClassifierConfigBuilder clearBuilder()
  {
    super.clear();
    this.label = "";
    this.bitField0 &= ~0x1;
    this.value = "";
    this.bitField0 &= ~0x2;
    this.count = 0;
    this.bitField0 &= ~0x4;
    this.enabled = false;
    this.bitField0 &= ~0x8;
    this.description = "";
    this.bitField0 &= ~0x10;
    this.score = 0;
    this.bitField0 &= ~0x20;
    this.source = "";
    this.bitField0 &= ~0x40;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a new builder, so only fields whose
   * bit is set carry over.
   */
  private ClassifierConfigBuilder cloneBuilder()
  {
    return new ClassifierConfigBuilder().mergeFromConfig(buildPartialConfig());
  }

  /**
   * Values are copied whether or not their bit is set; the bits alone decide presence. Fields are
   * renamed on the way: count goes to intValue_ and score goes to count_. Example: bitField0 = 0x5
   * gives the message bitField0_ = 5, with label and count present.
   */
  private ClassifierConfig buildPartialConfig()
  {
    int j = 0;
    ClassifierConfig localClassifierConfig = new ClassifierConfig(this, (byte) 0);
    int i = this.bitField0;
    if ((0x1 & i) == 1)
      j = 1;
    localClassifierConfig.firstString_ = this.label;
    if ((i & 0x2) == 2)
      j |= 2;
    localClassifierConfig.secondString_ = this.value;
    if ((i & 0x4) == 4)
      j |= 4;
    localClassifierConfig.intValue_ = this.count;
    if ((i & 0x8) == 8)
      j |= 8;
    localClassifierConfig.flag_ = this.enabled;
    if ((i & 0x10) == 16)
      j |= 16;
    localClassifierConfig.thirdString_ = this.description;
    if ((i & 0x20) == 32)
      j |= 32;
    localClassifierConfig.count_ = this.score;
    if ((i & 0x40) == 64)
      j |= 64;
    localClassifierConfig.fourthString_ = this.source;
    localClassifierConfig.bitField0_ = j;
    return localClassifierConfig;
  }

  public final ClassifierConfigBuilder setCount(int paramInt)
  {
    this.bitField0 = (0x4 | this.bitField0);
    this.count = paramInt;
    return this;
  }

  /**
   * The identity check against the shared default skips all work. Otherwise each field present in
   * the source overwrites this builder's value and sets its bit, while absent fields leave the
   * builder's values untouched.
   */
  public final ClassifierConfigBuilder mergeFromConfig(ClassifierConfig paramClassifierConfig)
  {
    if (paramClassifierConfig == ClassifierConfig.getDefaultInstance())
      return this;
    if ((0x1 & paramClassifierConfig.bitField0_) == 1)
    {
      this.bitField0 = (0x1 | this.bitField0);
      this.label = paramClassifierConfig.firstString_;
    }
    if ((0x2 & paramClassifierConfig.bitField0_) == 2)
    {
      this.bitField0 = (0x2 | this.bitField0);
      this.value = paramClassifierConfig.secondString_;
    }
    if ((0x4 & paramClassifierConfig.bitField0_) == 4)
      setCount(paramClassifierConfig.intValue_);
    if ((0x8 & paramClassifierConfig.bitField0_) == 8)
      setEnabled(paramClassifierConfig.flag_);
    if ((0x10 & paramClassifierConfig.bitField0_) == 16)
    {
      this.bitField0 = (0x10 | this.bitField0);
      this.description = paramClassifierConfig.thirdString_;
    }
    if ((0x20 & paramClassifierConfig.bitField0_) == 32)
    {
      int i3 = paramClassifierConfig.count_;
      this.bitField0 = (0x20 | this.bitField0);
      this.score = i3;
    }
    if ((0x40 & paramClassifierConfig.bitField0_) == 64)
    {
      this.bitField0 = (0x40 | this.bitField0);
      this.source = paramClassifierConfig.fourthString_;
    }
    return this;
  }

  public final ClassifierConfigBuilder setEnabled(boolean paramBoolean)
  {
    this.bitField0 = (0x8 | this.bitField0);
    this.enabled = paramBoolean;
    return this;
  }

  public final ClassifierConfig buildPartial()
  {
    return buildPartialConfig();
  }

  public final ClassifierConfigBuilder clear()
  {
    return clearBuilder();
  }

  public final ClassifierConfigBuilder clone()
  {
    return cloneBuilder();
  }

  public final ClassifierConfig getDefaultInstanceForType()
  {
    return ClassifierConfig.getDefaultInstance();
  }

  /**
   * The builder itself always reports ready; build still throws when the built message's own
   * isInitialized returns false.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * When parsing fails, the exception is rethrown after the partial merge, so the builder may be
   * left holding part of the input.
   */
  private ClassifierConfigBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    ClassifierConfig localClassifierConfig;
    try
    {
      if (false)
        throw (InvalidProtocolBufferException) null;
      localClassifierConfig = (ClassifierConfig)ClassifierConfig.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // keep what was read before the failure
      ClassifierConfig localClassifierConfig2 = (ClassifierConfig)localInvalidProtocolBufferException.getUnfinishedMessage();
      if (localClassifierConfig2 != null)
        mergeFromConfig(localClassifierConfig2);
      throw localInvalidProtocolBufferException;
    }
    if (localClassifierConfig != null)
      mergeFromConfig(localClassifierConfig);
    return this;
  }

  public final ClassifierConfigBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public final ClassifierConfigBuilder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
  {
    return mergeFromConfig((ClassifierConfig)paramGeneratedMessageLite);
  }

  /**
   * Throws newUninitializedMessageException instead of returning when the built message's
   * isInitialized is false.
   */
  public final ClassifierConfig build()
  {
    ClassifierConfig localClassifierConfig = buildPartialConfig();
    if (localClassifierConfig.isInitialized())
      return localClassifierConfig;
    throw newUninitializedMessageException(localClassifierConfig);
  }
}

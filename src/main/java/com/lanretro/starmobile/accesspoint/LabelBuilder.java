/*
 * Collects the key and value of a Pair2 and builds Pair2 instances from them. Both fields merge by
 * plain overwrite, with no nested merging. Bits 0x1 and 0x2 of bitField0_ pass unchanged into the
 * built message's presenceBits.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Builder for Pair2. Bit 0x1 of bitField0_ marks key as set, and bit 0x2 marks value as
 * set.
 */
public final class LabelBuilder extends GeneratedMessageLite.Builder implements LabelOrBuilder {
  // presence bits of the fields set on this builder
  private int bitField0_;
  private Object key;
  private Object value;

  /**
   * Both fields start as empty strings, and an unset field still carries that value into a build.
   */
  LabelBuilder() {
    this.key = "";
    this.value = "";
  }

  /**
   * Parses one Pair2 and merges it, so a failed parse can leave this builder changed before the
   * exception propagates.
   */
  private LabelBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Pair2 instance = null;
    try {
      instance = (Pair2)Pair2.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
    } catch (InvalidProtocolBufferException left) {
      // whatever was read before the failure is still merged
      instance = (Pair2) left.getUnfinishedMessage();
      throw left;
    } finally {
      if (instance != null) {
        this.mergeLabel(instance);
      }
    }
    return this;
  }

  /**
   * Restores the empty strings and clears both presence bits.
   */
  private LabelBuilder reset() {
    super.clear();
    this.key = "";
    this.bitField0_ &= 0xFFFFFFFE;
    this.value = "";
    this.bitField0_ &= 0xFFFFFFFD;
    return this;
  }

  /**
   * Builds a partial Pair2 and merges it into a new builder, so fields that are unset here stay
   * unset in the copy.
   */
  private LabelBuilder copy() {
    return new LabelBuilder().mergeLabel(this.buildPartialLabel());
  }

  /**
   * Example: bitField0_ 0x2 gives presenceBits 0x2 while key keeps its empty string.
   */
  private Pair2 buildPartialLabel() {
    int presence = 0;
    final Pair2 build = new Pair2(this, (byte)0);
    final int bits = this.bitField0_;
    if ((bits & 0x1) == 0x1) {
      presence = 1;
    }
    build.key = this.key;
    if ((bits & 0x2) == 0x2) {
      presence |= 2;
    }
    build.value = this.value;
    build.presenceBits = presence;
    return build;
  }

  /**
   * Merging the default instance is a no-op. A set field in the incoming pair replaces this
   * builder's value and marks it set; an unset field leaves this builder's value alone.
   */
  public final LabelBuilder mergeLabel(final Pair2 statement) {
    if (statement == Pair2.getDefaultInstance()) {
      return this;
    }
    if ((statement.presenceBits & 0x1) == 0x1) {
      this.bitField0_ |= 0x1;
      this.key = statement.key;
    }
    if ((statement.presenceBits & 0x2) == 0x2) {
      this.bitField0_ |= 0x2;
      this.value = statement.value;
    }
    return this;
  }

  /**
   * Same build as buildPartial, but throws the library's uninitialized-message exception when the
   * result reports that it is not initialized.
   */
  @Override
  public final MessageLite build() {
    final Pair2 pair2 = this.buildPartialLabel();
    if (!pair2.isInitialized()) {
      throw newUninitializedMessageException(pair2);
    }
    return pair2;
  }

  @Override
  public final MessageLite buildPartial() {
    return this.buildPartialLabel();
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return this.reset();
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    return this.copy();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Pair2.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return this.mergeFromStream(codedInputStream, extensionRegistryLite);
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(final GeneratedMessageLite generatedMessageLite) {
    return this.mergeLabel((Pair2)generatedMessageLite);
  }

}

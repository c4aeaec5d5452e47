/*
 * Collects an Envelope's two message fields, sample and config, and builds Envelope instances from
 * them. mergeEnvelope is the single merge path, used by the stream merge, by mergeFrom and by
 * copy. buildPartialEnvelope is the single build path. Bits 0x1 and 0x2 of bitField0_ pass
 * unchanged into the Envelope's presenceBits.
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
 * Builder for Envelope. Bit 0x1 of bitField0_ marks sample as set, and bit 0x2 marks config
 * as set.
 */
public final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements EnvelopeOrBuilder {
  // presence bits of the fields set on this builder
  public int bitField0_;
  public Sample sample;
  private Record config;

  /**
   * Both fields start as their types' default instances, which mergeEnvelope treats as empty.
   */
  EnvelopeBuilder() {
    this.sample = Sample.getDefaultInstance();
    this.config = Record.getDefaultInstance();
  }

  /**
   * Parses one Envelope and merges it, so a failed parse can still change this builder before the
   * exception propagates.
   */
  private EnvelopeBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
    Envelope instance = null;
    try {
      instance = (Envelope)Envelope.parser.parsePartialFrom(codedInputStream, extensionRegistryLite);
    } catch (InvalidProtocolBufferException left) {
      // whatever was read before the failure is still merged
      instance = (Envelope) left.getUnfinishedMessage();
      throw left;
    } finally {
      if (instance != null) {
        this.mergeEnvelope(instance);
      }
    }
    return this;
  }

  /**
   * Restores both defaults and clears bits 0x1 and 0x2 with their masks.
   */
  private EnvelopeBuilder reset() {
    super.clear();
    this.sample = Sample.getDefaultInstance();
    this.bitField0_ &= 0xFFFFFFFE;
    this.config = Record.getDefaultInstance();
    this.bitField0_ &= 0xFFFFFFFD;
    return this;
  }

  private EnvelopeBuilder copy() {
    return new EnvelopeBuilder().mergeEnvelope(this.buildPartialEnvelope());
  }

  /**
   * Both fields are copied even when unset, and config goes into the Envelope's response field.
   * Example: bitField0_ 0x2 gives presenceBits 0x2 while sample stays the default.
   */
  private Envelope buildPartialEnvelope() {
    int presence = 0;
    final Envelope build = new Envelope(this, (byte)0);
    final int bits = this.bitField0_;
    if ((bits & 0x1) == 0x1) {
      presence = 1;
    }
    build.sample = this.sample;
    if ((bits & 0x2) == 0x2) {
      presence |= 2;
    }
    build.response = this.config;
    build.presenceBits = presence;
    return build;
  }

  public final EnvelopeBuilder mergeEnvelope(final Envelope statement) {
    if (statement == Envelope.getDefaultInstance()) {
      return this;
    }
    if ((statement.presenceBits & 0x1) == 0x1) {
      final Sample sample = statement.sample;
      // When sample is already set and not the default, the incoming sample is merged into a copy
      // of it and rebuilt without checks; otherwise the incoming sample simply replaces it. The
      // config step below follows the same rule.
      this.sample = ((this.bitField0_ & 0x1) == 0x1 && this.sample != Sample.getDefaultInstance()) ? Sample.newBuilder(this.sample).mergeRecord(sample).buildUnchecked() : sample;
      this.bitField0_ |= 0x1;
    }
    if ((statement.presenceBits & 0x2) == 0x2) {
      final Record record = statement.response;
      this.config = ((this.bitField0_ & 0x2) == 0x2 && this.config != Record.getDefaultInstance()) ? Record.newBuilder(this.config).mergeMessage(record).buildMessage() : record;
      this.bitField0_ |= 0x2;
    }
    return this;
  }

  /**
   * Throws the library's uninitialized-message exception when the built Envelope reports that it
   * is not initialized.
   */
  public final Envelope buildChecked() {
    final Envelope envelope = this.buildPartialEnvelope();
    if (!envelope.isInitialized()) {
      throw newUninitializedMessageException(envelope);
    }
    return envelope;
  }

  @Override
  public final MessageLite build() {
    return this.buildChecked();
  }

  @Override
  public final MessageLite buildPartial() {
    return this.buildPartialEnvelope();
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
    return Envelope.getDefaultInstance();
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
    return this.mergeEnvelope((Envelope)generatedMessageLite);
  }
}

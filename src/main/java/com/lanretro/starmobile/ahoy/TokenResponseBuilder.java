/*
 * Collects the two fields of an AppEntry message, payload and index, and turns them into one
 * through buildPartialPayload or the checked buildPayload. mergePayload copies whichever fields
 * the source message has marked set, and it does so through the setters. mergeFromStream parses a
 * stream and merges the result, including a partial message when parsing fails. reset returns both
 * fields to their defaults, and copy clones by building a message and merging it into a new
 * builder.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for AppEntry. Bit 0x1 marks payload as set and bit 0x2 marks index as set.
 */
public final class TokenResponseBuilder extends GeneratedMessageLite.Builder
    implements TokenResponseOrBuilder {
  static TokenResponseBuilder create() {
    return new TokenResponseBuilder();
  }

  TokenResponseBuilder() {

  }

  private int presenceBits;


  private int index;
  /**
   * Starts as ByteString.EMPTY with bit 0x1 clear.
   */
  private ByteString payload = ByteString.EMPTY;

  private TokenResponseBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      AppEntry parsedMessage = null;
      try {
        // keeps the catch below legal when the parser declares no checked exception
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        // A partial parse skips the initialization check, so incomplete entries can still be
        // merged.
        parsedMessage = AppEntry.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed entry is kept so the finally block merges it before the exception is
        // rethrown.
        parsedMessage = (AppEntry) e.getUnfinishedMessage();
        throw e;
      } finally {
        // Runs on success and failure alike; nothing is merged when no entry was produced.
        if (parsedMessage != null) {
          mergePayload(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private TokenResponseBuilder reset() {
    // Both fields go back to their defaults and both bits are cleared, so a build right after
    // reset yields presenceBits 0.
    super.clear();
    payload = ByteString.EMPTY;
    presenceBits = (presenceBits & ~0x00000001);
    index = 0;
    presenceBits = (presenceBits & ~0x00000002);
    return this;
  }

  private TokenResponseBuilder copy() {
    // mergePayload copies only set fields, so the clone carries the same set fields and bits as
    // this builder.
    return new TokenResponseBuilder().mergePayload(buildPartialPayload());
  }

  private AppEntry buildPartialPayload() {
    AppEntry result = new AppEntry(this, (byte) 0);
    // Both values are copied whatever their bits, with payload going to name_ and index to
    // version_; the bits carry over one to one, so a builder with only index set gives 0x2.
    int from_bitField0_ = presenceBits;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = payload;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.version_ = index;
    result.presenceBits = to_bitField0_;
    return result;
  }

  public AppEntry buildPayload() {
    AppEntry result = buildPartialPayload();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TokenResponseBuilder setIndex(int value) {
    presenceBits |= 0x00000002;
    index = value;

    return this;
  }

  public TokenResponseBuilder setPayload(ByteString value) {
    // Null is rejected before the bit is set, leaving the builder unchanged on failure.
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000001;
    payload = value;

    return this;
  }

  public TokenResponseBuilder mergePayload(AppEntry value) {
    // Identity check against the shared default instance; merging it changes nothing.
    if (value == AppEntry.getDefaultInstance()) {
      return this;
    }
    // Set fields overwrite this builder's through the setters, so their bits are set as by a
    // direct call; unset fields keep their current values.
    if (((value.presenceBits & 0x00000001) == 0x00000001)) {
      setPayload(value.name_);
    }
    if (((value.presenceBits & 0x00000002) == 0x00000002)) {
      setIndex(value.version_);
    }
    return this;
  }


  @java.lang.Override
  public MessageLite build() {
    return buildPayload();
  }

  @java.lang.Override
  public MessageLite buildPartial() {
    return buildPartialPayload();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clear() {
    return reset();
  }

  public MessageLite.Builder clear_3() {
    return reset();
  }

  public MessageLite.Builder clone_5() {
    return copy();
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder clone() {
    return copy();
  }

  public AbstractMessageLite.Builder clone_3() {
    return copy();
  }

  public MessageLite.Builder mergeFrom_3(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @java.lang.Override
  public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    // The cast throws ClassCastException when other is not an AppEntry.
    return mergePayload((AppEntry) other);
  }

  @java.lang.Override
  public GeneratedMessageLite getDefaultInstanceForType() {
    return AppEntry.getDefaultInstance();
  }

  public MessageLite getDefaultInstanceForType_2() {
    return AppEntry.getDefaultInstance();
  }

  @java.lang.Override
  public boolean isInitialized() {
    // No field is required, so the builder always reports itself initialized.
    return true;
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast does no runtime check and the original throwable propagates
    // unchanged.
    throw (T) thrown;
  }
}

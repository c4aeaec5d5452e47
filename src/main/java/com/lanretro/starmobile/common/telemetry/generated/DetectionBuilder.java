/*
 * Collects the three integer fields of a detection, records each one's presence in bitField0 and
 * produces an immutable detection message. buildPartial copies values and bits, build requires the
 * first two fields, and the two mergeFrom methods fold in another detection or one parsed from a
 * stream.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder for {@link MobilePingDataProtobuf$AvPing$Detection} messages.
 */
public final class DetectionBuilder extends
    GeneratedMessageLite.Builder<MobilePingDataProtobuf$AvPing$Detection, DetectionBuilder> implements DetectionOrBuilder {
  DetectionBuilder() {}

  static DetectionBuilder create() {
      return new DetectionBuilder();
  }

  // One bit per field that has been set.
  private int bitField0;
  /**
   * Bits 0x01, 0x02 and 0x04 mark virusId, flags and signatureId as set; any int value is
   * accepted.
   */
  private int virusId;
  public final DetectionBuilder setVirusId(int value) {
    bitField0 |= 0x00000001;
    virusId = value;
    return this;
  }

  private int flags;
  public final DetectionBuilder setFlags(int value) {
    bitField0 |= 0x00000002;
    flags = value;
    return this;
  }

  private int signatureId;
  public final DetectionBuilder setSignatureId(int value) {
    bitField0 |= 0x00000004;
    signatureId = value;
    return this;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing$Detection build() {
    MobilePingDataProtobuf$AvPing$Detection result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing$Detection buildPartial() {
    // Unset values are copied as 0. Example: after only setVirusId(7), the message gets 7, 0, 0
    // and presence bits 0x01.
    MobilePingDataProtobuf$AvPing$Detection result = new MobilePingDataProtobuf$AvPing$Detection(this);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.virusId = virusId;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.flags = flags;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.signatureId = signatureId;
    result.bitField0 = to_bitField0;
    return result;
  }

  @Override
  public final boolean isInitialized() {
    // virusId and flags must both be set, even to 0, while signatureId is optional, so bits 0x03
    // pass and 0x05 fail.
    if (!((bitField0 & 0x00000001) == 0x00000001)) {
      return false;
    }
    if (!((bitField0 & 0x00000002) == 0x00000002)) {
      return false;
    }
    return true;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing$Detection getDefaultInstanceForType() {
    return MobilePingDataProtobuf$AvPing$Detection.getDefaultInstance();
  }

  @Override
  public final DetectionBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A parse error still merges what was read before it and then rethrows; required fields are
    // not checked here.
    MobilePingDataProtobuf$AvPing$Detection parsedMessage = null;
    try {
      parsedMessage = MobilePingDataProtobuf$AvPing$Detection.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (MobilePingDataProtobuf$AvPing$Detection) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public final DetectionBuilder clear() {
    // Zeroes each field and clears its bit.
    super.clear();
    virusId = 0;
    bitField0 = (bitField0 & ~0x00000001);
    flags = 0;
    bitField0 = (bitField0 & ~0x00000002);
    signatureId = 0;
    bitField0 = (bitField0 & ~0x00000004);
    return this;
  }

  @Override
  public final DetectionBuilder clone() {
    // All fields are ints, so the clone shares no changeable state with this builder.
    return new DetectionBuilder().mergeFrom(buildPartial());
  }

  @Override
  public final DetectionBuilder mergeFrom(MobilePingDataProtobuf$AvPing$Detection other) {
    // Skips only the exact default instance; each field present in other overwrites the local
    // value and absent ones are left alone.
    if (other == MobilePingDataProtobuf$AvPing$Detection.getDefaultInstance()) return this;
    if (other.hasVirusId()) {
      setVirusId(other.getVirusId());
    }
    if (other.hasFlags()) {
      setFlags(other.getFlags());
    }
    if (other.hasSignatureId()) {
      setSignatureId(other.getSignatureId());
    }
    return this;
  }
}

/*
 * Collects the fields of an AvPing message (two byte-string hashes, a package name, an install
 * type, two sequence numbers and a list of detections) and turns them into an immutable message.
 * Each setter records presence in bitField0. buildPartial copies values and presence bits into the
 * message, build rejects a result that lacks the engine sequence or holds an invalid detection,
 * and the two mergeFrom methods fold in an existing or stream-parsed message. The detections list
 * is shared with built messages and copied before the next local change.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder for {@link MobilePingDataProtobuf$AvPing} messages.
 */
public final class AvPingBuilder extends
    GeneratedMessageLite.Builder<MobilePingDataProtobuf$AvPing, AvPingBuilder> implements AvPingOrBuilder {
  AvPingBuilder() {}

  static AvPingBuilder create() {
      return new AvPingBuilder();
  }

  // One bit per field that has been set.
  private int bitField0;
  /**
   * Bits 0x01 to 0x20 mark the six scalar fields in declaration order; bit 0x40 does not mark
   * presence but means detections is a private copy this builder may change.
   */
  private ByteString fullFileSha2 = ByteString.EMPTY;
  public final AvPingBuilder setFullFileSha2(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000001;
    fullFileSha2 = value;
    return this;
  }

  private ByteString sfSha2 = ByteString.EMPTY;
  public final AvPingBuilder setSfSha2(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    sfSha2 = value;
    return this;
  }

  /**
   * Declared as Object because mergeFrom copies the other message's stored object into it,
   * although setPackageName only ever stores a String.
   */
  private Object packageName = "";
  public final AvPingBuilder setPackageName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000004;
    packageName = value;
    return this;
  }

  private MobilePingDataProtobuf$InstallType installType = MobilePingDataProtobuf$InstallType.USER;
  public final AvPingBuilder setInstallType(MobilePingDataProtobuf$InstallType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000008;
    installType = value;
    return this;
  }

  private long engineSequence;
  /**
   * Setting this, even to 0, is what lets isInitialized pass.
   */
  public final AvPingBuilder setEngineSequence(long value) {
    bitField0 |= 0x00000010;
    engineSequence = value;
    return this;
  }

  private long definitionSequence;
  public final AvPingBuilder setDefinitionSequence(long value) {
    bitField0 |= 0x00000020;
    definitionSequence = value;
    return this;
  }

  private List<MobilePingDataProtobuf$AvPing$Detection> detections = java.util.Collections.emptyList();
  // Copies the list before the first local change, as it may be shared with a message.
  private void ensureDetectionsIsMutable() {
    if (!((bitField0 & 0x00000040) == 0x00000040)) {
      detections = new ArrayList<MobilePingDataProtobuf$AvPing$Detection>(detections);
      bitField0 |= 0x00000040;
     }
   }
  public final int getDetectionsCount() {
    return detections.size();
  }
  /**
   * The detection is built at once, so one missing a required field throws here, and later changes
   * to that builder do not reach this list.
   */
  public final AvPingBuilder addDetection(DetectionBuilder builderForValue) {
    ensureDetectionsIsMutable();
    detections.add(builderForValue.build());
    return this;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing build() {
    // buildPartial has already handed the detections list to the message before this check, so the
    // builder stays usable after the exception.
    MobilePingDataProtobuf$AvPing result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing buildPartial() {
    // Values are copied whether or not their bits are set, so unset fields reach the message as
    // their defaults, and only bits 0x01 to 0x20 become message presence bits. Example: bitField0
    // 0x51 gives the message bits 0x11, wraps detections as unmodifiable and leaves the builder at
    // 0x11.
    MobilePingDataProtobuf$AvPing result = new MobilePingDataProtobuf$AvPing(this);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.fullFileSha2 = fullFileSha2;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.sfSha2 = sfSha2;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.packageName = packageName;
    if (((from_bitField0 & 0x00000008) == 0x00000008)) {
      to_bitField0 |= 0x00000008;
    }
    result.installType = installType;
    if (((from_bitField0 & 0x00000010) == 0x00000010)) {
      to_bitField0 |= 0x00000010;
    }
    result.engineSequence = engineSequence;
    if (((from_bitField0 & 0x00000020) == 0x00000020)) {
      to_bitField0 |= 0x00000020;
    }
    result.definitionSequence = definitionSequence;
    // Clearing 0x40 hands the list to the message, so the next change copies it instead of
    // altering a list the message holds.
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      detections = java.util.Collections.unmodifiableList(detections);
      bitField0 = (bitField0 & ~0x00000040);
    }
    result.detection = detections;
    result.bitField0 = to_bitField0;
    return result;
  }

  @Override
  public final boolean isInitialized() {
    // The engine sequence is required.
    if (!((bitField0 & 0x00000010) == 0x00000010)) {
      return false;
    }
    // An empty list passes, and the first uninitialized detection returns false.
    for (int i = 0; i < getDetectionsCount(); i++) {
      if (!detections.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public final MobilePingDataProtobuf$AvPing getDefaultInstanceForType() {
    return MobilePingDataProtobuf$AvPing.getDefaultInstance();
  }

  @Override
  public final AvPingBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error the finally block still merges the unfinished message, so fields read
    // before the error stay here before the exception propagates.
    MobilePingDataProtobuf$AvPing parsedMessage = null;
    try {
      parsedMessage = MobilePingDataProtobuf$AvPing.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (MobilePingDataProtobuf$AvPing) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public final AvPingBuilder clear() {
    // Resetting detections to the shared empty list with 0x40 clear makes the next add copy it
    // first.
    super.clear();
    fullFileSha2 = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000001);
    sfSha2 = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000002);
    packageName = "";
    bitField0 = (bitField0 & ~0x00000004);
    installType = MobilePingDataProtobuf$InstallType.USER;
    bitField0 = (bitField0 & ~0x00000008);
    engineSequence = 0L;
    bitField0 = (bitField0 & ~0x00000010);
    definitionSequence = 0L;
    bitField0 = (bitField0 & ~0x00000020);
    detections = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000040);
    return this;
  }

  @Override
  public final AvPingBuilder clone() {
    // buildPartial freezes the list, so this builder and the clone share it until either changes
    // it.
    return new AvPingBuilder().mergeFrom(buildPartial());
  }

  @Override
  public final AvPingBuilder mergeFrom(MobilePingDataProtobuf$AvPing other) {
    // An identity check, so only the exact default instance is skipped; after it, only fields
    // present in other overwrite local ones.
    if (other == MobilePingDataProtobuf$AvPing.getDefaultInstance()) return this;
    if (other.hasFullFileSha2()) {
      setFullFileSha2(other.getFullFileSha2());
    }
    if (other.hasSfSha2()) {
      setSfSha2(other.getSfSha2());
    }
    if (other.hasPackageName()) {
      // Copies the stored object directly instead of calling the String-only setter.
      bitField0 |= 0x00000004;
      packageName = other.packageName;
    }
    if (other.hasInstallType()) {
      setInstallType(other.getInstallType());
    }
    if (other.hasEngineSequence()) {
      setEngineSequence(other.getEngineSequence());
    }
    if (other.hasDefinitionSequence()) {
      setDefinitionSequence(other.getDefinitionSequence());
    }
    // Detections append. An empty local list adopts other's list with 0x40 cleared, so it is
    // copied before any change; otherwise 2 local plus 3 merged gives 5.
    if (!other.detection.isEmpty()) {
      if (detections.isEmpty()) {
        detections = other.detection;
        bitField0 = (bitField0 & ~0x00000040);
      } else {
        ensureDetectionsIsMutable();
        detections.addAll(other.detection);
      }
      
    }
    return this;
  }
}

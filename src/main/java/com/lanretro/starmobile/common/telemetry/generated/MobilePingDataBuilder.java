/*
 * Gathers a device identifier, two host strings and two lists of ping messages into an immutable
 * top-level ping message. Bits 0x01 to 0x04 of bitField0 mark set scalars, and 0x08 and 0x10 mark
 * lists this builder has privately copied. buildPartial hands both lists to the message and clears
 * those two bits, so later changes copy first. isInitialized passes only when every nested ping
 * does, and the two mergeFrom methods fold in another message or a stream.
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
 * Builder for {@link MobilePingDataProtobuf$MobilePingData} messages.
 */
public final class MobilePingDataBuilder extends
    GeneratedMessageLite.Builder<MobilePingDataProtobuf$MobilePingData, MobilePingDataBuilder> implements MobilePingDataOrBuilder {
  MobilePingDataBuilder() {}

  static MobilePingDataBuilder create() {
      return new MobilePingDataBuilder();
  }

  // One bit per field that has been set.
  private int bitField0;
  private ByteString deviceId = ByteString.EMPTY;
  /**
   * Null is rejected before any state changes, so a failed call leaves the value and bit 0x01
   * untouched.
   */
  public final MobilePingDataBuilder setDeviceId(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000001;
    deviceId = value;
    return this;
  }

  /**
   * Held as Object because mergeFrom copies the other message's stored object directly, while the
   * setter stores only a String.
   */
  private Object hostPackageName = "";
  public final MobilePingDataBuilder setHostPackageName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    hostPackageName = value;
    return this;
  }

  private Object hostVersionName = "";
  public final MobilePingDataBuilder setHostVersionName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 0x00000004;
    hostVersionName = value;
    return this;
  }

  private List<MobilePingDataProtobuf$AvPing> avPings = java.util.Collections.emptyList();
  // Copies the list before the first local change, as it may be shared with a message.
  private void ensureAvPingsIsMutable() {
    if (!((bitField0 & 0x00000008) == 0x00000008)) {
      avPings = new ArrayList<MobilePingDataProtobuf$AvPing>(avPings);
      bitField0 |= 0x00000008;
     }
   }
  /**
   * The list is made private before appending, so a list shared with a built message is never
   * changed.
   */
  public final MobilePingDataBuilder addAllAvPings(Iterable<? extends MobilePingDataProtobuf$AvPing> values) {
    ensureAvPingsIsMutable();
      GeneratedMessageLite.Builder.addAll(values, avPings);
    return this;
  }

  /**
   * In this builder mudPings gains entries only through mergeFrom, with the same
   * copy-before-change rule as avPings under bit 0x10.
   */
  private List<MobilePingDataProtobuf$MudPing> mudPings = java.util.Collections.emptyList();
  // Copies the list before the first local change, as it may be shared with a message.
  private void ensureMudPingsIsMutable() {
    if (!((bitField0 & 0x00000010) == 0x00000010)) {
      mudPings = new ArrayList<MobilePingDataProtobuf$MudPing>(mudPings);
      bitField0 |= 0x00000010;
     }
   }

  @Override
  public final MobilePingDataProtobuf$MobilePingData build() {
    MobilePingDataProtobuf$MobilePingData result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MobilePingDataProtobuf$MobilePingData buildPartial() {
    // Scalars pass through whether or not they are set. Example: bitField0 0x09 yields message
    // bits 0x01, an unmodifiable avPings list and a builder left at 0x01.
    MobilePingDataProtobuf$MobilePingData result = new MobilePingDataProtobuf$MobilePingData(this);
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    result.deviceId = deviceId;
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    result.hostPackageName = hostPackageName;
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    result.hostVersionName = hostVersionName;
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      avPings = java.util.Collections.unmodifiableList(avPings);
      bitField0 = (bitField0 & ~0x00000008);
    }
    result.avPing = avPings;
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      mudPings = java.util.Collections.unmodifiableList(mudPings);
      bitField0 = (bitField0 & ~0x00000010);
    }
    result.mudPing = mudPings;
    result.bitField0 = to_bitField0;
    return result;
  }

  @Override
  public final boolean isInitialized() {
    // No field of its own is required, so empty lists pass; the first uninitialized AvPing or
    // MudPing returns false.
    for (int i = 0; i < avPings.size(); i++) {
      if (!avPings.get(i).isInitialized()) {
        
        return false;
      }
    }
    for (int i = 0; i < mudPings.size(); i++) {
      if (!mudPings.get(i).isInitialized()) {
        
        return false;
      }
    }
    return true;
  }

  @Override
  public final MobilePingDataProtobuf$MobilePingData getDefaultInstanceForType() {
    return MobilePingDataProtobuf$MobilePingData.getDefaultInstance();
  }

  @Override
  public final MobilePingDataBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // If parsing throws, the finally block still merges the unfinished message, so fields already
    // read are kept.
    MobilePingDataProtobuf$MobilePingData parsedMessage = null;
    try {
      parsedMessage = MobilePingDataProtobuf$MobilePingData.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (MobilePingDataProtobuf$MobilePingData) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public final MobilePingDataBuilder clear() {
    // Both lists go back to the shared empty list with their bits clear, so the next change copies
    // first.
    super.clear();
    deviceId = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000001);
    hostPackageName = "";
    bitField0 = (bitField0 & ~0x00000002);
    hostVersionName = "";
    bitField0 = (bitField0 & ~0x00000004);
    avPings = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000008);
    mudPings = java.util.Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000010);
    return this;
  }

  @Override
  public final MobilePingDataBuilder clone() {
    // buildPartial freezes both lists, so the clone shares them until its first change.
    return new MobilePingDataBuilder().mergeFrom(buildPartial());
  }

  @Override
  public final MobilePingDataBuilder mergeFrom(MobilePingDataProtobuf$MobilePingData other) {
    // Identity check: only the exact default instance returns early.
    if (other == MobilePingDataProtobuf$MobilePingData.getDefaultInstance()) return this;
    if (other.hasDeviceId()) {
      setDeviceId(other.getDeviceId());
    }
    if (other.hasHostPackageName()) {
      // Copies the stored object as is, bypassing the setter, but sets the same presence bit.
      bitField0 |= 0x00000002;
      hostPackageName = other.hostPackageName;
    }
    if (other.hasHostVersionName()) {
      bitField0 |= 0x00000004;
      hostVersionName = other.hostVersionName;
    }
    // An empty local list adopts other's list and clears 0x08 so it is copied before any change;
    // otherwise 1 local plus 2 merged gives 3.
    if (!other.avPing.isEmpty()) {
      if (avPings.isEmpty()) {
        avPings = other.avPing;
        bitField0 = (bitField0 & ~0x00000008);
      } else {
        ensureAvPingsIsMutable();
        avPings.addAll(other.avPing);
      }
      
    }
    // MudPings merge the same way, keyed on bit 0x10.
    if (!other.mudPing.isEmpty()) {
      if (mudPings.isEmpty()) {
        mudPings = other.mudPing;
        bitField0 = (bitField0 & ~0x00000010);
      } else {
        ensureMudPingsIsMutable();
        mudPings.addAll(other.mudPing);
      }
      
    }
    return this;
  }
}

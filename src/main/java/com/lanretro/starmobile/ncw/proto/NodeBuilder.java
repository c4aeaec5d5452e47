/*
 * Builds ProbeResult messages from a nested FileInfo and two flags, with presence bits 0x1 (info),
 * 0x2 (active) and 0x4 (hidden) in bitField. The flags have setters. info changes only through
 * mergeMessage or by writing the public field, and its presence depends only on bit 0x1.
 * buildPartial copies all three values and their bits into the result. No field is required here,
 * so this builder's isInitialized returns true.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class NodeBuilder extends GeneratedMessageLite.Builder
    implements NodeOrBuilder {
  NodeBuilder() {
  }

  // Presence bits of the fields set on this builder.
  public int bitField;

  /**
   * Public and starts as the shared default instance; mergeMessage compares against that instance
   * by identity to decide whether to merge into it or replace it.
   */
  public FileInfo info = FileInfo.getDefaultInstance();

  private boolean active;

  public NodeBuilder setActive(boolean value) {
    bitField |= 0x00000002;
    active = value;

    return this;
  }

  /**
   * Written to the result's verified field, not to a field named hidden.
   */
  private boolean hidden;

  public NodeBuilder setHidden(boolean value) {
    bitField |= 0x00000004;
    hidden = value;

    return this;
  }

  static NodeBuilder create() {
    return new NodeBuilder();
  }

  @Override
  public NodeBuilder clear() {
    super.clear();
    info = FileInfo.getDefaultInstance();
    // Resetting info to the default instance means the next merged file replaces it instead of
    // being merged into it.
    bitField = (bitField & ~0x00000001);
    active = false;
    bitField = (bitField & ~0x00000002);
    hidden = false;
    bitField = (bitField & ~0x00000004);
    return this;
  }

  @Override
  public NodeBuilder clone() {
    return create().mergeMessage(buildPartial());
  }

  @Override
  public ProbeResult getDefaultInstanceForType() {
    return ProbeResult.getDefaultInstance();
  }

  @Override
  public ProbeResult build() {
    ProbeResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ProbeResult buildPartial() {
    ProbeResult result = new ProbeResult(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    // The reference itself is shared with the result; no copy of the FileInfo is made here.
    result.file = info;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.active = active;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.verified = hidden;
    result.bitField0 = to_bitField;
    return result;
  }

  public NodeBuilder mergeMessage(ProbeResult other) {
    if (other == ProbeResult.getDefaultInstance()) return this;
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      FileInfo res = other.file;
      // merge into an already set file info, otherwise take the other one as is
      boolean hasExisting = ((bitField & 0x00000001) == 0x00000001) && (
          info != FileInfo.getDefaultInstance());
      if (hasExisting) {
        info = FileInfo.newBuilder(info)
          .mergeRecord(res)
          .buildUnchecked();
      } else {
        info = res;
      }
      // Set after either branch, so a merged file always counts as present.
      bitField |= 0x00000001;
    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      setActive(other.active);

    }
    if ((other.bitField0 & 0x00000004) == 0x00000004) {
      setHidden(other.verified);

    }
    return this;
  }

  @Override
  public NodeBuilder mergeFrom(GeneratedMessageLite other) {
    return mergeMessage((ProbeResult) other);
  }

  public final boolean isInitialized() {
    return true;
  }

  public NodeBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ProbeResult parsedMessage = null;
    try {
      // A parse error still merges the partly read result in the finally block before the
      // exception is rethrown.
      parsedMessage = ProbeResult.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (ProbeResult) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeMessage(parsedMessage);
      }
    }
    return this;
  }
}

/*
 * Builds ScanRequest messages from six optional fields whose builder names differ from the
 * record's: title goes to label (0x1), url to source (0x2), index to priority (0x4), enabled to
 * enabled (0x8), description to detail (0x10) and priority to level (0x20). The int and boolean
 * fields have setters that set their bit. The three Object-typed text fields have no setters and
 * get filled by mergeMessage, which copies the record's value and sets the bit. buildPartial
 * copies every value together with the presence bits, and isInitialized returns true because no
 * field is required.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ScanRequestBuilder extends GeneratedMessageLite.Builder
    implements ScanRequestOrBuilder {
  ScanRequestBuilder() {
  }

  /**
   * Object-typed, so it holds whatever the record's label field held when it was merged in, which
   * need not be a String.
   */
  public Object title = "";

  public Object url = "";

  /**
   * Ends up in the result's priority field, not in a field named index.
   */
  private int index;

  public ScanRequestBuilder setIndex(int value) {
    bitField |= 0x00000004;
    index = value;

    return this;
  }

  private boolean enabled;

  public ScanRequestBuilder setEnabled(boolean value) {
    bitField |= 0x00000008;
    enabled = value;

    return this;
  }

  public Object description = "";

  /**
   * Ends up in the result's level field; the result's priority field comes from index instead.
   */
  private int priority;

  public ScanRequestBuilder setPriority(int value) {
    bitField |= 0x00000020;
    priority = value;

    return this;
  }

  static ScanRequestBuilder create() {
    return new ScanRequestBuilder();
  }

  @Override
  public ScanRequestBuilder clear() {
    super.clear();
    title = "";
    // Clearing each bit next to its value keeps buildPartial from marking the reset values as
    // present.
    bitField = (bitField & ~0x00000001);
    url = "";
    bitField = (bitField & ~0x00000002);
    index = 0;
    bitField = (bitField & ~0x00000004);
    enabled = false;
    bitField = (bitField & ~0x00000008);
    description = "";
    bitField = (bitField & ~0x00000010);
    priority = 0;
    bitField = (bitField & ~0x00000020);
    return this;
  }

  @Override
  public ScanRequestBuilder clone() {
    return create().mergeMessage(buildPartial());
  }

  @Override
  public ScanRequest getDefaultInstanceForType() {
    return ScanRequest.getDefaultInstance();
  }

  @Override
  public ScanRequest build() {
    ScanRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ScanRequest buildPartial() {
    ScanRequest result = new ScanRequest(this, (byte) 0);
    // The values are copied whatever the bits say, so only to_bitField tells the result which
    // fields were really set.
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.label = title;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.source = url;
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    result.priority = index;
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    result.enabled = enabled;
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    result.detail = description;
    if (((from_bitField & 0x00000020) == 0x00000020)) {
      to_bitField |= 0x00000020;
    }
    result.level = priority;
    result.bitField0 = to_bitField;
    return result;
  }

  public ScanRequestBuilder mergeMessage(ScanRequest other) {
    // Compared by identity, so only the shared default instance returns early; any other request
    // goes through all six bit checks.
    if (other == ScanRequest.getDefaultInstance()) return this;
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      // Text fields are copied directly with their bit, because they have no setter to call.
      bitField |= 0x00000001;
      title = other.label;

    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      bitField |= 0x00000002;
      url = other.source;

    }
    if ((other.bitField0 & 0x00000004) == 0x00000004) {
      setIndex(other.priority);

    }
    if ((other.bitField0 & 0x00000008) == 0x00000008) {
      setEnabled(other.enabled);

    }
    if ((other.bitField0 & 0x00000010) == 0x00000010) {
      bitField |= 0x00000010;
      description = other.detail;

    }
    if ((other.bitField0 & 0x00000020) == 0x00000020) {
      setPriority(other.level);

    }
    return this;
  }

  @Override
  public ScanRequestBuilder mergeFrom(GeneratedMessageLite other) {
    return mergeMessage((ScanRequest) other);
  }

  public final boolean isInitialized() {
    return true;
  }

  public ScanRequestBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ScanRequest parsedMessage = null;
    try {
      // A parse failure still merges the partly read request in the finally block before the
      // exception is rethrown.
      parsedMessage = ScanRequest.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (ScanRequest) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeMessage(parsedMessage);
      }
    }
    return this;
  }

  // Presence bits of the fields set on this builder.
  public int bitField;
}

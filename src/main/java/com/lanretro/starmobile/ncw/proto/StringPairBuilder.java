/*
 * Builds PackageRef messages from a key and a value, stored as the record's packageName (bit 0x1)
 * and version (bit 0x2). setKey and setValue reject null with a NullPointerException, then set the
 * bit and store the string. mergeMessage copies whichever of the two fields the source record has
 * present. Only the key is required, so isInitialized here reports false until a key has been set.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class StringPairBuilder extends GeneratedMessageLite.Builder
    implements StringPairOrBuilder {
  StringPairBuilder() {
  }

  /**
   * Object-typed so that a merged record's packageName can be stored unchanged; setKey always
   * stores a String.
   */
  private Object key = "";

  public StringPairBuilder setKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000001;
    key = value;

    return this;
  }

  public Object value = "";

  static StringPairBuilder create() {
    return new StringPairBuilder();
  }

  /**
   * The parameter shadows the field, so the assignment needs this.value.
   */
  public StringPairBuilder setValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000002;
    this.value = value;
    return this;
  }

  @Override
  public StringPairBuilder clear() {
    super.clear();
    key = "";
    bitField = (bitField & ~0x00000001);
    value = "";
    bitField = (bitField & ~0x00000002);
    return this;
  }

  @Override
  public StringPairBuilder clone() {
    return create().mergeMessage(buildPartial());
  }

  @Override
  public PackageRef getDefaultInstanceForType() {
    return PackageRef.getDefaultInstance();
  }

  @Override
  public PackageRef build() {
    PackageRef result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PackageRef buildPartial() {
    PackageRef result = new PackageRef(this, (byte) 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    // Copied even when bit 0x1 is clear; the result's bitField alone records whether a key was
    // set.
    result.packageName = key;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.version = value;
    result.bitField = to_bitField;
    return result;
  }

  public StringPairBuilder mergeMessage(PackageRef other) {
    if (other == PackageRef.getDefaultInstance()) return this;
    // The key's presence comes from hasPackageName, while the value's presence comes from reading
    // bit 0x2 of the record's bitField directly.
    if (other.hasPackageName()) {
      bitField |= 0x00000001;
      key = other.packageName;

    }
    if ((other.bitField & 0x00000002) == 0x00000002) {
      bitField |= 0x00000002;
      value = other.version;

    }
    return this;
  }

  @Override
  public StringPairBuilder mergeFrom(GeneratedMessageLite other) {
    return mergeMessage((PackageRef) other);
  }

  /**
   * For example, after only setValue bitField is 0x2, the check on bit 0x1 fails and this returns
   * false; a later setKey makes it 0x3 and this returns true.
   */
  public final boolean isInitialized() {
    // the first field is required
    if ((bitField & 0x00000001) != 0x00000001) {

      return false;
    }

    return true;
  }

  public StringPairBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PackageRef parsedMessage = null;
    try {
      // Partly read data is merged even when parsing fails, before the exception propagates.
      parsedMessage = PackageRef.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PackageRef) e.getUnfinishedMessage();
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

/*
 * Collects a path string and an int reason code into an immutable DataStoreV2$InvalidNode. Fields
 * can be set one by one, copied from another InvalidNode through mergeFrom, or read from a
 * CodedInputStream, and presence bits record which ones were set. Both fields are required:
 * isInitialized reports false until path and reason are set, and build refuses a result that
 * reports itself incomplete.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of DataStoreV2$InvalidNode. Builder presence bits follow the field order (0x1 path, 0x2 reason);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$InvalidNode$Builder
    extends GeneratedMessage.Builder<DataStoreV2$InvalidNode$Builder> {
  /**
   * Bit 0x1 marks path as set and 0x2 marks reason as set. With no repeated fields, the bits pass
   * to the message unchanged.
   */
  private int bitField0_;
  /**
   * May hold a String or a ByteString copied from another message. getPath turns it into a String
   * on first read.
   */
  private Object path_ = "";
  /**
   * A plain int with no range check. 0 is both the default and a valid value, so only bit 0x2
   * tells an unset reason from a set 0.
   */
  private int reason_ = 0;

  private DataStoreV2$InvalidNode$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$InvalidNode$Builder(Object parent) {
    this();
  }

  static DataStoreV2$InvalidNode$Builder create() {
    return new DataStoreV2$InvalidNode$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.InvalidNodeDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.InvalidNodeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$InvalidNode.class, DataStoreV2$InvalidNode$Builder.class);
  }

  /**
   * Resets both fields to their defaults and clears the presence bits, which makes the builder
   * incomplete again.
   */
  public DataStoreV2$InvalidNode$Builder clear() {
    super.clear();
    path_ = "";
    reason_ = 0;
    bitField0_ = 0;
    return this;
  }

  /**
   * Builds a partial message and merges it into a fresh builder, so a clone of an incomplete
   * builder is just as incomplete.
   */
  public DataStoreV2$InvalidNode$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.InvalidNodeDescriptor;
  }

  public DataStoreV2$InvalidNode getDefaultInstanceForType() {
    return DataStoreV2$InvalidNode.getDefaultInstance();
  }

  public DataStoreV2$InvalidNode build() {
    DataStoreV2$InvalidNode result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each presence bit is copied to the same position. A builder with only reason set (bits 0x2)
   * yields a message with bits 0x2.
   */
  public DataStoreV2$InvalidNode buildPartial() {
    DataStoreV2$InvalidNode result = new DataStoreV2$InvalidNode(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.reason_ = reason_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Another InvalidNode is merged by the typed overload below. Any other message type falls back
   * to the base builder's generic merge.
   */
  public DataStoreV2$InvalidNode$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$InvalidNode) {
      return mergeFrom((DataStoreV2$InvalidNode) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$InvalidNode$Builder mergeFrom(DataStoreV2$InvalidNode other) {
    // The shared default instance has nothing set, so merging it is skipped.
    if (other == DataStoreV2$InvalidNode.getDefaultInstance()) return this;
    // Only fields set in the other message overwrite ones here. The path is copied raw, and the
    // reason goes through setReason, which also sets its bit.
    if (other.hasPath()) {
      bitField0_ |= 0x00000001;
      path_ = other.path_;
      onChanged();
    }
    if (other.hasReason()) {
      setReason(other.getReason());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Both fields are required, and a missing one makes build throw.
   */
  public final boolean isInitialized() {
    if (!hasPath()) {
      return false;
    }
    if (!hasReason()) {
      return false;
    }
    return true;
  }

  public DataStoreV2$InvalidNode$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error, whatever was decoded before the error is still merged in the finally
    // block, and the exception is then rethrown. The builder can therefore end up partly filled
    // and incomplete.
    DataStoreV2$InvalidNode parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$InvalidNode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$InvalidNode) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasPath() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Decodes a ByteString to a String with UTF-8 once and stores the String back for later calls.
   */
  public String getPath() {
    Object ref = path_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      path_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$InvalidNode$Builder setPath(String value) {
    // Null is rejected so the field never holds anything but a String or a ByteString.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    path_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops the presence bit, so isInitialized reports false again until a new path is set.
   */
  public DataStoreV2$InvalidNode$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    onChanged();
    return this;
  }

  public boolean hasReason() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getReason() {
    return reason_;
  }

  /**
   * Accepts any int, including 0, and marks reason as present.
   */
  public DataStoreV2$InvalidNode$Builder setReason(int value) {
    bitField0_ |= 0x00000002;
    reason_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores 0 and drops the bit, which leaves the builder incomplete.
   */
  public DataStoreV2$InvalidNode$Builder clearReason() {
    bitField0_ = (bitField0_ & ~0x00000002);
    reason_ = 0;
    onChanged();
    return this;
  }
}

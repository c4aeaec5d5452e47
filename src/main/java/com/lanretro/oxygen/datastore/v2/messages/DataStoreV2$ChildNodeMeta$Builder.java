/*
 * Collects the two required strings of a ChildNodeMeta and turns them into a message through
 * buildPartial, which build() wraps with a check that both were set. Values come from the setters,
 * from mergeFrom with another message, or from mergeFrom with a stream. The stream form parses
 * through PARSER and merges what it read even when parsing fails.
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
 * Builder of DataStoreV2$ChildNodeMeta. Builder presence bits follow the field order (0x1 nodeName, 0x2 nodeUrl);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$ChildNodeMeta$Builder
    extends GeneratedMessage.Builder<DataStoreV2$ChildNodeMeta$Builder> {
  private int bitField0_;
  /**
   * May hold a String or, after a merge, the other message's raw value, which getNodeName decodes
   * as a ByteString on first read.
   */
  private Object nodeName_ = "";
  private Object nodeUrl_ = "";

  private DataStoreV2$ChildNodeMeta$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$ChildNodeMeta$Builder(Object parent) {
    this();
  }

  static DataStoreV2$ChildNodeMeta$Builder create() {
    return new DataStoreV2$ChildNodeMeta$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ChildNodeMetaDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ChildNodeMetaFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$ChildNodeMeta.class, DataStoreV2$ChildNodeMeta$Builder.class);
  }

  public DataStoreV2$ChildNodeMeta$Builder clear() {
    // Both fields return to empty and both bits drop, so hasNodeName and hasNodeUrl turn false.
    super.clear();
    nodeName_ = "";
    nodeUrl_ = "";
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$ChildNodeMeta$Builder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so set fields and
    // their bits carry over.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ChildNodeMetaDescriptor;
  }

  public DataStoreV2$ChildNodeMeta getDefaultInstanceForType() {
    return DataStoreV2$ChildNodeMeta.getDefaultInstance();
  }

  public DataStoreV2$ChildNodeMeta build() {
    DataStoreV2$ChildNodeMeta result = buildPartial();
    // Throws when the built message reports itself uninitialized; buildPartial alone never checks.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$ChildNodeMeta buildPartial() {
    DataStoreV2$ChildNodeMeta result = new DataStoreV2$ChildNodeMeta(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Both fields are singular, so the bits map one to one: builder 0x3 becomes message 0x3, and
    // builder 0x1 becomes 0x1.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied even when unset, so an unset field carries the empty default.
    result.nodeName_ = nodeName_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.nodeUrl_ = nodeUrl_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$ChildNodeMeta$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$ChildNodeMeta) {
      return mergeFrom((DataStoreV2$ChildNodeMeta) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$ChildNodeMeta$Builder mergeFrom(DataStoreV2$ChildNodeMeta other) {
    // Merging the default instance is a no-op and skips onChanged.
    if (other == DataStoreV2$ChildNodeMeta.getDefaultInstance()) return this;
    // Only fields set on the other message overwrite this builder's values; unset ones leave them
    // alone.
    if (other.hasNodeName()) {
      bitField0_ |= 0x00000001;
      nodeName_ = other.nodeName_;
      onChanged();
    }
    if (other.hasNodeUrl()) {
      bitField0_ |= 0x00000002;
      nodeUrl_ = other.nodeUrl_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    // With only nodeName set, bits 0x1, this returns false until setNodeUrl adds 0x2.
    if (!hasNodeName()) {
      return false;
    }
    if (!hasNodeUrl()) {
      return false;
    }
    return true;
  }

  public DataStoreV2$ChildNodeMeta$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$ChildNodeMeta parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$ChildNodeMeta.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is kept so the finally block merges it before the exception leaves
      // this method.
      parsedMessage = (DataStoreV2$ChildNodeMeta) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasNodeName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getNodeName() {
    Object ref = nodeName_;
    // A non-String value is decoded as UTF-8 once and stored back, so later reads return the
    // String directly.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      nodeName_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$ChildNodeMeta$Builder setNodeName(String value) {
    // Null is rejected before the bit or the value changes.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    nodeName_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$ChildNodeMeta$Builder clearNodeName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    nodeName_ = "";
    onChanged();
    return this;
  }

  public boolean hasNodeUrl() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getNodeUrl() {
    Object ref = nodeUrl_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      nodeUrl_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$ChildNodeMeta$Builder setNodeUrl(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    nodeUrl_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$ChildNodeMeta$Builder clearNodeUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    nodeUrl_ = "";
    onChanged();
    return this;
  }
}

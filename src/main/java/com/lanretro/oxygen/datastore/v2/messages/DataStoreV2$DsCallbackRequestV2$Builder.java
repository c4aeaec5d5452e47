package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of DataStoreV2$DsCallbackRequestV2. Builder presence bits follow the field order (0x1 changedNodes, 0x2 entityId, 0x4 sourceUserAgent, 0x8 requestId);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$DsCallbackRequestV2$Builder
    extends GeneratedMessage.Builder<DataStoreV2$DsCallbackRequestV2$Builder> {
  private int bitField0_;
  private List<DataStoreV2$NodeChange> changedNodes_ = Collections.emptyList();
  private Object entityId_ = "";
  private Object sourceUserAgent_ = "";
  private Object requestId_ = "";

  private DataStoreV2$DsCallbackRequestV2$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$DsCallbackRequestV2$Builder(Object parent) {
    this();
  }

  static DataStoreV2$DsCallbackRequestV2$Builder create() {
    return new DataStoreV2$DsCallbackRequestV2$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.DsCallbackRequestV2Descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.DsCallbackRequestV2FieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$DsCallbackRequestV2.class, DataStoreV2$DsCallbackRequestV2$Builder.class);
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clear() {
    super.clear();
    changedNodes_ = Collections.emptyList();
    entityId_ = "";
    sourceUserAgent_ = "";
    requestId_ = "";
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.DsCallbackRequestV2Descriptor;
  }

  public DataStoreV2$DsCallbackRequestV2 getDefaultInstanceForType() {
    return DataStoreV2$DsCallbackRequestV2.getDefaultInstance();
  }

  public DataStoreV2$DsCallbackRequestV2 build() {
    DataStoreV2$DsCallbackRequestV2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$DsCallbackRequestV2 buildPartial() {
    DataStoreV2$DsCallbackRequestV2 result = new DataStoreV2$DsCallbackRequestV2(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      changedNodes_ = Collections.unmodifiableList(changedNodes_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.changedNodes_ = changedNodes_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entityId_ = entityId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sourceUserAgent_ = sourceUserAgent_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.requestId_ = requestId_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$DsCallbackRequestV2) {
      return mergeFrom((DataStoreV2$DsCallbackRequestV2) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$DsCallbackRequestV2$Builder mergeFrom(DataStoreV2$DsCallbackRequestV2 other) {
    if (other == DataStoreV2$DsCallbackRequestV2.getDefaultInstance()) return this;
    if (!other.changedNodes_.isEmpty()) {
      if (changedNodes_.isEmpty()) {
        changedNodes_ = other.changedNodes_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureChangedNodesIsMutable();
        changedNodes_.addAll(other.changedNodes_);
      }
      onChanged();
    }
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000002;
      entityId_ = other.entityId_;
      onChanged();
    }
    if (other.hasSourceUserAgent()) {
      bitField0_ |= 0x00000004;
      sourceUserAgent_ = other.sourceUserAgent_;
      onChanged();
    }
    if (other.hasRequestId()) {
      bitField0_ |= 0x00000008;
      requestId_ = other.requestId_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getChangedNodesCount(); i++) {
      if (!getChangedNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$DsCallbackRequestV2 parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$DsCallbackRequestV2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$DsCallbackRequestV2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureChangedNodesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      changedNodes_ = new ArrayList<DataStoreV2$NodeChange>(changedNodes_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<DataStoreV2$NodeChange> getChangedNodesList() {
    return Collections.unmodifiableList(changedNodes_);
  }

  public int getChangedNodesCount() {
    return changedNodes_.size();
  }

  public DataStoreV2$NodeChange getChangedNodes(int index) {
    return changedNodes_.get(index);
  }

  public DataStoreV2$DsCallbackRequestV2$Builder setChangedNodes(int index, DataStoreV2$NodeChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChangedNodesIsMutable();
    changedNodes_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder addChangedNodes(DataStoreV2$NodeChange value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChangedNodesIsMutable();
    changedNodes_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder addAllChangedNodes(Iterable<? extends DataStoreV2$NodeChange> values) {
    ensureChangedNodesIsMutable();
    for (DataStoreV2$NodeChange value : values) {
      addChangedNodes(value);
    }
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clearChangedNodes() {
    changedNodes_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  public boolean hasEntityId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getEntityId() {
    Object ref = entityId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entityId_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    entityId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    entityId_ = "";
    onChanged();
    return this;
  }

  public boolean hasSourceUserAgent() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getSourceUserAgent() {
    Object ref = sourceUserAgent_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      sourceUserAgent_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder setSourceUserAgent(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    sourceUserAgent_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clearSourceUserAgent() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sourceUserAgent_ = "";
    onChanged();
    return this;
  }

  public boolean hasRequestId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getRequestId() {
    Object ref = requestId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      requestId_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder setRequestId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    requestId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$DsCallbackRequestV2$Builder clearRequestId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    requestId_ = "";
    onChanged();
    return this;
  }
}

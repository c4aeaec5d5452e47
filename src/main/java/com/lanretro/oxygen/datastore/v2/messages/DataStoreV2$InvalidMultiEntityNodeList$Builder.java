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
 * Builder of DataStoreV2$InvalidMultiEntityNodeList. Builder presence bits follow the field order (0x1 nodeLists);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$InvalidMultiEntityNodeList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$InvalidMultiEntityNodeList$Builder> {
  private int bitField0_;
  private List<DataStoreV2$InvalidNodeList> nodeLists_ = Collections.emptyList();

  private DataStoreV2$InvalidMultiEntityNodeList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$InvalidMultiEntityNodeList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$InvalidMultiEntityNodeList$Builder create() {
    return new DataStoreV2$InvalidMultiEntityNodeList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.InvalidMultiEntityNodeListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.InvalidMultiEntityNodeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$InvalidMultiEntityNodeList.class, DataStoreV2$InvalidMultiEntityNodeList$Builder.class);
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder clear() {
    super.clear();
    nodeLists_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.InvalidMultiEntityNodeListDescriptor;
  }

  public DataStoreV2$InvalidMultiEntityNodeList getDefaultInstanceForType() {
    return DataStoreV2$InvalidMultiEntityNodeList.getDefaultInstance();
  }

  public DataStoreV2$InvalidMultiEntityNodeList build() {
    DataStoreV2$InvalidMultiEntityNodeList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$InvalidMultiEntityNodeList buildPartial() {
    DataStoreV2$InvalidMultiEntityNodeList result = new DataStoreV2$InvalidMultiEntityNodeList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      nodeLists_ = Collections.unmodifiableList(nodeLists_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.nodeLists_ = nodeLists_;
    onBuilt();
    return result;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$InvalidMultiEntityNodeList) {
      return mergeFrom((DataStoreV2$InvalidMultiEntityNodeList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder mergeFrom(DataStoreV2$InvalidMultiEntityNodeList other) {
    if (other == DataStoreV2$InvalidMultiEntityNodeList.getDefaultInstance()) return this;
    if (!other.nodeLists_.isEmpty()) {
      if (nodeLists_.isEmpty()) {
        nodeLists_ = other.nodeLists_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureNodeListsIsMutable();
        nodeLists_.addAll(other.nodeLists_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getNodeListsCount(); i++) {
      if (!getNodeLists(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$InvalidMultiEntityNodeList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$InvalidMultiEntityNodeList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$InvalidMultiEntityNodeList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureNodeListsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      nodeLists_ = new ArrayList<DataStoreV2$InvalidNodeList>(nodeLists_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<DataStoreV2$InvalidNodeList> getNodeListsList() {
    return Collections.unmodifiableList(nodeLists_);
  }

  public int getNodeListsCount() {
    return nodeLists_.size();
  }

  public DataStoreV2$InvalidNodeList getNodeLists(int index) {
    return nodeLists_.get(index);
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder setNodeLists(int index, DataStoreV2$InvalidNodeList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodeListsIsMutable();
    nodeLists_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder addNodeLists(DataStoreV2$InvalidNodeList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodeListsIsMutable();
    nodeLists_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder addAllNodeLists(Iterable<? extends DataStoreV2$InvalidNodeList> values) {
    ensureNodeListsIsMutable();
    for (DataStoreV2$InvalidNodeList value : values) {
      addNodeLists(value);
    }
    return this;
  }

  public DataStoreV2$InvalidMultiEntityNodeList$Builder clearNodeLists() {
    nodeLists_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

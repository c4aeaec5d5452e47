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
 * Builder of DataStoreV2$MultiEntityNodeList. Builder presence bits follow the field order (0x1 nodeLists);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$MultiEntityNodeList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$MultiEntityNodeList$Builder> {
  private int bitField0_;
  private List<DataStoreV2$NodeList> nodeLists_ = Collections.emptyList();

  private DataStoreV2$MultiEntityNodeList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$MultiEntityNodeList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$MultiEntityNodeList$Builder create() {
    return new DataStoreV2$MultiEntityNodeList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.MultiEntityNodeListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.MultiEntityNodeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$MultiEntityNodeList.class, DataStoreV2$MultiEntityNodeList$Builder.class);
  }

  public DataStoreV2$MultiEntityNodeList$Builder clear() {
    super.clear();
    nodeLists_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$MultiEntityNodeList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.MultiEntityNodeListDescriptor;
  }

  public DataStoreV2$MultiEntityNodeList getDefaultInstanceForType() {
    return DataStoreV2$MultiEntityNodeList.getDefaultInstance();
  }

  public DataStoreV2$MultiEntityNodeList build() {
    DataStoreV2$MultiEntityNodeList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$MultiEntityNodeList buildPartial() {
    DataStoreV2$MultiEntityNodeList result = new DataStoreV2$MultiEntityNodeList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      nodeLists_ = Collections.unmodifiableList(nodeLists_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.nodeLists_ = nodeLists_;
    onBuilt();
    return result;
  }

  public DataStoreV2$MultiEntityNodeList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$MultiEntityNodeList) {
      return mergeFrom((DataStoreV2$MultiEntityNodeList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$MultiEntityNodeList$Builder mergeFrom(DataStoreV2$MultiEntityNodeList other) {
    if (other == DataStoreV2$MultiEntityNodeList.getDefaultInstance()) return this;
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

  public DataStoreV2$MultiEntityNodeList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$MultiEntityNodeList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$MultiEntityNodeList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$MultiEntityNodeList) e.getUnfinishedMessage();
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
      nodeLists_ = new ArrayList<DataStoreV2$NodeList>(nodeLists_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<DataStoreV2$NodeList> getNodeListsList() {
    return Collections.unmodifiableList(nodeLists_);
  }

  public int getNodeListsCount() {
    return nodeLists_.size();
  }

  public DataStoreV2$NodeList getNodeLists(int index) {
    return nodeLists_.get(index);
  }

  public DataStoreV2$MultiEntityNodeList$Builder setNodeLists(int index, DataStoreV2$NodeList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodeListsIsMutable();
    nodeLists_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$MultiEntityNodeList$Builder addNodeLists(DataStoreV2$NodeList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodeListsIsMutable();
    nodeLists_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$MultiEntityNodeList$Builder addAllNodeLists(Iterable<? extends DataStoreV2$NodeList> values) {
    ensureNodeListsIsMutable();
    for (DataStoreV2$NodeList value : values) {
      addNodeLists(value);
    }
    return this;
  }

  public DataStoreV2$MultiEntityNodeList$Builder clearNodeLists() {
    nodeLists_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

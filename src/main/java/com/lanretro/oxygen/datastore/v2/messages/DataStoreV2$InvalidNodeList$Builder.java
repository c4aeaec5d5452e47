/*
 * Gathers an entity id string and a list of DataStoreV2$InvalidNode entries into an immutable
 * DataStoreV2$InvalidNodeList. Entries arrive through addNodes and setNodes, through merging
 * another list, or through parsing a CodedInputStream. The nodes list is shared by reference with
 * messages built here and with merged sources, so every in-place edit first goes through
 * ensureNodesIsMutable. The builder counts as complete when each entry reports itself initialized;
 * the entity id is optional.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of DataStoreV2$InvalidNodeList. Builder presence bits follow the field order (0x1 entityId, 0x2 nodes);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$InvalidNodeList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$InvalidNodeList$Builder> {
  /**
   * Bit 0x1 marks entityId as set. Bit 0x2 marks nodes_ as a private ArrayList owned by this
   * builder.
   */
  private int bitField0_;
  private Object entityId_ = "";
  /**
   * Begins as the immutable empty list and is replaced by a private ArrayList on the first edit.
   */
  private List<DataStoreV2$InvalidNode> nodes_ = Collections.emptyList();

  private DataStoreV2$InvalidNodeList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$InvalidNodeList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$InvalidNodeList$Builder create() {
    return new DataStoreV2$InvalidNodeList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.InvalidNodeListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.InvalidNodeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$InvalidNodeList.class, DataStoreV2$InvalidNodeList$Builder.class);
  }

  /**
   * Swaps in the empty list instead of emptying nodes_, because that list may belong to a message
   * already built.
   */
  public DataStoreV2$InvalidNodeList$Builder clear() {
    super.clear();
    entityId_ = "";
    nodes_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * The clone shares the now read-only nodes list with this builder, and either side copies it on
   * its next edit.
   */
  public DataStoreV2$InvalidNodeList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.InvalidNodeListDescriptor;
  }

  public DataStoreV2$InvalidNodeList getDefaultInstanceForType() {
    return DataStoreV2$InvalidNodeList.getDefaultInstance();
  }

  /**
   * The result's own check decides, so an incomplete entry makes this throw.
   */
  public DataStoreV2$InvalidNodeList build() {
    DataStoreV2$InvalidNodeList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$InvalidNodeList buildPartial() {
    DataStoreV2$InvalidNodeList result = new DataStoreV2$InvalidNodeList(this);
    // Only entityId maps to a message bit, so builder bits 0x3 become message bits 0x1.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entityId_ = entityId_;
    // Wrapping the owned list read-only and clearing bit 0x2 lets the message keep it without
    // copying. A later addNodes copies before writing, which leaves the message unchanged.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      nodes_ = Collections.unmodifiableList(nodes_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.nodes_ = nodes_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$InvalidNodeList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$InvalidNodeList) {
      return mergeFrom((DataStoreV2$InvalidNodeList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Skips the shared default instance, which has nothing to merge.
   */
  public DataStoreV2$InvalidNodeList$Builder mergeFrom(DataStoreV2$InvalidNodeList other) {
    if (other == DataStoreV2$InvalidNodeList.getDefaultInstance()) return this;
    // The entity id is replaced only when the other message has one.
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000001;
      entityId_ = other.entityId_;
      onChanged();
    }
    // With no entries of its own, the builder adopts the other list by reference and marks it not
    // owned. Otherwise the other entries are appended, so merging [x] into [a, b] gives [a, b, x],
    // and duplicates are kept.
    if (!other.nodes_.isEmpty()) {
      if (nodes_.isEmpty()) {
        nodes_ = other.nodes_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureNodesIsMutable();
        nodes_.addAll(other.nodes_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * An empty list counts as complete. Otherwise each entry is checked in index order, and the
   * first incomplete one ends the loop.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$InvalidNodeList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // The partly parsed message from a failed read is merged before the exception leaves, so
    // entries decoded before the error remain.
    DataStoreV2$InvalidNodeList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$InvalidNodeList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$InvalidNodeList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasEntityId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * A ByteString copied from another message is decoded as UTF-8 on first read and cached.
   */
  public String getEntityId() {
    Object ref = entityId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entityId_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$InvalidNodeList$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entityId_ = value;
    onChanged();
    return this;
  }

  /**
   * Clears the presence bit and restores the empty-string default.
   */
  public DataStoreV2$InvalidNodeList$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entityId_ = "";
    onChanged();
    return this;
  }

  /**
   * This copy keeps built messages and merge sources from seeing this builder's edits.
   */
  private void ensureNodesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      nodes_ = new ArrayList<DataStoreV2$InvalidNode>(nodes_);
      bitField0_ |= 0x00000002;
    }
  }

  /**
   * Returns a read-only view. It reflects later edits only while the same list object stays in
   * place.
   */
  public List<DataStoreV2$InvalidNode> getNodesList() {
    return Collections.unmodifiableList(nodes_);
  }

  public int getNodesCount() {
    return nodes_.size();
  }

  public DataStoreV2$InvalidNode getNodes(int index) {
    return nodes_.get(index);
  }

  /**
   * The index must already exist. Null entries are refused so every element can be asked
   * isInitialized.
   */
  public DataStoreV2$InvalidNodeList$Builder setNodes(int index, DataStoreV2$InvalidNode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodesIsMutable();
    nodes_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$InvalidNodeList$Builder addNodes(DataStoreV2$InvalidNode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodesIsMutable();
    nodes_.add(value);
    onChanged();
    return this;
  }

  /**
   * Replaces the list rather than emptying it, so messages built earlier keep their entries.
   */
  public DataStoreV2$InvalidNodeList$Builder clearNodes() {
    nodes_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
}

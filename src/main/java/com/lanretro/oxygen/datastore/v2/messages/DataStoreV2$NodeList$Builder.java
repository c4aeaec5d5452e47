/*
 * Gathers an entity id string and a list of DataStoreV2$Node entries into an immutable
 * DataStoreV2$NodeList. Entries come from addNodes and setNodes, from merging another NodeList, or
 * from parsing a CodedInputStream. bitField0_ tracks both whether the entity id is set and whether
 * this builder owns its nodes list. buildPartial gives the list to the message by reference, so
 * the next edit here copies it through ensureNodesIsMutable. The builder is complete when every
 * contained Node reports itself complete, and an empty list and a missing entity id both pass.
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
 * Builder of DataStoreV2$NodeList. Builder presence bits follow the field order (0x1 entityId, 0x2 nodes);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$NodeList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$NodeList$Builder> {
  /**
   * Bit 0x1 marks entityId as set. Bit 0x2 means nodes_ is this builder's own ArrayList.
   */
  private int bitField0_;
  private Object entityId_ = "";
  /**
   * Stays the immutable empty list until the first edit copies it.
   */
  private List<DataStoreV2$Node> nodes_ = Collections.emptyList();

  private DataStoreV2$NodeList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$NodeList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$NodeList$Builder create() {
    return new DataStoreV2$NodeList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.NodeListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.NodeListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$NodeList.class, DataStoreV2$NodeList$Builder.class);
  }

  /**
   * Putting back the empty list rather than clearing nodes_ in place keeps already built lists
   * intact.
   */
  public DataStoreV2$NodeList$Builder clear() {
    super.clear();
    entityId_ = "";
    nodes_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * The clone shares the read-only nodes list with this builder, and each copies it on its next
   * change.
   */
  public DataStoreV2$NodeList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.NodeListDescriptor;
  }

  public DataStoreV2$NodeList getDefaultInstanceForType() {
    return DataStoreV2$NodeList.getDefaultInstance();
  }

  /**
   * Throws when the built list reports itself incomplete.
   */
  public DataStoreV2$NodeList build() {
    DataStoreV2$NodeList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$NodeList buildPartial() {
    DataStoreV2$NodeList result = new DataStoreV2$NodeList(this);
    // Only the entity id has a message bit, so builder bits 0x3 become 0x1 in the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entityId_ = entityId_;
    // The owned list is wrapped read-only and ownership dropped. The message keeps it, and the
    // builder copies it before any later change.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      nodes_ = Collections.unmodifiableList(nodes_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.nodes_ = nodes_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$NodeList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$NodeList) {
      return mergeFrom((DataStoreV2$NodeList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * The default instance carries nothing, so merging it is skipped.
   */
  public DataStoreV2$NodeList$Builder mergeFrom(DataStoreV2$NodeList other) {
    if (other == DataStoreV2$NodeList.getDefaultInstance()) return this;
    // The entity id is overwritten only if the other list has one, and its raw String or
    // ByteString is copied.
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000001;
      entityId_ = other.entityId_;
      onChanged();
    }
    // An empty builder list adopts the other list by reference without owning it. Otherwise the
    // other nodes are appended, so [n1] merged with [n2, n3] gives [n1, n2, n3], and duplicates
    // are kept.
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
   * Checks the nodes in order and stops at the first incomplete one. An empty list counts as
   * complete.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$NodeList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error, the nodes decoded so far are still merged in the finally block before the
    // exception is rethrown.
    DataStoreV2$NodeList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$NodeList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$NodeList) e.getUnfinishedMessage();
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
   * Decodes a ByteString as UTF-8 on first read and caches the String.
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

  public DataStoreV2$NodeList$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entityId_ = value;
    onChanged();
    return this;
  }

  /**
   * Drops the presence bit and restores the empty-string default.
   */
  public DataStoreV2$NodeList$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entityId_ = "";
    onChanged();
    return this;
  }

  /**
   * Copies the list into a new ArrayList on the first edit after construction, clear, build or an
   * adopting merge.
   */
  private void ensureNodesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      nodes_ = new ArrayList<DataStoreV2$Node>(nodes_);
      bitField0_ |= 0x00000002;
    }
  }

  /**
   * Returns a read-only view. Later edits show through only while no copy has replaced the list.
   */
  public List<DataStoreV2$Node> getNodesList() {
    return Collections.unmodifiableList(nodes_);
  }

  public int getNodesCount() {
    return nodes_.size();
  }

  public DataStoreV2$Node getNodes(int index) {
    return nodes_.get(index);
  }

  /**
   * The index must already exist. Nulls are rejected so every entry can be checked by
   * isInitialized.
   */
  public DataStoreV2$NodeList$Builder setNodes(int index, DataStoreV2$Node value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodesIsMutable();
    nodes_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$NodeList$Builder addNodes(DataStoreV2$Node value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNodesIsMutable();
    nodes_.add(value);
    onChanged();
    return this;
  }

  /**
   * Replaces the list rather than emptying it, so messages built earlier keep their nodes.
   */
  public DataStoreV2$NodeList$Builder clearNodes() {
    nodes_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
}

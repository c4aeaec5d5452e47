/*
 * Assembles a DataStoreV2$Node from a path, a deleted flag, a list of DataStoreV2$Value entries, a
 * long nodeModified value and a list of DataStoreV2$ChildNodeMeta entries. Setters, merging
 * another Node and parsing from a CodedInputStream all write the same fields and the shared
 * bitField0_, whose bits mix presence of singular fields with ownership of the two lists.
 * buildPartial hands both lists to the message by reference, so each list edit first calls its
 * ensure method to take a private copy. The builder is complete only when a path is set and every
 * value and child entry is itself complete.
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
 * Builder of DataStoreV2$Node. Builder presence bits follow the field order (0x1 path, 0x2 deleted, 0x4 values, 0x8 nodeModified, 0x10 childNodes);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$Node$Builder
    extends GeneratedMessage.Builder<DataStoreV2$Node$Builder> {
  /**
   * Bits 0x1, 0x2 and 0x8 mark path, deleted and nodeModified as present. Bits 0x4 and 0x10 mean
   * the values and child lists are private copies.
   */
  private int bitField0_;
  /**
   * Holds a String or a ByteString copied from another message. getPath decodes and caches it.
   */
  private Object path_ = "";
  /**
   * false is both the default and a settable value, so only bit 0x2 tells whether it was set.
   */
  private boolean deleted_ = false;
  private List<DataStoreV2$Value> values_ = Collections.emptyList();
  /**
   * 0 is the default, and bit 0x8 separates a set 0 from an unset field.
   */
  private long nodeModified_ = 0L;
  /**
   * Starts as the immutable empty list, and the first edit replaces it with a private ArrayList.
   */
  private List<DataStoreV2$ChildNodeMeta> childNodes_ = Collections.emptyList();

  private DataStoreV2$Node$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$Node$Builder(Object parent) {
    this();
  }

  static DataStoreV2$Node$Builder create() {
    return new DataStoreV2$Node$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.NodeDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.NodeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$Node.class, DataStoreV2$Node$Builder.class);
  }

  /**
   * The lists are swapped for the empty list rather than emptied in place, because a built message
   * may still hold them.
   */
  public DataStoreV2$Node$Builder clear() {
    super.clear();
    path_ = "";
    deleted_ = false;
    values_ = Collections.emptyList();
    nodeModified_ = 0L;
    childNodes_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * The clone and this builder end up sharing the same read-only lists until one of them edits and
   * copies.
   */
  public DataStoreV2$Node$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.NodeDescriptor;
  }

  public DataStoreV2$Node getDefaultInstanceForType() {
    return DataStoreV2$Node.getDefaultInstance();
  }

  /**
   * Throws when the built result reports itself incomplete.
   */
  public DataStoreV2$Node build() {
    DataStoreV2$Node result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$Node buildPartial() {
    DataStoreV2$Node result = new DataStoreV2$Node(this);
    // The message keeps bits only for singular fields, so they are renumbered: builder bits 0x1
    // and 0x2 stay, and builder bit 0x8 (nodeModified) becomes message bit 0x4. A builder with
    // bits 0x1F therefore yields message bits 0x7.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.path_ = path_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.deleted_ = deleted_;
    // An owned values list is wrapped read-only and its bit cleared. The message keeps that list,
    // and a later edit here copies it first.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      values_ = Collections.unmodifiableList(values_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.values_ = values_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.nodeModified_ = nodeModified_;
    // The child list gets the same hand-off as values, using bit 0x10.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      childNodes_ = Collections.unmodifiableList(childNodes_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.childNodes_ = childNodes_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Node messages go to the typed merge. Other message types use the base builder's field-by-field
   * merge.
   */
  public DataStoreV2$Node$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$Node) {
      return mergeFrom((DataStoreV2$Node) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$Node$Builder mergeFrom(DataStoreV2$Node other) {
    // Merging the default instance would change nothing, so the method returns early.
    if (other == DataStoreV2$Node.getDefaultInstance()) return this;
    // Each singular field is copied only when set in the other node. deleted and nodeModified go
    // through their setters, which also set the bits.
    if (other.hasPath()) {
      bitField0_ |= 0x00000001;
      path_ = other.path_;
      onChanged();
    }
    if (other.hasDeleted()) {
      setDeleted(other.getDeleted());
    }
    // If this values list is empty, it adopts the other node's list by reference and marks it not
    // owned. Otherwise the other values follow the current ones, so [v1] merged with [v2] gives
    // [v1, v2].
    if (!other.values_.isEmpty()) {
      if (values_.isEmpty()) {
        values_ = other.values_;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureValuesIsMutable();
        values_.addAll(other.values_);
      }
      onChanged();
    }
    if (other.hasNodeModified()) {
      setNodeModified(other.getNodeModified());
    }
    // Child entries merge the same way and are appended without removing duplicates.
    if (!other.childNodes_.isEmpty()) {
      if (childNodes_.isEmpty()) {
        childNodes_ = other.childNodes_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureChildNodesIsMutable();
        childNodes_.addAll(other.childNodes_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * The path is required. An empty values list or child list passes; otherwise every entry must
   * report itself complete.
   */
  public final boolean isInitialized() {
    if (!hasPath()) {
      return false;
    }
    for (int i = 0; i < getValuesCount(); i++) {
      if (!getValues(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getChildNodesCount(); i++) {
      if (!getChildNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$Node$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A failed parse still merges the fields read so far in the finally block before the exception
    // propagates.
    DataStoreV2$Node parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$Node.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$Node) e.getUnfinishedMessage();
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
   * Decodes a stored ByteString as UTF-8 once and keeps the String for later calls.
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

  public DataStoreV2$Node$Builder setPath(String value) {
    // Null is refused so the path field only ever holds a String or a ByteString.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    path_ = value;
    onChanged();
    return this;
  }

  /**
   * Dropping the path bit makes isInitialized report false.
   */
  public DataStoreV2$Node$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    onChanged();
    return this;
  }

  public boolean hasDeleted() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public boolean getDeleted() {
    return deleted_;
  }

  /**
   * Sets bit 0x2 even for false, so hasDeleted then reports true.
   */
  public DataStoreV2$Node$Builder setDeleted(boolean value) {
    bitField0_ |= 0x00000002;
    deleted_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Node$Builder clearDeleted() {
    bitField0_ = (bitField0_ & ~0x00000002);
    deleted_ = false;
    onChanged();
    return this;
  }

  /**
   * The first edit after construction, clear, build or an adopting merge copies the values into a
   * private ArrayList.
   */
  private void ensureValuesIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      values_ = new ArrayList<DataStoreV2$Value>(values_);
      bitField0_ |= 0x00000004;
    }
  }

  /**
   * Returns a read-only view of the current list. A later copy-on-edit leaves the view on the old
   * list.
   */
  public List<DataStoreV2$Value> getValuesList() {
    return Collections.unmodifiableList(values_);
  }

  public int getValuesCount() {
    return values_.size();
  }

  public DataStoreV2$Value getValues(int index) {
    return values_.get(index);
  }

  /**
   * The index must lie inside the current list, and nulls are refused.
   */
  public DataStoreV2$Node$Builder setValues(int index, DataStoreV2$Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$Node$Builder addValues(DataStoreV2$Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(value);
    onChanged();
    return this;
  }

  /**
   * Copies first, then appends every given element through the base builder's addAll helper.
   */
  public DataStoreV2$Node$Builder addAllValues(
      Iterable<? extends DataStoreV2$Value> values) {
    ensureValuesIsMutable();
    addAll(values, values_);
    onChanged();
    return this;
  }

  /**
   * Restores the empty list and clears the ownership bit, leaving earlier built messages
   * untouched.
   */
  public DataStoreV2$Node$Builder clearValues() {
    values_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

  public boolean hasNodeModified() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public long getNodeModified() {
    return nodeModified_;
  }

  /**
   * Accepts any long, including negative values, and sets the bit to mark it present.
   */
  public DataStoreV2$Node$Builder setNodeModified(long value) {
    bitField0_ |= 0x00000008;
    nodeModified_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Node$Builder clearNodeModified() {
    bitField0_ = (bitField0_ & ~0x00000008);
    nodeModified_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Follows the same copy-on-first-edit rule as values, using bit 0x10.
   */
  private void ensureChildNodesIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      childNodes_ = new ArrayList<DataStoreV2$ChildNodeMeta>(childNodes_);
      bitField0_ |= 0x00000010;
    }
  }

  public List<DataStoreV2$ChildNodeMeta> getChildNodesList() {
    return Collections.unmodifiableList(childNodes_);
  }

  public int getChildNodesCount() {
    return childNodes_.size();
  }

  public DataStoreV2$ChildNodeMeta getChildNodes(int index) {
    return childNodes_.get(index);
  }

  public DataStoreV2$Node$Builder setChildNodes(int index, DataStoreV2$ChildNodeMeta value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChildNodesIsMutable();
    childNodes_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$Node$Builder addChildNodes(DataStoreV2$ChildNodeMeta value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChildNodesIsMutable();
    childNodes_.add(value);
    onChanged();
    return this;
  }

  /**
   * Replaces the list rather than emptying it in place, so nodes already built keep their
   * children.
   */
  public DataStoreV2$Node$Builder clearChildNodes() {
    childNodes_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }
}

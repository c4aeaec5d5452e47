/*
 * Builds a RecipeTask$Task message from four string fields and one repeated list of
 * RecipeTask$NamedProtoUnionTuple entries. Data arrives through the setters, through mergeFrom of
 * another Task, or from a CodedInputStream read by RecipeTask$Task.PARSER. buildPartial hands the
 * current values to a new message. bitField0_ holds the string presence bits and, at 0x10, whether
 * taskData_ is a list this builder owns. The list is shared with built and merged messages and
 * copied only on the first write after that.
 */
package com.lanretro.feature.oxygenclient;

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
 * Builder of RecipeTask$Task. Builder presence bits follow the field order (0x1 typeId, 0x2 instanceId, 0x4 name, 0x8 description, 0x10 taskData);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class RecipeTask$Task$Builder
    extends GeneratedMessage.Builder<RecipeTask$Task$Builder> {
  /**
   * A clear 0x10 bit means taskData_ may be shared with a message or be the shared empty list and
   * must be copied before any write.
   */
  private int bitField0_;
  /**
   * Holds a String or a ByteString copied from another message; the getters decode a ByteString
   * once and cache the String. The other three string fields work the same way.
   */
  private Object typeId_ = "";
  private Object instanceId_ = "";
  private Object name_ = "";
  private Object description_ = "";
  /**
   * Starts as the shared immutable empty list; ensureTaskDataIsMutable swaps in an ArrayList
   * before the first write.
   */
  private List<RecipeTask$NamedProtoUnionTuple> taskData_ = Collections.emptyList();

  private RecipeTask$Task$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$Task$Builder(Object parent) {
    this();
  }

  static RecipeTask$Task$Builder create() {
    return new RecipeTask$Task$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$Task.class, RecipeTask$Task$Builder.class);
  }

  /**
   * Restores the initializer values and drops all bits, including list ownership, so no list
   * shared with a built message is modified afterwards.
   */
  public RecipeTask$Task$Builder clear() {
    super.clear();
    typeId_ = "";
    instanceId_ = "";
    name_ = "";
    description_ = "";
    taskData_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * buildPartial releases the list, so this builder and the clone share it until one of them
   * writes and copies.
   */
  public RecipeTask$Task$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Task_descriptor;
  }

  public RecipeTask$Task getDefaultInstanceForType() {
    return RecipeTask$Task.getDefaultInstance();
  }

  /**
   * Adds the message's initialization check to buildPartial and throws the base class's
   * uninitialized-message exception when it fails.
   */
  public RecipeTask$Task build() {
    RecipeTask$Task result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RecipeTask$Task buildPartial() {
    RecipeTask$Task result = new RecipeTask$Task(this);
    // Singular bits come from this snapshot; the list step tests bitField0_ directly because it
    // clears the ownership bit in place.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.typeId_ = typeId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.instanceId_ = instanceId_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.description_ = description_;
    // Example: after addTaskData(x) and buildPartial, the message and builder share a read-only
    // [x]; addTaskData(y) then copies into a new [x, y] while the message keeps [x].
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      taskData_ = Collections.unmodifiableList(taskData_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.taskData_ = taskData_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A Task takes the typed path below; other messages use the base class's descriptor-driven
   * merge.
   */
  public RecipeTask$Task$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$Task) {
      return mergeFrom((RecipeTask$Task) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecipeTask$Task$Builder mergeFrom(RecipeTask$Task other) {
    // The default instance has nothing to add, so the merge returns at once.
    if (other == RecipeTask$Task.getDefaultInstance()) return this;
    // Only fields set in other overwrite values here, and the raw String or ByteString is copied
    // without decoding.
    if (other.hasTypeId()) {
      bitField0_ |= 0x00000001;
      typeId_ = other.typeId_;
      onChanged();
    }
    if (other.hasInstanceId()) {
      bitField0_ |= 0x00000002;
      instanceId_ = other.instanceId_;
      onChanged();
    }
    if (other.hasName()) {
      bitField0_ |= 0x00000004;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasDescription()) {
      bitField0_ |= 0x00000008;
      description_ = other.description_;
      onChanged();
    }
    // Entries are appended. An empty list here adopts other's list by reference with ownership
    // cleared; otherwise this list is made private and extended. Example: [a] merged with [b]
    // gives [a, b].
    if (!other.taskData_.isEmpty()) {
      if (taskData_.isEmpty()) {
        taskData_ = other.taskData_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureTaskDataIsMutable();
        taskData_.addAll(other.taskData_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * typeId and instanceId must be set, even to an empty string, and every taskData entry must be
   * initialized; an empty list passes.
   */
  public final boolean isInitialized() {
    if (!hasTypeId()) {
      return false;
    }
    if (!hasInstanceId()) {
      return false;
    }
    for (int i = 0; i < getTaskDataCount(); i++) {
      if (!getTaskData(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public RecipeTask$Task$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error the partly read message from the exception is still merged before the
    // exception propagates, so fields read before the error remain.
    RecipeTask$Task parsedMessage = null;
    try {
      parsedMessage = RecipeTask$Task.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$Task) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasTypeId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * A ByteString is decoded as UTF-8 once and replaced by the String; an unset field returns the
   * empty string.
   */
  public String getTypeId() {
    Object ref = typeId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      typeId_ = s;
      return s;
    }
    return (String) ref;
  }

  /**
   * Null is rejected before any state changes; an empty string still counts as set.
   */
  public RecipeTask$Task$Builder setTypeId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    typeId_ = value;
    onChanged();
    return this;
  }

  /**
   * Dropping the bit makes isInitialized fail until typeId is set again.
   */
  public RecipeTask$Task$Builder clearTypeId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    typeId_ = "";
    onChanged();
    return this;
  }

  public boolean hasInstanceId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public String getInstanceId() {
    Object ref = instanceId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      instanceId_ = s;
      return s;
    }
    return (String) ref;
  }

  public RecipeTask$Task$Builder setInstanceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    instanceId_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Task$Builder clearInstanceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    instanceId_ = "";
    onChanged();
    return this;
  }

  /**
   * name and description follow typeId's caching and presence rules but are optional.
   */
  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public RecipeTask$Task$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    name_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Task$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasDescription() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getDescription() {
    Object ref = description_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      description_ = s;
      return s;
    }
    return (String) ref;
  }

  public RecipeTask$Task$Builder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    description_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Task$Builder clearDescription() {
    bitField0_ = (bitField0_ & ~0x00000008);
    description_ = "";
    onChanged();
    return this;
  }

  /**
   * Copies only when the list is not owned yet, so shared lists are never written.
   */
  private void ensureTaskDataIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      taskData_ = new ArrayList<RecipeTask$NamedProtoUnionTuple>(taskData_);
      bitField0_ |= 0x00000010;
    }
  }

  /**
   * A read-only view of the current list object, not a snapshot; a later copy-on-write leaves the
   * view on the old list.
   */
  public List<RecipeTask$NamedProtoUnionTuple> getTaskDataList() {
    return Collections.unmodifiableList(taskData_);
  }

  public int getTaskDataCount() {
    return taskData_.size();
  }

  public RecipeTask$NamedProtoUnionTuple getTaskData(int index) {
    return taskData_.get(index);
  }

  /**
   * Replaces an element at an existing index only; the underlying list throws for an index outside
   * 0..count-1.
   */
  public RecipeTask$Task$Builder setTaskData(int index, RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTaskDataIsMutable();
    taskData_.set(index, value);
    onChanged();
    return this;
  }

  public RecipeTask$Task$Builder addTaskData(RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTaskDataIsMutable();
    taskData_.add(value);
    onChanged();
    return this;
  }

  /**
   * Returns to the shared empty list and releases ownership, so the next add allocates a fresh
   * ArrayList.
   */
  public RecipeTask$Task$Builder clearTaskData() {
    taskData_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }
}

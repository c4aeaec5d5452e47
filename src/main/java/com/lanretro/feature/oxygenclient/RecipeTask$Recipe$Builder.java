/*
 * Collects the fields of a RecipeTask$Recipe message and turns them into a message: four string
 * fields and two repeated lists of nested messages. Values arrive through the setters, through
 * mergeFrom of another Recipe, or from a CodedInputStream read by RecipeTask$Recipe.PARSER.
 * build() runs buildPartial() and rejects a message that reports itself uninitialized; the
 * builder's own isInitialized requires typeId, instanceId and initialized nested elements.
 * bitField0_ is the shared state, holding string presence and list ownership. The lists are shared
 * by reference with built and merged-in messages, and each is copied only on its first write after
 * that.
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
 * Builder of RecipeTask$Recipe. Builder presence bits follow the field order (0x1 typeId, 0x2 instanceId, 0x4 name, 0x8 description, 0x10 recipeData, 0x20 tasks);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class RecipeTask$Recipe$Builder
    extends GeneratedMessage.Builder<RecipeTask$Recipe$Builder> {
  /**
   * A set list bit means recipeData_ or tasks_ is an ArrayList this builder may change in place. A
   * clear list bit means the list may be shared and must be copied before any write.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString copied from another message; the getters decode a
   * ByteString once and cache the String here. instanceId_, name_ and description_ follow the same
   * rule.
   */
  private Object typeId_ = "";
  private Object instanceId_ = "";
  private Object name_ = "";
  private Object description_ = "";
  /**
   * Starts as the shared immutable empty list and is replaced by an ArrayList before the first
   * write. tasks_ follows the same rule with bit 0x20.
   */
  private List<RecipeTask$NamedProtoUnionTuple> recipeData_ = Collections.emptyList();
  private List<RecipeTask$Task> tasks_ = Collections.emptyList();

  private RecipeTask$Recipe$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$Recipe$Builder(Object parent) {
    this();
  }

  static RecipeTask$Recipe$Builder create() {
    return new RecipeTask$Recipe$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$Recipe.class, RecipeTask$Recipe$Builder.class);
  }

  /**
   * Restores every initializer value and drops all presence and ownership bits, so the next list
   * write allocates a fresh ArrayList instead of touching a list a built message may share.
   */
  public RecipeTask$Recipe$Builder clear() {
    super.clear();
    typeId_ = "";
    instanceId_ = "";
    name_ = "";
    description_ = "";
    recipeData_ = Collections.emptyList();
    tasks_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * buildPartial freezes and releases both lists, so this builder and the copy share them until
   * one of them writes and makes its own copy.
   */
  public RecipeTask$Recipe$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_Recipe_descriptor;
  }

  public RecipeTask$Recipe getDefaultInstanceForType() {
    return RecipeTask$Recipe.getDefaultInstance();
  }

  /**
   * Adds the initialization check that buildPartial skips, and throws the base class's
   * uninitialized-message exception instead of returning incomplete data.
   */
  public RecipeTask$Recipe build() {
    RecipeTask$Recipe result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RecipeTask$Recipe buildPartial() {
    RecipeTask$Recipe result = new RecipeTask$Recipe(this);
    // Singular bits are read from this snapshot, while the list steps below test bitField0_ itself
    // because they clear their ownership bits as they go.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether set or not; unset fields carry their defaults and presence travels
    // only through to_bitField0_.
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
    // An owned list is wrapped read-only and ownership is released, so the message and this
    // builder share one list and the builder's next write copies it first.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      recipeData_ = Collections.unmodifiableList(recipeData_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.recipeData_ = recipeData_;
    // Example: after addTasks(t) and buildPartial, the message holds [t]; a following addTasks(u)
    // copies into a new ArrayList [t, u] and the message still sees [t].
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      tasks_ = Collections.unmodifiableList(tasks_);
      bitField0_ = (bitField0_ & ~0x00000020);
    }
    result.tasks_ = tasks_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A Recipe takes the typed path below; any other message goes to the base class's
   * descriptor-driven merge.
   */
  public RecipeTask$Recipe$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$Recipe) {
      return mergeFrom((RecipeTask$Recipe) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecipeTask$Recipe$Builder mergeFrom(RecipeTask$Recipe other) {
    // Merging the default instance cannot change anything, so it returns at once.
    if (other == RecipeTask$Recipe.getDefaultInstance()) return this;
    // Only fields set in other overwrite this builder's values, and the raw String or ByteString
    // object is copied without decoding.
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
    // Lists are appended, not replaced. An empty list here adopts other's list by reference with
    // ownership cleared; otherwise this list is made private and other's items are added after its
    // own. Example: [a] merged with [b, c] gives [a, b, c].
    if (!other.recipeData_.isEmpty()) {
      if (recipeData_.isEmpty()) {
        recipeData_ = other.recipeData_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureRecipeDataIsMutable();
        recipeData_.addAll(other.recipeData_);
      }
      onChanged();
    }
    if (!other.tasks_.isEmpty()) {
      if (tasks_.isEmpty()) {
        tasks_ = other.tasks_;
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        ensureTasksIsMutable();
        tasks_.addAll(other.tasks_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * typeId and instanceId must be set, even to an empty string, and every nested element must be
   * initialized; name and description are optional and empty lists pass.
   */
  public final boolean isInitialized() {
    if (!hasTypeId()) {
      return false;
    }
    if (!hasInstanceId()) {
      return false;
    }
    for (int i = 0; i < getRecipeDataCount(); i++) {
      if (!getRecipeData(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < getTasksCount(); i++) {
      if (!getTasks(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public RecipeTask$Recipe$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error the partly read message from the exception is still merged in the finally
    // block before the exception leaves, so fields read before the error stay in this builder.
    RecipeTask$Recipe parsedMessage = null;
    try {
      parsedMessage = RecipeTask$Recipe.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$Recipe) e.getUnfinishedMessage();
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
   * A ByteString is decoded as UTF-8 on first read and replaced by the String, so later reads skip
   * the decode; an unset field returns the empty string.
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
   * Null is rejected before any state changes; an empty string still marks the field as set.
   */
  public RecipeTask$Recipe$Builder setTypeId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    typeId_ = value;
    onChanged();
    return this;
  }

  /**
   * Dropping the bit makes hasTypeId false again, so isInitialized fails until typeId is set once
   * more.
   */
  public RecipeTask$Recipe$Builder clearTypeId() {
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

  public RecipeTask$Recipe$Builder setInstanceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    instanceId_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Recipe$Builder clearInstanceId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    instanceId_ = "";
    onChanged();
    return this;
  }

  /**
   * name and description use the same caching and presence rules as typeId but are not required by
   * isInitialized.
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

  public RecipeTask$Recipe$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    name_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Recipe$Builder clearName() {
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

  public RecipeTask$Recipe$Builder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    description_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$Recipe$Builder clearDescription() {
    bitField0_ = (bitField0_ & ~0x00000008);
    description_ = "";
    onChanged();
    return this;
  }

  /**
   * Copies only when this builder does not own the list yet, which protects lists shared with
   * built messages, merged messages and the shared empty list.
   */
  private void ensureRecipeDataIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      recipeData_ = new ArrayList<RecipeTask$NamedProtoUnionTuple>(recipeData_);
      bitField0_ |= 0x00000010;
    }
  }

  /**
   * Returns a read-only view of the current list object, not a snapshot; if a later write replaces
   * the list with a copy, the view keeps showing the old one.
   */
  public List<RecipeTask$NamedProtoUnionTuple> getRecipeDataList() {
    return Collections.unmodifiableList(recipeData_);
  }

  public int getRecipeDataCount() {
    return recipeData_.size();
  }

  public RecipeTask$NamedProtoUnionTuple getRecipeData(int index) {
    return recipeData_.get(index);
  }

  /**
   * Replaces an element at an existing index and cannot grow the list; the underlying list throws
   * for an index outside 0..count-1.
   */
  public RecipeTask$Recipe$Builder setRecipeData(int index, RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRecipeDataIsMutable();
    recipeData_.set(index, value);
    onChanged();
    return this;
  }

  public RecipeTask$Recipe$Builder addRecipeData(RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRecipeDataIsMutable();
    recipeData_.add(value);
    onChanged();
    return this;
  }

  /**
   * Falls back to the shared empty list and releases ownership, so lists already handed to
   * messages are untouched and the next add allocates a new ArrayList.
   */
  public RecipeTask$Recipe$Builder clearRecipeData() {
    recipeData_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }

  /**
   * Same copy-on-first-write rule as ensureRecipeDataIsMutable, using bit 0x20.
   */
  private void ensureTasksIsMutable() {
    if (!((bitField0_ & 0x00000020) == 0x00000020)) {
      tasks_ = new ArrayList<RecipeTask$Task>(tasks_);
      bitField0_ |= 0x00000020;
    }
  }

  public List<RecipeTask$Task> getTasksList() {
    return Collections.unmodifiableList(tasks_);
  }

  public int getTasksCount() {
    return tasks_.size();
  }

  public RecipeTask$Task getTasks(int index) {
    return tasks_.get(index);
  }

  public RecipeTask$Recipe$Builder setTasks(int index, RecipeTask$Task value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTasksIsMutable();
    tasks_.set(index, value);
    onChanged();
    return this;
  }

  /**
   * Appends at the end, keeping insertion order; the same task may be added more than once.
   */
  public RecipeTask$Recipe$Builder addTasks(RecipeTask$Task value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTasksIsMutable();
    tasks_.add(value);
    onChanged();
    return this;
  }

  public RecipeTask$Recipe$Builder clearTasks() {
    tasks_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000020);
    onChanged();
    return this;
  }
}

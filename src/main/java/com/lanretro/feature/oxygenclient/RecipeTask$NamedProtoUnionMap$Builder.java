/*
 * Collects a list of RecipeTask$NamedProtoUnionTuple entries and turns it into a
 * RecipeTask$NamedProtoUnionMap. The list is copy-on-write. Bit 0x1 of bitField0_ is set only
 * while the builder holds an ArrayList it created itself. A clear bit means the list may be the
 * shared empty list or one borrowed from a merged message or an earlier build. Each mutator first
 * calls ensureNamedProtoUnionTuplesIsMutable, and buildPartial freezes the list and drops the bit.
 * This lets a built message and this builder share one list without either seeing the other's
 * later writes. Parsing decodes a whole message through PARSER and then uses the same merge path.
 */
package com.lanretro.feature.oxygenclient;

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
 * Builder of RecipeTask$NamedProtoUnionMap. Builder presence bits follow the field order (0x1 namedProtoUnionTuples);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class RecipeTask$NamedProtoUnionMap$Builder
    extends GeneratedMessage.Builder<RecipeTask$NamedProtoUnionMap$Builder> {
  /**
   * Only bit 0x1 is used here, and it is set exactly when namedProtoUnionTuples_ is an ArrayList
   * this builder made and may change in place.
   */
  private int bitField0_;
  /**
   * Starts as the shared immutable empty list. It is replaced, never mutated, until
   * ensureNamedProtoUnionTuplesIsMutable copies it.
   */
  private List<RecipeTask$NamedProtoUnionTuple> namedProtoUnionTuples_ = Collections.emptyList();

  private RecipeTask$NamedProtoUnionMap$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$NamedProtoUnionMap$Builder(Object parent) {
    this();
  }

  static RecipeTask$NamedProtoUnionMap$Builder create() {
    return new RecipeTask$NamedProtoUnionMap$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$NamedProtoUnionMap.class, RecipeTask$NamedProtoUnionMap$Builder.class);
  }

  /**
   * Resets to the shared empty list and clears the ownership bit. The next add then makes a fresh
   * ArrayList instead of writing into a list a built message may hold.
   */
  public RecipeTask$NamedProtoUnionMap$Builder clear() {
    super.clear();
    namedProtoUnionTuples_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder. The fresh builder's
   * list is empty, so it adopts the frozen list, and both builders copy it before their next
   * write.
   */
  public RecipeTask$NamedProtoUnionMap$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_NamedProtoUnionMap_descriptor;
  }

  public RecipeTask$NamedProtoUnionMap getDefaultInstanceForType() {
    return RecipeTask$NamedProtoUnionMap.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, rejects a result that reports itself uninitialized by throwing the
   * library's uninitialized-message exception.
   */
  public RecipeTask$NamedProtoUnionMap build() {
    RecipeTask$NamedProtoUnionMap result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * If this builder owns its list, wraps it as unmodifiable and clears bit 0x1 before handing it
   * to the message, so a later add here copies the list instead of changing the message's view.
   * When the bit is already clear, the current list is passed as it is.
   */
  public RecipeTask$NamedProtoUnionMap buildPartial() {
    RecipeTask$NamedProtoUnionMap result = new RecipeTask$NamedProtoUnionMap(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      namedProtoUnionTuples_ = Collections.unmodifiableList(namedProtoUnionTuples_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.namedProtoUnionTuples_ = namedProtoUnionTuples_;
    onBuilt();
    return result;
  }

  /**
   * Routes a message of this exact type to the typed merge; any other Message goes to the
   * library's reflective merge.
   */
  public RecipeTask$NamedProtoUnionMap$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$NamedProtoUnionMap) {
      return mergeFrom((RecipeTask$NamedProtoUnionMap) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Appends other's tuples after the current ones. When this builder has no tuples yet, it adopts
   * other's list by reference and clears the ownership bit rather than copying. For example,
   * merging a two-tuple message into an empty builder copies nothing, and the next add first
   * copies those two entries into a new ArrayList.
   */
  public RecipeTask$NamedProtoUnionMap$Builder mergeFrom(RecipeTask$NamedProtoUnionMap other) {
    if (other == RecipeTask$NamedProtoUnionMap.getDefaultInstance()) return this;
    if (!other.namedProtoUnionTuples_.isEmpty()) {
      if (namedProtoUnionTuples_.isEmpty()) {
        namedProtoUnionTuples_ = other.namedProtoUnionTuples_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureNamedProtoUnionTuplesIsMutable();
        namedProtoUnionTuples_.addAll(other.namedProtoUnionTuples_);
      }
      onChanged();
    }
    // Unknown fields are merged even when other has no tuples.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * True only when each tuple reports itself initialized, so an empty list counts as initialized.
   */
  public final boolean isInitialized() {
    for (int i = 0; i < getNamedProtoUnionTuplesCount(); i++) {
      if (!getNamedProtoUnionTuples(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole message and merges it. If parsing fails, the partly read message carried by the
   * exception is still merged in the finally block before the exception propagates, so fields
   * decoded before the error are kept.
   */
  public RecipeTask$NamedProtoUnionMap$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecipeTask$NamedProtoUnionMap parsedMessage = null;
    try {
      parsedMessage = RecipeTask$NamedProtoUnionMap.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$NamedProtoUnionMap) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Copies the current list into a new ArrayList the first time a write needs it, and sets bit 0x1
   * so later writes go straight to that copy.
   */
  private void ensureNamedProtoUnionTuplesIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      namedProtoUnionTuples_ = new ArrayList<RecipeTask$NamedProtoUnionTuple>(namedProtoUnionTuples_);
      bitField0_ |= 0x00000001;
    }
  }

  /**
   * Returns a read-only view, so callers cannot change the list without going through the
   * ownership check.
   */
  public List<RecipeTask$NamedProtoUnionTuple> getNamedProtoUnionTuplesList() {
    return Collections.unmodifiableList(namedProtoUnionTuples_);
  }

  public int getNamedProtoUnionTuplesCount() {
    return namedProtoUnionTuples_.size();
  }

  /**
   * Throws IndexOutOfBoundsException from the list when index is outside 0 to count minus one.
   */
  public RecipeTask$NamedProtoUnionTuple getNamedProtoUnionTuples(int index) {
    return namedProtoUnionTuples_.get(index);
  }

  /**
   * Rejects null before copying. The index must already exist, because List.set does not grow the
   * list.
   */
  public RecipeTask$NamedProtoUnionMap$Builder setNamedProtoUnionTuples(int index, RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNamedProtoUnionTuplesIsMutable();
    namedProtoUnionTuples_.set(index, value);
    onChanged();
    return this;
  }

  public RecipeTask$NamedProtoUnionMap$Builder addNamedProtoUnionTuples(RecipeTask$NamedProtoUnionTuple value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureNamedProtoUnionTuplesIsMutable();
    namedProtoUnionTuples_.add(value);
    onChanged();
    return this;
  }

  /**
   * Drops the list by reference instead of emptying it, since the old list may be held by a built
   * message.
   */
  public RecipeTask$NamedProtoUnionMap$Builder clearNamedProtoUnionTuples() {
    namedProtoUnionTuples_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

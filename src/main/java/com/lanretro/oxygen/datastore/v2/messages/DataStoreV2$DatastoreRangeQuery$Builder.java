/*
 * Collects a from-revision string and a list of to-revision strings into an immutable
 * DataStoreV2$DatastoreRangeQuery. Setters, merges from another query and parsing from a
 * CodedInputStream all write the same fields and presence bits, and buildPartial hands the current
 * values to the message. The to-revision list is shared with built messages and with merged
 * sources, so every in-place edit first goes through ensureToRevisionIsMutable, which takes a
 * private copy when this builder does not own the list.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Builder of DataStoreV2$DatastoreRangeQuery. Builder presence bits follow the field order (0x1 fromRevision, 0x2 toRevision);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$DatastoreRangeQuery$Builder
    extends GeneratedMessage.Builder<DataStoreV2$DatastoreRangeQuery$Builder> {
  /**
   * Holds presence and ownership flags. clear resets it to 0, which means no field is set and no
   * list is owned.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString copied from another message's field. getFromRevision
   * converts it once and keeps the String.
   */
  private Object fromRevision_ = "";
  /**
   * Starts as the shared empty list, which must never be changed in place. The 0x2 bit stays clear
   * until a private copy is made.
   */
  private LazyStringList toRevision_ = LazyStringArrayList.EMPTY;

  private DataStoreV2$DatastoreRangeQuery$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$DatastoreRangeQuery$Builder(Object parent) {
    this();
  }

  static DataStoreV2$DatastoreRangeQuery$Builder create() {
    return new DataStoreV2$DatastoreRangeQuery$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.DatastoreRangeQueryDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.DatastoreRangeQueryFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$DatastoreRangeQuery.class, DataStoreV2$DatastoreRangeQuery$Builder.class);
  }

  /**
   * Puts the shared empty list back rather than emptying the current one, because that list may
   * already belong to a built message.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder clear() {
    super.clear();
    fromRevision_ = "";
    toRevision_ = LazyStringArrayList.EMPTY;
    bitField0_ = 0;
    return this;
  }

  /**
   * Builds a partial message and merges it into a new builder. The two builders then share the
   * same read-only list until one of them edits it and takes its own copy.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.DatastoreRangeQueryDescriptor;
  }

  public DataStoreV2$DatastoreRangeQuery getDefaultInstanceForType() {
    return DataStoreV2$DatastoreRangeQuery.getDefaultInstance();
  }

  /**
   * Builds without the required-field check, then throws the uninitialized-message exception only
   * if the result reports itself incomplete.
   */
  public DataStoreV2$DatastoreRangeQuery build() {
    DataStoreV2$DatastoreRangeQuery result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$DatastoreRangeQuery buildPartial() {
    DataStoreV2$DatastoreRangeQuery result = new DataStoreV2$DatastoreRangeQuery(this);
    // from_bitField0_ is a snapshot taken before the list bit is cleared below. to_bitField0_
    // collects only the singular bit, so a builder with bits 0x3 gives a message with bit 0x1.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fromRevision_ = fromRevision_;
    // When this builder owns the list, the list is wrapped read-only and the ownership bit
    // cleared. The message and the builder then share it, and the next edit here copies it instead
    // of changing the built message.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      toRevision_ = new UnmodifiableLazyStringList(toRevision_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.toRevision_ = toRevision_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Same-type messages go to the typed merge below. Any other message is merged field by field by
   * the base builder.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$DatastoreRangeQuery) {
      return mergeFrom((DataStoreV2$DatastoreRangeQuery) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$DatastoreRangeQuery$Builder mergeFrom(DataStoreV2$DatastoreRangeQuery other) {
    // Merging the default instance would change nothing, so the method returns at once.
    if (other == DataStoreV2$DatastoreRangeQuery.getDefaultInstance()) return this;
    // The field is overwritten only when the other message has it set. The raw String or
    // ByteString is copied as is.
    if (other.hasFromRevision()) {
      bitField0_ |= 0x00000001;
      fromRevision_ = other.fromRevision_;
      onChanged();
    }
    if (!other.toRevision_.isEmpty()) {
      // If this list is empty, it adopts the other message's list by reference and drops
      // ownership, so a later add copies before writing. Otherwise the other entries are appended:
      // [a] merged with [b, c] gives [a, b, c].
      if (toRevision_.isEmpty()) {
        toRevision_ = other.toRevision_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureToRevisionIsMutable();
        toRevision_.addAll(other.toRevision_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field here is required, so the builder always reports itself complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public DataStoreV2$DatastoreRangeQuery$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Parses leniently. On a parse error, the message read so far is still merged in the finally
    // block before the exception is rethrown, so fields decoded before the bad bytes stay in this
    // builder.
    DataStoreV2$DatastoreRangeQuery parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$DatastoreRangeQuery.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$DatastoreRangeQuery) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasFromRevision() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Decodes a stored ByteString as UTF-8 once and caches the String in the field, so later calls
   * skip the decoding.
   */
  public String getFromRevision() {
    Object ref = fromRevision_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      fromRevision_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$DatastoreRangeQuery$Builder setFromRevision(String value) {
    // Null is refused so the field always holds a String or a ByteString.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    fromRevision_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$DatastoreRangeQuery$Builder clearFromRevision() {
    bitField0_ = (bitField0_ & ~0x00000001);
    fromRevision_ = "";
    onChanged();
    return this;
  }

  /**
   * Copies the list into a new LazyStringArrayList the first time this builder edits it. The
   * current list may be the shared empty list, a built message's list or a merged source's list.
   */
  private void ensureToRevisionIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      toRevision_ = new LazyStringArrayList(toRevision_);
      bitField0_ |= 0x00000002;
    }
  }

  /**
   * Returns a read-only view of the current list. If a later edit first copies the list, the view
   * keeps showing the old contents.
   */
  public List<String> getToRevisionList() {
    return Collections.unmodifiableList(toRevision_);
  }

  public int getToRevisionCount() {
    return toRevision_.size();
  }

  public String getToRevision(int index) {
    return toRevision_.get(index);
  }

  /**
   * The index must lie within the current size. The list is made private before the entry is
   * replaced.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder setToRevision(int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureToRevisionIsMutable();
    toRevision_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$DatastoreRangeQuery$Builder addToRevision(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureToRevisionIsMutable();
    toRevision_.add(value);
    onChanged();
    return this;
  }

  /**
   * Takes a private copy, then appends every given string through the base builder's addAll
   * helper.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder addAllToRevision(
      Iterable<? extends String> values) {
    ensureToRevisionIsMutable();
    addAll(values, toRevision_);
    onChanged();
    return this;
  }

  /**
   * Resets to the shared empty list instead of clearing in place, because the old list may be
   * shared.
   */
  public DataStoreV2$DatastoreRangeQuery$Builder clearToRevision() {
    toRevision_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
}

/*
 * Collects an origin string with a presence bit and a repeated toRevision string list for a
 * DataStoreSpocPayloadV2. The list may be the shared EMPTY list, another message's list after a
 * merge, or a private copy. Bit 0x2 is set only for the private copy, which
 * ensureToRevisionIsMutable makes before any edit. buildPartial freezes the list for the message
 * and drops bit 0x2, so the next edit copies again and never reaches the built message.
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
 * Builder of DataStoreV2$DataStoreSpocPayloadV2. Builder presence bits follow the field order (0x1 origin, 0x2 toRevision);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$DataStoreSpocPayloadV2$Builder
    extends GeneratedMessage.Builder<DataStoreV2$DataStoreSpocPayloadV2$Builder> {
  private int bitField0_;
  private Object origin_ = "";
  /**
   * The shared EMPTY instance is never written to; every edit first passes through
   * ensureToRevisionIsMutable.
   */
  private LazyStringList toRevision_ = LazyStringArrayList.EMPTY;

  private DataStoreV2$DataStoreSpocPayloadV2$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$DataStoreSpocPayloadV2$Builder(Object parent) {
    this();
  }

  static DataStoreV2$DataStoreSpocPayloadV2$Builder create() {
    return new DataStoreV2$DataStoreSpocPayloadV2$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.DataStoreSpocPayloadV2Descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.DataStoreSpocPayloadV2FieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$DataStoreSpocPayloadV2.class, DataStoreV2$DataStoreSpocPayloadV2$Builder.class);
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder clear() {
    super.clear();
    origin_ = "";
    // Going back to the shared EMPTY list with bit 0x2 cleared makes the next add copy before
    // writing.
    toRevision_ = LazyStringArrayList.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder clone() {
    // buildPartial here also drops this builder's bit 0x2, and the new builder adopts a non-empty
    // frozen list as is, so both copy again on their next edit.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.DataStoreSpocPayloadV2Descriptor;
  }

  public DataStoreV2$DataStoreSpocPayloadV2 getDefaultInstanceForType() {
    return DataStoreV2$DataStoreSpocPayloadV2.getDefaultInstance();
  }

  public DataStoreV2$DataStoreSpocPayloadV2 build() {
    DataStoreV2$DataStoreSpocPayloadV2 result = buildPartial();
    // The check asks the message; this builder's isInitialized checks nothing.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$DataStoreSpocPayloadV2 buildPartial() {
    DataStoreV2$DataStoreSpocPayloadV2 result = new DataStoreV2$DataStoreSpocPayloadV2(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only origin has a message bit: builder bits 0x3 become message bits 0x1, since 0x2 tracks
    // list ownership.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.origin_ = origin_;
    // This reads and clears the builder's own bitField0_, not the saved copy. The message gets a
    // frozen list, and the builder copies before its next edit.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      toRevision_ = new UnmodifiableLazyStringList(toRevision_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.toRevision_ = toRevision_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$DataStoreSpocPayloadV2) {
      return mergeFrom((DataStoreV2$DataStoreSpocPayloadV2) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder mergeFrom(DataStoreV2$DataStoreSpocPayloadV2 other) {
    if (other == DataStoreV2$DataStoreSpocPayloadV2.getDefaultInstance()) return this;
    if (other.hasOrigin()) {
      bitField0_ |= 0x00000001;
      origin_ = other.origin_;
      onChanged();
    }
    // An empty other list changes nothing. Into an empty list, the other's list is adopted
    // uncopied and marked not owned; otherwise it is appended, so ["a"] merged with ["b", "c"]
    // gives ["a", "b", "c"].
    if (!other.toRevision_.isEmpty()) {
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

  public final boolean isInitialized() {
    return true;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$DataStoreSpocPayloadV2 parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$DataStoreSpocPayloadV2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is kept so the finally block merges it before the exception
      // leaves.
      parsedMessage = (DataStoreV2$DataStoreSpocPayloadV2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasOrigin() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getOrigin() {
    Object ref = origin_;
    // A non-String value is decoded as UTF-8 once and stored back.
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      origin_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder setOrigin(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    origin_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder clearOrigin() {
    bitField0_ = (bitField0_ & ~0x00000001);
    origin_ = "";
    onChanged();
    return this;
  }

  private void ensureToRevisionIsMutable() {
    // Copies whatever list is current, whether shared, adopted or frozen, into a new
    // LazyStringArrayList and sets bit 0x2; while the bit stays set, later calls keep that copy.
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      toRevision_ = new LazyStringArrayList(toRevision_);
      bitField0_ |= 0x00000002;
    }
  }

  public List<String> getToRevisionList() {
    // Edits made in place show through this view, but an edit that first copies the list leaves
    // the view on the old list.
    return Collections.unmodifiableList(toRevision_);
  }

  public int getToRevisionCount() {
    return toRevision_.size();
  }

  public String getToRevision(int index) {
    return toRevision_.get(index);
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder setToRevision(int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureToRevisionIsMutable();
    // An index outside 0 to count minus 1 throws, after the copy has already been made.
    toRevision_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder addToRevision(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureToRevisionIsMutable();
    toRevision_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$DataStoreSpocPayloadV2$Builder clearToRevision() {
    // Replaces the list rather than emptying it, since the current one may be shared with a built
    // or merged message.
    toRevision_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
}

package com.lanretro.feature.backup;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;

/**
 * Builder for {@code Talos$GenericList}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class Talos$GenericList$Builder extends
    GeneratedMessage.Builder<Talos$GenericList$Builder> implements
    Talos$GenericListOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_GenericList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_GenericList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Talos$GenericList.class, Talos$GenericList$Builder.class);
  }

  private Talos$GenericList$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  Talos$GenericList$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static Talos$GenericList$Builder create() {
    return new Talos$GenericList$Builder();
  }

  public Talos$GenericList$Builder clear() {
    super.clear();
    item_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Talos$GenericList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Talos.internal_static_com_lanretro_metro_proto_GenericList_descriptor;
  }

  public Talos$GenericList getDefaultInstanceForType() {
    return Talos$GenericList.getDefaultInstance();
  }

  public Talos$GenericList build() {
    Talos$GenericList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Talos$GenericList buildPartial() {
    Talos$GenericList result = new Talos$GenericList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      item_ = item_.getUnmodifiableView();
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.item_ = item_;
    onBuilt();
    return result;
  }

  public Talos$GenericList$Builder mergeFrom(Message other) {
    if (other instanceof Talos$GenericList) {
      return mergeFrom((Talos$GenericList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Talos$GenericList$Builder mergeFrom(Talos$GenericList other) {
    if (other == Talos$GenericList.getDefaultInstance()) return this;
    if (!other.item_.isEmpty()) {
      if (item_.isEmpty()) {
        item_ = other.item_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureItemIsMutable();
        item_.addAll(other.item_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public Talos$GenericList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Talos$GenericList parsedMessage = null;
    try {
      parsedMessage = Talos$GenericList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Talos$GenericList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private LazyStringList item_ = LazyStringArrayList.EMPTY;
  private void ensureItemIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      item_ = new LazyStringArrayList(item_);
      bitField0_ |= 0x00000001;
     }
  }
  public ProtocolStringList
      getItemList() {
    return item_.getUnmodifiableView();
  }
  public int getItemCount() {
    return item_.size();
  }
  public String getItem(int index) {
    return item_.get(index);
  }
  public ByteString
      getItemBytes(int index) {
    return item_.getByteString(index);
  }
  public Talos$GenericList$Builder setItem(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemIsMutable();
    item_.set(index, value);
    onChanged();
    return this;
  }
  public Talos$GenericList$Builder addItem(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemIsMutable();
    item_.add(value);
    onChanged();
    return this;
  }
  public Talos$GenericList$Builder addAllItem(
      Iterable<String> values) {
    ensureItemIsMutable();
    AbstractMessage.Builder.addAll(values, item_);
    onChanged();
    return this;
  }
  public Talos$GenericList$Builder clearItem() {
    item_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
  public Talos$GenericList$Builder addItemBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemIsMutable();
    item_.add(value);
    onChanged();
    return this;
  }

}

package com.lanretro.oxygen.logging.messages;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Logging$EntityMetaList. Builder presence bits follow the field order (0x1 metaList);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$EntityMetaList$Builder
    extends GeneratedMessage.Builder<Logging$EntityMetaList$Builder> {
  private int bitField0_;
  private List<Logging$EntityMeta> metaList_ = Collections.emptyList();

  private Logging$EntityMetaList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$EntityMetaList$Builder(Object parent) {
    this();
  }

  static Logging$EntityMetaList$Builder create() {
    return new Logging$EntityMetaList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.entityMetaListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.entityMetaListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$EntityMetaList.class, Logging$EntityMetaList$Builder.class);
  }

  public Logging$EntityMetaList$Builder clear() {
    super.clear();
    metaList_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public Logging$EntityMetaList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.entityMetaListDescriptor;
  }

  public Logging$EntityMetaList getDefaultInstanceForType() {
    return Logging$EntityMetaList.getDefaultInstance();
  }

  public Logging$EntityMetaList build() {
    Logging$EntityMetaList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$EntityMetaList buildPartial() {
    Logging$EntityMetaList result = new Logging$EntityMetaList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      metaList_ = Collections.unmodifiableList(metaList_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.metaList_ = metaList_;
    onBuilt();
    return result;
  }

  public Logging$EntityMetaList$Builder mergeFrom(Message other) {
    if (other instanceof Logging$EntityMetaList) {
      return mergeFrom((Logging$EntityMetaList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$EntityMetaList$Builder mergeFrom(Logging$EntityMetaList other) {
    if (other == Logging$EntityMetaList.getDefaultInstance()) return this;
    if (!other.metaList_.isEmpty()) {
      if (metaList_.isEmpty()) {
        metaList_ = other.metaList_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureMetaListIsMutable();
        metaList_.addAll(other.metaList_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getMetaListCount(); i++) {
      if (!getMetaList(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public Logging$EntityMetaList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$EntityMetaList parsedMessage = null;
    try {
      parsedMessage = Logging$EntityMetaList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$EntityMetaList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureMetaListIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      metaList_ = new ArrayList<Logging$EntityMeta>(metaList_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<Logging$EntityMeta> getMetaListList() {
    return Collections.unmodifiableList(metaList_);
  }

  public int getMetaListCount() {
    return metaList_.size();
  }

  public Logging$EntityMeta getMetaList(int index) {
    return metaList_.get(index);
  }

  public Logging$EntityMetaList$Builder setMetaList(int index, Logging$EntityMeta value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMetaListIsMutable();
    metaList_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$EntityMetaList$Builder addMetaList(Logging$EntityMeta value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMetaListIsMutable();
    metaList_.add(value);
    onChanged();
    return this;
  }

  public Logging$EntityMetaList$Builder addAllMetaList(Iterable<? extends Logging$EntityMeta> values) {
    ensureMetaListIsMutable();
    for (Logging$EntityMeta value : values) {
      addMetaList(value);
    }
    return this;
  }

  public Logging$EntityMetaList$Builder clearMetaList() {
    metaList_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

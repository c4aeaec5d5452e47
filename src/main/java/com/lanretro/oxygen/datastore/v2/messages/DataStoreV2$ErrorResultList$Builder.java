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
 * Builder of DataStoreV2$ErrorResultList. Builder presence bits follow the field order (0x1 entityError);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$ErrorResultList$Builder
    extends GeneratedMessage.Builder<DataStoreV2$ErrorResultList$Builder> {
  private int bitField0_;
  private List<DataStoreV2$ErrorResult> entityError_ = Collections.emptyList();

  private DataStoreV2$ErrorResultList$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$ErrorResultList$Builder(Object parent) {
    this();
  }

  static DataStoreV2$ErrorResultList$Builder create() {
    return new DataStoreV2$ErrorResultList$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ErrorResultListDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ErrorResultListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$ErrorResultList.class, DataStoreV2$ErrorResultList$Builder.class);
  }

  public DataStoreV2$ErrorResultList$Builder clear() {
    super.clear();
    entityError_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$ErrorResultList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ErrorResultListDescriptor;
  }

  public DataStoreV2$ErrorResultList getDefaultInstanceForType() {
    return DataStoreV2$ErrorResultList.getDefaultInstance();
  }

  public DataStoreV2$ErrorResultList build() {
    DataStoreV2$ErrorResultList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$ErrorResultList buildPartial() {
    DataStoreV2$ErrorResultList result = new DataStoreV2$ErrorResultList(this);
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      entityError_ = Collections.unmodifiableList(entityError_);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.entityError_ = entityError_;
    onBuilt();
    return result;
  }

  public DataStoreV2$ErrorResultList$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$ErrorResultList) {
      return mergeFrom((DataStoreV2$ErrorResultList) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$ErrorResultList$Builder mergeFrom(DataStoreV2$ErrorResultList other) {
    if (other == DataStoreV2$ErrorResultList.getDefaultInstance()) return this;
    if (!other.entityError_.isEmpty()) {
      if (entityError_.isEmpty()) {
        entityError_ = other.entityError_;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureEntityErrorIsMutable();
        entityError_.addAll(other.entityError_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    for (int i = 0; i < getEntityErrorCount(); i++) {
      if (!getEntityError(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public DataStoreV2$ErrorResultList$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$ErrorResultList parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$ErrorResultList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$ErrorResultList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void ensureEntityErrorIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      entityError_ = new ArrayList<DataStoreV2$ErrorResult>(entityError_);
      bitField0_ |= 0x00000001;
    }
  }

  public List<DataStoreV2$ErrorResult> getEntityErrorList() {
    return Collections.unmodifiableList(entityError_);
  }

  public int getEntityErrorCount() {
    return entityError_.size();
  }

  public DataStoreV2$ErrorResult getEntityError(int index) {
    return entityError_.get(index);
  }

  public DataStoreV2$ErrorResultList$Builder setEntityError(int index, DataStoreV2$ErrorResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntityErrorIsMutable();
    entityError_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$ErrorResultList$Builder addEntityError(DataStoreV2$ErrorResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntityErrorIsMutable();
    entityError_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$ErrorResultList$Builder addAllEntityError(Iterable<? extends DataStoreV2$ErrorResult> values) {
    ensureEntityErrorIsMutable();
    for (DataStoreV2$ErrorResult value : values) {
      addEntityError(value);
    }
    return this;
  }

  public DataStoreV2$ErrorResultList$Builder clearEntityError() {
    entityError_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }
}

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
 * Builder of DataStoreV2$ErrorResult. Builder presence bits follow the field order (0x1 entityId, 0x2 statusCode);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$ErrorResult$Builder
    extends GeneratedMessage.Builder<DataStoreV2$ErrorResult$Builder> {
  private int bitField0_;
  private Object entityId_ = "";
  private int statusCode_ = 0;

  private DataStoreV2$ErrorResult$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$ErrorResult$Builder(Object parent) {
    this();
  }

  static DataStoreV2$ErrorResult$Builder create() {
    return new DataStoreV2$ErrorResult$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ErrorResultDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ErrorResultFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$ErrorResult.class, DataStoreV2$ErrorResult$Builder.class);
  }

  public DataStoreV2$ErrorResult$Builder clear() {
    super.clear();
    entityId_ = "";
    statusCode_ = 0;
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$ErrorResult$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ErrorResultDescriptor;
  }

  public DataStoreV2$ErrorResult getDefaultInstanceForType() {
    return DataStoreV2$ErrorResult.getDefaultInstance();
  }

  public DataStoreV2$ErrorResult build() {
    DataStoreV2$ErrorResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$ErrorResult buildPartial() {
    DataStoreV2$ErrorResult result = new DataStoreV2$ErrorResult(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.entityId_ = entityId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.statusCode_ = statusCode_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$ErrorResult$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$ErrorResult) {
      return mergeFrom((DataStoreV2$ErrorResult) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$ErrorResult$Builder mergeFrom(DataStoreV2$ErrorResult other) {
    if (other == DataStoreV2$ErrorResult.getDefaultInstance()) return this;
    if (other.hasEntityId()) {
      bitField0_ |= 0x00000001;
      entityId_ = other.entityId_;
      onChanged();
    }
    if (other.hasStatusCode()) {
      setStatusCode(other.getStatusCode());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public DataStoreV2$ErrorResult$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$ErrorResult parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$ErrorResult.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$ErrorResult) e.getUnfinishedMessage();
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

  public String getEntityId() {
    Object ref = entityId_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      entityId_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$ErrorResult$Builder setEntityId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    entityId_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$ErrorResult$Builder clearEntityId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    entityId_ = "";
    onChanged();
    return this;
  }

  public boolean hasStatusCode() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getStatusCode() {
    return statusCode_;
  }

  public DataStoreV2$ErrorResult$Builder setStatusCode(int value) {
    bitField0_ |= 0x00000002;
    statusCode_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$ErrorResult$Builder clearStatusCode() {
    bitField0_ = (bitField0_ & ~0x00000002);
    statusCode_ = 0;
    onChanged();
    return this;
  }
}

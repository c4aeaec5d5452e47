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
 * Builder of DataStoreV2$NodeChange. Builder presence bits follow the field order (0x1 path, 0x2 values, 0x4 dsOperation);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$NodeChange$Builder
    extends GeneratedMessage.Builder<DataStoreV2$NodeChange$Builder> {
  private int bitField0_;
  private Object path_ = "";
  private List<DataStoreV2$Value> values_ = Collections.emptyList();
  private DataStoreV2$DsOperation dsOperation_ = DataStoreV2$DsOperation.OP_READ;

  private DataStoreV2$NodeChange$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$NodeChange$Builder(Object parent) {
    this();
  }

  static DataStoreV2$NodeChange$Builder create() {
    return new DataStoreV2$NodeChange$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.NodeChangeDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.NodeChangeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$NodeChange.class, DataStoreV2$NodeChange$Builder.class);
  }

  public DataStoreV2$NodeChange$Builder clear() {
    super.clear();
    path_ = "";
    values_ = Collections.emptyList();
    dsOperation_ = DataStoreV2$DsOperation.OP_READ;
    bitField0_ = 0;
    return this;
  }

  public DataStoreV2$NodeChange$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.NodeChangeDescriptor;
  }

  public DataStoreV2$NodeChange getDefaultInstanceForType() {
    return DataStoreV2$NodeChange.getDefaultInstance();
  }

  public DataStoreV2$NodeChange build() {
    DataStoreV2$NodeChange result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public DataStoreV2$NodeChange buildPartial() {
    DataStoreV2$NodeChange result = new DataStoreV2$NodeChange(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.path_ = path_;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      values_ = Collections.unmodifiableList(values_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.values_ = values_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dsOperation_ = dsOperation_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$NodeChange$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$NodeChange) {
      return mergeFrom((DataStoreV2$NodeChange) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$NodeChange$Builder mergeFrom(DataStoreV2$NodeChange other) {
    if (other == DataStoreV2$NodeChange.getDefaultInstance()) return this;
    if (other.hasPath()) {
      bitField0_ |= 0x00000001;
      path_ = other.path_;
      onChanged();
    }
    if (!other.values_.isEmpty()) {
      if (values_.isEmpty()) {
        values_ = other.values_;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureValuesIsMutable();
        values_.addAll(other.values_);
      }
      onChanged();
    }
    if (other.hasDsOperation()) {
      setDsOperation(other.getDsOperation());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasPath()) {
      return false;
    }
    for (int i = 0; i < getValuesCount(); i++) {
      if (!getValues(i).isInitialized()) {
        return false;
      }
    }
    if (!hasDsOperation()) {
      return false;
    }
    return true;
  }

  public DataStoreV2$NodeChange$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$NodeChange parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$NodeChange.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$NodeChange) e.getUnfinishedMessage();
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

  public String getPath() {
    Object ref = path_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      path_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$NodeChange$Builder setPath(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    path_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$NodeChange$Builder clearPath() {
    bitField0_ = (bitField0_ & ~0x00000001);
    path_ = "";
    onChanged();
    return this;
  }

  private void ensureValuesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      values_ = new ArrayList<DataStoreV2$Value>(values_);
      bitField0_ |= 0x00000002;
    }
  }

  public List<DataStoreV2$Value> getValuesList() {
    return Collections.unmodifiableList(values_);
  }

  public int getValuesCount() {
    return values_.size();
  }

  public DataStoreV2$Value getValues(int index) {
    return values_.get(index);
  }

  public DataStoreV2$NodeChange$Builder setValues(int index, DataStoreV2$Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$NodeChange$Builder addValues(DataStoreV2$Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(value);
    onChanged();
    return this;
  }

  public DataStoreV2$NodeChange$Builder addAllValues(Iterable<? extends DataStoreV2$Value> values) {
    ensureValuesIsMutable();
    for (DataStoreV2$Value value : values) {
      addValues(value);
    }
    return this;
  }

  public DataStoreV2$NodeChange$Builder clearValues() {
    values_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

  public boolean hasDsOperation() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public DataStoreV2$DsOperation getDsOperation() {
    return dsOperation_;
  }

  public DataStoreV2$NodeChange$Builder setDsOperation(DataStoreV2$DsOperation value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    dsOperation_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$NodeChange$Builder clearDsOperation() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dsOperation_ = DataStoreV2$DsOperation.OP_READ;
    onChanged();
    return this;
  }
}

/*
 * Collects field values for a DataStoreV2$Value, including a repeated list of DataStoreV2$SetValue
 * entries, and produces the immutable message. The singular fields follow one pattern: a setter
 * stores the value and sets its bit in bitField0_, a clear method restores the default and drops
 * the bit, and each calls onChanged. The dataSet_ list is shared with messages copy-on-write.
 * buildPartial hands the current list to the message and gives up ownership of it, and the next
 * edit goes through ensureDataSetIsMutable, which copies the list first. build also requires name,
 * type and every nested entry to be initialized.
 */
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
 * Builder of DataStoreV2$Value. Builder presence bits follow the field order (0x1 name, 0x2 type, 0x4 dataBool, 0x8 dataString, 0x10 dataUint32, 0x20 dataUint64, 0x40 dataTimestamp, 0x80 dataBinary, 0x100 dataStream, 0x200 dataSet, 0x400 overwrite);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$Value$Builder
    extends GeneratedMessage.Builder<DataStoreV2$Value$Builder> {
  /**
   * Bit 0x200 does not mean the list is non-empty. It means dataSet_ is an ArrayList this builder
   * created and may change in place. With the bit clear, the list may be the shared empty list or
   * one that a built or merged message also holds.
   */
  private int bitField0_;
  /**
   * name_, dataString_ and dataStream_ each hold a String or a ByteString. mergeFrom copies the
   * raw reference, and the getters decode and cache it on first read.
   */
  private Object name_ = "";
  private DataStoreV2$Value$DataTypeID type_ = DataStoreV2$Value$DataTypeID.TID_NIL;
  private int dataBool_ = 0;
  private Object dataString_ = "";
  private int dataUint32_ = 0;
  private long dataUint64_ = 0L;
  private long dataTimestamp_ = 0L;
  private ByteString dataBinary_ = ByteString.EMPTY;
  private Object dataStream_ = "";
  /**
   * Starts as the immutable empty list, so the first addDataSet has to copy it into a new
   * ArrayList.
   */
  private List<DataStoreV2$SetValue> dataSet_ = Collections.emptyList();
  private boolean overwrite_ = false;

  private DataStoreV2$Value$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$Value$Builder(Object parent) {
    this();
  }

  static DataStoreV2$Value$Builder create() {
    return new DataStoreV2$Value$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.ValueDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.ValueFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$Value.class, DataStoreV2$Value$Builder.class);
  }

  /**
   * Also points dataSet_ back at the shared empty list and drops bit 0x200, so any list a built
   * message holds is left untouched.
   */
  public DataStoreV2$Value$Builder clear() {
    super.clear();
    name_ = "";
    type_ = DataStoreV2$Value$DataTypeID.TID_NIL;
    dataBool_ = 0;
    dataString_ = "";
    dataUint32_ = 0;
    dataUint64_ = 0L;
    dataTimestamp_ = 0L;
    dataBinary_ = ByteString.EMPTY;
    dataStream_ = "";
    dataSet_ = Collections.emptyList();
    overwrite_ = false;
    bitField0_ = 0;
    return this;
  }

  /**
   * Uses buildPartial, so a builder missing name or type can still be copied. The list is handed
   * over through the message, and both builders then copy it before their next edit.
   */
  public DataStoreV2$Value$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.ValueDescriptor;
  }

  public DataStoreV2$Value getDefaultInstanceForType() {
    return DataStoreV2$Value.getDefaultInstance();
  }

  public DataStoreV2$Value build() {
    DataStoreV2$Value result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * The message's bits count only singular fields, so after the repeated dataSet the numbering
   * shifts down by one. Builder bit 0x400 for overwrite becomes message bit 0x200. For example,
   * name, type and overwrite set give builder bits 0x403 and message bits 0x203. Bits 0x1 to 0x100
   * pass through unchanged.
   */
  public DataStoreV2$Value buildPartial() {
    DataStoreV2$Value result = new DataStoreV2$Value(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.dataBool_ = dataBool_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.dataString_ = dataString_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.dataUint32_ = dataUint32_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.dataUint64_ = dataUint64_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.dataTimestamp_ = dataTimestamp_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.dataBinary_ = dataBinary_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.dataStream_ = dataStream_;
    // This tests the live bitField0_ rather than the snapshot, because the bit is changed right
    // here. Wrapping the list and clearing the bit hands it to the message. The builder still
    // points at that list, but any later change first makes a fresh copy, so the message's list
    // does not change after it is built.
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      dataSet_ = Collections.unmodifiableList(dataSet_);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.dataSet_ = dataSet_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000200;
    }
    result.overwrite_ = overwrite_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public DataStoreV2$Value$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$Value) {
      return mergeFrom((DataStoreV2$Value) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$Value$Builder mergeFrom(DataStoreV2$Value other) {
    // The default instance has nothing set and no list entries, so merging it returns early.
    if (other == DataStoreV2$Value.getDefaultInstance()) return this;
    if (other.hasName()) {
      // A raw copy keeps a ByteString name undecoded; getName decodes it when it is first read.
      bitField0_ |= 0x00000001;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasDataBool()) {
      setDataBool(other.getDataBool());
    }
    if (other.hasDataString()) {
      bitField0_ |= 0x00000008;
      dataString_ = other.dataString_;
      onChanged();
    }
    if (other.hasDataUint32()) {
      setDataUint32(other.getDataUint32());
    }
    if (other.hasDataUint64()) {
      setDataUint64(other.getDataUint64());
    }
    if (other.hasDataTimestamp()) {
      setDataTimestamp(other.getDataTimestamp());
    }
    if (other.hasDataBinary()) {
      setDataBinary(other.getDataBinary());
    }
    if (other.hasDataStream()) {
      bitField0_ |= 0x00000100;
      dataStream_ = other.dataStream_;
      onChanged();
    }
    // An empty source list changes nothing. If this builder's list is empty, it adopts the
    // source's list directly and clears bit 0x200, since it does not own that list. Otherwise it
    // makes its own list mutable if needed and appends, so source entries follow the existing ones
    // in order. For example, own [a] plus source [b, c] gives [a, b, c].
    if (!other.dataSet_.isEmpty()) {
      if (dataSet_.isEmpty()) {
        dataSet_ = other.dataSet_;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureDataSetIsMutable();
        dataSet_.addAll(other.dataSet_);
      }
      onChanged();
    }
    if (other.hasOverwrite()) {
      setOverwrite(other.getOverwrite());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * name and type are required. Each nested SetValue must also report itself initialized, and a
   * single entry that does not makes the whole builder incomplete.
   */
  public final boolean isInitialized() {
    if (!hasName()) {
      return false;
    }
    if (!hasType()) {
      return false;
    }
    for (int i = 0; i < getDataSetCount(); i++) {
      if (!getDataSet(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * On a parse error, the finally block merges the partly read message before the exception
   * propagates, so fields read before the error are kept here.
   */
  public DataStoreV2$Value$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$Value parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$Value.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$Value) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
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

  public DataStoreV2$Value$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    onChanged();
    return this;
  }

  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public DataStoreV2$Value$DataTypeID getType() {
    return type_;
  }

  public DataStoreV2$Value$Builder setType(DataStoreV2$Value$DataTypeID value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    type_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    type_ = DataStoreV2$Value$DataTypeID.TID_NIL;
    onChanged();
    return this;
  }

  public boolean hasDataBool() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  /**
   * dataBool_ is an int. setDataBool stores whatever int it is given, without mapping it to 0 or
   * 1.
   */
  public int getDataBool() {
    return dataBool_;
  }

  public DataStoreV2$Value$Builder setDataBool(int value) {
    bitField0_ |= 0x00000004;
    dataBool_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataBool() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dataBool_ = 0;
    onChanged();
    return this;
  }

  public boolean hasDataString() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getDataString() {
    Object ref = dataString_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      dataString_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$Value$Builder setDataString(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    dataString_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataString() {
    bitField0_ = (bitField0_ & ~0x00000008);
    dataString_ = "";
    onChanged();
    return this;
  }

  public boolean hasDataUint32() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public int getDataUint32() {
    return dataUint32_;
  }

  public DataStoreV2$Value$Builder setDataUint32(int value) {
    bitField0_ |= 0x00000010;
    dataUint32_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataUint32() {
    bitField0_ = (bitField0_ & ~0x00000010);
    dataUint32_ = 0;
    onChanged();
    return this;
  }

  public boolean hasDataUint64() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public long getDataUint64() {
    return dataUint64_;
  }

  public DataStoreV2$Value$Builder setDataUint64(long value) {
    bitField0_ |= 0x00000020;
    dataUint64_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataUint64() {
    bitField0_ = (bitField0_ & ~0x00000020);
    dataUint64_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasDataTimestamp() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public long getDataTimestamp() {
    return dataTimestamp_;
  }

  public DataStoreV2$Value$Builder setDataTimestamp(long value) {
    bitField0_ |= 0x00000040;
    dataTimestamp_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000040);
    dataTimestamp_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasDataBinary() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public ByteString getDataBinary() {
    return dataBinary_;
  }

  public DataStoreV2$Value$Builder setDataBinary(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    dataBinary_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataBinary() {
    bitField0_ = (bitField0_ & ~0x00000080);
    dataBinary_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasDataStream() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public String getDataStream() {
    Object ref = dataStream_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      dataStream_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$Value$Builder setDataStream(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    dataStream_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearDataStream() {
    bitField0_ = (bitField0_ & ~0x00000100);
    dataStream_ = "";
    onChanged();
    return this;
  }

  /**
   * Copies only when this builder does not own the list yet, then marks it owned. Later calls do
   * nothing, so a batch of adds copies once.
   */
  private void ensureDataSetIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      dataSet_ = new ArrayList<DataStoreV2$SetValue>(dataSet_);
      bitField0_ |= 0x00000200;
    }
  }

  /**
   * The view reads through to the current list object, so in-place edits show in it. It does not
   * follow a replacement list made by ensureDataSetIsMutable or clearDataSet.
   */
  public List<DataStoreV2$SetValue> getDataSetList() {
    return Collections.unmodifiableList(dataSet_);
  }

  public int getDataSetCount() {
    return dataSet_.size();
  }

  /**
   * As with List.get, an index outside 0 to count minus one throws IndexOutOfBoundsException.
   */
  public DataStoreV2$SetValue getDataSet(int index) {
    return dataSet_.get(index);
  }

  /**
   * Replaces an existing entry only, since ArrayList.set does not grow the list. A null value is
   * rejected before any copy is made.
   */
  public DataStoreV2$Value$Builder setDataSet(int index, DataStoreV2$SetValue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDataSetIsMutable();
    dataSet_.set(index, value);
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder addDataSet(DataStoreV2$SetValue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDataSetIsMutable();
    dataSet_.add(value);
    onChanged();
    return this;
  }

  /**
   * Drops the reference instead of clearing in place, so a list shared with a built message stays
   * intact.
   */
  public DataStoreV2$Value$Builder clearDataSet() {
    dataSet_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    onChanged();
    return this;
  }

  public boolean hasOverwrite() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  public boolean getOverwrite() {
    return overwrite_;
  }

  /**
   * Setting false still sets the bit, so hasOverwrite() reports true afterwards.
   */
  public DataStoreV2$Value$Builder setOverwrite(boolean value) {
    bitField0_ |= 0x00000400;
    overwrite_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$Value$Builder clearOverwrite() {
    bitField0_ = (bitField0_ & ~0x00000400);
    overwrite_ = false;
    onChanged();
    return this;
  }
}

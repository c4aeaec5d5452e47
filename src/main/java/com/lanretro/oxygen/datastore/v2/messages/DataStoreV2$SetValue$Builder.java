/*
 * Collects field values for a DataStoreV2$SetValue and turns them into an immutable message. Each
 * setter and each clear method changes one field and its presence bit in bitField0_, then calls
 * onChanged. buildPartial copies every field value and translates the bits onto the message, and
 * build adds a check that the required type is present. The mergeFrom overloads take in another
 * message or a parsed stream. They copy only the fields the source marks as present, so values
 * already set here survive when the source leaves them unset.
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

/**
 * Builder of DataStoreV2$SetValue. Builder presence bits follow the field order (0x1 type, 0x2 dataString, 0x4 dataUint32, 0x8 dataUint64, 0x10 dataBinary, 0x20 modifiedTime);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class DataStoreV2$SetValue$Builder
    extends GeneratedMessage.Builder<DataStoreV2$SetValue$Builder> {
  /**
   * A field left at its default with its bit clear reads as absent, so hasType() can be false
   * while getType() still returns TID_STRING.
   */
  private int bitField0_;
  private DataStoreV2$SetValue$SetValueDataTypeID type_ = DataStoreV2$SetValue$SetValueDataTypeID.TID_STRING;
  /**
   * Holds either a String or a ByteString, because mergeFrom copies the message's raw reference.
   * getDataString decodes a ByteString once and caches the resulting String here.
   */
  private Object dataString_ = "";
  private int dataUint32_ = 0;
  private long dataUint64_ = 0L;
  private ByteString dataBinary_ = ByteString.EMPTY;
  private long modifiedTime_ = 0L;

  private DataStoreV2$SetValue$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  DataStoreV2$SetValue$Builder(Object parent) {
    this();
  }

  /**
   * clone uses this to get a fresh, empty builder.
   */
  static DataStoreV2$SetValue$Builder create() {
    return new DataStoreV2$SetValue$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return DataStoreV2.SetValueDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DataStoreV2.SetValueFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataStoreV2$SetValue.class, DataStoreV2$SetValue$Builder.class);
  }

  /**
   * Resets each field to the same default as its initializer and drops all presence bits.
   * Afterwards hasType() and isInitialized() stay false until setType is called again.
   */
  public DataStoreV2$SetValue$Builder clear() {
    super.clear();
    type_ = DataStoreV2$SetValue$SetValueDataTypeID.TID_STRING;
    dataString_ = "";
    dataUint32_ = 0;
    dataUint64_ = 0L;
    dataBinary_ = ByteString.EMPTY;
    modifiedTime_ = 0L;
    bitField0_ = 0;
    return this;
  }

  /**
   * Goes through buildPartial rather than build, so a builder still missing the required type can
   * be copied. mergeFrom carries over only the fields marked present; the others keep their
   * defaults in the copy.
   */
  public DataStoreV2$SetValue$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return DataStoreV2.SetValueDescriptor;
  }

  public DataStoreV2$SetValue getDefaultInstanceForType() {
    return DataStoreV2$SetValue.getDefaultInstance();
  }

  /**
   * Throws the library's uninitialized-message exception when the built message reports itself
   * incomplete. Call buildPartial to get the message anyway.
   */
  public DataStoreV2$SetValue build() {
    DataStoreV2$SetValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies every field value whether or not its bit is set, but passes on only the set bits. This
   * message has no repeated field, so each builder bit maps to the same message bit. For example,
   * a builder with type and modifiedTime set holds 0x21, and the message receives 0x21.
   */
  public DataStoreV2$SetValue buildPartial() {
    DataStoreV2$SetValue result = new DataStoreV2$SetValue(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.dataString_ = dataString_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.dataUint32_ = dataUint32_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.dataUint64_ = dataUint64_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.dataBinary_ = dataBinary_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.modifiedTime_ = modifiedTime_;
    // The builder's own bits are left unchanged, so it can keep being edited and built again after
    // this call.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A message of any other type goes to the base class's generic merge.
   */
  public DataStoreV2$SetValue$Builder mergeFrom(Message other) {
    if (other instanceof DataStoreV2$SetValue) {
      return mergeFrom((DataStoreV2$SetValue) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DataStoreV2$SetValue$Builder mergeFrom(DataStoreV2$SetValue other) {
    // Merging the shared default instance changes nothing, so it returns early without calling
    // onChanged or touching unknown fields.
    if (other == DataStoreV2$SetValue.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasDataString()) {
      // Copies the raw field instead of calling getDataString, so a ByteString that has not been
      // decoded yet stays encoded during the merge. Decoding waits until the value is read.
      bitField0_ |= 0x00000002;
      dataString_ = other.dataString_;
      onChanged();
    }
    if (other.hasDataUint32()) {
      setDataUint32(other.getDataUint32());
    }
    if (other.hasDataUint64()) {
      setDataUint64(other.getDataUint64());
    }
    if (other.hasDataBinary()) {
      setDataBinary(other.getDataBinary());
    }
    if (other.hasModifiedTime()) {
      setModifiedTime(other.getModifiedTime());
    }
    // Unknown fields from the source are merged as well, so data outside this schema is kept
    // across the merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Only type is required, and every other field may be absent. This checks the builder's own bits
   * before any message exists.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      return false;
    }
    return true;
  }

  /**
   * Parses a whole message from the stream and merges it. If parsing fails part way, the finally
   * block still merges the fields read so far, and then the exception is rethrown. The builder can
   * therefore hold a partial result after an error.
   */
  public DataStoreV2$SetValue$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DataStoreV2$SetValue parsedMessage = null;
    try {
      parsedMessage = DataStoreV2$SetValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DataStoreV2$SetValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public DataStoreV2$SetValue$SetValueDataTypeID getType() {
    return type_;
  }

  /**
   * A null value is rejected before any state changes, so a failed call leaves the bit and the
   * value as they were.
   */
  public DataStoreV2$SetValue$Builder setType(DataStoreV2$SetValue$SetValueDataTypeID value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = DataStoreV2$SetValue$SetValueDataTypeID.TID_STRING;
    onChanged();
    return this;
  }

  public boolean hasDataString() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * On the first read after a merge this may find a ByteString. It decodes it as UTF-8 and stores
   * the String back, so later reads skip the decoding.
   */
  public String getDataString() {
    Object ref = dataString_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      dataString_ = s;
      return s;
    }
    return (String) ref;
  }

  public DataStoreV2$SetValue$Builder setDataString(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    dataString_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearDataString() {
    bitField0_ = (bitField0_ & ~0x00000002);
    dataString_ = "";
    onChanged();
    return this;
  }

  public boolean hasDataUint32() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getDataUint32() {
    return dataUint32_;
  }

  /**
   * Stores the int as given, with no range check, so negative values are accepted too.
   */
  public DataStoreV2$SetValue$Builder setDataUint32(int value) {
    bitField0_ |= 0x00000004;
    dataUint32_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearDataUint32() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dataUint32_ = 0;
    onChanged();
    return this;
  }

  public boolean hasDataUint64() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public long getDataUint64() {
    return dataUint64_;
  }

  public DataStoreV2$SetValue$Builder setDataUint64(long value) {
    bitField0_ |= 0x00000008;
    dataUint64_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearDataUint64() {
    bitField0_ = (bitField0_ & ~0x00000008);
    dataUint64_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasDataBinary() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public ByteString getDataBinary() {
    return dataBinary_;
  }

  public DataStoreV2$SetValue$Builder setDataBinary(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    dataBinary_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearDataBinary() {
    bitField0_ = (bitField0_ & ~0x00000010);
    dataBinary_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasModifiedTime() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public long getModifiedTime() {
    return modifiedTime_;
  }

  /**
   * Accepts any long. Zero with the bit set still counts as present, unlike a cleared field.
   */
  public DataStoreV2$SetValue$Builder setModifiedTime(long value) {
    bitField0_ |= 0x00000020;
    modifiedTime_ = value;
    onChanged();
    return this;
  }

  public DataStoreV2$SetValue$Builder clearModifiedTime() {
    bitField0_ = (bitField0_ & ~0x00000020);
    modifiedTime_ = 0L;
    onChanged();
    return this;
  }
}

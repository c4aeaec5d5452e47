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
 * Builder of Logging$Field. Builder presence bits follow the field order (0x1 key, 0x2 valueType, 0x4 intValue, 0x8 longValue, 0x10 floatValue, 0x20 doubleValue, 0x40 booleanValue, 0x80 stringValue);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class Logging$Field$Builder
    extends GeneratedMessage.Builder<Logging$Field$Builder> {
  private int bitField0_;
  private Object key_ = "";
  private Logging$Field$Types valueType_ = Logging$Field$Types.TID_NIL;
  private List<Integer> intValue_ = Collections.emptyList();
  private List<Long> longValue_ = Collections.emptyList();
  private List<Float> floatValue_ = Collections.emptyList();
  private List<Double> doubleValue_ = Collections.emptyList();
  private List<Boolean> booleanValue_ = Collections.emptyList();
  private LazyStringList stringValue_ = LazyStringArrayList.EMPTY;

  private Logging$Field$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  Logging$Field$Builder(Object parent) {
    this();
  }

  static Logging$Field$Builder create() {
    return new Logging$Field$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Logging.fieldDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Logging.fieldFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Logging$Field.class, Logging$Field$Builder.class);
  }

  public Logging$Field$Builder clear() {
    super.clear();
    key_ = "";
    valueType_ = Logging$Field$Types.TID_NIL;
    intValue_ = Collections.emptyList();
    longValue_ = Collections.emptyList();
    floatValue_ = Collections.emptyList();
    doubleValue_ = Collections.emptyList();
    booleanValue_ = Collections.emptyList();
    stringValue_ = LazyStringArrayList.EMPTY;
    bitField0_ = 0;
    return this;
  }

  public Logging$Field$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return Logging.fieldDescriptor;
  }

  public Logging$Field getDefaultInstanceForType() {
    return Logging$Field.getDefaultInstance();
  }

  public Logging$Field build() {
    Logging$Field result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Logging$Field buildPartial() {
    Logging$Field result = new Logging$Field(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.key_ = key_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.valueType_ = valueType_;
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      intValue_ = Collections.unmodifiableList(intValue_);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.intValue_ = intValue_;
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      longValue_ = Collections.unmodifiableList(longValue_);
      bitField0_ = (bitField0_ & ~0x00000008);
    }
    result.longValue_ = longValue_;
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      floatValue_ = Collections.unmodifiableList(floatValue_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.floatValue_ = floatValue_;
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      doubleValue_ = Collections.unmodifiableList(doubleValue_);
      bitField0_ = (bitField0_ & ~0x00000020);
    }
    result.doubleValue_ = doubleValue_;
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      booleanValue_ = Collections.unmodifiableList(booleanValue_);
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    result.booleanValue_ = booleanValue_;
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      stringValue_ = new UnmodifiableLazyStringList(stringValue_);
      bitField0_ = (bitField0_ & ~0x00000080);
    }
    result.stringValue_ = stringValue_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Logging$Field$Builder mergeFrom(Message other) {
    if (other instanceof Logging$Field) {
      return mergeFrom((Logging$Field) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Logging$Field$Builder mergeFrom(Logging$Field other) {
    if (other == Logging$Field.getDefaultInstance()) return this;
    if (other.hasKey()) {
      bitField0_ |= 0x00000001;
      key_ = other.key_;
      onChanged();
    }
    if (other.hasValueType()) {
      setValueType(other.getValueType());
    }
    if (!other.intValue_.isEmpty()) {
      if (intValue_.isEmpty()) {
        intValue_ = other.intValue_;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureIntValueIsMutable();
        intValue_.addAll(other.intValue_);
      }
      onChanged();
    }
    if (!other.longValue_.isEmpty()) {
      if (longValue_.isEmpty()) {
        longValue_ = other.longValue_;
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        ensureLongValueIsMutable();
        longValue_.addAll(other.longValue_);
      }
      onChanged();
    }
    if (!other.floatValue_.isEmpty()) {
      if (floatValue_.isEmpty()) {
        floatValue_ = other.floatValue_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureFloatValueIsMutable();
        floatValue_.addAll(other.floatValue_);
      }
      onChanged();
    }
    if (!other.doubleValue_.isEmpty()) {
      if (doubleValue_.isEmpty()) {
        doubleValue_ = other.doubleValue_;
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        ensureDoubleValueIsMutable();
        doubleValue_.addAll(other.doubleValue_);
      }
      onChanged();
    }
    if (!other.booleanValue_.isEmpty()) {
      if (booleanValue_.isEmpty()) {
        booleanValue_ = other.booleanValue_;
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        ensureBooleanValueIsMutable();
        booleanValue_.addAll(other.booleanValue_);
      }
      onChanged();
    }
    if (!other.stringValue_.isEmpty()) {
      if (stringValue_.isEmpty()) {
        stringValue_ = other.stringValue_;
        bitField0_ = (bitField0_ & ~0x00000080);
      } else {
        ensureStringValueIsMutable();
        stringValue_.addAll(other.stringValue_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasKey()) {
      return false;
    }
    if (!hasValueType()) {
      return false;
    }
    return true;
  }

  public Logging$Field$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Logging$Field parsedMessage = null;
    try {
      parsedMessage = Logging$Field.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Logging$Field) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getKey() {
    Object ref = key_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      key_ = s;
      return s;
    }
    return (String) ref;
  }

  public Logging$Field$Builder setKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
    onChanged();
    return this;
  }

  public Logging$Field$Builder clearKey() {
    bitField0_ = (bitField0_ & ~0x00000001);
    key_ = "";
    onChanged();
    return this;
  }

  public boolean hasValueType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public Logging$Field$Types getValueType() {
    return valueType_;
  }

  public Logging$Field$Builder setValueType(Logging$Field$Types value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    valueType_ = value;
    onChanged();
    return this;
  }

  public Logging$Field$Builder clearValueType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    valueType_ = Logging$Field$Types.TID_NIL;
    onChanged();
    return this;
  }

  private void ensureIntValueIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      intValue_ = new ArrayList<Integer>(intValue_);
      bitField0_ |= 0x00000004;
    }
  }

  public List<Integer> getIntValueList() {
    return Collections.unmodifiableList(intValue_);
  }

  public int getIntValueCount() {
    return intValue_.size();
  }

  public int getIntValue(int index) {
    return intValue_.get(index);
  }

  public Logging$Field$Builder setIntValue(int index, int value) {

    ensureIntValueIsMutable();
    intValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addIntValue(int value) {

    ensureIntValueIsMutable();
    intValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllIntValue(Iterable<? extends Integer> values) {
    ensureIntValueIsMutable();
    for (Integer value : values) {
      addIntValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearIntValue() {
    intValue_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

  private void ensureLongValueIsMutable() {
    if (!((bitField0_ & 0x00000008) == 0x00000008)) {
      longValue_ = new ArrayList<Long>(longValue_);
      bitField0_ |= 0x00000008;
    }
  }

  public List<Long> getLongValueList() {
    return Collections.unmodifiableList(longValue_);
  }

  public int getLongValueCount() {
    return longValue_.size();
  }

  public long getLongValue(int index) {
    return longValue_.get(index);
  }

  public Logging$Field$Builder setLongValue(int index, long value) {

    ensureLongValueIsMutable();
    longValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addLongValue(long value) {

    ensureLongValueIsMutable();
    longValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllLongValue(Iterable<? extends Long> values) {
    ensureLongValueIsMutable();
    for (Long value : values) {
      addLongValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearLongValue() {
    longValue_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000008);
    onChanged();
    return this;
  }

  private void ensureFloatValueIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      floatValue_ = new ArrayList<Float>(floatValue_);
      bitField0_ |= 0x00000010;
    }
  }

  public List<Float> getFloatValueList() {
    return Collections.unmodifiableList(floatValue_);
  }

  public int getFloatValueCount() {
    return floatValue_.size();
  }

  public float getFloatValue(int index) {
    return floatValue_.get(index);
  }

  public Logging$Field$Builder setFloatValue(int index, float value) {

    ensureFloatValueIsMutable();
    floatValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addFloatValue(float value) {

    ensureFloatValueIsMutable();
    floatValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllFloatValue(Iterable<? extends Float> values) {
    ensureFloatValueIsMutable();
    for (Float value : values) {
      addFloatValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearFloatValue() {
    floatValue_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    onChanged();
    return this;
  }

  private void ensureDoubleValueIsMutable() {
    if (!((bitField0_ & 0x00000020) == 0x00000020)) {
      doubleValue_ = new ArrayList<Double>(doubleValue_);
      bitField0_ |= 0x00000020;
    }
  }

  public List<Double> getDoubleValueList() {
    return Collections.unmodifiableList(doubleValue_);
  }

  public int getDoubleValueCount() {
    return doubleValue_.size();
  }

  public double getDoubleValue(int index) {
    return doubleValue_.get(index);
  }

  public Logging$Field$Builder setDoubleValue(int index, double value) {

    ensureDoubleValueIsMutable();
    doubleValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addDoubleValue(double value) {

    ensureDoubleValueIsMutable();
    doubleValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllDoubleValue(Iterable<? extends Double> values) {
    ensureDoubleValueIsMutable();
    for (Double value : values) {
      addDoubleValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearDoubleValue() {
    doubleValue_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000020);
    onChanged();
    return this;
  }

  private void ensureBooleanValueIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      booleanValue_ = new ArrayList<Boolean>(booleanValue_);
      bitField0_ |= 0x00000040;
    }
  }

  public List<Boolean> getBooleanValueList() {
    return Collections.unmodifiableList(booleanValue_);
  }

  public int getBooleanValueCount() {
    return booleanValue_.size();
  }

  public boolean getBooleanValue(int index) {
    return booleanValue_.get(index);
  }

  public Logging$Field$Builder setBooleanValue(int index, boolean value) {

    ensureBooleanValueIsMutable();
    booleanValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addBooleanValue(boolean value) {

    ensureBooleanValueIsMutable();
    booleanValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllBooleanValue(Iterable<? extends Boolean> values) {
    ensureBooleanValueIsMutable();
    for (Boolean value : values) {
      addBooleanValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearBooleanValue() {
    booleanValue_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    onChanged();
    return this;
  }

  private void ensureStringValueIsMutable() {
    if (!((bitField0_ & 0x00000080) == 0x00000080)) {
      stringValue_ = new LazyStringArrayList(stringValue_);
      bitField0_ |= 0x00000080;
    }
  }

  public List<String> getStringValueList() {
    return Collections.unmodifiableList(stringValue_);
  }

  public int getStringValueCount() {
    return stringValue_.size();
  }

  public String getStringValue(int index) {
    return stringValue_.get(index);
  }

  public Logging$Field$Builder setStringValue(int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStringValueIsMutable();
    stringValue_.set(index, value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addStringValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStringValueIsMutable();
    stringValue_.add(value);
    onChanged();
    return this;
  }

  public Logging$Field$Builder addAllStringValue(Iterable<? extends String> values) {
    ensureStringValueIsMutable();
    for (String value : values) {
      addStringValue(value);
    }
    return this;
  }

  public Logging$Field$Builder clearStringValue() {
    stringValue_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000080);
    onChanged();
    return this;
  }
}

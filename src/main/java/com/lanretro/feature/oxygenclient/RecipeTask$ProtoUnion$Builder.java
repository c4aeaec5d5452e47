/*
 * Holds one dynamically typed value as a type tag, one field per scalar encoding, a string, a byte
 * string and a list of nested unions, and builds a RecipeTask$ProtoUnion from them. Each singular
 * field has a presence bit in bitField0_, from 0x1 to 0x8000. Setters set that bit, clear methods
 * drop it and restore the default, and buildPartial copies the bits one for one onto the message.
 * Bit 0x10000 instead marks the protoUnions_ list as owned by this builder: the list is copied
 * before a write and is frozen and released on build. The setters accept any data field whatever
 * type_ holds, so callers choose which field goes with which type.
 */
package com.lanretro.feature.oxygenclient;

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
 * Builder of RecipeTask$ProtoUnion. Builder presence bits follow the field order (0x1 type, 0x2 doubleData, 0x4 floatData, 0x8 int32Data, 0x10 int64Data, 0x20 uint32Data, 0x40 uint64Data, 0x80 sint32Data, 0x100 sint64Data, 0x200 fixed32Data, 0x400 fixed64Data, 0x800 sfixed32Data, 0x1000 sfixed64Data, 0x2000 boolData, 0x4000 stringData, 0x8000 bytesData, 0x10000 protoUnions);
 * a repeated field's bit marks a list owned by this builder. buildPartial maps them onto the
 * message's bits, which count only the singular fields.
 */
public final class RecipeTask$ProtoUnion$Builder
    extends GeneratedMessage.Builder<RecipeTask$ProtoUnion$Builder> {
  /**
   * Bits 0x1 through 0x8000 are presence flags for type_ through bytesData_, in declaration order.
   * Bit 0x10000 is list ownership, not presence, and buildPartial never copies it to the message.
   */
  private int bitField0_;
  /**
   * Defaults to NULL, which clearType also restores; hasType tells this default apart from an
   * explicit NULL.
   */
  private RecipeTask$ProtoUnion$DataType type_ = RecipeTask$ProtoUnion$DataType.NULL;
  private double doubleData_ = 0D;
  private float floatData_ = 0F;
  private int int32Data_ = 0;
  private long int64Data_ = 0L;
  /**
   * The unsigned and fixed fields are kept in signed Java types, so values above the signed
   * maximum read as negative. For example, 4294967295 stored in uint32Data_ reads back as -1.
   */
  private int uint32Data_ = 0;
  private long uint64Data_ = 0L;
  private int sint32Data_ = 0;
  private long sint64Data_ = 0L;
  private int fixed32Data_ = 0;
  private long fixed64Data_ = 0L;
  private int sfixed32Data_ = 0;
  private long sfixed64Data_ = 0L;
  private boolean boolData_ = false;
  /**
   * Holds either a String or a ByteString copied raw by mergeFrom; getStringData decodes the
   * ByteString and caches the result.
   */
  private Object stringData_ = "";
  private ByteString bytesData_ = ByteString.EMPTY;
  /**
   * Starts as the shared immutable empty list. It is replaced, never mutated, until
   * ensureProtoUnionsIsMutable copies it.
   */
  private List<RecipeTask$ProtoUnion> protoUnions_ = Collections.emptyList();

  private RecipeTask$ProtoUnion$Builder() {
  }

  /**
   * The parent is only used by nested field builders, which this builder does not create.
   */
  RecipeTask$ProtoUnion$Builder(Object parent) {
    this();
  }

  static RecipeTask$ProtoUnion$Builder create() {
    return new RecipeTask$ProtoUnion$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecipeTask$ProtoUnion.class, RecipeTask$ProtoUnion$Builder.class);
  }

  /**
   * Restores every field to its declared default and zeroes all bits, list ownership included. The
   * next addProtoUnions therefore makes a new ArrayList rather than writing into a list a built
   * message may hold.
   */
  public RecipeTask$ProtoUnion$Builder clear() {
    super.clear();
    type_ = RecipeTask$ProtoUnion$DataType.NULL;
    doubleData_ = 0D;
    floatData_ = 0F;
    int32Data_ = 0;
    int64Data_ = 0L;
    uint32Data_ = 0;
    uint64Data_ = 0L;
    sint32Data_ = 0;
    sint64Data_ = 0L;
    fixed32Data_ = 0;
    fixed64Data_ = 0L;
    sfixed32Data_ = 0;
    sfixed64Data_ = 0L;
    boolData_ = false;
    stringData_ = "";
    bytesData_ = ByteString.EMPTY;
    protoUnions_ = Collections.emptyList();
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through a partial build merged into a fresh builder. The fresh builder adopts the
   * frozen list, so neither builder can change the other's nested unions.
   */
  public RecipeTask$ProtoUnion$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RecipeTask.internal_static_com_lanretro_mobilesecurity_management_o2_ProtoUnion_descriptor;
  }

  public RecipeTask$ProtoUnion getDefaultInstanceForType() {
    return RecipeTask$ProtoUnion.getDefaultInstance();
  }

  /**
   * Throws the library's uninitialized-message exception when the result reports itself
   * uninitialized; buildPartial skips this check.
   */
  public RecipeTask$ProtoUnion build() {
    RecipeTask$ProtoUnion result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each singular field is copied whether or not it is set, and its presence bit is carried over
   * separately, so an unset field arrives as its default with the bit clear. For example, after
   * only setType and setInt32Data(5), bitField0_ is 0x9, the message gets 0x9, and every other
   * field holds its default. The list is frozen and its ownership bit cleared before it is shared
   * with the message.
   */
  public RecipeTask$ProtoUnion buildPartial() {
    RecipeTask$ProtoUnion result = new RecipeTask$ProtoUnion(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type_ = type_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.doubleData_ = doubleData_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.floatData_ = floatData_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.int32Data_ = int32Data_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.int64Data_ = int64Data_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.uint32Data_ = uint32Data_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.uint64Data_ = uint64Data_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.sint32Data_ = sint32Data_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.sint64Data_ = sint64Data_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.fixed32Data_ = fixed32Data_;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.fixed64Data_ = fixed64Data_;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.sfixed32Data_ = sfixed32Data_;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.sfixed64Data_ = sfixed64Data_;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.boolData_ = boolData_;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.stringData_ = stringData_;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.bytesData_ = bytesData_;
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      protoUnions_ = Collections.unmodifiableList(protoUnions_);
      bitField0_ = (bitField0_ & ~0x00010000);
    }
    result.protoUnions_ = protoUnions_;
    // Only bits up to 0x8000 reach the message, because to_bitField0_ never received the ownership
    // bit 0x10000.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Routes a message of this exact type to the typed merge; any other Message goes to the
   * library's reflective merge.
   */
  public RecipeTask$ProtoUnion$Builder mergeFrom(Message other) {
    if (other instanceof RecipeTask$ProtoUnion) {
      return mergeFrom((RecipeTask$ProtoUnion) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Each singular field present in other overwrites this builder's field through its setter, which
   * also sets the presence bit; fields absent in other are left alone. Nested unions are appended
   * rather than merged element by element, so two here plus three in other give five, in that
   * order.
   */
  public RecipeTask$ProtoUnion$Builder mergeFrom(RecipeTask$ProtoUnion other) {
    if (other == RecipeTask$ProtoUnion.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasDoubleData()) {
      setDoubleData(other.getDoubleData());
    }
    if (other.hasFloatData()) {
      setFloatData(other.getFloatData());
    }
    if (other.hasInt32Data()) {
      setInt32Data(other.getInt32Data());
    }
    if (other.hasInt64Data()) {
      setInt64Data(other.getInt64Data());
    }
    if (other.hasUint32Data()) {
      setUint32Data(other.getUint32Data());
    }
    if (other.hasUint64Data()) {
      setUint64Data(other.getUint64Data());
    }
    if (other.hasSint32Data()) {
      setSint32Data(other.getSint32Data());
    }
    if (other.hasSint64Data()) {
      setSint64Data(other.getSint64Data());
    }
    if (other.hasFixed32Data()) {
      setFixed32Data(other.getFixed32Data());
    }
    if (other.hasFixed64Data()) {
      setFixed64Data(other.getFixed64Data());
    }
    if (other.hasSfixed32Data()) {
      setSfixed32Data(other.getSfixed32Data());
    }
    if (other.hasSfixed64Data()) {
      setSfixed64Data(other.getSfixed64Data());
    }
    if (other.hasBoolData()) {
      setBoolData(other.getBoolData());
    }
    // Copies the raw field, which may still be a ByteString, instead of calling setStringData,
    // which accepts only a String; no UTF-8 decoding happens here.
    if (other.hasStringData()) {
      bitField0_ |= 0x00004000;
      stringData_ = other.stringData_;
      onChanged();
    }
    if (other.hasBytesData()) {
      setBytesData(other.getBytesData());
    }
    if (!other.protoUnions_.isEmpty()) {
      // An empty list adopts other's list by reference and clears the ownership bit, so the first
      // later write copies the list instead of changing other's.
      if (protoUnions_.isEmpty()) {
        protoUnions_ = other.protoUnions_;
        bitField0_ = (bitField0_ & ~0x00010000);
      } else {
        ensureProtoUnionsIsMutable();
        protoUnions_.addAll(other.protoUnions_);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Requires the type tag to be set and each nested union to be initialized. No data field is
   * required, and an empty protoUnions_ list passes.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      return false;
    }
    for (int i = 0; i < getProtoUnionsCount(); i++) {
      if (!getProtoUnions(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * On a parse error, the partly decoded message from the exception is merged in the finally
   * block, then the exception is rethrown.
   */
  public RecipeTask$ProtoUnion$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecipeTask$ProtoUnion parsedMessage = null;
    try {
      parsedMessage = RecipeTask$ProtoUnion.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecipeTask$ProtoUnion) e.getUnfinishedMessage();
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

  /**
   * Returns NULL both when the type is unset and when it was set to NULL explicitly; hasType tells
   * the two apart.
   */
  public RecipeTask$ProtoUnion$DataType getType() {
    return type_;
  }

  public RecipeTask$ProtoUnion$Builder setType(RecipeTask$ProtoUnion$DataType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }

  /**
   * Restores NULL and drops bit 0x1, which makes isInitialized fail until a type is set again.
   */
  public RecipeTask$ProtoUnion$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = RecipeTask$ProtoUnion$DataType.NULL;
    onChanged();
    return this;
  }

  public boolean hasDoubleData() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public double getDoubleData() {
    return doubleData_;
  }

  public RecipeTask$ProtoUnion$Builder setDoubleData(double value) {
    bitField0_ |= 0x00000002;
    doubleData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearDoubleData() {
    bitField0_ = (bitField0_ & ~0x00000002);
    doubleData_ = 0D;
    onChanged();
    return this;
  }

  public boolean hasFloatData() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public float getFloatData() {
    return floatData_;
  }

  public RecipeTask$ProtoUnion$Builder setFloatData(float value) {
    bitField0_ |= 0x00000004;
    floatData_ = value;
    onChanged();
    return this;
  }

  /**
   * Clearing restores 0 and drops the bit. setFloatData(0F), by contrast, keeps the same value
   * with the bit set, and hasFloatData tells the two apart.
   */
  public RecipeTask$ProtoUnion$Builder clearFloatData() {
    bitField0_ = (bitField0_ & ~0x00000004);
    floatData_ = 0F;
    onChanged();
    return this;
  }

  public boolean hasInt32Data() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getInt32Data() {
    return int32Data_;
  }

  public RecipeTask$ProtoUnion$Builder setInt32Data(int value) {
    bitField0_ |= 0x00000008;
    int32Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearInt32Data() {
    bitField0_ = (bitField0_ & ~0x00000008);
    int32Data_ = 0;
    onChanged();
    return this;
  }

  public boolean hasInt64Data() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public long getInt64Data() {
    return int64Data_;
  }

  public RecipeTask$ProtoUnion$Builder setInt64Data(long value) {
    bitField0_ |= 0x00000010;
    int64Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearInt64Data() {
    bitField0_ = (bitField0_ & ~0x00000010);
    int64Data_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasUint32Data() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public int getUint32Data() {
    return uint32Data_;
  }

  /**
   * Takes the unsigned value's bit pattern as a signed int. To store 3000000000, pass (int)
   * 3000000000L, which is -1294967296.
   */
  public RecipeTask$ProtoUnion$Builder setUint32Data(int value) {
    bitField0_ |= 0x00000020;
    uint32Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearUint32Data() {
    bitField0_ = (bitField0_ & ~0x00000020);
    uint32Data_ = 0;
    onChanged();
    return this;
  }

  public boolean hasUint64Data() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public long getUint64Data() {
    return uint64Data_;
  }

  /**
   * The same bit-pattern rule applies at 64 bits: values past Long.MAX_VALUE are passed as
   * negative longs.
   */
  public RecipeTask$ProtoUnion$Builder setUint64Data(long value) {
    bitField0_ |= 0x00000040;
    uint64Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearUint64Data() {
    bitField0_ = (bitField0_ & ~0x00000040);
    uint64Data_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasSint32Data() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }

  public int getSint32Data() {
    return sint32Data_;
  }

  public RecipeTask$ProtoUnion$Builder setSint32Data(int value) {
    bitField0_ |= 0x00000080;
    sint32Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearSint32Data() {
    bitField0_ = (bitField0_ & ~0x00000080);
    sint32Data_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSint64Data() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }

  public long getSint64Data() {
    return sint64Data_;
  }

  public RecipeTask$ProtoUnion$Builder setSint64Data(long value) {
    bitField0_ |= 0x00000100;
    sint64Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearSint64Data() {
    bitField0_ = (bitField0_ & ~0x00000100);
    sint64Data_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasFixed32Data() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }

  public int getFixed32Data() {
    return fixed32Data_;
  }

  public RecipeTask$ProtoUnion$Builder setFixed32Data(int value) {
    bitField0_ |= 0x00000200;
    fixed32Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearFixed32Data() {
    bitField0_ = (bitField0_ & ~0x00000200);
    fixed32Data_ = 0;
    onChanged();
    return this;
  }

  public boolean hasFixed64Data() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }

  public long getFixed64Data() {
    return fixed64Data_;
  }

  public RecipeTask$ProtoUnion$Builder setFixed64Data(long value) {
    bitField0_ |= 0x00000400;
    fixed64Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearFixed64Data() {
    bitField0_ = (bitField0_ & ~0x00000400);
    fixed64Data_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasSfixed32Data() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }

  public int getSfixed32Data() {
    return sfixed32Data_;
  }

  public RecipeTask$ProtoUnion$Builder setSfixed32Data(int value) {
    bitField0_ |= 0x00000800;
    sfixed32Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearSfixed32Data() {
    bitField0_ = (bitField0_ & ~0x00000800);
    sfixed32Data_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSfixed64Data() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }

  public long getSfixed64Data() {
    return sfixed64Data_;
  }

  public RecipeTask$ProtoUnion$Builder setSfixed64Data(long value) {
    bitField0_ |= 0x00001000;
    sfixed64Data_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearSfixed64Data() {
    bitField0_ = (bitField0_ & ~0x00001000);
    sfixed64Data_ = 0L;
    onChanged();
    return this;
  }

  public boolean hasBoolData() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }

  public boolean getBoolData() {
    return boolData_;
  }

  /**
   * setBoolData(false) differs from unset: the value equals the default, but the presence bit is
   * set.
   */
  public RecipeTask$ProtoUnion$Builder setBoolData(boolean value) {
    bitField0_ |= 0x00002000;
    boolData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearBoolData() {
    bitField0_ = (bitField0_ & ~0x00002000);
    boolData_ = false;
    onChanged();
    return this;
  }

  public boolean hasStringData() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }

  /**
   * Decodes a ByteString once and stores the String back into stringData_, so later calls return
   * the cached String.
   */
  public String getStringData() {
    Object ref = stringData_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      stringData_ = s;
      return s;
    }
    return (String) ref;
  }

  /**
   * Rejects null. An empty string is accepted and still marks the field present, unlike
   * clearStringData, which drops the bit.
   */
  public RecipeTask$ProtoUnion$Builder setStringData(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    stringData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearStringData() {
    bitField0_ = (bitField0_ & ~0x00004000);
    stringData_ = "";
    onChanged();
    return this;
  }

  public boolean hasBytesData() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }

  /**
   * Returns ByteString.EMPTY when the field is unset or cleared; use hasBytesData to tell that
   * apart from an explicitly set empty value.
   */
  public ByteString getBytesData() {
    return bytesData_;
  }

  /**
   * ByteString is immutable, so keeping the caller's reference cannot let later changes leak in.
   */
  public RecipeTask$ProtoUnion$Builder setBytesData(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    bytesData_ = value;
    onChanged();
    return this;
  }

  public RecipeTask$ProtoUnion$Builder clearBytesData() {
    bitField0_ = (bitField0_ & ~0x00008000);
    bytesData_ = ByteString.EMPTY;
    onChanged();
    return this;
  }

  /**
   * Copies the current list into a new ArrayList the first time a write needs it, and sets bit
   * 0x10000 so later writes go straight to that copy.
   */
  private void ensureProtoUnionsIsMutable() {
    if (!((bitField0_ & 0x00010000) == 0x00010000)) {
      protoUnions_ = new ArrayList<RecipeTask$ProtoUnion>(protoUnions_);
      bitField0_ |= 0x00010000;
    }
  }

  /**
   * Returns a read-only view, so callers cannot change the list without going through the
   * ownership check.
   */
  public List<RecipeTask$ProtoUnion> getProtoUnionsList() {
    return Collections.unmodifiableList(protoUnions_);
  }

  public int getProtoUnionsCount() {
    return protoUnions_.size();
  }

  /**
   * Throws IndexOutOfBoundsException from the list when index is outside 0 to count minus one.
   */
  public RecipeTask$ProtoUnion getProtoUnions(int index) {
    return protoUnions_.get(index);
  }

  /**
   * Rejects null before copying. The index must already exist, because List.set does not grow the
   * list.
   */
  public RecipeTask$ProtoUnion$Builder setProtoUnions(int index, RecipeTask$ProtoUnion value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureProtoUnionsIsMutable();
    protoUnions_.set(index, value);
    onChanged();
    return this;
  }

  /**
   * Rejects null, copies the list on the first write after a build or an adopted merge, then
   * appends at the end.
   */
  public RecipeTask$ProtoUnion$Builder addProtoUnions(RecipeTask$ProtoUnion value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureProtoUnionsIsMutable();
    protoUnions_.add(value);
    onChanged();
    return this;
  }

  /**
   * Drops the list by reference instead of emptying it, since the old list may be held by a built
   * message.
   */
  public RecipeTask$ProtoUnion$Builder clearProtoUnions() {
    protoUnions_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00010000);
    onChanged();
    return this;
  }
}

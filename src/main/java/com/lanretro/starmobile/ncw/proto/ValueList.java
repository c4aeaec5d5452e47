/*
 * ValueList is a protocol-buffer lite message with a required int32 kind, an optional name and
 * total, and two repeated int32 lists. Parsing fills the scalars, sets their presence bits, and
 * appends list values from either single varints or packed blocks; serialization writes each
 * non-empty list packed. getSerializedSize computes and caches the total and each list's payload
 * length, and writeTo calls it first to use those lengths as packed prefixes. isInitialized
 * reports false until kind has been set.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueList extends GeneratedMessageLite
  implements IntListOrBuilder
{
  private ValueList()
  {
  }

  // Parses the message fields from the wire format; repeated fields accept packed and unpacked encodings.
  private ValueList(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Defaults come first so that both lists are non-null empty lists when their fields are
    // absent.
    initFields();
    boolean j = false;
    // Bit 8 marks sampleValues and bit 16 marks otherValues as replaced by fresh ArrayLists in
    // this parse; the shared empty lists cannot be appended to.
    int mutable_bitField0_ = 0;

    try {
      while (!j) {
        int k = paramCodedInputStream.readTag();
        switch (k) {
        // Unknown tags are consumed into a stream that is discarded, so they are dropped; a false
        // return from parseUnknownField ends parsing.
        default:
          if (parseUnknownField(paramCodedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), paramExtensionRegistryLite, k))
            continue;
          j = true;
          break;
        case 0:
          j = true;
          break;
        // Tag values are the field number times eight plus the wire type: 8 is field 1 varint, 18
        // is field 2 length-delimited, and 24 is field 3 varint.
        case 8:
          this.bitField |= 1;
          this.kind = paramCodedInputStream.readInt32();
          break;
        case 18:
          this.bitField |= 2;
          this.name = paramCodedInputStream.readBytes();
          break;
        case 24:
          this.bitField |= 4;
          this.total = paramCodedInputStream.readInt64();
          break;
        // 32 is field 4 sent as one varint per value; 34 below is the same field packed.
        case 32:
          if ((mutable_bitField0_ & 0x8) != 8) {
            this.sampleValues = new ArrayList();
            mutable_bitField0_ |= 8;
          }
          this.sampleValues.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 34:
          // The varint length bounds a sub-range, and values are read until it is used up;
          // popLimit then restores the enclosing limit. A zero length creates no list.
          int m = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutable_bitField0_ & 0x8) != 8) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
            this.sampleValues = new ArrayList();
            mutable_bitField0_ |= 8;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0)
            this.sampleValues.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          paramCodedInputStream.popLimit(m);
          break;
        // 40 and 42 repeat the unpacked and packed forms for field 5.
        case 40:
          if ((mutable_bitField0_ & 0x10) != 16) {
            this.otherValues = new ArrayList();
            mutable_bitField0_ |= 16;
          }
          this.otherValues.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        case 42:
          int n = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutable_bitField0_ & 0x10) != 16) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
            this.otherValues = new ArrayList();
            mutable_bitField0_ |= 16;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0)
            this.otherValues.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          paramCodedInputStream.popLimit(n);
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly parsed message so callers can see what was read.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    } catch (IOException localIOException) {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally {
      // Executes even when parsing throws, so any list built here becomes read-only before the
      // message escapes.
      if ((mutable_bitField0_ & 0x8) == 8)
        this.sampleValues = Collections.unmodifiableList(this.sampleValues);
      if ((mutable_bitField0_ & 0x10) == 16)
        this.otherValues = Collections.unmodifiableList(this.otherValues);
      makeExtensionsImmutable();
    }
  }

  // Package-visible entry point used by the parser.
  ValueList(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  private ValueList(GeneratedMessageLite.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  // Package-visible entry point used by the builder.
  ValueList(GeneratedMessageLite.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }

  public static ValueList getDefaultInstance()
  {
    return defaultInstance;
  }

  private void initFields() {
    this.kind = 0;
    this.name = "";
    this.total = 0L;
    this.sampleValues = Collections.emptyList();
    this.otherValues = Collections.emptyList();
  }

  /**
   * name holds either a String or a ByteString; a String is encoded to UTF-8 once and the bytes
   * replace it for reuse by size and write calls.
   */
  private ByteString getNameBytes() {
    Object localObject = this.name;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.name = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  public final boolean hasKind()
  {
    return (this.bitField & 0x1) == 1;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<ValueList> getParserForType() {
    return PARSER;
  }

  @Override
  public final int getSerializedSize() {
    // -1 means not computed; after the first call, the cached value is returned even if fields
    // have changed.
    int j = this.memoizedSerializedSize;
    if (j != -1) return j;

    j = 0;
    if ((this.bitField & 0x1) == 1)
      j += CodedOutputStream.computeInt32Size(1, this.kind);
    if ((this.bitField & 0x2) == 2)
      j += CodedOutputStream.computeBytesSize(2, getNameBytes());
    if ((this.bitField & 0x4) == 4)
      j += CodedOutputStream.computeInt64Size(3, this.total);
    // sampleValues are sized in packed form. For values [5, -1], k = 1 + 10 = 11 bytes, since a
    // negative int32 takes ten bytes; one tag byte and one length byte then bring the addition to
    // 13.
    int k = 0;
    for (int m = 0; m < this.sampleValues.size(); m++) {
      Object localObject = (Integer)this.sampleValues.get(m);
      k += CodedOutputStream.computeInt32SizeNoTag(((Integer)localObject).intValue());
    }
    j += k;
    if (!this.sampleValues.isEmpty()) {
      j++;
      j += CodedOutputStream.computeInt32SizeNoTag(k);
    }
    // Kept for writeTo's length prefix; the same steps follow for otherValues.
    this.sampleValuesSize = k;
    int n = 0;
    for (int i1 = 0; i1 < this.otherValues.size(); i1++) {
      Object localObject = (Integer)this.otherValues.get(i1);
      n += CodedOutputStream.computeInt32SizeNoTag(((Integer)localObject).intValue());
    }
    j += n;
    if (!this.otherValues.isEmpty()) {
      j++;
      j += CodedOutputStream.computeInt32SizeNoTag(n);
    }
    this.otherValuesSize = n;
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  public final boolean isInitialized() {
    int j = this.memoizedIsInitialized;
    if (j != -1) return j == 1;

    // kind is the only required field; the true or false result is cached in
    // memoizedIsInitialized.
    if (!hasKind()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
    return IntListBuilder.create();
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder toBuilder() {
    return IntListBuilder.create().mergeIntList(this);
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Needed to fill sampleValuesSize and otherValuesSize before they are written as length
    // prefixes.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1)
      paramCodedOutputStream.writeInt32(1, this.kind);
    if ((this.bitField & 0x2) == 2)
      paramCodedOutputStream.writeBytes(2, getNameBytes());
    if ((this.bitField & 0x4) == 4)
      paramCodedOutputStream.writeInt64(3, this.total);
    if (this.sampleValues.size() > 0) {
      // 34 and 42 below are the packed tags for fields 4 and 5, each counted as one byte in
      // getSerializedSize.
      paramCodedOutputStream.writeRawVarint32(34);
      paramCodedOutputStream.writeRawVarint32(this.sampleValuesSize);
    }
    for (int j = 0; j < this.sampleValues.size(); j++)
      paramCodedOutputStream.writeInt32NoTag(((Integer)this.sampleValues.get(j)).intValue());
    if (this.otherValues.size() > 0) {
      paramCodedOutputStream.writeRawVarint32(42);
      paramCodedOutputStream.writeRawVarint32(this.otherValuesSize);
    }
    for (int k = 0; k < this.otherValues.size(); k++)
      paramCodedOutputStream.writeInt32NoTag(((Integer)this.otherValues.get(k)).intValue());
  }

  private static final ValueList defaultInstance = new ValueList();
  public static Parser<ValueList> PARSER;
  /**
   * Presence bits are 1 for kind, 2 for name and 4 for total; the lists carry no bit and are
   * written when non-empty.
   */
  int bitField;
  public List<Integer> otherValues;
  private int otherValuesSize = -1;
  public List<Integer> sampleValues;
  private int sampleValuesSize = -1;
  int kind;
  Object name;
  long total;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  static { PARSER = new IntListParser();
    defaultInstance.initFields();
  }
}

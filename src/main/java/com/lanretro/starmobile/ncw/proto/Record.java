/*
 * Record is a protocol-buffer lite message holding a label, start and end times, a score, four
 * int32 fields and a repeated int32 code list. The stream constructor reads tags into the fields
 * and sets a presence bit for each scalar it sees, while getSerializedSize and writeTo emit only
 * fields whose bit is set, plus the codes as one packed block. getSerializedSize stores the byte
 * length of the codes, which writeTo uses as that block's prefix, so writeTo calls it first. Both
 * the size and the isInitialized answer are cached after the first call, so fields should not
 * change afterwards.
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

public final class Record extends GeneratedMessageLite
  implements CachePageOrBuilder
{
  private Record()
  {
  }

  // Parses the message fields from the wire format; the code list accepts packed and unpacked encodings.
  private Record(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first so that fields absent from the input keep empty or zero values and
    // codes is never null.
    initFields();
    // Becomes true on the end tag 0, or when an unknown field cannot be skipped, which ends the
    // loop.
    boolean j = false;
    // Bit 8 of this local flag records that codes was replaced by a fresh ArrayList during this
    // parse; the default empty list cannot take additions.
    int mutable_bitField0_ = 0;

    try {
      while (!j) {
        int k = paramCodedInputStream.readTag();
        switch (k) {
        case 0:
          j = true;
          break;
        // Each tag is the field number shifted left three bits plus the wire type, so 10 is field
        // 1 length-delimited; the raw bytes are stored and decoded only when getLabel asks.
        case 10:
          this.bitField |= 1;
          this.label = paramCodedInputStream.readBytes();
          break;
        case 24:
          this.bitField |= 2;
          this.startTime = paramCodedInputStream.readInt64();
          break;
        case 32:
          this.bitField |= 4;
          this.endTime = paramCodedInputStream.readInt64();
          break;
        // 41 is field 5 with wire type 1, an eight-byte fixed double.
        case 41:
          this.bitField |= 8;
          this.score = paramCodedInputStream.readDouble();
          break;
        case 48:
          this.bitField |= 16;
          this.level = paramCodedInputStream.readInt32();
          break;
        case 64:
          this.bitField |= 32;
          this.weight = paramCodedInputStream.readInt32();
          break;
        case 72:
          this.bitField |= 64;
          this.depth = paramCodedInputStream.readInt32();
          break;
        case 80:
          this.bitField |= 128;
          this.priority = paramCodedInputStream.readInt32();
          break;
        // 88 is field 11 sent as a single varint; each occurrence appends one code.
        case 88:
          if ((mutable_bitField0_ & 0x8) != 8) {
            this.codes = new ArrayList();
            mutable_bitField0_ |= 8;
          }
          this.codes.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          break;
        // 90 is field 11 in packed form: a byte count followed by varints. pushLimit bounds
        // reading to that count so the loop stops at the block's end, and popLimit restores the
        // outer limit; a zero count leaves codes untouched.
        case 90:
          int m = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
          if (((mutable_bitField0_ & 0x8) != 8) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
            this.codes = new ArrayList();
            mutable_bitField0_ |= 8;
          }
          while (paramCodedInputStream.getBytesUntilLimit() > 0)
            this.codes.add(Integer.valueOf(paramCodedInputStream.readInt32()));
          paramCodedInputStream.popLimit(m);
          break;
        // Unknown tags are consumed into a stream that is never kept, so their contents are
        // dropped; a false return from parseUnknownField ends parsing.
        default:
          if (parseUnknownField(paramCodedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), paramExtensionRegistryLite, k))
            continue;
          j = true;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // The partly filled message is attached to the exception so callers can see what was read
      // before the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    } catch (IOException localIOException) {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a list built here is made read-only before the
      // message is handed out.
      if ((mutable_bitField0_ & 0x8) == 8)
        this.codes = Collections.unmodifiableList(this.codes);
      makeExtensionsImmutable();
    }
  }

  // Package-visible entry point used by the parser.
  Record(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  private Record(GeneratedMessageLite.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  // Package-visible entry point used by the builder.
  Record(GeneratedMessageLite.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }

  public static Record getDefaultInstance()
  {
    return defaultInstance;
  }

  private void initFields() {
    this.label = "";
    this.startTime = 0L;
    this.endTime = 0L;
    this.codes = Collections.emptyList();
    this.score = 0.0D;
    this.level = 0;
    this.weight = 0;
    this.depth = 0;
    this.priority = 0;
  }

  public static CachePageBuilder newBuilder() {
    return CachePageBuilder.create();
  }

  public static CachePageBuilder newBuilderFrom(Record paramRecord) {
    return CachePageBuilder.create().mergeFrom(paramRecord);
  }

  /**
   * label holds either a String or a ByteString; a String is encoded to UTF-8 once and the bytes
   * are stored back, so later size and write calls reuse them.
   */
  private ByteString getLabelBytes() {
    Object localObject = this.label;
    if ((localObject instanceof String)) {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.label = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to codes.size() - 1.
   */
  public final int getCodes(int paramInt)
  {
    return ((Integer)this.codes.get(paramInt)).intValue();
  }

  /**
   * Decodes a ByteString label on demand and caches the String only when the bytes are valid
   * UTF-8, so invalid input keeps its raw bytes for reserialization.
   */
  public final String getLabel() {
    Object obj = this.label;
    if ((obj instanceof String)) {
      return (String)obj;
    }
    ByteString bs = (ByteString)obj;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.label = s;
    }
    return s;
  }
  /**
   * Each has method tests one presence bit set by the parser: 1 label, 2 startTime, 4 endTime, 8
   * score, 16 level.
   */
  public final boolean hasLabel() {
    return (this.bitField & 0x1) == 1;
  }
  public final boolean hasStartTime() {
    return (this.bitField & 0x2) == 2;
  }
  public final boolean hasEndTime() {
    return (this.bitField & 0x4) == 4;
  }
  public final boolean hasScore() {
    return (this.bitField & 0x8) == 8;
  }
  public final boolean hasLevel() {
    return (this.bitField & 0x10) == 16;
  }
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Record> getParserForType() {
    return PARSER;
  }

  @Override
  public final int getSerializedSize() {
    // -1 means not yet computed; later calls return the cached total without rechecking fields.
    int j = this.memoizedSerializedSize;
    if (j != -1) return j;

    j = 0;
    if ((this.bitField & 0x1) == 1)
      j += CodedOutputStream.computeBytesSize(1, getLabelBytes());
    if ((this.bitField & 0x2) == 2)
      j += CodedOutputStream.computeInt64Size(3, this.startTime);
    if ((this.bitField & 0x4) == 4)
      j += CodedOutputStream.computeInt64Size(4, this.endTime);
    if ((this.bitField & 0x8) == 8)
      j += CodedOutputStream.computeDoubleSize(5, this.score);
    if ((this.bitField & 0x10) == 16)
      j += CodedOutputStream.computeInt32Size(6, this.level);
    if ((this.bitField & 0x20) == 32)
      j += CodedOutputStream.computeInt32Size(8, this.weight);
    if ((this.bitField & 0x40) == 64)
      j += CodedOutputStream.computeInt32Size(9, this.depth);
    if ((this.bitField & 0x80) == 128)
      j += CodedOutputStream.computeInt32Size(10, this.priority);
    // Codes are always sized in packed form. For codes [1, 300], k = 1 + 2 = 3 payload bytes; one
    // tag byte for 90 and one length byte for 3 bring the addition to 5. A negative value takes
    // ten bytes.
    int k = 0;
    for (int m = 0; m < this.codes.size(); m++) {
      Object localObject = (Integer)this.codes.get(m);
      k += CodedOutputStream.computeInt32SizeNoTag(((Integer)localObject).intValue());
    }
    j += k;
    // An empty list contributes nothing, not even a tag.
    if (!this.codes.isEmpty()) {
      j++;
      j += CodedOutputStream.computeInt32SizeNoTag(k);
    }
    // Stored for writeTo, which writes it as the packed block's length prefix.
    this.codesSize = k;
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  public final boolean isInitialized() {
    int j = this.memoizedIsInitialized;
    if (j != -1) return j == 1;

    // No field is required, so the answer is always true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
    return CachePageBuilder.create();
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder toBuilder() {
    return CachePageBuilder.create().mergeFrom(this);
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Called for its side effect of setting codesSize; without it, the length prefix below could
    // still be the initial -1.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1)
      paramCodedOutputStream.writeBytes(1, getLabelBytes());
    if ((this.bitField & 0x2) == 2)
      paramCodedOutputStream.writeInt64(3, this.startTime);
    if ((this.bitField & 0x4) == 4)
      paramCodedOutputStream.writeInt64(4, this.endTime);
    if ((this.bitField & 0x8) == 8)
      paramCodedOutputStream.writeDouble(5, this.score);
    if ((this.bitField & 0x10) == 16)
      paramCodedOutputStream.writeInt32(6, this.level);
    if ((this.bitField & 0x20) == 32)
      paramCodedOutputStream.writeInt32(8, this.weight);
    if ((this.bitField & 0x40) == 64)
      paramCodedOutputStream.writeInt32(9, this.depth);
    if ((this.bitField & 0x80) == 128)
      paramCodedOutputStream.writeInt32(10, this.priority);
    if (this.codes.size() > 0) {
      // 90 is the packed tag for field 11, matching the single tag byte counted in
      // getSerializedSize.
      paramCodedOutputStream.writeRawVarint32(90);
      paramCodedOutputStream.writeRawVarint32(this.codesSize);
    }
    for (int j = 0; j < this.codes.size(); j++)
      paramCodedOutputStream.writeInt32NoTag(((Integer)this.codes.get(j)).intValue());
  }

  private static final Record defaultInstance = new Record();
  public static Parser<Record> PARSER;
  /**
   * Presence bits for the scalar fields as set by the parser; codes has no bit and is written
   * whenever it is non-empty.
   */
  int bitField;
  public List<Integer> codes;
  private int codesSize = -1;
  public long endTime;
  public int level;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Holds a String or a ByteString, switched lazily by getLabel and getLabelBytes.
   */
  Object label;
  public double score;
  public long startTime;
  int weight;
  int depth;
  int priority;
  static { PARSER = new CachePageParser();
    defaultInstance.initFields();
  }
}

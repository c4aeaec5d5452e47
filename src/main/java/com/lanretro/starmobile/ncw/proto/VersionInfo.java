/*
 * VersionInfo is a protocol-buffer lite message with two required fields, a label string and an
 * int64 timestamp. The parser reads tags 10 and 16 into them, setting presence bits 1 and 2, and
 * skips other tags. getSerializedSize and writeTo emit only fields whose bit is set. isInitialized
 * is false unless both bits are set, and both its answer and the serialized size are cached after
 * the first call.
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

public final class VersionInfo extends GeneratedMessageLite implements LabelOrBuilder
{
  private VersionInfo()
  {
  }

  // Parses the message fields from the wire format until the end tag.
  private VersionInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Defaults make an absent label the empty string and an absent timestamp zero.
    initFields();
    // Becomes true on the end tag 0, or when an unknown field cannot be skipped.
    boolean i = false;

    try {
      while (!i) {
        int j = paramCodedInputStream.readTag();
        switch (j) {
        default:
          // Unknown fields are read into a stream that is thrown away, so they are not preserved.
          if (parseUnknownField(paramCodedInputStream, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), paramExtensionRegistryLite, j))
            continue;
          i = true;
          break;
        case 0:
          i = true;
          break;
        // 10 is field 1 length-delimited; the raw bytes are stored and decoded only when needed.
        case 10:
          this.bitField |= 1;
          this.label = paramCodedInputStream.readBytes();
          break;
        // 16 is field 2 as a varint.
        case 16:
          this.bitField |= 2;
          this.timestamp = paramCodedInputStream.readInt64();
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly read message travels with the exception.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    } catch (IOException localIOException) {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      makeExtensionsImmutable();
    }
  }

  // Package-visible entry point used by the parser.
  VersionInfo(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  private VersionInfo(GeneratedMessageLite.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  // Package-visible entry point used by the builder.
  VersionInfo(GeneratedMessageLite.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }

  public static VersionInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  private void initFields() {
    this.label = "";
    this.timestamp = 0L;
  }

  public static LabelBuilder newBuilder() {
    return LabelBuilder.create();
  }

  /**
   * label holds a String or a ByteString; a String is encoded to UTF-8 once and replaced by its
   * bytes so later calls reuse them.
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

  public final boolean hasLabel()
  {
    return (this.bitField & 0x1) == 1;
  }

  public final boolean hasTimestamp() {
    return (this.bitField & 0x2) == 2;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<VersionInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public final int getSerializedSize() {
    int j = this.memoizedSerializedSize;
    // Returns the cached size on later calls, even if fields have changed since.
    if (j != -1) return j;

    // For example, label "ab" and timestamp 0 give 1 tag + 1 length + 2 bytes = 4, plus 1 tag + 1
    // varint byte = 2, for a total of 6.
    j = 0;
    if ((this.bitField & 0x1) == 1)
      j += CodedOutputStream.computeBytesSize(1, getLabelBytes());
    if ((this.bitField & 0x2) == 2)
      j += CodedOutputStream.computeInt64Size(2, this.timestamp);
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  public final boolean isInitialized() {
    int j = this.memoizedIsInitialized;
    if (j != -1) return j == 1;

    // Both fields are required; a false result is cached as 0 and a true one as 1.
    if (!hasLabel()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTimestamp()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
    return LabelBuilder.create();
  }

  @Override
  public final com.google.protobuf.MessageLite.Builder toBuilder() {
    return LabelBuilder.create().mergeLabel(this);
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Fills the size cache before writing; the writes below do not read it.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1)
      paramCodedOutputStream.writeBytes(1, getLabelBytes());
    if ((this.bitField & 0x2) == 2)
      paramCodedOutputStream.writeInt64(2, this.timestamp);
  }

  private static final VersionInfo defaultInstance = new VersionInfo();
  public static Parser<VersionInfo> PARSER;
  /**
   * Bit 1 records label and bit 2 records timestamp.
   */
  int bitField;
  Object label;
  long timestamp;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  static { PARSER = new LabelParser();
    defaultInstance.initFields();
  }
}

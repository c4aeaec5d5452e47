/*
 * Holds two lists of int32 values as a protobuf lite message, decoded by the private stream
 * constructor and encoded by writeTo in packed form. The parsing constructor fills each list only
 * when a value arrives and accepts both one-value-per-tag and packed encodings, then wraps the
 * lists as unmodifiable. writeTo depends on getSerializedSize having stored each list's packed
 * payload size in the per-field memo fields, and calls it itself before writing. Builders come
 * from newBuilder, newBuilderFrom and toBuilder, the last two merging an existing message through
 * mergeFromIndexes.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message with two repeated int32 fields, written in packed form.
 */
public final class Metadata extends GeneratedMessageLite
    implements ReportIndexesOrBuilder {
  // Use Metadata.newBuilder() to construct.
  private Metadata(GeneratedMessageLite.Builder builder) {
    super(builder);

  }

  /**
   * Package-visible route to the private builder constructor; the byte argument only separates the
   * signature and is ignored.
   */
  Metadata(GeneratedMessageLite.Builder builder, byte unUsed) {
    this(builder);
  }

  /**
   * Used only by the static block to build the default instance, whose lists initFields then sets
   * to empty.
   */
  private Metadata() {}

  private static final Metadata defaultInstance;
  public static Metadata getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Metadata getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Field 1, repeated int32.
   */
  List<Integer> firstValues;

  /**
   * Field 2, repeated int32.
   */
  List<Integer> secondValues;

  /**
   * Both lists start as the shared immutable empty list, so a parse that sees no value for a field
   * leaves it empty without allocating.
   */
  private void initFields() {
    firstValues = Collections.emptyList();
    secondValues = Collections.emptyList();
  }

  /**
   * Memoizes the serialized size of {@link #firstValues}.
   */
  private int firstValuesMemoizedSerializedSize = -1;

  /**
   * Memoizes the serialized size of {@link #secondValues}.
   */
  private int secondValuesMemoizedSerializedSize = -1;

  private byte memoizedIsInitialized = -1;

  // Parses a message from the stream; accepts both packed and unpacked values.
  private Metadata(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Bit 1 marks that firstValues has been replaced by a fresh ArrayList, bit 2 the same for
    // secondValues; the finally block reads these bits to know which lists to wrap.
    int mutable_bitField0_ = 0;
    try {
      initFields();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return;
          }
          // Tag 8 is field 1 with varint wire type (1 × 8 + 0), carrying one unpacked value per
          // tag.
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              firstValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            firstValues.add(input.readInt32());
            break;
          }
          // Tag 10 is field 1 length-delimited (1 × 8 + 2), a packed run; pushLimit confines reads
          // to the declared byte length and returns the old limit that popLimit restores, and a
          // zero-length run allocates no list.
          case 10: {
            int length = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              firstValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              firstValues.add(input.readInt32());
            }
            input.popLimit(length);
            break;
          }
          // Tags 16 and 18 repeat the same two encodings for field 2, appending into secondValues.
          case 16: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              secondValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000002;
            }
            secondValues.add(input.readInt32());
            break;
          }
          case 18: {
            int length = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
              secondValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              secondValues.add(input.readInt32());
            }
            input.popLimit(length);
            break;
          }
          // Any other tag is skipped into a throwaway buffer, so unknown fields are dropped; a
          // false return ends parsing.
          default: {
            if (!parseUnknownField(input, com.google.protobuf.CodedOutputStream.newInstance(com.google.protobuf.ByteString.newOutput()), extensionRegistry, tag)) {
              return;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached to the exception so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the lists of an unfinished message are read-only as well.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        firstValues = Collections.unmodifiableList(firstValues);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        secondValues = Collections.unmodifiableList(secondValues);
      }
      makeExtensionsImmutable();
    }
  }

  Metadata(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unUsed) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public static Parser<Metadata> PARSER =
      new ReportIndexesParser();

  @Override
  public Parser<Metadata> getParserForType() {
    return PARSER;
  }

  private int memoizedSerializedSize = -1;

  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    // With no required fields the check always passes; the answer is cached in
    // memoizedIsInitialized.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Fills the two per-field memo sizes, which stay -1 until computed and are written below as
    // the packed length prefixes.
    getSerializedSize();
    if (firstValues.size() > 0) {
      // Raw 10 and 18 are the packed tags for fields 1 and 2; an empty list writes no tag, and its
      // loop writes nothing.
      output.writeRawVarint32(10);
      output.writeRawVarint32(firstValuesMemoizedSerializedSize);
    }
    for (int i = 0; i < firstValues.size(); i++) {
      output.writeInt32NoTag(firstValues.get(i));
    }
    if (secondValues.size() > 0) {
      output.writeRawVarint32(18);
      output.writeRawVarint32(secondValuesMemoizedSerializedSize);
    }
    for (int i = 0; i < secondValues.size(); i++) {
      output.writeInt32NoTag(secondValues.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Per non-empty list, size adds the varint payload plus one tag byte and a varint length
    // prefix; for firstValues [1, 300] the payload is 1 + 2 = 3 bytes, so 3 + 1 + 1 = 5, and a
    // negative value alone takes 10 bytes.
    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < firstValues.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(firstValues.get(i));
      }
      size += dataSize;
      if (!firstValues.isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even for an empty list as 0, so after this method runs writeTo never sees -1.
      firstValuesMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < secondValues.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(secondValues.get(i));
      }
      size += dataSize;
      if (!secondValues.isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      secondValuesMemoizedSerializedSize = dataSize;
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ReportIndexesBuilder newBuilder() {
    return ReportIndexesBuilder.create();
  }

  public static ReportIndexesBuilder newBuilderFrom(Metadata toStaticIndexes) {
    return ReportIndexesBuilder.create().mergeFromIndexes(toStaticIndexes);
  }

  @Override
  public MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public MessageLite.Builder toBuilder() {
    return newBuilder().mergeFromIndexes(this);
  }

  static {
    // The default instance skips parsing and starts with both lists empty.
    defaultInstance = new Metadata();
    defaultInstance.initFields();
  }
}

/*
 * Carries a repeated list of byte strings (field 1) and two optional flags, enabled (field 2) and
 * verified (field 3). Parsing appends each field 1 occurrence in wire order to a lazily created
 * list, then seals it read-only. Each flag sets its presence bit when parsed. Size and writeTo use
 * the same order: every value first, then each flag whose bit is set.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.ByteString;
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

public final class Record extends GeneratedMessageLite implements ChunkedPayloadOrBuilder {
  public static Parser<Record> parser = new ItemParser2();
  
  private Record() {}
  
  private Record(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 here only tracks whether values was replaced by a fresh ArrayList. It is separate
    // from bitField0_, where 0x1 means enabled.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Field 1 arrives with tag 10, one tagged length-delimited entry per value, and each is
          // appended in order. An empty value still counts as an entry.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              values = new ArrayList<ByteString>();
              mutable_bitField0_ |= 0x00000001;
            }
            values.add(input.readBytes());
            break;
          }
          // Tags 16 and 24 are fields 2 and 3 as varints; a later occurrence overwrites the
          // earlier flag.
          case 16: {
            bitField0_ |= 0x00000001;
            enabled = input.readBool();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000002;
            verified = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing throws, so the partial record attached to the exception also has a
      // read-only list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
         values = Collections.unmodifiableList( values);
       }
      this.makeExtensionsImmutable();
    }
  }
  /**
   * Package-visible overload that delegates to the private parsing constructor; the byte argument
   * is not read.
   */
  Record(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  private Record(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  Record(
      GeneratedMessageLite.Builder builder,
      byte unused) {
    this(builder);
  }
  
  private static final Record defaultInstance = new Record();
  static {
    defaultInstance.initFields();
  }
  public static Record getDefaultInstance() {
    return defaultInstance;
  }
  private void initFields() {
    // Defaults are a shared immutable empty list and false flags. The flags' presence bits stay
    // clear, so they are not written.
    values = Collections.emptyList();
    enabled = false;
    verified = false;
  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int bitField0_;
  List<ByteString> values;
  boolean enabled;
  boolean verified;
  public static ChunkedPayloadBuilder newBuilder() { return new ChunkedPayloadBuilder(); }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Record> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Example: values "ab" and "" give a dataSize of (1 + 2) + (1 + 0) = 4, each counting its
    // length byte. With the tag bytes the size is 6, and a present enabled flag adds 2 for 8.
    int dataSize = 0;
    for (int i = 0; i < values.size(); i++) {
      dataSize += CodedOutputStream.computeBytesSizeNoTag(values.get(i));
    }
    // One tag byte per repeated value.
    size = dataSize + values.size() * 1;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBoolSize(2, enabled);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBoolSize(3, verified);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    // Copies this record into a fresh builder through the builder's mergeFrom.
    return newBuilder().mergeFrom(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before writing; values go out one tagged entry each, in list order.
    getSerializedSize();
    for (int i = 0; i < values.size(); i++) {
      output.writeBytes(1, values.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(2, enabled);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(3, verified);
    }
  }
}

/*
 * Holds an optional unsigned 64-bit version (field 1), an optional description (field 2) and a
 * repeated list of Item messages (field 3). It is the message Envelope nests in its field 2.
 * Presence bits gate the two singular fields, the list is built lazily and sealed read-only, and
 * the encoded size is cached after first use. builderFrom gives a builder prefilled from an
 * existing Section, which Envelope's parser uses to merge repeated occurrences.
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

public final class Section extends GeneratedMessageLite implements SampleRecordView {
  public static Parser<Section> parser = new RecordParser();
  
  private Section() {}
  
  private Section(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x4 tracks only whether words was replaced by a fresh ArrayList during this parse; it is
    // not a presence bit.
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
          // Tag 8 is field 1 as a varint. readUInt64 returns the raw 64 bits in a long, so
          // versions above Long.MAX_VALUE look negative in Java but round-trip unchanged.
          case 8: {
            bitField0_ |= 0x00000001;
            version = input.readUInt64();
            break;
          }
          // Tag 18 is field 2; the raw bytes are stored as a ByteString, replacing the String
          // default.
          case 18: {
            bitField0_ |= 0x00000002;
            description = input.readBytes();
            break;
          }
          // Tag 26 is field 3. The list is created on the first item, so a section with no items
          // keeps the shared empty list. Items are appended in wire order.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              words = new ArrayList<Item>();
              mutable_bitField0_ |= 0x00000004;
            }
            words.add(input.readMessage(Item.parser, extensionRegistry));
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
      // Runs even on failure, so the partial section attached to the exception has a read-only
      // list.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
         words = Collections.unmodifiableList( words);
       }
      this.makeExtensionsImmutable();
    }
  }
  /**
   * Package-visible overload that delegates to the private parsing constructor; the byte argument
   * is not read.
   */
  Section(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  private Section(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  Section(
      GeneratedMessageLite.Builder builder,
      byte unused) {
    this(builder);
  }
  
  /**
   * Starts a fresh builder and merges the prototype into it, the same path toBuilder takes.
   */
  public static RecordBuilder builderFrom(Section prototype) {
    return newBuilder().mergeRecord(prototype);
  }
  
  private static final Section defaultInstance = new Section();
  static {
    defaultInstance.initFields();
  }
  public static Section getDefaultInstance() {
    return defaultInstance;
  }
  // Converts a String description to a ByteString once and caches it.
  private ByteString getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      description = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }
  private void initFields() {
    // Version 0 and an empty String description are defaults only. With their bits clear they are
    // neither counted nor written.
    version = 0L;
    description = "";
    words = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  int bitField0_;
  long version;
  Object description;
  List<Item> words;
  public static RecordBuilder newBuilder() { return new RecordBuilder(); }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Section> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Example: version 300 costs 1 tag byte plus a 2-byte varint, so 3. A negative long always
    // takes 10 varint bytes plus the tag.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeUInt64Size(1, version);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
    }
    // Each item costs a tag byte, a length varint and its own cached size; an empty list adds
    // nothing.
    for (int i = 0; i < words.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, words.get(i));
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
    return newBuilder().mergeRecord(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Filling the size cache first also converts a String description to its cached ByteString,
    // before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, version);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDescriptionBytes());
    }
    for (int i = 0; i < words.size(); i++) {
      output.writeMessage(3, words.get(i));
    }
  }
}

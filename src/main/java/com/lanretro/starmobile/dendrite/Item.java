/*
 * Models an entry with an optional name (field 1), an optional description (field 2) and a
 * repeated list of Record messages (field 3). The text fields are typed Object: they hold a String
 * from initFields or a ByteString from parsing. The private bytes getters convert a String to
 * UTF-8 once and store the result back. Parsing builds the list in a local ArrayList and then
 * seals it read-only. Size calculation and writeTo both walk name, description, then each record
 * in list order.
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

public final class Item extends GeneratedMessageLite implements ItemListBuilderView {
  public static Parser<Item> parser = new ItemListParser();
  
  private Item() {}
  
  private Item(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    // Local flag for whether records was replaced by a fresh ArrayList in this parse. Its bit 0x4
    // stands for field 3 and is kept apart from the presence bits in bitField0_.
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
          // Tags 10 and 18 are fields 1 and 2, both length-delimited. The bytes are stored as a
          // ByteString, and a repeat overwrites the earlier value.
          case 10: {
            bitField0_ |= 0x00000001;
            name = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            description = input.readBytes();
            break;
          }
          // Tag 26 is field 3. The list is created on the first record, so an item with no records
          // keeps the shared empty list from initFields. Each occurrence appends, so records keep
          // wire order.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              records = new ArrayList<Record>();
              mutable_bitField0_ |= 0x00000004;
            }
            records.add(input.readMessage(Record.parser, extensionRegistry));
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
      // Runs even when parsing fails, so the partial item attached to the exception also exposes a
      // read-only list.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
         records = Collections.unmodifiableList( records);
       }
      this.makeExtensionsImmutable();
    }
  }
  /**
   * Package-visible overload that delegates to the private parsing constructor; the byte argument
   * is not read.
   */
  Item(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  private Item(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  Item(
      GeneratedMessageLite.Builder builder,
      byte unused) {
    this(builder);
  }
  
  private static final Item defaultInstance = new Item();
  static {
    defaultInstance.initFields();
  }
  public static Item getDefaultInstance() {
    return defaultInstance;
  }
  // Converts a String name to a ByteString once and caches it.
  private ByteString getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      name = bytes;
      return bytes;
    }
    return (ByteString) ref;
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
    // Both text fields start as the empty String, so the bytes getters convert them on first use;
    // records starts as an immutable empty list.
    name = "";
    description = "";
    records = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks name and 0x2 marks description. Records has no bit: each element in the list is
   * written.
   */
  int bitField0_;
  Object name;
  Object description;
  List<Record> records;
  public static ItemListBuilder newBuilder() { return new ItemListBuilder(); }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser<Item> getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    // Example: name "ab" present, no description, and one record whose encoding is 4 bytes. The
    // name costs 1 + 1 + 2 and the record 1 + 1 + 4, for 10. The result is cached.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
    }
    for (int i = 0; i < records.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, records.get(i));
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
    // Copies this item into a fresh builder via mergeFromItemList.
    return newBuilder().mergeFromItemList(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Filling the size cache here also converts any String text field to its cached ByteString
    // before writing starts.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDescriptionBytes());
    }
    for (int i = 0; i < records.size(); i++) {
      output.writeMessage(3, records.get(i));
    }
  }
}

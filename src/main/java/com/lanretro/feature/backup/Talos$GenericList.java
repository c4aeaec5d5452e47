/*
 * Holds an immutable protocol buffer message with one repeated string field, item, numbered 1.
 * Bytes come in through the static parseFrom and parseDelimitedFrom methods, which hand off to
 * PARSER, or through the stream constructor, which reads tags until the input ends and keeps
 * fields it does not recognise in unknownFields. Serialization runs the other way: writeTo emits
 * each item as a length-delimited field 1 and then the unknown fields, after getSerializedSize has
 * computed and cached the total. The message has no setters, so changes go through a
 * Talos$GenericList$Builder obtained from newBuilder or toBuilder.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class Talos$GenericList
    extends GeneratedMessage
    implements Talos$GenericListOrBuilder {
  // Use newBuilder() to construct.
  Talos$GenericList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block to build the default instance; item_ stays unset until
   * initFields runs there.
   */
  private Talos$GenericList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Talos$GenericList defaultInstance;
  public static Talos$GenericList getDefaultInstance() {
    return defaultInstance;
  }

  public Talos$GenericList getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  Talos$GenericList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // item_ starts as the shared empty list, so a message with no field 1 on the wire returns an
    // empty list rather than null.
    initFields();
    // Bit 0 records whether item_ has been replaced by a list of its own; until then it is the
    // shared empty list, which must not be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Java matches cases by value, so the default branch written before case 10 does not
        // shadow it.
        switch (tag) {
          // readTag returns 0 at the end of the input.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised fields are kept so a later writeTo emits them again; a false return
            // stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; every
          // occurrence appends one element, so duplicates and order are kept.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              item_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            item_.add(input.readBytes());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets a caller recover the items read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are rewrapped so callers only see InvalidProtocolBufferException, again
      // with the partial message attached.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so a partial message also gets a read-only list; when no item
      // was read the shared empty list is left as it is.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        item_ = new UnmodifiableLazyStringList(item_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_GenericList_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Talos.internal_static_com_lanretro_metro_proto_GenericList_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Talos$GenericList.class, Talos$GenericList$Builder.class);
  }

  public static Parser<Talos$GenericList> PARSER =
      new Talos$GenericList$1();

  @Override
  public Parser<Talos$GenericList> getParserForType() {
    return PARSER;
  }

  // repeated string item = 1;
  public static final int ITEM_FIELD_NUMBER = 1;
  /**
   * Either the shared empty list or an unmodifiable wrapper after parsing; the getters below
   * return or index it directly.
   */
  LazyStringList item_;
  /**
   * <code>repeated string item = 1;</code>
   */
  public List<String>
      getItemList() {
    return item_;
  }
  /**
   * <code>repeated string item = 1;</code>
   */
  public int getItemCount() {
    return item_.size();
  }
  /**
   * <code>repeated string item = 1;</code>
   */
  public String getItem(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
    return item_.get(index);
  }
  /**
   * <code>repeated string item = 1;</code>
   */
  public com.google.protobuf.ByteString
      getItemBytes(int index) {
    return item_.getByteString(index);
  }

  private void initFields() {
    item_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }
  /**
   * -1 means not yet computed; with no required fields the check always succeeds and caches 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called only to fill memoizedSerializedSize; the returned value is not used here.
    getSerializedSize();
    for (int i = 0; i < item_.size(); i++) {
      output.writeBytes(1, item_.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; no method here changes item_ after construction, so the first
   * result is reused.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < item_.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(item_.getByteString(i));
      }
      size += dataSize;
      // Each field 1 tag (value 10) fits in one byte, so one byte per element is added; for items
      // "ab" and "c", dataSize is 3 + 2 = 5 and the total before unknown fields is 7.
      size += 1 * getItemList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Talos$GenericList parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$GenericList parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Talos$GenericList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Talos$GenericList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Talos$GenericList parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$GenericList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Talos$GenericList parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Talos$GenericList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Talos$GenericList parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Talos$GenericList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Talos$GenericList$Builder newBuilder() { return Talos$GenericList$Builder.create(); }
  public Talos$GenericList$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a fresh builder and merges the prototype into it; toBuilder relies on this for an
   * editable copy.
   */
  public static Talos$GenericList$Builder newBuilder(Talos$GenericList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Talos$GenericList$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Talos$GenericList$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    Talos$GenericList$Builder builder = new Talos$GenericList$Builder(parent);
    return builder;
  }

  static {
    // Built without a builder and then given an empty item list; getDefaultInstance and
    // getDefaultInstanceForType return this one shared object.
    defaultInstance = new Talos$GenericList(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:com.lanretro.metro.proto.GenericList)
}

/*
 * Holds one storage pool record (id, owner id, max space, min aek time and used space) as an
 * immutable protocol buffer message. PARSER hands incoming bytes to the stream constructor. That
 * constructor reads the tagged fields, sets a presence bit in bitField0_ for each field it sees,
 * and keeps unrecognised tags aside. writeTo and getSerializedSize emit only the fields whose bit
 * is set, then the kept tags. The has methods read the same bits, and the getters return either
 * stored values or the defaults from initFields. Owner id is stored as a String or a ByteString
 * and converted lazily by its two accessors.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Talos$StoragePool extends GeneratedMessage
  implements Talos$StoragePoolOrBuilder
{
  /**
   * Every static parseFrom and parseDelimitedFrom overload goes through this parser. It delegates
   * to the stream constructor, so malformed input surfaces as an InvalidProtocolBufferException
   * carrying the half-filled message.
   */
  public static Parser<Talos$StoragePool> PARSER = new AbstractParser<Talos$StoragePool>() {
    @Override
    public Talos$StoragePool parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Talos$StoragePool(input, extensionRegistry);
    }
  };
  /**
   * Built with the no-init constructor and given its defaults only in the static block below,
   * which runs after PARSER has been assigned.
   */
  private static final Talos$StoragePool defaultInstance = new Talos$StoragePool(true);
  private final UnknownFieldSet unknownFields;
  /**
   * Presence bits are 1 for id, 2 for owner id, 4 for max space, 8 for min aek time and 16 for
   * used space. A field whose bit is clear is skipped on write and reports false from its has
   * method.
   */
  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  long id_;
  public static final int OWNER_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. getOwnerId and getOwnerIdBytes swap the stored form in
   * place so that repeated calls avoid converting again.
   */
  Object ownerId_;
  public static final int MAX_SPACE_FIELD_NUMBER = 3;
  long maxSpace_;
  public static final int MIN_AEK_TIME_FIELD_NUMBER = 4;
  long minAekTime_;
  public static final int USED_SPACE_FIELD_NUMBER = 5;
  long usedSpace_;
  /**
   * -1 means not yet computed and 1 means true; isInitialized fills it on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize stores the byte count here once and reuses it on
   * later calls.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static {
    defaultInstance.initFields();
  }

  Talos$StoragePool(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Carries the builder's unknown fields over, so tags it did not recognise are still written
    // back out.
    this.unknownFields = builder.getUnknownFields(); }

  private Talos$StoragePool(boolean noInit) {
    // Leaves every field unset; the default instance is created this way, and the static block
    // then fills in the defaults.
    this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
  public static Talos$StoragePool getDefaultInstance() { return defaultInstance; }

  @Override
  public final Talos$StoragePool getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  /**
   * Reads tags until the end of input (tag 0) or until parseUnknownField rejects a group-end tag.
   * Fields may arrive in any order and may repeat; a repeated scalar overwrites the earlier value,
   * so the last occurrence wins.
   */
  private Talos$StoragePool(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults go in first, so any field absent from the input reads as 0 or as the empty string.
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        // Each tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Any other tag is stored in unknownFields so it is preserved on re-serialization. This
        // includes a known field number sent with an unexpected wire type, such as tag 10 for
        // field 1.
        default:
          if (!parseUnknownField(input, unknownFields, 
            extensionRegistry, tag)) {
            done = true;
          }
          break;
        // Tag 8 is field 1 as a varint (1 << 3 | 0). Values at or above 2^63 arrive as negative
        // longs, because Java has no unsigned long.
        case 8:
          this.bitField0_ |= 1;
          this.id_ = input.readUInt64();
          break;
        // Tag 18 is field 2, length-delimited (2 << 3 | 2). The raw bytes are kept undecoded until
        // getOwnerId is called.
        case 18:
          this.bitField0_ |= 2;
          this.ownerId_ = input.readBytes();
          break;
        case 24:
          this.bitField0_ |= 4;
          this.maxSpace_ = input.readUInt64();
          break;
        case 32:
          this.bitField0_ |= 8;
          this.minAekTime_ = input.readUInt64();
          break;
        case 40:
          this.bitField0_ |= 16;
          this.usedSpace_ = input.readUInt64();
        }
      }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the partially read message so callers can see what was parsed before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Rewraps plain I/O failures so callers handle a single exception type.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally {
        // Runs on success and on failure alike, so even the unfinished message attached to an
        // exception has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Talos.internal_static_com_lanretro_metro_proto_StoragePool_descriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Talos.internal_static_com_lanretro_metro_proto_StoragePool_fieldAccessorTable
      .ensureFieldAccessorsInitialized(Talos$StoragePool.class, 
      Talos$StoragePool$Builder.class);
  }

  @Override
  public final Parser<Talos$StoragePool> getParserForType() {
    return PARSER;
  }

  @Override
  public final boolean hasId() {
    // Masks bit 1 of bitField0_; the other has methods use the same pattern with 2, 4, 8 and 16.
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final long getId() {
    return this.id_;
  }

  @Override
  public final boolean hasOwnerId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
   * Invalid bytes are decoded again on every call, which keeps the original bytes intact for
   * getOwnerIdBytes and writeTo.
   */
  @Override
  public final String getOwnerId()
  {
    Object ref = this.ownerId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.ownerId_ = s;
    }
    return s;
  }

  /**
   * Encodes a cached String to UTF-8 once and stores the ByteString back. writeTo and
   * getSerializedSize both call this, so they share that one conversion.
   */
  @Override
  public final ByteString getOwnerIdBytes()
  {
    Object ref = this.ownerId_;
    if ((ref instanceof String)) {
      ByteString b = 
        ByteString.copyFromUtf8((String)ref);
      this.ownerId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasMaxSpace()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final long getMaxSpace()
  {
    return this.maxSpace_;
  }

  @Override
  public final boolean hasMinAekTime()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final long getMinAekTime()
  {
    return this.minAekTime_;
  }

  @Override
  public final boolean hasUsedSpace()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public final long getUsedSpace()
  {
    return this.usedSpace_;
  }

  private void initFields() {
    this.id_ = 0L;
    this.ownerId_ = "";
    this.maxSpace_ = 0L;
    this.minAekTime_ = 0L;
    this.usedSpace_ = 0L;
  }

  /**
   * No field is required, so this returns true every time.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches the size before writing. Output follows field-number order, with any
    // unknown fields last.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt64(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getOwnerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt64(3, this.maxSpace_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt64(4, this.minAekTime_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeUInt64(5, this.usedSpace_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the tag size plus the value size for each present field. For example, id 300 costs 3
   * bytes: one byte for tag 8 and two varint bytes for 300. A negative id costs 11 bytes: one tag
   * byte plus ten varint bytes.
   */
  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeUInt64Size(1, this.id_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, 
        getOwnerIdBytes());
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt64Size(3, this.maxSpace_);
    }

    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeUInt64Size(4, this.minAekTime_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeUInt64Size(5, this.usedSpace_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Hands Java serialization to the superclass's replacement object instead of writing this
   * object's fields directly.
   */
  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Talos$StoragePool parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data); }

  public static Talos$StoragePool parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry); }

  public static Talos$StoragePool parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data); }

  public static Talos$StoragePool parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry); }

  public static Talos$StoragePool parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input); }

  public static Talos$StoragePool parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry); }

  /**
   * The delimited form expects a varint length before the message bytes, which lets several
   * messages share one stream.
   */
  public static Talos$StoragePool parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input); }

  public static Talos$StoragePool parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry); }

  public static Talos$StoragePool parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input); }

  public static Talos$StoragePool parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry); }

  public static Talos$StoragePool$Builder newBuilder() {
    return Talos$StoragePool$Builder.create(); } 
  @Override
  public final Talos$StoragePool$Builder newBuilderForType() {
    return newBuilder(); 
  }

  /**
   * Starts from an empty builder and merges prototype into it; prototype itself is not changed.
   */
  public static Talos$StoragePool$Builder newBuilder(Talos$StoragePool prototype) {
    return newBuilder().mergeFrom(prototype); } 
  @Override
  public final Talos$StoragePool$Builder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Creates a builder tied to a parent builder, for editing this message inside an enclosing
   * message's builder.
   */
  @Override
  protected final Talos$StoragePool$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    Talos$StoragePool$Builder builder = new Talos$StoragePool$Builder(parent);
    return builder;
  }

}

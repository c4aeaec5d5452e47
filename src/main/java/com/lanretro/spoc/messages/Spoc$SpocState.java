/*
 * Holds one immutable protocol-buffer record with five fields: an entity string, a channel int, a
 * timestamp long, an online int and a timeout long. Each field has a presence bit in bitField0_.
 * Instances come from a builder or from the stream-reading constructor, which the shared PARSER
 * runs behind every static parse method; that constructor decodes tag by tag, sets presence bits
 * and keeps unrecognised fields in unknownFields. Serialisation writes only fields whose bit is
 * set, in field-number order, then the unknown fields. isInitialized and getSerializedSize cache
 * their first result, which relies on this class offering no setters.
 */
package com.lanretro.spoc.messages;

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

public final class Spoc$SpocState extends GeneratedMessage
  implements Spoc$SpocStateOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits, one per field: 0x1 entity, 0x2 channel, 0x4 timestamp, 0x8 online, 0x10
   * timeout. The has methods, writeTo and getSerializedSize test these bits rather than comparing
   * values to defaults, so a field explicitly set to 0 is still written.
   */
  int bitField0_;
  public static final int ENTITY_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getEntity and getEntityBytes swap the stored form on
   * demand so repeated calls of the same kind skip conversion.
   */
  Object entity_;
  public static final int CHANNEL_FIELD_NUMBER = 2;
  int channel_;
  public static final int TIMESTAMP_FIELD_NUMBER = 3;
  long timestamp_;
  public static final int ONLINE_FIELD_NUMBER = 4;
  int online_;
  public static final int TIMEOUT_FIELD_NUMBER = 5;
  long timeout_;
  private final UnknownFieldSet unknownFields;
  
  Spoc$SpocState(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Used only for the shared default instance; its fields stay at Java defaults until the static
   * block at the end runs initFields.
   */
  private Spoc$SpocState(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private static final Spoc$SpocState defaultInstance = new Spoc$SpocState(true);
  
  public static Spoc$SpocState getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public Spoc$SpocState getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Reads tags until end of input (tag 0) or a tag that parseUnknownField declines. A tag is the
   * field number shifted left three bits OR the wire type, so 10 is field 1 length-delimited, and
   * 16, 24, 32 and 40 are varints for fields 2 to 5. A field seen twice keeps its last value.
   */
  Spoc$SpocState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults must be in place before reading, since fields absent from the input are never
    // assigned in the loop.
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        case 10: 
          this.bitField0_ |= 0x1;
          this.entity_ = input.readBytes();
          break;
        case 16: 
          this.bitField0_ |= 0x2;
          this.channel_ = input.readInt32();
          break;
        case 24: 
          this.bitField0_ |= 0x4;
          this.timestamp_ = input.readInt64();
          break;
        case 32: 
          this.bitField0_ |= 0x8;
          this.online_ = input.readInt32();
          break;
        case 40: 
          this.bitField0_ |= 0x10;
          this.timeout_ = input.readInt64();
          break;
        default: 
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            break;
          }
          done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message is attached so callers can inspect what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Spoc.spocStateDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Spoc.spocStateFieldAccessorTable.ensureFieldAccessorsInitialized(Spoc$SpocState.class, Spoc$SpocState$Builder.class);
  }
  
  public static Parser<Spoc$SpocState> PARSER = new SpocStateParser();
  
  public Parser<Spoc$SpocState> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasEntity()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  /**
   * Decodes stored bytes as UTF-8; the String replaces the bytes only when they are valid UTF-8,
   * so invalid input is decoded again on every call and getEntityBytes still returns the original
   * bytes.
   */
  public String getEntity()
  {
    Object ref = this.entity_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.entity_ = s;
    }
    return s;
  }
  
  /**
   * Encodes a stored String once and keeps the ByteString, which writeTo and getSerializedSize
   * then reuse.
   */
  public ByteString getEntityBytes()
  {
    Object ref = this.entity_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.entity_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasChannel()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public int getChannel()
  {
    return this.channel_;
  }
  
  public boolean hasTimestamp()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public long getTimestamp()
  {
    return this.timestamp_;
  }
  
  public boolean hasOnline()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public int getOnline()
  {
    return this.online_;
  }
  
  public boolean hasTimeout()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public long getTimeout()
  {
    return this.timeout_;
  }
  
  private void initFields()
  {
    this.entity_ = "";
    this.channel_ = 0;
    this.timestamp_ = 0L;
    this.online_ = 0;
    this.timeout_ = 0L;
  }
  
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // Entity and channel are the only fields checked, so a message missing timestamp, online or
    // timeout still counts as initialized.
    if (!hasEntity())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasChannel())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effect of filling memoizedSerializedSize before any bytes are emitted.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getEntityBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.channel_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeInt64(3, this.timestamp_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeInt32(4, this.online_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeInt64(5, this.timeout_);
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Example: with entity "ab" and channel 5 set and no unknown fields, field 1 costs 1 tag byte
    // + 1 length byte + 2 data bytes = 4, and field 2 costs 1 tag byte + 1 varint byte = 2, giving
    // 6.
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getEntityBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      // A negative channel is sign-extended to 64 bits and takes 10 bytes as a varint.
      size += CodedOutputStream.computeInt32Size(2, this.channel_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeInt64Size(3, this.timestamp_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeInt32Size(4, this.online_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeInt64Size(5, this.timeout_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom and parseDelimitedFrom overload delegates to PARSER, which runs the stream
   * constructor; the delimited forms first read a varint byte count.
   */
  public static Spoc$SpocState parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Spoc$SpocState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Spoc$SpocState parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Spoc$SpocState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Spoc$SpocState parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Spoc$SpocState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocState parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static Spoc$SpocState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocState parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Spoc$SpocState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocState$Builder newBuilder()
  {
    return Spoc$SpocState$Builder.create();
  }
  
  public Spoc$SpocState$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Copies the prototype's set fields into a fresh builder; toBuilder uses this to give an
   * editable copy.
   */
  public static Spoc$SpocState$Builder newBuilder(Spoc$SpocState prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public Spoc$SpocState$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected Spoc$SpocState$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    Spoc$SpocState$Builder builder = new Spoc$SpocState$Builder(parent);
    return builder;
  }
  
  /**
   * Gives the default instance the same defaults a parsed message starts with, so getEntity on it
   * returns an empty string instead of dereferencing null.
   */
  static
  {
    defaultInstance.initFields();
  }
}

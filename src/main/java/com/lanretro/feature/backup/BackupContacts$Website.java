/*
 * Holds one website entry of a backup contact as a protocol buffer message with two optional
 * string fields: a label (field 1) and a URL (field 2). It converts the entry to and from the wire
 * format. Every parse method goes through the static PARSER and ends in the stream constructor,
 * which sets a bit in bitField0_ for each field it reads and keeps the raw bytes. The getters
 * decode those bytes to strings on demand and cache the result. getSerializedSize and writeTo emit
 * only fields whose presence bit is set, followed by any unknown fields kept from parsing.
 */
package com.lanretro.feature.backup;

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

public final class BackupContacts$Website
  extends GeneratedMessage
  implements BackupContacts$WebsiteOrBuilder
{
  public static final int LABEL_FIELD_NUMBER = 1;
  public static final int URL_FIELD_NUMBER = 2;
  public static Parser<BackupContacts$Website> PARSER = new BackupContacts$Website$1();
  private static final BackupContacts$Website defaultInstance = new BackupContacts$Website(true);
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 means the label was set and 0x2 the URL. The has methods, getSerializedSize
   * and writeTo test these bits, not the field values.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; the getters switch between the two forms and cache
   * whichever one they produced.
   */
  Object label_;
  Object url_;
  /**
   * -1 means not yet computed; isInitialized stores 1 here the first time it runs.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; the first getSerializedSize call stores the total here.
   */
  private int memoizedSerializedSize = -1;
  private final UnknownFieldSet unknownFields;
  
  static
  {
    // The default instance is built with the noInit constructor, so its string fields stay null
    // until this sets them to empty strings; none of its presence bits is set.
    defaultInstance.initFields();
  }
  
  BackupContacts$Website(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Leaves the string fields unset and uses an empty unknown-field set; only the default instance
   * is built this way.
   */
  private BackupContacts$Website(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  BackupContacts$Website(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Both fields start as empty strings, so a field missing from the input reads as "" while its
    // presence bit stays clear.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        // A tag packs the field number and wire type as number * 8 + type; a tag of 0 means the
        // input has ended.
        int tag = input.readTag();
        if (tag == 0) {
          done = true;
        } else if (tag == 10) {
          // Tag 10 is field 1 with the length-delimited wire type (1 * 8 + 2). The bytes stay
          // undecoded until getLabel is called, and a repeated field 1 overwrites the earlier
          // value.
          this.bitField0_ |= 0x1;
          this.label_ = input.readBytes();
        } else if (tag == 18) {
          // Tag 18 is field 2 (2 * 8 + 2), kept as raw bytes the same way as the label.
          this.bitField0_ |= 0x2;
          this.url_ = input.readBytes();
        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          // parseUnknownField returns false on an end-group tag, which ends this message. Other
          // unrecognized fields are copied into unknownFieldsBuilder so that writeTo can emit them
          // again.
          done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly parsed message is attached so the caller can see what was read before the
      // error.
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
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static BackupContacts$Website getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Website_descriptor;
  }
  
  public static BackupContacts$Website$Builder newBuilder()
  {
    return BackupContacts$Website$Builder.create();
  }
  
  public static BackupContacts$Website$Builder newBuilder(BackupContacts$Website website)
  {
    return newBuilder().mergeFrom(website);
  }
  
  public static BackupContacts$Website parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static BackupContacts$Website parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static BackupContacts$Website parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static BackupContacts$Website parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static BackupContacts$Website parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static BackupContacts$Website parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static BackupContacts$Website parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static BackupContacts$Website parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static BackupContacts$Website parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static BackupContacts$Website parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  private void initFields()
  {
    this.label_ = "";
    this.url_ = "";
  }
  
  public final BackupContacts$Website getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final String getLabel()
  {
    Object label = this.label_;
    if ((label instanceof String)) {
      return (String)label;
    }
    // Decodes the bytes as UTF-8 but replaces them with the String only when they are valid UTF-8.
    // Invalid bytes are decoded again on each call, so getLabelBytes still returns the exact
    // input.
    ByteString bytes = (ByteString)label;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.label_ = str;
    }
    return str;
  }
  
  public final ByteString getLabelBytes()
  {
    Object label = this.label_;
    if ((label instanceof String))
    {
      // Encodes the String once and caches the bytes, so later size and write calls reuse them
      // instead of encoding again.
      ByteString bytes = ByteString.copyFromUtf8((String)label);
      this.label_ = bytes;
      return bytes;
    }
    return (ByteString)label;
  }
  
  public final Parser<BackupContacts$Website> getParserForType()
  {
    return PARSER;
  }
  
  public final int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    // After the first computation, the cached total is returned without looking at the fields
    // again.
    if (j != -1) {
      return j;
    }
    j = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // computeBytesSize counts the tag, the length varint and the bytes; a label "abc" gives 1 +
      // 1 + 3 = 5.
      j = 0 + CodedOutputStream.computeBytesSize(1, getLabelBytes());
    }
    int i = j;
    if ((this.bitField0_ & 0x2) == 2) {
      i = j + CodedOutputStream.computeBytesSize(2, getUrlBytes());
    }
    // Unknown fields kept from parsing add their own encoded size.
    j = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public final String getUrl()
  {
    Object url = this.url_;
    if ((url instanceof String)) {
      return (String)url;
    }
    // Same caching rule as getLabel: the bytes are replaced by the String only when they are valid
    // UTF-8.
    ByteString bytes = (ByteString)url;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.url_ = str;
    }
    return str;
  }
  
  public final ByteString getUrlBytes()
  {
    Object url = this.url_;
    if ((url instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)url);
      this.url_ = bytes;
      return bytes;
    }
    return (ByteString)url;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  public final boolean hasLabel()
  {
    boolean bool = true;
    // Checks the presence bit, not the value, so a field parsed as an empty string still reports
    // true.
    if ((this.bitField0_ & 0x1) != 1) {
      bool = false;
    }
    return bool;
  }
  
  public final boolean hasUrl()
  {
    boolean bool = true;
    if ((this.bitField0_ & 0x2) != 2) {
      bool = false;
    }
    return bool;
  }
  
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
    {
      if (initialized == 1) {
        return true;
      }
      return false;
    }
    // The message has no required fields, so the check passes and is cached as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the descriptor's field accessors to this class and its builder for reflective field
    // access; ensureFieldAccessorsInitialized sets them up on first use.
    return BackupContacts.internal_static_com_lanretro_nms_backup_Website_fieldAccessorTable.ensureFieldAccessorsInitialized(BackupContacts$Website.class, BackupContacts$Website$Builder.class);
  }
  
  protected final BackupContacts$Website$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new BackupContacts$Website$Builder(parent);
  }
  
  public final BackupContacts$Website$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public final BackupContacts$Website$Builder toBuilder()
  {
    // The new builder starts with a copy of this message's fields, merged in through mergeFrom.
    return newBuilder(this);
  }
  
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before writing; the returned value itself is not used here.
    getSerializedSize();
    // Fields are written in field-number order and only when their presence bit is set, matching
    // what getSerializedSize counted.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getLabelBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeBytes(2, getUrlBytes());
    }
    // Unknown fields kept from parsing are written last.
    getUnknownFields().writeTo(output);
  }
}

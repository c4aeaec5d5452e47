/*
 * Protocol buffer message whose only field, number 1, is a repeated list of UriInfo messages.
 * Instances are made by a builder, by the stream-parsing constructor, or as the shared default
 * instance, and all static parse methods delegate to PARSER. Parsing collects entries in a private
 * ArrayList and wraps it as unmodifiable before the object leaves the constructor. Serialization
 * writes the entries in list order, then any unknown fields kept from the input. The size and the
 * initialization check are cached in fields that start at -1, meaning not yet computed.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$SSLStrip extends GeneratedMessage implements SSLStripOrBuilder
{
  private static final MobConfigProtobuf$SSLStrip defaultInstance = new MobConfigProtobuf$SSLStrip();
  private final UnknownFieldSet unknownFields;
  public static final int URI_INFOS_FIELD_NUMBER = 1;
  List<MobConfigProtobuf$UriInfo> uriInfos;
  private byte memoizedIsInitialized = -1;
  /**
   * Cached byte count of the encoded form; -1 means not yet computed, and later calls return the
   * stored total without walking the list again.
   */
  private int memoizedSerializedSize = -1;
  public static Parser<MobConfigProtobuf$SSLStrip> PARSER = new SSLStripParser();
  
  private MobConfigProtobuf$SSLStrip(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  MobConfigProtobuf$SSLStrip(GeneratedMessage.Builder builder, byte marker)
  {
    this(builder);
  }
  
  private MobConfigProtobuf$SSLStrip()
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  /**
   * Reads tags until end of input or an end-group tag. Each field-1 entry is parsed as a nested
   * UriInfo and appended, and any other tag goes into the unknown-field set so it is written back
   * on serialization.
   */
  MobConfigProtobuf$SSLStrip(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Starting from the shared empty list means a message with no entries allocates no list; it is
    // replaced by an ArrayList only when the first entry arrives.
    this.uriInfos = Collections.emptyList();
    int i = 0;
    
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    // bit 1 is set once uriInfos holds a mutable list of its own
    int j = 0;
    try
    {
      while (i == 0) {
        // Tag 0 is returned at end of input and ends the loop. Tag 10 is field 1 shifted left
        // three bits combined with wire type 2, length-delimited: (1 << 3) | 2 = 10.
        int k = input.readTag();
        switch (k)
        {
        case 0: 
          i = 1;
          break;
        case 10: 
          if ((j & 1) != 1)
          {
            this.uriInfos = new ArrayList<>();
            
            j |= 0x1;
          }
          this.uriInfos.add(input.readMessage(MobConfigProtobuf$UriInfo.PARSER, extensionRegistry));
          break;
        default: 
          // parseUnknownField stores the field and returns true, or returns false on an end-group
          // tag, which stops the loop.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, k)) {
            i = 1;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure, so even the unfinished message attached to an exception
      // exposes a read-only list; the check skips wrapping when the list is still the shared empty
      // one.
      if ((j & 1) == 1) {
        this.uriInfos = Collections.unmodifiableList(this.uriInfos);
      }
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  MobConfigProtobuf$SSLStrip(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return MobConfigProtobuf.sslStripDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return MobConfigProtobuf.sslStripAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$SSLStrip.class, SSLStripBuilder.class);
  }
  
  @Override
  public Parser<MobConfigProtobuf$SSLStrip> getParserForType()
  {
    return PARSER;
  }
  
  public static MobConfigProtobuf$SSLStrip getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public MobConfigProtobuf$SSLStrip getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  /**
   * For a parsed message this is the shared empty list or an unmodifiable wrapper, so add or
   * remove on it throws UnsupportedOperationException.
   */
  public List<MobConfigProtobuf$UriInfo> getUriInfosList()
  {
    return this.uriInfos;
  }
  
  public List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList()
  {
    return this.uriInfos;
  }
  
  public int getUriInfosCount()
  {
    return this.uriInfos.size();
  }
  
  /**
   * An index outside 0 to getUriInfosCount() - 1 makes List.get throw IndexOutOfBoundsException.
   */
  public MobConfigProtobuf$UriInfo getUriInfos(int index)
  {
    return this.uriInfos.get(index);
  }
  
  public UriInfoOrBuilder getUriInfosOrBuilder(int index)
  {
    return this.uriInfos.get(index);
  }
  
  /**
   * No field is required, so the check always passes and only records 1 in the cache.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the size first fills the cached sizes, so the length prefix that writeMessage puts
    // before each nested UriInfo can reuse them.
    getSerializedSize();
    for (int i = 0; i < this.uriInfos.size(); i++) {
      output.writeMessage(1, this.uriInfos.get(i));
    }
    getUnknownFields().writeTo(output);
  }
  
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    for (int k = 0; k < this.uriInfos.size(); k++) {
      // Each entry costs its tag, a varint length and its body; a 5-byte UriInfo adds 1 + 1 + 5 =
      // 7 bytes.
      j += CodedOutputStream.computeMessageSize(1, this.uriInfos.get(k));
    }
    j += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  public static SSLStripBuilder newBuilder() {
    return SSLStripBuilder.create();
  }
  
  public SSLStripBuilder newBuilderForType() {
    return newBuilder();
  }
  
  public static SSLStripBuilder newBuilder(MobConfigProtobuf$SSLStrip prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public SSLStripBuilder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected SSLStripBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    SSLStripBuilder builder = new SSLStripBuilder(parent, (byte) 0);
    return builder;
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, extensionRegistry);
  }
  
  public static MobConfigProtobuf$SSLStrip parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream);
  }
  
  public static MobConfigProtobuf$SSLStrip parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream, extensionRegistry);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$SSLStrip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Runs after defaultInstance is created, because the no-argument constructor leaves uriInfos
   * null; without this, getUriInfosCount or writeTo on the default instance would throw
   * NullPointerException.
   */
  static
  {
    defaultInstance.uriInfos = Collections.emptyList();
  }
}

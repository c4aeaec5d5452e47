/*
 * Holds a decoded message whose only field, number 1, is a repeated list of UriInfo messages.
 * Every static parse overload delegates to PARSER. The stream constructor appends each field 1
 * entry to the list and keeps unrecognized fields for output, then makes the list read-only when
 * parsing ends. getSerializedSize caches the encoded length, and writeTo emits each entry as a
 * separate field 1 followed by the unknown fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$SSLMITM extends GeneratedMessage implements SSLMITMOrBuilder
{
  public static final int URI_INFOS_FIELD_NUMBER = 1;
  /**
   * Used by every static parse overload and by getParserForType. Because it is a non-final static
   * field, replacing it changes all of them.
   */
  public static Parser<MobConfigProtobuf$SSLMITM> PARSER = new SSLMITMParser();
  /**
   * Empty message returned by getDefaultInstance. Its list is set in the static block below.
   */
  private static final MobConfigProtobuf$SSLMITM defaultInstance = new MobConfigProtobuf$SSLMITM();
  private byte memoizedIsInitialized = -1;
  /**
   * Holds -1 until getSerializedSize first runs, and the cached byte count after that.
   */
  private int memoizedSerializedSize = -1;
  private final UnknownFieldSet unknownFields;
  /**
   * Non-null after either the stream constructor or the static block, and read-only once parsing
   * finishes.
   */
  List<MobConfigProtobuf$UriInfo> uriInfos;
  
  static
  {
    // The no-argument constructor leaves the list null. This assignment lets size and write calls
    // on the default instance iterate without a NullPointerException.
    defaultInstance.uriInfos = Collections.emptyList();
  }
  
  private MobConfigProtobuf$SSLMITM()
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  /**
   * Tag 10 is field 1 with wire type 2 (length-delimited), so each such tag carries one nested
   * UriInfo. i stops the loop, and bit 0x1 of j records that a mutable list already exists.
   */
  MobConfigProtobuf$SSLMITM(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Starts from the shared empty list so that a message with no field 1 entries reports count 0.
    uriInfos = Collections.emptyList();
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    int i = 0;
    int j = 0;
    try
    {
      while (i == 0)
      {
        int k = paramCodedInputStream.readTag();
        switch (k)
        {
        case 0: 
          i = 1;
          break;
        case 10: 
          // The empty list cannot be added to, so an ArrayList is created on the first entry only.
          // Entries keep input order, and duplicates are kept.
          if ((j & 0x1) != 1)
          {
            uriInfos = new ArrayList<>();
            j |= 1;
          }
          uriInfos.add(paramCodedInputStream.readMessage(MobConfigProtobuf$UriInfo.PARSER, paramExtensionRegistryLite));
          break;
        default: 
          // Unrecognized fields go to localBuilder. A false return, as for an end-group tag, ends
          // the loop.
          if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k)) {
            i = 1;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partly built message travels with the exception so that callers can see what was read
      // before the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Other IO failures are rewrapped with the same message and the partial message.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // This runs on success and failure alike, so the getters never expose the mutable ArrayList.
      if ((j & 0x1) == 1) {
        uriInfos = Collections.unmodifiableList(uriInfos);
      }
      unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  MobConfigProtobuf$SSLMITM(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  private MobConfigProtobuf$SSLMITM(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    // Only the unknown fields are taken from the builder in this constructor.
    unknownFields = paramBuilder.getUnknownFields();
  }
  
  MobConfigProtobuf$SSLMITM(GeneratedMessage.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  public static MobConfigProtobuf$SSLMITM getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return MobConfigProtobuf.sslMitmDescriptor;
  }
  
  public static SSLMITMBuilder newBuilder()
  {
    return SSLMITMBuilder.create();
  }
  
  public static SSLMITMBuilder newBuilder(MobConfigProtobuf$SSLMITM paramMobConfigProtobuf$SSLMITM)
  {
    return newBuilder().mergeFrom(paramMobConfigProtobuf$SSLMITM);
  }
  
  public static MobConfigProtobuf$SSLMITM parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static MobConfigProtobuf$SSLMITM parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static MobConfigProtobuf$SSLMITM parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  @Override
  public final MobConfigProtobuf$SSLMITM getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final Parser<MobConfigProtobuf$SSLMITM> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * For each entry, sums the tag byte, the length varint and the nested message size, then adds
   * the unknown fields. For example, two entries of 10 bytes each cost 1 + 1 + 10 apiece, for 24
   * bytes in total.
   */
  @Override
  public final int getSerializedSize()
  {
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    for (int j = 0; j < uriInfos.size(); j++)
    {
      int k = CodedOutputStream.computeMessageSize(1, uriInfos.get(j));
      i += k;
    }
    i += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = i;
    return i;
  }
  
  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  
  /**
   * Throws IndexOutOfBoundsException for an index below 0 or at least getUriInfosCount.
   */
  public final MobConfigProtobuf$UriInfo getUriInfos(int paramInt)
  {
    return uriInfos.get(paramInt);
  }
  
  public final int getUriInfosCount()
  {
    return uriInfos.size();
  }
  
  public final List<MobConfigProtobuf$UriInfo> getUriInfosList()
  {
    return uriInfos;
  }
  
  public final UriInfoOrBuilder getUriInfosOrBuilder(int paramInt)
  {
    return uriInfos.get(paramInt);
  }
  
  public final List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList()
  {
    return uriInfos;
  }
  
  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return MobConfigProtobuf.sslMitmAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$SSLMITM.class, SSLMITMBuilder.class);
  }
  
  /**
   * The message has no required fields, so this returns true. The cache only spares the repeat.
   */
  @Override
  public final boolean isInitialized()
  {
    int i = memoizedIsInitialized;
    if (i != -1)
    {
      if (i == 1) {
        return true;
      }
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final SSLMITMBuilder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  protected final SSLMITMBuilder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new SSLMITMBuilder(paramBuilderParent, (byte) 0);
  }
  
  @Override
  public final SSLMITMBuilder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called for its side effect: it fills the cached sizes of this message and its entries before
    // writeMessage writes their length prefixes.
    getSerializedSize();
    for (int i = 0; i < uriInfos.size(); i++) {
      paramCodedOutputStream.writeMessage(1, uriInfos.get(i));
    }
    // Unknown fields follow the list, in the same order that getSerializedSize counts them.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
}

/*
 * Holds a repeated list of Talos$Service messages as a protobuf message, read from and written to
 * the wire under field number 1. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods, which all pass to PARSER. The stream-reading constructor fills services_ and keeps any
 * fields it does not recognise, so writeTo can write them out again. Builders from newBuilder or
 * toBuilder make new instances through the builder constructor. The serialized size and the
 * initialization check are each worked out once and cached in fields that writeTo and
 * getSerializedSize share.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Talos$ServiceList
  extends GeneratedMessage
  implements Talos$ServiceListOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Fields read from the wire that this message does not define, kept so they are written back out
   * unchanged.
   */
  private final UnknownFieldSet unknownFields;
  public static final int SERVICES_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty list from initFields; after a parse it is either still that list or
   * an unmodifiable view of the parsed entries.
   */
  List<Talos$Service> services_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs; after that it holds the byte count that writeTo
   * emits.
   */
  private int memoizedSerializedSize = -1;
  
  Talos$ServiceList(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Called only to build defaultInstance; it leaves services_ unset, and the static block at the
   * end sets it to an empty list.
   */
  private Talos$ServiceList(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static Parser<Talos$ServiceList> PARSER = new Talos$ServiceList$1();
  
  private static final Talos$ServiceList defaultInstance = new Talos$ServiceList(true);
  
  public static Talos$ServiceList getDefaultInstance()
  {
    return defaultInstance;
  }
  
  @Override
  public final Talos$ServiceList getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  Talos$ServiceList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    initFields();
    // Bit 0 records whether services_ has been swapped for a growable list during this parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        // Tag 0 means the input has ended; tag 10 is field 1 with the length-delimited wire type
        // ((1 << 3) | 2), which carries one embedded Service.
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        default: 
          // Any other tag is stored in the unknown-field builder; a false return means an
          // end-group tag, which ends this message.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            break;
          }
          done = true;
          
          break;
        case 10: 
          // initFields left an immutable empty list, so the first Service read puts in an
          // ArrayList, and later entries are added to that same list.
          if (!(0x1 == (mutable_bitField0_ & 0x1))) {
            this.services_ = new ArrayList<>();
          }
          mutable_bitField0_ |= 0x1;
          this.services_.add(input.readMessage(Talos$Service.PARSER, extensionRegistry));
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly built message so that callers can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs even when parsing fails. It wraps the list only if entries were added; otherwise
      // services_ stays the empty list from initFields.
      if ((0x1 == (mutable_bitField0_ & 0x1))) {
        this.services_ = Collections.unmodifiableList(this.services_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceList_descriptor;
  }
  
  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Talos.internal_static_com_lanretro_metro_proto_ServiceList_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$ServiceList.class, Talos$ServiceList$Builder.class);
  }
  
  @Override
  public final Parser<Talos$ServiceList> getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public final List<Talos$Service> getServicesList()
  {
    return this.services_;
  }
  
  @Override
  public final List<? extends Talos$ServiceOrBuilder> getServicesOrBuilderList()
  {
    return this.services_;
  }
  
  @Override
  public final int getServicesCount()
  {
    return this.services_.size();
  }
  
  @Override
  public final Talos$Service getServices(int index)
  {
    return this.services_.get(index);
  }
  
  @Override
  public final Talos$ServiceOrBuilder getServicesOrBuilder(int index)
  {
    return this.services_.get(index);
  }
  
  private void initFields()
  {
    this.services_ = Collections.emptyList();
  }
  
  @Override
  public final boolean isInitialized()
  {
    // No field of this message is required, so the first call stores 1 and every call returns
    // true.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Fills the size caches, those of each nested Service included, before writeMessage needs
    // their lengths for the length prefixes.
    getSerializedSize();
    for (int i = 0; i < this.services_.size(); i++) {
      output.writeMessage(1, this.services_.get(i));
    }
    getUnknownFields().writeTo(output);
  }
  
  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each entry costs a tag, a length and its body: a 5-byte Service gives 1 + 1 + 5 = 7 bytes,
    // as long as its length fits in one varint byte.
    for (int i = 0; i < this.services_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, this.services_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each parse overload hands the input to PARSER, which throws InvalidProtocolBufferException on
   * malformed data.
   */
  public static Talos$ServiceList parseFrom(ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Talos$ServiceList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Talos$ServiceList parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Talos$ServiceList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Talos$ServiceList parseFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Talos$ServiceList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Talos$ServiceList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static Talos$ServiceList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Talos$ServiceList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Talos$ServiceList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Talos$ServiceList$Builder newBuilder()
  {
    return Talos$ServiceList$Builder.create();
  }
  
  @Override
  public final Talos$ServiceList$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static Talos$ServiceList$Builder newBuilder(Talos$ServiceList prototype)
  {
    // Copies every field of prototype into a fresh builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public final Talos$ServiceList$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected final Talos$ServiceList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new Talos$ServiceList$Builder(parent);
  }
  
  static
  {
    // Runs after defaultInstance is created, so the default instance exposes an empty services
    // list and not null.
    defaultInstance.initFields();
  }
}

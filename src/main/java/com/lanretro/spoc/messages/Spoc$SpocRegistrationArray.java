/*
 * Wraps a list of registration records as a protocol buffer message with one repeated field,
 * number 1. The stream constructor parses each length-delimited registration through
 * SpocRegistration.PARSER and appends it to a list. That list is made unmodifiable at the end, and
 * unrecognised fields are kept aside. isInitialized checks every entry's required fields.
 * getSerializedSize and writeTo emit the entries in order followed by the unknown fields, and both
 * the size and the initialization result are memoized.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Spoc$SpocRegistrationArray
  extends GeneratedMessage
  implements Spoc$SpocRegistrationArrayOrBuilder
{
  public static final int REGISTRATION_FIELD_NUMBER = 1;
  /**
   * The shared empty list until the first entry is parsed; unmodifiable after parsing.
   */
  List<Spoc$SpocRegistration> registration_;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static Parser<Spoc$SpocRegistrationArray> PARSER = new SpocRegistrationArrayParser();
  private static final long serialVersionUID = 0L;
  private static final Spoc$SpocRegistrationArray defaultInstance;
  
  Spoc$SpocRegistrationArray(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Set to 1 to leave the loop: at end of input (tag 0), or when parseUnknownField returns
    // false.
    int i = 0;
    // marks repeated fields that already got a mutable list
    int mutableBitField = 0;
    this.registration_ = Collections.emptyList();
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      int j;
      while (i == 0)
      {
        // Tag 10 is field 1 with wire type 2 (1<<3|2), a nested length-delimited message; any
        // other tag goes to the unknown-field set.
        j = paramCodedInputStream.readTag();
        switch (j)
        {
        case 0: 
          i = 1;
          break;
        case 10: 
          // The first entry replaces the shared empty list with a mutable ArrayList, and bit 0x1
          // records that so later entries append to it.
          if ((mutableBitField & 0x1) != 1)
          {
            this.registration_ = new ArrayList();
            mutableBitField |= 0x1;
          }
          // Entries keep the order in which they appear in the input, and each is parsed with the
          // same extension registry.
          this.registration_.add(paramCodedInputStream.readMessage(Spoc$SpocRegistration.PARSER, paramExtensionRegistryLite));
          break;
        default: 
          // Unknown tags are stored and re-emitted by writeTo.
          if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j)) {
            i = 1;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled array so callers can see the entries read before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on error, so even a partial result gets an unmodifiable list and built
      // unknown fields.
      if ((mutableBitField & 0x1) == 1) {
        this.registration_ = Collections.unmodifiableList(this.registration_);
      }
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Spoc.spocRegistrationArrayDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Spoc.spocRegistrationArrayFieldAccessorTable.ensureFieldAccessorsInitialized(Spoc$SpocRegistrationArray.class, Spoc$SpocRegistrationArray$Builder.class);
  }
  
  public Parser<Spoc$SpocRegistrationArray> getParserForType()
  {
    return PARSER;
  }
  
  public List<Spoc$SpocRegistration> getRegistrationList()
  {
    return this.registration_;
  }
  
  public List<? extends Spoc$SpocRegistrationOrBuilder> getRegistrationOrBuilderList()
  {
    return this.registration_;
  }
  
  public int getRegistrationCount()
  {
    return this.registration_.size();
  }
  
  public Spoc$SpocRegistration getRegistration(int paramInt)
  {
    return this.registration_.get(paramInt);
  }
  
  public Spoc$SpocRegistrationOrBuilder getRegistrationOrBuilder(int paramInt)
  {
    // The index must be in 0 to count-1; otherwise the list throws IndexOutOfBoundsException.
    return this.registration_.get(paramInt);
  }
  
  /**
   * An empty list counts as initialized; a single uninitialized registration makes the whole array
   * false, and the answer is memoized.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    for (int i = 0; i < getRegistrationCount(); i++) {
      if (!getRegistration(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Caches this array's size and each entry's size before writing, so each length prefix reuses
    // the cached values.
    getSerializedSize();
    for (int i = 0; i < this.registration_.size(); i++) {
      paramCodedOutputStream.writeMessage(1, this.registration_.get(i));
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  /**
   * Each entry adds one tag byte, a varint length and the entry's own size. For a 20-byte entry
   * that is 1 + 1 + 20 = 22 bytes.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    for (int j = 0; j < this.registration_.size(); j++) {
      i += CodedOutputStream.computeMessageSize(1, this.registration_.get(j));
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }
  
  /**
   * Delegates to the library's serialization replacement, so Java serialization carries the
   * encoded form.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * All parse overloads delegate to PARSER; the registry variants pass it on for extension lookup.
   */
  public static Spoc$SpocRegistrationArray parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Reads a varint length prefix, then that many bytes, so several arrays can share one stream.
   */
  public static Spoc$SpocRegistrationArray parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static Spoc$SpocRegistrationArray parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static Spoc$SpocRegistrationArray parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistrationArray$Builder newBuilder()
  {
    return Spoc$SpocRegistrationArray$Builder.create();
  }
  
  public Spoc$SpocRegistrationArray$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static Spoc$SpocRegistrationArray$Builder newBuilder(Spoc$SpocRegistrationArray paramSpocRegistrationArray)
  {
    // Returns a builder pre-filled by merging in the given array.
    return newBuilder().mergeFrom(paramSpocRegistrationArray);
  }
  
  public Spoc$SpocRegistrationArray$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Creates a builder bound to a parent, which the library uses when this array is edited as a
   * nested field.
   */
  protected Spoc$SpocRegistrationArray$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    Spoc$SpocRegistrationArray$Builder localBuilder = new Spoc$SpocRegistrationArray$Builder(paramBuilderParent);
    return localBuilder;
  }
  
  public Spoc$SpocRegistrationArray getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Only the unknown fields are copied in this constructor.
   */
  Spoc$SpocRegistrationArray(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  /**
   * Used only to build the shared default instance.
   */
  private Spoc$SpocRegistrationArray(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static Spoc$SpocRegistrationArray getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Gives the default instance the same empty starting list the parse constructor uses; with no
   * entries it reports itself initialized.
   */
  static
  {
    defaultInstance = new Spoc$SpocRegistrationArray(true);
    defaultInstance.registration_ = Collections.emptyList();
  }
}

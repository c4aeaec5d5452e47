/*
 * Wraps a repeated list of SpocState records under field number 1, so one message can carry any
 * number of them. The stream constructor, run by the shared PARSER behind the static parse
 * methods, collects each length-delimited element into a list that is made unmodifiable when
 * parsing ends; builders produce other instances. Serialisation writes elements in list order,
 * each with its own tag and length prefix, followed by unknown fields. Initialization and
 * serialized size are cached after the first call, and the getters return the stored list itself
 * rather than a copy.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Spoc$SpocStateArray extends GeneratedMessage
  implements Spoc$SpocStateArrayOrBuilder
{
  private static final long serialVersionUID = 0L;

  public static final int STATE_FIELD_NUMBER = 1;
  /**
   * Starts as Collections.emptyList() and is replaced by a real list only when at least one
   * element is parsed, so an empty array allocates nothing.
   */
  List<Spoc$SpocState> state_;
  private final UnknownFieldSet unknownFields;
  
  Spoc$SpocStateArray(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  private Spoc$SpocStateArray(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private static final Spoc$SpocStateArray defaultInstance = new Spoc$SpocStateArray(true);
  
  public static Spoc$SpocStateArray getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public Spoc$SpocStateArray getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Bit 0x1 of mutable_bitField0_ records whether state_ has been swapped for an ArrayList.
   * Example: input with three tag-10 entries allocates one ArrayList on the first and appends all
   * three in wire order.
   */
  Spoc$SpocStateArray(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    this.state_ = Collections.emptyList();
    int mutable_bitField0_ = 0;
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
          if ((mutable_bitField0_ & 0x1) != 1)
          {
            this.state_ = new ArrayList<>();
            
            mutable_bitField0_ |= 0x1;
          }
          // readMessage reads a length prefix and parses exactly that many bytes with SpocState's
          // parser, so one nested record cannot consume the entries after it.
          this.state_.add(input.readMessage(Spoc$SpocState.PARSER, extensionRegistry));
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
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e
        .getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Wrapped only when an ArrayList was allocated, since the empty list is already immutable;
      // doing it in finally means an unfinished message attached to an exception also holds an
      // unmodifiable list.
      if ((mutable_bitField0_ & 0x1) == 1) {
        this.state_ = Collections.unmodifiableList(this.state_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Spoc.spocStateArrayDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Spoc.spocStateArrayFieldAccessorTable.ensureFieldAccessorsInitialized(Spoc$SpocStateArray.class, Spoc$SpocStateArray$Builder.class);
  }
  
  public static Parser<Spoc$SpocStateArray> PARSER = new SpocStateArrayParser();
  
  public Parser<Spoc$SpocStateArray> getParserForType()
  {
    return PARSER;
  }
  
  public List<Spoc$SpocState> getStateList()
  {
    return this.state_;
  }
  
  public List<? extends Spoc$SpocStateOrBuilder> getStateOrBuilderList()
  {
    return this.state_;
  }
  
  public int getStateCount()
  {
    return this.state_.size();
  }
  
  /**
   * An index outside 0 to getStateCount() - 1 throws IndexOutOfBoundsException from List.get.
   */
  public Spoc$SpocState getState(int index)
  {
    return this.state_.get(index);
  }
  
  public Spoc$SpocStateOrBuilder getStateOrBuilder(int index)
  {
    return this.state_.get(index);
  }
  
  private byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // One element lacking entity or channel makes the whole array uninitialized; an empty array
    // counts as initialized.
    for (int i = 0; i < getStateCount(); i++) {
      if (!getState(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the total first also caches each element's size, which writeMessage needs for the
    // length prefixes.
    getSerializedSize();
    for (int i = 0; i < this.state_.size(); i++) {
      output.writeMessage(1, this.state_.get(i));
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Each element costs one tag byte, a varint length and its own size; for example an element of
    // 6 bytes adds 1 + 1 + 6 = 8.
    size = 0;
    for (int i = 0; i < this.state_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, this.state_.get(i));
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
   * Every parse overload hands off to PARSER; the delimited forms expect a varint byte count
   * before the message.
   */
  public static Spoc$SpocStateArray parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Spoc$SpocStateArray parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Spoc$SpocStateArray parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Spoc$SpocStateArray parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static Spoc$SpocStateArray parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Spoc$SpocStateArray parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocStateArray parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static Spoc$SpocStateArray parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocStateArray parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static Spoc$SpocStateArray parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Spoc$SpocStateArray$Builder newBuilder()
  {
    return Spoc$SpocStateArray$Builder.create();
  }
  
  public Spoc$SpocStateArray$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static Spoc$SpocStateArray$Builder newBuilder(Spoc$SpocStateArray prototype)
  {
    // Copies the prototype's list into a new builder, the route toBuilder takes.
    return newBuilder().mergeFrom(prototype);
  }
  
  public Spoc$SpocStateArray$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected Spoc$SpocStateArray$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    Spoc$SpocStateArray$Builder builder = new Spoc$SpocStateArray$Builder(parent);
    return builder;
  }
  
  /**
   * The noInit constructor leaves state_ null, so the default instance gets the empty list here
   * before any getter can run.
   */
  static
  {
    defaultInstance.state_ = Collections.emptyList();
  }
}

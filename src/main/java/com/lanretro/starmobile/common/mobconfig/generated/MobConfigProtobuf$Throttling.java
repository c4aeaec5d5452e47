/*
 * Protocol buffer message holding three optional boolean flags, fields 1 to 3, each paired with a
 * presence bit in bitField0. The stream-parsing constructor resets the flags to false, then sets a
 * flag's value and its bit for each field it finds, and all static parse methods delegate to
 * PARSER. The has methods read the bits and the get methods read the values. writeTo and
 * getSerializedSize emit only flags whose bit is set, so an absent flag and one set to false stay
 * distinct across a round trip. Unknown fields from the input are kept and written after the
 * flags.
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

public final class MobConfigProtobuf$Throttling extends GeneratedMessage implements ThrottlingOrBuilder
{
  private static final MobConfigProtobuf$Throttling defaultInstance = new MobConfigProtobuf$Throttling();
  /**
   * Fields from the input whose tags this message does not define, kept so they are written back
   * unchanged.
   */
  private final UnknownFieldSet unknownFields;
  // presence bits: 1 = shouldShowResults, 2 = shouldCollectTelemetry, 4 = shouldScan
  int bitField0;
  public static final int SHOULD_SHOW_RESULTS_FIELD_NUMBER = 1;
  /**
   * When parsed input lacks field 1 this reads false, the same as an explicit false; use
   * hasShouldShowResults to tell the two apart.
   */
  boolean shouldShowResults;
  public static final int SHOULD_COLLECT_TELEMETRY_FIELD_NUMBER = 2;
  boolean shouldCollectTelemetry;
  public static final int SHOULD_SCAN_FIELD_NUMBER = 3;
  boolean shouldScan;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public static Parser<MobConfigProtobuf$Throttling> PARSER = new ThrottlingParser();
  
  private MobConfigProtobuf$Throttling(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  MobConfigProtobuf$Throttling(GeneratedMessage.Builder builder, byte marker)
  {
    this(builder);
  }
  
  private MobConfigProtobuf$Throttling()
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private MobConfigProtobuf$Throttling(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Resets all three flags to false first, so any field missing from the input reads as false.
    initFields();
    int i = 0;
    
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      while (i == 0) {
        // Tags are field number times 8 plus wire type 0 (varint): 1*8 = 8, 2*8 = 16, 3*8 = 24.
        // Tag 0 marks end of input.
        int j = input.readTag();
        switch (j)
        {
        case 0: 
          i = 1;
          break;
        case 8: 
          // The bit is set even when the value read is false, so an explicit false counts as
          // present. A repeated tag overwrites the earlier value and leaves the bit set.
          this.bitField0 |= 1;
          this.shouldShowResults = input.readBool();
          break;
        case 16: 
          this.bitField0 |= 2;
          this.shouldCollectTelemetry = input.readBool();
          break;
        case 24: 
          this.bitField0 |= 4;
          this.shouldScan = input.readBool();
          break;
        default: 
          // Unrecognized tags go into the unknown-field set; false from parseUnknownField signals
          // an end-group tag and stops the loop.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, j)) {
            i = 1;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly parsed message, with whatever flags and bits were read so far, to the
      // exception for the caller.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on both success and failure, so the unfinished message attached to an exception still
      // has a non-null unknown-field set.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  MobConfigProtobuf$Throttling(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker)
    throws InvalidProtocolBufferException
  {
    this(input, extensionRegistry);
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return MobConfigProtobuf.throttlingDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return MobConfigProtobuf.throttlingAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$Throttling.class, ThrottlingBuilder.class);
  }
  
  @Override
  public Parser<MobConfigProtobuf$Throttling> getParserForType()
  {
    return PARSER;
  }
  
  public static MobConfigProtobuf$Throttling getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public MobConfigProtobuf$Throttling getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public boolean hasShouldShowResults()
  {
    // For example, bitField0 = 5 (binary 101) gives 5 & 1 = 1, so this returns true.
    // hasShouldCollectTelemetry gives 5 & 2 = 0 and returns false.
    return (this.bitField0 & 0x1) == 1;
  }
  
  public boolean getShouldShowResults()
  {
    return this.shouldShowResults;
  }
  
  public boolean hasShouldCollectTelemetry()
  {
    return (this.bitField0 & 0x2) == 2;
  }
  
  public boolean getShouldCollectTelemetry()
  {
    return this.shouldCollectTelemetry;
  }
  
  public boolean hasShouldScan()
  {
    return (this.bitField0 & 0x4) == 4;
  }
  
  public boolean getShouldScan()
  {
    return this.shouldScan;
  }
  
  private void initFields()
  {
    this.shouldShowResults = false;
    this.shouldCollectTelemetry = false;
    this.shouldScan = false;
  }
  
  /**
   * No field is required, so the check always passes and only caches 1.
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
    getSerializedSize();
    // Each flag is written only if its presence bit is set, in field order 1, 2, 3, so an absent
    // flag takes no bytes.
    if ((this.bitField0 & 0x1) == 1) {
      output.writeBool(1, this.shouldShowResults);
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeBool(2, this.shouldCollectTelemetry);
    }
    if ((this.bitField0 & 0x4) == 4) {
      output.writeBool(3, this.shouldScan);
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
    if ((this.bitField0 & 0x1) == 1) {
      // computeBoolSize gives one tag byte plus one value byte, so with all three bits set and no
      // unknown fields the total is 2 + 2 + 2 = 6 bytes.
      j += CodedOutputStream.computeBoolSize(1, this.shouldShowResults);
    }
    if ((this.bitField0 & 0x2) == 2) {
      j += CodedOutputStream.computeBoolSize(2, this.shouldCollectTelemetry);
    }
    if ((this.bitField0 & 0x4) == 4) {
      j += CodedOutputStream.computeBoolSize(3, this.shouldScan);
    }
    j += getUnknownFields().getSerializedSize();
    // The total is stored so later calls return at the -1 check without recounting.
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
  
  public static ThrottlingBuilder newBuilder() {
    return ThrottlingBuilder.create();
  }
  
  public ThrottlingBuilder newBuilderForType() {
    return newBuilder();
  }
  
  public static ThrottlingBuilder newBuilder(MobConfigProtobuf$Throttling prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public ThrottlingBuilder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected ThrottlingBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    ThrottlingBuilder builder = new ThrottlingBuilder(parent, (byte) 0);
    return builder;
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Throttling parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream);
  }
  
  public static MobConfigProtobuf$Throttling parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream, extensionRegistry);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static MobConfigProtobuf$Throttling parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  static
  {
    // The default instance comes from the no-argument constructor, which does not touch the flags.
    // This call sets all three to false, and no presence bits are set.
    defaultInstance.initFields();
  }
}

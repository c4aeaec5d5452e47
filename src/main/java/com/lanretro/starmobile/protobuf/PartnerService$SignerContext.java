/*
 * Immutable protobuf message with two required integer fields: a fixed32 first-seen date (field 1)
 * and a uint32 prevalence band (field 2). Bytes come in through the static parseFrom and
 * parseDelimitedFrom helpers, which all hand off to PARSER, whose parsePartialFrom runs the stream
 * constructor; builders produce instances through the builder constructor. bitField0_ records
 * which fields were actually present, and the has* methods, getSerializedSize and writeTo all read
 * it. The size and the initialization check are each computed on first call, cached in a memo
 * field and then returned from the cache.
 */
package com.lanretro.starmobile.protobuf;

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

public final class PartnerService$SignerContext extends GeneratedMessage implements PartnerService$SignerContextOrBuilder
{
  /**
   * Shared empty instance made by the private flag constructor; its bitField0_ is zero, so both
   * has* methods report false on it.
   */
  private static final PartnerService$SignerContext defaultInstance = new PartnerService$SignerContext(true);
  public static Parser<PartnerService$SignerContext> PARSER = new AbstractParser()
  {
    public final PartnerService$SignerContext parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return new PartnerService$SignerContext(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
    }
  };
  public static final int PREVALENCE_BAND_FIELD_NUMBER = 2;
  public static final int FIRST_SEEN_DATE_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 is set when firstSeenDate_ was given and 0x2 when prevalenceBand_ was; a
   * value of 0 with its bit clear counts as absent, not as zero.
   */
  int bitField0_;
  int firstSeenDate_;
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; otherwise it holds the byte count cached by getSerializedSize.
   */
  private int memoizedSerializedSize = -1;
  int prevalenceBand_;
  private final UnknownFieldSet unknownFields;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Used by the builder; the unknown fields collected on the builder become this message's unknown
   * fields.
   */
  PartnerService$SignerContext(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  /**
   * Only used to make defaultInstance; the flag is ignored and the message keeps no unknown
   * fields.
   */
  private PartnerService$SignerContext(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until end of input or until parseUnknownField declines a tag, as it does for an
   * end-group tag. Any other unrecognised field is saved into localBuilder, so writeTo later
   * writes it back out unchanged.
   */
  PartnerService$SignerContext(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    initFields();
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = paramCodedInputStream.readTag();
        // tag 13: field 1 as fixed32, tag 16: field 2 as varint, tag 0: end of input
        if (tag == 13)
        {
          this.bitField0_ |= 1;
          // The raw 32 bits are stored in a Java int, so stored values above Integer.MAX_VALUE
          // read back negative from getFirstSeenDate; the same holds for prevalenceBand_ below.
          this.firstSeenDate_ = paramCodedInputStream.readFixed32();
        }
        else if (tag == 16)
        {
          this.bitField0_ |= 2;
          this.prevalenceBand_ = paramCodedInputStream.readUInt32();
        }
        else if (tag == 0 || !parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
        {
          done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message, so a caller such as a builder merge can keep the
      // fields read before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Plain I/O errors are rewrapped, so every parse failure reaches the caller as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so the unfinished message attached above still
      // carries the unknown fields read so far.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static PartnerService$SignerContext getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PartnerService.internal_static_partnerservice_SignerContext_descriptor;
  }

  private void initFields()
  {
    this.firstSeenDate_ = 0;
    this.prevalenceBand_ = 0;
  }

  public static PartnerService$SignerContext$Builder newBuilder()
  {
    return PartnerService$SignerContext$Builder.create();
  }

  /**
   * Starts a builder pre-filled with every field that is present in paramSignerContext.
   */
  public static PartnerService$SignerContext$Builder newBuilder(PartnerService$SignerContext paramSignerContext)
  {
    return newBuilder().mergeFrom(paramSignerContext);
  }

  public static PartnerService$SignerContext parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static PartnerService$SignerContext parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PartnerService$SignerContext parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static PartnerService$SignerContext parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static PartnerService$SignerContext parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static PartnerService$SignerContext parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static PartnerService$SignerContext parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static PartnerService$SignerContext parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static PartnerService$SignerContext parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static PartnerService$SignerContext parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public final PartnerService$SignerContext getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final int getFirstSeenDate()
  {
    return this.firstSeenDate_;
  }

  public final Parser<PartnerService$SignerContext> getParserForType()
  {
    return PARSER;
  }

  public final int getPrevalenceBand()
  {
    return this.prevalenceBand_;
  }

  /**
   * Example: a present firstSeenDate costs 1 tag byte plus 4 data bytes, 5 in all; a
   * prevalenceBand of 3 costs 1 tag byte plus 1 varint byte, 2 in all. The total is 7 plus the
   * size of any unknown fields, and absent fields add nothing.
   */
  public final int getSerializedSize()
  {
    int i2 = this.memoizedSerializedSize;
    if (i2 != -1)
      return i2;
    int i = 0;
    if ((0x1 & this.bitField0_) == 1)
      i += CodedOutputStream.computeFixed32Size(1, this.firstSeenDate_);
    if ((2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeUInt32Size(2, this.prevalenceBand_);
    int j = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public final boolean hasFirstSeenDate()
  {
    return (1 & this.bitField0_) == 1;
  }

  public final boolean hasPrevalenceBand()
  {
    return (2 & this.bitField0_) == 2;
  }

  /**
   * Both fields are required: a message missing either one reports false, and the answer is cached
   * in memoizedIsInitialized.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    if (!hasFirstSeenDate())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPrevalenceBand())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PartnerService.internal_static_partnerservice_SignerContext_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$SignerContext.class, PartnerService$SignerContext$Builder.class);
  }

  public final PartnerService$SignerContext$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected final PartnerService$SignerContext$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new PartnerService$SignerContext$Builder();
  }

  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public final PartnerService$SignerContext$Builder toBuilder()
  {
    return newBuilder(this);
  }

  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called only to fill the size cache; its result is not used. The fields are then written in
    // field-number order, with unknown fields last.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeFixed32(1, this.firstSeenDate_);
    if ((2 & this.bitField0_) == 2)
      paramCodedOutputStream.writeUInt32(2, this.prevalenceBand_);
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
}

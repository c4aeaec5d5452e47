/*
 * Holds one registration record as a read-only protocol buffer message with six numbered fields:
 * an entity string, channel and revision integers, a raw byte payload, a repeated list of
 * notification services and an application ID string. The stream constructor decodes wire tags
 * into fields and sets one presence bit per singular field in bitField0_. The has* methods,
 * isInitialized, getSerializedSize and writeTo all read those bits. The two string fields hold
 * either a String or a ByteString and switch form lazily in their getters. Serialized size and the
 * required-field check are memoized, which stays correct because no field changes after
 * construction.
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

public final class Spoc$SpocRegistration
  extends GeneratedMessage
  implements Spoc$SpocRegistrationOrBuilder
{
  /**
   * Presence bits for the singular fields: 0x1 entity, 0x2 channel, 0x4 revision, 0x8 payload,
   * 0x10 application ID. The repeated notification list has no bit and contributes nothing to the
   * output when it is empty.
   */
  int bitField0_;
  public static final int ENTITY_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString; getEntity and getEntityBytes may replace one form with the
   * other on use.
   */
  Object entity_;
  public static final int CHANNEL_FIELD_NUMBER = 2;
  int channel_;
  public static final int REVISION_FIELD_NUMBER = 3;
  int revision_;
  public static final int PAYLOAD_FIELD_NUMBER = 4;
  ByteString payload_;
  public static final int NOTIFICATIONSERVICE_FIELD_NUMBER = 5;
  List<Spoc$NotificationService> notificationService_;
  public static final int APPLICATIONID_FIELD_NUMBER = 6;
  /**
   * Same String-or-ByteString storage as entity_, converted by getApplicationID and
   * getApplicationIDBytes.
   */
  Object applicationID_;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs, then the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  public static Parser<Spoc$SpocRegistration> PARSER = new SpocRegistrationParser();
  private static final long serialVersionUID = 0L;
  private static final Spoc$SpocRegistration defaultInstance;
  
  Spoc$SpocRegistration(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    // Set to 1 to leave the loop: at end of input (tag 0), or when parseUnknownField returns
    // false.
    int i = 0;
    // marks repeated fields that already got a mutable list
    int mutableBitField = 0;
    // These defaults stay for any field absent from the input; a singular field seen twice keeps
    // its last value because each case simply overwrites it.
    this.entity_ = "";
    this.channel_ = 0;
    this.revision_ = 0;
    this.payload_ = ByteString.EMPTY;
    this.notificationService_ = Collections.emptyList();
    this.applicationID_ = "";
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      while (i == 0)
      {
        // A tag is the field number shifted left three bits, plus the wire type. So 10 is field 1
        // length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 42 is field 5
        // length-delimited.
        int j = paramCodedInputStream.readTag();
        switch (j)
        {
        case 0: 
          i = 1;
          break;
        case 10: 
          this.bitField0_ |= 0x1;
          this.entity_ = paramCodedInputStream.readBytes();
          break;
        case 16: 
          this.bitField0_ |= 0x2;
          this.channel_ = paramCodedInputStream.readInt32();
          break;
        case 24: 
          this.bitField0_ |= 0x4;
          this.revision_ = paramCodedInputStream.readInt32();
          break;
        case 34: 
          this.bitField0_ |= 0x8;
          this.payload_ = paramCodedInputStream.readBytes();
          break;
        case 42: 
          // The first element swaps the shared empty list for a fresh ArrayList; later elements
          // append to that same list.
          if ((mutableBitField & 0x10) != 16)
          {
            this.notificationService_ = new ArrayList();
            mutableBitField |= 0x10;
          }
          this.notificationService_.add(paramCodedInputStream.readMessage(Spoc$NotificationService.PARSER, paramExtensionRegistryLite));
          break;
        case 50: 
          // Application ID takes bit 0x10 in bitField0_, which is separate from the 0x10 in
          // mutableBitField that tracks the notification list.
          this.bitField0_ |= 0x10;
          this.applicationID_ = paramCodedInputStream.readBytes();
          break;
        default: 
          // Unrecognised tags are kept in localBuilder and written back out by writeTo, so a
          // read-then-write round trip keeps them.
          if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j)) {
            i = 1;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // Attaches the partly filled message so callers can inspect what was read before the error.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped, so callers only ever see InvalidProtocolBufferException
      // from this constructor.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on error. The message handed to setUnfinishedMessage is this same
      // object, so even a partial result ends with an unmodifiable list and built unknown fields.
      if ((mutableBitField & 0x10) == 16) {
        this.notificationService_ = Collections.unmodifiableList(this.notificationService_);
      }
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Spoc.spocRegistrationDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Spoc.spocRegistrationFieldAccessorTable.ensureFieldAccessorsInitialized(Spoc$SpocRegistration.class, Spoc$SpocRegistration$Builder.class);
  }
  
  public Parser<Spoc$SpocRegistration> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasEntity()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  /**
   * Decodes the bytes as UTF-8, but caches the String only when the bytes are valid UTF-8.
   * Malformed input is therefore decoded again on every call, and getEntityBytes still returns the
   * original bytes.
   */
  public String getEntity()
  {
    Object localObject = this.entity_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8()) {
      this.entity_ = str;
    }
    return str;
  }
  
  /**
   * Encodes a String form to UTF-8 once and stores the ByteString, so repeated serialization
   * reuses it.
   */
  public ByteString getEntityBytes()
  {
    Object localObject = this.entity_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.entity_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }
  
  public boolean hasChannel()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public int getChannel()
  {
    return this.channel_;
  }
  
  public boolean hasRevision()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public int getRevision()
  {
    return this.revision_;
  }
  
  public boolean hasPayload()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public ByteString getPayload()
  {
    return this.payload_;
  }
  
  /**
   * Returns the backing list itself. After parsing it is an empty or unmodifiable list, so add or
   * set on it throws UnsupportedOperationException.
   */
  public List<Spoc$NotificationService> getNotificationServiceList()
  {
    return this.notificationService_;
  }
  
  public List<? extends Spoc$NotificationServiceOrBuilder> getNotificationServiceOrBuilderList()
  {
    return this.notificationService_;
  }
  
  public int getNotificationServiceCount()
  {
    return this.notificationService_.size();
  }
  
  /**
   * The index must be in 0 to count-1; otherwise the list throws IndexOutOfBoundsException.
   */
  public Spoc$NotificationService getNotificationService(int paramInt)
  {
    return this.notificationService_.get(paramInt);
  }
  
  public Spoc$NotificationServiceOrBuilder getNotificationServiceOrBuilder(int paramInt)
  {
    return this.notificationService_.get(paramInt);
  }
  
  public boolean hasApplicationID()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public String getApplicationID()
  {
    Object localObject = this.applicationID_;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8()) {
      this.applicationID_ = str;
    }
    return str;
  }
  
  public ByteString getApplicationIDBytes()
  {
    Object localObject = this.applicationID_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.applicationID_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }
  
  /**
   * Resets every field to its empty default; only the static block calls it, to fill the default
   * instance.
   */
  private void initFields()
  {
    this.entity_ = "";
    this.channel_ = 0;
    this.revision_ = 0;
    this.payload_ = ByteString.EMPTY;
    this.notificationService_ = Collections.emptyList();
    this.applicationID_ = "";
  }
  
  /**
   * Returns false when entity, channel or revision has no presence bit, or when any notification
   * entry is itself uninitialized; payload and application ID are optional. The default instance
   * has no bits set, so it gives false.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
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
    if (!hasRevision())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getNotificationServiceCount(); i++) {
      if (!getNotificationService(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes each singular field only when its presence bit is set, in ascending field-number order,
   * then writes the unknown fields last.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Fills the memoized size of this message and, through computeMessageSize, of each nested
    // notification entry, so the length prefixes written below reuse cached values.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(1, getEntityBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      paramCodedOutputStream.writeInt32(2, this.channel_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      paramCodedOutputStream.writeInt32(3, this.revision_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      paramCodedOutputStream.writeBytes(4, this.payload_);
    }
    for (int i = 0; i < this.notificationService_.size(); i++) {
      paramCodedOutputStream.writeMessage(5, this.notificationService_.get(i));
    }
    if ((this.bitField0_ & 0x10) == 16) {
      paramCodedOutputStream.writeBytes(6, getApplicationIDBytes());
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  /**
   * Sums tag plus encoded value for each present field, then caches the total. For example,
   * channel 5 costs 2 bytes (one tag byte, one varint byte), while a negative int32 such as -1
   * costs 11 bytes because it is sign-extended to a 10-byte varint.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      // An entity of "abc" adds 5 bytes: one tag byte, one length byte and three data bytes.
      i += CodedOutputStream.computeBytesSize(1, getEntityBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      i += CodedOutputStream.computeInt32Size(2, this.channel_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      i += CodedOutputStream.computeInt32Size(3, this.revision_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      i += CodedOutputStream.computeBytesSize(4, this.payload_);
    }
    for (int k = 0; k < this.notificationService_.size(); k++) {
      i += CodedOutputStream.computeMessageSize(5, this.notificationService_.get(k));
    }
    if ((this.bitField0_ & 0x10) == 16) {
      i += CodedOutputStream.computeBytesSize(6, getApplicationIDBytes());
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }
  
  /**
   * Delegates to the library's serialization replacement, so Java serialization carries the
   * message's encoded form.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * All parse overloads delegate to PARSER; the variants that take an ExtensionRegistryLite pass
   * it on for extension lookup.
   */
  public static Spoc$SpocRegistration parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }
  
  public static Spoc$SpocRegistration parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistration parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static Spoc$SpocRegistration parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistration parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }
  
  public static Spoc$SpocRegistration parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * Reads a varint length prefix, then that many bytes, so several messages can follow one another
   * on a single stream.
   */
  public static Spoc$SpocRegistration parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static Spoc$SpocRegistration parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistration parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static Spoc$SpocRegistration parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static Spoc$SpocRegistration$Builder newBuilder()
  {
    return Spoc$SpocRegistration$Builder.create();
  }
  
  public Spoc$SpocRegistration$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Returns a builder pre-filled by merging in the given message, so unchanged fields carry over.
   */
  public static Spoc$SpocRegistration$Builder newBuilder(Spoc$SpocRegistration paramSpocRegistration)
  {
    return newBuilder().mergeFrom(paramSpocRegistration);
  }
  
  public Spoc$SpocRegistration$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Creates a builder bound to the given parent, which the library uses when this message is
   * edited as a nested field.
   */
  protected Spoc$SpocRegistration$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    Spoc$SpocRegistration$Builder localBuilder = new Spoc$SpocRegistration$Builder(paramBuilderParent);
    return localBuilder;
  }
  
  /**
   * Returns the single shared default instance.
   */
  public Spoc$SpocRegistration getDefaultInstanceForType()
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
  Spoc$SpocRegistration(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  /**
   * Used only to build the shared default instance; the boolean just selects this overload.
   */
  private Spoc$SpocRegistration(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static Spoc$SpocRegistration getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Builds the default instance once, at class load; initFields gives it empty values and no
   * presence bits.
   */
  static
  {
    defaultInstance = new Spoc$SpocRegistration(true);
    defaultInstance.initFields();
  }
}

/*
 * Holds six optional values (two floats and four text fields) in the protocol buffer wire format,
 * and tracks which ones are present. The parsing constructor reads tags from a CodedInputStream,
 * stores each value it recognises, sets a presence bit in bitField0_ and keeps unrecognised fields
 * for output later. The has and get methods read those bits and values. getSerializedSize and
 * writeTo use the same bits so that only present fields are measured and written. The static
 * parseFrom methods pass work to PARSER, and the builder methods create or copy instances through
 * PartnerService$PrivacyDetails$Builder.
 */
package com.lanretro.starmobile.protobuf;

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

public final class PartnerService$PrivacyDetails extends GeneratedMessage implements PartnerService$PrivacyDetailsOrBuilder
{

  private static final long serialVersionUID = 0L;
  /**
   * Every static parseFrom and parseDelimitedFrom method passes its work to this parser object.
   */
  public static Parser<PartnerService$PrivacyDetails> PARSER = new PartnerService$PrivacyDetails$1();
  public static final int DESTINATION_LONGITUDE_FIELD_NUMBER = 1;
  public static final int DESTINATION_LATITUDE_FIELD_NUMBER = 2;
  public static final int DESTINATION_ORG_FIELD_NUMBER = 3;
  public static final int DESTINATION_COUNTRY_FIELD_NUMBER = 4;
  public static final int DESTINATION_ADDRESS_FIELD_NUMBER = 5;
  public static final int DESTINATION_CITY_FIELD_NUMBER = 6;
  /**
   * A shared empty instance that the getDefaultInstance methods return; the static block at the
   * end of the class fills in its field defaults.
   */
  private static final PartnerService$PrivacyDetails defaultInstance = new PartnerService$PrivacyDetails(true);
  private final UnknownFieldSet unknownFields;
  /**
   * Caches the isInitialized result: -1 means not yet computed and 1 means true.
   */
  private byte memoizedIsInitialized = (byte) -1;
  /**
   * Caches the encoded length: -1 means not yet computed. The cache is never cleared, so it is
   * valid only while the fields stay unchanged after construction.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 1, 2, 4, 8, 16 and 32 mark fields 1 to 6. For example, a value of 5 means field
   * 1 and field 3 are set.
   */
  int bitField0_;
  float destinationLongitude_;
  float destinationLatitude_;
  /**
   * Each text field holds either a String or a ByteString of UTF-8 bytes, and the getters convert
   * between the two forms as needed.
   */
  Object destinationOrg_;
  Object destinationCountry_;
  Object destinationAddress_;
  Object destinationCity_;

  PartnerService$PrivacyDetails(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Builds the default instance. This constructor does not call initFields, so the static block
   * must set the defaults.
   */
  private PartnerService$PrivacyDetails(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static PartnerService$PrivacyDetails getDefaultInstance()
  {
    return defaultInstance;
  }

  public final PartnerService$PrivacyDetails getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Fills the fields from encoded input. Defaults are set first so that any field missing from the
   * input reads as 0 or an empty string. If the same field appears twice, the later value
   * overwrites the earlier one.
   */
  PartnerService$PrivacyDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    initFields();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;

    try
    {
      while (!done)
      {
        // Each tag carries the field number and wire type.
        int tag = input.readTag();
        switch (tag)
        {
          // A tag of 0 means the end of the input.
          case 0:
            done = true;
            break;
          // A tag is (field number << 3) | wire type, so 13 = (1 << 3) | 5, which is field 1
          // encoded as a 32-bit float; 21 is field 2 in the same form.
          case 13:
            this.bitField0_ |= 1;
            this.destinationLongitude_ = input.readFloat();
            break;
          case 21:
            this.bitField0_ |= 2;
            this.destinationLatitude_ = input.readFloat();
            break;
          // 26 = (3 << 3) | 2 is a length-delimited value for field 3. The raw bytes are kept and
          // only decoded to a String when a getter asks for it.
          case 26:
            this.bitField0_ |= 4;
            this.destinationOrg_ = input.readBytes();
            break;
          case 34:
            this.bitField0_ |= 8;
            this.destinationCountry_ = input.readBytes();
            break;
          case 42:
            this.bitField0_ |= 16;
            this.destinationAddress_ = input.readBytes();
            break;
          case 50:
            this.bitField0_ |= 32;
            this.destinationCity_ = input.readBytes();
            break;
          // Any other tag is kept in unknownFields so that writeTo can emit it again. A false
          // return, such as on an end-group tag, stops the loop.
          default:
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
              done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception so that callers can inspect what was
      // parsed before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the same exception type, so callers only have to
      // handle one kind.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs even when parsing fails, so the unfinished message still carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PartnerService.internal_static_partnerservice_PrivacyDetails_descriptor;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return PartnerService.internal_static_partnerservice_PrivacyDetails_fieldAccessorTable.ensureFieldAccessorsInitialized(PartnerService$PrivacyDetails.class, PartnerService$PrivacyDetails$Builder.class);
  }

  public final Parser<PartnerService$PrivacyDetails> getParserForType()
  {
    return PARSER;
  }

  public final boolean hasDestinationLongitude()
  {
    // Each has method tests one presence bit. The matching get method returns the stored value
    // whether or not the bit is set, which is the default from initFields when the field is
    // absent.
    return (this.bitField0_ & 0x1) == 1;
  }

  public final float getDestinationLongitude()
  {
    return this.destinationLongitude_;
  }

  public final boolean hasDestinationLatitude()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final float getDestinationLatitude()
  {
    return this.destinationLatitude_;
  }

  public final boolean hasDestinationOrg()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * If the field holds bytes, it decodes them as UTF-8. The String is cached only when the bytes
   * are valid UTF-8, so invalid input is decoded again on every call and the original bytes stay
   * available for writing.
   */
  public final String getDestinationOrg()
  {
    Object ref = this.destinationOrg_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.destinationOrg_ = s;
    }
    return s;
  }

  /**
   * Encodes a cached String to UTF-8 and keeps the ByteString in its place, so later calls and
   * serialization reuse the bytes. The other text fields follow this same pattern.
   */
  public final ByteString getDestinationOrgBytes()
  {
    Object ref = this.destinationOrg_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);

      this.destinationOrg_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public final boolean hasDestinationCountry()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final String getDestinationCountry()
  {
    Object ref = this.destinationCountry_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.destinationCountry_ = s;
    }
    return s;
  }

  public final ByteString getDestinationCountryBytes()
  {
    Object ref = this.destinationCountry_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);

      this.destinationCountry_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public final boolean hasDestinationAddress()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public final String getDestinationAddress()
  {
    Object ref = this.destinationAddress_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.destinationAddress_ = s;
    }
    return s;
  }

  public final ByteString getDestinationAddressBytes()
  {
    Object ref = this.destinationAddress_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);

      this.destinationAddress_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public final boolean hasDestinationCity()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public final String getDestinationCity()
  {
    Object ref = this.destinationCity_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.destinationCity_ = s;
    }
    return s;
  }

  public final ByteString getDestinationCityBytes()
  {
    Object ref = this.destinationCity_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);

      this.destinationCity_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  /**
   * Sets the default of 0 for both floats and an empty string for the four text fields. Without
   * this call the text fields would be null and their getters would fail.
   */
  private void initFields()
  {
    this.destinationLongitude_ = 0.0F;
    this.destinationLatitude_ = 0.0F;
    this.destinationOrg_ = "";
    this.destinationCountry_ = "";
    this.destinationAddress_ = "";
    this.destinationCity_ = "";
  }

  /**
   * No field is required, so the answer is always true. It is still stored in
   * memoizedIsInitialized.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(CodedOutputStream output) throws IOException
  {
    // Fills the size cache before writing. Through the Bytes getters, this also turns the present
    // String fields into ByteStrings that the writes below then reuse.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeFloat(1, this.destinationLongitude_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeFloat(2, this.destinationLatitude_);
    if ((this.bitField0_ & 0x4) == 4)
      output.writeBytes(3, getDestinationOrgBytes());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBytes(4, getDestinationCountryBytes());
    if ((this.bitField0_ & 0x10) == 16)
      output.writeBytes(5, getDestinationAddressBytes());
    if ((this.bitField0_ & 0x20) == 32)
      output.writeBytes(6, getDestinationCityBytes());
    // Unknown fields kept from parsing are written after the known ones.
    getUnknownFields().writeTo(output);
  }

  /**
   * Adds up the encoded size of each present field plus the unknown fields, then caches the total.
   * An instance with no fields set and no unknown fields has a size of 0.
   */
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeFloatSize(1, this.destinationLongitude_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeFloatSize(2, this.destinationLatitude_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getDestinationOrgBytes());
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, getDestinationCountryBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getDestinationAddressBytes());
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeBytesSize(6, getDestinationCityBytes());
    }
    size += getUnknownFields().getSerializedSize();
    // Later calls return this cached value at once.
    this.memoizedSerializedSize = size;
    return size;
  }

  public static PartnerService$PrivacyDetails parseFrom(ByteString data)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PartnerService$PrivacyDetails parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static PartnerService$PrivacyDetails parseFrom(byte[] data)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PartnerService$PrivacyDetails parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static PartnerService$PrivacyDetails parseFrom(InputStream input)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static PartnerService$PrivacyDetails parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, so several messages can be read one after another from a
   * single stream.
   */
  public static PartnerService$PrivacyDetails parseDelimitedFrom(InputStream input)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static PartnerService$PrivacyDetails parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static PartnerService$PrivacyDetails parseFrom(CodedInputStream input)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static PartnerService$PrivacyDetails parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PartnerService$PrivacyDetails$Builder newBuilder()
  {
    return PartnerService$PrivacyDetails$Builder.create();
  }

  public final PartnerService$PrivacyDetails$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static PartnerService$PrivacyDetails$Builder newBuilder(PartnerService$PrivacyDetails prototype)
  {
    // Starts from an empty builder and copies in the prototype's fields.
    return newBuilder().mergeFrom(prototype);
  }

  public final PartnerService$PrivacyDetails$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected final PartnerService$PrivacyDetails$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    PartnerService$PrivacyDetails$Builder builder = new PartnerService$PrivacyDetails$Builder();
    return builder;
  }

  /**
   * Runs after defaultInstance is assigned, because static initializers run in the order they
   * appear in the file. This lets the default instance receive its field defaults.
   */
  static
  {
    defaultInstance.initFields();
  }
}

package com.lanretro.feature.backup;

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
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code Address}. Every field is optional; presence is kept in bitField0_, one bit
 * per field in declaration order.
 */
public final class BackupContacts$Address extends
    GeneratedMessage implements BackupContacts$AddressOrBuilder {
  BackupContacts$Address(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private BackupContacts$Address(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final BackupContacts$Address defaultInstance;
  static {
    defaultInstance = new BackupContacts$Address(true);
    defaultInstance.initFields();
  }

  public static BackupContacts$Address getDefaultInstance() {
    return defaultInstance;
  }

  public BackupContacts$Address getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  BackupContacts$Address(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            label_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            city_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            street_ = input.readBytes();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            region_ = input.readBytes();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            country_ = input.readBytes();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            postcode_ = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            shownText_ = input.readBytes();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            pobox_ = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            neighorHood_ = input.readBytes();
            break;
          }
          case 82: {
            bitField0_ |= 0x00000200;
            countryCode_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Address_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Address_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BackupContacts$Address.class, BackupContacts$Address$Builder.class);
  }

  public static Parser<BackupContacts$Address> PARSER =
      new AbstractParser<BackupContacts$Address>() {
    public BackupContacts$Address parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BackupContacts$Address(input, extensionRegistry);
    }
  };

  @Override
  public Parser<BackupContacts$Address> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int LABEL_FIELD_NUMBER = 1;
  Object label_;
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        label_ = s;
      }
      return s;
    }
  }
  public ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CITY_FIELD_NUMBER = 2;
  Object city_;
  public boolean hasCity() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getCity() {
    Object ref = city_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        city_ = s;
      }
      return s;
    }
  }
  public ByteString
      getCityBytes() {
    Object ref = city_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      city_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STREET_FIELD_NUMBER = 3;
  Object street_;
  public boolean hasStreet() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getStreet() {
    Object ref = street_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        street_ = s;
      }
      return s;
    }
  }
  public ByteString
      getStreetBytes() {
    Object ref = street_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      street_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int REGION_FIELD_NUMBER = 4;
  Object region_;
  public boolean hasRegion() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getRegion() {
    Object ref = region_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        region_ = s;
      }
      return s;
    }
  }
  public ByteString
      getRegionBytes() {
    Object ref = region_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      region_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COUNTRY_FIELD_NUMBER = 5;
  Object country_;
  public boolean hasCountry() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getCountry() {
    Object ref = country_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        country_ = s;
      }
      return s;
    }
  }
  public ByteString
      getCountryBytes() {
    Object ref = country_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      country_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int POSTCODE_FIELD_NUMBER = 6;
  Object postcode_;
  public boolean hasPostcode() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getPostcode() {
    Object ref = postcode_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        postcode_ = s;
      }
      return s;
    }
  }
  public ByteString
      getPostcodeBytes() {
    Object ref = postcode_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      postcode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SHOWN_TEXT_FIELD_NUMBER = 7;
  Object shownText_;
  public boolean hasShownText() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getShownText() {
    Object ref = shownText_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        shownText_ = s;
      }
      return s;
    }
  }
  public ByteString
      getShownTextBytes() {
    Object ref = shownText_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      shownText_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int POBOX_FIELD_NUMBER = 8;
  Object pobox_;
  public boolean hasPobox() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public String getPobox() {
    Object ref = pobox_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        pobox_ = s;
      }
      return s;
    }
  }
  public ByteString
      getPoboxBytes() {
    Object ref = pobox_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      pobox_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int NEIGHOR_HOOD_FIELD_NUMBER = 9;
  Object neighorHood_;
  public boolean hasNeighorHood() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public String getNeighorHood() {
    Object ref = neighorHood_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        neighorHood_ = s;
      }
      return s;
    }
  }
  public ByteString
      getNeighorHoodBytes() {
    Object ref = neighorHood_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      neighorHood_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COUNTRY_CODE_FIELD_NUMBER = 10;
  Object countryCode_;
  public boolean hasCountryCode() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getCountryCode() {
    Object ref = countryCode_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        countryCode_ = s;
      }
      return s;
    }
  }
  public ByteString
      getCountryCodeBytes() {
    Object ref = countryCode_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      countryCode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    label_ = "";
    city_ = "";
    street_ = "";
    region_ = "";
    country_ = "";
    postcode_ = "";
    shownText_ = "";
    pobox_ = "";
    neighorHood_ = "";
    countryCode_ = "";
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getLabelBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getCityBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getStreetBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getRegionBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getCountryBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getPostcodeBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getShownTextBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, getPoboxBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, getNeighorHoodBytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBytes(10, getCountryCodeBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getLabelBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getCityBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getStreetBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getRegionBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getCountryBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, getPostcodeBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, getShownTextBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBytesSize(8, getPoboxBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBytesSize(9, getNeighorHoodBytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeBytesSize(10, getCountryCodeBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static BackupContacts$Address parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackupContacts$Address parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BackupContacts$Address parseFrom(InputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }
  public static BackupContacts$Address parseDelimitedFrom(InputStream input)
      throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static BackupContacts$Address parseFrom(
      CodedInputStream input)
      throws IOException {
    return PARSER.parseFrom(input);
  }

  public static BackupContacts$Address$Builder newBuilder() { return BackupContacts$Address$Builder.create(); }
  public BackupContacts$Address$Builder newBuilderForType() { return newBuilder(); }
  public static BackupContacts$Address$Builder newBuilder(BackupContacts$Address prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BackupContacts$Address$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected BackupContacts$Address$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    return new BackupContacts$Address$Builder(parent);
  }
}

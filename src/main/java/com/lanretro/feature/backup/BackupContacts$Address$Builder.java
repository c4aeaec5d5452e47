package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@code BackupContacts$Address}. Presence bits follow the fields in declaration order; for a repeated
 * field the bit records that the list is already a private mutable copy.
 */
public final class BackupContacts$Address$Builder extends
    GeneratedMessage.Builder<BackupContacts$Address$Builder> implements
    BackupContacts$AddressOrBuilder {
  public static final Descriptors.Descriptor getDescriptor() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Address_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Address_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BackupContacts$Address.class, BackupContacts$Address$Builder.class);
  }

  private BackupContacts$Address$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is only used by nested field builders to mark it changed; it is not kept.
   */
  BackupContacts$Address$Builder(Object parent) {
    this();
  }

  private void maybeForceBuilderInitialization() {
  }

  static BackupContacts$Address$Builder create() {
    return new BackupContacts$Address$Builder();
  }

  public BackupContacts$Address$Builder clear() {
    super.clear();
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    city_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    street_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    region_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    country_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    postcode_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    shownText_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    pobox_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    neighorHood_ = "";
    bitField0_ = (bitField0_ & ~0x00000100);
    countryCode_ = "";
    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  public BackupContacts$Address$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return BackupContacts.internal_static_com_lanretro_nms_backup_Address_descriptor;
  }

  public BackupContacts$Address getDefaultInstanceForType() {
    return BackupContacts$Address.getDefaultInstance();
  }

  public BackupContacts$Address build() {
    BackupContacts$Address result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public BackupContacts$Address buildPartial() {
    BackupContacts$Address result = new BackupContacts$Address(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.label_ = label_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.city_ = city_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.street_ = street_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.region_ = region_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.country_ = country_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.postcode_ = postcode_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.shownText_ = shownText_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.pobox_ = pobox_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.neighorHood_ = neighorHood_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.countryCode_ = countryCode_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BackupContacts$Address$Builder mergeFrom(Message other) {
    if (other instanceof BackupContacts$Address) {
      return mergeFrom((BackupContacts$Address) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BackupContacts$Address$Builder mergeFrom(BackupContacts$Address other) {
    if (other == BackupContacts$Address.getDefaultInstance()) return this;
    if (other.hasLabel()) {
      bitField0_ |= 0x00000001;
      label_ = other.label_;
      onChanged();
    }
    if (other.hasCity()) {
      bitField0_ |= 0x00000002;
      city_ = other.city_;
      onChanged();
    }
    if (other.hasStreet()) {
      bitField0_ |= 0x00000004;
      street_ = other.street_;
      onChanged();
    }
    if (other.hasRegion()) {
      bitField0_ |= 0x00000008;
      region_ = other.region_;
      onChanged();
    }
    if (other.hasCountry()) {
      bitField0_ |= 0x00000010;
      country_ = other.country_;
      onChanged();
    }
    if (other.hasPostcode()) {
      bitField0_ |= 0x00000020;
      postcode_ = other.postcode_;
      onChanged();
    }
    if (other.hasShownText()) {
      bitField0_ |= 0x00000040;
      shownText_ = other.shownText_;
      onChanged();
    }
    if (other.hasPobox()) {
      bitField0_ |= 0x00000080;
      pobox_ = other.pobox_;
      onChanged();
    }
    if (other.hasNeighorHood()) {
      bitField0_ |= 0x00000100;
      neighorHood_ = other.neighorHood_;
      onChanged();
    }
    if (other.hasCountryCode()) {
      bitField0_ |= 0x00000200;
      countryCode_ = other.countryCode_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BackupContacts$Address$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackupContacts$Address parsedMessage = null;
    try {
      parsedMessage = BackupContacts$Address.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackupContacts$Address) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object label_ = "";
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getLabel() {
    Object ref = label_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      label_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    label_ = BackupContacts$Address.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setLabelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    label_ = value;
    onChanged();
    return this;
  }

  private Object city_ = "";
  public boolean hasCity() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getCity() {
    Object ref = city_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      city_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setCity(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    city_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearCity() {
    bitField0_ = (bitField0_ & ~0x00000002);
    city_ = BackupContacts$Address.getDefaultInstance().getCity();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setCityBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    city_ = value;
    onChanged();
    return this;
  }

  private Object street_ = "";
  public boolean hasStreet() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getStreet() {
    Object ref = street_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      street_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setStreet(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    street_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearStreet() {
    bitField0_ = (bitField0_ & ~0x00000004);
    street_ = BackupContacts$Address.getDefaultInstance().getStreet();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setStreetBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    street_ = value;
    onChanged();
    return this;
  }

  private Object region_ = "";
  public boolean hasRegion() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getRegion() {
    Object ref = region_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      region_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setRegion(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    region_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearRegion() {
    bitField0_ = (bitField0_ & ~0x00000008);
    region_ = BackupContacts$Address.getDefaultInstance().getRegion();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setRegionBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    region_ = value;
    onChanged();
    return this;
  }

  private Object country_ = "";
  public boolean hasCountry() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getCountry() {
    Object ref = country_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      country_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setCountry(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    country_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearCountry() {
    bitField0_ = (bitField0_ & ~0x00000010);
    country_ = BackupContacts$Address.getDefaultInstance().getCountry();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setCountryBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    country_ = value;
    onChanged();
    return this;
  }

  private Object postcode_ = "";
  public boolean hasPostcode() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getPostcode() {
    Object ref = postcode_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      postcode_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setPostcode(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    postcode_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearPostcode() {
    bitField0_ = (bitField0_ & ~0x00000020);
    postcode_ = BackupContacts$Address.getDefaultInstance().getPostcode();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setPostcodeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    postcode_ = value;
    onChanged();
    return this;
  }

  private Object shownText_ = "";
  public boolean hasShownText() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getShownText() {
    Object ref = shownText_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      shownText_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setShownText(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    shownText_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearShownText() {
    bitField0_ = (bitField0_ & ~0x00000040);
    shownText_ = BackupContacts$Address.getDefaultInstance().getShownText();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setShownTextBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    shownText_ = value;
    onChanged();
    return this;
  }

  private Object pobox_ = "";
  public boolean hasPobox() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public String getPobox() {
    Object ref = pobox_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      pobox_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setPobox(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    pobox_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearPobox() {
    bitField0_ = (bitField0_ & ~0x00000080);
    pobox_ = BackupContacts$Address.getDefaultInstance().getPobox();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setPoboxBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    pobox_ = value;
    onChanged();
    return this;
  }

  private Object neighorHood_ = "";
  public boolean hasNeighorHood() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public String getNeighorHood() {
    Object ref = neighorHood_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      neighorHood_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setNeighorHood(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    neighorHood_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearNeighorHood() {
    bitField0_ = (bitField0_ & ~0x00000100);
    neighorHood_ = BackupContacts$Address.getDefaultInstance().getNeighorHood();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setNeighorHoodBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    neighorHood_ = value;
    onChanged();
    return this;
  }

  private Object countryCode_ = "";
  public boolean hasCountryCode() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getCountryCode() {
    Object ref = countryCode_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref)
          .toStringUtf8();
      countryCode_ = s;
      return s;
    } else {
      return (String) ref;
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
  public BackupContacts$Address$Builder setCountryCode(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    countryCode_ = value;
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder clearCountryCode() {
    bitField0_ = (bitField0_ & ~0x00000200);
    countryCode_ = BackupContacts$Address.getDefaultInstance().getCountryCode();
    onChanged();
    return this;
  }
  public BackupContacts$Address$Builder setCountryCodeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    countryCode_ = value;
    onChanged();
    return this;
  }

}

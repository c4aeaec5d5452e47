package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the Address message and its builder.
 */
public interface BackupContacts$AddressOrBuilder extends
    MessageOrBuilder {

  // optional string label = 1;
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  // optional string city = 2;
  boolean hasCity();

  String getCity();

  ByteString getCityBytes();

  // optional string street = 3;
  boolean hasStreet();

  String getStreet();

  ByteString getStreetBytes();

  // optional string region = 4;
  boolean hasRegion();

  String getRegion();

  ByteString getRegionBytes();

  // optional string country = 5;
  boolean hasCountry();

  String getCountry();

  ByteString getCountryBytes();

  // optional string postcode = 6;
  boolean hasPostcode();

  String getPostcode();

  ByteString getPostcodeBytes();

  // optional string shownText = 7;
  boolean hasShownText();

  String getShownText();

  ByteString getShownTextBytes();

  // optional string pobox = 8;
  boolean hasPobox();

  String getPobox();

  ByteString getPoboxBytes();

  // optional string neighorHood = 9;
  boolean hasNeighorHood();

  String getNeighorHood();

  ByteString getNeighorHoodBytes();

  // optional string countryCode = 10;
  boolean hasCountryCode();

  String getCountryCode();

  ByteString getCountryCodeBytes();

}

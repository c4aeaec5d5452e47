/*
 * Declares the read accessors shared by the message and its builder: for each of the six
 * destination fields, a has-method that reports presence and a getter, plus a ByteString getter
 * for each of the four text fields that returns the raw UTF-8 bytes.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface PartnerService$PrivacyDetailsOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasDestinationLongitude();

  public abstract float getDestinationLongitude();

  public abstract boolean hasDestinationLatitude();

  public abstract float getDestinationLatitude();

  public abstract boolean hasDestinationOrg();

  public abstract String getDestinationOrg();

  public abstract ByteString getDestinationOrgBytes();

  public abstract boolean hasDestinationCountry();

  public abstract String getDestinationCountry();

  public abstract ByteString getDestinationCountryBytes();

  public abstract boolean hasDestinationAddress();

  public abstract String getDestinationAddress();

  public abstract ByteString getDestinationAddressBytes();

  public abstract boolean hasDestinationCity();

  public abstract String getDestinationCity();

  public abstract ByteString getDestinationCityBytes();
}

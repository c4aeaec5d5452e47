/*
 * Declares read access to the fields of a user message, shared by the message and its builder.
 * Each field pairs a has method, which reports whether the field is set, with a getter. String
 * fields also expose their raw ByteString form, and the machine list is offered both as a message
 * and as an OrBuilder view.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.lanretro.oxygen.messages.BaseConsts$O2Applications;

public  interface Accounts$UserOrBuilder
    extends MessageOrBuilder {

  boolean hasHref();
  String getHref();
  ByteString
      getHrefBytes();

  boolean hasId();
  long getId();

  boolean hasUsername();
  String getUsername();
  ByteString
      getUsernameBytes();

  boolean hasPassword();
  String getPassword();
  ByteString
      getPasswordBytes();

  boolean hasDisplayName();
  String getDisplayName();
  ByteString
      getDisplayNameBytes();

  boolean hasAvatar();
  String getAvatar();
  ByteString
      getAvatarBytes();

  boolean hasCountry();
  String getCountry();
  ByteString
      getCountryBytes();

  boolean hasLanguage();
  String getLanguage();
  ByteString
      getLanguageBytes();

  boolean hasEmailSecurityAlerts();
  boolean getEmailSecurityAlerts();

  boolean hasEmailProductUpdates();
  boolean getEmailProductUpdates();

  /**
   * Returns a value of the BaseConsts$O2Applications enum rather than a raw number.
   */
  boolean hasAppId();
  BaseConsts$O2Applications getAppId();

  boolean hasPromotionalId();
  String getPromotionalId();
  ByteString
      getPromotionalIdBytes();

  boolean hasNortonAccountGuid();
  String getNortonAccountGuid();
  ByteString
      getNortonAccountGuidBytes();

  boolean hasFirstname();
  String getFirstname();
  ByteString
      getFirstnameBytes();

  boolean hasLastname();
  String getLastname();
  ByteString
      getLastnameBytes();

  boolean hasMachines();
  Accounts$MachineListV2 getMachines();
  Accounts$MachineListV2OrBuilder getMachinesOrBuilder();
}

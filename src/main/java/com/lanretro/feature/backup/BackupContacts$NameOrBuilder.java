/*
 * Declares the read interface that Name implements: for each of the nine string fields a presence
 * test, a String getter and a ByteString getter. Callers can work through this interface instead
 * of the concrete message class.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface BackupContacts$NameOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasDisplayName();

  /**
   * The String and ByteString getters return the same value in two forms; use the bytes form to
   * keep input that is not valid UTF-8 exact.
   */
  public abstract String getDisplayName();

  public abstract ByteString getDisplayNameBytes();

  public abstract boolean hasFirstName();

  public abstract String getFirstName();

  public abstract ByteString getFirstNameBytes();

  public abstract boolean hasLastName();

  public abstract String getLastName();

  public abstract ByteString getLastNameBytes();

  public abstract boolean hasMiddleName();

  public abstract String getMiddleName();

  public abstract ByteString getMiddleNameBytes();

  public abstract boolean hasPrefix();

  public abstract String getPrefix();

  public abstract ByteString getPrefixBytes();

  public abstract boolean hasSuffix();

  public abstract String getSuffix();

  public abstract ByteString getSuffixBytes();

  public abstract boolean hasFirstNamePhonetic();

  public abstract String getFirstNamePhonetic();

  public abstract ByteString getFirstNamePhoneticBytes();

  public abstract boolean hasMiddleNamePhonetic();

  public abstract String getMiddleNamePhonetic();

  public abstract ByteString getMiddleNamePhoneticBytes();

  public abstract boolean hasLastNamePhonetic();

  public abstract String getLastNamePhonetic();

  public abstract ByteString getLastNamePhoneticBytes();
}

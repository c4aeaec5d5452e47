/*
 * Read-only view of the phone number message: presence checks for label, phone and isPrimary,
 * String and raw UTF-8 ByteString getters for the two strings, and the boolean getter.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BackupContacts$PhoneNumberOrBuilder extends
        MessageOrBuilder {
    boolean getIsPrimary();

    String getLabel();

    ByteString getLabelBytes();

    String getPhone();

    ByteString getPhoneBytes();

    boolean hasIsPrimary();

    boolean hasLabel();

    boolean hasPhone();
}

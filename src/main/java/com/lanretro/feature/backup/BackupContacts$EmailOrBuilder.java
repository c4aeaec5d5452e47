/*
 * Read-only accessors that the Email message implements: a presence check and a value for label,
 * email and isPrimary, plus the raw UTF-8 bytes of both text fields.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BackupContacts$EmailOrBuilder
      extends MessageOrBuilder {

    boolean hasLabel();
    String getLabel();
    ByteString
        getLabelBytes();

    boolean hasEmail();
    String getEmail();
    ByteString
        getEmailBytes();

    boolean hasIsPrimary();
    boolean getIsPrimary();
  }

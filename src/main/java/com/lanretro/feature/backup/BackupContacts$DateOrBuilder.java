/*
 * Read-only accessors that the Date message implements: a presence check and a value for label,
 * date and datestring, plus the raw UTF-8 bytes of both text fields.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BackupContacts$DateOrBuilder
      extends MessageOrBuilder {

    boolean hasLabel();
    String getLabel();
    ByteString
        getLabelBytes();

    boolean hasDate();
    int getDate();

    boolean hasDatestring();
    String getDatestring();
    ByteString
        getDatestringBytes();
  }

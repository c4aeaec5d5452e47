package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the InstantMessage message and its builder.
 */
public interface BackupContacts$InstantMessageOrBuilder extends
    MessageOrBuilder {

  // optional string label = 1;
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  // optional string protocol = 2;
  boolean hasProtocol();

  String getProtocol();

  ByteString getProtocolBytes();

  // optional string username = 3;
  boolean hasUsername();

  String getUsername();

  ByteString getUsernameBytes();

}

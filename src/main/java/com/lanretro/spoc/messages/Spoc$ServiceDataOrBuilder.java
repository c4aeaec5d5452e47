/*
 * Read access to apsJson, shared by the message and its builder, as a string or as UTF-8 bytes.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Spoc$ServiceDataOrBuilder
    extends MessageOrBuilder {

  // optional string apsJson = 1;
  boolean hasApsJson();
  String getApsJson();
  ByteString
      getApsJsonBytes();
}

package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the MailParam message and its builder.
 */
public interface Talos$MailParamOrBuilder extends
    MessageOrBuilder {

  // optional string key = 1;
  boolean hasKey();

  String getKey();

  ByteString getKeyBytes();

  // optional string value = 2;
  boolean hasValue();

  String getValue();

  ByteString getValueBytes();

}

package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. The has-methods report presence, while the
 * getters return defaults when a field is unset.
 */
public  interface Accounts$MachineComponentOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>required uint32 app_id = 1;</code>
   */
  boolean hasAppId();
  /**
   * <code>required uint32 app_id = 1;</code>
   */
  int getAppId();

  /**
   * <code>required string version = 2;</code>
   */
  boolean hasVersion();
  /**
   * <code>required string version = 2;</code>
   */
  String getVersion();
  /**
   * <code>required string version = 2;</code>
   */
  ByteString
      getVersionBytes();
}

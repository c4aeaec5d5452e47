package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to ALL_MESSAGE shared by the message and its builder.
 */
public interface Logging$LogMessageConstOrBuilder extends
    MessageOrBuilder {

  // optional string ALL_MESSAGE = 1;
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  boolean hasALLMESSAGE();
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  String getALLMESSAGE();
  /**
   * <code>optional string ALL_MESSAGE = 1;</code>
   */
  com.google.protobuf.ByteString
      getALLMESSAGEBytes();
}

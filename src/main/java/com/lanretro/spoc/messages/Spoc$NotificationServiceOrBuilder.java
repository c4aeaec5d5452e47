package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. The get-methods return the field default when
 * the matching has-method is false: NS_GCM, the empty string, or NORMAL.
 */
public interface Spoc$NotificationServiceOrBuilder extends
        MessageOrBuilder {

  // required .spoc.NotificationServiceType ServiceType = 1;
  /**
   * <code>required .spoc.NotificationServiceType ServiceType = 1;</code>
   */
  boolean hasServiceType();
  /**
   * <code>required .spoc.NotificationServiceType ServiceType = 1;</code>
   */
  Spoc$NotificationServiceType getServiceType();

  // required string RegistrationID = 2;
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  boolean hasRegistrationID();
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  String getRegistrationID();
  /**
   * <code>required string RegistrationID = 2;</code>
   */
  ByteString
  getRegistrationIDBytes();

  // optional string CertID = 3;
  /**
   * <code>optional string CertID = 3;</code>
   */
  boolean hasCertID();
  /**
   * <code>optional string CertID = 3;</code>
   */
  String getCertID();
  /**
   * <code>optional string CertID = 3;</code>
   */
  ByteString
  getCertIDBytes();

  // optional .spoc.MessagePriority Priority = 4 [default = NORMAL];
  /**
   * <code>optional .spoc.MessagePriority Priority = 4 [default = NORMAL];</code>
   */
  boolean hasPriority();
  /**
   * <code>optional .spoc.MessagePriority Priority = 4 [default = NORMAL];</code>
   */
  Spoc$MessagePriority getPriority();
}

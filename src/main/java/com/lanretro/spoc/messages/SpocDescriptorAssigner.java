/*
 * Wires the Spoc file descriptor into the static fields of Spoc once the protobuf runtime has
 * built it. The root descriptor is stored first. Each of the ten message types is then fetched by
 * its index in declaration order, and a reflection accessor table is built for it. Each table
 * pairs a descriptor with the camel-case field names that the runtime uses to find the generated
 * getters and setters.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.Descriptors;

final class SpocDescriptorAssigner
		implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@java.lang.Override
	@SuppressWarnings({"unchecked"})
    public com.google.protobuf.ExtensionRegistry assignDescriptors(
        com.google.protobuf.Descriptors.FileDescriptor root) {
      // Stored before any lookup below, since every later step reads the message types through
      // Spoc.getDescriptor().
      Spoc.fileDescriptor = root;
      // Index 0 is the first message declared in the proto file. Swapping indexes here would bind
      // a table to the wrong message.
      Spoc.spocRegistrationArrayDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(0);
      Spoc.spocRegistrationArrayFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocRegistrationArrayDescriptor,
          new String[] { "Registration", });
      Spoc.spocRegistrationDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(1);
      Spoc.spocRegistrationFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocRegistrationDescriptor,
          new String[] { "Entity", "Channel", "Revision", "Payload", "NotificationService", "ApplicationID", });
      Spoc.notificationServiceDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(2);
      Spoc.notificationServiceFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.notificationServiceDescriptor,
          new String[] { "ServiceType", "RegistrationID", "CertID", "Priority", });
      Spoc.spocBumpArrayDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(3);
      Spoc.spocBumpArrayFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocBumpArrayDescriptor,
          new String[] { "Bump", });
      Spoc.spocBumpDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(4);
      Spoc.spocBumpFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocBumpDescriptor,
          new String[] { "Entity", "Channel", "Payload", "ApplicationID", "ServiceData", });
      Spoc.serviceDataDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(5);
      Spoc.serviceDataFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.serviceDataDescriptor,
          new String[] { "ApsJson", });
      Spoc.spocPollArrayDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(6);
      Spoc.spocPollArrayFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocPollArrayDescriptor,
          new String[] { "Poll", });
      Spoc.spocPollDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(7);
      Spoc.spocPollFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocPollDescriptor,
          new String[] { "Entity", "Channel", "Revision", });
      Spoc.spocStateArrayDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(8);
      Spoc.spocStateArrayFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocStateArrayDescriptor,
          new String[] { "State", });
      Spoc.spocStateDescriptor =
        Spoc.getDescriptor().getMessageTypes().get(9);
      Spoc.spocStateFieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          Spoc.spocStateDescriptor,
          new String[] { "Entity", "Channel", "Timestamp", "Online", "Timeout", });
      // No extension registry is returned, so the runtime registers no extensions for this file.
      return null;
    }
}

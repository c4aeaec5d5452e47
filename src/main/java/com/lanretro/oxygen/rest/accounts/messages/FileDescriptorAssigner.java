/*
 * Fills the static descriptor and field accessor fields of Accounts once the protobuf runtime has
 * built the root file descriptor. Each message type is taken by its position, 0 through 18, in the
 * file's message list. It is paired with a FieldAccessorTable naming its fields in camel case,
 * which Accounts$UserList and the other messages later use for reflective access. The positions
 * and name lists must match the schema's declaration order, so reordering messages or fields there
 * requires matching changes here.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class FileDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  @Override
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    // Stored before any lookup below, since every lookup goes through Accounts.getDescriptor().
    Accounts.fileDescriptor = root;
    Accounts.userDescriptor = Accounts.getDescriptor().getMessageTypes().get(0);
    // Names are resolved to accessor methods such as getHref and hasHref, so each must match a
    // field of the user message, in field order.
    Accounts.userFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.userDescriptor,
      new String[] { "Href", "Id", "Username", "Password", "DisplayName", "Avatar", "Country", "Language", "EmailSecurityAlerts", "EmailProductUpdates", "AppId", "PromotionalId", "NortonAccountGuid", "Firstname", "Lastname", "Machines", });
    Accounts.userListDescriptor = Accounts.getDescriptor().getMessageTypes().get(1);
    // Accounts$UserList passes this table to ensureFieldAccessorsInitialized, with Owners and
    // Members matching its fields 1 and 2.
    Accounts.userListFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.userListDescriptor,
      new String[] { "Owners", "Members", });
    // Each later block repeats the pattern: a descriptor from the next position, then a table
    // whose names follow that message's field order.
    Accounts.entityDescriptor = Accounts.getDescriptor().getMessageTypes().get(2);
    Accounts.entityFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.entityDescriptor,
      new String[] { "ClientKey", "EntityId", });
    Accounts.namedDescriptor = Accounts.getDescriptor().getMessageTypes().get(3);
    Accounts.namedFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.namedDescriptor,
      new String[] { "Name", "Id", "Comment", });
    Accounts.machineDescriptor = Accounts.getDescriptor().getMessageTypes().get(4);
    Accounts.machineFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineDescriptor,
      new String[] { "Href", "Id", "Name", "OsName", "OsVersion", "MachineType", "Users", "HeartbeatGuid", "LicenseKey", "MachineKey", "MachineGuid", "SiloGuid", "SiloVersion", });
    Accounts.machineInfoDescriptor = Accounts.getDescriptor().getMessageTypes().get(5);
    Accounts.machineInfoFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineInfoDescriptor,
      new String[] { "Id", "Name", "OsName", "OsVersion", "MachineType", "Users", "MachineGuid", });
    Accounts.siloDescriptor = Accounts.getDescriptor().getMessageTypes().get(6);
    Accounts.siloFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.siloDescriptor,
      new String[] { "Id", "Guid", "Version", "Name", "SiloKey", });
    Accounts.machineAccountDescriptor = Accounts.getDescriptor().getMessageTypes().get(7);
    Accounts.machineAccountFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineAccountDescriptor,
      new String[] { "MachineInfo", "SiloInfos", "Href", });
    Accounts.machineAccountSiloDescriptor = Accounts.getDescriptor().getMessageTypes().get(8);
    Accounts.machineAccountSiloFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineAccountSiloDescriptor,
      new String[] { "MachineInfo", "SiloInfo", });
    // Positions 9 and 10 each hold a single field named Machines; each gets its own table bound to
    // its own descriptor.
    Accounts.machineListDescriptor = Accounts.getDescriptor().getMessageTypes().get(9);
    Accounts.machineListFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineListDescriptor,
      new String[] { "Machines", });
    Accounts.machineListV2Descriptor = Accounts.getDescriptor().getMessageTypes().get(10);
    Accounts.machineListV2FieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.machineListV2Descriptor,
      new String[] { "Machines", });
    Accounts.appVersionDescriptor = Accounts.getDescriptor().getMessageTypes().get(11);
    Accounts.appVersionFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.appVersionDescriptor,
      new String[] { "AppId", "Version", });
    Accounts.componentsDescriptor = Accounts.getDescriptor().getMessageTypes().get(12);
    Accounts.componentsFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.componentsDescriptor,
      new String[] { "Components", });
    Accounts.accountStatusDescriptor = Accounts.getDescriptor().getMessageTypes().get(13);
    Accounts.accountStatusFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.accountStatusDescriptor,
      new String[] { "Status", });
    // Positions 13 and 14 each have a single field, Status and Token respectively.
    Accounts.ssoTokenDescriptor = Accounts.getDescriptor().getMessageTypes().get(14);
    Accounts.ssoTokenFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.ssoTokenDescriptor,
      new String[] { "Token", });
    Accounts.userMachineDescriptor = Accounts.getDescriptor().getMessageTypes().get(15);
    Accounts.userMachineFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.userMachineDescriptor,
      new String[] { "User", "Machine", });
    Accounts.encryptionKeyDescriptor = Accounts.getDescriptor().getMessageTypes().get(16);
    Accounts.encryptionKeyFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.encryptionKeyDescriptor,
      new String[] { "Version", "KeyIndex", "SignatureIndex", "Iv", "Signature", });
    Accounts.cipherMessageDescriptor = Accounts.getDescriptor().getMessageTypes().get(17);
    Accounts.cipherMessageFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.cipherMessageDescriptor,
      new String[] { "Header", "CipherText", });
    // Position 18 is the last message type read here; a message added after it in the schema needs
    // its own descriptor and table assignment.
    Accounts.ttlDescriptor = Accounts.getDescriptor().getMessageTypes().get(18);
    Accounts.ttlFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(Accounts.ttlDescriptor,
      new String[] { "TtlDataStoreRead", "TtlDataStoreWrite", });
    return null;
  }
}

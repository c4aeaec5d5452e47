/*
 * Fills the static descriptor and field-accessor slots on Talos after protobuf has built the file
 * descriptor for these message definitions. The runtime calls assignDescriptors with the built
 * root. The method stores the root on Talos, then takes the root's message types by position, 0
 * through 21. For each one it stores the message descriptor and a FieldAccessorTable that pairs
 * the listed property names with that message's fields. The shared state lives only in static
 * fields of Talos, and this class keeps none of its own.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Implements the callback that protobuf's generated-file builder runs once the file descriptor is
 * complete; having no fields, any instance behaves the same.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Stored before anything else because every lookup below goes through
        // Talos.getDescriptor() rather than through root directly.
        Talos.descriptor = root;
        // getMessageTypes() lists top-level messages in declaration order, so index 0 must be the
        // first message declared in the file; declaring a new message earlier shifts every index
        // below.
        Talos.internal_static_com_lanretro_metro_proto_Service_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(0);
        // The names are camel-case property names matched to the descriptor's fields by position:
        // Id pairs with the first declared field, ServiceGuid with the second, and so on, so a
        // mismatch in order or count breaks reflective access once the table is initialized.
        Talos.internal_static_com_lanretro_metro_proto_Service_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_Service_descriptor, new String[]{"Id", "ServiceGuid", "UsedSpace", "MaxSpace", "CreatedAt", "UpdatedAt", "ApplicationId", "AccountId", "StoragepoolId", "TrashSpace", "SharedSpace"});
        Talos.internal_static_com_lanretro_metro_proto_ServiceList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(1);
        Talos.internal_static_com_lanretro_metro_proto_ServiceList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ServiceList_descriptor, new String[]{"Services"});
        Talos.internal_static_com_lanretro_metro_proto_Endpoint_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(2);
        Talos.internal_static_com_lanretro_metro_proto_Endpoint_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_Endpoint_descriptor, new String[]{"Id", "ServiceId", "EndpointName", "DeviceType", "OsType", "OsVersion", "AgentVersion", "Deleted", "Online", "Guid", "CreatedAt", "UpdatedAt", "ClientIp", "LastActivityTime", "LastSyncTime", "LocalUserId"});
        Talos.internal_static_com_lanretro_metro_proto_RegisterAndBind_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(3);
        Talos.internal_static_com_lanretro_metro_proto_RegisterAndBind_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_RegisterAndBind_descriptor, new String[]{"Service", "Endpoint"});
        Talos.internal_static_com_lanretro_metro_proto_EndpointList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(4);
        Talos.internal_static_com_lanretro_metro_proto_EndpointList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_EndpointList_descriptor, new String[]{"Endpoints"});
        Talos.internal_static_com_lanretro_metro_proto_ExternalShare_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(5);
        Talos.internal_static_com_lanretro_metro_proto_ExternalShare_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ExternalShare_descriptor, new String[]{"Id", "ServiceId", "ServiceitemId", "LinkId", "Downloads", "MaxDownloads", "ExpiresAt", "CreatedAt", "UpdatedAt", "FileName"});
        Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(6);
        Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor, new String[]{"ExternalShares"});
        // ListingHash and FolderHash list the same single name, yet each needs its own table
        // because a table is bound to the descriptor it was built from.
        Talos.internal_static_com_lanretro_metro_proto_ListingHash_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(7);
        Talos.internal_static_com_lanretro_metro_proto_ListingHash_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ListingHash_descriptor, new String[]{"HashValue"});
        Talos.internal_static_com_lanretro_metro_proto_FolderHash_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(8);
        Talos.internal_static_com_lanretro_metro_proto_FolderHash_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_FolderHash_descriptor, new String[]{"HashValue"});
        Talos.internal_static_com_lanretro_metro_proto_GenericList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(9);
        Talos.internal_static_com_lanretro_metro_proto_GenericList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_GenericList_descriptor, new String[]{"Item"});
        Talos.internal_static_com_lanretro_metro_proto_ZipFile_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(10);
        Talos.internal_static_com_lanretro_metro_proto_ZipFile_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ZipFile_descriptor, new String[]{"Id", "Name", "ServiceId", "Size", "State", "Deleted", "CreatedAt", "LinkId"});
        Talos.internal_static_com_lanretro_metro_proto_ServiceItem_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(11);
        // ServiceItem lists 28 names while ServiceItemRevision below lists 27: it has
        // ServiceitemId in place of Id, has no LastScannedAt, and puts Shared after Favorite (slot
        // 26, not 22), so one list cannot be reused for the other.
        Talos.internal_static_com_lanretro_metro_proto_ServiceItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ServiceItem_descriptor, new String[]{"Id", "ServiceId", "Revision", "Type", "ParentServiceitemId", "Name", "Size", "Deleted", "OsCreatedAt", "OsUpdatedAt", "ChildItemCount", "ChangeType", "ChangedAt", "SharedItemPermissions", "Path", "State", "HashType", "Hash", "MimeType", "CreatedAt", "UpdatedAt", "Shared", "CategoryId", "ImageWidth", "ImageHeight", "Favorite", "LastScannedAt", "ShareId"});
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(12);
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor, new String[]{"ServiceitemId", "ServiceId", "Revision", "Type", "ParentServiceitemId", "Name", "Size", "Deleted", "OsCreatedAt", "OsUpdatedAt", "ChildItemCount", "ChangeType", "ChangedAt", "SharedItemPermissions", "Path", "State", "HashType", "Hash", "MimeType", "CreatedAt", "UpdatedAt", "CategoryId", "ImageWidth", "ImageHeight", "Favorite", "Shared", "ShareId"});
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(13);
        // Count comes after ServiceItems here, so it must be the second field declared in
        // ServiceItemList; the revision list below follows the same two-field shape.
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor, new String[]{"ServiceItems", "Count"});
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(14);
        Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor, new String[]{"Revisions", "Count"});
        Talos.internal_static_com_lanretro_metro_proto_User_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(15);
        Talos.internal_static_com_lanretro_metro_proto_User_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_User_descriptor, new String[]{"Name", "EmailAddress"});
        Talos.internal_static_com_lanretro_metro_proto_MailParam_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(16);
        Talos.internal_static_com_lanretro_metro_proto_MailParam_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_MailParam_descriptor, new String[]{"Key", "Value"});
        Talos.internal_static_com_lanretro_metro_proto_Template_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(17);
        Talos.internal_static_com_lanretro_metro_proto_Template_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_Template_descriptor, new String[]{"Id", "MailParams"});
        Talos.internal_static_com_lanretro_metro_proto_Mail_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(18);
        Talos.internal_static_com_lanretro_metro_proto_Mail_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_Mail_descriptor, new String[]{"Sender", "Recipients", "Template"});
        Talos.internal_static_com_lanretro_metro_proto_Invite_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(19);
        Talos.internal_static_com_lanretro_metro_proto_Invite_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_Invite_descriptor, new String[]{"Id", "ServiceitemId", "ShareeId", "CreatedAt", "UpdatedAt", "SharerId", "Permissions"});
        Talos.internal_static_com_lanretro_metro_proto_InviteList_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(20);
        // Unlike the other list messages in this method, which hold only their repeated items or
        // items plus Count, InviteList also carries an Id ahead of Invites.
        Talos.internal_static_com_lanretro_metro_proto_InviteList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_InviteList_descriptor, new String[]{"Id", "Invites", "Count"});
        // Index 21 is the last message type read, so a message declared after StoragePool would
        // get neither a descriptor nor an accessor table from this method.
        Talos.internal_static_com_lanretro_metro_proto_StoragePool_descriptor = (Descriptors.Descriptor) Talos.getDescriptor().getMessageTypes().get(21);
        Talos.internal_static_com_lanretro_metro_proto_StoragePool_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Talos.internal_static_com_lanretro_metro_proto_StoragePool_descriptor, new String[]{"Id", "OwnerId", "MaxSpace", "MinAekTime", "UsedSpace"});
        // Null means the runtime does not reparse the file's options with an extension registry.
        return null;
    }
}

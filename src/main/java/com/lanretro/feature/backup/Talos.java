package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class Talos {
	private Talos() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static Descriptors.FileDescriptor descriptor;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_EndpointList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_EndpointList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_Endpoint_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_Endpoint_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ExternalShareList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ExternalShareList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ExternalShare_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ExternalShare_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_FolderHash_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_FolderHash_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_GenericList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_GenericList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_InviteList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_InviteList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_Invite_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_Invite_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ListingHash_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ListingHash_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_MailParam_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_MailParam_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_Mail_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_Mail_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_RegisterAndBind_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_RegisterAndBind_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ServiceItemList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ServiceItemList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ServiceItemRevisionList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ServiceItemRevision_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ServiceItemRevision_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ServiceItem_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ServiceItem_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ServiceList_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ServiceList_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_Service_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_Service_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_StoragePool_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_StoragePool_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_Template_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_Template_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_User_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_User_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_com_lanretro_metro_proto_ZipFile_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_com_lanretro_metro_proto_ZipFile_fieldAccessorTable;

	// Builds the file descriptor from the serialized talos.proto definition.
	static {
		String[] descriptorData = { "\n\u000btalos.proto\u0012\u0018com.symantec.metro.proto\"\u00ed\u0001\n\u0007Service\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0018\n\fservice_guid\u0018\u0002 \u0001(\tB\u0002\u0018\u0001\u0012\u0012\n\nused_space\u0018\u0003 \u0001(\u0004\u0012\u0011\n\tmax_space\u0018\u0004 \u0001(\u0004\u0012\u0012\n\ncreated_at\u0018\u0005 \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\u0006 \u0001(\u0004\u0012\u0016\n\u000eapplication_id\u0018\u0007 \u0001(\t\u0012\u0012\n\naccount_id\u0018\b \u0001(\t\u0012\u0016\n\u000estoragepool_id\u0018\t \u0001(\u0004\u0012\u0013\n\u000btrash_space\u0018\n \u0001(\u0004\u0012\u0014\n\fshared_space\u0018\u000b \u0001(\u0004\"B\n\u000bServiceList\u00123\n\bservices\u0018\u0001 \u0003(\u000b2!.com.symantec.metro.proto.Service\"\u00a1\u0003\n\bEndpoint\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0012\n\nservice_id\u0018\u0002 \u0001(\u0004\u0012\u0015\n\rendp",
				"oint_name\u0018\u0003 \u0001(\t\u00129\n\u000bdevice_type\u0018\u0004 \u0001(\u000e2$.com.symantec.metro.proto.DeviceType\u0012C\n\u0007os_type\u0018\u0005 \u0001(\u000e2 .com.symantec.metro.proto.OSType:\u0010TALOS_OS_UNKNOWN\u0012\u0012\n\nos_version\u0018\u0006 \u0001(\t\u0012\u0015\n\ragent_version\u0018\u0007 \u0001(\t\u0012\u000f\n\u0007deleted\u0018\b \u0001(\b\u0012\u000e\n\u0006online\u0018\t \u0001(\b\u0012\f\n\u0004guid\u0018\n \u0001(\t\u0012\u0012\n\ncreated_at\u0018\u000b \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\f \u0001(\u0004\u0012\u0011\n\tclient_ip\u0018\r \u0001(\t\u0012\u001a\n\u0012last_activity_time\u0018\u000e \u0001(\u0004\u0012\u0016\n\u000elast_sync_time\u0018\u000f \u0001(\u0004\u0012\u0015\n\rlocal_user_id\u0018\u0010 \u0001(\t\"{\n\u000fRegisterAndBind\u00122\n\u0007service\u0018\u0001 ",
				"\u0001(\u000b2!.com.symantec.metro.proto.Service\u00124\n\bendpoint\u0018\u0002 \u0001(\u000b2\".com.symantec.metro.proto.Endpoint\"E\n\fEndpointList\u00125\n\tendpoints\u0018\u0001 \u0003(\u000b2\".com.symantec.metro.proto.Endpoint\"\u00d1\u0001\n\rExternalShare\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0012\n\nservice_id\u0018\u0002 \u0001(\u0004\u0012\u0016\n\u000eserviceitem_id\u0018\u0003 \u0001(\u0004\u0012\u000f\n\u0007link_id\u0018\u0004 \u0001(\t\u0012\u0011\n\tdownloads\u0018\u0005 \u0001(\r\u0012\u0015\n\rmax_downloads\u0018\u0006 \u0001(\r\u0012\u0012\n\nexpires_at\u0018\u0007 \u0001(\u0004\u0012\u0012\n\ncreated_at\u0018\b \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\t \u0001(\u0004\u0012\u0011\n\tfile_name\u0018\n \u0001(\t\"U\n\u0011ExternalShareList\u0012@\n\u000f",
				"external_shares\u0018\u0001 \u0003(\u000b2'.com.symantec.metro.proto.ExternalShare\"!\n\u000bListingHash\u0012\u0012\n\nhash_value\u0018\u0001 \u0001(\t\" \n\nFolderHash\u0012\u0012\n\nhash_value\u0018\u0001 \u0001(\t\"\u001b\n\u000bGenericList\u0012\f\n\u0004item\u0018\u0001 \u0003(\t\"\u00af\u0001\n\u0007ZipFile\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0012\n\nservice_id\u0018\u0003 \u0001(\u0004\u0012\f\n\u0004size\u0018\u0004 \u0001(\u0004\u00122\n\u0005state\u0018\u0005 \u0001(\u000e2#.com.symantec.metro.proto.FileState\u0012\u000f\n\u0007deleted\u0018\u0006 \u0001(\b\u0012\u0012\n\ncreated_at\u0018\u0007 \u0001(\u0004\u0012\u000f\n\u0007link_id\u0018\b \u0001(\t\"\u00f1\u0005\n\u000bServiceItem\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0012\n\nservice_id\u0018\u0002 \u0001(\u0004\u0012\u0010\n\brevision\u0018\u0003",
				" \u0001(\r\u00127\n\u0004type\u0018\u0004 \u0001(\u000e2).com.symantec.metro.proto.ServiceItemType\u0012\u001d\n\u0015parent_serviceitem_id\u0018\u0005 \u0001(\u0004\u0012\f\n\u0004name\u0018\u0006 \u0001(\t\u0012\f\n\u0004size\u0018\u0007 \u0001(\u0004\u0012\u000f\n\u0007deleted\u0018\b \u0001(\b\u0012\u0015\n\ros_created_at\u0018\t \u0001(\u0004\u0012\u0015\n\ros_updated_at\u0018\n \u0001(\u0004\u0012\u0018\n\u0010child_item_count\u0018\u000b \u0001(\r\u00129\n\u000bchange_type\u0018\f \u0001(\u000e2$.com.symantec.metro.proto.ChangeType\u0012\u0012\n\nchanged_at\u0018\r \u0001(\u0004\u0012E\n\u0017shared_item_permissions\u0018\u000f \u0001(\u000e2$.com.symantec.metro.proto.Permission\u0012\f\n\u0004path\u0018\u0010 \u0001(\t\u00122\n\u0005state\u0018\u0011 \u0001(\u000e2#.com.syman",
				"tec.metro.proto.FileState\u00125\n\thash_type\u0018\u0012 \u0001(\u000e2\".com.symantec.metro.proto.HashType\u0012\f\n\u0004hash\u0018\u0013 \u0001(\t\u0012\u0011\n\tmime_type\u0018\u0014 \u0001(\t\u0012\u0012\n\ncreated_at\u0018\u0015 \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\u0016 \u0001(\u0004\u0012\u000e\n\u0006shared\u0018\u0017 \u0001(\b\u0012\u0013\n\u000bcategory_id\u0018\u0018 \u0001(\r\u0012\u0013\n\u000bimage_width\u0018\u0019 \u0001(\r\u0012\u0014\n\fimage_height\u0018\u001a \u0001(\r\u0012\u0010\n\bfavorite\u0018\u001b \u0001(\b\u0012\u0017\n\u000flast_scanned_at\u0018\u001c \u0001(\u0004\u0012\u0010\n\bshare_id\u0018\u001d \u0001(\u0004\"\u00ec\u0005\n\u0013ServiceItemRevision\u0012\u0016\n\u000eserviceitem_id\u0018\u0001 \u0001(\u0004\u0012\u0012\n\nservice_id\u0018\u0002 \u0001(\u0004\u0012\u0010\n\brevision\u0018\u0003 \u0001(\r\u00127\n\u0004type\u0018\u0004 \u0001(\u000e2).com",
				".symantec.metro.proto.ServiceItemType\u0012\u001d\n\u0015parent_serviceitem_id\u0018\u0005 \u0001(\u0004\u0012\f\n\u0004name\u0018\u0006 \u0001(\t\u0012\f\n\u0004size\u0018\u0007 \u0001(\u0004\u0012\u000f\n\u0007deleted\u0018\b \u0001(\b\u0012\u0015\n\ros_created_at\u0018\t \u0001(\u0004\u0012\u0015\n\ros_updated_at\u0018\n \u0001(\u0004\u0012\u0018\n\u0010child_item_count\u0018\u000b \u0001(\r\u00129\n\u000bchange_type\u0018\f \u0001(\u000e2$.com.symantec.metro.proto.ChangeType\u0012\u0012\n\nchanged_at\u0018\r \u0001(\u0004\u0012E\n\u0017shared_item_permissions\u0018\u000f \u0001(\u000e2$.com.symantec.metro.proto.Permission\u0012\f\n\u0004path\u0018\u0010 \u0001(\t\u00122\n\u0005state\u0018\u0011 \u0001(\u000e2#.com.symantec.metro.proto.FileStat",
				"e\u00125\n\thash_type\u0018\u0012 \u0001(\u000e2\".com.symantec.metro.proto.HashType\u0012\f\n\u0004hash\u0018\u0013 \u0001(\t\u0012\u0011\n\tmime_type\u0018\u0014 \u0001(\t\u0012\u0012\n\ncreated_at\u0018\u0015 \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\u0016 \u0001(\u0004\u0012\u0013\n\u000bcategory_id\u0018\u0017 \u0001(\r\u0012\u0013\n\u000bimage_width\u0018\u0018 \u0001(\r\u0012\u0014\n\fimage_height\u0018\u0019 \u0001(\r\u0012\u0010\n\bfavorite\u0018\u001a \u0001(\b\u0012\u000e\n\u0006shared\u0018\u001b \u0001(\b\u0012\u0010\n\bshare_id\u0018\u001c \u0001(\u0004\"^\n\u000fServiceItemList\u0012<\n\rservice_items\u0018\u0001 \u0003(\u000b2%.com.symantec.metro.proto.ServiceItem\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0004\"j\n\u0017ServiceItemRevisionList\u0012@\n\trevisions\u0018\u0001 \u0003(\u000b2-.com.symant",
				"ec.metro.proto.ServiceItemRevision\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0004\"+\n\u0004User\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\u0015\n\remail_address\u0018\u0002 \u0001(\t\"'\n\tMailParam\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t\"P\n\bTemplate\u0012\n\n\u0002id\u0018\u0001 \u0001(\r\u00128\n\u000bmail_params\u0018\u0002 \u0003(\u000b2#.com.symantec.metro.proto.MailParam\"\u00a0\u0001\n\u0004Mail\u0012.\n\u0006sender\u0018\u0001 \u0001(\u000b2\u001e.com.symantec.metro.proto.User\u00122\n\nrecipients\u0018\u0002 \u0003(\u000b2\u001e.com.symantec.metro.proto.User\u00124\n\btemplate\u0018\u0005 \u0001(\u000b2\".com.symantec.metro.proto.Template\"\u00b5\u0001\n\u0006Invite\u0012\n\n\u0002id\u0018\u0001 ",
				"\u0001(\u0004\u0012\u0016\n\u000eserviceitem_id\u0018\u0002 \u0001(\u0004\u0012\u0011\n\tsharee_id\u0018\u0003 \u0001(\u0004\u0012\u0012\n\ncreated_at\u0018\u0004 \u0001(\u0004\u0012\u0012\n\nupdated_at\u0018\u0005 \u0001(\u0004\u0012\u0011\n\tsharer_id\u0018\u0006 \u0001(\u0004\u00129\n\u000bpermissions\u0018\u0007 \u0001(\u000e2$.com.symantec.metro.proto.Permission\"Z\n\nInviteList\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u00121\n\u0007invites\u0018\u0002 \u0003(\u000b2 .com.symantec.metro.proto.Invite\u0012\r\n\u0005count\u0018\u0003 \u0001(\u0004\"h\n\u000bStoragePool\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0004\u0012\u0010\n\bowner_id\u0018\u0002 \u0001(\t\u0012\u0011\n\tmax_space\u0018\u0003 \u0001(\u0004\u0012\u0014\n\fmin_aek_time\u0018\u0004 \u0001(\u0004\u0012\u0012\n\nused_space\u0018\u0005 \u0001(\u0004*\u0082\u0001\n\u0006OSType\u0012\u0014\n\u0010TALOS_OS_UNKNOWN\u0010\0\u0012\u0010\n\fT",
				"ALOS_OS_IOS\u0010\u0001\u0012\u0014\n\u0010TALOS_OS_ANDROID\u0010\u0002\u0012\u0010\n\fTALOS_OS_MAC\u0010\u0003\u0012\u0014\n\u0010TALOS_OS_WINDOWS\u0010\u0004\u0012\u0012\n\u000eTALOS_OS_LINUX\u0010\u0005*1\n\nDeviceType\u0012\f\n\bCOMPUTER\u0010\0\u0012\t\n\u0005PHONE\u0010\u0001\u0012\n\n\u0006TABLET\u0010\u0002*\u0081\u0001\n\nChangeType\u0012\u000b\n\u0007CREATED\u0010\0\u0012\u000b\n\u0007RENAMED\u0010\u0001\u0012\u000b\n\u0007UPDATED\u0010\u0002\u0012\t\n\u0005MOVED\u0010\u0003\u0012\u000b\n\u0007DELETED\u0010\u0004\u0012\f\n\bRESTORED\u0010\u0005\u0012\u0010\n\fMOVE_RENAMED\u0010\u0006\u0012\u0014\n\u0010MOVE_OVERWRITTEN\u0010\u0007*H\n\nPermission\u0012\b\n\u0004READ\u0010\0\u0012\u000e\n\nREAD_WRITE\u0010\u0001\u0012\u0015\n\u0011READ_WRITE_DELETE\u0010\u0002\u0012\t\n\u0005OWNER\u0010\u0003*%\n\bMoveType\u0012\n\n\u0006RENAME\u0010\0\u0012\r\n\tOVERWRITE\u0010\u0001*T\n\tFileS",
				"tate\u0012\u000e\n\nINCOMPLETE\u0010\0\u0012\f\n\bUPLOADED\u0010\u0001\u0012\f\n\bINFECTED\u0010\u0002\u0012\r\n\tENCRYPTED\u0010\u0003\u0012\f\n\bCOMPLETE\u0010\u0004*'\n\u000fServiceItemType\u0012\b\n\u0004FILE\u0010\0\u0012\n\n\u0006FOLDER\u0010\u0001*\u0016\n\bHashType\u0012\n\n\u0006SHA256\u0010\0" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				// DescriptorAssigner stores the root and binds every message descriptor and accessor table.
				return new DescriptorAssigner().assignDescriptors(root);
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
	}
}

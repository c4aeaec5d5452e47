package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.lanretro.oxygen.messages.BaseConsts;

public final class Accounts {
	private Accounts() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	static Descriptors.FileDescriptor fileDescriptor;
	static Descriptors.Descriptor userDescriptor;
	static GeneratedMessage.FieldAccessorTable userFieldAccessorTable;
	static Descriptors.Descriptor userListDescriptor;
	static GeneratedMessage.FieldAccessorTable userListFieldAccessorTable;
	static Descriptors.Descriptor encryptionKeyDescriptor;
	static GeneratedMessage.FieldAccessorTable encryptionKeyFieldAccessorTable;
	static Descriptors.Descriptor machineUserAccountDescriptor;
	static GeneratedMessage.FieldAccessorTable machineUserAccountFieldAccessorTable;
	static Descriptors.Descriptor machineDescriptor;
	static GeneratedMessage.FieldAccessorTable machineFieldAccessorTable;
	static Descriptors.Descriptor machineInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable machineInfoFieldAccessorTable;
	static Descriptors.Descriptor siloInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable siloInfoFieldAccessorTable;
	static Descriptors.Descriptor machineV2Descriptor;
	static GeneratedMessage.FieldAccessorTable machineV2FieldAccessorTable;
	
	static Descriptors.Descriptor siloDescriptor;
	static GeneratedMessage.FieldAccessorTable siloFieldAccessorTable;

	static Descriptors.Descriptor machineListDescriptor;
	static GeneratedMessage.FieldAccessorTable machineListFieldAccessorTable;
	
	static Descriptors.Descriptor machineListV2Descriptor;
	static GeneratedMessage.FieldAccessorTable machineListV2FieldAccessorTable;
	
	static Descriptors.Descriptor machineComponentDescriptor;
	static GeneratedMessage.FieldAccessorTable machineComponentFieldAccessorTable;
	static Descriptors.Descriptor machineInventoryDescriptor;
	static GeneratedMessage.FieldAccessorTable machineInventoryFieldAccessorTable;
	static Descriptors.Descriptor accountStatusDescriptor;
	static GeneratedMessage.FieldAccessorTable accountStatusFieldAccessorTable;
	static Descriptors.Descriptor ssoTokenDescriptor;
	static GeneratedMessage.FieldAccessorTable ssoTokenFieldAccessorTable;
	static Descriptors.Descriptor machineOwnerInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable machineOwnerInfoFieldAccessorTable;
	static Descriptors.Descriptor sessionTokenHeaderDescriptor;
	static GeneratedMessage.FieldAccessorTable sessionTokenHeaderFieldAccessorTable;
	static Descriptors.Descriptor sessionTokenDescriptor;
	static GeneratedMessage.FieldAccessorTable sessionTokenFieldAccessorTable;
	static Descriptors.Descriptor extendedSessionAccessDescriptor;
	static GeneratedMessage.FieldAccessorTable extendedSessionAccessFieldAccessorTable;
	
	static {
		String[] descriptorData = { "\n\u000eaccounts.proto\u0012*com.symantec.oxygen.rest.accounts.messages\u001a\u0010BaseConsts.proto\"\u0083\u0004\n\u0004User\u0012\f\n\u0004href\u0018\u0001 \u0001(\t\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0004\u0012\u0010\n\busername\u0018\u0003 \u0001(\t\u0012\u0010\n\bpassword\u0018\u0004 \u0001(\t\u0012\u0014\n\fdisplay_name\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006avatar\u0018\u0006 \u0001(\t\u0012\u000f\n\u0007country\u0018\u0007 \u0001(\t\u0012\u0010\n\blanguage\u0018\b \u0001(\t\u0012\u001d\n\u0015email_security_alerts\u0018\t \u0001(\b\u0012\u001d\n\u0015email_product_updates\u0018\n \u0001(\b\u0012R\n\u0006app_id\u0018\u000b \u0001(\u000e2-.com.symantec.oxygen.constants.O2Applications:\u0013APP_NULL_OR_UNKNOWN\u0012\u0016\n\u000epromotional_id\u0018\f \u0001(\t\u0012\u001b\n\u0013nort",
				"on_account_guid\u0018\r \u0001(\t\u0012\u0013\n\tfirstname\u0018\u000e \u0001(\t:\0\u0012\u0012\n\blastname\u0018\u000f \u0001(\t:\0\u0012K\n\bmachines\u0018\u0010 \u0001(\u000b29.com.symantec.oxygen.rest.accounts.messages.MachineListV2\"7\n\tMaxValues\u0012\u0014\n\u000fUSERNAME_LENGTH\u0010\u0080\u0002\u0012\u0014\n\u000fPASSWORD_LENGTH\u0010\u0080\u0001\"\u008f\u0001\n\bUserList\u0012@\n\u0006owners\u0018\u0001 \u0003(\u000b20.com.symantec.oxygen.rest.accounts.messages.User\u0012A\n\u0007members\u0018\u0002 \u0003(\u000b20.com.symantec.oxygen.rest.accounts.messages.User\"Y\n\rEncryptionKey\u0012\u0012\n\nclient_key\u0018\u0001 \u0002(\f\u0012\u0011\n\tentity_id\u0018\u0002 \u0002(\u0004\"!",
				"\n\tMaxValues\u0012\u0014\n\u0010CLIENTKEY_LENGTH\u0010 \"\u008c\u0001\n\u0012MachineUserAccount\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\n\n\u0002id\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007comment\u0018\u0003 \u0001(\t\"K\n\tMaxValues\u0012\u0015\n\u0010USER_NAME_LENGTH\u0010\u0080\u0001\u0012\u0012\n\u000eUSER_ID_LENGTH\u0010d\u0012\u0013\n\u000eCOMMENT_LENGTH\u0010\u00ff\u0001\"\u00b0\u0003\n\u0007Machine\u0012\f\n\u0004href\u0018\u0001 \u0001(\t\u0012\r\n\u0002id\u0018\u0002 \u0001(\u0004:\u00010\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u0012\u0018\n\u0007os_name\u0018\u0004 \u0001(\t:\u0007unknown\u0012\u001b\n\nos_version\u0018\u0005 \u0001(\t:\u0007unknown\u0012\u001d\n\fmachine_type\u0018\u0006 \u0001(\t:\u0007unknown\u0012M\n\u0005users\u0018\u0007 \u0003(\u000b2>.com.symantec.oxygen.rest.accounts.messages.MachineUserAccount\u0012\u0016\n\u000e",
				"heartbeat_guid\u0018\b \u0001(\t\u0012\u0013\n\u000blicense_key\u0018\t \u0001(\t\u0012\u0013\n\u000bmachine_key\u0018\n \u0001(\f\u0012\u0014\n\fmachine_guid\u0018\u000b \u0001(\t\u0012\u0011\n\tsilo_guid\u0018\f \u0001(\t\u0012\u0014\n\fsilo_version\u0018\r \u0001(\t\"T\n\tMaxValues\u0012\u0018\n\u0013MACHINE_NAME_LENGTH\u0010\u00c8\u0001\u0012\u0012\n\u000eOS_NAME_LENGTH\u00102\u0012\u0015\n\u0011OS_VERSION_LENGTH\u00102\u001a\u0002\u0010\u0001\"\u00ba\u0002\n\u000bMachineInfo\u0012\r\n\u0002id\u0018\u0001 \u0001(\u0004:\u00010\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0018\n\u0007os_name\u0018\u0003 \u0001(\t:\u0007unknown\u0012\u001b\n\nos_version\u0018\u0004 \u0001(\t:\u0007unknown\u0012\u001d\n\fmachine_type\u0018\u0005 \u0001(\t:\u0007unknown\u0012M\n\u0005users\u0018\u0006 \u0003(\u000b2>.com.symantec.oxygen.rest.accounts.messag",
				"es.MachineUserAccount\u0012\u0014\n\fmachine_guid\u0018\u0007 \u0001(\t\"S\n\tMaxValues\u0012\u0017\n\u0013MACHINE_NAME_LENGTH\u00102\u0012\u0012\n\u000eOS_NAME_LENGTH\u00102\u0012\u0015\n\u0011OS_VERSION_LENGTH\u00102\u001a\u0002\u0010\u0001\"U\n\bSiloInfo\u0012\n\n\u0002id\u0018\u0001 \u0002(\u0004\u0012\f\n\u0004guid\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007version\u0018\u0003 \u0002(\t\u0012\f\n\u0004name\u0018\u0004 \u0001(\t\u0012\u0010\n\bsilo_key\u0018\u0005 \u0001(\f\"\u00b2\u0001\n\tMachineV2\u0012M\n\fmachine_info\u0018\u0001 \u0002(\u000b27.com.symantec.oxygen.rest.accounts.messages.MachineInfo\u0012H\n\nsilo_infos\u0018\u0002 \u0003(\u000b24.com.symantec.oxygen.rest.accounts.messages.SiloInfo\u0012\f\n\u0004href\u0018\u0003 \u0001(\t\"\u009e\u0001\n",
				"\u0004Silo\u0012M\n\fmachine_info\u0018\u0001 \u0002(\u000b27.com.symantec.oxygen.rest.accounts.messages.MachineInfo\u0012G\n\tsilo_Info\u0018\u0002 \u0002(\u000b24.com.symantec.oxygen.rest.accounts.messages.SiloInfo\"T\n\u000bMachineList\u0012E\n\bmachines\u0018\u0001 \u0003(\u000b23.com.symantec.oxygen.rest.accounts.messages.Machine\"X\n\rMachineListV2\u0012G\n\bmachines\u0018\u0001 \u0003(\u000b25.com.symantec.oxygen.rest.accounts.messages.MachineV2\"3\n\u0010MachineComponent\u0012\u000e\n\u0006app_id\u0018\u0001 \u0002(\r\u0012\u000f\n\u0007version\u0018\u0002 \u0002(\t\"d\n\u0010MachineInv",
				"entory\u0012P\n\ncomponents\u0018\u0001 \u0003(\u000b2<.com.symantec.oxygen.rest.accounts.messages.MachineComponent\"\u00a4\u0001\n\rAccountStatus\u0012[\n\u0006status\u0018\u0001 \u0002(\u000e2K.com.symantec.oxygen.rest.accounts.messages.AccountStatus.UserAccountStatus\"6\n\u0011UserAccountStatus\u0012\f\n\bUAS_NONE\u0010\0\u0012\u0013\n\u000fUAS_NORTON_ONLY\u0010\u0001\"9\n\bSSOToken\u0012\r\n\u0005token\u0018\u0001 \u0002(\t\"\u001e\n\tMaxValues\u0012\u0011\n\fTOKEN_LENGTH\u0010\u0080\b\"\u009c\u0001\n\u0010MachineOwnerInfo\u0012>\n\u0004user\u0018\u0001 \u0002(\u000b20.com.symantec.oxygen.rest.accounts.messages.User\u0012",
				"H\n\u0007machine\u0018\u0002 \u0002(\u000b27.com.symantec.oxygen.rest.accounts.messages.MachineInfo\"p\n\u0012SessionTokenHeader\u0012\u000f\n\u0007version\u0018\u0001 \u0002(\r\u0012\u0011\n\tkey_index\u0018\u0002 \u0002(\r\u0012\u0017\n\u000fsignature_index\u0018\u0003 \u0002(\r\u0012\n\n\u0002iv\u0018\u0004 \u0002(\f\u0012\u0011\n\tsignature\u0018\u0005 \u0002(\f\"s\n\fSessionToken\u0012N\n\u0006header\u0018\u0001 \u0002(\u000b2>.com.symantec.oxygen.rest.accounts.messages.SessionTokenHeader\u0012\u0013\n\u000bcipher_text\u0018\u0002 \u0002(\f\"L\n\u0015ExtendedSessionAccess\u0012\u0018\n\u0010ttlDataStoreRead\u0018\u0002 \u0001(\u0004\u0012\u0019\n\u0011ttlDataStoreWrite\u0018\u0003 \u0001(\u0004B\u0002H\u0001" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				fileDescriptor = root;

				userDescriptor = getDescriptor().getMessageTypes().get(0);
				userFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(userDescriptor,
						new String[] { "Href", "Id", "Username", "Password", "DisplayName", "Avatar", "Country", "Language",
								"EmailSecurityAlerts", "EmailProductUpdates", "AppId", "PromotionalId", "NortonAccountGuid",
								"Firstname", "Lastname", "Machines", });
				userListDescriptor = getDescriptor().getMessageTypes().get(1);
				userListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(userListDescriptor,
						new String[] { "Owners", "Members", });
				encryptionKeyDescriptor = getDescriptor().getMessageTypes().get(2);
				encryptionKeyFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						encryptionKeyDescriptor, new String[] { "ClientKey", "EntityId", });
				machineUserAccountDescriptor = getDescriptor().getMessageTypes().get(3);
				machineUserAccountFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineUserAccountDescriptor, new String[] { "Name", "Id", "Comment", });
				machineDescriptor = getDescriptor().getMessageTypes().get(4);
				machineFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(machineDescriptor,
						new String[] { "Href", "Id", "Name", "OsName", "OsVersion", "MachineType", "Users", "HeartbeatGuid",
								"LicenseKey", "MachineKey", "MachineGuid", "SiloGuid", "SiloVersion", });
				machineInfoDescriptor = getDescriptor().getMessageTypes().get(5);
				machineInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineInfoDescriptor, new String[] { "Id", "Name", "OsName", "OsVersion", "MachineType", "Users",
								"MachineGuid", });
				siloInfoDescriptor = getDescriptor().getMessageTypes().get(6);
				siloInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(siloInfoDescriptor,
						new String[] { "Id", "Guid", "Version", "Name", "SiloKey" });
				
				machineV2Descriptor = getDescriptor().getMessageTypes().get(7);
				machineV2FieldAccessorTable = new GeneratedMessage.FieldAccessorTable(machineV2Descriptor,
						new String[] { "MachineInfo", "SiloInfos", "Href" });
				
				siloDescriptor = getDescriptor().getMessageTypes().get(8);
				siloFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(siloDescriptor,
						new String[] { "MachineInfo", "SiloInfo" });
				
				machineListDescriptor = getDescriptor().getMessageTypes().get(9);
				machineListFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineListDescriptor, new String[] { "Machines" });
				
				machineListV2Descriptor = getDescriptor().getMessageTypes().get(10);
				machineListV2FieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineListV2Descriptor, new String[] { "Machines" });
				
				machineComponentDescriptor = getDescriptor().getMessageTypes().get(11);
				machineComponentFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineComponentDescriptor, new String[] { "AppId", "Version", });
				machineInventoryDescriptor = getDescriptor().getMessageTypes().get(12);
				machineInventoryFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineInventoryDescriptor, new String[] { "Components", });
				accountStatusDescriptor = getDescriptor().getMessageTypes().get(13);
				accountStatusFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						accountStatusDescriptor, new String[] { "Status" });
				ssoTokenDescriptor = getDescriptor().getMessageTypes().get(14);
				ssoTokenFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						ssoTokenDescriptor, new String[] { "Token" });
				machineOwnerInfoDescriptor = getDescriptor().getMessageTypes().get(15);
				machineOwnerInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						machineOwnerInfoDescriptor, new String[] { "User", "Machine" });
				sessionTokenHeaderDescriptor = getDescriptor().getMessageTypes().get(16);
				sessionTokenHeaderFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						sessionTokenHeaderDescriptor,
						new String[] { "Version", "KeyIndex", "SignatureIndex", "Iv", "Signature" });
				sessionTokenDescriptor = getDescriptor().getMessageTypes().get(17);
				sessionTokenFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						sessionTokenDescriptor, new String[] { "Header", "CipherText" });
				extendedSessionAccessDescriptor = getDescriptor().getMessageTypes().get(18);
				extendedSessionAccessFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						extendedSessionAccessDescriptor, new String[] { "TtlDataStoreRead", "TtlDataStoreWrite" });
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { BaseConsts.getDescriptor() }, assigner);
	}
}

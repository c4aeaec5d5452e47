package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class BackupContacts {
  static {
    String[] descriptorData = {
      "\n\u000econtacts.proto\u0012\u0017com.symantec.nms.backup\"\u00cb\u0007\n\u0007C"
          + "ontact\u0012\u0010\n\brecordId\u0018\u0001 \u0001(\u0005\u0012+\n\u0004nam"
          + "e\u0018\u0002 \u0001(\u000b2\u001d.com.symantec.nms.backup.Name\u0012\r\n\u0005i"
          + "mage\u0018\u0003 \u0001(\f\u0012\u0010\n\bnickName\u0018\u0004 \u0001(\t\u0012\f\n\u0004n"
          + "ote\u0018\u0005 \u0001(\t\u0012:\n\fphoneNumbers\u0018\u0006 \u0003(\u000b2$.c"
          + "om.symantec.nms.backup.PhoneNumber\u0012.\n\u0006emails\u0018\u0007 \u0003(\u000b2"
          + "\u001e.com.symantec.nms.backup.Email\u00123\n\taddresses\u0018\b \u0003(\u000b2"
          + " .com.symantec.nms.backup.Address\u0012<\n\rorganizations\u0018\t \u0003(\u000b2"
          + "%.com.symantec.nms.backup.Organization\u0012@\n\u000finstantMessages\u0018\n"
          + " \u0003(\u000b2\'.com.symantec.nms.backup.InstantMessage\u00122\n\bwebsites\u0018\u000b"
          + " \u0003(\u000b2 .com.symantec.nms.backup.Website\u0012,\n\u0005dates\u0018\f \u0003(\u000b"
          + "2\u001d.com.symantec.nms.backup.Date\u0012\u0010\n\bplatform\u0018\r \u0001(\t\u00123"
          + "\n\bchecksum\u0018\u000f \u0001(\u000b2!.com.symantec.nms.backup.Checksum\u00126\n\u000bnewc"
          + "hecksum\u0018\u0010 \u0001(\u000b2!.com.symantec.nms.backup.Checksum\u0012<\n\frelat"
          + "ePeople\u0018\u00cc\u0001 \u0003(\u000b2%.com.symantec.nms.backup.RelatePeople\u0012\u0012\n\n"
          + "groupRowId\u0018e \u0001(\u0005\u0012\u0013\n\u000baccountName\u0018f \u0001(\t\u0012\u0013\n"
          + "\u000baccountType\u0018g \u0001(\t\u0012\u0010\n\bsourceId\u0018h \u0001(\t\u0012\u000f\n"
          + "\u0007version\u0018i \u0001(\u0005\u0012\u000f\n\u0007starred\u0018j \u0001(\u0005\u0012\r"
          + "\n\u0005sync1\u0018k \u0001(\t\u0012\r\n\u0005sync2\u0018l \u0001(\t\u0012\r\n\u0005sync3\u0018m"
          + " \u0001(\t\u0012\r\n\u0005sync4\u0018n \u0001(\t\u0012\u0015\n\fcreationDate\u0018\u00c9\u0001"
          + " \u0001(\u0005\u0012\u0019\n\u0010modificationDate\u0018\u00ca\u0001 \u0001(\u0005\u00122\n\u0007pr"
          + "ofile\u0018\u00cd\u0001 \u0003(\u000b2 .com.symantec.nms.backup.Profile\"[\n\bChecksum\u0012"
          + "\u0016\n\u000echecksumForiOS\u0018\u0001 \u0001(\u0005\u0012\u001a\n\u0012checksumForAndroid\u0018\u0002"
          + " \u0001(\u0005\u0012\u001b\n\u0013checksumForWinphone\u0018\u0003 \u0001(\u0005\"\u00c5\u0001\n"
          + "\u0004Name\u0012\u0013\n\u000bdisplayName\u0018\u0001 \u0001(\t\u0012\u0011\n\tfirstName"
          + "\u0018\u0002 \u0001(\t\u0012\u0010\n\blastName\u0018\u0003 \u0001(\t\u0012\u0012\n\nmiddleName\u0018"
          + "\u0004 \u0001(\t\u0012\u000e\n\u0006prefix\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006suffix\u0018\u0006 "
          + "\u0001(\t\u0012\u0019\n\u0011firstNamePhonetic\u0018\u0007 \u0001(\t\u0012\u001a\n\u0012middleNam"
          + "ePhonetic\u0018\b \u0001(\t\u0012\u0018\n\u0010lastNamePhonetic\u0018\t \u0001(\t\"E\n"
          + "\u000bPhoneNumber\u0012\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\r\n\u0005phone\u0018\u0002"
          + " \u0001(\t\u0012\u0018\n\tisPrimary\u0018\u0003 \u0001(\b:\u0005false\"?\n\u0005Email\u0012\r"
          + "\n\u0005label\u0018\u0001 \u0001(\t\u0012\r\n\u0005email\u0018\u0002 \u0001(\t\u0012\u0018\n\t"
          + "isPrimary\u0018\u0003 \u0001(\b:\u0005false\"\u00b5\u0001\n\u0007Address\u0012\r\n\u0005label\u0018\u0001"
          + " \u0001(\t\u0012\f\n\u0004city\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006street\u0018\u0003 \u0001(\t\u0012"
          + "\u000e\n\u0006region\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007country\u0018\u0005 \u0001(\t\u0012"
          + "\u0010\n\bpostcode\u0018\u0006 \u0001(\t\u0012\u0011\n\tshownText\u0018\u0007 \u0001(\t\u0012"
          + "\r\n\u0005pobox\u0018\b \u0001(\t\u0012\u0013\n\u000bneighorHood\u0018\t \u0001(\t\u0012\u0013\n\u000b"
          + "countryCode\u0018\n \u0001(\t\"Q\n\fOrganization\u0012\r\n\u0005label\u0018\u0001"
          + " \u0001(\t\u0012\u000f\n\u0007company\u0018\u0002 \u0001(\t\u0012\u0012\n\ndepartment\u0018\u0003"
          + " \u0001(\t\u0012\r\n\u0005title\u0018\u0004 \u0001(\t\"%\n\u0007Website\u0012\r\n\u0005labe"
          + "l\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003url\u0018\u0002 \u0001(\t\"C\n\u000eInstantMessage\u0012"
          + "\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\u0010\n\bprotocol\u0018\u0002 \u0001(\t\u0012\u0010"
          + "\n\busername\u0018\u0003 \u0001(\t\"7\n\u0004Date\u0012\r\n\u0005label\u0018\u0001 \u0001("
          + "\t\u0012\f\n\u0004date\u0018\u0002 \u0001(\u0005\u0012\u0012\n\ndatestring\u0018\u0003 \u0001"
          + "(\t\"+\n\fRelatePeople\u0012\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002"
          + " \u0001(\t\"9\n\u0007Profile\u0012\u000f\n\u0007service\u0018\u0001 \u0001(\t\u0012"
          + "\u000b\n\u0003url\u0018\u0002 \u0001(\t\u0012\u0010\n\busername\u0018\u0003 \u0001(\tB9"
          + "\n\'com.lanretro.mobilesecurity.backup.dataB\u000eBackupContacts"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_com_lanretro_nms_backup_Contact_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_com_lanretro_nms_backup_Contact_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Contact_descriptor,
                new String[] { "RecordId", "Name", "Image", "NickName", "Note", "PhoneNumbers", "Emails", "Addresses", "Organizations", "InstantMessages", "Websites", "Dates", "Platform", "Checksum", "Newchecksum", "RelatePeople", "GroupRowId", "AccountName", "AccountType", "SourceId", "Version", "Starred", "Sync1", "Sync2", "Sync3", "Sync4", "CreationDate", "ModificationDate", "Profile", });
            internal_static_com_lanretro_nms_backup_Checksum_descriptor =
              getDescriptor().getMessageTypes().get(1);
            internal_static_com_lanretro_nms_backup_Checksum_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Checksum_descriptor,
                new String[] { "ChecksumForiOS", "ChecksumForAndroid", "ChecksumForWinphone", });
            internal_static_com_lanretro_nms_backup_Name_descriptor =
              getDescriptor().getMessageTypes().get(2);
            internal_static_com_lanretro_nms_backup_Name_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Name_descriptor,
                new String[] { "DisplayName", "FirstName", "LastName", "MiddleName", "Prefix", "Suffix", "FirstNamePhonetic", "MiddleNamePhonetic", "LastNamePhonetic", });
            internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor =
              getDescriptor().getMessageTypes().get(3);
            internal_static_com_lanretro_nms_backup_PhoneNumber_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor,
                new String[] { "Label", "Phone", "IsPrimary", });
            internal_static_com_lanretro_nms_backup_Email_descriptor =
              getDescriptor().getMessageTypes().get(4);
            internal_static_com_lanretro_nms_backup_Email_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Email_descriptor,
                new String[] { "Label", "Email", "IsPrimary", });
            internal_static_com_lanretro_nms_backup_Address_descriptor =
              getDescriptor().getMessageTypes().get(5);
            internal_static_com_lanretro_nms_backup_Address_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Address_descriptor,
                new String[] { "Label", "City", "Street", "Region", "Country", "Postcode", "ShownText", "Pobox", "NeighorHood", "CountryCode", });
            internal_static_com_lanretro_nms_backup_Organization_descriptor =
              getDescriptor().getMessageTypes().get(6);
            internal_static_com_lanretro_nms_backup_Organization_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Organization_descriptor,
                new String[] { "Label", "Company", "Department", "Title", });
            internal_static_com_lanretro_nms_backup_Website_descriptor =
              getDescriptor().getMessageTypes().get(7);
            internal_static_com_lanretro_nms_backup_Website_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Website_descriptor,
                new String[] { "Label", "Url", });
            internal_static_com_lanretro_nms_backup_InstantMessage_descriptor =
              getDescriptor().getMessageTypes().get(8);
            internal_static_com_lanretro_nms_backup_InstantMessage_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_InstantMessage_descriptor,
                new String[] { "Label", "Protocol", "Username", });
            internal_static_com_lanretro_nms_backup_Date_descriptor =
              getDescriptor().getMessageTypes().get(9);
            internal_static_com_lanretro_nms_backup_Date_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Date_descriptor,
                new String[] { "Label", "Date", "Datestring", });
            internal_static_com_lanretro_nms_backup_RelatePeople_descriptor =
              getDescriptor().getMessageTypes().get(10);
            internal_static_com_lanretro_nms_backup_RelatePeople_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_RelatePeople_descriptor,
                new String[] { "Label", "Name", });
            internal_static_com_lanretro_nms_backup_Profile_descriptor =
              getDescriptor().getMessageTypes().get(11);
            internal_static_com_lanretro_nms_backup_Profile_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_com_lanretro_nms_backup_Profile_descriptor,
                new String[] { "Service", "Url", "Username", });
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  private BackupContacts() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Contact_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Contact_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Checksum_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Checksum_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Name_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Name_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_PhoneNumber_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_PhoneNumber_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Email_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Email_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Address_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Address_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Organization_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Organization_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Website_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Website_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_InstantMessage_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_InstantMessage_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Date_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Date_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_RelatePeople_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_RelatePeople_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_com_lanretro_nms_backup_Profile_descriptor;
  static GeneratedMessage.FieldAccessorTable
    internal_static_com_lanretro_nms_backup_Profile_fieldAccessorTable;
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  static Descriptors.FileDescriptor descriptor;
}

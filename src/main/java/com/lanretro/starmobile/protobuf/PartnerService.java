/*
 * Holds the protobuf file descriptor for the partner service schema, plus the descriptors and
 * reflection tables for each message type in it. Class initialization passes the chunked,
 * serialized descriptor in descriptorData to the protobuf library. The library builds the
 * FileDescriptor and then calls PartnerServiceDescriptorAssigner, which writes back into the
 * static fields here. Nothing is set until the static block has run, so the schema fields below
 * are null before the class is initialized and are filled during that initialization. The class
 * has no instances and only static members.
 */
package com.lanretro.starmobile.protobuf;

public final class PartnerService {
  /**
   * The private constructor blocks instantiation, since all state is static.
   */
  private PartnerService() {}
  /**
   * Returns the FileDescriptor that the assigner stored during class initialization, and calling
   * it triggers that initialization if it has not yet run. The assigner itself calls this while
   * initialization is still in progress. Java allows that on the initializing thread, and the call
   * only works because the assigner sets descriptor before anything else.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written by PartnerServiceDescriptorAssigner.assignDescriptors, from the root FileDescriptor
   * the library passes in.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across string literals and array elements. The library
    // joins the elements in order before parsing, so chunk order must be kept and no character may
    // be added or dropped at a join. Each character is read as one byte, so every escape stands
    // for exactly one byte. Splitting into array elements keeps each one within the class-file
    // limit on the length of a single string constant.
    java.lang.String[] descriptorData = {
      "\n\024PartnerService.proto\022\016partnerservice\"\235\002" +
      "\n\005Query\022\023\n\013partner_key\030\001 \002(\t\022\023\n\013client_g" +
      "uid\030\002 \001(\014\0223\n\010packages\030\003 \003(\0132!.partnerse" +
      "rvice.Query.PackageInfo\032\264\001\n\013PackageInfo\022" +
      "\021\n\tfile_sha2\030\001 \001(\014\022\024\n\014package_name\030\002 \001(\t\022" +
      "\023\n\013signer_keys\030\003 \003(\014\022\016\n\006cookie\030\004 \002(\r\022\023\n\013" +
      "market_name\030\005 \001(\t\022\022\n\nmarket_url\030\006 \001(\t\022\024\n" +
      "\014version_name\030\007 \001(\t\022\030\n\020signer_keys_sha2\030" +
      "\010 \003(\014\"j\n\nApkContext\022\034\n\024inference_attribut" +
      "es\030\001 \002(\004\">\n\017attributes_enum\022\010\n\004none\020\000\022\013\n" +
      "\007exploit\020\001\022\024\n\020premium_services\020\002\"A\n\rSign" +
      "erContext\022\027\n\017first_seen_date\030\001 \002(\007\022\027\n\017pr" +
      "evalence_band\030\002 \002(\r\">\n\nAppContext\022\027\n\017fir" +
      "st_seen_date\030\001 \002(\007\022\027\n\017prevalence_band\030\002 " +
      "\002(\r\"\340\002\n\016SecurityRating\022@\n\014score_rating\030\001 " +
      "\002(\0162*.partnerservice.SecurityRating.Scor" +
      "eRating\0225\n\016signer_context\030\002 \001(\0132\035.partne" +
      "rservice.SignerContext\022/\n\013app_context\030\003 " +
      "\001(\0132\032.partnerservice.AppContext\022/\n\013apk_co" +
      "ntext\030\004 \001(\0132\032.partnerservice.ApkContext\"" +
      "s\n\013ScoreRating\022\014\n\010HIGH_BAD\020\000\022\016\n\nMEDIUM_BA" +
      "D\020\001\022\013\n\007LOW_BAD\020\002\022\013\n\007NEUTRAL\020\003\022\014\n\010LOW_GOO" +
      "D\020\004\022\017\n\013MEDIUM_GOOD\020\005\022\r\n\tHIGH_GOOD\020\006\"\272\001\n\016P" +
      "rivacyDetails\022\035\n\025destination_longitude\030\001" +
      " \001(\002\022\034\n\024destination_latitude\030\002 \001(\002\022\027\n\017de" +
      "stination_org\030\003 \001(\t\022\033\n\023destination_count" +
      "ry\030\004 \001(\t\022\033\n\023destination_address\030\005 \001(\t\022\030\n" +
      "\020destination_city\030\006 \001(\t\"\347\t\n\020GreywareBehav" +
      "ior\022@\n\rbehavior_name\030\001 \001(\0162).partnerservi" +
      "ce.GreywareBehavior.Behavior\0223\n\004leak\030\002 \001(" +
      "\0162%.partnerservice.GreywareBehavior.Leak" +
      "\0227\n\017privacy_details\030\003 \001(\0132\036.partnerservi" +
      "ce.PrivacyDetails\"\314\007\n\010Behavior\022\022\n\016IN_CON" +
      "TEXT_ADS\020\000\022\020\n\014PHONE_NUMBER\020\001\022\021\n\rLOCATION" +
      "_INFO\020\002\022\021\n\rOPERATOR_INFO\020\003\022\017\n\013DEVICE_INF" +
      "O\020\004\022\021\n\rSIM_CARD_INFO\020\005\022\020\n\014ACCOUNT_INFO\020\006" +
      "\022\026\n\022INSTALLED_APP_INFO\020\007\022\024\n\020RUNNING_APP_" +
      "INFO\020\010\022\017\n\013INSTALL_APP\020\t\022\017\n\013SELF_UPDATE\020\n" +
      "\022\030\n\024NOTIFICATION_BAR_ADS\020\013\022\020\n\014SHORTCUT_AD" +
      "S\020\014\022\020\n\014BOOKMARK_ADS\020\r\022\020\n\014DIALTONE_ADS\020\016\022" +
      "\021\n\rSMS_INBOX_ADS\020\017\022\023\n\017CHANGE_HOMEPAGE\020\020\022" +
      "\r\n\tCLICK_SMS\020\021\022\016\n\nAUDIO_INFO\020\022\022\023\n\017BROWSE" +
      "R_HISTORY\020\023\022\025\n\021BROWSER_BOOKMARKS\020\024\022\021\n\rCA" +
      "LENDAR_INFO\020\025\022\014\n\010CALL_LOG\020\026\022\017\n\013CAMERA_INF" +
      "O\020\027\022\020\n\014CONTACT_INFO\020\030\022\014\n\010SMS_INFO\020\031\022\021\n\rS" +
      "ETTINGS_INFO\020\032\022$\n PHOTO_INFO_WITH_USER_IN" +
      "TERACTION\020\033\022\'\n#PHOTO_INFO_WITHOUT_USER_I" +
      "NTERACTION\020\034\022$\n VIDEO_INFO_WITH_USER_INTE" +
      "RACTION\020\035\022\'\n#VIDEO_INFO_WITHOUT_USER_INTE" +
      "RACTION\020\036\022\021\n\rEMAIL_ADDRESS\020\037\022\032\n\026SOCIAL_NE" +
      "TWORK_ACCOUNT\020 \022\026\n\022VOICE_MAIL_ACCOUNT\020!\0223" +
      "\n/PHOTO_INFO_WITH_USER_INTERACTION_LOW_CO" +
      "NFIDENCE\020\"\0226\n2PHOTO_INFO_WITHOUT_USER_INT" +
      "ERACTION_LOW_CONFIDENCE\020#\0223\n/VIDEO_INFO_W" +
      "ITH_USER_INTERACTION_LOW_CONFIDENCE\020$\0226\n2" +
      "VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_C" +
      "ONFIDENCE\020%\022\007\n\003PUA\020&\"T\n\004Leak\022\014\n\010INTERNET" +
      "\020\000\022\021\n\rINTERNET_HTTP\020\001\022\022\n\016INTERNET_HTTPS\020\002" +
      "\022\007\n\003SMS\020\003\022\016\n\nPHONE_CALL\020\004\"U\n\014GreywareRis" +
      "k\022\014\n\004name\030\001 \001(\t\0227\n\rbehavior_list\030\002 \003(\0132 " +
      ".partnerservice.GreywareBehavior\"D\n\016Grey" +
      "wareRating\0222\n\014library_list\030\001 \003(\0132\034.partn" +
      "erservice.GreywareRisk\"\361\004\n\021PerformanceRa" +
      "ting\022I\n\022battery_background\030\001 \001(\0162-.partne" +
      "rservice.PerformanceRating.ScoreRating\022I" +
      "\n\022battery_foreground\030\002 \001(\0162-.partnerservi",
      "ce.PerformanceRating.ScoreRating\022I\n\022netw" +
      "ork_background\030\003 \001(\0162-.partnerservice.Per" +
      "formanceRating.ScoreRating\022F\n\017network_ove" +
      "rall\030\004 \001(\0162-.partnerservice.PerformanceR" +
      "ating.ScoreRating\0222\n\tperf_list\030\005 \003(\0162\037.pa" +
      "rtnerservice.PerformanceAttr\022P\n\031network_" +
      "background_mobile\030\006 \001(\0162-.partnerservice" +
      ".PerformanceRating.ScoreRating\022M\n\026network" +
      "_overall_mobile\030\007 \001(\0162-.partnerservice.Pe" +
      "rformanceRating.ScoreRating\"^\n\013ScoreRatin" +
      "g\022\013\n\007UNKNOWN\020\000\022\010\n\004NONE\020\001\022\013\n\007VERYLOW\020\002\022\007\n" +
      "\003LOW\020\003\022\n\n\006MEDIUM\020\004\022\010\n\004HIGH\020\005\022\014\n\010VERYHIGH",
      "\020\006\"\276\002\n\010Response\022/\n\013result_code\030\001 \001(\0162\032.p" +
      "artnerservice.ResultCode\022?\n\013reputations\030" +
      "\002 \003(\0132*.partnerservice.Response.PackageR" +
      "eputation\032\277\001\n\021PackageReputation\022\016\n\006cookie" +
      "\030\001 \002(\r\0220\n\010security\030\002 \001(\0132\036.partnerservic" +
      "e.SecurityRating\0220\n\010greyware\030\003 \001(\0132\036.par" +
      "tnerservice.GreywareRating\0226\n\013performanc" +
      "e\030\004 \001(\0132!.partnerservice.PerformanceRatin" +
      "g*o\n\nResultCode\022\013\n\007UNKNOWN\020\000\022\013\n\007SUCCESS\020" +
      "\001\022\017\n\013INVALID_KEY\020\002\022\017\n\013EXPIRED_KEY\020\003\022\023\n\017I" +
      "NVALID_REQUEST\020\004\022\020\n\014SERVER_ERROR\020\005*\341\002\n\017",
      "PerformanceAttr\022\007\n\003GPS\020\000\022\021\n\rACCELEROMETE" +
      "R\020\001\022\022\n\016MAGNETIC_FIELD\020\002\022\017\n\013ORIENTATION\020\003" +
      "\022\r\n\tGYROSCOPE\020\004\022\t\n\005LIGHT\020\005\022\014\n\010PRESSURE\020\006\022" +
      "\017\n\013TEMPERATURE\020\007\022\r\n\tPROXIMITY\020\010\022\013\n\007GRAVI" +
      "TY\020\t\022\027\n\023LINEAR_ACCELERATION\020\n\022\023\n\017ROTATIO" +
      "N_VECTOR\020\013\022\025\n\021RELATIVE_HUMIDITY\020\014\022\027\n\023AMBI" +
      "ENT_TEMPERATURE\020\r\022\014\n\010WAKELOCK\020\016\022\024\n\020PARTIA" +
      "L_WAKELOCK\020\017\022\021\n\rFULL_WAKELOCK\020\020\022\023\n\017LONG_C" +
      "ONNECTION\020\021\022\016\n\nLONG_ALARM\020\022B\"\n com.symant" +
      "ec.starmobile.protobuf"
    };
    // The assigner is handed to the library, which invokes it after the FileDescriptor has been
    // built and cross-linked.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new PartnerServiceDescriptorAssigner();
    // The empty dependency array means the schema is built without reference to any other proto
    // file, so every type it names must be defined inside descriptorData itself. A malformed or
    // inconsistent blob makes this call throw, and that fails initialization of the whole class.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  /**
   * The empty body adds nothing to the registry, so calling it leaves any registry passed in
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }

  /**
   * These are the per-message descriptor and accessor-table pairs, thirteen in all, including the
   * nested Query.PackageInfo and Response.PackageReputation. They are declared after the static
   * block and have no initializers. Java runs static initializers in source order, so adding an
   * initializer such as = null to any of them would run after the assigner and wipe out the value
   * it stored.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_Query_descriptor;
  /**
   * The accessor table maps Query's fields to reflective getter and setter names built from the
   * camel-case names the assigner passes. It is constructed from only the descriptor and those
   * names, not from the message classes.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_Query_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_Query_PackageInfo_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_Query_PackageInfo_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_ApkContext_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_ApkContext_fieldAccessorTable;
  /**
   * SignerContext and AppContext are given the same two property names, yet each keeps its own
   * descriptor and table because they are distinct message types.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_SignerContext_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_SignerContext_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_AppContext_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_AppContext_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_SecurityRating_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_SecurityRating_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_PrivacyDetails_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_PrivacyDetails_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_GreywareBehavior_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_GreywareBehavior_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_GreywareRisk_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_GreywareRisk_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_GreywareRating_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_GreywareRating_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_PerformanceRating_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_PerformanceRating_fieldAccessorTable;
  /**
   * Response is top-level type index 10, the last entry the assigner reads from the file's message
   * list. Its nested PackageReputation pair is filled from Response's descriptor right after.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_Response_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_Response_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_partnerservice_Response_PackageReputation_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_partnerservice_Response_PackageReputation_fieldAccessorTable;
}

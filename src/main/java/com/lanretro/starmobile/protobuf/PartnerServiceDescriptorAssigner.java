/*
 * Fills PartnerService's static schema fields once the protobuf library has built the
 * FileDescriptor from descriptorData. The library calls assignDescriptors during PartnerService's
 * static initialization. The method stores the root, then walks it by position: it pulls each
 * top-level message type by index and each nested type from its parent. It pairs every descriptor
 * with a FieldAccessorTable built from that message's property names. It writes through the static
 * import of PartnerService, so the state it sets is shared with every user of that class.
 */
package com.lanretro.starmobile.protobuf;

import static com.lanretro.starmobile.protobuf.PartnerService.*;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class PartnerServiceDescriptorAssigner implements InternalDescriptorAssigner {
  /**
   * Returns null, which tells the library that no extension registry is needed to re-read custom
   * options in the descriptor.
   */
  @Override
  public ExtensionRegistry assignDescriptors(
      FileDescriptor root) {
    // This must come first. Every later top-level lookup goes through getDescriptor(), which reads
    // this field, so moving this line down would make those lookups throw NullPointerException.
    descriptor = root;
    // Top-level types are fetched by their position in the file's message list, so indices 0
    // through 10 must follow the order in which the types appear in descriptorData. Query is 0,
    // ApkContext 1, and so on up to Response at 10. Reordering messages in the schema without
    // renumbering here would bind a table to the wrong type.
    internal_static_partnerservice_Query_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array holds one camel-case property name per field, in field order, and its length
    // must equal the message's field count. For example, Query gets three names and PackageInfo
    // gets eight.
    internal_static_partnerservice_Query_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_Query_descriptor,
        new java.lang.String[] { "PartnerKey", "ClientGuid", "Packages", });
    // Nested types are read from the parent's own list, so this depends on Query's descriptor
    // being assigned two statements above. Index 0 is the first type nested in Query.
    internal_static_partnerservice_Query_PackageInfo_descriptor =
      internal_static_partnerservice_Query_descriptor.getNestedTypes().get(0);
    internal_static_partnerservice_Query_PackageInfo_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_Query_PackageInfo_descriptor,
        new java.lang.String[] { "FileSha2", "PackageName", "SignerKeys", "Cookie", "MarketName", "MarketUrl", "VersionName", "SignerKeysSha2", });
    internal_static_partnerservice_ApkContext_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_partnerservice_ApkContext_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_ApkContext_descriptor,
        new java.lang.String[] { "InferenceAttributes", });
    internal_static_partnerservice_SignerContext_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_partnerservice_SignerContext_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_SignerContext_descriptor,
        new java.lang.String[] { "FirstSeenDate", "PrevalenceBand", });
    internal_static_partnerservice_AppContext_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_partnerservice_AppContext_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_AppContext_descriptor,
        new java.lang.String[] { "FirstSeenDate", "PrevalenceBand", });
    internal_static_partnerservice_SecurityRating_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_partnerservice_SecurityRating_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_SecurityRating_descriptor,
        new java.lang.String[] { "ScoreRating", "SignerContext", "AppContext", "ApkContext", });
    internal_static_partnerservice_PrivacyDetails_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_partnerservice_PrivacyDetails_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_PrivacyDetails_descriptor,
        new java.lang.String[] { "DestinationLongitude", "DestinationLatitude", "DestinationOrg", "DestinationCountry", "DestinationAddress", "DestinationCity", });
    internal_static_partnerservice_GreywareBehavior_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_partnerservice_GreywareBehavior_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_GreywareBehavior_descriptor,
        new java.lang.String[] { "BehaviorName", "Leak", "PrivacyDetails", });
    internal_static_partnerservice_GreywareRisk_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_partnerservice_GreywareRisk_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_GreywareRisk_descriptor,
        new java.lang.String[] { "Name", "BehaviorList", });
    internal_static_partnerservice_GreywareRating_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_partnerservice_GreywareRating_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_GreywareRating_descriptor,
        new java.lang.String[] { "LibraryList", });
    internal_static_partnerservice_PerformanceRating_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_partnerservice_PerformanceRating_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_PerformanceRating_descriptor,
        new java.lang.String[] { "BatteryBackground", "BatteryForeground", "NetworkBackground", "NetworkOverall", "PerfList", "NetworkBackgroundMobile", "NetworkOverallMobile", });
    internal_static_partnerservice_Response_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_partnerservice_Response_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_Response_descriptor,
        new java.lang.String[] { "ResultCode", "Reputations", });
    // This follows the same pattern as Query.PackageInfo: PackageReputation is the first type
    // nested in Response, so Response's descriptor must be set before this line.
    internal_static_partnerservice_Response_PackageReputation_descriptor =
      internal_static_partnerservice_Response_descriptor.getNestedTypes().get(0);
    internal_static_partnerservice_Response_PackageReputation_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_partnerservice_Response_PackageReputation_descriptor,
        new java.lang.String[] { "Cookie", "Security", "Greyware", "Performance", });
    return null;
  }
}

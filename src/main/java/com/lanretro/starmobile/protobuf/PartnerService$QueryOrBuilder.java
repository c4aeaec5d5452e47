package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the message and its builder: partner_key is required, client_guid optional
 * and packages repeated, with count and index accessors. getPartnerKeyBytes returns the key's
 * UTF-8 form, while getPartnerKey decodes it to a String.
 */
public interface PartnerService$QueryOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>required string partner_key = 1;</code>
   */
  boolean hasPartnerKey();
  /**
   * <code>required string partner_key = 1;</code>
   */
  String getPartnerKey();
  /**
   * <code>required string partner_key = 1;</code>
   */
  ByteString
      getPartnerKeyBytes();

  /**
   * <code>optional bytes client_guid = 2;</code>
   */
  boolean hasClientGuid();
  /**
   * <code>optional bytes client_guid = 2;</code>
   */
  ByteString getClientGuid();

  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  List<PartnerService$Query$PackageInfo> 
      getPackagesList();
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  PartnerService$Query$PackageInfo getPackages(int index);
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  int getPackagesCount();
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  List<? extends PartnerService$Query$PackageInfoOrBuilder> 
      getPackagesOrBuilderList();
  /**
   * <code>repeated .partnerservice.Query.PackageInfo packages = 3;</code>
   */
  PartnerService$Query$PackageInfoOrBuilder getPackagesOrBuilder(
      int index);
}

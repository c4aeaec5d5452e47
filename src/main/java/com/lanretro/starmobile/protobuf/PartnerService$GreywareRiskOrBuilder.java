/*
 * Read interface for the risk message: a presence check plus String and raw-bytes getters for the
 * optional name, and whole-list, indexed, count and OrBuilder access to the behavior list.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PartnerService$GreywareRiskOrBuilder
    extends MessageOrBuilder {

  // optional string name = 1;
  boolean hasName();
  String getName();
  ByteString getNameBytes();

  // repeated .partnerservice.GreywareBehavior behavior_list = 2;
  List<PartnerService$GreywareBehavior> 
      getBehaviorListList();
  PartnerService$GreywareBehavior getBehaviorList(int index);
  int getBehaviorListCount();
  List<? extends PartnerService$GreywareBehaviorOrBuilder> 
      getBehaviorListOrBuilderList();
  PartnerService$GreywareBehaviorOrBuilder getBehaviorListOrBuilder(
      int index);
}

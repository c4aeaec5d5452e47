/*
 * Read interface for the rating message's single repeated list of risk entries, offering the whole
 * list, indexed access, a count and OrBuilder views.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PartnerService$GreywareRatingOrBuilder
    extends MessageOrBuilder {

  // repeated .partnerservice.GreywareRisk library_list = 1;
  List<PartnerService$GreywareRisk> 
      getLibraryListList();
  PartnerService$GreywareRisk getLibraryList(int index);
  int getLibraryListCount();
  List<? extends PartnerService$GreywareRiskOrBuilder> 
      getLibraryListOrBuilderList();
  PartnerService$GreywareRiskOrBuilder getLibraryListOrBuilder(
      int index);
}

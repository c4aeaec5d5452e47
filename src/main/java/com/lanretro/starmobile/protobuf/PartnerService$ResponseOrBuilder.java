/*
 * Declares the read accessors shared by the Response message and its builder: presence and value
 * of the result code, plus list, indexed, count and OrBuilder access to the reputations.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PartnerService$ResponseOrBuilder extends MessageOrBuilder {
   boolean hasResultCode();

   PartnerService$ResultCode getResultCode();

   List<PartnerService$Response$PackageReputation> getReputationsList();

   PartnerService$Response$PackageReputation getReputations(int index);

   int getReputationsCount();

   List<? extends PartnerService$Response$PackageReputationOrBuilder> getReputationsOrBuilderList();

   PartnerService$Response$PackageReputationOrBuilder getReputationsOrBuilder(int index);
}

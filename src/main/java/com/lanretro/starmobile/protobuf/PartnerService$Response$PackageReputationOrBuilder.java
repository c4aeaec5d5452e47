/*
 * Declares the read accessors shared by the PackageReputation message and its builder: a has check
 * and a getter for the cookie and for each rating message, plus an OrBuilder view for each
 * message.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PartnerService$Response$PackageReputationOrBuilder extends MessageOrBuilder {
   boolean hasCookie();

   int getCookie();

   boolean hasSecurity();

   PartnerService$SecurityRating getSecurity();

   PartnerService$SecurityRatingOrBuilder getSecurityOrBuilder();

   boolean hasGreyware();

   PartnerService$GreywareRating getGreyware();

   PartnerService$GreywareRatingOrBuilder getGreywareOrBuilder();

   boolean hasPerformance();

   PartnerService$PerformanceRating getPerformance();

   PartnerService$PerformanceRatingOrBuilder getPerformanceOrBuilder();
}

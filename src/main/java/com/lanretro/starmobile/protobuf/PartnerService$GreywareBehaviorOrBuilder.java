/*
 * Read-only view of a behavior message: a presence check and getter for each of its three fields,
 * plus a builder-or-message view of the privacy details.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PartnerService$GreywareBehaviorOrBuilder
    extends MessageOrBuilder {

  boolean hasBehaviorName();
  PartnerService$GreywareBehavior$Behavior getBehaviorName();

  boolean hasLeak();
  PartnerService$GreywareBehavior$Leak getLeak();

  boolean hasPrivacyDetails();
  PartnerService$PrivacyDetails getPrivacyDetails();
  PartnerService$PrivacyDetailsOrBuilder getPrivacyDetailsOrBuilder();
}

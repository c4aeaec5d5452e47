/*
 * Read-only accessors for a security rating: a presence check and a getter for each field, plus
 * read-only view getters for the three contexts, implemented by the SecurityRating message.
 */
package com.lanretro.starmobile.protobuf;

public interface PartnerService$SecurityRatingOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    boolean hasScoreRating();

    PartnerService$SecurityRating$ScoreRating getScoreRating();

    boolean hasSignerContext();

    PartnerService$SignerContext getSignerContext();

    PartnerService$SignerContextOrBuilder getSignerContextOrBuilder();

    boolean hasAppContext();

    PartnerService$AppContext getAppContext();

    PartnerService$AppContextOrBuilder getAppContextOrBuilder();

    boolean hasApkContext();

    PartnerService$ApkContext getApkContext();

    PartnerService$ApkContextOrBuilder getApkContextOrBuilder();
}

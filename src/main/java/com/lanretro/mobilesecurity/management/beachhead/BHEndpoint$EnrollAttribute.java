/*
 * Carries the enrollment URL, customer ID and domain ID. Gson fills them from JSON under the keys
 * given in the SerializedName annotations, and the object is saved along with the endpoint data.
 * Fields default to empty strings, so a new object adds no custom headers.
 */
package com.lanretro.mobilesecurity.management.beachhead;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.Logger;

import java.io.Serializable;

public final class BHEndpoint$EnrollAttribute implements Serializable {
   private static final long serialVersionUID = 1L;
   @SerializedName("MDRBIND.OPEN.ENROLLMENT_URL")
   String mEnrollUrl = "";
   @SerializedName("MDRBIND.OPEN.CUSTOMER_ID")
   String mCustomId = "";
   @SerializedName("MDRBIND.OPEN.DOMAIN_ID")
   String mCustomDomainId = "";

   BHEndpoint$EnrollAttribute() {
   }

   public String getEnrollUrl() {
      return this.mEnrollUrl;
   }

   public String getCustomId() {
      return this.mCustomId;
   }

   public String getCustomDomainId() {
      return this.mCustomDomainId;
   }

   public void setCustomDomainId(String customDomainId) {
      this.mCustomDomainId = customDomainId;
   }

   public void setCustomId(String customId) {
      this.mCustomId = customId;
   }

   /**
    * Returns null on malformed JSON, and per Gson also on null or empty input, so callers must
    * check. Keys absent from the JSON keep their empty-string defaults, since the no-argument
    * constructor runs first.
    */
   public static BHEndpoint$EnrollAttribute fromJson(String json) {
      BHEndpoint$EnrollAttribute entity = null;
      Gson gson = new Gson();

      try {
         entity = gson.fromJson(json, BHEndpoint$EnrollAttribute.class);
      } catch (JsonSyntaxException ex) {
         Logger.error("BHEndpoint", "deserialize Enroll Attribute failed!");
         entity = null;
      }

      return entity;
   }
}

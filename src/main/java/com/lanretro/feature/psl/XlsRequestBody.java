/*
 * Builds the JSON body for an XLS query. The purchases list is first serialized into the receipt
 * string, so the receipt travels as JSON text inside the body.
 */
package com.lanretro.feature.psl;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;

import java.util.ArrayList;
import java.util.List;

final class XlsRequestBody {

  @Expose @SerializedName("applicationId") private String applicationId;
  @Expose @SerializedName("action") private String action;
  @Expose @SerializedName("receipt") String receipt;
  @Expose @SerializedName("psn") private String psn;
  @Expose @SerializedName("isoCountry") private String isoCountry;
  //This is used only to serialize JSON
  List<ReceiptEntry> purchases;

  XlsRequestBody(String application, String action, String portalId, String isoCountry,
      List nativePurchases, XlsSuccessListener unused) {
    this(application, action, portalId, isoCountry, null);
  }

  private XlsRequestBody(String application, String action, String portalId,
      String isoCountry, List<GooglePlayPurchase> nativePurchases) {
    this.applicationId = application;
    this.action = action;
    this.psn = portalId;
    this.isoCountry = isoCountry;
    // Starting from an empty list means toJson writes "[]" as the receipt when nothing is added.
    this.purchases = new ArrayList<>();
  }

  static String toJson(XlsRequestBody body) {
    body.receipt = new GsonBuilder().create().toJson(body.purchases);
    // This Gson drops fields without @Expose, which keeps the purchases list itself out of the
    // body.
    return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(body);
  }
}

/*
 * Gson target for the response body; the JSON field st fills serviceTicket.
 */
package com.lanretro.token;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

@VisibleForTesting
class ServiceTicketResponse {
  @SerializedName("st")
  String serviceTicket;
}

/*
 * Builds a query string that calls bind with the psn from the given credentials and asks for
 * authentication tokens, extra HTTP headers and spoc fields.
 */
package com.lanretro.mynorton.internal.nag;

import java.util.Locale;

final class BindQuery {
  @com.google.gson.annotations.SerializedName("query") final String query;
  final DashboardQuery credentials;

  BindQuery(DashboardQuery credentials) {
    this.credentials = credentials;
    String q = "{bind (%s) {" +
        "   authentication" +
        "   {" +
        "       access_token" +
        "       refresh_token" +
        "       authority" +
        "       additionalHttpHeaders {" +
        "           name" +
        "           value" +
        "       }" +
        "   }" +
        "   spoc" +
        "   {" +
        "       channel" +
        "       entityId" +
        "   }" +
        "}}";

    // Formats the argument psn: "X" that fills the single %s in q; Locale.US keeps the formatting
    // the same whatever the device locale is.
    String variables = String.format(Locale.US, "psn: \"%s\"", credentials.psn);
    query = String.format(Locale.US, q, variables);
  }
}

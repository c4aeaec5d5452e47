/*
 * Builds the body for the dashboard GraphQL request, and Gson serializes both the query text and
 * the params object. The constructor formats the query once. It inserts the escaped psn and, only
 * when lcid is non-empty, an lcid argument. It asks for the status and data of licensing and of
 * each feature section.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

final class GraphQlRequestBody {
    @SerializedName("query")
    final String query;
    final DashboardQuery params;

    GraphQlRequestBody(DashboardQuery params) {
        this.params = params;
        // A null psn passes through escape as null and %s prints it as the text null, giving psn:
        // "null".
        String psn = String.format(Locale.US, "psn: \"%s\"", escape(this.params.psn));
        // Example: lcid abc gives , lcid: "abc". A null or empty lcid gives nothing, leaving
        // dashboard (psn: "x" ) with a trailing space.
        String lcid = this.params.lcid != null && !this.params.lcid.isEmpty() ? String.format(Locale.US, ", lcid: \"%s\"", escape(this.params.lcid)) : "";
        // The literal pieces are joined without newlines, so fields are separated only by the
        // spaces inside each piece, and GraphQL treats any whitespace as a separator.
        this.query = String.format(Locale.US, ("{   dashboard (%s %s) {      status      data {" + "licensing {    status    data {" + "        addDevice        trial        perpetual        platformType" + "        paidUntilDate        psn        remainingDays        autoRenew" + "        entitlementState        seatInfo {" + "            used            limit            unlimited" + "        }    }}" + "deviceSecurity {   status   data {" + "       entitlementState   }}" + "darkWebMonitoring {    status    data {" + "        enrolled        entitlementState        inboxAlertsCount" + "        enrollmentState    }}" + "backup {    status    data {" + "        used        limit        units        enrolled" + "        entitlementState    }}" + "identityProtection {    status    data {" + "        enrolled        entitlementState        inboxAlertsCount" + "        enrollmentState    }}" + "onlineFamily {    status    data {" + "        enrolled        entitlementState    }}" + "creditMonitoring {    status    data {" + "        enrolled        entitlementState        bureausCount" + "        enrollmentState    }}" + "vpn {    status    data {" + "        entitlementState    }}" + "passwordManager {    status    data {" + "        entitlementState    }}" + "      }   }}"), psn, lcid);
    }

    // Escapes backslashes and quotes so a value stays inside its GraphQL string literal.
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. Example: a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}

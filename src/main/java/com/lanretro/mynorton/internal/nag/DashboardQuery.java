/*
 * Holds the psn and optional lcid values that a query sends.
 */
package com.lanretro.mynorton.internal.nag;

final class DashboardQuery {
    final String lcid;
    final String psn;

    DashboardQuery(String psn, String lcid) {
        this.psn = psn;
        this.lcid = lcid;
    }
}

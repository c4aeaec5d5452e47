/*
 * Reads only the numeric status from a JSON error body.
 */
package com.lanretro.feature.psl;

import com.google.gson.annotations.SerializedName;

class StatusResponse {
    @SerializedName("status")
    private int status;

    final public int getStatus() {
        return status;
    }
}

package com.lanretro.oidc;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

/**
 * The error response json class in case the volley request is with error.
 */

@VisibleForTesting
class ErrorResponse {
    /**
     * Only parsed to log details; any non-null body in the 400-409 range counts as expiry.
     */
    @SerializedName("error")
    String error;
    @SerializedName("error_description")
    String errorDescription;
}

/*
 * Reads the query parameter called name from a URI, or an empty string when the URI is null.
 */
package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

final class QueryParameterConfig {
    @SerializedName("name")
    String name;

    String get(Uri uri) {
        if (uri == null) return "";
        return uri.getQueryParameter(name);
    }
}

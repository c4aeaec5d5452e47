package com.lanretro.android.appstoreanalyzer;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * segment is 1-based from the start when positive and counts from the end when negative. For
 * example, with path /a/b/c, 1 gives "a" and -1 gives "c".
 */
final class PathSegmentConfig {
    private static final String TAG = PathSegmentConfig.class.getSimpleName();
    @SerializedName("segment")
    int segment;
    String get(Uri uri) {
        if (uri == null) return "";
        final List<String> pathSegments = uri.getPathSegments();
        // A segment of 0 names no segment, so it is rejected along with out of range values.
        if (segment == 0 || Math.abs(segment) > pathSegments.size()) {
            SymLogger.error(TAG, "out of bound segment=" + segment + " size=" + pathSegments.size());
            return "";
        }
        return pathSegments.get(segment > 0 ? segment - 1 : pathSegments.size() + segment);
    }
}

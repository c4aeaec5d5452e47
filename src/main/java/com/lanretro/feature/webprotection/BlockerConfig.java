/*
 * Describes, as read from JSON, how a browser is halted on a blocked page: a type names the
 * stopping strategy and data holds its argument. BrowserComponent uses data as a node lookup key
 * for view clicks and as a url for navigation.
 */
package com.lanretro.feature.webprotection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.annotations.SerializedName;
import com.lanretro.accessibilityhelper.AccessibilityHelper;

/**
 * This class holds the configuration for how a browser is stopped from
 * showing a blocked webpage.
 */
@SuppressWarnings({"WeakerAccess", "DefaultAnnotationParam"})
final class BlockerConfig {
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName(value = "type")
    private String type;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName(value = "data")
    private String data;

    // Both fields must be non-empty, and empty strings count as missing.
    final boolean isValid() {
        return !TextUtils.isEmpty(data) && !TextUtils.isEmpty(type);
    }

    final String getType() {
        // Reduces type to one of four fixed strings; any unknown value becomes "default", which
        // handleBlockedUrl acts on by doing nothing.
        switch (type) {
            case "view_id_click":
                return "view_id_click";

            case "global_action":
                return "global_action";

            case "navigation":
                return "navigation";

            default:
                return "default";
        }
    }

    final String getData() {
        return data;
    }

    @Nullable
    final AccessibilityNodeInfo findNode(@NonNull AccessibilityHelper helper) {
        // data is the lookup key, and the result is null when the helper finds no matching node.
        return helper.getNode(data);

    }
}

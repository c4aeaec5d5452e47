package com.lanretro.accessibilityhelper;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * A wrapper class to encapsulate the information of format string, including the features to find
 * suitable resource id from an installed application, and provides handy methods to split format
 * string to a list of searchable strings and do search in an {@link AccessibilityHelper}.
 *
 * @see #getFormatStringId
 * @see #getFormatStringFlag
 * @see #getSplittedFormatStrings
 * @see #getSearchStringIndex
 * @see #getFormatSpecifierIndex
 * @see #readConfig
 * @see #getNode
 */
public class FormatStringConfig {
    private static final String TAG = "FormatStringConfig";

    /**
     * The resource ID of interested resource, it will be transformed into number in runtime.
     */
    private String formatStringId;

    /**
     * The flag to match string content in {@link AccessibilityHelper#getFirstNode}.
     */
    private int formatStringFlag;

    /**
     * The split items of the string resolved from {@link #formatStringId}, initialized by
     * calling {@link #readConfig}.
     */
    private transient List<String> splittedFormatStrings;

    /**
     * A reference variable to the index of searching string in {@link #splittedFormatStrings},
     * initialized by calling {@link #readConfig}
     */
    private transient int searchStringIndex = -1;

    /**
     * A reference variable to the index of format specifier in {@link #splittedFormatStrings},
     * initialized by calling {@link #readConfig}.
     */
    private transient int formatSpecifierIndex = -1;

    /**
     * During read config, look the resource up in the given {@link Resources} instead of the
     * current app's.
     */
    private boolean pickResourceFromOtherApp = true;

    public FormatStringConfig() {

    }

    // Getters

    public String getFormatStringId() {
        return formatStringId;
    }

    public int getFormatStringFlag() {
        return formatStringFlag;
    }

    public int getSearchStringIndex() {
        return searchStringIndex;
    }

    public int getFormatSpecifierIndex() {
        return formatSpecifierIndex;
    }

    public List<String> getSplittedFormatStrings() {
        return splittedFormatStrings;
    }

    /**
     * Read the configuration.
     *
     * @param context         This value cannot be null, it's useful during find resource from
     *                        current app as suggested by {@link #pickResourceFromOtherApp}.
     * @param resourceContext This value cannot be null, it stands for the resources of the target
     *                        package. Refer to {@link #pickResourceFromOtherApp} for details.
     * @return True if the configuration is successfully initialized, then you can call {@link #getNode} for
     * search, otherwise do other thing.
     * @see #pickResourceFromOtherApp
     */
    public boolean readConfig(@NonNull Context context, @NonNull Resources resourceContext) {
        String formatString;
        if (TextUtils.isEmpty(formatStringId)) {
            SymLogger.error(TAG, "invalid formatStringId");
            return false;
        }

        if (pickResourceFromOtherApp) {
            // Match the fully qualified name '{@link #formatStringId}' in the given resources
            int resId = resourceContext.getIdentifier(formatStringId, null, null);
            if (resId == Utils.NO_RESOURCE_FOUND) {
                SymLogger.error(TAG, "no resource " + formatStringId);
                return false;
            }
            // Only flags 1 to 3 are accepted here; this check is done only for resources from
            // another app.
            if (formatStringFlag <= 0 || formatStringFlag > 3) {
                SymLogger.error(TAG, "invalid flag set " + formatStringFlag);
                return false;
            }
            try {
                formatString = resourceContext.getString(resId);
            } catch (Resources.NotFoundException e) {
                SymLogger.error(TAG, "not found " + formatStringId);
                return false;
            }
        } else {
            // Resolves the name as a string in this app's package; a missing resource gives id 0
            // and getString then throws, which is reported by returning false.
            int resId = context.getResources().getIdentifier(formatStringId, "string",
                    context.getPackageName());
            try {
                formatString = context.getString(resId);
            } catch (Resources.NotFoundException e) {
                SymLogger.error(TAG, "not found " + formatStringId);
                return false;
            }
        }

        List<String> sArray = Utils.splitFormatString(formatString);
        int maxLength = 0;
        // For "You have %d new messages", the only literals are "You have " and " new messages";
        // the longer one, index 2, becomes searchStringIndex, and formatSpecifierIndex is 1.
        for (int i = 0; i < sArray.size(); i++) {
            String s = sArray.get(i);
            /**
             * set searchStringIndex to index of the longest literal piece, and
             * formatSpecifierIndex to index of the first format specifier.
             */
            if (!s.startsWith("%") && s.length() > maxLength) {
                maxLength = s.length();
                searchStringIndex = i;
            } else if (s.startsWith("%") && formatSpecifierIndex == -1) {
                formatSpecifierIndex = i;
            }
        }

        // A string made only of format specifiers has no literal to search for, so it is rejected.
        if (searchStringIndex == -1) {
            SymLogger.error(TAG, "invalid formatString=" + formatString);
            return false;
        }
        splittedFormatStrings = sArray;
        return true;
    }

    /**
     * Match {@link #formatStringId} in an {@link AccessibilityHelper}.
     *
     * @return Matched {@link AccessibilityNodeInfo} which contains the {@link #formatStringId}.
     * @see #readConfig
     * @see AccessibilityHelper#getFirstNode
     */
    AccessibilityNodeInfo getNode(@NonNull AccessibilityHelper accessibilityHelper) {
        AccessibilityNodeInfo node = null;
        // Returns null until readConfig has succeeded, since only then are the pieces and index
        // set.
        if (splittedFormatStrings != null && !splittedFormatStrings.isEmpty()
                && searchStringIndex >= 0 && searchStringIndex < splittedFormatStrings.size()) {
            String searchString = splittedFormatStrings.get(searchStringIndex);
            node = accessibilityHelper.getFirstNode(searchString, formatStringFlag, false);
            if (node == null) {
                SymLogger.debug(TAG, "not found " + searchString);
            }
        }
        return node;
    }
}

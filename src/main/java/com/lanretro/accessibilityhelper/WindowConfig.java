/*
 * Holds one window rule parsed from JSON and uses it to pick accessibility nodes out of the
 * current window. WindowSearchConfig first calls readConfig, which turns activity name strings
 * into ComponentNames and keyword tokens into string resource values. After that, matchNodes can
 * run for each window. It checks the activity or package and the keyword expression through
 * AccessibilityHelper, then fills three result lists from the view id, format string and class
 * name configs. This object owns the matched nodes until the next matchNodes or
 * recycleMatchedNodes call releases them.
 */
package com.lanretro.accessibilityhelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class WindowConfig {

    private static final String TAG = "WindowConfig";


    // parsed from json
    private List<String> activityNames;
    private String keyword;
    private int keywordFlag;
    private List<String> viewIds;
    private List<FormatStringConfig> formatStringConfigs;
    private List<ClassNameConfig> classNameConfigs;

    // computed at runtime, not serialized
    private transient List<ComponentName> activities;
    /**
     * Keyword tokens after readKeyword: operators are kept as written and every other token is
     * replaced by its resolved string. This stays null when keyword is null or empty, which lets
     * every window pass the keyword check.
     */
    private transient List<String> terms;
    private transient List<AccessibilityNodeInfo> viewIdNodes;
    private transient List<AccessibilityNodeInfo> formatStringNodes;
    /**
     * One inner list per ClassNameConfig, in the same order as classNameConfigs.
     */
    private transient List<List<AccessibilityNodeInfo>> classNameNodesList;


    public boolean matchNodes(@NonNull ComponentName activityName, @NonNull AccessibilityHelper accessibilityHelper) {
        // Releases nodes from any earlier call first, so a rejected window leaves all three result
        // lists null rather than stale.
        recycleMatchedNodes();

        if (!isFilterValid(activityName, accessibilityHelper)) {
            return false;
        }
        // Each result list is index-aligned with its config list: entry i comes from the config at
        // index i.
        if (viewIds != null) {
            viewIdNodes = new ArrayList<>(viewIds.size());
            for (String viewId : viewIds) {
                viewIdNodes.add(accessibilityHelper.getNode(viewId));
            }
        }

        if (formatStringConfigs != null) {
            formatStringNodes = new ArrayList<>(formatStringConfigs.size());
            for (FormatStringConfig formatStringConfig : formatStringConfigs) {
                formatStringNodes.add(formatStringConfig.getNode(accessibilityHelper));
            }
        }

        if (classNameConfigs != null) {
            classNameNodesList = new ArrayList<>(classNameConfigs.size());
            for (ClassNameConfig classNameConfig : classNameConfigs) {
                classNameNodesList.add(classNameConfig.getNodes(accessibilityHelper));
            }
        }

        return true;
    }

    public List<AccessibilityNodeInfo> getViewIdMatchedNodes() {
        return viewIdNodes;
    }

    public List<AccessibilityNodeInfo> getFormatStringMatchedNodes() {
        return formatStringNodes;
    }

    public List<List<AccessibilityNodeInfo>> getClassNameMatchedNodes() {
        return classNameNodesList;
    }

    /**
     * Each list is released and then dropped, so a second call does nothing; nodes obtained from
     * the getters must not be used after this.
     */
    public void recycleMatchedNodes() {
        AccessibilityHelper.recycle(viewIdNodes);
        viewIdNodes = null;

        AccessibilityHelper.recycle(formatStringNodes);
        formatStringNodes = null;

        if (classNameNodesList != null) {
            for (List<AccessibilityNodeInfo> nodeInfos : classNameNodesList) {
                AccessibilityHelper.recycle(nodeInfos);
            }
            classNameNodesList = null;
        }
    }

    @Nullable
    public List<String> getActivityNames() {
        return activityNames;
    }

    @Nullable
    public List<ComponentName> getActivities() {
        return activities;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    public int getKeywordFlag() {
        return keywordFlag;
    }

    @Nullable
    public List<String> getTerms() {
        return terms;
    }

    @Nullable
    public List<String> getViewIds() {
        return viewIds;
    }

    public List<FormatStringConfig> getFormatStringConfigs() {
        return formatStringConfigs;
    }

    @Nullable
    public List<ClassNameConfig> getClassNameConfigs() {
        return classNameConfigs;
    }

    /**
     * Must run once before matchNodes, since activities and terms are filled here. Steps stop at
     * the first failure, and a failed FormatStringConfig also clears formatStringConfigs. Finally,
     * at least one of viewIds, formatStringConfigs or classNameConfigs must be present, or there
     * would be nothing to look up.
     */
    public boolean readConfig(@NonNull Context context, @NonNull Resources resources) {

        if (!readActivities()) {
            SymLogger.error(TAG, "invalid activityNames");
            return false;
        }

        if (keyword != null) {
            if (!readKeyword(resources)) {
                SymLogger.error(TAG, "invalid keyword");
                return false;
            }
        }

        if (formatStringConfigs != null) {
            for (FormatStringConfig formatStringConfig : formatStringConfigs) {
                if (!formatStringConfig.readConfig(context, resources)) {
                    formatStringConfigs = null;
                    return false;
                }

            }
        }

        if (viewIds == null
                && formatStringConfigs == null
                && classNameConfigs == null) {
            SymLogger.error(TAG, "invalid WindowConfig");
            return false;
        }

        return true;
    }

    /**
     * A ComponentName with a null or empty class name is matched by package only; otherwise the
     * full package and class pair must appear in activities. Both paths also require the keyword
     * to match.
     */
    private boolean isFilterValid(ComponentName activityName, AccessibilityHelper ah) {
        if (activityName.getClassName() == null
                || activityName.getClassName().equals("")) {
            return matchPackage(activityName) && matchKeyword(ah);
        } else {
            return matchActivity(activityName) && matchKeyword(ah);
        }
    }

    /**
     * With no parsed activities, any package is accepted after an error is logged.
     */
    private boolean matchPackage(@NonNull ComponentName activityName) {
        if (activities == null || activities.isEmpty()) {
            SymLogger.error(TAG, "No activities available");
            return true;
        }

        for (ComponentName cn : activities) {
            if (cn.getPackageName().equals(activityName.getPackageName())) {
                return true;
            }
        }

        SymLogger.debug(TAG, "No matching component with the package name found");
        return false;
    }

    private boolean matchActivity(@NonNull ComponentName activityName) {
        if (activities == null || activityName == null) {
            SymLogger.error(TAG, "Invalid activity name");
            return false;
        }
        // ComponentName.equals compares both package and class name, so the class must match the
        // unflattened entry exactly.
        return activities.contains(activityName);
    }

    private boolean matchKeyword(@NonNull AccessibilityHelper ah) {
        if (ah == null) {
            return false;
        }

        // No terms means no keyword filter; otherwise the tokens and keywordFlag are handed to
        // AccessibilityHelper to evaluate.
        return terms == null || terms.isEmpty() || ah.matchKeyword(terms, keywordFlag);
    }

    /**
     * Each entry must be in the package/class form that ComponentName.unflattenFromString accepts,
     * and one bad entry fails the whole rule.
     */
    private boolean readActivities() {
        if (activityNames == null || activityNames.isEmpty()) {
            SymLogger.error(TAG, "invalid activityNames");
            return false;
        }

        activities = new ArrayList<>();
        for (String str : activityNames) {
            ComponentName cn = ComponentName.unflattenFromString(str);
            if (cn == null) {
                SymLogger.error(TAG, "invalid activityName = " + str);
                return false;
            } else {
                activities.add(cn);
            }
        }
        return true;
    }

    private boolean readKeyword(@NonNull Resources resources) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }

        // Only flags 1 to 3 are accepted; the value is only passed on to
        // AccessibilityHelper.matchKeyword.
        if (keywordFlag <= 0 || keywordFlag > 3) {
            SymLogger.error(TAG, "invalid flag set " + keywordFlag);
            return false;
        }

        terms = Utils.splitSpace(keyword);

        String str;
        for (int i = 0; i < terms.size(); i++) {
            str = terms.get(i);
            // Boolean operators and parentheses are compared case-insensitively and left in place
            // for the matcher.
            if (str.equalsIgnoreCase("and")
                    || str.equalsIgnoreCase("or")
                    || str.equalsIgnoreCase("not")
                    || str.equalsIgnoreCase("(")
                    || str.equalsIgnoreCase(")")) {
                continue;
            }
            // With a null type and package, getIdentifier needs the token as a full resource name
            // such as package:type/entry. Example: tokens [A, and, B] become [text of A, and, text
            // of B].
            int id = resources.getIdentifier(str, null, null);
            if (id == 0) {
                SymLogger.warn(TAG, "invalid keyword=" + str);
                return false;
            }
            try {
                terms.set(i, resources.getString(id));
            } catch (Resources.NotFoundException r) {
                SymLogger.error(TAG, "not found " + str);
                return false;
            }
        }
        return true;
    }
}

package com.lanretro.accessibilityhelper;

import android.support.annotation.NonNull;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * A wrapper class to encapsulate the configuration of className, it provides handy methods to
 * perform className search in an {@link AccessibilityHelper}.
 *
 * @see #getNodes
 * @see #getClassName
 * @see #getMaxCount
 */
public class ClassNameConfig {

    /**
     * The className of target {@link AccessibilityNodeInfo}.
     */
    private String className;

    /**
     * The number of matched nodes with {@link #className}, it's useful when the UI contains
     * similar views.
     *
     * @see AccessibilityHelper#getNodeByClassName
     */
    private int maxCount;

    /**
     * Find a list {@link AccessibilityNodeInfo} by className.
     *
     * @return The list of found nodes.
     * @see AccessibilityHelper#getNodeByClassName
     * @see AccessibilityHelper#getRootNode
     */
    List<AccessibilityNodeInfo> getNodes(@NonNull AccessibilityHelper accessibilityHelper) {
        // Reads the root node on every call, so results reflect the helper's current window rather
        // than any cached tree.
        return AccessibilityHelper.getNodeByClassName(accessibilityHelper.getRootNode(),
                className, maxCount);
    }

    // Getters

    public String getClassName() {
        return className;
    }

    /**
     * Upper bound on matches passed to the class name search; how zero or negative values are
     * treated is decided by getNodeByClassName.
     */
    public int getMaxCount() {
        return maxCount;
    }
}

package com.lanretro.feature.appadvisor;

import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The text search a window's nodes answer on a phone and Robolectric's nodes lack (they have no
 * connection to a window): the node and those under it whose text or content description holds
 * the text, ignoring case, as the platform's search does.
 */
@Implements(AccessibilityNodeInfo.class)
public class ShadowSearchableNodeInfo extends ShadowAccessibilityNodeInfo {
    @RealObject
    private AccessibilityNodeInfo self;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(self, text.toLowerCase(Locale.ROOT), found);
        return found;
    }

    private static void collect(AccessibilityNodeInfo node, String text, List<AccessibilityNodeInfo> found) {
        if (holds(node.getText(), text) || holds(node.getContentDescription(), text)) {
            found.add(AccessibilityNodeInfo.obtain(node));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), text, found);
        }
    }

    private static boolean holds(CharSequence value, String text) {
        return value != null && value.toString().toLowerCase(Locale.ROOT).contains(text);
    }
}

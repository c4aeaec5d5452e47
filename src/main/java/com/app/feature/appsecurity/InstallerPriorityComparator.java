package com.app.feature.appsecurity;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Orders the package installers that resolve an install intent: the highest priority first,
 * then the preferred order.
 */
public class InstallerPriorityComparator implements Comparator<ResolveInfo> {
    @Override
    public int compare(ResolveInfo a, ResolveInfo b) {
        if (a.priority != b.priority) {
            return Integer.compare(b.priority, a.priority);
        }
        return Integer.compare(b.preferredOrder, a.preferredOrder);
    }
}

/*
 * Waits for the report list's first layout that has items, then either jumps to a pending package
 * or selects the top visible row. It reads and clears the activity's pending package name, and it
 * uses the given adapter to find and select the row.
 */
package com.lanretro.feature.appadvisor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

final class ScrollToTargetListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PrivacyDetailReportActivity activity;
    final PrivacyAppAdapter positioner;

    ScrollToTargetListener(PrivacyDetailReportActivity activity, PrivacyAppAdapter positioner) {
        this.activity = activity;
        this.positioner = positioner;
    }

    @Override
    public final void onGlobalLayout() {
        final RecyclerView.Adapter adapter = activity.reportList.getAdapter();
        // Layouts with an empty adapter are ignored, and the listener stays registered until items
        // arrive.
        if (adapter.getItemCount() > 0) {
            // Prevent the method from triggering multiple times
            activity.reportList.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
            final LinearLayoutManager layoutManager =
                    (LinearLayoutManager) activity.reportList.getLayoutManager();
            if (!TextUtils.isEmpty(activity.pendingPackageName)) {
                //if there is a pending package name, then scroll to that item
                final int index = positioner.indexOfPackage(activity.pendingPackageName);
                // A package that is not in the list is skipped, but the pending name is still
                // cleared below.
                if (index >= 0) {
                    positioner.setSelectedPosition(index);
                    layoutManager.scrollToPositionWithOffset(index, 0);
                    activity.showAppDetails(positioner.getApps().get(index));
                }
                // Cleared whether or not the package was found.
                activity.pendingPackageName = null;
            } else {
                //Select the top item in the list right now.
                final View topView = layoutManager.findViewByPosition(
                        layoutManager.findFirstVisibleItemPosition());
                // When no row is visible, nothing is selected; otherwise the click goes through
                // the row's own handler.
                if (topView != null) {
                    topView.performClick();
                }
            }
        }
    }
}

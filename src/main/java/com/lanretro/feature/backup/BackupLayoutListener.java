/*
 * One-shot layout listener that places the fragment's progress bar at the top of the content area
 * after a layout pass, then unregisters itself.
 */
package com.lanretro.feature.backup;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

final class BackupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BackupMainFragment fragment;

    BackupLayoutListener(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        Rect contentFrame = new Rect();
        Window window = this.fragment.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(contentFrame);
        // The top of the visible frame plus the content view's offset inside the window gives the
        // content's top edge.
        int contentTop = contentFrame.top + window.findViewById(android.R.id.content).getTop();
        // Moves the bar 5 pixels above that edge, so it overlaps the boundary.
        this.fragment.progressBar.setY(contentTop - 5);
        // Removing itself keeps later layout passes from moving the bar again.
        this.fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

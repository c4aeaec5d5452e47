package com.lanretro.feature.appadvisor;

import android.view.View;
import android.widget.TextView;

/**
 * Hides the view of a {@link TransientTextHelper}, if it still exists, and removes the helper
 * from the view's tag.
 */
final class HideViewRunnable implements Runnable {

    private final TransientTextHelper transientTextHelper;

    HideViewRunnable(TransientTextHelper transientTextHelper) {
        this.transientTextHelper = transientTextHelper;
    }

    @Override public final void run() {
        final TextView view = this.transientTextHelper.viewRef.get();
        if (view == null) {
            return;
        }

        // Unlike hide(TextView), the tag is not checked, so this clears the tag even if a later
        // helper has since been shown on the view.
        view.setVisibility(View.GONE);
        view.setTag(null);
    }
}

/*
 * Click handler for a dashboard card: each click calls the fragment's static trackDismissed, then
 * updateContent, then notifyDismissed, in that order.
 */
package com.lanretro.featurelib;

import android.view.View;

final class CardOnClickListener implements View.OnClickListener {
    final BaseDashboardCardFragment fragment;

    CardOnClickListener(BaseDashboardCardFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        BaseDashboardCardFragment.trackDismissed(fragment);
        fragment.updateContent();
        fragment.notifyDismissed();
    }
}

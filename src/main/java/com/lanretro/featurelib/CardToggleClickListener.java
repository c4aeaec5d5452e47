/*
 * Click wrapper that first reports an action click for its fragment through the static
 * trackActionClicked, passing the checked flag, and then hands the same view to the delegate
 * listener.
 */
package com.lanretro.featurelib;

import android.view.View;

final class CardToggleClickListener implements View.OnClickListener {
    final boolean checked;
    final BaseDashboardCardFragment fragment;
    final View.OnClickListener delegate;

    CardToggleClickListener(BaseDashboardCardFragment f, boolean doLongIdea, View.OnClickListener del) {
        fragment = f;
        checked = true;
        delegate = del;
    }

    @Override
    public final void onClick(View v) {
        BaseDashboardCardFragment.trackActionClicked(fragment, checked);
        delegate.onClick(v);
    }
}

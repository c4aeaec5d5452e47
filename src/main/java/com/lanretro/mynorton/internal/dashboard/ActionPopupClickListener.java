/*
 * Click handler for one entry in a feature popup: it runs that entry's action with the clicked
 * view, then closes the popup that showed it.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;
import android.widget.PopupWindow;

final class ActionPopupClickListener implements View.OnClickListener {
    final FeatureListFragment fragment;
    final DashboardFeatureAction action;
    final PopupWindow popup;

    ActionPopupClickListener(FeatureListFragment fragment, DashboardFeatureAction action, PopupWindow popup) {
        this.fragment = fragment;
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        this.action.perform(v);
        this.popup.dismiss();
    }
}

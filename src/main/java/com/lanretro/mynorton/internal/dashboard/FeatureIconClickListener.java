/*
 * Click handler bound to a row's action icon. Each bind creates a new one holding that row's
 * current action, which it runs with the clicked view.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

final class FeatureIconClickListener implements View.OnClickListener {
    final FeatureViewHolder viewHolder;
    final DashboardFeatureAction action;

    FeatureIconClickListener(FeatureViewHolder viewHolder, DashboardFeatureAction action) {
        this.viewHolder = viewHolder;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.perform(v);
    }
}

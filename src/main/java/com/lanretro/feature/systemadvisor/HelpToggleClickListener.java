package com.lanretro.feature.systemadvisor;

import android.view.View;

/**
 * Opens or closes the help card's detail.
 */
final class HelpToggleClickListener implements View.OnClickListener {
    final SystemAdvisorHelpUIFragment fragment;

    HelpToggleClickListener(SystemAdvisorHelpUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.checkView.toggle();
        if (fragment.checkView.isChecked()) {
            fragment.showCompliantState();
        } else {
            fragment.showNonCompliantState();
        }
    }
}

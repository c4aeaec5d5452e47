/*
 * Opens or closes the home drawer through MainShellFragment.toggleDrawer when the nav icon is
 * clicked. The clicked view is ignored.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.view.View;

final class NavIconClickListener implements View.OnClickListener {
    NavIconClickListener(MainShellFragment mainShellFragment) {
        this.fragment = mainShellFragment;
    }

    public final void onClick(View view) {
        MainShellFragment.toggleDrawer(this.fragment);
    }

    private final MainShellFragment fragment;
}

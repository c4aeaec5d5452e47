/*
 * Hides the options menu while the app bar is only partly collapsed and the floating action button
 * is showing. It re-evaluates on every offset change and asks the activity to rebuild its menu.
 */
package com.lanretro.feature.backup;

import android.support.design.widget.AppBarLayout;

final class BackupAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    final BackupMainFragment fragment;

    BackupAppBarListener(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset's magnitude reaches the total scroll range only when the bar is fully
        // collapsed.
        if(Math.abs(offset) < appBarLayout.getTotalScrollRange() && this.fragment.fab.isShown()) {
            this.fragment.menuHidden = true;
        } else {
            this.fragment.menuHidden = false;
        }

        this.fragment.getActivity().invalidateOptionsMenu();
    }
}

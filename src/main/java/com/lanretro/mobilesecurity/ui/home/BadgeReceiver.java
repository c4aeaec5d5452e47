/*
 * Receives badge broadcasts for the home shell and refreshes the badge counts shown on the nav
 * icon and on the matching tabs. It reads the badge type from the intent extra, asks the fragment
 * for the current count and redraws each tab whose type matches.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BadgeReceiver extends BroadcastReceiver {
    BadgeReceiver(MainShellFragment mainShellFragment) {
        this.fragment = mainShellFragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which is not 8 and matches none of the badge types (1, 4, 5,
        // 6, 7) that MainPagerAdapter builds, so nothing changes.
        int intExtra = intent.getIntExtra("mobileSecuritySdk.intent.extra.EXTRA_BADGE_TYPE", -1);
        if (intExtra == 8) {
            this.fragment.navIcon.setCount(MainShellFragment.getBadgeCount(this.fragment, 8));
        }
        for (int i = 0; i < this.fragment.pagerAdapter.getCount(); i++) {
            TabEntry tab = this.fragment.pagerAdapter.getTab(i);
            // Several tabs may match. Each one gets its count set and is redrawn through
            // updateTab.
            if (intExtra == tab.getBadgeType()) {
                tab.getBadge().setCount(MainShellFragment.getBadgeCount(this.fragment, tab.getBadgeType()));
                this.fragment.tabLayout.updateTab(i);
            }
        }
    }

    private final MainShellFragment fragment;
}

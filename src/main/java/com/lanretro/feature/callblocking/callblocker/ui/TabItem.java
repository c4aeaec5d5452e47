package com.lanretro.feature.callblocking.callblocker.ui;

import android.support.v4.app.Fragment;

/**
 * One tab of the call blocking screens: its title, the action bar title it sets and its page.
 * Written from its callers.
 */
class TabItem {
    private final String title;
    private final String actionBarTitle;
    private final Fragment fragment;

    TabItem(String title, String actionBarTitle, Fragment fragment) {
        this.title = title;
        this.actionBarTitle = actionBarTitle;
        this.fragment = fragment;
    }

    String getTitle() {
        return title;
    }

    String getActionBarTitle() {
        return actionBarTitle;
    }

    Fragment getFragment() {
        return fragment;
    }
}

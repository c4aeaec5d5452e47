/*
 * Immutable holder for one tab: the title that CallBlockingTabAdapter shows as both the label and
 * the content description, a tag, and the fragment that the tab displays.
 */
package com.lanretro.feature.callblocking;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

final class TabInfo {
    private final String title;
    private final String tag;
    private final Fragment fragment;

    TabInfo(@NonNull String title, @NonNull String tag, @NonNull Fragment fragment) {
        this.title = title;
        this.tag = tag;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    @NonNull
    final String getTag() {
        return this.tag;
    }

    @NonNull
    final String getTitle() {
        return this.title;
    }
}

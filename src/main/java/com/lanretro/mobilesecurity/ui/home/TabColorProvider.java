/*
 * Gives every tab position a transparent indicator color. The color is resolved through
 * ContextCompat from the tab strip adapter's context, so the sliding tabs draw no visible
 * indicator.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

final class TabColorProvider implements com.lanretro.ui.view.slidingtab.TabColorizer {
    TabColorProvider(TabStripAdapter tabStripAdapter) {
        this.adapter = tabStripAdapter;
    }

    @Override
    @ColorInt
    public final int getIndicatorColor(int position) {
        return ContextCompat.getColor(this.adapter.context, android.R.color.transparent);
    }

    private final TabStripAdapter adapter;
}

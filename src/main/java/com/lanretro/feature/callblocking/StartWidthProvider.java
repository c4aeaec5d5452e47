/*
 * Reports the adapter's start width for every tab, ignoring the position, by reading the owning
 * adapter's field on each call.
 */
package com.lanretro.feature.callblocking;

import com.lanretro.ui.view.slidingtab.TabWidthProvider;

final class StartWidthProvider implements TabWidthProvider {

        final CallBlockingTabAdapter owner;

        StartWidthProvider(CallBlockingTabAdapter owner) {
            this.owner = owner;
        }

    @Override
    public int getWidth(int position) {
            return this.owner.startWidth;
        }
}

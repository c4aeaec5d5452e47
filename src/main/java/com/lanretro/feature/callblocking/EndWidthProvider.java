/*
 * Reports the adapter's end width for every tab, ignoring the position, by reading the owning
 * adapter's field on each call.
 */
package com.lanretro.feature.callblocking;

import com.lanretro.ui.view.slidingtab.TabEndWidthProvider;

final class EndWidthProvider implements TabEndWidthProvider {
    
    final CallBlockingTabAdapter owner;

    EndWidthProvider(CallBlockingTabAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getWidth(int position) {
            return this.owner.endWidth;
        }
    }

/*
 * Click handler for a row's action button that launches the AppEntry bound to that row. It keeps
 * the holder reference but does not read it here.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final SectionViewHolder holder;
    final AppEntry item;

    ItemClickListener(SectionViewHolder holder, AppEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.launch();
    }
}

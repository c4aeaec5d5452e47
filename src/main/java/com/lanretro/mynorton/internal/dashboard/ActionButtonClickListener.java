/*
 * Click handler for the button-state action button; it calls openUpgrade on the product state
 * view's current account section.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

final class ActionButtonClickListener implements View.OnClickListener {

    final ButtonStateHolder holder;
    final ProductStateView view;

    ActionButtonClickListener(final ButtonStateHolder holder, final ProductStateView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        this.holder.view.dataSource.openUpgrade();
    }
}

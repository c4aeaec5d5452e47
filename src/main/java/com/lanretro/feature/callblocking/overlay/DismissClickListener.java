/*
 * Dismisses the overlay through its non-swipe animated path when the overlay's dismiss view is
 * tapped.
 */
package com.lanretro.feature.callblocking.overlay;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Overlay overlay;

    DismissClickListener(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        overlay.dismiss();
    }
}

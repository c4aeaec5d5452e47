/*
 * Handles an upgrade click by calling removeSeat(200) on the current summary's state listener, but
 * only when that summary allows adding a device.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {

    final ProductStateFragment fragment;

    UpgradeClickListener(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // getValue returns null until a summary has been posted, and then the click does nothing.
        final SummaryFormatter accountState = this.fragment.stateController.getSummaryLive().getValue();
        if (accountState != null && accountState.canAddDevice()) {
            accountState.state.listener.removeSeat(200);
        }
    }
}

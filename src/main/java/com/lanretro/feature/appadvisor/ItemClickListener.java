/*
 * Click handler for behavior rows that forwards every click to the owning adapter's
 * ChoosePlanListener.
 */
package com.lanretro.feature.appadvisor;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final PrivacyItemAdapter adapter;

    ItemClickListener(PrivacyItemAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onClick(View view) {
        adapter.listener.showChoosePlanDialog();
    }
}

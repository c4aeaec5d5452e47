/*
 * When the spinner moves to a real type, calls isSelectable only for its effect of clearing the
 * hint. Position 0, the placeholder, is ignored, so hint 3 comes only from pressing the block
 * button.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final BlockFromManualEntryFragment fragment;

    SpinnerSelectionListener(BlockFromManualEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (position != 0) {
            String label = fragment.contactSpinner.getSelectedItem().toString();
            fragment.presenter.isSelectable(label);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}

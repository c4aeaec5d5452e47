/*
 * Hides the soft keyboard when the view it is set on gains focus; the fragment sets it on the
 * screen's root view.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.view.View;

final class ErrorFocusListener implements View.OnFocusChangeListener {
    final BlockFromManualEntryFragment fragment;

    ErrorFocusListener(BlockFromManualEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.hideKeyboard(v);
        }
    }
}

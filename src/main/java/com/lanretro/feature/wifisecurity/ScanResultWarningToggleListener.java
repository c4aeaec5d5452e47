package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.view.View;

/**
 * Flips the flag and the button's label, then has the fragment save the state now shown.
 */
final class ScanResultWarningToggleListener implements View.OnClickListener {

    final ScanResultWarningFragment fragment;

    final ObservableBoolean flag;

    ScanResultWarningToggleListener(ScanResultWarningFragment fragment, ObservableBoolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        flag.set(!flag.get());
        fragment.showTrusted(flag.get());
        fragment.updateStatusDisplay();
    }
}

package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.view.View;

/**
 * Refreshes the fragment's status display before flipping the flag.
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
        fragment.updateStatusDisplay();
        flag.set(!flag.get());
        fragment.showTrusted(flag.get());
    }
}

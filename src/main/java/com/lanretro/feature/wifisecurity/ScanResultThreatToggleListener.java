/*
 * Click handler that flips the shared observable flag, then tells the fragment to show the
 * expanded state matching the flag's new value.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.view.View;

final class ScanResultThreatToggleListener implements View.OnClickListener {

    final ScanResultThreatFragment fragment;

    final ObservableBoolean flag;

    ScanResultThreatToggleListener(ScanResultThreatFragment fragment, ObservableBoolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        flag.set(!flag.get());
        fragment.showExpanded(flag.get());
    }
}

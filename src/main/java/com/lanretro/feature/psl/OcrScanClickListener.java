/*
 * Click listener that asks the fragment's result listener to reset the scan; that listener must be
 * set before any click.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class OcrScanClickListener implements View.OnClickListener {
    final OcrScanFragment fragment;

    OcrScanClickListener(OcrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resultListener.onScanReset();
    }
}

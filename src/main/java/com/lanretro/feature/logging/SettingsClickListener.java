/*
 * Opens ErrorReportActivity, using the fragment's context, whenever the view this listener is
 * attached to is clicked.
 */
package com.lanretro.feature.logging;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener
        implements View.OnClickListener {
    final LoggingSettingFragment fragment;

    SettingsClickListener(LoggingSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), ErrorReportActivity.class);
        fragment.startActivity(intent);
    }
}

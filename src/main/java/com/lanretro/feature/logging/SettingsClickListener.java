/*
 * Click handler for the settings button: opens ErrorReportActivity with an explicit intent built
 * from the fragment's context and started through the fragment.
 */
package com.lanretro.feature.logging;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener
        implements View.OnClickListener {
    final LoggingSettingFragment fragment;

    SettingsClickListener(LoggingSettingFragment paramLoggingSettingFragment) {
        fragment = paramLoggingSettingFragment;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent(fragment.getContext(), ErrorReportActivity.class);
        fragment.startActivity(intent);
    }
}

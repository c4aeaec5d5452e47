/*
 * Starts a scan through the home activity's browserManager on each click. The field is read at
 * click time, so it must be set by then.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.view.View;

final class HomeReportClickListener implements View.OnClickListener
{
    final HomeActivity activity;

    HomeReportClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.browserManager.startScan();
    }
}

package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Intent receiver on WebProtectionReportCardFragment.
 * Refreshes the report card when a refresh intent is received.
 */
final class WebProtectionUiRefreshReceiver extends BroadcastReceiver {

    /**
     * Report card fragment to be refreshed
     */
    final WebProtectionReportCardFragment fragment;

    WebProtectionUiRefreshReceiver(WebProtectionReportCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The refresh is skipped until the fragment's views exist and it is attached. Broadcasts
        // that arrive before onCreateView or after detach are dropped.
        if (null != fragment.getView() &&
                fragment.isAdded() &&
                "intent.action.WEB_PROTECTION_UI_REFRESH".equals(intent.getAction())) {
            fragment.refresh();
        }
    }
}

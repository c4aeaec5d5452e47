/*
 * Handles the "do not visit" button of the external-browser warning: it records the click, sends a
 * local broadcast with the URL-blocked action through LocalBroadcastManager, then dismisses the
 * fragment.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class ExternalCloseListener implements View.OnClickListener {

    ExternalCloseListener(WarningExternalBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WarningExternalBrowserFragment.trackClick(fragment,
                "do not visit");

        final Intent intent = new Intent("webprotection.intent.action.\u200bURL_BLOCKED_SUCCESS");
        LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(intent);

        fragment.dismiss();
    }

    private final WarningExternalBrowserFragment fragment;
}

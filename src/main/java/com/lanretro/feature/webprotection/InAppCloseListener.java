/*
 * Handles the "do not visit" button of the in-app browser warning: it records the click, sends a
 * local broadcast with the URL-blocked action through LocalBroadcastManager, then dismisses the
 * fragment.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class InAppCloseListener implements View.OnClickListener {

    InAppCloseListener(WarningInAppBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WarningInAppBrowserFragment.trackClick(fragment,
                "do not visit");

        final Intent intent = new Intent("webprotection.intent.action.\u200bURL_BLOCKED_SUCCESS");
        LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(intent);

        fragment.dismiss();
    }

    private final WarningInAppBrowserFragment fragment;
}

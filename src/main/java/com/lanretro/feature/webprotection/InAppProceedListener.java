/*
 * Handles the "visit anyway" button on the in-app browser warning. It records the click,
 * whitelists the URL and dismisses the fragment, without navigating anywhere itself.
 */
package com.lanretro.feature.webprotection;

import android.view.View;

final class InAppProceedListener implements View.OnClickListener {

    InAppProceedListener(WarningInAppBrowserFragment fragment,
                         String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        WarningInAppBrowserFragment.trackClick(fragment,
                "visit anyway");

        WebProtectionFactory.getInstance().
                createUrlReputationChecker(fragment.mContext).addToWhitelist(url);
        fragment.dismiss();
    }

    private final WarningInAppBrowserFragment fragment;
    private final String url;
}

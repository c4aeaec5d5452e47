/*
 * Handles "view details" in the in-app browser warning: it records the click, dismisses the
 * fragment, then asks WebsiteNavigationHelper to navigate to the URL using the fragment's context,
 * without naming a browser component.
 */
package com.lanretro.feature.webprotection;

import android.view.View;

final class InAppDetailsListener implements View.OnClickListener {

    InAppDetailsListener(WarningInAppBrowserFragment fragment,
                         WebsiteNavigationHelper navHelper,
                         String url) {
        this.fragment = fragment;
        this.navigationHelper = navHelper;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        WarningInAppBrowserFragment.trackClick(fragment,
                "view details");
        fragment.dismiss();
        navigationHelper.navigateToUrl(fragment.mContext, url);
    }

    private final WarningInAppBrowserFragment fragment;
    private final String url;
    private final WebsiteNavigationHelper navigationHelper;
}

/*
 * Handles the "visit anyway" button on the external-browser warning. It records the click, adds
 * the URL to the reputation checker's whitelist, opens the URL in the given browser component and
 * then dismisses the fragment.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;
import android.view.View;

final class ExternalProceedListener implements View.OnClickListener {

    ExternalProceedListener(WarningExternalBrowserFragment fragment,
                            String url,
                            WebsiteNavigationHelper navHelper,
                            ComponentName component) {
        this.fragment = fragment;
        this.url = url;
        this.navigationHelper = navHelper;
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        WarningExternalBrowserFragment.trackClick(fragment,
                "visit anyway");

        // A new reputation checker is created from the factory on each click, using the fragment's
        // mContext.
        WebProtectionFactory.getInstance().
                createUrlReputationChecker(fragment.mContext).addToWhitelist(url);
        navigationHelper.navigateInBrowser(fragment.mContext, component, url, false);
        fragment.dismiss();
    }

    private final WarningExternalBrowserFragment fragment;
    private final String url;
    private final WebsiteNavigationHelper navigationHelper;
    private final ComponentName component;
}

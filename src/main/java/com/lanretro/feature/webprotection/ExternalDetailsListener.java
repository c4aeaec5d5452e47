/*
 * Handles the "view details" button of the external-browser warning: after recording the click it
 * dismisses the fragment, then opens the stored URL in the browser component captured at
 * construction through WebsiteNavigationHelper.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;
import android.view.View;

final class ExternalDetailsListener implements View.OnClickListener {

    ExternalDetailsListener(WarningExternalBrowserFragment fragment,
                            WebsiteNavigationHelper navHelper,
                            ComponentName component,
                            String url) {
        this.fragment = fragment;
        this.navigationHelper = navHelper;
        this.component = component;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        WarningExternalBrowserFragment.trackClick(fragment,
                "view details");
        fragment.dismiss();
        // Unlike the proceed listener, this does not call allowUrl before navigating.
        navigationHelper.navigateInBrowser(fragment.mContext, component, url, false);
    }

    private final WarningExternalBrowserFragment fragment;
    private final WebsiteNavigationHelper navigationHelper;
    private final ComponentName component;
    private final String url;
}

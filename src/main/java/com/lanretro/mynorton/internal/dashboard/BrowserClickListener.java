/*
 * Popup click handler that opens the manage-account URL in the in-app browser, titled from a
 * string resource, but only when the account is active.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;
import android.widget.PopupWindow;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class BrowserClickListener implements View.OnClickListener {

    final ProductStateView view;
    final PopupWindow window;

    BrowserClickListener(final ProductStateView view, final PopupWindow window) {
        this.view = view;
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        final AccountSection accountState = this.view.dataSource;
        if (accountState.isAccountActive()) {
            BrowserActivity.start(accountState.state.context,
                    accountState.state.context.getString(StringIds.BROWSER_TITLE),
                    accountState.getManageAccountUrl());
        }
        // Runs in both cases, so a click on an inactive account still closes the popup.
        window.dismiss();
    }
}

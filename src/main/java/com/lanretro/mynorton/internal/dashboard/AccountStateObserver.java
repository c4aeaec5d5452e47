/*
 * Pushes each new account section into the fragment's product state view, where it becomes the
 * view's data source. Each delivery is logged first, including deliveries that are then ignored.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.MyNortonLog;

final class AccountStateObserver implements Observer<AccountSection> {
    final ProductStateFragment fragment;

    AccountStateObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final AccountSection accountState) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated accountState");
        // A null section or a missing state view skips the update, and the value is not kept for
        // later.
        if (accountState != null && this.fragment.stateView != null) {
            this.fragment.stateView.setDataSource(accountState);
        }
    }
}

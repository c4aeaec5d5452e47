/*
 * Relays each account update observed from LiveData into the owning fragment's state controller as
 * its settings, logging every delivery first.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.AccountBuilder;
import com.lanretro.mynorton.MyNortonLog;

final class AccountInfoObserver implements Observer<AccountBuilder> {
    final ProductStateFragment fragment;

    AccountInfoObserver(final ProductStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final AccountBuilder accountInfo) {
        MyNortonLog.logMessage("MyNortonSections", "ProductStateFragment receives updated accountInfo");
        // A null emission is logged but otherwise ignored, so the controller keeps the settings it
        // last received.
        if (accountInfo != null) {
            this.fragment.stateController.setSettings(accountInfo);
        }
    }
}

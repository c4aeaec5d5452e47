/*
 * Passes each non-null account builder to the data fragment's view model through updateAccount.
 * Nulls are dropped, so the view model keeps the last account it received.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanretro.mynorton.AccountBuilder;

final class SectionsObserver implements Observer<AccountBuilder> {

    final DashboardSections$DataModelFragment fragment;

    SectionsObserver(final DashboardSections$DataModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable final AccountBuilder accountBuilder) {
        if (accountBuilder != null) {
            this.fragment.viewModel.updateAccount(accountBuilder);
        }
    }
}

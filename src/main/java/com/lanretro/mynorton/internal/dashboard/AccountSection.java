/*
 * Reads account fields from the shared DashboardState's settings to answer dashboard questions. It
 * offers an upgrade only while the account is inactive and seat 100 is present, and asks the
 * state's listener to remove that seat when the upgrade is opened.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.Nullable;

final class AccountSection {
    final DashboardState state;

    AccountSection(DashboardState state) {
        this.state = state;
    }

    /**
     * Active only when "accountState" exists and equals 1, so a missing key counts as inactive.
     */
    boolean isAccountActive() {
        return state.settings.hasKey("accountState") &&
                state.settings.getInt("accountState") == 1;
    }

    @Nullable
    String getName() {
        return state.settings.getString("name");
    }

    boolean hasName() {
        return state.settings.hasKey("name");
    }

    @Nullable
    String getEmail() {
        return state.settings.getString("email");
    }

    String getManageAccountUrl() {
        return state.settings.getString("manageAccount");
    }

    boolean shouldShowUpgrade() {
        return !this.isAccountActive() && state.seatIds.contains(100);
    }

    void openUpgrade() {
        // Checks the same condition again, so calling this while the upgrade is hidden does
        // nothing.
        if (this.shouldShowUpgrade()) {
            state.listener.removeSeat(100);
        }
    }
}

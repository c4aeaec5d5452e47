/*
 * Holds the seat ids, account settings and license data behind the dashboard and republishes
 * derived values through three LiveData streams. Each setter stores its input, then rebuilds only
 * the outputs that depend on it: seat ids refresh summary and section, settings refresh section
 * and badge, the license refreshes summary and badge. setValue requires the main thread.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.lanretro.mynorton.AccountBuilder;
import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.Collection;
import java.util.Collections;

/** The account and license data shown on the dashboard */
final class DashboardState {
    final Context context;
    EntitlementViewModel listener;
    private final MutableLiveData<AccountSection> stateLive = new MutableLiveData<>();
    private final MutableLiveData<SummaryFormatter> summaryLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> badgeLive = new MutableLiveData<>();

    /**
     * Non-null defaults let computeBadge and the derived objects work before any setter has run.
     */
    Collection<?> seatIds = Collections.emptyList();
    AccountBuilder settings = new AccountBuilder();
    LicenseData account = new LicenseData();

    DashboardState(Context context) {
        this.context = context;
    }

    void setListener(EntitlementViewModel listener) {
        this.listener = listener;
    }

    void setSeatIds(Collection<?> seatIds) {
        this.seatIds = seatIds;
        summaryLive.setValue(new SummaryFormatter(this));
        stateLive.setValue(new AccountSection(this));
    }

    void setSettings(AccountBuilder props) {
        this.settings = props;
        stateLive.setValue(new AccountSection(this));
        badgeLive.setValue(computeBadge());
    }

    void setAccount(LicenseData account) {
        this.account = account;
        summaryLive.setValue(new SummaryFormatter(this));
        badgeLive.setValue(computeBadge());
    }

    int computeBadge() {
        // Checked in order: no accountState gives 0, a state other than 1 gives 3, a name or email
        // gives 2; otherwise, for example with usedSeats 3, the result is 1, and 0 only when both
        // seat counts equal Integer.MIN_VALUE.
        if (!settings.hasKey("accountState")) {
            return 0;
        }
        if (settings.getInt("accountState") != 1) {
            return 3;
        }
        if (settings.hasKey("name") || settings.hasKey("email")) {
            return 2;
        }
        LicenseData account = this.account;
        return account.getInt("usedSeats") == Integer.MIN_VALUE && account.getInt("limitSeats") == Integer.MIN_VALUE ? 0 : 1;
    }


    LiveData<AccountSection> getStateLive() {
        return stateLive;
    }

    LiveData<SummaryFormatter> getSummaryLive() {
        return summaryLive;
    }

    LiveData<Integer> getBadgeLive() {
        return badgeLive;
    }
}

/*
 * Builds the dashboard's summary line, action text and seat text from the license data in
 * DashboardState. getEntitlementState maps the raw fields to five cases: 0 with no state, 1 by
 * default, 2 within the expiring threshold, and 3 and 4 for the raw states that get the lapsed and
 * revoked strings. Each text method switches on that case and recomputes on every call from the
 * current state.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.lanretro.mynorton.PluralIds;
import com.lanretro.mynorton.StringIds;

final class SummaryFormatter {
    final DashboardState state;

    SummaryFormatter(DashboardState state) {
        this.state = state;
    }

    /**
     * In case 1, seat text is tried first unless the badge is 1. Failing that, it tries a
     * remaining-days count when auto-renew is off, and then the default summary. The chosen string
     * is then parsed as HTML.
     */
    Spanned getSummaryHtml() {
        String text;
        switch (getEntitlementState()) {
            case 1: {
                text = "";
                int badge = state.computeBadge();
                // Example: an active account with no name or email and a seat count set gives
                // badge 1. Seats are then skipped, and the days or default text is shown.
                if (badge != 1) {
                    text = getSeatsText();
                }
                if (TextUtils.isEmpty(text)) {
                    long days;
                    // The assignment inside the condition reads remainingDays only after the key
                    // exists and auto-renew is off. Long.MIN_VALUE is treated as having no value.
                    if (!state.account.getBoolean("autoRenew") && state.account.hasKey("remainingDays") && (days = getRemainingDays()) != Long.MIN_VALUE) {
                        // The cast to int only picks the plural form, while the long value is what
                        // gets formatted.
                        text = state.context.getResources().getQuantityString(PluralIds.remaining_days_summary, (int) days, days);
                    } else {
                        text = "";
                    }
                    if (TextUtils.isEmpty(text)) {
                        text = state.context.getString(StringIds.summary_default);
                    }
                }
                break;
            }
            case 2: {
                // Case 2 is only returned after remainingDays is found present and not
                // Long.MIN_VALUE, so days holds a real count here.
                long days = getRemainingDays();
                text = state.context.getResources().getQuantityString(PluralIds.remaining_days_summary, (int) days, days);
                break;
            }
            case 3: {
                text = state.context.getString(StringIds.summary_lapsed);
                break;
            }
            case 4: {
                text = state.context.getString(StringIds.summary_revoked);
                break;
            }
            default:
                text = "";
                break;
        }
        return Html.fromHtml(text);
    }

    /**
     * Uses the same case split as the summary, but without the seat step or HTML. In case 1 it
     * gives remaining days for a non-renewing license and the default action text otherwise.
     */
    String getActionText() {
        String text;
        switch (getEntitlementState()) {
            case 1: {
                long days;
                if (!state.account.getBoolean("autoRenew") && state.account.hasKey("remainingDays") && (days = getRemainingDays()) != Long.MIN_VALUE) {
                    text = state.context.getResources().getQuantityString(PluralIds.remaining_days_action, (int) days, days);
                } else {
                    text = "";
                }   if (TextUtils.isEmpty(text)) {
                    text = state.context.getString(StringIds.action_default);
                }
                break;
            }
            case 2: {
                long days = getRemainingDays();
                text = state.context.getResources().getQuantityString(PluralIds.remaining_days_action, (int) days, days);
                break;
            }
            case 3: {
                text = state.context.getString(StringIds.action_lapsed);
                break;
            }
            case 4: {
                text = state.context.getString(StringIds.action_revoked);
                break;
            }
            default: {
                text = "";
                break;
            }
        }
        return text;
    }

    /**
     * Empty in case 4, for perpetual licenses, or when either seat key is missing. Unlimited seats
     * give a used-count string. Otherwise it shows used of limit, with the plural form chosen by
     * the limit. Example: used 3 and limit 5 is formatted with quantity 5 and arguments 3 and 5.
     */
    String getSeatsText() {
        if (getEntitlementState() == 4) {
            return "";
        }
        if (state.account.getBoolean("perpetual")) {
            return "";
        }
        if (!state.account.hasKey("usedSeats") || !state.account.hasKey("limitSeats")) {
            return "";
        }
        boolean unlimitedSeat = this.isUnlimitedSeat();
        int limitSeats = this.getLimitSeats();
        int usedSeats = this.getUsedSeats();
        // Unlimited seats with no used count fall through to the limited check below.
        if (unlimitedSeat && usedSeats != Integer.MIN_VALUE) {
            return state.context.getResources().getQuantityString(PluralIds.unlimited_seats_used, usedSeats, usedSeats);
        }
        if (usedSeats != Integer.MIN_VALUE && limitSeats != Integer.MIN_VALUE) {
            return state.context.getResources().getQuantityString(PluralIds.seats_used_of_limit, limitSeats, usedSeats, limitSeats);
        }
        return "";
    }

    private long getRemainingDays() {
        return state.account.getLong("remainingDays");
    }

    private int getUsedSeats() {
        return state.account.getInt("usedSeats");
    }

    private int getLimitSeats() {
        return state.account.getInt("limitSeats");
    }

    private boolean isUnlimitedSeat(){
        return state.account.getBoolean("unlimitedSeat");
    }

    /**
     * Raw values 2, 3 and 6 map to 3, and raw 4 maps to 4. Any other value gives 1, unless
     * auto-renew is off and the remaining days are at or below the threshold, which gives 2.
     */
    int getEntitlementState() {
        if (!state.account.hasKey("entitlementState")) {
            return 0;
        }
        int entitlementState = state.account.getInt("entitlementState");
        if (entitlementState == 3 || entitlementState == 6 || entitlementState == 2) {
            return 3;
        }
        if (entitlementState == 4) {
            return 4;
        }
        if (state.account.hasKey("remainingDays") && !state.account.getBoolean("autoRenew")) {
            long remainingDays = state.account.getLong("remainingDays");
            // A threshold of zero or less falls back to 15 days. Example: 10 remaining days, a
            // zero threshold and auto-renew off give 10 ≤ 15, so the result is 2.
            long expiringThreshold = state.account.getLong("expiringThreshold") > 0L ? state.account.getLong("expiringThreshold") : 15L;
            if (remainingDays != Long.MIN_VALUE && remainingDays <= expiringThreshold) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Requires seat id 200, the addDevice flag, and a state other than 3 or 4. States 0, 1 and 2
     * all allow adding a device.
     */
    boolean canAddDevice() {
        int entitlementState = getEntitlementState();
        return state.seatIds.contains(200) && this.state.account.getBoolean("addDevice") && entitlementState != 3 && entitlementState != 4;
    }
}

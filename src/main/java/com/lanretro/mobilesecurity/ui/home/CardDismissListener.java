/*
 * Callback that DashboardCardsAdapter.onMessage calls with the dismissed card's page index and id.
 */
package com.lanretro.mobilesecurity.ui.home;

public interface CardDismissListener {
    void onCardDismissed(int position, String cardId);
}

/*
 * Each run adds 1 or 2 to the card's mLastValue (floor of 2.349… is 2, so nextInt(2) + 1), shows
 * it in mCountView with the default locale's number format, then reposts itself on the card's
 * handler after 500–799 ms; a null view skips the update but still reschedules.
 */
package com.lanretro.feature.webprotection;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

final class RefreshRunnable implements Runnable {

    RefreshRunnable(WebProtectionDashboardCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        int random = new Random().nextInt((int)Math.floor(2.3499999046325684)) + 1;
        int timing = new Random().nextInt(300) + 500;
        if (card.mCountView != null) {
            card.mLastValue += random;
            card.mCountView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(card.mLastValue));
        }
        card.mHandler.postDelayed(this, timing);
    }

    private final WebProtectionDashboardCard card;
}

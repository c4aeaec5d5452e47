/*
 * Advances the cycler's shared index through its category's risks and shows the matching risk text
 * in the switcher, doing nothing once the switcher reference is cleared.
 */
package com.lanretro.feature.appadvisor;

import android.support.v4.util.Pair;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;

import java.util.List;

/**
 * A {@link Runnable} that shows the text of the next risk of the
 * {@link CategoryTextCycler#category}.
 */
final class CycleTextRunnable implements Runnable {

    private final CategoryTextCycler cycler;

    CycleTextRunnable(CategoryTextCycler cycler) {
        this.cycler = cycler;
    }

    @Override public final void run() {
        // The switcher is reached through a reference that may be cleared, so the update is
        // skipped instead of dereferencing null.
        if (cycler.switcherRef.get() == null) {
            return;
        }

        final List<Pair<AppClassifier.ApplicationCategory.RiskCategory,
                PartnerService$PerformanceRating$ScoreRating>> risks = this.cycler.category
                .getRisks();
        // Wraps the index stored on the cycler, so it persists between runs; with three risks,
        // index 2 becomes 3 % 3 = 0.
        cycler.index = ++cycler.index % risks.size();
        cycler.switcherRef.get().setText(cycler.window.getRiskText(
                risks.get(cycler.index).first,
                risks.get(cycler.index).second));
    }
}

/*
 * Click handler that flips a risk's ignore state in the repository by writing the opposite of the
 * state captured when the row was bound.
 */
package com.lanretro.feature.systemadvisor;

import android.view.View;

final class IgnoreToggleClickListener implements View.OnClickListener {
    final RiskViewHolder holder;
    final IgnoreStateRepository manager;
    final Risk risk;
    final boolean ignored;

    IgnoreToggleClickListener(RiskViewHolder holder, IgnoreStateRepository manager, Risk risk, boolean ignored) {
        this.holder = holder;
        this.manager = manager;
        this.risk = risk;
        this.ignored = ignored;
    }

    @Override
    public final void onClick(final View view) {
        // Uses the captured flag rather than a fresh lookup, so the write matches what the row
        // displayed.
        manager.setIgnored(risk, !ignored);
    }
}

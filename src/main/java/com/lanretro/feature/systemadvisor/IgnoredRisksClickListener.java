/*
 * Click handler for the risk list's footer that opens SystemAdvisorIgnoredRisksActivity, using the
 * holder's item view context to start it.
 */
package com.lanretro.feature.systemadvisor;

import android.content.Intent;
import android.view.View;

final class IgnoredRisksClickListener implements View.OnClickListener {
    final RiskViewHolder holder;

    IgnoredRisksClickListener(RiskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(holder.itemView.getContext(), SystemAdvisorIgnoredRisksActivity.class);
        holder.itemView.getContext().startActivity(intent);
    }
}

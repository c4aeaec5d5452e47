/*
 * Holds one risk row and fills it from the RiskTypeRegistry entry for the risk's type: title,
 * description, fix button text, a severity colour bar and an ignore or unignore toggle. The click
 * listeners are set again on every bind, so a recycled row acts on the risk it now shows.
 */
package com.lanretro.feature.systemadvisor;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

final class RiskViewHolder extends RecyclerView.ViewHolder {
    RiskViewHolder(View itemView) {
        super(itemView);
    }

    final void bind(final Risk risk) {
        final RiskTypeEntry riskTypeInfo = new RiskTypeRegistry().getEntry(risk.getType());

        TextView titleView =(TextView)itemView.findViewById(ViewIds.riskTitle);
        titleView.setText(riskTypeInfo.getTitle());

        TextView descriptionView = (TextView)itemView.findViewById(ViewIds.riskDescription);
        descriptionView.setText(riskTypeInfo.getDescription());

        final TextView fixButton = (TextView)itemView.findViewById(ViewIds.riskFixButton);
        fixButton.setText(riskTypeInfo.getButtonText());
        fixButton.setOnClickListener(new RiskFixClickListener(this, risk));

        // Only severities 2 and 1 set a background. Any other severity leaves the background the
        // recycled view already had.
        final View iconView = itemView.findViewById(ViewIds.riskSeverityIndicator);
        // severity 2 is high, 1 is medium
        if(riskTypeInfo.getSeverity() == 2) {
            ViewCompat.setBackground(
                    iconView,
                    new ColorDrawable(
                            ContextCompat.getColor(itemView.getContext(), ColorIds.highRiskItemColor)));
        } else if(riskTypeInfo.getSeverity() == 1) {
            ViewCompat.setBackground(
                    iconView,
                    new ColorDrawable(
                            ContextCompat.getColor(itemView.getContext(), ColorIds.mediumRiskColor)));
        }

        AdvisorServices.ensureInitialized();
        final IgnoreStateRepository ignoredManager = AdvisorServices.getIgnoreStateRepository(itemView.getContext());
        // The ignore state is read once here and captured in the toggle listener, so at bind time
        // the label and the toggle direction agree.
        final boolean isIgnored = ignoredManager.isIgnored(risk);

        final TextView ignoreButton = (TextView) itemView.findViewById(ViewIds.riskIgnoreButton);
        // The label names the action a tap will take: unignore when the risk is ignored, ignore
        // otherwise.
        ignoreButton.setText(isIgnored ? itemView.getContext().getString(StringIds.unignoreRisk) : itemView.getContext().getString(StringIds.ignoreRisk));
        ignoreButton.setOnClickListener(new IgnoreToggleClickListener(this, ignoredManager, risk, isIgnored));
    }
}

/*
 * Binds a list of AppRiskEntry records to RecyclerView rows, each showing name, icon, a risk
 * status badge, a summary and an expandable details area with uninstall or disable and
 * trust-toggle buttons. Only the row whose position equals selectedPosition is expanded and
 * highlighted; rows are re-bound through notifyItemChanged and notifyItemRangeChanged when
 * selection, trust state or list contents change. Clicks go to listener objects built with the
 * adapter and the entry, and setItemSelected reports a selection to the AppActionListener.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.symlog.SymLogger;

import java.util.List;

final class PrivacyAppAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so removeItem and the trusted flag writes change the caller's
     * list.
     */
    private final List<AppRiskEntry> apps;
    private final AppIconLoader iconLoader;
    @VisibleForTesting
    final AppActionListener listener;
    final Context context;
    @VisibleForTesting
    int selectedPosition = -1;
    private final PackageManager packageManager;

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes2.privacyAppItem, viewGroup, false);
        return new AppViewHolder(view);
    }

    @Override public final int getItemCount() {
        return apps.size();
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        AppViewHolder holder = (AppViewHolder) h;
        AppRiskEntry installedApp = apps.get(position);
        final ApplicationInfo applicationInfo;
        try {
            // If the package is no longer installed, binding stops here and the holder keeps
            // whatever its previous binding set.
            applicationInfo = packageManager.getApplicationInfo(installedApp.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.debug("PrivacyPremiumAdapter", "NameNotFoundException:" + installedApp);
            return;
        }
        holder.nameText.setText(packageManager.getApplicationLabel(applicationInfo).toString());
        iconLoader.load(installedApp.packageName, holder.icon);
        int statusColor = 0, statusTextId = 0;
        // Levels 1 and 2 share one text with high and medium backgrounds; level 3 uses the
        // low-risk background and picks its text by lowRiskOnly.
        switch (installedApp.riskLevel) {
            case 1:
                statusColor = DrawableRes2.highRiskStatusBackground;
                statusTextId = StringRes2.eB;
                break;
            case 2:
                statusColor = DrawableRes2.mediumRiskStatusBackground;
                statusTextId = StringRes2.eB;
                break;
            case 3:
                statusColor = DrawableRes2.lowRiskStatusBackground;
                statusTextId = installedApp.lowRiskOnly ? StringRes2.eC : StringRes2.ez;
                break;
        }
        holder.statusText.setText(statusTextId);
        holder.statusText.setBackgroundResource(statusColor);
        // A trusted app replaces the risk badge with the trusted text on the low-risk background,
        // whatever its risk level.
        if (installedApp.trusted) {
            statusTextId = StringRes2.privacyAppTrusted;
            holder.statusText.setText(statusTextId);
            statusColor = DrawableRes2.lowRiskStatusBackground;
            holder.statusText.setBackgroundResource(statusColor);
        }
        // Toggle colour and icon follow the current trusted flag, so after setItemSelected changes
        // it the re-bind updates the button.
        int detailTextId = installedApp.trusted ? AppAdvisorColors.trustedToggleText : AppAdvisorColors.untrustedToggleText;
        holder.toggleButton.setTextColor(ContextCompat.getColor(context, detailTextId));
        int toggleButtonDrawable = installedApp.trusted ? DrawableRes2.trustedToggleIcon : DrawableRes2.untrustedToggleIcon;
        holder.toggleButton.setCompoundDrawablesWithIntrinsicBounds(toggleButtonDrawable, 0, 0, 0);

        String summary = BehaviorInfo.getDisplayText(
                context, installedApp.topBehavior.behavior, true, installedApp.installedSystemApp, 0);
        holder.summaryText.setText(summary);
        holder.detailsLayout.setVisibility((position == selectedPosition) ? View.VISIBLE : View.GONE);
        // Every style is set in both branches because holders are recycled; leaving one out would
        // carry another row's highlight into this one.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, AppAdvisorColors.selectedNameText));
            holder.summaryText.setTextColor(ContextCompat.getColor(context, AppAdvisorColors.selectedSummaryText));
            holder.detailsLayout.setVisibility(View.VISIBLE);
            // if item is the selected one, highlight selected background color, name text & summary style
            holder.rowView.setBackgroundColor(ContextCompat.getColor(context, AppAdvisorColors.selectedRowBackground));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, AppAdvisorColors.nameText));
            holder.summaryText.setTextColor(ContextCompat.getColor(context, AppAdvisorColors.summaryText));
            holder.detailsLayout.setVisibility(View.GONE);
            holder.rowView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // A new listener is made on each bind so it refers to this holder and entry, not to a row
        // the holder showed before.
        holder.rowView.setOnClickListener(new AppRowClickListener(this, holder, installedApp));

        // User apps get an uninstall action at full opacity; system apps get a disable action
        // dimmed to half opacity with a different click listener.
        if (!installedApp.installedSystemApp) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), DrawableRes2.uninstallIcon, null);
            holder.uninstallButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.uninstallButton.setText(StringRes2.uninstallAction);
            holder.uninstallButton.setAlpha(1f);
            holder.uninstallButton.setOnClickListener(new AppUninstallClickListener(this, installedApp, holder));
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), DrawableRes2.disableIcon, null);
            holder.uninstallButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.uninstallButton.setText(StringRes2.disableAction);
            holder.uninstallButton.setAlpha(0.5f);
            holder.uninstallButton.setOnClickListener(new AppDisableClickListener(this, installedApp));
        }
        holder.toggleButton.setOnClickListener(new AppToggleClickListener(this, installedApp));
    }

    PrivacyAppAdapter(@NonNull Context context, @NonNull List<AppRiskEntry> apps, AppActionListener listener) {
        // The adapter keeps the application context rather than the one passed in, and derives the
        // package manager and icon loader from it.
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.apps = apps;
        this.listener = listener;
        this.iconLoader = new AppIconLoader(this.context);
    }

    /**
     * Negative positions are ignored; otherwise the entry's trusted flag is set, it becomes the
     * expanded row, that row is re-bound and the listener is told with false as the second
     * argument.
     */
    final void setItemSelected(int position, boolean trusted) {
        if (position >= 0) {
            apps.get(position).trusted = trusted;
            selectedPosition = position;
            notifyItemChanged(position);
            listener.onAppSelected(apps.get(position), false);
        }
    }

    /**
     * Removes the entry and moves the selection to the row that slid into its place, or to the new
     * last row. Example: with 5 apps, removing 4 leaves size 4, and 4 >= 4 gives selection 3;
     * removing 1 gives selection 1. Removing the only app gives -1. Out-of-range positions change
     * nothing and return the current selection.
     */
    final int removeItem(int position) {
        if (position < apps.size() && position >= 0) {
            apps.remove(position);
            notifyItemRemoved(position);
            selectedPosition = (position >= apps.size()) ? apps.size() - 1 : position;
            if (selectedPosition >= 0) {
                // Re-binds from the new selection onward so shifted rows pick up their new
                // position and selection state.
                notifyItemRangeChanged(selectedPosition, apps.size());
            }
        }
        return selectedPosition;
    }

    /**
     * Only the new position is re-bound here.
     */
    final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    /**
     * Linear scan returning the index of the first entry with this package name, or -1 with a
     * warning when none matches.
     */
    final int indexOfPackage(String packageName) {
        int position = 0;
        for (AppRiskEntry entry : apps) {
            if (entry.packageName.equals(packageName)) {
                return position;
            }
            position++;
        }
        SymLogger.warn("PrivacyPremiumAdapter", "package does not exist in mAppInfos");
        return -1;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    final List<AppRiskEntry> getApps() {
        return apps;
    }
}

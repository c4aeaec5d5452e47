/*
 * Binds each AvailableNetwork in the list to a row view showing a signal icon, the SSID and, for
 * compromised networks, a relative "time ago" summary. The icon depends on signal level and
 * compromise state. Compromise data is looked up by SSID in the history reached through
 * WifiServiceLocator every time a row is bound. Each row gets a fresh NetworkClickListener
 * carrying its network and summary view, so a tap opens the matching screen from the owning
 * fragment.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WifiNetworkAdapter extends ArrayAdapter<AvailableNetwork> {

    /**
     * This is the same list passed to the superclass, so getView's position indexes the same
     * entries the adapter counts.
     */
    private final List<AvailableNetwork> networks;
    private int layoutResId;
    final Fragment fragment;

    WifiNetworkAdapter(@NonNull Fragment fragment, int layoutResId, @NonNull List<AvailableNetwork> objects) {
        super(fragment.getContext(), layoutResId, objects);
        this.layoutResId = layoutResId;
        this.fragment = fragment;
        this.networks = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Rows are reused when convertView is given, so every branch below must set each
            // view's state rather than rely on defaults.
            view = fragment.getLayoutInflater().inflate(layoutResId, parent, false);
        }
        final AvailableNetwork wifiResult = networks.get(position);
        final long compromisedTime = WifiServiceLocator.getInstance()
                .getCompromiseHistory(parent.getContext()).getLastCompromisedTime(wifiResult.getSsid());
        // A stored time of 0 means there is no compromise record for this SSID.
        boolean compromised = compromisedTime != 0L;

        // show WiFi signal strength icon based on network type and signal strength
        final ImageView networkIcon = (ImageView) view.findViewById(R.id.signalIcon);
        // The thresholds pick one of four bar levels, highest first. For example, -55 fails > -50
        // but passes > -60, giving the level 3 icon. Within each band, compromised takes priority
        // over open.
        if (wifiResult.getSignalLevel() > -50) {
            if (compromised) {
                networkIcon.setImageResource(R.drawable.wifiCompromised4);
            } else if (wifiResult.isOpen()) {
                networkIcon.setImageResource(R.drawable.wifiOpen4);
            } else {
                networkIcon.setImageResource(R.drawable.wifiLocked4);
            }
        } else if (wifiResult.getSignalLevel() > -60) {
            if (compromised) {
                networkIcon.setImageResource(R.drawable.wifiCompromised3);
            } else if (wifiResult.isOpen()) {
                networkIcon.setImageResource(R.drawable.wifiOpen3);
            } else {
                networkIcon.setImageResource(R.drawable.wifiLocked3);
            }
        } else if (wifiResult.getSignalLevel() > -70) {
            if (compromised) {
                networkIcon.setImageResource(R.drawable.wifiCompromised2);
            } else if (wifiResult.isOpen()) {
                networkIcon.setImageResource(R.drawable.wifiOpen2);
            } else {
                networkIcon.setImageResource(R.drawable.wifiLocked2);
            }
        } else if (wifiResult.getSignalLevel() > -100) {
            if (compromised) {
                networkIcon.setImageResource(R.drawable.wifiCompromised1);
            } else if (wifiResult.isOpen()) {
                networkIcon.setImageResource(R.drawable.wifiOpen1);
            } else {
                networkIcon.setImageResource(R.drawable.wifiLocked1);
            }
        } else {
            // At -100 or lower the icon is cleared, so a recycled row does not keep its previous icon.
            networkIcon.setImageDrawable(null);
            SymLogger.info("WifiNetworkAdapter", "no signal: " + wifiResult.getSignalLevel());
        }

        ((TextView) view.findViewById(R.id.networkName)).setText(wifiResult.getSsid());

        /* For a compromised network, display how long ago it was compromised, such as "1 hour ago" or "3 days ago" */
        final TextView networkSummary = (TextView) view.findViewById(R.id.networkSummary);
        if (compromised) {
            final long currentTime = System.currentTimeMillis();
            // Both units come from the same elapsed milliseconds, rounded down: 30 hours elapsed
            // gives hours 30 and days 1.
            final long hours = TimeUnit.MILLISECONDS.toHours(currentTime - compromisedTime);
            final long days = TimeUnit.MILLISECONDS.toDays(currentTime - compromisedTime);
            final String summary;

            // One day or more shows a day count. Otherwise hours are below 24, so % 24 leaves them
            // unchanged (5 hours shows 5), and under one hour shows a fixed string.
            if (days >= 1) {
                // The day count is both the plural selector, cast to int, and the format argument.
                final String daySummary = fragment.getResources().getQuantityString(R.string.daysAgo,
                        (int) days, days);
                summary = daySummary;
            } else {
                final long hoursInDay = hours % 24L;
                if (hoursInDay >= 1) {
                    final String hourSummary = fragment.getResources().getQuantityString(
                            R.string.hoursAgo, (int) hoursInDay, hoursInDay);
                    summary = hourSummary;
                } else {
                    summary = fragment.getResources().getString(R.string.lessThanAnHour);
                }
            }
            networkSummary.setText(summary);
            networkSummary.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared because NetworkClickListener forwards it, so a recycled row that
            // is not compromised must not pass on an old summary.
            networkSummary.setText("");
            networkSummary.setVisibility(View.GONE);
        }

        ((LinearLayout) view.findViewById(R.id.networkItem))
                .setOnClickListener(new NetworkClickListener(this, wifiResult, networkSummary));
        return view;
    }
}

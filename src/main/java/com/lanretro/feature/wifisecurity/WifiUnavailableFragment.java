/*
 * Shows why Wi‑Fi is not usable and follows a connection attempt live. onCreateView tints the
 * progress bar and sets the first status from WifiManager (disabled) and the Wi‑Fi NetworkInfo
 * (connecting or not connected). It also registers a SupplicantStateReceiver on the context, which
 * onDestroyView unregisters. handleSupplicantStateChanged switches the same three views between a
 * not-connected state with an empty SSID and a connecting state with a spinner and the current
 * SSID.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

public class WifiUnavailableFragment extends Fragment {
    TextView statusText;
    TextView ssidText;
    ProgressBar progressBar;
    BroadcastReceiver wifiStateReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifisecurity_fragment_wifi_disconnected,
                container, false);
        statusText = (TextView) view.findViewById(R.id.wifi_status_text);
        ssidText = (TextView) view.findViewById(R.id.wifi_ssid_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Before Lollipop the indeterminate drawable is tinted through a DrawableCompat wrapper
        // and set back. From Lollipop on, a SRC_IN color filter is applied directly; both use the
        // unscanned status color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable wrapDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable,
                    ContextCompat.getColor(getContext(), R.color.wifisecurity_status_unscanned_text_color));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.wifisecurity_status_unscanned_text_color),
                    PorterDuff.Mode.SRC_IN);
        }

        // The spinner is hidden by default and shown only in the connecting state.
        progressBar.setVisibility(View.INVISIBLE);

        WifiServiceLocator.getInstance();
        WifiManager wifiManager = WifiServiceLocator.getWifiManager(getContext());
        if (!wifiManager.isWifiEnabled()) {
            statusText.setText(R.string.wifi_disabled);
        } else {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            NetworkInfo networkInfo = WifiUtils.getWifiNetworkInfo(getContext());
            boolean isConnecting =
                    networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTING;
            // Connecting shows the spinner and the SSID. Neither connecting nor connected sets the
            // not-connected text. Connected leaves the layout's own text.
            if (isConnecting) {
                statusText.setText(getString(R.string.wifi_connecting));
                updateSsidText();
                progressBar.setVisibility(View.VISIBLE);
            } else {
                WifiServiceLocator.getInstance();
                WifiServiceLocator.getWifiUtils();
                // NetworkInfo is read again for the connected check.
                networkInfo = WifiUtils.getWifiNetworkInfo(getContext());
                boolean isWifiConnected =
                        networkInfo != null && networkInfo.isConnected();
                if (!isWifiConnected) {
                    statusText.setText(R.string.wifi_not_connected);
                }
            }
        }

        // Registered at most once per view; onDestroyView unregisters and nulls it, so a recreated
        // view registers again.
        if (wifiStateReceiver == null) {
            wifiStateReceiver = new SupplicantStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            getContext().registerReceiver(wifiStateReceiver, intentFilter);
        }

        return view;
    }

    final void updateSsidText() {
        WifiServiceLocator.getInstance();
        final WifiManager wifiManager = WifiServiceLocator.getWifiManager(getContext());
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // A networkId of -1 means no configured network is current, so the SSID line is cleared.
        if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            ssidText.setText(WifiUtils.normalizeSsid(wifiInfo.getSSID()));
        } else {
            ssidText.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(wifiStateReceiver);
        wifiStateReceiver = null;
    }

    /**
     * Errors are logged and leave the views unchanged; while Wi‑Fi is disabled no state changes
     * the views.
     */
    static void handleSupplicantStateChanged(WifiUnavailableFragment fragment, SupplicantState supState,
            boolean error, int errorCode) {
        SymLogger.debug("WifiUnavailFrag", "handleSupplicantStateChanged. state: " + supState);
        if (error) {
            SymLogger.error("WifiUnavailFrag", "Authentication failed. " + errorCode);
            return;
        }
        WifiServiceLocator.getInstance();
        if (WifiServiceLocator.getWifiManager(fragment.getContext()).isWifiEnabled()) {
            // Idle and invalid states reset to not connected, with no SSID and no spinner.
            // Association and handshake states show connecting. Other states, such as COMPLETED,
            // fall to default and leave the views as they are.
            switch (supState) {
                case SCANNING:
                case INTERFACE_DISABLED:
                case INVALID:
                case UNINITIALIZED:
                case INACTIVE:
                case DISCONNECTED:
                case DORMANT:
                    fragment.progressBar.setVisibility(View.INVISIBLE);
                    fragment.statusText.setText(R.string.wifi_not_connected);
                    fragment.ssidText.setText("");
                    return;
                case ASSOCIATED:
                case ASSOCIATING:
                case GROUP_HANDSHAKE:
                case FOUR_WAY_HANDSHAKE:
                case AUTHENTICATING:
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.statusText.setText(fragment.getString(R.string.wifi_connecting));
                    fragment.updateSsidText();
                    break;
                default:
                    break;
            }
        }
    }
}

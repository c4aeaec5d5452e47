/*
 * Dashboard card that invites the user to act on Wi-Fi security. createFragmentInfo builds its
 * card id and display order, and onViewCreated fills in texts and picks an action button from the
 * feature status, or dismisses itself at status 2. shouldShowCard decides visibility from the
 * feature status, the location permission and setting, and whether a timestamp was recorded.
 * onResume re-checks it, so the card disappears once those conditions change. updateContent
 * records a timestamp under the card's class name, and shouldShowCard returns false once that
 * timestamp exists.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * This is the card to display the warning if permission wasn't granted.
 *
 */
public class WifiSecurityDashboardTopCard extends BaseDashboardCardFragment {

    static FragmentInfo createFragmentInfo(@NonNull Context context) {
        Bundle args = new Bundle();
        WifiServiceLocator.getInstance();
        // Wi-Fi being on picks 1 instead of 0 as the second value packed with 6 into the card's
        // order.
        boolean wifiOn = WifiServiceLocator.getWifiManager(context).isWifiEnabled();

        withCardId(WifiSecurityDashboardTopCard.class.getName(), args);
        return new FragmentInfoBuilder(WifiSecurityDashboardTopCard.class.getName())
                .setOrder(packHalves(6, wifiOn ? 1 : 0))
                .setArguments(args)
                .build();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setTitleText(getString(R.string.feature_inactive));
        setSubtitleText(getString(R.string.wifi_security_title));
        setImageSection(ContextCompat.getDrawable(view.getContext(), R.drawable.dashboard_card_image),
                null /* badgeText */,
                getString(R.string.dashboard_card_image_text));
        setActionColor(ContextCompat.getColor(view.getContext(), R.color.dashboard_card_action));
        WifiServiceLocator.getInstance();
        CheckResult fStatus = WifiServiceLocator.getFeatureCheckResult(getContext());

        // Status 0 and 1 show different action texts with the same click listener; status 2
        // dismisses the card, and other values get no action button.
        if (fStatus.getStatus() == 2) {
            notifyDismissed();
        } else if (fStatus.getStatus() == 0) {
            setActionOneButton(getString(R.string.dashboard_card_first_action),
                    new DashboardCardClickListener(this));
        } else if (fStatus.getStatus() == 1) {
            setActionOneButton(getString(R.string.dashboard_card_second_action),
                    new DashboardCardClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null context means the fragment is detached, and the check is skipped.
        if (getContext() != null && !shouldShowCard(getContext())) {
            notifyDismissed();
        }
    }

    @Override
    public final void updateContent() {
        // Without a context nothing is recorded, so the card can still be shown later.
        if (getContext() == null) {
            return;
        }
        WifiServiceLocator.getInstance();
        // Uses the same key that hasTimestamp checks in shouldShowCard, which ties this recording
        // to hiding the card.
        WifiServiceLocator.createFeatureHelper(getContext())
                .recordTimestamp(WifiSecurityDashboardTopCard.class.getName());
    }

    @Override
    public final String getCardName() {
        return WifiSecurityDashboardTopCard.class.getName();
    }

    static boolean shouldShowCard(@NonNull Context context) {
        boolean permissionDenied = false;
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getPermissionChecker();
        // The flag turns true only when coarse location is granted and location is enabled.
        if (PermissionUtils.hasPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            if (!WifiUtils.isLocationDisabled(context)) {
                permissionDenied = true;
            }
        }

        WifiServiceLocator.getInstance();
        int featureStatus = WifiServiceLocator.getFeatureCheckResult(context).getStatus();
        WifiServiceLocator.getInstance();
        boolean cached = WifiServiceLocator.createFeatureHelper(context)
                .hasTimestamp(WifiSecurityDashboardTopCard.class.getName());

        // For example, with status 0, permission granted but location off, and no timestamp
        // recorded, the flag stays false and the card is shown.
        return
                featureStatus != 2
                        && !permissionDenied
                        && !cached;
    }
}

/*
 * Premium version of the scan animation screen, built on ScanAnimationBaseFragment. It supplies
 * the layout, the list of scan step labels and a subtitle. newInstance stores the SSID in the
 * arguments under "arg_wifi_ssid", and getSubtitle reads it back with "" as the default.
 */
package com.lanretro.feature.wifisecurity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanAnimationPremiumFragment extends ScanAnimationBaseFragment {

    public ScanAnimationPremiumFragment() {
    }

    /**
     * The SSID goes in the arguments Bundle because the framework rebuilds fragments with the
     * no-argument constructor and then restores their arguments.
     */
    public static ScanAnimationPremiumFragment newInstance(String ssid) {
        ScanAnimationPremiumFragment fragment = new ScanAnimationPremiumFragment();
        Bundle args = new Bundle();
        args.putString("arg_wifi_ssid", ssid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.fragment_scan_screen;
    }

    @NonNull
    @Override
    protected final String[] getPermissionList() {
        // The full step list is returned only when the location service is on and the permission
        // is granted. Otherwise the location step label is removed; for example, four labels that
        // include it become three. remove drops only the first matching label, and leaves the list
        // unchanged if the label is not there.
        String[] requiredList = getResources().getStringArray(R.array.premium_scan_items);
        if (!WifiServiceLocator.getInstance().createWifiUtils().isLocationServiceDisabled(getContext())) {
            WifiServiceLocator.getInstance().createPermissionHelper();
            if (PermissionUtils.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return requiredList;
            }
        }
        List<String> filtered = new ArrayList<>(Arrays.asList(requiredList));
        filtered.remove(getString(R.string.scan_step_location));
        return filtered.toArray(new String[0]);
    }

    @NonNull
    @Override
    protected final String getSubtitle() {
        return getArguments().getString("arg_wifi_ssid", "");
    }
}

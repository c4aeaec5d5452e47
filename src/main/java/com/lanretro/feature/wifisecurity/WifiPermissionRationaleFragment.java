/*
 * Shows the location-permission rationale screen and records in the "preference_wifi_utils" shared
 * preferences that it was shown. Its continue button opens WifiSecurityMainActivity.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class WifiPermissionRationaleFragment extends Fragment
        implements View.OnClickListener {

    public WifiPermissionRationaleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_permission_rationale, container, false);
        view.findViewById(R.id.rationale_continue_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When detached there is no activity, and the flag is not written.
        if (getActivity() != null) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            // Runs each time the hosting activity is created; apply writes the flag to disk
            // asynchronously.
            getActivity().getBaseContext().getSharedPreferences("preference_wifi_utils", Context.MODE_PRIVATE)
                    .edit().putBoolean("key_permission_rationale_shown", true).apply();
        }
    }

    @Override
    public void onClick(View view) {
        // The id check is needed because the fragment itself is the click listener, and the null
        // check skips the launch when detached.
        if (view.getId() == R.id.rationale_continue_button && getActivity() != null) {
            startActivity(new Intent(getActivity(), WifiSecurityMainActivity.class));
        }
    }
}

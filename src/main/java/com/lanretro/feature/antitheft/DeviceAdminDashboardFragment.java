/*
 * A dashboard fragment whose setup text, when tapped, builds a device-admin checker for the host
 * activity and calls its checkAndRequest.
 */
package com.lanretro.feature.antitheft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DeviceAdminDashboardFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(
                AntiTheftLayouts.anti_theft_device_admin_dashboard_fragment, container, false);
        rootView.findViewById(AntiTheftIds.text_setup).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the setup text has this listener, but the id is checked anyway; a new checker is
        // made for each click.
        if(v.getId() == AntiTheftIds.text_setup) {
            DeviceAdminChecker deviceAdminChecker = new DeviceAdminChecker(getActivity());
            deviceAdminChecker.checkAndRequest(getActivity());
        }
    }
}

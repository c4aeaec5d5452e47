package com.lanretro.feature.antitheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;

/**
 * Setup screen for device admin. Both paths end by broadcasting UI_SHOULD_CHANGE, so the host can
 * swap to the anti-theft features.
 */
public class EnableDeviceAdminFragment extends FeatureFragment implements View.OnClickListener
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(AntiTheftLayouts.enable_device_admin_fragment, container, false);

        ((TextView)view.findViewById(AntiTheftIds.enable_device_admin_fragment_message)).setText(getString(AntiTheftStrings.enable_device_admin_message,
                                                    getString(AntiTheftStrings.product_name)));
        view.findViewById(AntiTheftIds.enable_device_admin_setup_button).setOnClickListener(this);
        view.findViewById(AntiTheftIds.enable_device_admin_skip_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // If it is the moment that we regain focus and the device admin is enabled
        // Send a Refresh (UI_SHOULD_CHANGE) msg
        DeviceAdminHelper deviceAdminHelper = AntiTheftServices.getInstance()
                .getDeviceAdminHelper(getContext());
        // onResume also runs when the user comes back from the system admin prompt. This is where
        // a granted activation is noticed.
        if (deviceAdminHelper.isActive())
        {
            SymLogger.debug("EnableDeviceAdminFrag",
                    "Refresh activity as device admin is enabled and need to show AT features");
            AntiTheftServices.getInstance().getBroadcaster(getContext()).broadcast(
                    new Intent("antitheft.intent.action.UI_SHOULD_CHANGE"));
        }
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // Setup sends no broadcast here. The UI refresh happens in onResume once admin is actually
        // active.
        if (viewId == AntiTheftIds.enable_device_admin_setup_button)
        {
            AntiTheftServices.getInstance()
                    .getDeviceAdminHelper(getContext()).requestActivation(getActivity());
            AntiTheftServices.getInstance()
                    .getTracker()
                    .setLabels("#AntiTheft #Setup")
                    .track("anti-theft:device admin:set up");
        }
        else if (viewId == AntiTheftIds.enable_device_admin_skip_button)
        {
            // Remember that the device admin prompt was shown
            RemoteWipePrefs.setBoolean(getActivity(),
                                       "is_device_admin_sliding_dialog_showed",
                                       true);
            AntiTheftServices.getInstance()
                    .getTracker()
                    .setLabels("#AntiTheft #Setup")
                    .track("anti-theft:device admin:skip");
            AntiTheftServices.getInstance().getBroadcaster(getContext()).broadcast(
                    new Intent("antitheft.intent.action.UI_SHOULD_CHANGE"));
        }
    }

}

/*
 * Gives subclasses an onLicenseChanged hook that fires whenever a local
 * psl.intent.action.LICENSE_CHANGE broadcast arrives while the view exists. The receiver is
 * registered in onViewCreated and unregistered in onDestroyView, so overrides must call super, as
 * CallSuper requires, to keep the two paired.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Abstract fragment class which reports when license has changed.
 *
 */
abstract class LicenseChangeFragment extends Fragment {
    /**
     * Created once with the fragment, so the same instance is registered and later unregistered.
     */
    private BroadcastReceiver licenseChangeReceiver = new LicenseChangeReceiver(this);


    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServiceLocator.getInstance().createLocalBroadcaster(getContext())
                .registerReceiver(licenseChangeReceiver, new IntentFilter("psl.intent.action.LICENSE_CHANGE"));
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).unregisterReceiver(licenseChangeReceiver);
    }

    abstract void onLicenseChanged();
}

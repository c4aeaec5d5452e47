/*
 * Shows a partner logo when the current license is co-branded and hides it otherwise. onCreateView
 * creates the BrandingLogoController for the partner_logo view, registers a local receiver for
 * PRODUCT_CONTEXT_CHANGED and sets the first logo state at once; onDestroyView unregisters that
 * receiver. loadLogo asks product info for the branding URL that fits the screen density.
 */
package com.lanretro.feature.psl;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

public class CoBrandingFragment extends LicenseChangeFragment {
    BrandingLogoController logoController;
    private BrandingChangedReceiver receiver = new BrandingChangedReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cobranding, container, false);
        this.logoController = new BrandingLogoController(this.getContext(), (ImageView)view.findViewById(R.id.partner_logo));
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.receiver, new IntentFilter("psl.intent.action.PRODUCT_CONTEXT_CHANGED"));
        // Sets the initial logo without waiting for a broadcast.
        this.onLicenseChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must use the same receiver instance that was registered in onCreateView.
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.receiver);
        this.logoController.refreshLogo();
    }

    @Override
    final void onLicenseChanged() {
        if(ServiceLocator.getInstance().getLicenseInfo().isCoBranded()) {
            this.loadLogo();
        } else {
            this.logoController.hideLogo();
        }

    }

    final void loadLogo() {
        ServiceLocator.getInstance();
        String url = ServiceLocator.createProductInfo().getBrandingValue(this.getContext(), this.isHighDensity());
        SymLogger.debug("CoBrandingFragment", "load partner logo from url: " + url);
        // An empty URL hides the logo instead of trying to load it.
        if(!TextUtils.isEmpty(url)) {
            this.logoController.showLogo(url);
        } else {
            this.logoController.hideLogo();
        }

    }

    private boolean isHighDensity() {
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // At 440 dpi or above the high-density branding is requested; for example, 480 gives true
        // and 420 gives false.
        return metrics.densityDpi >= 440;
    }

}

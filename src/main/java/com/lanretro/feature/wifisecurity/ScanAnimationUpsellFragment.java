/*
 * Upsell version of the scan animation screen. It reuses the view built by the base class, wires
 * the upgrade button and sets the title and subtitle text and sizes. It also puts a premium
 * features list, with the Wi-Fi security feature left out, into a child container. Clicking the
 * upgrade button starts the activity intent that App builds. isUpsellMode always returns true
 * here.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.feature.psl.PremiumFeaturesListFragment;
import com.lanretro.featurelib.App;

import java.util.ArrayList;

public class ScanAnimationUpsellFragment extends ScanAnimationBaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates getLayoutRes, so the upsell layout must contain every id looked
        // up below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Button upgradeButton = (Button)view.findViewById(R.id.upsell_button);
        upgradeButton.setOnClickListener(this);
        TextView titleText = (TextView)view.findViewById(R.id.upsell_title_text);
        titleText.setText(getString(R.string.upsell_scan_title));
        // Sizes are in sp, so they scale with the user's font setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        TextView subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtitleText.setText(WifiServiceLocator.getInstance().createWifiUtils().getConnectedSsid(getContext()));

        // The exclusion is a list of string resource ids under "exclude_feature", which the
        // features list reads from its arguments.
        Bundle arguments = new Bundle();
        ArrayList<Integer> excludeList = new ArrayList<>();
        excludeList.add(R.string.wifi_security_feature);
        arguments.putIntegerArrayList("exclude_feature", excludeList);
        Fragment fragment = new PremiumFeaturesListFragment();
        // The child fragment manager ties the embedded list to this fragment's lifecycle. replace
        // swaps out any fragment already in the container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        fragment.setArguments(arguments);
        transaction.replace(R.id.premium_feature_list, fragment);
        // commit is asynchronous, so the list appears after onCreateView returns.
        transaction.commit();
        return view;
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.fragment_scan_upsell;
    }

    @NonNull
    @Override
    protected final String[] getPermissionList() {
        return getResources().getStringArray(R.array.upsell_scan_items);
    }

    @NonNull
    @Override
    protected final String getSubtitle() {
        return WifiServiceLocator.getInstance().createWifiUtils().getConnectedSsid(getContext());
    }

    @Override
    public void onClick(View v) {
        // One listener serves the whole fragment, so clicks are told apart by view id.
        if (v.getId() == R.id.upsell_button) {
            App app = App.fromContext(getContext().getApplicationContext());
            startActivity(app.createFragmentIntent("#WiFiSecurity #Upsell"));
        }
    }

    @Override
    protected final boolean isUpsellMode() {
        return true;
    }
}

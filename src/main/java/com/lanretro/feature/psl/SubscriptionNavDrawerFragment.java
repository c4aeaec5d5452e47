package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;

/**
 * Subscription banner in the navigation drawer: the license promotion text, hidden when there is
 * none, refreshed on license and purchase option changes. Tapping it opens the purchase screen.
 */
public class SubscriptionNavDrawerFragment extends FeatureFragment implements View.OnClickListener {
    private TextView bannerView;
    private final BroadcastReceiver refreshReceiver = new NavDrawerRefreshReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.license_promotion_fragment, parent, false);
        bannerView = (TextView) view.findViewById(Ids.license_promotion_text);
        bannerView.setOnClickListener(this);
        IntentFilter filter = new IntentFilter("psl.intent.action.LICENSE_CHANGE");
        filter.addAction("psl.intent.action.PURCHASE_OPTIONS_UPDATED");
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).registerReceiver(refreshReceiver, filter);
        refreshBanner();
        return view;
    }

    @Override
    public void onDestroyView() {
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        startActivity(App.fromContext(getContext()).createFragmentIntent("#NavDrawer #Subscription"));
    }

    final void refreshBanner() {
        String text = LicensePromotionFragment.getPromotionText(getContext());
        bannerView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        bannerView.setText(text);
    }
}

package com.lanretro.feature.webprotection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import android.content.IntentFilter;

/**
 * Dashboard card of web protection: a running count of checked sites and one action, which sets
 * up the accessibility service while it is needed and otherwise opens the web protection screen.
 */
public class WebProtectionDashboardCard extends BaseDashboardCardFragment {

    static final String TAG = "WebProtectionDashboardCard";

    private static final int CARD_PRIORITY = 8;

    final Handler mHandler = new Handler(Looper.getMainLooper());
    TextView mCountView;
    long mLastValue;

    private final RefreshRunnable refreshRunnable = new RefreshRunnable(this);
    private DashboardRefreshReceiver refreshReceiver;

    /**
     * Null when the card is dismissed or the feature is hidden.
     */
    @Nullable
    static FragmentInfo buildFragmentInfo(@NonNull Context context) {
        if (new CardPreferenceStore(context).hasTimestamp(WebProtectionDashboardCard.class.getName())) {
            return null;
        }
        Bundle args = new Bundle();
        withCardId(WebProtectionDashboardCard.class.getName(), args);
        return new FragmentInfoBuilder(WebProtectionDashboardCard.class.getName())
                .setOrder(CARD_PRIORITY).setArguments(args).build();
    }

    @Override
    public String getCardName() {
        return "web protection";
    }

    @Override
    public void updateContent() {
        updateActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshReceiver = new DashboardRefreshReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter(WebProtectionFeature.INTENT_WEB_PROTECTION_UI_REFRESH));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(getString(StringIds.title));
        mCountView = new TextView(getContext());
        ViewGroup content = view.findViewById(com.lanretro.featurelib.R.id.feature_dashboard_report_card_content_parent);
        if (content != null) {
            content.addView(mCountView);
        }
        updateActionButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionButton();
        mHandler.post(refreshRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroyView() {
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        mCountView = null;
        super.onDestroyView();
    }

    /**
     * Offers the setup while the accessibility service is needed, otherwise the manage action.
     */
    final void updateActionButton() {
        WebProtectionFeature feature = WebProtectionFactory.getFeature(getContext());
        FeatureDisplayState state = WebProtectionFactory.createDisplayState(getContext());
        if (feature != null && feature.isAccessibilityNeeded()) {
            setSubtitleText(state.getStatusSummary());
            setActionOneButton(getString(StringIds.cardSetUp), new StatusClickListener(this));
        } else {
            setSubtitleText(state.getStatusSummary());
            setActionOneButton(getString(StringIds.cardManage), new ManageClickListener(this));
        }
    }
}

/*
 * Dashboard tile for App Advisor on Google Play that shows a status icon and status line and opens
 * a screen when tapped. onCreateView inflates the tile, wires the click and registers a local
 * receiver for the app-advisor update action; onDestroyView undoes the registration. refreshState,
 * run on every resume, maps the feature's flags to one of four statuses or hides the tile.
 * isUnavailable and isActive read AppAdvisorFeature again on each call, so nothing about the
 * feature is cached here.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Show app advisor entry.
 */
public class GooglePlayEntryFragment extends FeatureFragment implements
        View.OnClickListener {
    private TextView statusText;
    private LinearLayout rootLayout;
    private ImageView iconView;
    /**
     * Non-null only while registered; onDestroyView unregisters and clears it so the next
     * onCreateView registers a new one.
     */
    private BroadcastReceiver updateReceiver;
    private PermissionUtils permissionChecker;

    public GooglePlayEntryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_app_advisor_google_play_entry, container, false);

        rootLayout = (LinearLayout) view;
        TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText.setText(R.string.app_advisor_google_play_entry_name);

        iconView = (ImageView) view.findViewById(R.id.header_icon);
        statusText = (TextView) view.findViewById(R.id.header_summary);
        AppAdvisorHelper.getInstance();
        permissionChecker = AppAdvisorHelper.createPermissionChecker();

        view.setClickable(true);
        view.setOnClickListener(this);

        // The null check prevents a second registration if onCreateView runs again while the
        // receiver is still registered.
        if (updateReceiver == null) {
            updateReceiver = new GooglePlayEntryReceiver(this);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,
                    new IntentFilter("action_app_advisor_udpate"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // An unavailable or active feature opens the Google Play advisor activity, with CLEAR_TOP
        // removing activities above an existing copy. Otherwise, meaning available but not
        // enabled, the tile opens the feature's own fragment through createFragmentIntent.
        if (isUnavailable() || isActive()) {
            intent = new Intent(getActivity(), AppAdvisorForGooglePlayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("key_trigger",
                    AppAdvisorConstants.AutoScanTutorialTrigger.APP_ADVISOR_TILE);
        } else {
            App feature = App.fromContext(getContext());
            intent = feature.createFragmentIntent("#FeatureEntry #AAGP");
        }
        startActivity(intent);
    }

    final void refreshState() {
        // We will not activate the entry when the feature is unavailable.
        if (isUnavailable()) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        // show live status
        int iconId;
        int statusStringId;
        int statusColorId;

        if (!isActive()) {
            // Inactive status

            iconId = R.drawable.ic_av_turn_off_24dp;
            statusStringId = R.string.app_advisor_google_play_entry_status_turn_off;
            statusColorId = R.color.app_advisor_on_device_hint_color;

        } else if (!App.fromContext(getContext()).getFeature(AppAdvisorFeature.class).
                isAutoScanUIEnable()) {
            // Inactive status
            iconId = R.drawable.ic_av_turn_off_24dp;
            statusStringId = R.string.app_advisor_google_play_entry_status_turn_off_ui;
            statusColorId = R.color.app_advisor_on_device_hint_color;

        } else if (!(App.fromContext(getContext()).getFeature(AppAdvisorFeature.class).
                isAcceessibilityServiceSetup() && PermissionUtils.canDrawOverlays(getContext()))) {
            // Required permissions are not granted yet
            iconId = R.drawable.ic_av_turn_off_24dp;
            statusColorId = R.color.app_advisor_grey;
            statusStringId = R.string.app_advisor_google_play_entry_status_permission_needed;

        } else {
            // Active status

            iconId = R.drawable.ic_av_turned_on_24dp;
            statusStringId = R.string.app_advisor_google_play_entry_status_turn_on;
            statusColorId = R.color.app_advisor_green;
        }
        // VectorDrawableCompat loads the vector icon even on API levels without native vector
        // drawable support.
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), iconId, null);
        iconView.setImageDrawable(iconDrawable);
        statusText.setText(getString(statusStringId));
        statusText.setTextColor(ContextCompat.getColor(getContext(), statusColorId));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    /**
     * True when the feature is hidden or its auto-scan-on-device check fails; either case hides
     * the tile in refreshState.
     */
    private boolean isUnavailable() {
        App featureService = App.fromContext(getContext());
        AppAdvisorFeature appAdvisorFeature = featureService.getFeature(AppAdvisorFeature.class);
        return appAdvisorFeature.isHidden() || !appAdvisorFeature.isAutoScanGoodOnDevice();
    }

    private boolean isActive() {
        App featureService = App.fromContext(getContext());
        AppAdvisorFeature appAdvisorFeature = featureService.getFeature(AppAdvisorFeature.class);
        return appAdvisorFeature.isEnabled() && appAdvisorFeature.isAutoScanGoodOnDevice();
    }
}

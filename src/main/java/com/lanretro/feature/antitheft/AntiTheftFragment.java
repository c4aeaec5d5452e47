/*
 * Shows a single clickable entry that reports the anti-theft status and opens the screen that fits
 * it. onCreateView fills an EnumMap that gives each UIStatus its visibility, enabled flag, icon,
 * colour, text and target activity, then inflates the entry view. onCreate registers a local
 * receiver for UI-change broadcasts and then asks for a status update. updateView, run on every
 * resume, reads the controller's current status, applies the matching state and stores its target
 * class. onClick uses that class to start an activity, retry sign-in, or send a fragment request
 * to the main activity.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.ui.home.SettingsActivity;

import java.util.EnumMap;

public class AntiTheftFragment extends FeatureFragment implements View.OnClickListener {
    private View entryView;
    /**
     * Filled in onCreateView; updateView uses the HIDDEN entry for any status that has no entry
     * here, so the lookup never yields null once the view exists.
     */
    private final EnumMap<AntiTheftController.UIStatus, AntiTheftViewState> statusViews
            = new EnumMap<>(AntiTheftController.UIStatus.class);
    /**
     * Built with this fragment and kept for the fragment's whole life: registered in onCreate and
     * unregistered in onDestroy, so it outlives any one view.
     */
    private final BroadcastReceiver uiChangeReceiver = new StatusBroadcastReceiver(this);
    /**
     * Written only by updateView, and only when the state is visible, so a hidden state keeps the
     * previous target; null makes onClick re-check the status instead of starting an activity.
     */
    private Class<? extends Activity> targetActivity;

    /**
     * Every call puts every status again; put replaces the old value, so recreating the view
     * leaves exactly one state per status.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every bound status shares AntiTheftMainUIActivity as its target; only icon, colour
        // and text tell them apart.
        statusViews.put(AntiTheftController.UIStatus.BOUND,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_on,
                        ColorRes.circle_safe_green,
                        StringRes.active,
                        AntiTheftMainUIActivity.class));

        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_orange,
                        ColorRes.orange4,
                        StringRes.anti_theft_permissions_required,
                        AntiTheftMainUIActivity.class));

        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_DEVICE_ADMIN_DISABLED,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_orange,
                        ColorRes.orange4,
                        StringRes.active_without_device_admin,
                        AntiTheftMainUIActivity.class));

        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_LOCATION_SERVICE_DISABLED,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_orange,
                        ColorRes.orange4,
                        StringRes.active_without_location_service,
                        AntiTheftMainUIActivity.class));

        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_SMS_LOCK_ONLY,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_orange,
                        ColorRes.orange4,
                        StringRes.sms_lock_only,
                        AntiTheftMainUIActivity.class));

        statusViews.put(AntiTheftController.UIStatus.UNBOUND,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_off,
                        ColorRes.blue1,
                        StringRes.anti_theft_need_sign_in,
                        AntiTheftSignInActivity.class));

        // A null target sends onClick down the sign-in retry path rather than starting an
        // activity.
        statusViews.put(AntiTheftController.UIStatus.UNBOUND_BUT_ALREADY_SIGNED_IN,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_red,
                        ColorRes.red2,
                        StringRes.anti_theft_failed_bind,
                        null));

        // SettingsActivity is never started directly; onClick sends a fragment request to the
        // main activity instead.
        statusViews.put(AntiTheftController.UIStatus.DISABLED_BY_PSL,
                new AntiTheftViewState(
                        this,
                        true,
                        true,
                        DrawableRes.ic_anti_theft_off,
                        ColorRes.grey8,
                        StringRes.anti_theft_disabled,
                        SettingsActivity.class));

        // Colour and text are 0 here, but updateView reads them only for visible states, so no
        // resource lookup is made with 0.
        statusViews.put(AntiTheftController.UIStatus.HIDDEN,
                new AntiTheftViewState(
                        this,
                        false,
                        false,
                        DrawableRes.ic_anti_theft_off,
                        0,
                        0,
                        null));

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        entryView = inflater.inflate(LayoutRes.fragment_antitheft_entry, container, false);

        entryView.setOnClickListener(this);
        entryView.setClickable(true);
        return entryView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered before the request is sent, so a reply to the request below
        // can reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                uiChangeReceiver, new IntentFilter("antitheft.intent.action.UI_SHOULD_CHANGE"));

        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                new Intent("antitheft.intent.action.STATUS_UPDATE_REQUEST"));

    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the local broadcast manager would
        // keep a reference to this fragment after it is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiChangeReceiver);
    }

    /**
     * Does nothing before onCreateView has run or while the fragment is detached, since the
     * controller lookup and colour lookup need the activity and context. Example: status
     * BOUND_BUT_SMS_LOCK_ONLY shows the orange icon, orange4 text with sms_lock_only, and sets the
     * target to AntiTheftMainUIActivity; HIDDEN makes the entry GONE and leaves the target
     * unchanged.
     */
    final void updateView() {
        if ((this.entryView != null) && isAdded()) {
            TextView status = (TextView) this.entryView.findViewById(IdRes.anti_theft_status);
            ImageView icon = (ImageView) this.entryView.findViewById(IdRes.antitheft_logo);
            AntiTheftController controller = AntiTheftServices.getInstance().getController(getActivity());

            AntiTheftController.UIStatus currentStatus = controller.getUIStatus();

            AntiTheftViewState state = statusViews.get(currentStatus);
            if (state == null) {
                state = statusViews.get(AntiTheftController.UIStatus.HIDDEN);
            }

            int visibility = state.isVisible ? View.VISIBLE : View.GONE;
            this.entryView.setVisibility(visibility);
            // The same visibility value goes to the entry view and to the inherited
            // setViewVisibility.
            setViewVisibility(visibility);
            if (state.isVisible) {
                this.entryView.setEnabled(state.isEnabled);
                icon.setImageResource(state.iconRes);
                status.setText(state.textRes);
                status.setTextColor(ContextCompat.getColor(getContext(), state.colorRes));
                targetActivity = state.targetClass;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The status is read again from the controller rather than taken from the last updateView,
        // and only UNBOUND_BUT_ALREADY_SIGNED_IN triggers sign-in; any other status with a null
        // target makes the click do nothing.
        if (targetActivity == null) {
            AntiTheftController controller =
                    AntiTheftServices.getInstance().getController(getActivity());
            if (controller.getUIStatus().equals(AntiTheftController.UIStatus.UNBOUND_BUT_ALREADY_SIGNED_IN)) {
                controller.signIn(getActivity());
            }
        } else if (targetActivity != SettingsActivity.class) {
            startActivity(new Intent(getActivity(), targetActivity));
            // Only the main UI and sign-in targets send an analytics event; the activity is
            // started for any non-settings target.
            if (targetActivity == AntiTheftMainUIActivity.class) {
                Analytics.getInstance().sendEvent(Analytics.TrackerName.APP_TRACKER,
                        "Device", "Click on Anti Theft");
            } else if (targetActivity == AntiTheftSignInActivity.class) {
                Analytics.getInstance().sendEvent(Analytics.TrackerName.APP_TRACKER,
                        "Device", "Click on Anti Theft Sign In");
            }
        } else {
            // For the settings target the app's main activity class comes from the App object, and
            // the intent carries the fragment-request action, a fragment type and a referrer
            // extra.
            Intent intent = new Intent(getActivity(),
                    ((App) getActivity().getApplication()).getMainActivityClass());
            intent.setAction("feature.intent.action.GO_TO_FRAGMENT");
            intent.putExtra("feature.intent.extra.FRAGMENT_TYPE", 5);
            intent.putExtra("feature.intent.extra.GET_NORTON_PAGE_REFERRER", "AntiTheftFeature");
            startActivity(intent);
        }
    }
}

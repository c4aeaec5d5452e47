/*
 * Shows a tile saying whether call blocking is on and, when tapped, opens either the call-blocking
 * screen or the app's main activity. onCreate creates a CallBlockingState and registers this
 * fragment as its listener; onDestroy removes it. onResume reads the enabled flag and the block
 * list's unknown-caller flag, then updateStatus chooses the icon, colour and status text. The
 * callBlockingEnabled field is written by both the listener callback and onResume, and onClick
 * reads it to pick where to go. The view fields are set in onCreateView, so onViewCreated and
 * updateStatus rely on that having run first.
 */
package com.lanretro.feature.callblocking.callblocker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingState;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingStateListener;
import com.lanretro.feature.callblocking.callblocker.util.PermissionUtils;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.analytics.Analytics.TrackerName;
import com.lanretro.util.PermissionChecker;

public class DeviceSecurityCallBlockingEntryFragment extends FeatureFragment implements
        View.OnClickListener, CallBlockingStateListener {

    /**
     * Created in onCreate and used only by the permission helpers at the bottom of the class.
     */
    private PermissionChecker permissionChecker;
    private CallBlockingState blockingState;
    private boolean callBlockingEnabled;
    private boolean unknownCallersBlocked;
    private ImageView icon;
    private TextView titleView;
    private TextView statusView;

    /**
     * Called by CallBlockingState. It only stores the flag and does not redraw the status, so the
     * tile shows the new state at the next onResume, while taps already follow it.
     */
    @Override
    public void onCallBlockingEnabled(boolean enabled) {
        callBlockingEnabled = enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionChecker = new PermissionChecker();
        blockingState = new CallBlockingState(getActivity());
        // Registered for the whole fragment lifetime, not the view lifetime, and paired with
        // removeListener in onDestroy.
        blockingState.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blockingState.removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callblocking_main_ui_feature_entrance, container, false);

        // The whole entry layout is the click target, so a tap anywhere on the tile reaches
        // onClick.
        view.findViewById(R.id.cb_main_ui_feature_entry_layout).setOnClickListener(this);
        icon = (ImageView) view.findViewById(R.id.cb_main_ui_feature_icon);
        titleView = (TextView) view.findViewById(R.id.cb_main_ui_feature_title);
        statusView = (TextView) view.findViewById(R.id.cb_main_ui_feature_status);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Enabled: opens CallBlockingActivity and sends an analytics event. Disabled: opens the
        // main activity class supplied by App, with an action, a fragment-type extra of 5 and a
        // referrer string for that activity to read.
        if (callBlockingEnabled) {
            startActivity(new Intent(getActivity().getApplicationContext(), CallBlockingActivity.class));

            Analytics.getInstance().sendEvent(TrackerName.APP_TRACKER, "Device",
                    "Click on Call Blocking");
        } else {
            Intent nortonIntent = new Intent(getActivity(),
                    ((App) getActivity().getApplication()).getMainActivityClass());
            nortonIntent.setAction("feature.intent.action.GO_TO_FRAGMENT");
            nortonIntent.putExtra("feature.intent.extra.FRAGMENT_TYPE", 5);
            nortonIntent.putExtra("feature.intent.extra.GET_NORTON_PAGE_REFERRER", "CallBlockingFeature");
            startActivity(nortonIntent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This relies on titleView having been assigned in onCreateView.
        titleView.setText(R.string.callblocking_feature_label);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are read again on every resume, so changes made while another screen was in
        // front show up when the user comes back.
        callBlockingEnabled = blockingState.isEnabled();
        unknownCallersBlocked = BlockListManager.getInstance(getActivity()).isBlockingEnabled();
        updateStatus();
    }

    private void updateStatus() {
        BlockListManager blockListManager = BlockListManager.getInstance(getActivity());
        // The number of entries in the block list.
        int blockedCount = blockListManager.getCount();

        // The checks run in a fixed order: disabled (grey, off icon), then missing permissions
        // (orange), then enabled (green). In the enabled case the text depends on the count and
        // the unknown-caller flag. For example, with 3 entries and unknown callers blocked, the
        // first plural is used with quantity 3. With 0 entries and unknown callers not blocked,
        // the "no numbers blocked" text is used.
        if (!callBlockingEnabled) {
            String disabled = (String) getText(R.string.callblocking_feature_disabled);
            showStatus(R.color.grey8, disabled, R.drawable.ic_callblock_off);
        } else if (requiresPermissions(getActivity().getApplicationContext())) {
            String requiresPermission = (String) getText(R.string.require_permissions);
            int orange = R.color.orange4;
            showStatus(orange, requiresPermission, R.drawable.ic_call_blocking_orange);
        } else {
            String enabled;
            if (blockedCount > 0 && unknownCallersBlocked) {
                enabled = getResources().getQuantityString(R.plurals.callblocking_phone_numbers_blocked_with_unknown_callers,blockedCount, blockedCount);
            } else if (unknownCallersBlocked) {
                enabled = (String) getText(R.string.call_blocking_unknown_callers_only);
            } else if (blockedCount > 0) {
                enabled = getResources().getQuantityString(R.plurals.callblocking_phone_numbers_blocked,blockedCount, blockedCount);
            } else {
                enabled = (String) getText(R.string.callblocking_no_numbers_blocked);
            }
            showStatus(R.color.green, enabled, R.drawable.ic_callblock_on);
        }
    }

    /**
     * Takes resource ids and resolves them. The drawable comes through the activity and the colour
     * through getContext, so the fragment must still be attached when this is called.
     */
    private void showStatus(int color, String status, int icon) {
        this.icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), icon));
        statusView.setText(status);
        statusView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    // True when some needed permission is still missing.
    private boolean requiresPermissions(Context context) {
        // Despite their names, the two helpers below return true when a permission group is needed
        // (according to PermissionUtils) and not granted. Example: if the contacts permission is
        // missing but PermissionUtils says contacts are not needed, and the phone permissions are
        // granted, this returns false and the tile stays green.
        return !hasAllPermissions(context) && (hasPhonePermission(context) || hasContactsPermission(context));
    }

    private boolean hasAllPermissions(Context context) {
        // Requires both the phone permission set of CallBlockingActivity and the contacts set of
        // the add-number screen.
        return permissionChecker.hasPermission(context, CallBlockingActivity.REQUIRED_PERMISSIONS) &&
                permissionChecker.hasPermission(context, CallBlockingAddPhoneNumberActivity.contactPermissions);
    }

    private boolean hasPhonePermission(Context context) {
        // True only when the phone permissions are needed and the REQUIRED_PERMISSIONS set is not
        // fully granted.
        return PermissionUtils.needsPhonePermission(context) && !permissionChecker
                .hasPermission(context, CallBlockingActivity.REQUIRED_PERMISSIONS);
    }

    private boolean hasContactsPermission(Context context) {
        // True only when the contacts permissions are needed and the contactPermissions set is not
        // fully granted.
        return PermissionUtils.needsContactsPermission(context) && !permissionChecker
                .hasPermission(context, CallBlockingAddPhoneNumberActivity.contactPermissions);
    }

}

/*
 * Shows the anti-theft status screen and lets the user switch SIM lock and security wipe on or
 * off, asking for the runtime permissions each one needs. onCreateView inflates the layout and
 * registers two receivers with the local broadcaster, and onDestroyView unregisters them. onResume
 * redraws everything through updateUi, which maps the controller's UI status to a State and then
 * sets the header, the summary, both switches, the phone-state section and five warning rows.
 * Clicks and switch presses reach onClick and onCheckedChanged, which start flows or call
 * requestPermissions with codes 1, 2, 4 or 5; onRequestPermissionsResult finishes what those
 * requests began. The deviceLockPending flag carries a missing-passcode result over to the next
 * onResume, and onStart and onStop each send a telemetry event tagged by buildTelemetryTag.
 */
package com.lanretro.feature.antitheft;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.feature.blacklist.SimCardLockBlackListManager;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment that shows the top-level UI.
 */
public class AntiTheftMainFragment extends FeatureFragment implements ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set when the phone-state permission was granted but no passcode exists; onResume then shows
     * the device lock dialog, and showDeviceLockDialog clears the flag only when it can actually
     * show it.
     */
    private boolean deviceLockPending;

    /**
     * Inflated layout; updateUi and setSecurityWipeEnabled look up their views in it on every
     * call, so onCreateView must have run before either of them.
     */
    private View rootView;

    /**
     * Security wipe toggle; its checked state comes from RemoteWipePrefs.isSecurityWipeEnabled,
     * and it is enabled only while the wipe controller reports isEnabled.
     */
    private SwitchCompat wipeSwitch;

    /**
     * Reflects and drives the SIM lock preference (RemoteWipePrefs.isSimLockEnabled); user presses
     * go to setSecurityWipeEnabled.
     */
    private SwitchCompat locateSwitch;

    /**
     * Holds the phone-state button; it is shown only while SIM lock is on and the phone-state
     * permission or, on Oreo and later, the package check is still missing.
     */
    private View phoneStateContainer;

    /**
     * Hidden together with secondaryStatusView by hideStatusViews and when neither device admin
     * nor SIM lock is active; shown only when security wipe is enabled.
     */
    View primaryStatusView;

    View secondaryStatusView;

    /**
     * Its click listener is attached only while the phone-state section is visible and is removed
     * when the section is hidden.
     */
    Button phoneStateButton;

    /**
     * Detail text colour for rows that setupActiveRow raises as warnings.
     */
    private static final int errorColor = AntiTheftColors.error;

    /**
     * Detail text colour for rows that setupInactiveRow resets.
     */
    private static final int neutralColor = AntiTheftColors.neutral;

    private static final int accentColor = AntiTheftColors.accent;

    private PermissionUtils permissionChecker = new PermissionUtils();

    /**
     * Supplies the UI status read by updateUi and buildTelemetryTag, and registers the SIM
     * receivers once SIM lock is turned on.
     */
    private AntiTheftController antiTheftController = AntiTheftServices.getInstance().getController(getActivity());

    /**
     * Checked as one group, so a single missing entry keeps the location warning; requested on the
     * first resume and from row 5.
     */
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};
    /**
     * Left out of the first-resume request when Locate.isInGermany reports true, but row 4 still
     * offers it while the device is bound.
     */
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Task started from row 5; any earlier task is stopped before a new one starts, and onDestroy
     * stops the last one.
     */
    private SimCommandTask simCommandTask;
    private AntiTheftServices antiTheftServices = AntiTheftServices.getInstance();

    /**
     * Must be granted before SIM lock can be turned on; it is requested with code 5, which
     * onRequestPermissionsResult handles apart from every other code.
     */
    public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};


    /**
     * Registered for "action_sim_card_update" in onCreateView; onDestroyView unregisters it and
     * sets it to null, so the null check there builds a fresh receiver when the view is recreated.
     */
    BroadcastReceiver simCardUpdateReceiver = new DeviceBlockedReceiver(this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = layoutInflater.inflate(LayoutRes2.antiTheftLayout, viewGroup, false);

        primaryStatusView = rootView.findViewById(AntiTheftIds.primaryStatus);
        secondaryStatusView = rootView.findViewById(AntiTheftIds.secondaryStatus);
        phoneStateButton = (Button) rootView.findViewById(AntiTheftIds.phoneStateButton);

        rootView.findViewById(AntiTheftIds.productLinkButton).setOnClickListener(this);

        locateSwitch = (SwitchCompat) rootView.findViewById(AntiTheftIds.locateSwitch);
        // The first checked state comes straight from the SIM lock preference; updateUi adjusts it
        // on every resume after the passcode check.
        locateSwitch.setChecked(RemoteWipePrefs.isSimLockEnabled(getActivity().getBaseContext()));

        // onCheckedChanged ignores changes that do not come from a press, so the setChecked calls
        // in updateUi and setSecurityWipeEnabled do not write the preference back.
        locateSwitch.setOnCheckedChangeListener(this);

        phoneStateContainer = rootView.findViewById(AntiTheftIds.phoneStateContainer);

        // The wipe switch gets its listener and enabled state in updateUi, not here.
        wipeSwitch = (SwitchCompat) rootView.findViewById(AntiTheftIds.wipeSwitch);

        // Listen for SIM card updates
        if (simCardUpdateReceiver == null) {
            simCardUpdateReceiver = new DeviceBlockedReceiver(this);
        }
        // This registration pairs with the unregister in onDestroyView, so each view lifetime
        // registers the receiver once.
        AntiTheftServices.getInstance()
                .getLocalBroadcaster(getActivity())
                .registerReceiver(
                        simCardUpdateReceiver,
                        new IntentFilter(
                                "action_sim_card_update"));

        // When ui change is triggered
        AntiTheftServices.getInstance().getLocalBroadcaster(getContext())
                .registerReceiver(uiChangeReceiver,
                        new IntentFilter("antitheft.intent.action.UI_SHOULD_CHANGE"));
        return rootView;
    }

    /**
     * Registered in onCreateView for "antitheft.intent.action.UI_SHOULD_CHANGE" and unregistered
     * in onDestroyView; unlike simCardUpdateReceiver it is final and is not set to null.
     */
    private final BroadcastReceiver uiChangeReceiver = new UiChangeReceiver(this);

    @Override
    public void onStart() {
        new StringBuilder("onStart() ").append(this);
        super.onStart();

        // Toggle SIM commands on when the launching intent asks for it.
        Intent intent = getActivity().getIntent();
        String action;
        action = intent.getAction();
        // A launching intent with the action "action_toggle_sim_commands" runs the same path as
        // the user switching SIM lock on.
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("action_toggle_sim_commands")) {
            // The action is cleared first, so a later onStart with the same activity intent does
            // not switch SIM lock on again.
            getActivity().getIntent().setAction(null);
            setSecurityWipeEnabled(true);
        }

        // Paired with the "anti-theft:exit" event in onStop; both carry a tag built from the
        // current intent, status and permissions.
        AntiTheftServices.getInstance().getTelemetry().withTag(buildTelemetryTag()).send("anti-theft");
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("onResume() ").append(this);
        Context context = getContext();
        // Redraws on every resume from the controller's current status and the wipe controller's
        // state, so permission, passcode or settings changes made while the screen was away show
        // up on return.
        updateUi(antiTheftController.getUIStatus(),
                AntiTheftServices.getWipeController(context).isEnabled());

        // If API level >= 21 and we haven't asked for permissions yet,
        // and we still lack any required runtime permissions, then
        // ask for permissions now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !RemoteWipePrefs.getBoolean(context, "is_permission_prompted")) {
            // Runs only until a result for a code other than 5 sets "is_permission_prompted".
            // Example: location missing and camera granted gives a list holding the three location
            // permissions, requested with code 4.
            if (!PermissionUtils.hasAllPermissions(
                    getContext(), locationPermissions) ||
                    !PermissionUtils.hasAllPermissions(getContext(), cameraPermissions)) {
                Context permissionContext = getContext();
                List<String> permissionsToAsk = new ArrayList<>();
                if (!PermissionUtils.hasAllPermissions(permissionContext, locationPermissions)) {
                    permissionsToAsk.addAll(Arrays.asList(locationPermissions));
                }
                // Camera is skipped when Locate.isInGermany reports true; if location is granted
                // as well, the list stays empty, no request is made, the flag stays unset and this
                // check runs again on the next resume.
                if (!Locate.isInGermany(getActivity()) && !PermissionUtils.hasAllPermissions(permissionContext, cameraPermissions)) {
                    permissionsToAsk.addAll(Arrays.asList(cameraPermissions));
                }
                if (!permissionsToAsk.isEmpty()) {
                    requestPermissions(permissionsToAsk.toArray(new String[permissionsToAsk.size()]), 4);
                }
            }
        }

        // Shows the dialog that onRequestPermissionsResult deferred; if the activity or fragment
        // manager is unavailable the flag stays set for the next resume.
        if (deviceLockPending) {
            showDeviceLockDialog();
        }

        if (getActivity().getIntent().getBooleanExtra("com.lanretro.feature.antitheft.intent.extra.SHOULD_SHOW_AT_SMS_REMOVAL_DIALOG", false)){
            new ProductLinkDialog(getContext()).show();
            // The extra is removed after the dialog opens, so later resumes with the same intent
            // do not show it again.
            getActivity().getIntent().removeExtra("com.lanretro.feature.antitheft.intent.extra.SHOULD_SHOW_AT_SMS_REMOVAL_DIALOG");
        }
    }

    /**
     * Returns false and finishes the activity when the state has no header text; otherwise it
     * resets every row and text, then raises warnings and returns true. Example: UNBOUND maps to
     * State.UNBOUND, whose text is 0, so the page closes; BOUND maps to boundText and the method
     * goes on.
     */
    @VisibleForTesting
    private boolean updateUi(AntiTheftController.UIStatus status, boolean securityWipeEnabled) {
        // Inserted into whichever summary format wins below: bound, unbound or default passcode,
        // with the default-passcode format applied last.
        String simSummary = AntiTheftServices.getSimInfo().getSimSummary(getContext());
        State stateDescriptor = State.from(status);
        if (stateDescriptor.text == 0) {
            SymLogger.debug("AntiTheftMainFragment", "Incorrect state, quit and close activity.");
            if (getActivity() != null) getActivity().finish(); // Unexpected state. Must close this fragment page.
            return false;
        }

        // cache common views
        TextView mainText = (TextView) rootView.findViewById(AntiTheftIds.messageText);
        ImageView imageIcon = (ImageView) rootView.findViewById(AntiTheftIds.messageIcon);
        TextView summaryText = (TextView) rootView.findViewById(AntiTheftIds.descriptionText);

        // rows 1-5 have their own row_icon, text, detail, and button;
        // these will be setup on a per row basis as needed.
        ImageView row1Icon = (ImageView) rootView.findViewById(AntiTheftIds.row1Icon);
        TextView row1Text = (TextView) rootView.findViewById(AntiTheftIds.row1Text);
        TextView row1Detail = (TextView) rootView.findViewById(AntiTheftIds.row1Detail);
        Button row1Button = (Button) rootView.findViewById(AntiTheftIds.row1Button);

        ImageView row2Icon = (ImageView) rootView.findViewById(AntiTheftIds.row2Icon);
        TextView row2Text = (TextView) rootView.findViewById(AntiTheftIds.row2Text);
        TextView row2Detail = (TextView) rootView.findViewById(AntiTheftIds.row2Detail);
        Button row2Button = (Button) rootView.findViewById(AntiTheftIds.row2Button);

        ImageView row3Icon = (ImageView) rootView.findViewById(AntiTheftIds.row3Icon);
        TextView row3Text = (TextView) rootView.findViewById(AntiTheftIds.row3Text);
        TextView row3Detail = (TextView) rootView.findViewById(AntiTheftIds.row3Detail);
        Button row3Button = (Button) rootView.findViewById(AntiTheftIds.row3Button);

        ImageView row4Icon = (ImageView) rootView.findViewById(AntiTheftIds.row4Icon);
        TextView row4Text = (TextView) rootView.findViewById(AntiTheftIds.row4Text);
        TextView row4Detail = (TextView) rootView.findViewById(AntiTheftIds.row4Detail);
        Button row4Button = (Button) rootView.findViewById(AntiTheftIds.row4Button);

        ImageView row5Icon = (ImageView) rootView.findViewById(AntiTheftIds.row5Icon);
        TextView row5Text = (TextView) rootView.findViewById(AntiTheftIds.row5Text);
        TextView row5Detail = (TextView) rootView.findViewById(AntiTheftIds.row5Detail);
        Button row5Button = (Button) rootView.findViewById(AntiTheftIds.row5Button);

        View noticeRow = rootView.findViewById(AntiTheftIds.noticeRow);
        View backgroundRow = rootView.findViewById(AntiTheftIds.backgroundRow);

        // Html.fromHtml lets the header string resource carry markup.
        mainText.setText(Html.fromHtml(getResources().getString(stateDescriptor.text)));
        imageIcon.setImageResource(stateDescriptor.icon);

        boolean uiFullySet = true;
        // Reset to the normal background on each pass; only the three bound-but-disabled statuses
        // switch it to the alert background below.
        backgroundRow.setBackgroundResource(AntiTheftDrawables.backgroundNormal);

        // regardless of the state of each function, always start with default
        // drawables and a disabled look.
        setupInactiveRow(row1Icon, AntiTheftDrawables.rowIconDefault1, row1Text, View.GONE, View.VISIBLE, row1Detail, row1Button);
        setupInactiveRow(row2Icon, AntiTheftDrawables.rowIconDefault2, row2Text, View.GONE, View.VISIBLE, row2Detail, row2Button);
        setupInactiveRow(row3Icon, AntiTheftDrawables.rowIconDefault3, row3Text, View.GONE, View.VISIBLE, row3Detail, row3Button);
        setupInactiveRow(row4Icon, AntiTheftDrawables.rowIconDefault4, row4Text, View.GONE, View.VISIBLE, row4Detail, row4Button);
        setupInactiveRow(row5Icon, AntiTheftDrawables.rowIconDefault5, row5Text, View.GONE, View.VISIBLE, row5Detail, row5Button);

        // Setting the text here also drops the learn-more link appended on the previous pass, so
        // the link is not repeated when updateUi runs again.
        summaryText.setText(Html.fromHtml(String.format(getResources().getString(AntiTheftStrings.boundSummaryFormat), simSummary)), TextView.BufferType.SPANNABLE);

        if (Locate.isInGermany(getActivity())) {
            noticeRow.setVisibility(View.GONE);
        }

        //check if the device is blacklisted
        if (SimCardLockBlackListManager.isDeviceBlacklisted()){
            // A blacklisted device loses both status views and the phone-state button, and the
            // switch setup in the branches below is skipped.
            hideStatusViews();
        }else  if (DeviceAdminChecker.isDeviceAdminActive(getActivity()) || AntiTheftUtil.isSimLocked(getActivity())) {
            // Starts as the stored SIM lock value and ends as whether the locate switch and the
            // phone-state texts look enabled.
            boolean enabled = RemoteWipePrefs.isSimLockEnabled(getActivity());

            //check if the security wipe is enabled
            if(!securityWipeEnabled){
                RemoteWipePrefs.setSimLockEnabled(getActivity(), enabled);
                // With security wipe off, the locate switch and the phone-state texts are drawn
                // disabled, whatever the stored SIM lock value.
                enabled = false;
            } else {

                primaryStatusView.setVisibility(View.VISIBLE);
                secondaryStatusView.setVisibility(View.VISIBLE);

                boolean hasPasscode = AntiTheftUtil.isPasscodeSet(getActivity(), Build.VERSION.SDK_INT);
                // SIM lock stays on only while a passcode is set; without one the preference is
                // cleared here, so the switch below shows it as off.
                RemoteWipePrefs.setSimLockEnabled(getActivity(), hasPasscode && enabled);

                boolean hasPhoneRead = PermissionUtils.hasAllPermissions(getContext(), phoneStatePermissions);

                boolean needsAccessibility = false;
                // On Oreo and later the package must also report enabled through isPackageEnabled;
                // otherwise needsAccessibility is true.
                if (AntiTheftUtil.isOreoOrLater()) {
                    AntiTheftServices antiTheftServices = AntiTheftServices.getInstance();
                    needsAccessibility = !antiTheftServices.isPackageEnabled(getActivity()
                            .getApplicationContext(), getActivity().getPackageName());
                }

                // Hide phone state section and set Locate to enabled
                if (!RemoteWipePrefs.isSimLockEnabled(getActivity()) || (hasPhoneRead && !needsAccessibility)) {
                    //when permissions are already granted
                    enabled = true;
                    // The section hides when SIM lock is off or nothing is missing. Example: SIM
                    // lock on, phone-state granted, Oreo with the package disabled: the section
                    // shows, its button listens, and the locate switch is disabled.
                    phoneStateContainer.setVisibility(View.GONE);
                    phoneStateButton.setOnClickListener(null);
                } else {
                    enabled = false;
                    phoneStateContainer.setVisibility(View.VISIBLE);
                    phoneStateButton.setOnClickListener(this);
                }
            }

            TextView phoneStateTitle = (TextView) rootView.findViewById(AntiTheftIds.phoneStateTitle);
            TextView phoneStateDetail = (TextView) rootView.findViewById(AntiTheftIds.phoneStateDetail);
            // Title and detail take the settings screen's enabled or disabled colours, matching
            // the locate switch state.
            phoneStateTitle.setTextColor(ContextCompat.getColor(getContext(),
                    enabled ? AntiTheftSettingsFragment.colorEnabled : AntiTheftSettingsFragment.colorDisabled));
            phoneStateDetail.setTextColor(ContextCompat.getColor(getContext(),
                    enabled ? AntiTheftSettingsFragment.colorAccent : AntiTheftSettingsFragment.colorDisabled));

            // Reflects the preference after the passcode check above; onCheckedChanged writes
            // nothing back because the switch was not pressed.
            locateSwitch.setChecked(RemoteWipePrefs.isSimLockEnabled(getActivity()));
            locateSwitch.setEnabled(enabled);
        } else {
            // Remove status icon.
            primaryStatusView.setVisibility(View.GONE);
            secondaryStatusView.setVisibility(View.GONE);

            // Marks the unbound case, so the summary below switches to the unbound format.
            uiFullySet = false;
        }

        if (!uiFullySet) {
            summaryText.setText(Html.fromHtml(String.format(getResources().getString(AntiTheftStrings.unboundSummaryFormat), simSummary)), TextView.BufferType.SPANNABLE);
        }

        TextView wipeTitle = (TextView) rootView.findViewById(AntiTheftIds.wipeTitle);
        TextView wipeDetail = (TextView) rootView.findViewById(AntiTheftIds.wipeDetail);
        wipeTitle.setTextColor(ContextCompat.getColor(getContext(),
                securityWipeEnabled ? AntiTheftSettingsFragment.colorEnabled : AntiTheftSettingsFragment.colorDisabled));
        wipeDetail.setTextColor(ContextCompat.getColor(getContext(),
                securityWipeEnabled ? AntiTheftSettingsFragment.colorAccent : AntiTheftSettingsFragment.colorDisabled));
        wipeSwitch.setChecked(RemoteWipePrefs.isSecurityWipeEnabled(getActivity()));
        // The listener from the previous pass is already attached while setChecked runs, but
        // onCheckedChanged ignores that change because the switch is not pressed.
        wipeSwitch.setOnCheckedChangeListener(this);
        wipeSwitch.setEnabled(securityWipeEnabled);

        if (AntiTheftController.isDefaultPasscode()) {
            // Applied after the other two summary formats, so it takes priority over both.
            summaryText.setText(Html.fromHtml(String.format(getResources().getString(AntiTheftStrings.defaultPasscodeSummaryFormat), simSummary)), TextView.BufferType.SPANNABLE);
        }

        Context context = getContext();

        // append a clickable help link to the summary
        SpannableString span = new SpannableString(" " + getResources().getString(AntiTheftStrings.learnMoreText));
        LinkClickSpan linkClick = new LinkClickSpan(this, context);
        // The span covers the whole appended text, including the leading space, so the full phrase
        // is clickable.
        span.setSpan(linkClick, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        summaryText.append(span);
        // LinkMovementMethod is what makes the click span respond to taps; without it the link
        // would be inert.
        summaryText.setMovementMethod(LinkMovementMethod.getInstance());
        summaryText.setHighlightColor(ContextCompat.getColor(context, AntiTheftColors.highlight));

        // if bound, but some part of the triggering is not functioning,
        // then offer the user a quick way to fix it.
        if (status == AntiTheftController.UIStatus.BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED
                || status == AntiTheftController.UIStatus.BOUND_BUT_DEVICE_ADMIN_DISABLED
                || status == AntiTheftController.UIStatus.BOUND_BUT_LOCATION_SERVICE_DISABLED) {

            SymLogger.debug("AntiTheftMainFragment", "UI state bound_but admin_disabled/location_disabled/permission_not_grant. ");

            // Location permissions are requested at run time, so check them each time.
            if (PermissionUtils.hasAllPermissions(getContext(), AntiTheftMainFragment.locationPermissions)) {
                // With location permissions granted, row 5 warns only if location services are
                // off; when permissions are missing it offers the request only after the first
                // automatic prompt, so it does not duplicate the request made on first resume.
                if (!AntiTheftController.isLocationEnabled(getActivity())) {
                    setupActiveRow(row5Icon, AntiTheftDrawables.rowIconWarning5, row5Text, AntiTheftStrings.locationPermissionText, row5Detail, errorColor, row5Button);
                }
            } else {
                if (RemoteWipePrefs.getBoolean(getContext(), "is_permission_prompted")) {
                    setupActiveRow(row5Icon, AntiTheftDrawables.rowIconWarning5, row5Text, AntiTheftStrings.locationRequestText, row5Detail, errorColor, row5Button);
                }
            }
            if (!securityWipeEnabled)        // Always show this if Security Wipe is disabled
            {
                // Rows 1 and 2 both show the activation text and lead to the same ActivationFlow
                // in onClick.
                setupActiveRow(row1Icon, AntiTheftDrawables.rowIconWarning1, row1Text, AntiTheftStrings.activationText, row1Detail, errorColor, row1Button);
                setupActiveRow(row2Icon, AntiTheftDrawables.rowIconWarning2, row2Text, AntiTheftStrings.activationText, row2Detail, errorColor, row2Button);
            }

            // Only these three statuses get the alert background.
            backgroundRow.setBackgroundResource(AntiTheftDrawables.backgroundAlert);
        }

        // Offer to grant the camera permission when it is missing
        if (status.isBound() && !PermissionUtils.hasAllPermissions(getContext(), cameraPermissions)) {
            // Checked for any bound status, not only the three above, so a fully bound device can
            // still show this row; its button requests code 1.
            setupActiveRow(row4Icon, AntiTheftDrawables.rowIconWarning4, row4Text, AntiTheftStrings.cameraPermissionText, row4Detail, errorColor, row4Button);
        }

        return true;
    }

    /**
     * Also hides the phone-state button, which the other branches in updateUi leave alone.
     */
    final void hideStatusViews() {
        primaryStatusView.setVisibility(View.GONE);
        secondaryStatusView.setVisibility(View.GONE);
        phoneStateButton.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running task so it does not outlive the fragment.
        if (simCommandTask != null) {
            simCommandTask.stop();
            simCommandTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (simCardUpdateReceiver != null) {
            AntiTheftServices.getInstance()
                    .getLocalBroadcaster(getActivity())
                    .unregisterReceiver(simCardUpdateReceiver);
            // Setting the field to null is what lets onCreateView's null check build a new
            // receiver for the next view.
            simCardUpdateReceiver = null;
        }

        AntiTheftServices.getInstance().getLocalBroadcaster(getContext())
                .unregisterReceiver(uiChangeReceiver);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        // Only presses count: code calls to setChecked change the state without a press, and
        // acting on them would rewrite preferences or reopen permission and passcode prompts.
        if (buttonView.isPressed()) {
            if (id == AntiTheftIds.wipeSwitch) {
                // The preference and the wipe controller are updated together; the next updateUi
                // reads the controller's isEnabled to enable the switch.
                RemoteWipePrefs.setSecurityWipeEnabled(getActivity().getBaseContext(), isChecked);
                SymLogger.debug("AntiTheftMainFragment", "Enable Security Wipe: " + isChecked);
                AntiTheftServices.getWipeController(getContext()).setEnabled(isChecked);
            } else if (id == AntiTheftIds.locateSwitch) {
                // Routes to setSecurityWipeEnabled, which may flip the switch back off when a
                // condition is missing.
                setSecurityWipeEnabled(isChecked);
            }
        }

    }

    @Override
    public void onClick(android.view.View control) {
        // Row buttons get this listener only through setupActiveRow and are hidden when reset, so
        // a row reacts only while its warning is shown.
        int id = control.getId();
        if (id == AntiTheftIds.row1Button || id == AntiTheftIds.row2Button) {
            new ActivationFlow(getActivity()).start(getActivity());
        } else if (id == AntiTheftIds.row5Button) {
            // With the permissions granted, any earlier task is stopped and a fresh SimCommandTask
            // started, so at most one runs; without them, code 2 is requested, whose result only
            // sets "is_permission_prompted".
            if (PermissionUtils.hasAllPermissions(getContext(), locationPermissions)) {
                // already have permissions, let the task run
                if (simCommandTask != null) {
                    simCommandTask.stop();
                    simCommandTask = null;
                }
                simCommandTask = new SimCommandTask(getActivity());
                simCommandTask.start();
            } else {
                // Request permissions on row 5 click of location
                requestPermissions(locationPermissions, 2);
            }
        } else if (id == AntiTheftIds.row4Button) {
            requestPermissions(cameraPermissions, 1);
        } else if (id == AntiTheftIds.phoneStateButton) {
            // Missing permission is requested with code 5; otherwise, on Oreo and later, a
            // disabled package opens the accessibility rationale, and if both checks pass the
            // click does nothing.
            if (!PermissionUtils.hasAllPermissions(getActivity().getApplicationContext(), phoneStatePermissions)) {
                requestPermissions(phoneStatePermissions, 5);
            } else {
                boolean workaroundEnabled = true;
                if (AntiTheftUtil.isOreoOrLater()) {
                    workaroundEnabled = AntiTheftServices.getInstance().isPackageEnabled(
                            getActivity().getApplicationContext(), getActivity().getPackageName());
                }
                if (!workaroundEnabled) {
                    launchAccessibilityRationale(getActivity(), 6);
                }
            }
        } else if (id == AntiTheftIds.productLinkButton) {
            new ProductLinkDialog(getContext()).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        AntiTheftServices.getInstance().getTelemetry().withTag(buildTelemetryTag()).send("anti-theft:exit");
    }

    /**
     * Example: an intent without the touch-point extra, status BOUND, camera missing and location
     * granted gives "#AntiTheft #Manual #Active #CameraPermission". Any status outside the three
     * bound-but-disabled ones, unbound included, is tagged #Active.
     */
    private String buildTelemetryTag() {
        StringBuilder tag = new StringBuilder("#AntiTheft ");

        Intent intent = getActivity().getIntent();
        tag.append(intent.hasExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT") ?
                intent.getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT") : "#Manual");

        switch (antiTheftController.getUIStatus()) {
            case BOUND_BUT_DEVICE_ADMIN_DISABLED:
                tag.append(" #DeviceAdminDisabled");
                break;
            case BOUND_BUT_LOCATION_SERVICE_DISABLED:
                tag.append(" #LocationServiceDisabled");
                break;
            case BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED:
                tag.append(" #PermissionsNotGranted");
                break;
            default:
                tag.append(" #Active");
                break;
        }

        if (!PermissionUtils.hasAllPermissions(getContext(), locationPermissions)) {
            tag.append(" #LocationPermission");
        }
        if (!PermissionUtils.hasAllPermissions(getContext(), cameraPermissions)) {
            tag.append(" #CameraPermission");
        }

        return tag.toString();
    }

    /**
     * Switches the SIM lock preference. Enabling passes three checks in order: phone-state
     * permission, passcode, then the package check on Oreo and later. The first two uncheck the
     * switch and start a prompt; the third opens the accessibility rationale and leaves the
     * preference untouched.
     */
    private void setSecurityWipeEnabled(boolean enable) {
        if (enable) {
            // When it is enabled and the permissions are not granted, then should flip it back.
            if (!PermissionUtils.hasAllPermissions(getActivity(), phoneStatePermissions)) {
                locateSwitch.setChecked(false);
                // The result returns with code 5, where onRequestPermissionsResult repeats the
                // passcode and package checks and finishes enabling.
                requestPermissions(phoneStatePermissions, 5);
                return;
            }

            boolean hasPassCode = AntiTheftUtil.isPasscodeSet(getActivity(), Build.VERSION.SDK_INT);
            if (!hasPassCode) {
                locateSwitch.setChecked(false);
                showDeviceLockDialog();
            } else {
                boolean workaroundEnabled = true;
                if (AntiTheftUtil.isOreoOrLater()) {
                    workaroundEnabled =
                            AntiTheftServices.getInstance().isPackageEnabled(
                                    getActivity().getApplicationContext(),
                                    getActivity().getApplicationContext().getPackageName());
                }
                if (!workaroundEnabled) {
                    launchAccessibilityRationale(getActivity(), 6);
                } else {
                    // The preference is written first, then the SIM command service applies it and
                    // the controller registers receivers; onRequestPermissionsResult repeats the
                    // same three steps.
                    RemoteWipePrefs.setSimLockEnabled(getActivity().getApplicationContext(), true);
                    AntiTheftServices.getInstance().getSimCommandService(getActivity()).apply();
                    antiTheftController.registerSimReceivers();
                }
            }
        } else {
            // Turning off only clears the preference and hides the phone-state section; the
            // service and receivers are not touched here.
            RemoteWipePrefs.setSimLockEnabled(getActivity().getBaseContext(), false);
            rootView.findViewById(AntiTheftIds.phoneStateContainer).setVisibility(View.GONE);
        }
    }

    @VisibleForTesting
    private void showDeviceLockDialog() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            // The flag is cleared only on this path, so a call without an activity leaves the
            // dialog pending.
            deviceLockPending = false;
            DeviceLockDialogFragment deviceLockDialogFragment = new DeviceLockDialogFragment();

            Bundle args = new Bundle();
            args.putString("dialog_message", getContext().getResources().getString(AntiTheftStrings.deviceLockMessage));

            deviceLockDialogFragment.setArguments(args);

            // "DeviceLockDialog" is the tag the dialog carries in the activity's fragment manager.
            deviceLockDialogFragment.show(getActivity().getSupportFragmentManager(), "DeviceLockDialog");
        }
    }

    /**
     * Resets a row to its default icon and neutral detail colour, with the text and button hidden.
     */
    private void setupInactiveRow(ImageView rowIcon, int drawableIndex, TextView rowTextView, int viewSetting, int viewButton, TextView rowDetail, Button toggleButton) {
        rowIcon.setImageResource(drawableIndex);
        rowDetail.setTextColor(ContextCompat.getColor(getContext(), neutralColor));
        rowTextView.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);
    }

    /**
     * Raises a warning row: warning icon, detail colour, visible text from the string resource,
     * and a visible button that reaches onClick through its id.
     */
    private void setupActiveRow(ImageView rowIcon, int drawableIndex, TextView rowTextView, int viewResource, TextView rowDetail, int viewColor, Button rowButton) {
        rowIcon.setImageResource(drawableIndex);
        rowDetail.setTextColor(ContextCompat.getColor(getContext(), viewColor));

        rowTextView.setVisibility(View.VISIBLE);
        rowTextView.setText(viewResource);
        rowButton.setVisibility(View.VISIBLE);
        rowButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to the controller first, whatever the code, before this fragment's own
        // handling.
        AntiTheftServices.getInstance().getController(getContext()).handlePermissionResult(requestCode, permissions, grantResults, getActivity());

        if (requestCode == 5) {
            // Code 5 records its own prompted flag and never sets "is_permission_prompted", so a
            // phone-state request does not stop the automatic request in onResume.
            RemoteWipePrefs.setBoolean(getContext(),
                    "is_phone_state_read_permission_prompted", true);
            if (PermissionUtils.allGranted(grantResults)) {
                boolean hasPasscode = AntiTheftUtil.isPasscodeSet(getActivity(), Build.VERSION.SDK_INT);
                if (hasPasscode) {
                    boolean workaroundEnabled = true;
                    if (AntiTheftUtil.isOreoOrLater()) {
                        workaroundEnabled =
                                AntiTheftServices.getInstance().isPackageEnabled(
                                        getActivity().getApplicationContext(),
                                        getActivity().getApplicationContext().getPackageName());
                    }
                    if (!workaroundEnabled) {
                        launchAccessibilityRationale(getActivity(), 6);
                    } else {
                        // if we have just granted the permission and this fragment is visible,
                        // turn commands on.
                        RemoteWipePrefs.setSimLockEnabled(getActivity().getApplicationContext(), true);
                        AntiTheftServices.getInstance().getSimCommandService(getActivity()).apply();
                        antiTheftController.registerSimReceivers();
                    }
                } else {
                    // Without a passcode the device lock dialog is deferred through this flag and
                    // shown by onResume.
                    deviceLockPending = true;
                }
            }
        } else {
            // Any other code, including 4 from onResume and 1 or 2 from the rows, marks the
            // general prompt as done; this stops the automatic request in onResume and lets row 5
            // offer the location request.
            RemoteWipePrefs.setBoolean(getContext(),
                    "is_permission_prompted", true);
        }
    }

    /**
     * Opens the permission rationale screen for the accessibility service, passing a title, a
     * description that names the service, the BIND_ACCESSIBILITY_SERVICE permission and an intent
     * back to the main UI activity; it is started for result with code 6.
     */
    private static void launchAccessibilityRationale(final Activity activity, int requestCode) {
        final String broadcastString = activity.getString(AntiTheftStrings.accessibilityServiceName);

        // Intent to return to the AT UI once accessibility has been granted.
        Intent returnToSettingsIntent = new Intent(activity, AntiTheftMainUIActivity.class);
        // NEW_TASK with CLEAR_TOP brings back the main UI activity from outside this task and
        // removes activities above it; TASK_ON_HOME places the home screen behind that task.
        returnToSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        returnToSettingsIntent.setAction("com.lanretro.feature.antimalware.intent.action.FROM_SETTINGS");
        returnToSettingsIntent.putExtra("com.lanretro.feature.antimalware.intent.extra.TURN_ON_ACCESSIBILITY_SETTINGS", true);

        Intent rationaleIntent = new Intent(activity, PermissionRationaleActivity.class);
        rationaleIntent.putExtra("pa_title_id",
                activity.getString(AntiTheftStrings.accessibilityTitle));
        rationaleIntent.putExtra("pa_description",
                activity.getString(AntiTheftStrings.accessibilityDescription, broadcastString));
        rationaleIntent.putExtra("pa_permissions",
                new String[]{Manifest.permission.BIND_ACCESSIBILITY_SERVICE});

        rationaleIntent.putExtra("pa_permission_before_rationale", false);
        rationaleIntent.putExtra("pa_intent_on_accessibility_grant", returnToSettingsIntent);

        activity.startActivityForResult(rationaleIntent, 6);
    }

    /**
     * Opens the system's screen to set the device's screen lock (the summary's link).
     */
    final void launchPhoneLockSettings() {
        startActivity(new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
    }

    /**
     * Opens the anti-theft help page.
     */
    static void showHelp(AntiTheftMainFragment fragment) {
        Context context = fragment.getContext();
        // Returns without doing anything when the fragment is detached and has no context.
        if (context != null) {
            // Help opens in the app's secondary activity, with the "tag" extra set to
            // "AntiTheftHelpFragment".
            Intent intent = new Intent(context, App.fromContext(context).getSecondaryActivityClass());
            intent.putExtra("tag", "AntiTheftHelpFragment");
            fragment.startActivity(intent);
        }
    }

    /**
     * Pairs each UI status with a header icon and text resource. Only the four bound states carry
     * non-zero text, which is what lets updateUi close the page for all the others.
     */
    enum State {
        BOUND(AntiTheftDrawables.boundIcon,
                AntiTheftStrings.boundText,
                0),

        // "...but disabled" states
        BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED(AntiTheftDrawables.warningIcon,
                AntiTheftStrings.boundButDisabledText,
                AntiTheftStrings.permissionsNotGrantedText),
        BOUND_BUT_DEVICE_ADMIN_DISABLED(AntiTheftDrawables.warningIcon,
                AntiTheftStrings.boundButDisabledText,
                AntiTheftStrings.locationRequestText),
        BOUND_BUT_LOCATION_SERVICE_DISABLED(AntiTheftDrawables.warningIcon,
                AntiTheftStrings.boundButDisabledText,
                AntiTheftStrings.locationRequestText),

        UNBOUND(AntiTheftDrawables.unboundIcon,
                0,
                0),

        UNBOUND_BUT_ALREADY_SIGNED_IN(AntiTheftDrawables.unboundIcon,
                0,
                0),

        DISABLED_BY_PSL(AntiTheftDrawables.unboundIcon,
                0,
                0),

        HIDDEN(AntiTheftDrawables.unboundIcon,
                0,
                0);

        int icon;
        int text;
        int errorMessage;

        State(int icon, int text, int message) {
            this.icon = icon;
            this.text = text;
            errorMessage = message;
        }

        /**
         * Maps one to one by name; any status not listed falls to HIDDEN, whose zero text closes
         * the page in updateUi.
         */
        static State from(AntiTheftController.UIStatus uiState) {
            switch (uiState) {
                case BOUND:
                    return BOUND;
                case BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED:
                    return BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED;
                case BOUND_BUT_DEVICE_ADMIN_DISABLED:
                    return BOUND_BUT_DEVICE_ADMIN_DISABLED;
                case BOUND_BUT_LOCATION_SERVICE_DISABLED:
                    return BOUND_BUT_LOCATION_SERVICE_DISABLED;
                case UNBOUND:
                    return UNBOUND;
                case UNBOUND_BUT_ALREADY_SIGNED_IN:
                    return UNBOUND_BUT_ALREADY_SIGNED_IN;
                case DISABLED_BY_PSL:
                    return DISABLED_BY_PSL;
                default:
                    return HIDDEN;
            }
        }
    }
}

/*
 * Builds the web protection screen: a status row, an on/off switch and browser rows grouped into
 * default and other sections. All state comes from the factory's feature object and a
 * FeatureDisplayState, which refreshUi re-reads on every redraw. onCreateView registers a local
 * broadcast receiver and onDestroyView unregisters it; each refresh broadcast either redraws the
 * screen or finishes the activity. The switch and the turn-on button write the protection setting
 * and may show the accessibility setup dialog. onStart and onStop send analytics events labelled
 * by buildTrackingLabel.
 */
package com.lanretro.feature.webprotection;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class WebProtectionMainUIFragment extends FeatureFragment {
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.MAIN_FRAGMENT, container, false);
        // hostContext is captured once here and reused by the color lookups, the receiver
        // registration and the unregistration in onDestroyView, so it must be set before any of
        // them.
        hostContext = getContext();

        statusLayout = (RelativeLayout) layout.findViewById(ViewIds.STATUS_LAYOUT);
        protectionSwitch = (SwitchCompat) layout.findViewById(ViewIds.PROTECTION_SWITCH);

        statusText = (TextView) layout.findViewById(ViewIds.STATUS_TEXT);

        otherBrowsersHeader = (RelativeLayout) layout.findViewById(ViewIds.OTHER_BROWSERS_HEADER);
        defaultBrowsersHeader = (RelativeLayout) layout.findViewById(ViewIds.DEFAULT_BROWSERS_HEADER);

        otherBrowsersContainer = (LinearLayout) layout.findViewById(ViewIds.OTHER_BROWSERS_CONTAINER);
        defaultBrowsersContainer = (LinearLayout) layout.findViewById(ViewIds.DEFAULT_BROWSERS_CONTAINER);

        statusIcon = (ImageView) layout.findViewById(ViewIds.STATUS_ICON);

        turnOnButton = (TextView) layout.findViewById(ViewIds.TURN_ON_BUTTON);

        activeTextColor = ContextCompat.getColor(hostContext, ColorIds.ACTIVE);
        inactiveTextColor = ContextCompat.getColor(hostContext, ColorIds.INACTIVE);

        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                WebProtectionFeature wpsf = WebProtectionFactory.getInstance().
                        getFeature(getContext());
                int featureStatus = wpsf.getFeatureStatus();
                // The status row opens the #WebProtection fragment intent only when the status is
                // 4 and protection is switchable; in any other state a click does nothing.
                if (featureStatus == 4 &&
                        wpsf.isProtectionSwitchable()) {
                    final Intent intent = App.fromContext(getActivity().getApplicationContext()).
                            createFragmentIntent("#WebProtection");
                    startActivity(intent);
                }
            }
        });

        // The refreshUi call below replaces this listener, because updateProtectionSwitch detaches
        // and reattaches a listener around every programmatic setChecked.
        protectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    WebProtectionFeature wpsf = WebProtectionFactory.getInstance().
                            getFeature(getContext());
                    if (wpsf.isAccessibilityNeeded()) {
                        // Show the dialog to turn on the accessibility service
                        new WebProtectionWarningDialog().show(getActivity().getFragmentManager(),
                                "AccessibilityServiceSetupDialog");
                    }
                }
                WebProtectionFeature wpsf = WebProtectionFactory.getInstance().
                        getFeature(getContext());
                // The setting is saved for both on and off. Turning the switch on first shows the
                // setup dialog when isAccessibilityNeeded is true.
                wpsf.setProtectionOnSetting(isChecked, false);
            }
        });

        turnOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                //Show Dialog
                new WebProtectionWarningDialog().show(getActivity().getFragmentManager(),
                        "AccessibilityServiceSetupDialog");
                WebProtectionFeature wpsf = WebProtectionFactory.getInstance().
                        getFeature(getContext());

                // Unlike the switch, the button always shows the setup dialog and then forces the
                // setting on, whatever the current state.
                wpsf.setProtectionOnSetting(true, false);
            }
        });

        // A zero-saturation matrix renders colors as grayscale. The filter is built before
        // refreshUi runs because createBrowserView applies it to browser icons.
        ColorMatrix grayscaleMatrix = new ColorMatrix();
        grayscaleMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(grayscaleMatrix);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@NonNull Context context, @NonNull Intent intent) {
                // onDestroyView sets refreshReceiver to null after unregistering it, so a
                // broadcast that still arrives afterwards is ignored here.
                if (refreshReceiver != null) {
                    String exposedIntent = "intent.action.WEB_PROTECTION_UI_REFRESH";
                    if (exposedIntent.equals(intent.getAction())) {
                        SymLogger.debug(TAG, "UI update required");

                        // If the feature is now hidden, close this Activity.
                        int featureStatus = WebProtectionFactory.getInstance().
                                getFeature(hostContext).getFeatureStatus();
                        // Status 5 finishes the host activity instead of redrawing; any other
                        // status triggers a full refreshUi.
                        if (featureStatus == 5) {
                            SymLogger.debug(TAG, "Finishing since feature is now hidden");
                            getActivity().finish();
                        } else {
                            refreshUi();
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.WEB_PROTECTION_UI_REFRESH");
        // The receiver is registered with the local broadcast manager on hostContext, and
        // onDestroyView unregisters the same instance. Each onCreateView is therefore paired with
        // one unregistration.
        LocalBroadcastManager.getInstance(hostContext).registerReceiver(refreshReceiver, filter);

        // The first draw runs only after every view, both colors and the gray filter are assigned
        // above, because refreshUi and its helpers read all of them.
        refreshUi();

        final Intent intent = getActivity().getIntent();

        //check for battery optimization
        if (intent.getBooleanExtra("EXTRA_REQUEST_BATTERY_OPTIMIZATION",
                false)) {
            //Battery optimization permission needs to be requested
            final Intent pIntent = new Intent(hostContext, PermissionRationaleActivity.class);
            pIntent.putExtra("pa_title_id",
                    hostContext.getString(StringIds.BATTERY_TITLE));
            pIntent.putExtra("pa_description",
                    hostContext.getString(StringIds.BATTERY_DESCRIPTION));
            pIntent.putExtra("pa_permissions",
                    new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS});
            pIntent.putExtra("pa_positive_action",
                    hostContext.getString(StringIds.BATTERY_POSITIVE));
            pIntent.putExtra("pa_permission_before_rationale", false);
            // The rationale screen is started from hostContext, so no result is delivered back to
            // this fragment.
            hostContext.startActivity(pIntent);
        }
        // Remove the extra so the rationale screen is shown only once.
        intent.removeExtra("EXTRA_REQUEST_BATTERY_OPTIMIZATION");

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the start and stop events carry the label from buildTrackingLabel, so each one
        // reflects the feature status at the moment it is sent.
        WebProtectionFactory.getInstance().createAnalyticsTracker().
                addHashtag(buildTrackingLabel()).
                trackState("web protection");
    }

    @Override
    public void onStop() {
        super.onStop();
        WebProtectionFactory.getInstance().createAnalyticsTracker().
                addHashtag(buildTrackingLabel()).
                trackState("web protection:exit");
    }

    @NonNull
    private String buildTrackingLabel() {
        // When the activity intent has no TOUCH_POINT extra, the label falls back to #Manual.
        String touchPoint = "#Manual";
        if (getActivity().getIntent().hasExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT")) {
            touchPoint = getActivity().getIntent().getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT");
        }

        StringBuilder builder = new StringBuilder("#WebProtection");
        builder.append(' ');
        builder.append(touchPoint);
        // For example, with no extra, status 1 gives "#WebProtection #Manual #IsOff" and status 2
        // or 3 gives "#WebProtection #Manual #IsOn #AccessibilityNotSetup". Any other status, such
        // as 0 or 4, falls to the default branch and gives "#WebProtection #Manual #Active".
        switch (WebProtectionFactory.getInstance().
                getFeature(hostContext).getFeatureStatus()) {
            case 1:
                builder.append(" #IsOff");
                break;
            case 2:
            case 3:
                builder.append(" #IsOn").
                        append(' ').
                        append("#AccessibilityNotSetup");
                break;
            default:
                builder.append(" #Active");
        }
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before super runs, and the field is set to null, so no
        // refresh touches views that are being torn down.
        LocalBroadcastManager.getInstance(hostContext).unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep the saved state from being empty.
        if (outState.isEmpty())
            outState.putBoolean("bug:fix", true);
    }

    /**
     * Re-reads the feature and display state, then redraws the switch, the browser list and the
     * status views in that order. createBrowserView reads the switch's checked state, so the
     * switch must be updated before the list.
     */
    final void refreshUi() {
        // If the feature is now hidden, close this Activity.
        final WebProtectionFeature feature = WebProtectionFactory.getInstance().
                getFeature(hostContext);

        final int featureStatus = feature.getFeatureStatus();
        // finish() only requests that the activity close; the method still goes on to rebuild the
        // views below.
        if (5 == featureStatus) {
            getActivity().finish();
        }

        WebProtectionFactory fac = WebProtectionFactory.getInstance();
        // displayState is replaced on each refresh and is the only source for the browser list and
        // the status text, color and icon.
        displayState = fac.createDisplayState(hostContext);
        SymLogger.debug(TAG, "FeatureDisplayState:" +
                WebProtectionFactory.getInstance().getFeature(getContext()).getFeatureStatus());

        updateProtectionSwitch();
        updateBrowserList();
        updateStatusViews();
    }

    private void updateProtectionSwitch() {
        WebProtectionFeature wpsf =
                WebProtectionFactory.getInstance().getFeature(hostContext);
        final boolean switchable = wpsf.isProtectionSwitchable();
        final int currentStatus = wpsf.getFeatureStatus();
        final boolean optedIn = wpsf.isProtectionOn();
        // Detaching the listener first stops the setChecked calls below from saving the setting or
        // showing the dialog. A new listener is attached at the end of the method.
        protectionSwitch.setOnCheckedChangeListener(null);
        protectionSwitch.setEnabled(switchable);

        if (switchable) {
            // When protection is switchable, the switch is checked only for status 0 or 3 and is
            // clickable except at status 4. For example, status 3 gives checked and clickable,
            // while status 4 gives unchecked and not clickable. Otherwise the switch mirrors
            // isProtectionOn and cannot be clicked.
            protectionSwitch.setChecked(currentStatus == 0 ||
                    currentStatus == 3);
            protectionSwitch.setClickable(currentStatus != 4);
        } else {
            protectionSwitch.setChecked(optedIn);
            protectionSwitch.setClickable(false);
        }

        // This listener behaves like the one set in onCreateView: both on and off are saved, and
        // turning on may first show the setup dialog.
        protectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    WebProtectionFeature wpsf =
                            WebProtectionFactory.getInstance().
                                    getFeature(getContext());
                    if (wpsf.isAccessibilityNeeded()) {
                        // Show the dialog to turn on the accessibility service
                        new WebProtectionWarningDialog().show(getActivity().getFragmentManager(),
                                "AccessibilityServiceSetupDialog");
                    }
                }
                WebProtectionFeature wpsf = WebProtectionFactory.getInstance().
                        getFeature(getContext());
                wpsf.setProtectionOnSetting(isChecked, false);
            }
        });
    }

    private void updateBrowserList() {
        // Rows, headers and the button are cleared or hidden first, so stale entries from a
        // previous refresh never remain when the list shrinks or becomes empty.
        otherBrowsersContainer.removeAllViewsInLayout();
        defaultBrowsersContainer.removeAllViewsInLayout();
        defaultBrowsersHeader.setVisibility(View.GONE);
        otherBrowsersHeader.setVisibility(View.GONE);
        turnOnButton.setVisibility(View.GONE);
        browsers = displayState.getBrowserList();

        if (browsers.isEmpty()) {
            SymLogger.debug(TAG, "Browser list empty");
        } else {
            for (BrowserEntry browser : browsers) {
                // Each entry goes to the default or the other container according to isDefault, so
                // one list can fill both sections.
                if (browser.isDefault()) {
                    defaultBrowsersContainer.addView(createBrowserView(browser.getLabel(), browser.getIcon(), browser.isDefault()));
                } else {
                    otherBrowsersContainer.addView(createBrowserView(browser.getLabel(), browser.getIcon(), browser.isDefault()));
                }
            }
            if (defaultBrowsersContainer.getChildCount() > 0) {
                defaultBrowsersHeader.setVisibility(View.VISIBLE);
            }

            if (otherBrowsersContainer.getChildCount() > 0) {
                otherBrowsersHeader.setVisibility(View.VISIBLE);
                // The turn-on button appears only when at least one non-default browser is listed
                // and the feature reports that accessibility is needed.
                if (WebProtectionFactory.getInstance().
                        getFeature(hostContext).isAccessibilityNeeded()) {
                    turnOnButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private View createBrowserView(@NonNull String label, @NonNull Drawable icon, boolean isDefaultBrowser) {
        // Row styling follows the switch state at the moment the row is built, which is why
        // refreshUi updates the switch before the list.
        boolean active = protectionSwitch.isChecked();

        // Create a box representing the browser.
        LayoutInflater inflater = (LayoutInflater) hostContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the attach flag has no effect, so the inflated row is returned detached
        // and the caller adds it to a container.
        View browserEntry = inflater.inflate(LayoutIds.BROWSER_ITEM, null, true);

        TextView text = (TextView) browserEntry.findViewById(ViewIds.BROWSER_NAME);
        ImageView iconView = (ImageView) browserEntry.findViewById(ViewIds.BROWSER_ICON);

        text.setText(label);
        // For example, with the switch on, a default browser gets no filter and the active text
        // color, while a non-default one gets a gray icon but still the active text color. With
        // the switch off, every icon is gray and every label uses the inactive color.
        iconView.setImageDrawable(icon);

        // Gray out the icon unless the switch is on and this is a default browser.
        icon.setColorFilter((active && isDefaultBrowser) ? null : grayFilter);

        // Set appropriate text color.
        text.setTextColor(active ? activeTextColor : inactiveTextColor);
        return browserEntry;
    }

    private void updateStatusViews() {
        statusText.setText(displayState.getStatusSummary());
        // getStatusTextColor supplies a color resource id that is resolved here, while
        // getStatusIconRes supplies a resource id that is passed directly to the image view.
        statusText.setTextColor(getResources().getColor(displayState.getStatusTextColor()));
        statusIcon.setImageResource(displayState.getStatusIconRes());
    }

    // Receiver for UI refresh requests.
    /* package */ BroadcastReceiver refreshReceiver;

    private RelativeLayout statusLayout;
    private SwitchCompat protectionSwitch;

    private TextView statusText;
    private TextView turnOnButton;

    private RelativeLayout defaultBrowsersHeader;
    private RelativeLayout otherBrowsersHeader;

    private LinearLayout defaultBrowsersContainer;
    private LinearLayout otherBrowsersContainer;

    private ImageView statusIcon;
    private static final String TAG = "WPMainUIFragment";
    /**
     * Both colors are resolved once in onCreateView from ColorIds and applied to browser labels by
     * createBrowserView.
     */
    private int activeTextColor;
    private int inactiveTextColor;
    private ColorMatrixColorFilter grayFilter;
    // Launch context for fragment.
    Context hostContext;
    // Browser list
    private List<BrowserEntry> browsers = new ArrayList<>(0);

    /**
     * displayState stays null until the first refreshUi, which onCreateView runs before returning
     * the layout.
     */
    private FeatureDisplayState displayState;
}

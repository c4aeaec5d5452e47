/*
 * Shows the report card's world map, which draws paths from the device's own location to the
 * places an app's data goes, pops up a text bubble when a destination is tapped, and lays boxed
 * status messages over the map. onCreateView creates mapView, the locale formatter, the
 * source-location tracker and the permission helper, so every other method here assumes it has
 * already run. The tracker's listener and setTrackingLocation feed the source point into mapView,
 * while addDestination fills mapView.destinations. Location permission and the system location
 * switch are checked in onStart, on the map's permission click and in the permission result, and
 * these may open the location settings screen through openLocationSettings.
 */
package com.pritario.feature.appsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.util.LocationFinder;
import com.reliancejio.mobilesecurity.R;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import app.feature.security.common.BehaviorResources;
import app.feature.security.common.BoxedMessage;
import app.feature.security.common.LocaleFormatter;
import app.feature.security.common.LocationSettingsMonitor;
import app.feature.security.common.MapPopup;
import app.feature.security.common.PopupClickListener;
import app.feature.security.common.PopupScrollListener;
import app.feature.security.common.ProviderChangeReceiver;
import app.feature.security.common.SourceLocationTracker;
import com.lanretro.symlog.Logger;

import shared.feature.security.common.BehaviorInfo;

import java.util.Locale;

/**
 * MapFragment is the fragment representing the map portion of the report card.
 */
public class MapFragment extends Fragment {

    private static final String TAG = "MapFragment";

    /**
     * Created in onCreateView, and used for the location permission checks in onStart, in the
     * permission click and in onRequestPermissionsResult.
     */
    public PermissionUtils permissionHelper;
    public Pair<Double, Double> sourceCoordinates;
    /**
     * Last source position applied to the map, starting at 0.0 each; the listener compares new
     * positions against it to skip repeats, and setTrackingLocation draws from it.
     */
    public double sourceLatitude;
    public double sourceLongitude;
    /**
     * Built in onCreateView with the default locale; its executor is shut down in onDestroyView.
     */
    public LocaleFormatter localeFormatter;
    /**
     * Started in onCreateView and started again after the permission is granted; it reports
     * positions to sourceLocationListener.
     */
    public SourceLocationTracker locationTracker;
    /**
     * Non-null only while openLocationSettings is watching the settings screen; it is stopped and
     * cleared before a new one is made, and in onDestroyView.
     */
    public LocationSettingsMonitor locationSettingsMonitor;

    /**
     * Created lazily on the first destination click and then reused; each click dismisses it and
     * gives it a new PopupWindow.
     */
    public MapPopup popupHelper;
    /**
     * When false, onStart skips all permission and location checks.
     */
    public boolean checkLocationOnStart = true;
    public MapView mapView;
    public TextView boxedMessageView;
    /**
     * Last state passed to showBoxedMessage, or -1 after reset, and onResume replays it; it starts
     * at 0, which matches no message case.
     */
    public int boxedState;
    public boolean mapReady = true;

    /**
     * Moves the map's source point when the tracker reports a position, and exact double equality
     * with the stored point skips redundant redraws. Running animations are stopped before the new
     * source is set, so the zoom animation starts from the new point.
     */
    public SourceLocationTracker.Listener sourceLocationListener = new SourceLocationTracker.Listener() {
        @Override
        public void onSourceLocationChanged(double latitude, double longitude) {

            if (sourceLatitude == latitude && sourceLongitude == longitude) {
                Logger.debug(TAG, "Source location has not changed");
                return;
            }

            sourceLatitude = latitude;
            sourceLongitude = longitude;
            mapView.stopAnimations();
            mapView.setSource(latitude, longitude);
            mapView.startZoomAnimation();
        }
    };

    public MapView.OnMapClickListener mapClickListener = new MapView.OnMapClickListener() {
        @Override
        public void onDestinationClicked(float x, float y, String text, int icon) {
            // An icon id of 0 means the popup text gets no drawable.
            Drawable drawable = (icon == 0) ? null : ContextCompat.getDrawable(getActivity(), icon);

            if (popupHelper == null) {
                popupHelper = new MapPopup(getActivity());
            }
            MapPopup popup = popupHelper;
            View anchor = mapView;
            int popupX = (int) x;
            int popupY = (int) y;
            // Any popup still showing is closed before a new PopupWindow replaces it, so only one
            // popup is open at a time.
            popup.dismiss();
            popup.popupWindow = new PopupWindow(popup.activity);
            popup.anchorView = anchor;
            int width = anchor.getWidth();
            int height = popup.anchorView.getHeight();

            // Pick the layout by the quadrant of the clicked spot so the popup stays inside the map
            int bottomLayout = R.layout.popupwindow_bottom_right;
            int layoutId = R.layout.popupwindow_top_right;
            // Each layout comes with an arrowDirection of -1 or 1 and a heightFactor of 1 or 0. A
            // heightFactor of 1 lifts the popup by its full height so it sits above a tap in the
            // lower half, and 0 places it below a tap in the upper half. For example, on a
            // 1000x600 map a tap at (700, 400) is in the right half and the lower half, so it gets
            // the top-left layout, direction -1 and factor 1.
            int arrowDirection = -1;
            int halfWidth = width / 2;
            int heightFactor;
            if (popupX >= halfWidth && popupY >= height / 2) {
                layoutId = R.layout.popupwindow_top_left;
                heightFactor = 1;
            } else if (popupX < halfWidth && popupY >= height / 2) {
                heightFactor = 1;
                arrowDirection = 1;
            } else {
                // In the upper half, the upper-right quadrant uses the bottom-left layout with
                // direction -1, and the upper-left quadrant keeps the bottom-right layout with
                // direction 1.
                if (popupX >= halfWidth && popupY < height / 2) {
                    bottomLayout = R.layout.popupwindow_bottom_left;
                } else {
                    arrowDirection = 1;
                }
                layoutId = bottomLayout;
                heightFactor = 0;
            }
            // Reads the layout direction from the screen layout bits so the text aligns to the
            // reading start.
            boolean isRtl = (popup.activity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) != 0;
            LinearLayout content = (LinearLayout) popup.activity.getLayoutInflater().inflate(layoutId, null);
            content.setOnClickListener(new PopupClickListener(popup));
            TextView textView = (TextView) content.findViewById(R.id.popup_window_content);
            textView.setText(text);
            textView.setGravity(isRtl ? Gravity.END : Gravity.START);
            if (drawable != null) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(
                        popup.activity.getResources().getDimensionPixelOffset(R.dimen.popup_window_padding));
            }
            popup.popupWindow.setContentView(content);
            popup.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.popupWindow.setClippingEnabled(false);
            popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // From API 24 the popup is focusable and closes on outside touches; below that both
            // are turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                popup.popupWindow.setFocusable(true);
                popup.popupWindow.setOutsideTouchable(true);
            } else {
                popup.popupWindow.setFocusable(false);
                popup.popupWindow.setOutsideTouchable(false);
            }
            // Registered on the anchor's view tree and kept on the popup object, so it can be
            // reached again later.
            popup.scrollChangedListener = new PopupScrollListener(popup);
            popup.anchorView.getViewTreeObserver().addOnScrollChangedListener(popup.scrollChangedListener);
            // Measures the content with no constraints so its natural width and height are known
            // before placement.
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredWidth = content.getMeasuredWidth();
            // Horizontal shift that puts the arrow tip on the clicked spot
            int arrowOffset = (popup.activity.getResources().getDimensionPixelOffset(R.dimen.popup_window_arrow_offset)
                    * arrowDirection + measuredWidth) % measuredWidth;
            // With an arrow offset of 20 px and a measured width of 200 px, direction 1 gives
            // (20+200)%200 = 20, so the popup starts 20 px left of the tap. Direction -1 gives
            // (-20+200)%200 = 180, which puts the tap near the popup's right edge.
            int measuredHeight = content.getMeasuredHeight();
            int[] location = new int[2];
            // showAtLocation takes window coordinates, so the tap, which is relative to the map,
            // is shifted by the map's position in the window.
            popup.anchorView.getLocationInWindow(location);
            popup.popupWindow.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY,
                    location[0] + (popupX - arrowOffset), location[1] + (popupY - measuredHeight * heightFactor));
        }

        // Asks for the location permission with request code 1 when it is missing; otherwise it
        // goes on to openLocationSettings, which returns at once if location is already on.
        @Override
        public void onLocationPermissionClicked() {
            Logger.debug(TAG, "onMapClickLocationPermission");

            if (!permissionHelper.hasAllPermissions(getContext(), LocationFinder.LOCATION_PERMISSIONS)) {
                MapFragment.this.requestPermissions(LocationFinder.LOCATION_PERMISSIONS, 1);
                return;
            }

            openLocationSettings();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before the lifecycle methods and public methods here, which all rely on the fields
        // set up below.
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        localeFormatter = new LocaleFormatter(getContext(), Locale.getDefault());

        mapView = view.findViewById(R.id.privacy_report_world_map);
        mapView.setStaticMapDistanceThreshold(800.0);
        mapView.setOnMapClickListener(mapClickListener);
        boxedMessageView = view.findViewById(R.id.privacy_report_map_boxed_message);

        // The tracker calls back into sourceLocationListener, which uses mapView, so mapView is
        // found first.
        locationTracker =  new SourceLocationTracker(getContext(), sourceLocationListener);
        locationTracker.start();

        // onStart, which runs after this method, is the first user of the helper.
        permissionHelper = new PermissionUtils();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView and later calls set up: the popup, the map contents, the
        // formatter's executor and any settings watcher.
        super.onDestroyView();
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
        mapView.resetMap();
        localeFormatter.executor.shutdown();
        if (locationSettingsMonitor != null) {
            locationSettingsMonitor.stop();
            locationSettingsMonitor = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 1 is handled, which is the code this fragment uses for the location
        // permissions.
        if (1 == requestCode) {
            Logger.debug(TAG, "onRequestPermissionsResult()");
            if (permissionHelper.allGranted(grantResults)) {
                Logger.debug(TAG, "Location permission granted");
                // On a grant, the boxed message is cleared, tracking restarts, and the settings
                // screen opens if location is still off.
                BoxedMessage.clear(boxedMessageView);
                locationTracker.start();
                openLocationSettings();
                mapView.setIsLocationPermissionMissing(false);
            } else {
                Logger.debug(TAG, "Location permission not granted");
                // When the system gives no rationale, the map is not flagged and no message
                // appears. Otherwise the map is flagged and a 1500 ms message about an approximate
                // source location is shown.
                if (!permissionHelper.shouldShowRationale(getActivity(),
                        LocationFinder.LOCATION_PERMISSIONS)) {
                    mapView.setIsLocationPermissionMissing(false);
                    return;
                }
                mapView.setIsLocationPermissionMissing(true);
                BoxedMessage boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_approximate_source_location);
                boxedMessage.duration = 1500;
                boxedMessage.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /*
         * Bring back the boxed message again onResume, if there was one being displayed
         */
        if (boxedState != -1 && boxedState != 2) {
            // State 2 is left out because it is the timed 1500 ms message, and -1 means reset. The
            // initial 0 still reaches showBoxedMessage but matches no case.
            showBoxedMessage(boxedState);
        }
     }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while a threat scan is running or stopping, or when checkLocationOnStart is
        // false. Without the permission it asks with request code 1; with it, the map is flagged
        // as missing location only when the location service is off.
        if (checkLocationOnStart
                && !ThreatScanner.getInstance().getScanState().equals(ThreatConstants.ThreatScannerState.SCANNING)
                && !ThreatScanner.getInstance().getScanState().equals(ThreatConstants.ThreatScannerState.STOPPING_SCAN)) {
            if (!permissionHelper.hasAllPermissions(getContext(), LocationFinder.LOCATION_PERMISSIONS)) {
                requestPermissions(LocationFinder.LOCATION_PERMISSIONS, 1);
            } else {
                if (!LocationFinder
                        .isLocationEnabled(
                                getActivity()
                        )) {
                    Logger.debug(TAG, "Location service is off.");
                    mapView.setIsLocationPermissionMissing(true);
                } else {
                    mapView.setIsLocationPermissionMissing(false);
                }
            }
        }
    }

    /**
     * Only 52, 51 and 50 change anything. 52 sets the secure path color, while 51 and 50 set the
     * insecure path, destination and pulse colors to the warning or danger attribute. The values
     * passed are theme attribute ids, not colors.
     */
    public void applyRiskColors(int severity) {
        switch (severity) {
            case 52:
                mapView.setSecurePathColor(R.attr.colorSuccess);
                break;
            case 51:
                mapView.setInsecurePathColor(R.attr.colorWarning);
                mapView.setDestinationColor(R.attr.colorWarning);
                mapView.setDestinationPulseColor(R.attr.colorWarning);
                break;

            case 50:
                mapView.setInsecurePathColor(R.attr.colorDanger);
                mapView.setDestinationColor(R.attr.colorDanger);
                mapView.setDestinationPulseColor(R.attr.colorDanger);
                break;

            default:
                break;
        }
    }

    /**
     * Converts the string to its title case.
     *
     * @param input The string to be converted to title case. Null or empty gives an empty string.
     * @param exceptionChars A list of characters that are kept as they are; the character after
     *                       one of them is capitalized.
     * @return The converted string.
     */
    @NonNull
    public final String toTitleCase(String input, char[] exceptionChars) {
        // Capitalizes the first character and each character right after an exception character;
        // all other characters are copied unchanged, not lowercased. With exceptions {' '}, "new
        // york" becomes "New York" and "nEW" stays "NEW"; with an empty array only the first
        // character changes. exceptionChars must not be null.
        if (input == null || input.length() == 0) {
            return "";
        }

        /*
         * A boolean to indicate whether the current character is one of the exception characters.
         */
        boolean hasException = false;

        int inputLength = input.length();
        int exceptionLength = exceptionChars.length;

        // Character.toTitleCase returns a single char, so the output always has the input's
        // length.
        StringBuffer buffer = new StringBuffer(inputLength);

        /*
         * We start with a value of true so that the first letter is capitalized.
         */
        boolean isPreviousCharException = true;

        for (int i = 0; i < inputLength; i++) {
            char c = input.charAt(i);

            hasException = false;
            for (int j = 0; j < exceptionLength; j++) {
                if (c == exceptionChars[j]) {
                    hasException = true;
                    break;
                }
            }

            if (hasException) {
                isPreviousCharException = true;
                buffer.append(c);
            } else {
                if (isPreviousCharException) {
                    buffer.append(Character.toTitleCase(c));
                    isPreviousCharException = false;
                } else {
                    buffer.append(c);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Builds a behavior text based on the privacy report premium status
     *
     * @param isPremium The user has privacy report premium?
     * @param behavior The behavior need to build
     * @param locationBehavior The location behavior details
     * @param usageType The location text; built from the location behavior details when empty
     */
    @NonNull
    public final String buildLocationBehaviorText(boolean isPremium,
                                             @NonNull PartnerService$GreywareBehavior$Behavior behavior,
                                             @NonNull BehaviorResources.LocationBehavior locationBehavior,
                                             @Nullable String usageType) {
        // Picks the premium or the plain text resource of the behavior; a behavior with no entry
        // in BehaviorResources.behaviorInfo gives an empty behavior text.
        String behaviorText = "";
        if (isPremium) {
            Context context = getContext();
            BehaviorResources.BehaviorInfo info = BehaviorResources.behaviorInfo.get(behavior);
            behaviorText = info != null ? context.getString(info.premiumTextRes) : "";
        } else {
            Context context = getContext();
            BehaviorResources.BehaviorInfo info = BehaviorResources.behaviorInfo.get(behavior);
            behaviorText = info != null ? context.getString(info.textRes) : "";
        }

        // An empty usageType is replaced by "Region, Country", so "texas" and "us" give "Texas,
        // Us". Because the comma is always added, hasUsageType is then true even when both parts
        // are empty.
        if (TextUtils.isEmpty(usageType)) {
            usageType = toTitleCase(locationBehavior.region, new char[]{})
                    + ", " + toTitleCase(locationBehavior.country, new char[]{});
        }
        boolean hasUsageType = !TextUtils.isEmpty(usageType);

        String company = "";
        // The company is used only in the premium form; non-premium callers such as addDestination
        // never get a company part.
        if(isPremium) {
            company = toTitleCase(locationBehavior.company, new char[]{});
        }
        boolean hasCompany = !TextUtils.isEmpty(company);

        // Plural behaviors pass quantity 2 to select the plural form of the quantity strings; the
        // premium strings ignore it.
        int quantity = 1;
        BehaviorResources.BehaviorInfo info = BehaviorResources.behaviorInfo.get(behavior);
        if (info != null && info.plural) {
            quantity = 2;
        }

        // There are four cases by which of company and place are non-empty. The two single-value
        // cases share the company_or_country resource and fill it with whichever value is present.
        if (hasCompany && hasUsageType) {
            return isPremium ?
                    getString(R.string.premium_privacy_report_location_behavior_company_and_country,
                            behaviorText, company, usageType) :
                    getResources().getQuantityString(
                            R.plurals.privacy_report_location_behavior_company_and_country,
                            quantity, behaviorText, company, usageType);
        } else if (!hasCompany && !hasUsageType) {
            return isPremium ?
                    getString(R.string.premium_privacy_report_location_behavior_only, behaviorText) :
                    getResources().getQuantityString(
                            R.plurals.privacy_report_location_behavior_only,
                            quantity, behaviorText);
        } else if (hasCompany) {
            return isPremium ?
                    getString(R.string.premium_privacy_report_location_behavior_company_or_country,
                            behaviorText, company) :
                    getResources().getQuantityString(
                            R.plurals.privacy_report_location_behavior_company_or_country,
                            quantity, behaviorText, company);
        } else {
            return isPremium ?
                    getString(R.string.premium_privacy_report_location_behavior_company_or_country,
                            behaviorText, usageType) :
                    getResources().getQuantityString(
                            R.plurals.privacy_report_location_behavior_company_or_country,
                            quantity, behaviorText, usageType);
        }
    }

    /**
     * Does nothing when location is already on. Otherwise it replaces any earlier monitor,
     * registers a provider-change receiver on the activity, records the start time and opens the
     * system location settings in a new task.
     */
    public final void openLocationSettings() {
        if (LocationFinder.isLocationEnabled(getContext())) {
            return;
        }
        if (locationSettingsMonitor != null) {
            locationSettingsMonitor.stop();
            locationSettingsMonitor = null;
        }
        Activity activity = getActivity();
        locationSettingsMonitor = new LocationSettingsMonitor(activity);
        // Watch for location provider changes while the location settings screen is open
        if (locationSettingsMonitor.receiver == null) {
            locationSettingsMonitor.receiver = new ProviderChangeReceiver(locationSettingsMonitor);
            IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
            activity.registerReceiver(locationSettingsMonitor.receiver, filter);
            Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The start time uses uptimeMillis and is taken just before the settings screen opens.
            locationSettingsMonitor.startTime = SystemClock.uptimeMillis();
            activity.startActivity(settingsIntent);
        }
    }

    public void showBoxedMessage(int boxedState) {
        BoxedMessage currentMessage = (BoxedMessage) boxedMessageView.getTag();
        BoxedMessage boxedMessage;
        // The state is stored before anything is shown, so onResume can replay it, including
        // values that match no case.
        this.boxedState = boxedState;

        // States 1 and 3 to 8 stay on screen with an icon, and 2 is the only one with a 1500 ms
        // duration and no icon. States 5 and 6, like 7 and 8, share a text and differ only in
        // icon.
        switch (boxedState) {
            case 1:
                // No app shares information
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_no_app_sharing_info);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_check_reportcard);
                boxedMessage.show();
                break;
            case 2:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_showing_data_flow);
                boxedMessage.duration = 1500;
                boxedMessage.show();
                break;
            case 3:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_no_info_for_app);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_notification_alert_grey);
                boxedMessage.show();
                break;
            case 4:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_app_no_risk);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_check_reportcard);
                boxedMessage.show();
                break;
            case 5:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_this_app_location_unavailable);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_check_reportcard);
                boxedMessage.show();
                break;
            case 6:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_this_app_location_unavailable);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_notification_alert);
                boxedMessage.show();
                break;
            case 7:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_location_unavailable);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_check_reportcard);
                boxedMessage.show();
                break;
            case 8:
                boxedMessage = new BoxedMessage(boxedMessageView);
                boxedMessage.message = getString(
                        R.string.privacy_report_boxed_msg_location_unavailable);
                boxedMessage.icon =
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_notification_alert);
                boxedMessage.show();
                break;
        }
    }

    /** Whether the map asks for the location permission (or checks location is on) when it starts. */
    public void setCheckLocationOnStart(boolean checkLocationOnStart) {
        this.checkLocationOnStart = checkLocationOnStart;
    }

    /** Clears the map: no message, no destinations, no popup. */
    public void reset() {
        // Setting boxedState to -1 stops onResume from bringing a message back.
        BoxedMessage.clear(boxedMessageView);
        boxedState = -1;
        mapView.resetMap();
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
    }

    /**
     * Adds a destination of the behavior's data (a licensed one is drawn secure); false when it has
     * no place or the map already shows one there.
     */
    public boolean addDestination(@NonNull BehaviorInfo.DestinationInfo destination,
                                  @NonNull PartnerService$GreywareBehavior$Behavior behavior, boolean licensed) {
        // Duplicates are found by exact latitude and longitude equality, so only the first
        // destination at a point is kept. The text is built in non-premium form with an empty
        // usageType, so it names the place from the LocationBehavior's region and country and
        // never shows a company.
        if (!destination.hasLocation()) {
            return false;
        }
        for (MapView.MapPoint point : mapView.destinations) {
            if (point.latitude == destination.latitude && point.longitude == destination.longitude) {
                return false;
            }
        }
        String text = buildLocationBehaviorText(false, behavior, new BehaviorResources.LocationBehavior(
                destination.city, destination.country, destination.company), "");
        mapView.destinations.add(mapView.new MapPoint(destination.latitude, destination.longitude, text, licensed,
                destination.dataType));
        return true;
    }

    /** Draws the paths from the device's place to the destinations added. */
    public void setTrackingLocation() {
        // Uses the last source stored by the listener; before any update that is 0.0, 0.0.
        mapView.setSource(sourceLatitude, sourceLongitude);
        mapView.startZoomAnimation();
    }

}

/*
 * Shows a device's scan results on a map: the device's own location is the source, and each
 * reported app behavior becomes a colored destination with a text description. onCreateView builds
 * the map, a geocoder and a location tracker, and starts a location refresh. onStart and
 * onRequestPermissionsResult run the location permission flow, and both report the outcome through
 * the map's missing-location flag. showBehavior adds destinations, keeps the one with the lowest
 * latitude as the target, and starts an address lookup for each one. A status bar shows one status
 * card at a time, and onResume shows the last card again.
 */
package com.lanretro.feature.appadvisor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.AnchoredPopup;
import com.lanretro.ui.view.MapEventListener;
import com.lanretro.ui.view.MapView;
import com.lanretro.util.LocationFinder;

import java.util.Locale;

public class MapFragment extends Fragment {

    // Last status updated.
    private int lastStatus;

    // Flag to mark whether the current scan request is enabled or disabled.
    private boolean scanEnabled = true;

    // Flag to mark the status of external MapView.
    boolean mapReady = true;

    // MapView used in fragment.
    MapView mapView;

    // Overlay to display information about the map data points.
    AnchoredPopup overlay;

    // Location of the scanned device for which the map data will be displayed.
    double sourceLatitude;
    double sourceLongitude;

    // Location of the destination with the lowest latitude.
    Pair<Double, Double> targetLocation;

    // Geocoder used to look up addresses for display next to data points on the map.
    GeoCoderCache geocoder;

    // Listener for map tap events
    MapEventListener mapClickListener;

    // Tracker to handle location update request.
    private SourceLocationDetector locationTracker;

    // Status bar to displays status text.
    private TextView statusText;

    // Callback to listen to location request.
    private LocationCallback statusListener;

    // Helper that asks the user to turn on location services.
    private LocationSetupHelper locationDialog;

    //Permission helper to help check/request permission
    PermissionUtils permissionHelper;

    /**
     * Both listeners are built once for each fragment instance and hold a reference to this
     * fragment. They are reused each time onCreateView runs, which passes mapClickListener to the
     * new map and statusListener to the new tracker.
     */
    public MapFragment() {
        mapClickListener = new MapTapListener(this);
        statusListener = new MapSourceLocationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.mapFragment, container, false);

        // A new geocoder is created for each view, because onDestroyView shuts the old one down.
        geocoder = new GeoCoderCache(getContext(), Locale.getDefault());

        mapView = (MapView) rootView.findViewById(IdRes.mapView);
        mapView.setStaticMapDistanceThreshold(800.0);
        mapView.setOnMapClickListener(mapClickListener);

        statusText = (TextView) rootView.findViewById(IdRes.mapStatusText);

        locationTracker = new SourceLocationDetector(getContext(), statusListener);
        // Starts a location request as soon as the view exists; the results come back through
        // statusListener.
        locationTracker.refreshLocation();

        AppAdvisorHelper.getInstance();
        permissionHelper = AppAdvisorHelper.createPermissionChecker();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The location check runs only when scanning is enabled and the scanner state is neither
        // SCANNING nor STOPPING_SCAN.
        boolean needLocationCheck = scanEnabled
                && !AppAdvisorHelper.getInstance().getThreatScanner().getScanState()
                .equals(ThreatConstants.ThreatScannerState.SCANNING)
                && !AppAdvisorHelper.getInstance().getThreatScanner().getScanState()
                .equals(ThreatConstants.ThreatScannerState.STOPPING_SCAN);

        if (needLocationCheck) {
            String[] permissions = LocationFinder.LOCATION_PERMISSIONS;
            if (!PermissionUtils.hasAllPermissions(getContext(), permissions)) {
                // Request code 1 is the only code that onRequestPermissionsResult handles. The
                // return skips the service check until the user has answered.
                requestPermissions(permissions, 1);
                return; /* Early Exit */
            }
            if (!LocationFinder.isLocationEnabled(getActivity())) {
                SymLogger.debug("MapFragment", "Location service is off.");
                // When location services are off, the map shows this with the same flag it uses
                // for a missing permission.
                mapView.setIsLocationPermissionMissing(true);
                return; /* Early Exit */
            }
            mapView.setIsLocationPermissionMissing(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the last accepted status card again when the fragment returns to the foreground.
        if (lastStatus != -1 && lastStatus != 2) {
            showStatusCard(lastStatus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes any open popup and clears the map, then stops the geocoder and the location-setup
        // helper, so none of them outlive the view.
        if (overlay != null) {
            overlay.dismiss();
        }

        mapView.resetMap();
        geocoder.shutdown();
        if (locationDialog != null) {
            locationDialog.stopListening();
            locationDialog = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request started in onStart, code 1, is handled here.
        if (1 == requestCode) {
            SymLogger.debug("MapFragment", "onRequestPermissionsResult()");
            // Received permission result for location permission.
            if (PermissionUtils.allGranted(grantResults)) {
                // Request for location monitoring update
                SymLogger.debug("MapFragment","Location permission granted");
                TransientTextHelper.hide(statusText);
                locationTracker.refreshLocation();
                // After permission is granted, showLocationDialog asks for location services only
                // when they are still off.
                showLocationDialog();
            } else {
                SymLogger.debug("MapFragment", "Location permission not granted");
                boolean showRationale = PermissionUtils.shouldShowRationale(
                        getActivity(), LocationFinder.LOCATION_PERMISSIONS);
                // Only the rationale case keeps the missing flag set and shows a message with a
                // 1500 ms delay. A grant, or a denial with no rationale to show, reaches the line
                // that clears the flag.
                if(showRationale) {
                    mapView.setIsLocationPermissionMissing(true);
                    TransientTextHelper.create(statusText)
                            .setText(getString(StringRes.locationPermissionRationale))
                            .setDelay(1500L)
                            .show();
                    return;
                }
            }
            mapView.setIsLocationPermissionMissing(false);
        }
    }

    final void applySourceDrawable(@NonNull Drawable drawable, @Dimension int size) {
        mapView.setSourceDrawable(drawable, size);
    }

    /**
     * The type is the behavior weight from showBehavior. Values 52, 51 and 50 each set their own
     * group of map colors, and any other value leaves the colors as they are.
     */
    final void applyScanColors(int type) {
        switch (type) {
            case 52:
                mapView.setSourceColor(AppAdvisorColors.lowRiskSourceColor);
                mapView.setSourcePulseColor(AppAdvisorColors.lowRiskSourcePulseColor);
                break;
            case 51:
                mapView.setSourceColor(AppAdvisorColors.mediumRiskColor);
                mapView.setSourcePulseColor(AppAdvisorColors.mediumRiskPulseColor);
                break;
            case 50:
                mapView.setInsecurePathColor(AppAdvisorColors.highRiskPathColor);
                mapView.setDestinationColor(AppAdvisorColors.highRiskColor);
                mapView.setDestinationPulseColor(AppAdvisorColors.highRiskPulseColor);
                break;
            default:
                break;
        }
    }

    /**
     * Like applyScanColors, but case 52 sets only the secure-path color; cases 51 and 50 also set
     * the destination and pulse colors.
     */
    final void applyPathColors(int type) {
        switch (type) {
            case 52:
                mapView.setSecurePathColor(AppAdvisorColors.lowRiskPathColor);
                break;
            case 51:
                mapView.setInsecurePathColor(AppAdvisorColors.mediumRiskPathColor);
                mapView.setDestinationColor(AppAdvisorColors.mediumRiskColor);
                mapView.setDestinationPulseColor(AppAdvisorColors.mediumRiskPulseColor);
                break;
            case 50:
                mapView.setInsecurePathColor(AppAdvisorColors.highRiskPathColor);
                mapView.setDestinationColor(AppAdvisorColors.highRiskColor);
                mapView.setDestinationPulseColor(AppAdvisorColors.highRiskPulseColor);
                break;
            default:
                break;
        }
    }

    final boolean showBehavior(@NonNull PartnerService$GreywareBehavior$Behavior behavior, @NonNull AppEntry entry,
                               boolean appSpecific, boolean needZoom) {

        // Based on the weight of the behavior, decide the appropriate color.
        int type = BehaviorInfo.getWeight(behavior);

        // The empty fallback makes the description use the entry's city and country. When the map
        // rejects the destination, the method returns false before it updates the target or starts
        // a geocode lookup.
        if (!mapView.addDestination(entry.latitude, entry.longitude,
                buildDescription(appSpecific, behavior, entry, ""), needZoom, type)) {
            return false;
        }

        // Keep the destination with the lowest latitude.
        if (targetLocation == null || entry.latitude < targetLocation.first) {
            targetLocation = new Pair<Double, Double>(entry.latitude, entry.longitude);
        }

        // The callback gets the same entry, flag, behavior and type used above, so the result can
        // be matched to this destination.
        geocoder.lookup(entry.latitude, entry.longitude,
                new MapGeocodeCallback(this, entry, appSpecific, behavior, type));

        return true;
    }

    final void startAnimation() {
        // The source is placed before the zoom animation starts, so sourceLatitude and
        // sourceLongitude must already be filled in.
        mapView.setSource(sourceLatitude, sourceLongitude);
        mapView.setAnimationListener(new MapFragmentAnimationListener(this));
        mapView.startZoomAnimation();
    }

    final void setScanEnabled(boolean enabled) {
        scanEnabled = enabled;
    }

    final void reset() {
        TransientTextHelper.hide(statusText);
        // -1 stops onResume from showing an old status card again after a reset.
        lastStatus = -1;
        mapView.resetMap();
        if (overlay != null) {
            overlay.dismiss();
        }
        targetLocation = null;
    }

    final void showStatusCard(int status) {
        // A card that cannot be dismissed blocks new statuses. The blocked status is not stored,
        // so onResume does not show it later.
        if (!TransientTextHelper.isDismissible(statusText)) {
            // Current status card has priority.
            return;
        }
        lastStatus = status;
        switch (lastStatus) {
            case 1:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eG))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.br))
                        .show();
                break;
            case 3:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eH))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.bF))
                        .show();
                break;
            case 4:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eA))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.br))
                        .show();
                break;
            // Status 2 is the only card with a delay and no icon. A status value with no case here
            // is still stored in lastStatus, but nothing is shown.
            case 2:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eI))
                        .setDelay(1500L)
                        .show();
                break;
            case 5:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eJ))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.br))
                        .show();
                break;
            case 6:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eJ))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.bE))
                        .show();
                break;
            case 7:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eF))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.br))
                        .show();
                break;
            case 8:
                TransientTextHelper.create(statusText)
                        .setText(getString(StringRes.eF))
                        .setDrawable(
                                ContextCompat.
                                        getDrawable(getContext(), DrawableRes.bE))
                        .show();
                break;
        }
    }

    /**
     * Show location request dialog.
     */
    final void showLocationDialog() {
        // Does nothing while location services are on. Otherwise any earlier helper stops
        // listening before a new one is created, so only one helper listens at a time.
        if (LocationFinder.isLocationEnabled(getContext())) {
            return;
        }
        if (locationDialog != null) {
            locationDialog.stopListening();
            locationDialog = null;
        }
        locationDialog = new LocationSetupHelper(getActivity());
        locationDialog.enableLocation();
    }

    @NonNull
    String buildDescription(boolean appSpecific, @NonNull PartnerService$GreywareBehavior$Behavior behavior,
                                    @NonNull AppEntry entry, @Nullable String fallback) {
        // appSpecific chooses the behavior's label and plain strings; otherwise the code uses the
        // behavior's summary and plural-aware quantity strings.
        String behaviorMsg = appSpecific ?
                BehaviorInfo.getLabel(getContext(), behavior) : BehaviorInfo.getSummary(getContext(), behavior);
        String locationMsg = fallback;
        if (TextUtils.isEmpty(locationMsg)) {
            // An empty fallback is replaced by "City, Country", with each part passed through
            // toTitleCase.
            locationMsg = toTitleCase(entry.city, new char[]{}) + ", "
                    + toTitleCase(entry.country, new char[]{});
        }

        boolean hasLocationMsg = !TextUtils.isEmpty(locationMsg);
        String appMsg = appSpecific ? toTitleCase(entry.name, new char[]{}) : "";
        boolean hasAppMsg = !TextUtils.isEmpty(appMsg);
        boolean isPlural = BehaviorInfo.isSensitive(behavior);
        // Sensitive behaviors pick the plural form, quantity 2; all others pick quantity 1.
        int pluralCount = isPlural ? 2 : 1;

        String description = "";
        // The format is chosen by which parts are present: app and location, neither, app only, or
        // location only. Each case passes only the parts that exist.
        if (hasAppMsg && hasLocationMsg) {
            description = appSpecific ?
                    getString(
                            StringRes.dD,
                            behaviorMsg,
                            appMsg,
                            locationMsg) :
                    getResources().getQuantityString(
                            IconIds.w,
                            pluralCount,
                            behaviorMsg,
                            appMsg,
                            locationMsg);
        } else if (!hasAppMsg && !hasLocationMsg) {
            description = appSpecific ?
                    getString(StringRes.dF, behaviorMsg) :
                    getResources().getQuantityString(IconIds.y, pluralCount, behaviorMsg);
        } else if (hasAppMsg) {
            description = appSpecific ?
                    getString(
                            StringRes.dE,
                            behaviorMsg,
                            appMsg) :
                    getResources().getQuantityString(
                            IconIds.x,
                            pluralCount,
                            behaviorMsg,
                            appMsg);
        } else {
            description = appSpecific ?
                    getString(
                            StringRes.dE,
                            behaviorMsg,
                            locationMsg) :
                    getResources().getQuantityString(
                            IconIds.x,
                            pluralCount,
                            behaviorMsg,
                            locationMsg);
        }

        return description;
    }

    @NonNull
    private static String toTitleCase(String string, char[] delims) {
        // Null and empty input both give "". With no delimiters, as in every call here, only the
        // first character is title-cased: "new york" becomes "New york".
        if (string == null) {
            return "";
        }
        if (string.length() == 0) {
            return "";
        }

        int length = string.length();
        StringBuffer buffer = new StringBuffer(length);
        boolean wantNext = true;

        for (int i = 0; i < length; i++) {
            char ch = string.charAt(i);
            boolean isDelim = false;
            // A delimiter is copied as it is and makes the next non-delimiter character
            // title-case.
            for (int j = 0; !isDelim && j < delims.length; j++) {
                if (ch == delims[j]) {
                    isDelim = true;
                }
            }
            if (isDelim) {
                buffer.append(ch);
                wantNext = true;
            } else {
                if (wantNext) {
                    buffer.append(Character.toTitleCase(ch));
                } else {
                    buffer.append(ch);
                }
                wantNext = false;
            }
        }
        return buffer.toString();
    }

    // Shows the details of the target destination at its position on the map.
    final void showTargetInfo() {
        // Needs targetLocation to have been set by showBehavior and not cleared by reset. The
        // marker tap is simulated only when the map returns both a screen position and a non-empty
        // tag for that point.
        float[] position = mapView.getDestinationCoordinates(targetLocation.first, targetLocation.second);
        String description = mapView.getDestinationTag(targetLocation.first, targetLocation.second);
        if (position != null && !TextUtils.isEmpty(description)) {
            int type = mapView.getDestinationDrawable(targetLocation.first, targetLocation.second);
            mapClickListener.onMarkerTapped(position[0], position[1], description, type);
        }
    }
}

/*
 * Shows a report card that urges the user to set up anti-theft, colouring the title, status icon
 * and map placeholder by state and showing the device's last known location on a map. The checks
 * run in order: red when the profile is unbound, orange when a permission, device admin or
 * requirements are missing, then green, then a settings fallback. onCreate wires the views and
 * asks for the map asynchronously. onMapReady stores the map, places a marker if a last location
 * exists and starts updates on both location providers. onResume refreshes the UI and replays
 * onMapReady once the map is known, and onPause removes the updates. The setup button routes by
 * the controller's status.
 */
package com.lanretro.feature.antitheft;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.symlog.Logger;
import com.lanretro.util.LocationHelper;
import com.lanretro.util.PermissionChecker;

public class AntiTheftReportCardSetupActivity extends FeatureActivity implements View.OnClickListener, OnMapReadyCallback {

    private static final String logtag = "ATReportCardActivity";
    private ImageButton imgButton;
    private TextView textViewTitle;
    private TextView textViewText;
    private SupportMapFragment mapFragment;
    private ImageView locationPlaceHolder;
    private GoogleMap googleMap;
    /**
     * One MarkerOptions reused for every marker; title, position, icon and anchor are overwritten
     * before each use.
     */
    private MarkerOptions markerOptions;
    /**
     * Built once in onCreate from the profile's display name and reused by every showLocation
     * call.
     */
    private String title;
    private LocationHelper locationHelper;
    /**
     * Stays null until the first onMapReady, which also sets locationHelper; onPause relies on
     * that to skip removal before the map is ready.
     */
    private LocationUpdateListener locationListener;

    @Override
    protected void onResume() {
        super.onResume();
        updateUi();
        if (googleMap != null) {
            onMapReady(googleMap);
        } else {
            Logger.d(logtag, "Google map is not ready.");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop the updates onMapReady requested; onResume requests them again.
        if (locationListener != null) {
            locationHelper.removeLocationUpdates(locationListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.anti_theft_report_card_action);

        mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(IdRes.anti_theft_map);
        mapFragment.getMapAsync(this);

        locationPlaceHolder = (ImageView) findViewById(IdRes.anti_theft_map_no_coordinates);

        imgButton = (ImageButton) findViewById(IdRes.btn_at_status);
        textViewTitle = (TextView) findViewById(IdRes.at_title);
        textViewText = (TextView) findViewById(IdRes.at_text);

        findViewById(IdRes.btn_at_no_thanks).setOnClickListener(this);
        findViewById(IdRes.btn_at_setup).setOnClickListener(this);
        textViewTitle.setOnClickListener(this);
        imgButton.setOnClickListener(this);

        markerOptions = new MarkerOptions();
        // An empty display name is replaced by the device model, so the marker title always names
        // something.
        String displayName = AntiTheftManager.getInstance().getProfile().getDisplayName();
        if (displayName.isEmpty()) {
            displayName = Build.MODEL;
        }
        // The chosen name is inserted into the marker-title format string.
        title = String.format(
                getString(StringRes.report_card_at_marker_title), displayName);

        if (!isPlayServicesAvailable()) {
            // If play service is not available,
            // only show alternative image and hide map view.
            mapFragment.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // No thanks just closes; setup checks the controller's current status rather than the
        // colour state shown.
        if (i == IdRes.btn_at_no_thanks) {
            finish();
        } else if (i == IdRes.btn_at_setup) {
            com.lanretro.feature.antitheft.AntiTheftController.UIStatus currentStatus =
                    AntiTheftManager.getInstance().getController(this).getStatus();
            Logger.d(logtag, currentStatus.toString());
            // An already-signed-in but unbound user gets a sign-in retry and stays on this screen;
            // every other status closes it first.
            if (currentStatus == com.lanretro.feature.antitheft.AntiTheftController.UIStatus
                    .UNBOUND_BUT_ALREADY_SIGNED_IN) {
                AntiTheftManager.getInstance().getController(this).signIn();
            } else {
                finish();
                // startActivity still works after finish because the activity is only marked to
                // close; bound statuses open the activated screen, UNBOUND opens sign-in, and any
                // other status only closes.
                if (currentStatus.isBound()) {
                    startActivity(new Intent(this,
                            AntiTheftActivatedActivity.class));

                } else if (currentStatus == com.lanretro.feature.antitheft
                        .AntiTheftController.UIStatus.UNBOUND) {
                    startActivity(new Intent(this, AntiTheftSignInActivity.class));
                }
            }
        }
    }

    private boolean isPlayServicesAvailable() {
        // Returns false only when the reported availability code equals 1; onCreate hides the map
        // only in that case.
        return 1 != GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    }

    /**
     * The first matching state wins, so an unbound profile shows red even when permissions are
     * also missing.
     */
    private void updateUi() {
        Button btnSetup = (Button) findViewById(IdRes.btn_at_setup);
        Button btnNoThanks = (Button) findViewById(IdRes.btn_at_no_thanks);
        if (isRedState()) {
            textViewTitle.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), ColorRes.red));
            imgButton.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), DrawableRes.ic_antitheft_red));
            locationPlaceHolder.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), DrawableRes.ic_map_antitheft));
            btnSetup.setText(getString(StringRes.report_card_at_setup));
            textViewText.setText(getString(StringRes.report_card_at_description_red));
            btnNoThanks.setVisibility(View.VISIBLE);
        } else if (isOrangeState()) {
            textViewTitle.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), ColorRes.orange1));
            imgButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_antitheft_orange));
            locationPlaceHolder.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_map_antitheft_orange));
            btnSetup.setText(getString(StringRes.report_card_at_setup));
            textViewText.setText(getString(StringRes.report_card_at_description_orange));
            btnNoThanks.setVisibility(View.VISIBLE);
        } else if (isGreenState()) {
            textViewTitle.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), ColorRes.green1));
            imgButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_antitheft_green));
            locationPlaceHolder.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_map_antitheft_green));
            btnSetup.setText(getString(StringRes.report_card_at_setup));
            textViewText.setText(getString(StringRes.report_card_at_description_orange));
            btnNoThanks.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setTextColor(
                    ContextCompat.getColor(getApplicationContext(), ColorRes.green1));
            imgButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_antitheft_green));
            locationPlaceHolder.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    DrawableRes.ic_map_antitheft_green));
            btnSetup.setText(getString(StringRes.report_card_at_settings));
            textViewText.setText(getString(StringRes.report_card_at_description_settings));
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            btnNoThanks.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored so onResume can replay this method without waiting for another async callback.
        googleMap = map;
        // The map is hidden first and shown again only when a last location exists; otherwise the
        // placeholder image stays.
        mapFragment.getView().setVisibility(View.GONE);
        // A new helper is made on each call, and onPause removes updates from this latest one.
        locationHelper = new LocationHelper(getApplicationContext());
        Location lastLocation = locationHelper.getLastLocation();
        if (lastLocation != null) {
            showMapView();
            locationPlaceHolder.setVisibility(View.GONE);
            markerOptions.position(new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude()));
            com.lanretro.feature.antitheft.AntiTheftManager manager =
                    AntiTheftManager.getInstance();
            com.lanretro.feature.antitheft.AntiTheftController controller =
                    manager.getController(this);

            // The marker icon follows the same order as updateUi, except that the green state and
            // the settings fallback share the green icon.
            if (isRedState()) {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(DrawableRes.ic_at_locateandroid_red));
            } else if (isOrangeState()) {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(DrawableRes.ic_at_locateandroid_orange));
            } else {
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(DrawableRes.ic_at_locateandroid_green));
            }

            showLocation(lastLocation);
        } else {
            locationPlaceHolder.setVisibility(View.VISIBLE);
        }
        // Listen for location updates from both the network and the GPS provider.
        locationListener = new LocationUpdateListener(this);
        // Both providers report into one listener every 2 minutes (2 * 60 * 1000 = 120000 ms);
        // each onMapReady call, including those from onResume, requests again, and onPause
        // removes them.
        locationHelper.requestLocationUpdates(NETWORK_PROVIDER, 2 * 60 * 1000L, locationListener);
        locationHelper.requestLocationUpdates(GPS_PROVIDER, 2 * 60 * 1000L, locationListener);
    }

    /**
     * The cast needs the map view's parent to be a LinearLayout, or it throws ClassCastException;
     * margins are cleared and the height is set from a dimension resource.
     */
    private void showMapView() {
        // -- Do layout update programmatically.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                mapFragment.getView().getLayoutParams();
        params.height = (int) getResources().getDimension(DimenRes.anti_theft_map_height);
        params.setMargins(0, 0, 0, 0);
        mapFragment.getView().setLayoutParams(params);
        mapFragment.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Red means the profile is not bound, whatever the permissions.
     */
    private boolean isRedState() {
        return !AntiTheftManager.getInstance().getProfile().isBound();
    }

    private boolean isOrangeState() {
        // True if a required permission is missing, device admin is disabled
        // or the requirements are not satisfied.
        PermissionChecker checker = new PermissionChecker();
        // Short-circuits, so device admin and requirements are checked only while the earlier
        // tests pass.
        return !checker.hasPermission((Context) this, AntiTheftMainFragment.REQUIRED_PERMISSION)
                || AntiTheftManager.getInstance().isDeviceAdminDisabled(this)
                || !AntiTheftManager.getInstance().getRequirements(this).isSatisfied();
    }

    /**
     * True when GPS is enabled without GPS_PERMISSION, or network location is enabled without
     * SMS_PERMISSION. For example, GPS on with that permission denied gives true even if network
     * is off.
     */
    private boolean isGreenState() {
        PermissionChecker checker = new PermissionChecker();
        boolean noGpsPermission = !checker
                .hasPermission((Context) this, AntiTheftMainFragment.GPS_PERMISSION);
        boolean noNetworkPermission = !checker
                .hasPermission((Context) this, AntiTheftMainFragment.SMS_PERMISSION);
        return (LocationStatusChecker.isGpsEnabled(getApplicationContext()) && noGpsPermission)
                || (LocationStatusChecker.isNetworkEnabled(getApplicationContext())
                && noNetworkPermission);
    }

    /**
     * Anchor 0.5, 0.5 centres the icon on the point, and clear removes any earlier marker so only
     * one remains. The camera jumps to zoom 17, animates out to 15 over 2000 ms, and all gestures
     * are turned off.
     */
    private void showLocation(Location location) {
        markerOptions.title(title);
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.anchor(0.5f, 0.5f);

        googleMap.clear();
        googleMap.addMarker(markerOptions).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()), 17.0f));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f), 2000, null);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
    }
}

package com.lanretro.feature.antitheft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.pritario.notification.ForegroundNotificationService;
import com.lanretro.rpc.RpcClient;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.LocationCallback;
import com.lanretro.util.LocationFinder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Locate implementation.
 */
final class Locate implements CapabilityHandler
{
    /**
     * Set only on API 26 and above, while a locate holds the foreground service. Otherwise it
     * stays null.
     */
    RpcClient foregroundHandle;

    /**
     * Constructor
     * 
     * @param context The Android context
     */
    Locate(Context context)
    {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Starts locating the current location and sending it back to the portal
     * 
     * @param listener The listener to be called when locate completes
     */
    @Override
    public final void execute(ActionCallback listener)
    {
        // Must be set before any report, since every success and failure path calls listener.
        this.listener = listener;

        // start a foreground service while locating
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Intent service = new Intent(appContext, ForegroundNotificationService.class);
            service.setPackage(appContext.getPackageName());
            appContext.startForegroundService(service);

            foregroundHandle = AntiTheftServices.getInstance().connectRpc(appContext, service);
            foregroundHandle.connect(new HomeWifiReceiver(this), "acquireForegroundService");
            return;
        }

        locate();
    }

    /**
     * Tries the cheapest answer first: a recent last location, then live GPS and network requests.
     * Each path ends in exactly one report, or in request callbacks.
     */
    final void locate()
    {
        LocationFinder finder = AntiTheftServices.getInstance().getLocationFinder(appContext);
        lastLocation = finder.getBestLastLocation();

        // With location off, a last fix is still accepted only if it is at most 150000 ms (2.5
        // minutes) old.
        if (AntiTheftServices.getInstance().isLocationDisabled(appContext))
        {
            SymLogger.debug("Locate", "GPS and network are all closed. Try last known location.");
            if (lastLocation == null
                    || System.currentTimeMillis() - lastLocation.getTime() > LAST_LOCATION_MAX_AGE_IN_MS)
            {
                reportFailure(TaskInfo$TaskSubstate.LOCATION_SERVICE_OFF);
            }
            else
            {
                SymLogger.debug("Locate", "Use last known location.");
                reportLocation(lastLocation);
            }
            return;
        }

        SymLogger.debug("Locate", "Starting locate...");

        // check last location
        if (lastLocation != null)
        {
            // A cached fix is accepted without a new request only if it is at most 2.5 minutes old
            // and within 35 m for GPS, or 200 m for any other provider.
            int maxAccuracy = LocationManager.GPS_PROVIDER.equals(lastLocation.getProvider()) ? 35 : 200;
            if (System.currentTimeMillis() - lastLocation.getTime() <= LAST_LOCATION_MAX_AGE_IN_MS
                    && lastLocation.getAccuracy() <= maxAccuracy)
            {
                SymLogger.debug("Locate", "Use last known location.");
                reportLocation(lastLocation);
                return;
            }
        }

        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsEnabled == false && networkEnabled == false)
        {
            SymLogger.debug("Locate", "No location provider is available");
            reportFailure(TaskInfo$TaskSubstate.LOCATION_SERVICE_OFF);
            return;
        }

        AntiTheftServices.getInstance().refreshState();
        // The permission check comes after the provider check, so a device with providers off
        // reports LOCATION_SERVICE_OFF even when permissions are also missing.
        if (!PermissionUtils.hasAllPermissions(appContext, LocationFinder.LOCATION_PERMISSIONS))
        {
            SymLogger.debug("Locate", "All location permissions were not granted");
            reportFailure(TaskInfo$TaskSubstate.PERMISSION_LOCATION_REQUIRED);
            return;
        }

        // send out location request
        if (gpsEnabled)
        {
            SymLogger.debug("Locate", "Send out GPS location request.");
            finder.requestLocation(LocationManager.GPS_PROVIDER, LOCATION_REQUEST_TIMEOUT_IN_MS, gpsListener);
        }
        if (networkEnabled)
        {
            SymLogger.debug("Locate", "Send out network location request.");
            finder.requestLocation(LocationManager.NETWORK_PROVIDER, LOCATION_REQUEST_TIMEOUT_IN_MS, networkListener);
        }

    }

    /**
     * Compatibility method to check if location provider is turned on depending on
     * the current OS version.
     * @param context
     * @param osVersion - OS Version to check if it supports the KitKat Provider
     * @return true if all providers are turned off, otherwise false.
     */
    @SuppressLint("InlinedApi")
    static boolean isLocationOff(Context context, int osVersion)
    {
        boolean isOff = false;
        if (osVersion >= Build.VERSION_CODES.KITKAT)
        {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try
            {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            }
            catch (Settings.SettingNotFoundException e)
            {
                return true;
            }
            isOff = (locationMode == Settings.Secure.LOCATION_MODE_OFF);
        }
        else
        {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                                                                 Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isOff = TextUtils.isEmpty(locationProviders);
        }
        return isOff;
    }

    /**
     * Checks if the user is in Germany
     */
    static boolean isInGermany(Context context)
    {
        // Reads the code stored by saveCountryCode. It stays "UNKNOWN", and so false, until a
        // lookup has succeeded.
        context = context.getApplicationContext();
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "country",
                Context.MODE_PRIVATE);
        String countryCode = sharedPrefs.getString("country_code",
                                                   "UNKNOWN");
        return countryCode.equals("DE");
    }

    /**
     * Reports location to the AntiTheft controller
     */
    void reportLocation(@NonNull Location location)
    {
        // Log location information
        SymLogger.debug("Locate", "Location: " + location.getLatitude()
                + ", " + location.getLongitude());
        SymLogger.debug("Locate", "Provider: " + location.getProvider());
        SymLogger.debug("Locate", "Accuracy: " + location.getAccuracy());
        SymLogger.debug("Locate", "Time: " + new Date(location.getTime()).toString());

        // Starts the country lookup in the background before the controller and listener are
        // notified. It does not delay the report.
        saveCountryCode(location);

        AntiTheftServices.getInstance().getController(appContext).onLocation(this,
                                                                             location);
        listener.onSuccess(this);
        // Releases the foreground service after every report. On releases below O there is no
        // handle, so this does nothing.
        releaseForegroundService();
    }

    /**
     * Reports locate failure to the AntiTheft controller
     *
     * @param substate Why location failed.
     */
    private void reportFailure(TaskInfo$TaskSubstate substate)
    {
        SymLogger.debug("Locate", "Failed to locate device. No location will be sent out.");
        listener.onFailure(this, substate);
        releaseForegroundService();
    }

    private void releaseForegroundService()
    {
        if (foregroundHandle != null)
        {
            foregroundHandle.connect(new BackupPresenter(this), "releaseForegroundService");
        }
    }

    /**
     * Looks up and saves the country code of the location on a background thread.
     *
     * In order to reduce the network traffic, the country code is
     * updated at most once an hour.
     *
     * @param location Location.
     */
    private void saveCountryCode(Location location)
    {
        // Check if we have recently saved the country code in our shared preference
        SharedPreferences countryPrefs = this.appContext.getSharedPreferences("country",
                                                                              Context.MODE_PRIVATE);
        long lastUpdateTime = countryPrefs.getLong("CountryUpdateTime", 0);
        // The absolute value means a stored time in the future, for example after a clock change,
        // also counts as recent when it is within an hour.
        if (Math.abs(System.currentTimeMillis() - lastUpdateTime) < ONE_HOUR_IN_MS)
        {
            SymLogger.debug("Locate", "Ignore saving country code from location within 1 hour.");
            return;
        }

        // Save the country code from location on a single background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DeviceInfoOrBuilder(this,
                                                 location));
        executor.shutdown();
    }

    /**
     * Looks up country code from location using the phone's local geocoder library,
     * falling back to the reverse geocoding API provided by Google.
     *
     * @return two-letter country code; return null if an error occurs.
     *
     * @param location Location.
     */
    @Nullable
    static String lookupCountryCode(@NonNull Context context,
                                    @NonNull Location location)
    {
        // Try the local geocoder library first
        String addressCountryCode = geocodeCountryCode(context, location);
        if (addressCountryCode != null)
        {
            return addressCountryCode;
        }

        // Falls back to the web geocoding API only when the device geocoder gives no country.
        // Coordinates are appended as plain doubles.
        final String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + location.getLatitude() + "," + location.getLongitude() + "&sensor=true";

        SymLogger.debug("Locate", "url=" + url);

        // open a connection(client) to fetch data
        HttpURLConnection httpUrlConnection = null;
        try
        {
            httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
            httpUrlConnection.setConnectTimeout(TIME_OUT_IN_MS);
            httpUrlConnection.setReadTimeout(TIME_OUT_IN_MS);
            httpUrlConnection.setRequestProperty("Accept-Charset", "utf-8");

            // if the response code is OK, proceed to process the data otherwise
            // exit
            InputStream stream = null;
            try
            {
                // Any status other than 200 gives null, with no retry.
                if (httpUrlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    SymLogger.error("Locate", "http response status invalid " +
                                                      httpUrlConnection.getResponseMessage());
                    return null;
                }

                String jsonString = null;
                stream = httpUrlConnection.getInputStream();
                jsonString = readStream(stream);

                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray results = jsonObject.getJSONArray("results");
                SymLogger.debug("Locate", "json results=" + results.length());

                //  process the json for the type were the short_name is the country
                for (int x = 0; x < results.length(); x++)
                {
                    JSONArray address_components = results.getJSONObject(x).getJSONArray("address_components");
                    SymLogger.debug("Locate", "json address_components=" + address_components.length());

                    for (int y = 0; y < address_components.length(); y++)
                    {
                        String value = null;
                        boolean found = false;
                        Iterator<String> iterator = address_components.getJSONObject(y).keys();
                        while (iterator.hasNext())
                        {
                            String key = iterator.next();
                            if (key.equalsIgnoreCase("short_name"))
                            {
                                value = address_components.getJSONObject(y).getString(key);
                            }
                            else if (key.equalsIgnoreCase("types"))
                            {
                                JSONArray typeArray = address_components.getJSONObject(y).getJSONArray(key);
                                for (int z = 0; z < typeArray.length(); z++)
                                {
                                    if (typeArray.getString(z).equalsIgnoreCase("country"))
                                    {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // value may still be null if the component had no short_name key.
                        if (found == true)
                        {
                            return value;
                        }
                    }
                }
            }
            finally
            {
                // The inner finally closes the stream. The outer one disconnects, and it runs on
                // the early returns too.
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        catch (MalformedURLException e)
        {
            SymLogger.error("Locate", "Invalid URL: " + e.getMessage());
        }
        catch (IOException e)
        {
            SymLogger.error("Locate", "IOException httpClient: " + e.getMessage());
        }
        catch (JSONException e)
        {
            SymLogger.error("Locate", "Exception json: " + e.getMessage());
        }
        finally
        {
            if (httpUrlConnection != null)
            {
                httpUrlConnection.disconnect();
            }
        }
        // Reached on any caught error or when no country component exists.
        return null;
    }

    /**
     * Uses local geocoder library to figure out country code.
     */
    @Nullable
    private static String geocodeCountryCode(@NonNull Context context,
                                             @NonNull Location location)
    {
        String addressCountryCode = null;
        Geocoder geocoder = new Geocoder(context);
        try
        {
            // Asks for one result only. An empty list, null, or an exception all give null.
            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(),
                                                                  location.getLongitude(),
                                                                  1);
            if (addressList != null
                    && addressList.isEmpty() == false)
            {
                Address address = addressList.get(0);
                addressCountryCode = address.getCountryCode();
                SymLogger.debug("Locate", "addressCountryCode=" + addressCountryCode);
            }
        }
        catch (IOException | IllegalArgumentException  e)
        {
            SymLogger.error("Locate", "Exception getFromLocation: " + e.getMessage());
        }
        return addressCountryCode;
    }

    /**
     * Reads the whole input stream as a UTF-8 string
     */
    private static String readStream(InputStream stream) throws IOException
    {
        final int BUFFER_SIZE = 4096;
        final String ENCODING = "utf-8";

        StringWriter writer = new StringWriter();
        InputStreamReader reader = new InputStreamReader(stream, ENCODING);
        char[] tmp = new char[BUFFER_SIZE];
        int length = -1;
        // Reads in 4096-char chunks until end of stream. Bytes are decoded as UTF-8 whatever the
        // response header says.
        while (-1 != (length = reader.read(tmp)))
        {
            writer.write(tmp, 0, length);
        }

        return writer.toString();
    }

    /**
     * Handles a failed location request.
     *
     * @param errorCode 1 or 4: location service off, 2: request timed out,
     *                  3: location permission missing
     */
    void onLocationError(int errorCode)
    {
        // Only a timeout falls back to the last location, and it does so whatever its age or
        // accuracy.
        if (errorCode == 2)
        {
            // fall back to the last known location on timeout
            if (lastLocation != null)
            {
                SymLogger.debug("Locate", "Reply last known location");
                reportLocation(lastLocation);
                return;
            }
            reportFailure(TaskInfo$TaskSubstate.LOCATION_TIME_OUT);
            return;
        }
        if (errorCode == 1)
        {
            reportFailure(TaskInfo$TaskSubstate.LOCATION_SERVICE_OFF);
            return;
        }
        if (errorCode == 3)
        {
            reportFailure(TaskInfo$TaskSubstate.PERMISSION_LOCATION_REQUIRED);
            return;
        }
        // Any other code reports nothing, so the listener is never called.
        if (errorCode == 4)
        {
            reportFailure(TaskInfo$TaskSubstate.LOCATION_SERVICE_OFF);
        }
    }

    // gps listener
    private LocationCallback gpsListener = new AppBarOffsetListener(this);
    // network listener
    private LocationCallback networkListener = new DeviceHygieneBuilder(this);

    // the app context
    final Context appContext;

    // the last location
    Location lastLocation;

    /**
     * the listener
     */
    @VisibleForTesting
    ActionCallback listener;

    // 1 hour in milliseconds
    private static final long ONE_HOUR_IN_MS = 3600000;

    // maximum age of a last known location that may be reported, in milliseconds
    private static final long LAST_LOCATION_MAX_AGE_IN_MS = 150000;

    // time allowed for a location request, in milliseconds
    private static final long LOCATION_REQUEST_TIMEOUT_IN_MS = 180000;

    // time out in milliseconds
    private final static int TIME_OUT_IN_MS = 30000;

    /**
     * Represents location flag options.
     */
    enum LocationFlag
    {
        /**
         * Sent location is triggered by command from server.
         */
        COMMAND(0),
        /**
         * Sent location is triggered by battery dying state.
         */
        BATTERY_DYING(1);

        /**
         * Numeric value sent with a location: 0 for a command, 1 for a dying battery.
         */
        private int flag;

        /**
         * @param locationFlag the value to be set in location flag
         */
        private LocationFlag(int locationFlag)
        {
            this.flag = locationFlag;
        }

        /**
         * Gets a location flag value.
         */
        final int getLocationFlag()
        {
            return this.flag;
        }
    }
}

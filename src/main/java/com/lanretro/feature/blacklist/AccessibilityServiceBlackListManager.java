package com.lanretro.feature.blacklist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.File;

/**
 * Holds its lists in static fields, so state is shared process-wide and a reload replaces it for
 * every caller.
 */
public final class AccessibilityServiceBlackListManager extends BlackListManager {

    private static final String TAG = "AccessibilityServiceBlackListManager";
    private static final String APP_GLOBAL_DEVICE_BLACK_LIST_FILENAME = "appadvisor_gp_device_black_list.json";
    private static final String APP_GLOBAL_DEVICE_WHITE_LIST_FILENAME = "appadvisor_gp_device_white_list.json";

    private static DeviceList blackList; // The black-listed devices
    private static DeviceList whiteList; // The white-listed devices

    /**
     * Determines whether this device is black-listed and not white-listed.
     * @return
     *      true when this device matches the black list and not the white list, otherwise false
     */
    public static boolean isDeviceBlacklisted() {
        // A white-listed device is never treated as black-listed
        if (whiteList != null && whiteList.devices != null && matchesDevice(whiteList)) {
            // Whitelist is checked first, so a device matching both lists is never reported as
            // blacklisted.
            return false;
        }
        // If the list is not ready, returns false
        return blackList != null && blackList.devices != null && matchesDevice(blackList);
    }

    /**
     * Common routine when the device black list is read.
     * @param appContext the {@link Context} this app lives in
     * @return true on success to read the list otherwise false
     */
    public static boolean loadBlackList(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException();
        }

        // Reads white-list for this device
        if (!loadWhiteList(appContext)) {
            // A failed whitelist load stops the blacklist load, leaving any previously loaded
            // blacklist in place.
            return false;
        }

        // Reads black-list for this device
        blackList = loadDeviceList(appContext, blackList, APP_GLOBAL_DEVICE_BLACK_LIST_FILENAME);
        if (blackList == null)
            return false;

        SymLogger.debug(TAG, "Black list read successfully.");

        // Notify the client of the completion of reading the list
        for (BlackListListener listener : listeners) {
            // Listeners are notified once here and once more by the whitelist load, so a full load
            // fires onListLoaded twice.
            listener.onListLoaded();
        }

        return true;
    }

    /**
     * Load white-listed device list
     * @param appContext Context to access file storage
     * @return true if the list was loaded successfully, otherwise false
     */
    private static boolean loadWhiteList(Context appContext) {
        Gson gson = new GsonBuilder().create();

        // Checks file storage first and then APK asset
        try {
            // A copy in file storage, written by an import, takes precedence over the bundled
            // asset.
            File file = new File(appContext.getFilesDir() + File.separator
                    + APP_GLOBAL_DEVICE_WHITE_LIST_FILENAME);
            String jsonString = file.exists() ? readFile(file) : readAsset(appContext, APP_GLOBAL_DEVICE_WHITE_LIST_FILENAME);
            // Gson returns null for empty input, so whiteList may become null while this still
            // reports success; the whitelist check then just skips it.
            whiteList = gson.fromJson(jsonString, DeviceList.class);

            SymLogger.debug(TAG, "White list read successfully.");

            // Notify the client of the completion of reading the list
            for (BlackListListener listener : listeners) {
                listener.onListLoaded();
            }

            return true;
        } catch (JsonSyntaxException | JsonIOException e) {
            SymLogger.error(TAG, "Failed to read white list - " + e.getMessage());
            return false;
        }
    }

    /**
     * Import and overwrite the black-listed device list
     * @param appContext Context to access file storage
     * @param inFile File to contains the black-listed device list
     * @return true if the list was imported and reloaded successfully, otherwise false
     */
    public static boolean importBlackList(Context appContext, File inFile) {
        if (appContext == null || inFile == null) {
            throw new IllegalArgumentException();
        }

        // Reads input file
        String input = readFile(inFile);
        // An unreadable or missing input file reads as empty, so nothing is overwritten.
        if (TextUtils.isEmpty(input) || !isValidList(input)) {
            return false;
        }

        // Writes to file storage
        File file = new File(appContext.getFilesDir() + File.separator + APP_GLOBAL_DEVICE_BLACK_LIST_FILENAME);
        // The input is parsed before the stored copy is overwritten, so invalid JSON leaves the
        // stored copy in place.
        boolean success = writeFile(file, input);
        if (success) {
            return loadBlackList(appContext);
        }
        return success;
    }

    /**
     * Import and overwrite the white-listed device list
     * @param appContext Context to access file storage
     * @param inFile File to contains the white-listed device list
     * @return true if the list was imported and reloaded successfully, otherwise false
     */
    public static boolean importWhiteList(Context appContext, File inFile) {
        if (appContext == null || inFile == null) {
            throw new IllegalArgumentException();
        }

        // Reads input file
        String input = readFile(inFile);
        if (TextUtils.isEmpty(input) || !isValidList(input)) {
            return false;
        }

        // Writes to the file storage
        File file = new File(appContext.getFilesDir() + File.separator + APP_GLOBAL_DEVICE_WHITE_LIST_FILENAME);
        // Overwrites the stored whitelist, which then shadows the asset on every later load.
        boolean success = writeFile(file, input);
        if (success) {
            return loadWhiteList(appContext);
        }
        return success;
    }

    private static boolean isValidList(String json) {
        try {
            new GsonBuilder().create().fromJson(json, DeviceList.class);
            return true;
        } catch (JsonSyntaxException | JsonIOException e) {
            SymLogger.error(TAG, "Failed to parse list - " + e.getMessage());
            return false;
        }
    }
}

package com.lanretro.feature.blacklist;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

public final class SimCardLockBlackListManager extends BlackListManager {

    private static final String APP_ASSET_SIM_CARD_LOCK_LIST_FILENAME = "sim_card_lock_black_list.json";

    private static DeviceList simCardLockList; // The SIM card lock list

    /**
     * Common routine when the sim card lock black-list is read.
     * @param appContext the {@link Context} this app lives in
     * @return true on success to read the list otherwise false
     */
    public static boolean loadSimCardLockList(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException();
        }

        // Reads black-list for sim card lock
        simCardLockList = loadDeviceList(appContext, simCardLockList, APP_ASSET_SIM_CARD_LOCK_LIST_FILENAME);
        if (simCardLockList == null)
            return false;

        // Notify the client of the completion of reading the list
        try {
            for (BlackListListener listener : listeners) {
                listener.onListLoaded();
            }
            return true;
        } catch (JsonSyntaxException | JsonIOException e) {
            SymLogger.error("SimCarLockBlackListManager", "Failed to read black list - " + e.getMessage());
            return false;
        }
    }

    /**
     * Determines whether this device is blacklisted for sim card lock.
     * @return
     *      true when this device is blacklisted, otherwise false
     */
    public static boolean isDeviceBlacklisted() {
        // If the list is not ready, returns false
        return simCardLockList == null || simCardLockList.devices == null ? false : matchesDevice(simCardLockList);
    }

}

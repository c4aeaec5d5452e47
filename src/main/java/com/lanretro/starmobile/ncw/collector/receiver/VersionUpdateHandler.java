/*
 * Resets collected data after a data version change, running only while the stored data version
 * differs from 40020003. It listens for collect-data, battery-changed and power broadcasts, so any
 * of them can trigger the reset. It clears the saved device, the device info flag, the package
 * info rows, the full inventory flag and runtime data, then records the new version.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.export.OptionStore;
import com.lanretro.starmobile.ncw.collector.packageinfo.PackageInfoUri;
import com.lanretro.starmobile.ncw.collector.handler.runtime.RuntimeCollector;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;

/**
 * Clear data collected previously but should be recollected after version update.
 * Will trigger data collection
 */
public final class VersionUpdateHandler extends ActionFilterInterceptor{
    private static final String[] actions = {"com.lanretro.starmobile.ncw.collector.COLLECT_DATA",
        "com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_CHANGED",
        "com.lanretro.starmobile.ncw.collector.intent.action.POWER_CONNECTED",
        "com.lanretro.starmobile.ncw.collector.intent.action.POWER_DISCONNECTED"};

    @Override
    protected boolean shouldHandle(ReceiverRequest request) {
        return CollectorSettings.getDataVersion() != 40020003L;
    }

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        CollectorUtils.logInfoIfDebug("Update detected. Current version : 40020003");
        // The version is recorded only after every clearing step, so if one of them throws, the
        // next matching broadcast still sees the old version and repeats the reset.
        OptionStore.deleteOption("lastDevice");

        // trigger device info collection
        SettingsStore.putBooleanSetting("device_info_collected", false);
        
        // ready for new PKG collection
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(PackageInfoUri.URI, null, null);
        // Together with the package info rows deleted just above, clearing this flag lets a full
        // package inventory be collected again.
        SettingsStore.putBooleanSetting("full_inventory_collected", false);
        RuntimeCollector.clearRuntimeData();

        // Tells the collector that data version is updated.
        CollectorSettings.setDataVersion();
        return true;
    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}

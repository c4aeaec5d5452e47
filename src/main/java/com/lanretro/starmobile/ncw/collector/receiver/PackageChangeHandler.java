/*
 * Handles package added, removed and replaced broadcasts by wrapping the intent in a PackageEvent.
 * Events with no data return true without being stored. The add and remove halves of a replace
 * return false, the remove half after deleting the package digest. A replace of the host app
 * itself unregisters the battery, screen and power observers. Other events are put in the session
 * under shared_data_package_change_info.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.data.PackageEvent;
import com.lanretro.starmobile.ncw.collector.device.AppPackage;
import com.lanretro.starmobile.ncw.collector.device.BatteryMonitor;
import com.lanretro.starmobile.ncw.collector.device.PowerReceiver;
import com.lanretro.starmobile.ncw.collector.device.ScreenMonitor;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Processing package changes.
 */
public final class PackageChangeHandler extends ActionFilterInterceptor {
    private static String[] actions = {Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED,
        Intent.ACTION_PACKAGE_REPLACED};

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        PackageEvent pkg = new PackageEvent(intent);
        if (pkg.data == null) {
            return true;
        }

        // Android flags the add and remove broadcasts of an update as replacing; both stop here,
        // so only the replaced event goes on.
        if (pkg.isPackageAdded() && pkg.replacing) {
            CollectorUtils.logInfoIfDebug("ignore replaced adding.");
            return false;
        }

        if (pkg.isPackageRemoved() && pkg.replacing) {
            CollectorUtils.logInfoIfDebug("ignore replaced removing.");
            AppPackage.deletePackageDigest(pkg.data);
            return false;
        }

        if (pkg.isPackageReplaced() &&
                CollectorManager.getContext().getPackageName().equals(pkg.data)) {
            CollectorUtils.logInfoIfDebug("Host app replaced.");
            // stop observers
            CollectorUtils.logInfoIfDebug("Stopping battery observer.");
            BatteryMonitor.getInstance().unregister();
            CollectorUtils.logInfoIfDebug("Stopping screen observer.");
            ScreenMonitor.getInstance().unregister();
            CollectorUtils.logInfoIfDebug("Stopping power observer.");
            PowerReceiver.getInstance().unregister();
        }
        // With the three listed actions, only non-replacing removals reach this point, so the
        // digest is deleted for uninstalled packages but kept for adds and replaces.
        if (!pkg.isPackageAdded() && !pkg.isPackageReplaced()) {
            AppPackage.deletePackageDigest(pkg.data);
        }

        request.getSession().putValue("shared_data_package_change_info", pkg);
        return true;

    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}

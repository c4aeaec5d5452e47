package com.lanretro.starmobile.ncw.collector.data;

import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.device.AppPackage;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public class PackageEvent implements Callback {
    /** Package Action */
    private String action;
    /** Package name */
    public String data;
    /** Digest info String record */
    public StringRecord info;
    /** To indicate if the package is being updated. */
    public boolean replacing;

    /**
     * Package event object initialization
     * @param intent the package broadcast, must have an action
     */
    public PackageEvent(final Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("Intent cannot be null.");
        }

        final String action = intent.getAction();
        if (action == null) {
            throw new IllegalArgumentException("Intent with null action.");
        }
        this.action = action;

        String data = null;
        final String dataString = intent.getDataString();
        if ((dataString != null) && (dataString.indexOf(":") >= 0)) {
            final int start = dataString.indexOf(":");
            data = dataString.substring(start + 1);
        }
        this.data = data;

        info = isPackageRemoved() ? AppPackage.findStoredDigest(this.data, null) : AppPackage.getDigestForPackage(this.data);

        replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    /**
     * If the package is added to the device
     * @return <code>true</code> if the package is added to the device,
     *         otherwise <code>false</code>.
     */
    public final boolean isPackageAdded() {
        return Intent.ACTION_PACKAGE_ADDED.equals(action);
    }

    /**
     * If the package is replaced on the device
     * @return <code>true</code> if the package is replaced on the device,
     *         otherwise <code>false</code>.
     */
    public final boolean isPackageReplaced() {
        return Intent.ACTION_PACKAGE_REPLACED.equals(action);
    }

    /**
     * If the package is removed from the device
     * @return <code>true</code> if the package is removed from the device,
     *         otherwise <code>false</code>.
     */
    public final boolean isPackageRemoved() {
        return Intent.ACTION_PACKAGE_REMOVED.equals(action);
    }

    @Override
    public final void perform() {
        action = null;
        data = null;
        replacing = false;
        CollectorUtils.clearShallow(info);
        info = null;
    }
}

/*
 * Copies product info, license values and the install country into Oxygen settings, writing only
 * when the stored value differs from the current one. Each sync reads the stored setting with an
 * empty-string default, compares it, and writes through the editor returned by getAccountsStatus.
 * syncAll runs the product, license and country syncs in that order. registerCountryListener syncs
 * product info first and then starts asynchronous country detection. The detection callback,
 * CountryDetectedListener, then runs syncInstallCountry.
 */
package com.lanretro.feature.psl;

import android.text.TextUtils;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.OxygenEditor;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

final class LicenseSync {
    protected static void syncAll() {
        syncProductInfo();
        syncLicenseData();
        syncInstallCountry();
    }

    /** register listener to get country of install */
    protected final void registerCountryListener() {
        syncProductInfo();
        // The listener receives this instance only as its owner reference; its callback calls the
        // static syncInstallCountry, so no instance state is needed.
        ServiceLocator.getInstance().createRegionLocator().detectCountry(new CountryDetectedListener(this));
    }

    protected static void refreshLicense() {
        syncLicenseData();
    }

    /**
     * The name and the version are compared and committed separately, so a change to only one of
     * them writes and commits just that field.
     */
    private static void syncProductInfo() {
        OxygenClient oxygenClient = ServiceLocator.getInstance().getOxygenClient();

        OxygenEditor editor = oxygenClient.getAccountsStatus();
        final String appName = "Sample Device Guard";
        String product = oxygenClient
                .getStringSetting("/1/AppData/1027", "prodName", "");
        if (!appName.equals(product)) {
            editor.setString("/1/AppData/1027", "prodName", appName);
            editor.commit();
        }
        final String strProdver = PslUtils.getAppIdentifier();
        product = oxygenClient.getStringSetting("/1/AppData/1027", "prodVer", "");
        if (!strProdver.equals(product)) {
            editor.setString("/1/AppData/1027", "prodVer", strProdver);
            editor.commit();
        }
    }

    /**
     * Reads four values from the current license helper and compares them with the stored
     * Licensing settings; only when at least one differs are the settings rewritten.
     */
    private static void syncLicenseData() {
        OxygenClient oxygenClient = ServiceLocator.getInstance().getOxygenClient();
        LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        String langCode = Locale.getDefault().getLanguage();

        String key = licenseInfo.getRawLicenseValue();
        String psn = licenseInfo.getProductSerial();
        String tid = licenseInfo.getLicenseExtra();
        String skup = licenseInfo.getSkuName();

        // Check a few Oxygen settings, and return early if none of them
        // has changed.
        String oxygenKey, oxygenPsn, oxygenTid, oxygenSkup;
        oxygenKey = oxygenClient
                .getStringSetting("/1/AppData/1027/Licensing", "key", "");
        oxygenPsn = oxygenClient
                .getStringSetting("/1/AppData/1027/Licensing", "psn", "");
        oxygenTid = oxygenClient
                .getStringSetting("/1/AppData/1027/Licensing", "tid", "");
        oxygenSkup = oxygenClient
                .getStringSetting("/1/AppData/1027/Licensing", "skup", "");
        // The comparison ignores case, so a stored key "ABC" and a current key "abc" count as
        // unchanged and nothing is written. A null current value makes equalsIgnoreCase return
        // false, so it counts as a change.
        if (oxygenKey.equalsIgnoreCase(key) && oxygenPsn.equalsIgnoreCase(psn) &&
                oxygenTid.equalsIgnoreCase(tid) && oxygenSkup.equalsIgnoreCase(skup)) {
            // Nothing changed.
            SymLogger.debug("psl.OxygenClient", "License data not changed, no need to update.");
            return ;
        }
        OxygenEditor editor = oxygenClient.getAccountsStatus();
        // Empty or null values are skipped, so a value that has become empty keeps its old stored
        // setting. langCode is written here but is not part of the change check above, so a locale
        // change alone writes nothing.
        if (!TextUtils.isEmpty(langCode)) {
            editor.setString("/1/AppData/1027/Licensing", "langCode", langCode);
        }
        if (!TextUtils.isEmpty(key)) {
            editor.setString("/1/AppData/1027/Licensing", "key", key);
        }
        if (!TextUtils.isEmpty(psn)) {
            editor.setString("/1/AppData/1027/Licensing", "psn", psn);
        }
        if (!TextUtils.isEmpty(tid)) {
            editor.setString("/1/AppData/1027/Licensing", "tid", tid);
        }
        if (!TextUtils.isEmpty(skup)) {
            editor.setString("/1/AppData/1027/Licensing", "skup", skup);
        }
        // A single commit covers every field set above.
        editor.commit();
    }

    /**
     * Compares the region locator's current country with the stored code and writes it only on a
     * difference. newValue.equals is called directly, so getCountry must not return null here.
     */
    protected static void syncInstallCountry() {
        OxygenClient oxygenClient = ServiceLocator.getInstance().getOxygenClient();
        String newValue = ServiceLocator.getInstance().createRegionLocator().getCountry();
        String oldValue = oxygenClient
                .getStringSetting("/24/Features", "InstallCountryCode", "");
        if (!newValue.equals(oldValue)) {
            OxygenEditor editor = oxygenClient.getAccountsStatus();
            editor.setString("/24/Features", "InstallCountryCode", newValue);
            editor.commit();
        }
    }
}

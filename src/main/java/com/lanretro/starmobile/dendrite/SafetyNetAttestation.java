/*
 * Classifier named SafetyNet that claims requests for "device" and "security". initialize reads an
 * API key from the app's manifest meta-data before running the base initialization. getSettings
 * passes that key to a SafetyNetChecker inside a ConfigWrapper, so it relies on initialize having
 * succeeded first.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;

public final class SafetyNetAttestation extends BaseClassifier {
    private String apiKey;

    @Override
    public final RecordProcessor getSettings() {
        return new ConfigWrapper(context,
                new SafetyNetChecker(context, apiKey),
                getName());
    }

    @Override
    public final void initialize(Context context, File propertyFile) throws StaplerException {
        apiKey = getApiKey(context);
        if (apiKey == null) {
            String msg = "SafetyNet initialize failed. Unable to get apikey.";
            StarMobileLog.error(msg);
            // Throwing here skips super.initialize, so the base setup never runs without a key.
            throw new StaplerException(msg, 1);
        }
        super.initialize(context, propertyFile);
    }

    private static String getApiKey(Context context) {
        String apiKey = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // No meta-data bundle means no key; a bundle lacking this entry also yields null from
            // getString.
            if (applicationInfo.metaData == null) {
                StarMobileLog.error("SafetyNet API Key not provided");
                return null;
            }
            apiKey = applicationInfo.metaData.getString("com.google.android.safetynet.ATTEST_API_KEY");

            StarMobileLog.debug("Default google api key %s", apiKey);

        } catch (PackageManager.NameNotFoundException ex) {
            // The lookup failure is only logged; the null return then makes initialize throw.
            StarMobileLog.error("Failed to get SafetyNet API Key", ex);
        }

        return apiKey;
    }

    @Override
    public final boolean matches(Request request) {
        return super.claimJob(request, "device", "security");
    }

    @Override
    public final String getName() {
        return "SafetyNet";
    }
}

/*
 * Cleans up after a self-update: when the app's own package is replaced and FluUtils reports a
 * pending APK, it logs the update, deletes the staged APK if it exists as a writable file, and
 * clears the stored path.
 */
package com.lanretro.feature.flu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.activitylog.ActivityLogWriter;

import java.io.File;

public class AppUpdateReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()))
        {
            return;
        }

        if (FluUtils.hasPendingApk(context))
        {
            ActivityLogWriter.logInfo(
                    context,
                    context.getString(FluStrings.logTitle),
                    context.getString(FluStrings.appUpdatedMessage),
                    context.getString(FluStrings.featureTitle));
            String apkPath = FluUtils.getApkPath(context);
            File file = new File(apkPath);
            boolean isExist = file.exists()
                    && file.isFile()
                    && file.canWrite();
            if (isExist)
            {
                file.delete();
            }
            // The stored path is cleared whether or not the file could be deleted.
            FluUtils.setApkPath(context, "");
        }
    }
}

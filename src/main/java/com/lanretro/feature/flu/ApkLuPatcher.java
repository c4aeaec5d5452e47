/*
 * Live-update runner for the app's own APK. getPatchQueue registers exactly one component
 * describing this product. patchComponent handles the downloaded result: it logs the size, copies
 * MobileSecurity.apk from the patch folder into the app's files directory, and opens
 * TurnOnUnknownSourcesDialog when the copy worked. The patch folder is then deleted, and the
 * listener is told the update is complete in every case, so a failed copy shows up only in the
 * activity log.
 */
package com.lanretro.feature.flu;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.LiveUpdateComponent;
import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.featurelib.PatchResultListener;
import com.lanretro.symlog.SymLogger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;

final class ApkLuPatcher extends LiveUpdateRunner
{
    public ApkLuPatcher(@NonNull Context mContext)
    {
        super(mContext);
        logTag = "ApkLuPatcher";
    }

    @Override
    @NonNull
    protected final Deque<HashMap<String, String>> getPatchQueue()
    {
        HashMap<String, String> componentData = new HashMap<>();
        componentData.put(
                "lu.registration.component_product_description",
                context.getString(FluStrings.appLabel));
        App.fromContext(context);
        componentData.put(
                "lu.registration.component_sequence_number",
                "4373");

        // The id carries the SKU while the name does not. With package a.b and SKU X, the id is
        // NMS_a_b_X and the name is NMS_a_b; with an empty SKU both are NMS_a_b.
        String productId = hasPatchFailure();
        new PslInitializer();
        PslInitializer.createFiHelper();
        String sku = ProductInfo.getProductSku();
        if (!TextUtils.isEmpty(sku))
        {
            productId = productId + "_" + sku;
        }
        componentData.put(
                "lu.registration.component_product_id", productId);
        componentData.put(
                "lu.registration.component_product_name", hasPatchFailure());
        componentData.put(
                "lu.registration.component_product_version",
                App.fromContext(context).getAppVersion());
        componentData.put(
                "lu.registration.component_product_language",
                getLanguage());
        componentData.put("lu.registration.component_need_upgrade", "true");
        // The queue has a single entry, so only this one component is patched.
        Deque<HashMap<String, String>> patchQueue = new ArrayDeque<>();
        patchQueue.add(componentData);
        return patchQueue;
    }

    @Override
    protected final void patchComponent(@NonNull LiveUpdateComponent component, @NonNull PatchResultListener listener)
    {
        // When the component is not ready, nothing is copied or deleted, but the listener below is
        // still notified.
        if (component.isReadyToApply())
        {
            String errorTitle;
            String errorDescription;
            long fileSize = component.getDownloadSize();
            String patchPath = component.getPatchFolder();
            SymLogger.debug(logTag, "onDownloadCompleted: " + fileSize + " " + patchPath);
            errorTitle = context.getString(FluStrings.logTitle);
            errorDescription = context.getString(FluStrings.downloadedMessage, String.valueOf(fileSize));
            ActivityLogWriter.logInfo(context, errorTitle, errorDescription, context.getString(FluStrings.featureTitle));

            boolean isCopied = copyApkToFilesDir(patchPath, "MobileSecurity.apk");
            if (isCopied)
            {
                Intent activityIntent = new Intent(context, TurnOnUnknownSourcesDialog.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that
                // is not an Activity, which this plain Context may be.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(activityIntent);
            }
            else
            {
                errorDescription = context.getString(FluStrings.copyFailedMessage, String.valueOf(fileSize), context.getString(
                        FluStrings.appLabel));
                ActivityLogWriter.logError(context, context.getString(FluStrings.logTitle), errorDescription, context.getString(
                        FluStrings.featureTitle));
            }
            try
            {
                // Removes the downloaded patch whether or not the copy worked. A failed delete is
                // ignored, so leftover files raise no error.
                FileUtils.deleteDirectory(new File(patchPath));
            }
            catch (IOException e)
            {
            }
        }

        // The same status is passed whatever happened above, including a component that was not
        // ready and a failed copy.
        listener.onPatchResult("lu.observer.status.liveupdate_complete");
    }

    /**
     * Builds the product name from the package name
     *
     * @return product name
     */
    private String hasPatchFailure()
    {
        String prefix = "NMS_";
        return prefix + context.getPackageName().replace('.', '_');
    }

    /**
     * used to copy Apk
     *
     * @param sourceFolder source
     * @param srcFilename  filename
     * @return true if the file was copied
     */
    private boolean copyApkToFilesDir(String sourceFolder, String srcFilename)
    {
        // sourceFolder must already end with a separator, because the source path is plain
        // concatenation. "/x/patch/" gives "/x/patch/MobileSecurity.apk", while "/x/patch" would
        // give "/x/patchMobileSecurity.apk".
        String dstFolder = context.getFilesDir() + File.separator;
        String src = sourceFolder + srcFilename;
        String dst = dstFolder + srcFilename;

        boolean isCopied = true;
        try
        {
            FileUtils.copyFile(new File(src), new File(dst));

            // The path is recorded only after copyFile succeeds, so a failed copy saves no new
            // path.
            FluUtils.setApkPath(context, dst);
        }
        catch (IOException e)
        {
            SymLogger.error(logTag, "copyDownloadedApkToFilesFolder: Failed to copy apk file from " + sourceFolder + " "
                    + "to " + dst);
            isCopied = false;
        }

        return isCopied;
    }
}

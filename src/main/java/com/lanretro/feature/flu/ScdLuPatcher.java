package com.lanretro.feature.flu;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.LiveUpdateComponent;
import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.featurelib.PatchResultListener;
import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.symlog.SymLogger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;

/**
 * Registers one SCD content component with LiveUpdate and applies downloaded SCD XML into shared
 * preferences.
 */
final class ScdLuPatcher extends LiveUpdateRunner
{

    ScdLuPatcher(@NonNull Context context)
    {
        // Holding the application context keeps the runner from retaining an activity.
        super(context.getApplicationContext());
        logTag = "ScdLuPatcher";
    }

    @NonNull
    @Override
    protected final Deque<HashMap<String, String>> getPatchQueue()
    {
        // The queue always holds exactly one component, built fresh from the current sequence
        // number.
        HashMap<String, String> component = new HashMap<>();
        component.put("lu.registration.component_product_description", getProductDescription());
        component.put("lu.registration.component_sequence_number", String.valueOf(getSequenceNumber()));
        String productName = getProductName();
        // The product id is the product name plus "_" and the SKU, or the bare name when the SKU
        // is null or empty.
        new PslInitializer();
        PslInitializer.createProductInfo();
        String sku = ProductInfo.getProductSku();
        component.put("lu.registration.component_product_id",
                !TextUtils.isEmpty(sku) ? productName + "_" + sku : productName);
        component.put("lu.registration.component_product_name", getProductName());
        component.put("lu.registration.component_product_version", App.fromContext(context).getAppVersion());
        component.put("lu.registration.component_product_language", getLanguage());
        // Upgrade is always requested for this component.
        component.put("lu.registration.component_need_upgrade", String.valueOf(true));

        Deque<HashMap<String, String>> queue = new ArrayDeque<>();
        queue.add(component);
        return queue;
    }

    @Override
    protected final void patchComponent(
            @NonNull LiveUpdateComponent component,
            @NonNull PatchResultListener listener
    )
    {
        SymLogger.debug(logTag, "onDownloadCompleted");
        boolean resultSuccessful = true;

        // When the component is not ready, nothing is applied and the result is reported as
        // complete.
        if (component.isReadyToApply())
        {
            resultSuccessful = applyPatch(component);
            int descId = resultSuccessful ? R.string.activitylog_lu_succeeded_message
                                          : R.string.activitylog_lu_failed_message;
            ActivityLogWriter.logInfo(
                    context,
                    context.getString(R.string.activitylog_lu_title),
                    context.getString(descId,
                                      getProductDescription(),
                                      String.valueOf(getSequenceNumber())),
                    context.getString(R.string.activitylog_lu_category));
        }
        // The listener is called exactly once, whether or not a patch was applied.
        listener.onPatchResult(resultSuccessful ? "lu.observer.status.liveupdate_complete"
                                                : "lu.observer.status.error_apply.patch.failure");
    }

    private boolean applyPatch(LiveUpdateComponent component)
    {
        boolean success;
        String patchFolder = component.getPatchFolder();
        // The stored sequence number is taken from the component's download size.
        long newSequenceNumber = component.getDownloadSize();
        // The patch folder string is concatenated directly, so it must already end with a
        // separator.
        String scdFile = patchFolder + "scd_android_norton_security.xml";

        ScdXmlParser scdXmlParser = new ScdXmlParser(this);
        success = scdXmlParser.parseFile(scdFile);
        // The sequence number advances only after the XML parsed and its preferences were
        // committed, so a failed parse is retried at the old number.
        if (success)
        {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences(
                            "SCD",
                            Context.MODE_PRIVATE).edit();
            editor.putLong("SequenceNumber", newSequenceNumber);
            editor.apply();
        }

        // The patch folder is removed whether or not parsing succeeded; a failure to delete is
        // only logged and does not change the result.
        try
        {
            FileUtils.deleteDirectory(new File(patchFolder));
        } catch (IOException e)
        {
            SymLogger.error(logTag, "failed to delete " + patchFolder);
        }
        return success;
    }


    private String getProductDescription()
    {
        return context.getString(R.string.sl_lg_alias);
    }

    /**
     * Returns 0 when no SCD patch has been applied yet.
     */
    private long getSequenceNumber()
    {
        return context.getSharedPreferences(
                "SCD",
                Context.MODE_PRIVATE).getLong("SequenceNumber", 0);
    }

    /**
     * Dots in the package name become underscores; "a.b.c" gives "scd_a_b_c".
     */
    private String getProductName()
    {
        return "scd_" +
                context.getPackageName().replaceAll("\\.", "_");
    }

}

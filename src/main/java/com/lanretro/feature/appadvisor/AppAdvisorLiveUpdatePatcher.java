/*
 * Registers two App Advisor device lists, a black list and a white list, for live update, and
 * applies the patches downloaded for them. getPatchQueue builds one registration map for each
 * list. Each map carries the sequence number stored in a SharedPreferences file named after that
 * list. When a component is ready, patchComponent stores its new number under the same name and
 * key, then applies the patch file on a new thread; otherwise it reports completion at once.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.featurelib.LiveUpdateComponent;
import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.featurelib.PatchResultListener;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;

final class AppAdvisorLiveUpdatePatcher extends LiveUpdateRunner {
    /**
     * The base class receives the application context, so the patcher keeps no reference to a
     * shorter-lived context such as an activity.
     */
    public AppAdvisorLiveUpdatePatcher(@NonNull Context context) {
        super(context.getApplicationContext());
        this.logTag = "AppAdvisorLuPatcher";
    }

    @Override
    @NonNull
    protected Deque<HashMap<String, String>> getPatchQueue() {
        // Product id, name and description are all the list name; the version is fixed at 1.0 and
        // need_upgrade is always true.
        HashMap blackListRegistration = new HashMap();
        blackListRegistration.put("lu.registration.component_product_description", "appadvisor_gp_device_black_list");
        blackListRegistration.put("lu.registration.component_sequence_number", String.valueOf(this.getSequenceNumber("appadvisor_gp_device_black_list")));
        blackListRegistration.put("lu.registration.component_product_id", "appadvisor_gp_device_black_list");
        blackListRegistration.put("lu.registration.component_product_name", "appadvisor_gp_device_black_list");
        blackListRegistration.put("lu.registration.component_product_version", "1.0");
        blackListRegistration.put("lu.registration.component_product_language", this.getLanguage());
        blackListRegistration.put("lu.registration.component_need_upgrade", "true");

        HashMap whiteListRegistration = new HashMap();
        whiteListRegistration.put("lu.registration.component_product_description", "appadvisor_gp_device_white_list");
        whiteListRegistration.put("lu.registration.component_sequence_number", String.valueOf(this.getSequenceNumber("appadvisor_gp_device_white_list")));
        whiteListRegistration.put("lu.registration.component_product_id", "appadvisor_gp_device_white_list");
        whiteListRegistration.put("lu.registration.component_product_name", "appadvisor_gp_device_white_list");
        whiteListRegistration.put("lu.registration.component_product_version", "1.0");
        whiteListRegistration.put("lu.registration.component_product_language", this.getLanguage());
        whiteListRegistration.put("lu.registration.component_need_upgrade", "true");

        // ArrayDeque.add appends at the tail, so the black list sits at the head and the white
        // list behind it.
        Deque<HashMap<String, String>> patchQueue = new ArrayDeque();
        patchQueue.add(blackListRegistration);
        patchQueue.add(whiteListRegistration);
        return patchQueue;
    }

    /**
     * Reads the key sdcsListName from the preferences file of the same name; until a patch has
     * stored a value, this returns 1.
     */
    private long getSequenceNumber(String sdcsListName) {
        return this.context.getSharedPreferences(sdcsListName, Context.MODE_PRIVATE).getLong(sdcsListName, 1);
    }

    @Override
    protected void patchComponent(@NonNull LiveUpdateComponent component, @NonNull PatchResultListener callback) {
        SymLogger.debug(this.logTag, "onDownloadCompleted");
        if (component.isReadyToApply()) {
            String productName = component.getProductName();
            String patchFolder = component.getPatchFolder();
            long newSequenceNumber = component.getDownloadSize();
            // This is the same file and key that getSequenceNumber reads, so for a product named
            // after a list, the number written below is what the next getPatchQueue registers.
            SharedPreferences pref = this.context.getSharedPreferences(productName, Context.MODE_PRIVATE);
            Long oldSequenceNumber = pref.getLong(productName, 1);
            // For example, the folder /data/lu and the product appadvisor_gp_device_white_list
            // give /data/lu/appadvisor_gp_device_white_list.json.
            File patchFile = new File(patchFolder + File.separator + productName + ".json");
            SymLogger.debug(this.logTag, "The patchFolder is " + patchFolder);
            SymLogger.debug(this.logTag, "Old sequence number is " + oldSequenceNumber);
            SymLogger.debug(this.logTag, "New sequence number is " + newSequenceNumber);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background; this happens before the patch thread is started.
            pref.edit().putLong(productName, newSequenceNumber).apply();
            new Thread(new PatchApplyRunnable(this, productName, patchFile, callback)).start();
        } else {
            // There is nothing to apply, so the callback is told the update is complete without
            // starting a thread.
            callback.onPatchResult("lu.observer.status.liveupdate_complete");
        }
    }
}

package com.lanretro.featurelib;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Holds component data. patchers may want to access patch data.
 */
public final class LiveUpdateComponent {
    /**
     * initial component description. it contains product name and description and language info.
     */
    HashMap<String, String> componentInfo;
    /**
     * last known status of this component.
     */
    String status;
    /**
     * sequence number reported when the component finished downloading.
     */
    long downloadSize;
    /**
     * folder of the downloaded patch, ending with "/" when not empty.
     */
    String patchFolder;

    /**
     * internal count-up component index
     */
    int index;

    /**
     * set when this component is finished downloading.
     */
    String version;

    /**
     * componentInfo is the registration map taken from the patch queue. The string fields start
     * empty rather than null.
     */
    LiveUpdateComponent(@NonNull HashMap<String, String> product, int index) {
        componentInfo = product;
        status = "lu.observer.status.liveupdate_complete";
        downloadSize = 0;
        patchFolder = "";
        this.index = index;

        version = "";
    }

    /**
     * @return true if this component is ready to apply.
     */
    public final boolean isReadyToApply() {
        // Requires a positive sequence number and a non-empty folder, both of which are set only
        // by the finish-download report.
        return downloadSize > 0 && !TextUtils.isEmpty(patchFolder);
    }

    public final long getDownloadSize() {
        return downloadSize;
    }

    @NonNull
    public final String getPatchFolder() {
        return patchFolder;
    }

    public final String getProductName() {
        // Null when the registration map lacks this key.
        return componentInfo.get("lu.registration.component_product_name");
    }

    public final String getProductDescription() {
        return componentInfo.get("lu.registration.component_product_description");
    }

    @NonNull
    public final String getVersion() {
        return version;
    }

    /**
     * @return the registered product language of this component.
     */
    public final String getProductLanguage() {
        return componentInfo.get("lu.registration.component_product_language");
    }

    /**
     * @return zero-based position of this component in the patch queue.
     */
    public final int getIndex() {
        return index;
    }

}

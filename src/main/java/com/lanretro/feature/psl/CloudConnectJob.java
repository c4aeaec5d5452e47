/*
 * Describes one job from a Cloud Connect server reply and runs it. Gson fills it from the Job,
 * Required, Data and FailOver keys. execute picks a handler by job type, ignoring case, and passes
 * it the ConnectToken data value or the whole data map. It reports the outcome through the given
 * JobResultListener, either later from a listener or receiver object, or at once for LAUNCHCCTLOUD
 * and unknown types.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.util.Map;

final class CloudConnectJob {
    @SerializedName("Job")
    private String type = "";
    @SerializedName("Required")
    private boolean required = false;
    @SerializedName("Data")
    private Map<String, String> data = new ArrayMap();
    @SerializedName("FailOver")
    private boolean failOver = false;

    final String getType() {
        return type;
    }

    final boolean isRequired() {
        return required;
    }

    /**
     * Returns an empty string rather than null when the data map is null or lacks the key, so
     * execute can pass the value on directly.
     */
    final String getDataValue(String key) {
        String str = null;
        if (this.data != null) {
            str = this.data.get(key);
        }
        if (str == null) {
            return "";
        }
        return str;
    }

    final CloudConnectJob setType(String type) {
        this.type = type;
        return this;
    }

    final void execute(Context context, JobResultListener callback) {
        String key = getDataValue("ConnectToken");
        if ("ACTIVATION".equalsIgnoreCase(this.type)) {
            ServiceLocator.getInstance();
            ServiceLocator.createActionHub().submitRequest(key, new JobFetchListener(this, callback));
        } else if ("OXYGENBIND".equalsIgnoreCase(this.type)) {
            // The receiver is registered for both the bound and bind-failed broadcasts before
            // bindDevice runs, so a result sent during binding is not missed.
            IntentFilter filter = new IntentFilter();
            filter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
            filter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
            OxygenBindReceiver receiver = new OxygenBindReceiver(this, callback);
            ServiceLocator.getInstance();
            ServiceLocator.createLocalBroadcaster(context).registerReceiver(receiver, filter);
            ServiceLocator.getInstance();
            ServiceLocator.getOxygenClient().bindDevice(null, key);
        } else if ("LAUNCHCCTLOUD".equalsIgnoreCase(this.type)) {
            // LAUNCHCCTLOUD is never executed here; reporting failure lets the flow's job callback
            // read its Action value and move to the next action.
            callback.onJobFailed(this);
        } else if ("APPLYPRODUCTINSTANCE".equalsIgnoreCase(this.type)) {
            ServiceLocator.getInstance();
            ServiceLocator.createActionHub().sendRequest(this.data, new ProductInstanceListener(this, callback));
        } else {
            SymLogger.error("CCRestJob", "JobExecutor: unsupported job " + this.type);
            callback.onJobFailed(this);
        }
    }

    final boolean isFailOver() {
        return this.failOver;
    }

    @NonNull
    public final String toString() {
        return "{JOB:" + this.type + " Required:" + this.required + " DATA:" + this.data + "}";
    }
}

/*
 * Answers the getLifecycleData RPC with a JSON map from the requested threat type to a risk code:
 * 2 is safe, 1 is risky and 0 is failed. The type is read from the request's first entry. For
 * DeviceRooted, a device security scan is requested, and its callback posts the reply on the main
 * thread. Any other type, including an empty one, is answered at once with 0.
 */
package com.pritario.feature.threatscanner;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.feature.scan.ScanJobCallback;
import com.app.feature.scan.ScanSpecs;
import com.engine.scanner.model.Classification;
import com.google.gson.Gson;
import com.lanretro.rpc.RpcService;

import e.c.b.a.a_2;
import e.f.e.f_2;
import e.f.e.i_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ThreatFactApiService extends RpcService {

    @Override
    @NonNull
    public List<Object> getApiHandlers() {
        // Returns a single ApiHandler instance, whose annotated method serves the lifecycle-data
        // call.
        return Collections.singletonList(new ThreatFactApiService.ApiHandler());
    }

    private static final String TAG = "ThreatFactApiService";

    /**
     * Risk codes are sent as strings in the reply. FAILED is also the value used whenever no scan
     * result is parsed.
     */
    public static final int SAFE = 2;
    public static final int RISKY = 1;
    public static final int FAILED = 0;
    public static final String API_GET_LIFECYCLE_DATA = "getLifecycleData";
    public static final String SCAN_TAG_ROOTED_DEVICE = "DeviceRooted";


    /**
     * Handles the RPC calls for lifecycle data.
     */
    public class ApiHandler {
        @RpcService.ApiMethod(name = API_GET_LIFECYCLE_DATA)
        public void getLifecycleData(@NonNull f_2 request, @NonNull final RpcService.ApiResponse apiResponse)
        {
            generateThreatFacts(request,apiResponse);
        }
    }

    private void generateThreatFacts(f_2 request,final RpcService.ApiResponse apiResponse) {
        // message and the one-element riskStatus array are shared with the anonymous callback. The
        // array holds a mutable int because captured locals must be effectively final.
        final HashMap<String,String> message = new HashMap<>();
        final String threatType = getThreatType(request);
        final int[] riskStatus = {FAILED};

        ScanJobCallback callback = new ScanJobCallback()
        {
            @Override
            public void onSuccess(List<Classification> responses)
            {

                super.onSuccess(responses);
                // Only the first classification is read. A null or empty list leaves the code at
                // FAILED, so the reply carries "0".
                if(responses!= null && responses.size() > 0) {
                    riskStatus[0] = parseRootedDeviceRisk(responses.get(0));
                    message.put(threatType, String.valueOf(riskStatus[0]));
                }
                else {
                    message.put(threatType, String.valueOf(riskStatus[0]));
                }

                postScanJobResponseToRpcOnMainThread(apiResponse, message);
            }

            @Override
            public void onFailure(List<Classification> responses)
            {
                super.onFailure(responses);
                message.put(threatType, String.valueOf(riskStatus[0]));
                postScanJobResponseToRpcOnMainThread(apiResponse, message);
            }
        };

        // getThreatType never returns null, so this String switch cannot throw. Any type other
        // than DeviceRooted takes the default branch.
        switch(threatType) {
            case SCAN_TAG_ROOTED_DEVICE:
                ScanSpecs spec = new ScanSpecs();
                spec.put("type", "device");
                spec.put("scan", "security");
                spec.put("include_classifier", SCAN_TAG_ROOTED_DEVICE);
                callback.setSpecs(spec);
                // Nothing is sent here; the reply goes out later from onSuccess or onFailure.
                ThreatScanner.getInstance().scanService.requestScan(callback);
                break;

            default:
                // Answered directly on the calling thread. For example, a type "X" produces
                // {"X":"0"}.
                message.put(threatType, String.valueOf(riskStatus[0]));
                String response = new Gson().toJson(message);
                apiResponse.send(0, response, true);
                break;
        }
    }

    /**
     * Returns e() of the first entry when the request is an f_2 whose first entry is non-null;
     * otherwise it returns an empty string.
     */
    private String getThreatType(i_2 request) {
        if(request instanceof f_2) {
            f_2 scanRequest = (f_2) request;
            if(scanRequest.a.size() > 0) {
                if(scanRequest.h(0) != null)
                    return scanRequest.h(0).e();
            }
        }

        return "";
    }

    private int parseRootedDeviceRisk(Classification response) {
        int status = SAFE;
        // Status 0 means the scan ran: class "positive" gives RISKY and any other class gives
        // SAFE. For example, status 0 with class "negative" yields 2. Any non-zero status is
        // passed to a_2.t with the TAG and yields FAILED.
        if (response.getStatus() == 0) {
            if ("positive".equals(response.get("class").toString())) {
                status = RISKY;
            }
        } else {
            a_2.t(response, a_2.b1("Rooted device detection failed. status = "), ", comment = ", "comment", TAG);
            status = FAILED;
        }

        return status;
    }

    private void postScanJobResponseToRpcOnMainThread(final RpcService.ApiResponse apiResponse, final HashMap<String,String> message) {
        // Posting to the main looper makes the reply go out on the main thread, whichever thread
        // the scan callback runs on. The map is serialised only when the runnable runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                String response = new Gson().toJson(message);
                apiResponse.send(0, response, true);
            }
        });
    }

    /**
     * Get the trusted public keys that are used to verify feature rpc callers.
     *
     * @return null
     */
    @Nullable
    @Override
    public List<byte[]> getTrustedPublicKeys() {
        // Returns null rather than an empty list.
        return null;
    }


}

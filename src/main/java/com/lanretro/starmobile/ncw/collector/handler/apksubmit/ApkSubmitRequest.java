/*
 * Records the outcome of one HTTP exchange with the sample gateway. ApkUploader creates one per
 * POST or GET, passes it to HttpClient as the ResponseHandler, and reads the success flag once the
 * call returns. The constants are the header names and values ApkUploader puts in its requests,
 * and the two URIs are its fallbacks when settings give no URL starting with "http".
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.http.HttpClient;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class ApkSubmitRequest implements ResponseHandler {
    // headers to submit file
    static final String HEADER_XSAMPLE_TYPE_FILE = "file";

    static final String HEADER_XCHECKSUM_METHOD_MD5 = "md5";

    static final String HEADER_XCONTENT_CHECKSUM = "X-CONTENT-CHECKSUM";
    /**
     * This and the scrambling value are sent to declare how the body was encoded by
     * ApkSubmitItem.encodeApk.
     */
    static final String HEADER_XCONTENT_COMPRESSION = "deflate";
    static final String HEADER_XCONTENT_SCRAMBLING = "xor-vampish";

    static final String HEADER_XSCAN_TECHNOLOGY = "X-Scan-Technology";
    
    static final String HEADER_XPACKAGE_NAME = "X-PACKAGE-NAME";

    static final String HEADER_XMAND_DEVICEID = "X-MAND-DEVICEID";
    static final String HEADER_XMAND_CARRIER = "X-MAND-CARRIER";

    static final String HEADER_XMAND_APKSRC = "X-MAND-APKSRC";
    static final String HEADER_XMAND_SYSAPI = "X-MAND-SYSAPI";

    static final String HEADER_XDATE_QUARANTINED = "X-DATE-QUARANTINED";

    // values of the X-Analysis-State response header
    static final String HEADER_XANALYSIS_STATE_IMPORTED = "imported";
    static final String HEADER_XANALYSIS_STATE_ACCEPTED = "accepted";

    /**
     * URL of the gateway to submit suspect samples
     */
    public static final String POST_URI = "https://sample-gateway.example/AVIS/postSuspectSample";

    /**
     * URL of the gateway to query the status of a submit sample
     */
    public static final String GET_URI = "https://sample-gateway.example/AVIS/getSampleStatus";

    /**
     * The map given at construction. The POST passes an empty map; queryApk passes a map with
     * "X-Analysis-State" set to null and reads that key from the same map after the GET.
     */
    private Map<String, String> submitKey2Value;
    private UrlConnectionWrapper.RequestMethod requestMethod;
    
    /**
     * Stays false until onResponse runs. A request that fails before a response arrives therefore
     * reads as unsuccessful.
     */
    boolean success = false;

    public ApkSubmitRequest(UrlConnectionWrapper.RequestMethod method,
            Map<String, String> valueKey2SubmitKey) {
        requestMethod = method;
        submitKey2Value = valueKey2SubmitKey;
    }

    /**
     * Returns the caller's own map rather than a copy, which lets queryApk read the analysis state
     * from the map it built.
     */
    public Map<String, String> getResponseHeaders() {
        return submitKey2Value;
    }

    @Override
    public Map<String, String> getHeaders() {
        // No headers come from this handler; ApkUploader supplies request headers and parameters
        // directly to HttpClient.
        return Collections.emptyMap();
    }

    @Override
    public void onResponse(int statusCode, InputStream response) {
        CollectorUtils.logDebug(requestMethod + ", response code is " + statusCode);
        // Whether a status code counts as success is decided by HttpClient.isSuccessCode.
        success = HttpClient.isSuccessCode(statusCode);
        
        // The body is read to the end even though it is ignored, and this happens whatever the
        // status.
        IoUtils.drainStream(response);
    }
}

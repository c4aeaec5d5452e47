/*
 * Sends license-related HTTP GET requests to a list of configured servers and checks their signed
 * replies. execute walks the servers in order and calls a subclass's request for each one. The
 * subclass builds a URL path and passes it to sendHttpRequest, which opens the connection, adds
 * headers from addHeaders and leaves an integer return code in the shared Response. The stage
 * field carries failover state into the next request. verifySignature and getLocale need the
 * subclass to have set context first.
 */
package com.lanretro.drm.malt.protocol;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.license.LicenseUtil;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class BaseProtocol {
    /**
     * Shared by subclasses to draw the random values they put into each request.
     */
    protected final SecureRandom random = new SecureRandom();
    protected String memberId;
    protected Context context;
    /**
     * Failover state that subclasses read when building a request: 0 for the first server, 1 after
     * a connection failure (code 4), 2 after a successful reply that asked for failover.
     */
    protected int stage = 0;

    /**
     * Assigned under the object lock when a connection opens, so isAborting can check it; it is
     * not cleared after disconnect.
     */
    private HttpURLConnection connection = null;
    private boolean aborting = false;

    public BaseProtocol(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the Response of the last server tried. For example, with servers "a,b", if a fails
     * with code 4 then stage becomes 1 and b is tried with that stage.
     */
    public final Response execute() {
        Response response = new Response();
        response.setReturnCode(3);

        PropertyManager propertyManager = new PropertyManager();
        // The property is trimmed as a whole and split on commas; subclasses append their request
        // path directly to each entry.
        String[] servers = PropertyManager.getProperties().getProperty("sas.servers").trim().split(",");
        SymLogger.debug("Protocol", "servers=" + Arrays.toString(servers));

        stage = 0;
        // loop through all configured servers, falling over to the next one where allowed
        for (String server : servers) {
            response.reset();
            // try this protocol
            request(server, response);
            // aborted, stop right there
            if (2 == response.getReturnCode()) {
                break;
            }
            // Code 4 comes from sendHttpRequest on an IOException while no abort is signalled; the
            // loop moves on with stage 1.
            if (4 == response.getReturnCode()) {
                // connection failed, try the next server
                stage = 1;
            } else {
                // Any other non-zero code ends failover and is returned as is.
                if (0 != response.getReturnCode()) {
                    SymLogger.debug("Protocol", "invalid or no response from " + server);
                    return response;
                }
                // are we supposed to try other nodes?
                long FO = response.getValueAsLong("FO");
                // A failover value of -1 or 0 finishes; any other value sends the request again to
                // the next server with stage 2.
                if (-1 == FO || 0 == FO) {
                    // nope, we're done
                    return response;
                }
                stage = 2;
            }
        }

        // Reached after an abort or once every server was tried; the Response holds the outcome
        // from the last server.
        return response;
    }

    /**
     * True only while a connection exists and the aborting flag is set; synchronized to pair with
     * the block that assigns connection.
     */
    private synchronized boolean isAborting() {
        if (connection != null && aborting) {
            return true;
        }

        return false;
    }

    /**
     * Appends device and locale parameters to a request URL. The first parameter starts with '?',
     * so the buffer must not already hold a query string. If one parameter fails, it is left out
     * and the rest are still appended.
     */
    protected final void appendDeviceInfo(StringBuffer sb) {
        // manufacturer
        SymLogger.debug("Protocol", "MANUFACTURER=" + Build.MANUFACTURER);
        String manufacturerTrimmed = Build.MANUFACTURER.trim();
        SymLogger.debug("Protocol", "manufacturerTrimmed=" + manufacturerTrimmed);
        try {
            // The trimmed manufacturer is encoded as UTF-8 and then Base64 without line breaks;
            // for example "ab" becomes "YWI=", padding included.
            String MFN = Base64.encodeToString(manufacturerTrimmed.getBytes("UTF-8"),
                    Base64.NO_WRAP);
            SymLogger.debug("Protocol", "MFN=" + MFN);
            sb.append("?MFN=").append(MFN);
        } catch (UnsupportedEncodingException e) {
            SymLogger.error("Protocol", "UnsupportedEncodingException MFN: " + e.toString());
        }

        // model
        SymLogger.debug("Protocol", "MODEL=" + Build.MODEL);
        String modelTrimmed = Build.MODEL.trim();
        SymLogger.debug("Protocol", "modelTrimmed=" + modelTrimmed);
        try {
            String MFM = Base64.encodeToString(modelTrimmed.getBytes("UTF-8"),
                    Base64.NO_WRAP);
            SymLogger.debug("Protocol", "MFM=" + MFM);
            sb.append("&MFM=").append(MFM);
        } catch (UnsupportedEncodingException e) {
            SymLogger.error("Protocol", "UnsupportedEncodingException MFN: " + e.toString());
        }

        // language
        try {
            // Three-letter codes in upper case: an English, United States locale gives OLA=ENG and
            // OLO=USA. A locale without such a code throws MissingResourceException, and that
            // parameter is skipped.
            String OLA = getLocale().getISO3Language().toUpperCase(
                    Locale.US);
            SymLogger.debug("Protocol", "ISO3Language=" + OLA);
            sb.append("&OLA=").append(OLA);
        } catch (MissingResourceException e) {
            SymLogger.error("Protocol", "MissingResourceException OLA: " + e.toString());
        }

        // country
        try {
            String OLO = getLocale().getISO3Country().toUpperCase(
                    Locale.US);
            SymLogger.debug("Protocol", "ISO3COUNTRY=" + OLO);
            sb.append("&OLO=").append(OLO);
        } catch (MissingResourceException e) {
            SymLogger.error("Protocol", "MissingResourceException OLO: " + e.toString());
        }

        // device name
        try {
            // The trimmed manufacturer and model are joined with '_' before encoding, so "ab" and
            // "cd" are sent as the Base64 of "ab_cd".
            String NAM = Base64.encodeToString((manufacturerTrimmed + "_" + modelTrimmed)
                    .getBytes("UTF-8"), Base64.NO_WRAP);
            SymLogger.debug("Protocol", "NAM=" + NAM);
            sb.append("&NAM=").append(NAM);
        } catch (UnsupportedEncodingException e) {
            SymLogger.debug("Protocol", "UnsupportedEncodingException NAM: " + e.toString());
        }
    }

    /**
     * Performs one GET and records the outcome in response: 3 for an unparsable URL, 2 when
     * aborted, 4 for other I/O failures, 5 for a non-200 status or a reply that fails
     * verifyResponse, and 0 on success. A non-zero code from addHeaders is returned unchanged.
     */
    protected final void sendHttpRequest(String urlString, Response response) {
        SymLogger.debug("Protocol", "url=" + urlString);

        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            SymLogger.error("Protocol", "Unable to parse URL "
                    + urlString);
            response.setReturnCode(3);
            return;
        }

        if (isAborting()) {
            SymLogger.warn("Protocol", "abort has been signalled");
            response.setReturnCode(2);
            return;
        }

        ArrayList<Header> headers = new ArrayList<Header>();
        addHeaders(headers, response);
        // addHeaders reports failure only through the return code, so overrides must leave it at 0
        // when they succeed.
        if (0 != response.getReturnCode()) {
            SymLogger.error("Protocol", "addHttpHeader failed");
            return;
        }

        try {
            synchronized (this) {
                // Assigned under the same lock that isAborting takes.
                connection = (HttpURLConnection) url.openConnection();
            }
            // 30 000 ms each for connecting and for reading; a timeout surfaces as an IOException
            // and becomes code 4 or 2.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);

            // Headers must be added before connect, because HttpURLConnection rejects request
            // properties once it is connected.
            for (Header header : headers) {
                connection.addRequestProperty(header.getName(), header.getValue());
                SymLogger.debug("Protocol", "add Http header " + header.getName() + " = "
                        + header.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Set before the status checks so that both failure returns below leave code 5.
            response.setReturnCode(5);
            if (HttpURLConnection.HTTP_OK == responseCode) {
                if (!response.verifyResponse(connection)) {
                    SymLogger.error("Protocol", "Response.parse failed");
                    return;
                }
            } else {
                SymLogger.error("Protocol", "http response status invalid "
                        + Integer.toString(responseCode));
                return;
            }
        } catch (IOException e) {
            SymLogger.error("Protocol", "Exception during connection: " + e.toString());
            // An abort signalled while connecting or reading is reported as 2 rather than 4, which
            // makes execute stop instead of trying the next server.
            if (isAborting()) {
                response.setReturnCode(2);
            } else {
                response.setReturnCode(4);
            }
            return;
        } finally {
            // Runs on every path after the connection was opened, including the failure returns
            // inside the try.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after a 200 status and a reply that passed verifyResponse.
        response.setReturnCode(0);
        SymLogger.debug("Protocol", "response received");
    }

    protected abstract void request(String server, Response response);

    /**
     * Sets code 0 first; overrides can add more headers, or set a non-zero code to stop the
     * request.
     */
    protected void addHeaders(ArrayList<Header> headers, Response response) {
        response.setReturnCode(0);

        PropertyManager propertyManager = new PropertyManager();
        String userAgent = PropertyManager.getUserAgent();
        headers.add(new BasicHeader("User-Agent", userAgent));
    }

    /**
     * Rebuilds the signed string and checks SIGNATURE against it with the configured public key.
     * Returns false when SIGNATURE is empty, when the Android ID hash is null, or when
     * verification fails. If both N2OV5 and DAYS are empty, the string ends with the eight zeros.
     */
    protected final boolean verifySignature(Response response) {
        String SIGNATURE = response.getValue("SIGNATURE");
        if (TextUtils.isEmpty(SIGNATURE)) {
            return false;
        }
        SymLogger.debug("Protocol", "SIGNATURE=" + SIGNATURE);
        StringBuffer signedStructureAsNumOfBytes = new StringBuffer();
        // Signed structure:
        // ANDROID_ID hash, VID, PID, SID, 00000000,
        // then the N2O or the days remaining as hex
        String androidIdHash = LicenseUtil.getAndroidIdHash(context);
        if (androidIdHash == null) {
            SymLogger.error("Protocol", "null android id hash");
            return false;
        }
        signedStructureAsNumOfBytes.append(androidIdHash);
        signedStructureAsNumOfBytes.append(LicenseManager.getInstance().getLicenseConfig().getVendorId());
        signedStructureAsNumOfBytes.append(LicenseManager.getInstance().getLicenseConfig()
                .getProductId());
        signedStructureAsNumOfBytes.append(LicenseManager.getInstance().getLicenseConfig().getSkuX());
        signedStructureAsNumOfBytes.append("00000000");

        // add n2o
        String n2o = response.getValue("N2OV5"); // N2O
        if (TextUtils.isEmpty(n2o)) {
            // if no N2O, then add days remaining
            n2o = response.getValue("DAYS"); // DAYS
        }
        if (!TextUtils.isEmpty(n2o)) {
            // getBytes uses the platform default charset, both here and for the whole string
            // below.
            signedStructureAsNumOfBytes.append(LicenseUtil.toHexString(n2o.getBytes()));
        }

        // get the public key to be used for signature verification
        String publicKey = LicenseManager.getInstance().getLicenseConfig().getAuthorizationPublicKey();

        // verify signature
        if (LicenseUtil.verifySignature(signedStructureAsNumOfBytes.toString().getBytes(),
                SIGNATURE, publicKey)) {
            SymLogger.debug("Protocol", "signed structure signature verification succeeded");
        } else {
            return false;
        }

        return true;
    }

    /**
     * Needs context to be set already; both subclasses set it in their constructors.
     */
    protected final Locale getLocale() {
        return context.getResources().getConfiguration().locale;
    }
}

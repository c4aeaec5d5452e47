/*
 * Drives one SafetyNet attestation and reports its outcome through result. runCheck checks Play
 * services availability, network and cancellation, then connects a GoogleApiClient and waits on
 * the latch. onConnected stamps requestTime, builds the nonce and starts attest. The latch is
 * counted down by AttestationCallback, by onConnected when nonce creation fails, and by
 * onConnectionFailed. runCheck then decodes the JWS payload and compares it with local state step
 * by step. Only if every comparison passes does it post the JWS to the verify endpoint, reporting
 * PASS only for a valid signature.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.Builder;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.safetynet.SafetyNet;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a SafetyNet attestation through Google Play services and checks the signed result against
 * local state before reporting PASS or FAIL. runCheck blocks on the latch until a callback on
 * another thread counts it down.
 */
public final class SafetyNetChecker extends BaseChecker
        implements ConnectionCallbacks,
                OnConnectionFailedListener {
    // 2 minutes
    private static final long DURATION_TO_DEEM_REPLAY = 2 * 60 * 1000;
    // Random generator to create the nonce.
    private final Random random = new SecureRandom();
    /**
     * Built anew in each runCheck call and disconnected in its finally block.
     */
    private GoogleApiClient apiClient;
    /**
     * Written in onConnected and read by runCheck after await, so the latch orders the write
     * before the read.
     */
    private byte[] nonce;

    /**
     * Wall-clock milliseconds taken just before the request; runCheck subtracts it from the
     * response timestamp.
     */
    private long requestTime;
    // Set by the attestation callback.
    String jwsResult;

    /**
     * Appended to the verify URL as the key query parameter.
     */
    private String apiKey;
    /**
     * Has a count of one and is never reset. The first countDown from any callback path releases
     * runCheck, and any later await on this instance returns at once.
     */
    final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Sets priority 0 and the name "SafetyNet", and keeps apiKey for verifyJws.
     */
    public SafetyNetChecker(Context context, String apiKey) {
        super(context);
        priority = 0;
        name = "SafetyNet";
        this.apiKey = apiKey;
    }

    /**
     * POSTs the JWS to the verification endpoint over a TLS context with one extra trust manager
     * and returns the response's isValidSignature flag. Any I/O, TLS or JSON problem is thrown to
     * the caller.
     */
    private static boolean verifyJws(String apiKey, String jwsResult)
            throws IOException, KeyManagementException, KeyStoreException,
                    NoSuchAlgorithmException, JSONException {
        // The logged URL stops before the key, so the key value is not written to the log.
        StarMobileLog.info(
                "Verifying in %s",
                "https://www.googleapis.com/androidcheck/v1/attestations/verify?key=");
        URL url =
                new URL(
                        "https://www.googleapis.com/androidcheck/v1/attestations/verify?key="
                                + apiKey);
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        // Append an extra trust manager after the default ones.
        TrustManager[] defaultTrustManagers = trustManagerFactory.getTrustManagers();
        // Copies the default managers into an array one slot longer; the free last slot receives
        // the PinningTrustManager.
        TrustManager[] trustManagers =
                Arrays.copyOf(defaultTrustManagers, defaultTrustManagers.length + 1);
        trustManagers[trustManagers.length - 1] = new PinningTrustManager();

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // With no key managers, no client certificate is offered; a null random source lets the
        // context pick its default.
        sslContext.init(null, trustManagers, null);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        try {
        urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        urlConnection.setRequestMethod("POST");

        urlConnection.setRequestProperty("Content-Type", "application/json");

        // The body is a single JSON object holding the JWS string under signedAttestation, sent as
        // UTF-8.
        String payload = "{ \"signedAttestation\": \"" + jwsResult + "\"}";
        byte[] outputInBytes = payload.getBytes("UTF-8");
        OutputStream os = urlConnection.getOutputStream();
        try {
            os.write(outputInBytes);
        } finally {
            // Closing the output stream ends the request body before the response is read.
            os.close();
        }

        urlConnection.connect();
        InputStream in = urlConnection.getInputStream();

        StringBuilder responseStrBuilder = new StringBuilder();
        // readLine drops line breaks. The joined text still parses, because JSON ignores
        // whitespace between tokens.
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));
        String inputStr;
        try {
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }
        } finally {
            streamReader.close();
        }

        JSONObject response = new JSONObject(responseStrBuilder.toString());
        // A response without isValidSignature counts as invalid, the same as false.
        if (response.has("isValidSignature")) {
            boolean isValidSignature = response.getBoolean("isValidSignature");
            return isValidSignature;
        }
        return false;
        } finally {
            // Runs on every exit, including thrown exceptions.
            urlConnection.disconnect();
        }
    }

    /**
     * Returns 24 SecureRandom bytes followed by api's bytes in the default charset. With the api
     * text built in onConnected and a 13-digit millisecond count, that gives 24 + 19 + 13 = 56
     * bytes. Returns null only if writing to the byte stream throws.
     */
    private byte[] createNonce(String api) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] nonce = new byte[24];
        random.nextBytes(nonce);
        try {
            bytes.write(nonce);
            bytes.write(api.getBytes());
        } catch (IOException e) {
            StarMobileLog.error("Error creating request nonce from random.");
            return null;
        }

        return bytes.toByteArray();
    }

    /**
     * Blocks the calling thread on the latch between connecting and evaluating the result. Every
     * exit after the client is built passes through the finally that disconnects it.
     */
    @Override
    public void runCheck() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int output = api.isGooglePlayServicesAvailable(context);
        StarMobileLog.debug("Check Google Play Service status code:%d.", output);
        // Codes 1, 10 and 2 set here go into the result. The return below then skips the whole
        // check for any status other than SUCCESS.
        switch (output) {
            case ConnectionResult.SERVICE_MISSING:
                result.reportError(1, "Google Play services is missing");
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                result.reportError(1, "Google Play services needs to be updated");
                break;
            case ConnectionResult.SERVICE_UPDATING:
                result.reportError(10, "Google Play services is updating");
                break;
            case ConnectionResult.SERVICE_DISABLED:
                result.reportError(1, "Google Play services is disabled");
                break;
            case ConnectionResult.SERVICE_INVALID:
                result.reportError(1, "Google Play services is invalid");
                break;
            case ConnectionResult.SUCCESS:
                StarMobileLog.debug("Google play services is available.");
                break;
            default:
                result.reportError(2, "Google Play services error");
                break;
        }
        if (output != ConnectionResult.SUCCESS) {
            StarMobileLog.error("Google Play Service is not ready for safetynet check.");
            return;
        }
        // Reached only after Play services reports SUCCESS and before any client is built, so this
        // return needs no disconnect.
        if (!NetworkUtils.isConnected(context)) {
            StarMobileLog.error("No network is available.");
            result.reportError(8, "Network unavailable");
            return;
        }
        // Cancellation is tested here before connecting and again after await. A cancelled run
        // returns without adding a report.
        if (cancelled.get()) {
            StarMobileLog.error("%s job canceled.", name);
            return;
        }

        // This object serves as both connection listeners. connect returns at once, and the
        // callbacks arrive later.
        apiClient = new Builder(context)
                .addApi(SafetyNet.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();
        try {
            latch.await();
            // Stops when result already carries a nonzero error code, so a failure recorded by a
            // callback path gets no further report.
            if (result.getErrorCode() != 0) {
                return;
            }
            if (cancelled.get()) {
                StarMobileLog.error("%s job canceled.", name);
                return;
            }
            SafetyNetResponse response = null;
            if (jwsResult != null) {
                // A compact JWS has header, payload and signature separated by dots, and only the
                // middle part is decoded and parsed. Any other part count leaves response null,
                // which becomes error 2 below.
                String[] jwtParts = jwsResult.split("\\.");
                if (jwtParts.length == 3) {
                    // Decoded as URL-safe Base64, the alphabet that JWS segments use.
                    String jwtMetadata = new String(Base64.decode(jwtParts[1], Base64.URL_SAFE));
                    response = SafetyNetResponse.parse(jwtMetadata);
                }
            }

            // Stays false on every failure branch; only the innermost else sets it.
            boolean certified = false;
            // Show the results, if they are available.
            if (response == null) {
                StarMobileLog.error("SafetyNetResponse is null.");
                result.reportError(2, "SafetyNet check failed");
            } else if (!TextUtils.isEmpty(response.error)) {
                StarMobileLog.error("SafetyNetResponse get error message:%s", response.error);
                result.reportError(2, "SafetyNet check failed");
            } else if (!response.ctsProfileMatch || !response.basicIntegrity) {
                StarMobileLog.error(
                        "Incompatibility found: basicIntegrity=%s, ctsProfileMatch=%s.",
                        response.basicIntegrity, response.ctsProfileMatch);
                result.report(ResultLevel.FAIL, response.advice);
                evidence = response.advice;
            } else {
                // Check that nonce, apk package name, timestamp and
                // application_digest is the same as local
                String base64NonceLocal = Base64.encodeToString(nonce, 0).trim();
                if (!base64NonceLocal.equals(response.nonce)) {
                    StarMobileLog.info("invalid nonce, expected = \"" + base64NonceLocal + "\"");
                    StarMobileLog.info(
                            "invalid nonce, response = \"" + response.nonce + "\"");
                    result.report(ResultLevel.FAIL, "SafetyNet Request tampering detected");
                } else {
                    String apkPackageNameLocal = context.getPackageName();
                    // Unlike the other comparisons, the package name comparison ignores case.
                    if (!apkPackageNameLocal.equalsIgnoreCase(response.apkPackageName)) {
                        StarMobileLog.info("invalid mPackageName, expected = \"" + apkPackageNameLocal + "\"");
                        StarMobileLog.info(
                                "invalid mPackageName, response = \"" + response.apkPackageName + "\"");
                        result.report(ResultLevel.FAIL, "Application tampering detected");
                    } else {
                        // For example, a response stamped 150000 ms after requestTime gives 150000
                        // > 120000 and fails. A delta of exactly 120000 ms still passes, because
                        // the test is strict.
                        long timeDelta = response.timestampMs - requestTime;
                        if (timeDelta > DURATION_TO_DEEM_REPLAY) {
                            StarMobileLog.info(
                                    "Duration calculated from the timestamp of response \""
                                            + timeDelta
                                            + " \" exceeds permitted duration of \""
                                            + DURATION_TO_DEEM_REPLAY
                                            + "\"");
                            result.report(ResultLevel.FAIL, "Device time tampering detected");
                        } else {
                            List<String> apkCertificateDigests =
                                    PackageDigests.getCertificateDigests(context, apkPackageNameLocal);
                            // Arrays.equals compares element by element in order, so the local
                            // digests must match the response array in both count and order.
                            boolean isMatch =
                                    Arrays.equals(
                                            apkCertificateDigests.toArray(), response.apkCertificateDigestSha256);
                            if (!isMatch) {
                                StarMobileLog.info(
                                        "invalid apkCertificateDigest, local/expected = "
                                                + Arrays.asList(apkCertificateDigests));
                                StarMobileLog.info(
                                        "invalid apkCertificateDigest, response = "
                                                + Arrays.asList(response.apkCertificateDigestSha256));
                                result.report(
                                        ResultLevel.FAIL, "Application certificate tampering detected");
                            } else {
                                // Digest of the installed APK file, encoded without line wrapping
                                // like the certificate digests and compared exactly with
                                // apkDigestSha256.
                                String base64ApkDigestLocal =
                                        Base64.encodeToString(PackageDigests.getApkDigest(context), Base64.NO_WRAP);
                                if (!base64ApkDigestLocal.equals(response.apkDigestSha256)) {
                                    StarMobileLog.info("invalid ApkDigest, local/expected = \""
                                            + base64ApkDigestLocal
                                            + "\"");
                                    StarMobileLog.info(
                                            "invalid ApkDigest, response = \"" + response.apkDigestSha256 + "\"");
                                    result.report(ResultLevel.FAIL, "Application tampering detected");
                                } else {
                                    certified = true;
                                }
                            }
                        }
                    }
                }
            }
            // Every branch that leaves certified false has already reported, so this branch only
            // logs.
            if (!certified) {
                StarMobileLog.error(
                        "Response is invalid or device is not certified. Response:%s", response);
            } else {
                StarMobileLog.debug("Got feedback from Google, so verify result...");
                try {
                    // Passing the local checks is only a precondition: PASS also needs the remote
                    // call to return true. False gives FAIL, and any exception gives error 2.
                    if (verifyJws(apiKey, jwsResult)) {
                        StarMobileLog.debug("valid signature");
                        result.report(ResultLevel.PASS, "Compatibility issues are not found");
                    } else {
                        StarMobileLog.debug("invalid signature");
                        result.report(ResultLevel.FAIL, "Compatibility issue(s) found");
                    }
                } catch (Exception e) {
                    StarMobileLog.error("problem validating JWS Message", e);
                    result.reportError(2, "Compatibility check failed");
                }
            }

        } catch (InterruptedException e) {
            StarMobileLog.error("Canceled or interrupted by user", e);
            result.report(ResultLevel.UNKNOWN, "Compatibility check cancelled");
        } finally {
            // apiClient is assigned before the try, so it is non-null here on every path.
            apiClient.disconnect();
        }
    }

    /**
     * Reports support unconditionally; Play services availability is handled inside runCheck.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * requestTime is taken before the nonce and the attest call, so the replay window checked in
     * runCheck starts just before the request.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        StarMobileLog.debug("Google play services connected");
        // Record the time of the request, so the response time can be verified.
        requestTime = System.currentTimeMillis();
        StarMobileLog.info("Sending SafetyNet API request.");
        // This text becomes the tail of the nonce, after the random bytes.
        String api = "Safety Net Sample: " + System.currentTimeMillis();

        // Create a nonce for this request and attest against it.
        nonce = createNonce(api);
        // Counts the latch down itself, because no attest call, and so no callback, will follow.
        if (nonce == null) {
            result.reportError(2, "Compatibility check failed");
            latch.countDown();
            return;
        }
        // Asynchronous: AttestationCallback stores the result on this object and counts the latch
        // down.
        SafetyNet.SafetyNetApi.attest(apiClient, nonce)
                .setResultCallback(new AttestationCallback(this));
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int code = connectionResult.getErrorCode();
        String message = connectionResult.getErrorMessage();
        StarMobileLog.error("Error connecting to Google Play Services, code:%d, message:%s.", code, message);
        // Twelve codes share error 11; network, timeout and updating get 8, 5 and 10; anything
        // else gets 2. Each carries the connection result's message.
        switch (code) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SIGN_IN_REQUIRED:
            case ConnectionResult.INVALID_ACCOUNT:
            case ConnectionResult.RESOLUTION_REQUIRED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.DEVELOPER_ERROR:
            case ConnectionResult.LICENSE_CHECK_FAILED:
            case ConnectionResult.SIGN_IN_FAILED:
            case ConnectionResult.SERVICE_MISSING_PERMISSION:
            case ConnectionResult.RESTRICTED_PROFILE:
                result.reportError(11, message);
                break;
            case ConnectionResult.NETWORK_ERROR:
                result.reportError(8, message);
                break;
            case ConnectionResult.TIMEOUT:
                result.reportError(5, message);
                break;
            case ConnectionResult.SERVICE_UPDATING:
                result.reportError(10, message);
                break;
            default:
                result.reportError(2, message);
                break;
        }
        // Runs after the error is recorded, so runCheck sees the nonzero code and returns.
        latch.countDown();
    }
}

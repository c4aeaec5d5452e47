/*
 * Turns a decoded attestation payload in JSON into a SafetyNetResponse, copying each known field
 * only if it is present. Missing fields keep their defaults: null for strings and the digest
 * array, false for the two integrity flags and 0 for timestampMs. Any JSON error, including a
 * present field of the wrong type, makes parse return null rather than a partly filled object.
 */
package com.lanretro.starmobile.dendrite;

import java.util.Arrays;

import com.lanretro.starmobile.common.StarMobileLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed payload of a SafetyNet attestation response.
 */
public final class SafetyNetResponse {

    /**
     * One entry per certificate digest in the payload array, in array order; stays null when the
     * key is absent.
     */
    String[] apkCertificateDigestSha256;
    String nonce;

    boolean ctsProfileMatch; // boolean and default value will be false
    boolean basicIntegrity;
    long timestampMs;
    String apkPackageName;
    String apkDigestSha256;

    String advice;
    String error;

    private SafetyNetResponse() {}

    /**
     * @param decodedJWTPayload the decoded JSON payload to parse.
     */
    public static SafetyNetResponse parse(String decodedJWTPayload) {

        StarMobileLog.debug("decodedJWTPayload json:%s", decodedJWTPayload);
        SafetyNetResponse response = new SafetyNetResponse();
        try {

            // Text that is not a valid JSON object throws JSONException here and ends the parse
            // with null.
            JSONObject jsonObject = new JSONObject(decodedJWTPayload);

            if (jsonObject.has("nonce")) {
                response.nonce = jsonObject.getString("nonce");
            }
            if (jsonObject.has("apkCertificateDigestSha256")) {
                JSONArray array = jsonObject.getJSONArray("apkCertificateDigestSha256");
                if (array != null) {
                    // Sized to the array length, so an empty JSON array gives an empty Java array,
                    // not null.
                    String[] digestArray = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        digestArray[i] = array.getString(i);
                    }
                    response.apkCertificateDigestSha256 = digestArray;
                }
            }
            if (jsonObject.has("apkDigestSha256")) {
                response.apkDigestSha256 = jsonObject.getString("apkDigestSha256");
            }
            if (jsonObject.has("apkPackageName")) {
                response.apkPackageName = jsonObject.getString("apkPackageName");
            }
            if (jsonObject.has("basicIntegrity")) {
                // getBoolean throws for a value it cannot read as a boolean, which ends the parse
                // with null.
                response.basicIntegrity = jsonObject.getBoolean("basicIntegrity");
            }
            if (jsonObject.has("ctsProfileMatch")) {
                response.ctsProfileMatch = jsonObject.getBoolean("ctsProfileMatch");
            }
            if (jsonObject.has("timestampMs")) {
                response.timestampMs = jsonObject.getLong("timestampMs");
            }
            if (jsonObject.has("advice")) {
                response.advice = jsonObject.getString("advice");
            }
            if (jsonObject.has("error")) {
                response.error = jsonObject.getString("error");
            }
        } catch (JSONException e) {
            StarMobileLog.error("problem parsing decodedJWTPayload", e);
            return null;
        }

        return response;
    }

    @Override
    public final String toString() {
        // advice and error are parsed but left out of this text, so log lines built from it do not
        // show them.
        return "SafetyNetResponse{" +
                "nonce='" + nonce + '\'' +
                ", timestampMs=" + timestampMs +
                ", apkPackageName='" + apkPackageName + '\'' +
                ", apkCertificateDigestSha256=" + Arrays.toString(apkCertificateDigestSha256) +
                ", apkDigestSha256='" + apkDigestSha256 + '\'' +
                ", ctsProfileMatch=" + ctsProfileMatch +
                ", basicIntegrity=" + basicIntegrity +
                '}';
    }
}

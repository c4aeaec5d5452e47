/*
 * Verifies hostnames by delegating each check to the default HttpsURLConnection hostname verifier,
 * so it accepts and rejects exactly the hosts that verifier does.
 */
package com.lanretro.feature.backup;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SummaryMessage implements HostnameVerifier {
    final HttpRequest request;

    SummaryMessage(HttpRequest request) {
        this.request = request;
    }

    @SuppressLint({"BadHostnameVerifier"})
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

/*
 * X509TrustManager whose client and server checks each store the first certificate chain handed to
 * either of them and then return without throwing. getAcceptedIssuers returns null.
 */
package com.lanretro.feature.backup;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {
    private X509Certificate[] certificates;
    final HttpRequest request;

    AcceptAllTrustManager(HttpRequest request) {
        this.request = request;
    }

    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Only the first chain is kept, whichever check sees it first; later calls leave the field
        // unchanged.
        if(this.certificates == null) {
            this.certificates = chain;
        }

    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        if(this.certificates == null) {
            this.certificates = chain;
        }

    }

    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}

/*
 * Checks server certificate chains against the platform's default trust store and keeps the first
 * chain that reaches it. A client chain is stored without any check, while a server chain is
 * stored only after the default manager accepts it. A rejected chain throws and is never stored.
 */
package com.lanretro.feature.backup;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {
    /**
     * First chain seen by either check method; later calls never replace it.
     */
    private X509Certificate[] certificates;
    final HttpRequest request;

    AcceptAllTrustManager(HttpRequest request) {
        this.request = request;
    }

    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        if(this.certificates == null) {
            this.certificates = chain;
        }

    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Validation runs first, so a chain that fails it throws here before the store below.
        defaultTrustManager().checkServerTrusted(chain, authType);
        if(this.certificates == null) {
            this.certificates = chain;
        }

    }

    /**
     * Builds a new factory on each call; init with a null KeyStore makes it use the platform's
     * default trust store, and the first X509TrustManager it offers is returned.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so callers only ever see CertificateException, which is what
            // checkServerTrusted declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}

/*
 * Trust manager that accepts a server chain only if each certificate is currently valid, is signed
 * by the next one and names it as issuer, and the last certificate verifies against the public key
 * of one pinned certificate read at construction. Every chain passed to checkServerTrusted is
 * first stored in the package-visible field chain, so a caller can read the presented certificates
 * even after verification throws. Client chains are not checked and no accepted issuers are
 * advertised.
 */
package com.lanretro.starmobile.dendrite;

import android.annotation.SuppressLint;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import static com.lanretro.starmobile.common.StarMobileLog.error;
import static com.lanretro.starmobile.common.StarMobileLog.info;

public final class PinnedTrustManager implements X509TrustManager {

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Don't do anything, because it is only used when doing client authentication.
    }

    private final X509Certificate pinnedCert;
    /**
     * Set before any verification step, so it holds the rejected chain as well as accepted ones;
     * it is overwritten on every call.
     */
    X509Certificate[] chain;

    /**
     * Reads exactly one X.509 certificate from the stream; closing the stream is left to the
     * caller.
     */
    public PinnedTrustManager(InputStream is) throws CertificateException {
        super();
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        this.pinnedCert = (X509Certificate) cf.generateCertificate(is);
    }

    /**
     * Walks adjacent pairs from the top down; for a 3-certificate chain it checks index 1 against
     * index 2, then index 0 against index 1. Chains shorter than 2 are rejected. checkValidity
     * throws CertificateException subclasses, which are not caught here and propagate to
     * checkServerTrusted.
     */
    private static boolean verifyChain(X509Certificate[] x509CertificateChain) throws CertificateException {
        if (x509CertificateChain.length < 2) {
            return false;
        }
        boolean isOK;
        for (int i = x509CertificateChain.length - 2; i >= 0; i -= 1) {
            PublicKey key = x509CertificateChain[i + 1].getPublicKey();
            try {
                x509CertificateChain[i].checkValidity();
                x509CertificateChain[i].verify(key);
                // Issuer and subject names are compared by their string forms, not as structured
                // names.
                isOK = x509CertificateChain[i].getIssuerX500Principal().toString()
                        .equals(x509CertificateChain[i + 1].getSubjectX500Principal().toString());
            } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                error("Verify certification chain failed.", e);
                return false;
            }
            if (!isOK) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509CertificateChain, String authType) throws CertificateException {

        info("checkServerTrusted:" + x509CertificateChain.length);

        this.chain = x509CertificateChain;

        // A false result becomes a CertificateException, which is what makes the TLS handshake
        // fail.
        if (!verifyChain(x509CertificateChain)) {
            error("Failed to verify cert chain.");
            throw new CertificateException("Failed to verify cert chain.");
        }

        try {
            info("Subject: %s", pinnedCert.getSubjectX500Principal());
            info("Issuer: %s", x509CertificateChain[x509CertificateChain.length - 1].getIssuerX500Principal());
            // The pin binds only the last certificate in the chain: it must be signed by the
            // pinned certificate's key, whatever the intermediate certificates are. A
            // RuntimeException is rethrown unchanged; any other failure is wrapped in
            // CertificateException.
            x509CertificateChain[x509CertificateChain.length - 1].verify(pinnedCert.getPublicKey());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            error("signing certificate failed.", e);
            throw new CertificateException("unexpected signing certificate by verification", e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no acceptable issuers.
        return new X509Certificate[0];
    }
}

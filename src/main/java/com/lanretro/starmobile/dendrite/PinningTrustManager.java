/*
 * Accepts a server certificate chain only when every certificate's public-key hash is one of the
 * fixed pins. Client chains are not checked, and no accepted issuers are advertised.
 */
package com.lanretro.starmobile.dendrite;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.lanretro.starmobile.common.StarMobileLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Adds certificate pinning to make it more secure when connecting to a specific endpoint.
 */
public final class PinningTrustManager implements X509TrustManager {
    /**
     * Base64 strings of SHA-256 digests over encoded public keys, compared against the value
     * matchesPin computes.
     */
    private static final String[] pinHashes = {
            //the pin hashes of public key
            "zi6Y9BnK6BAWgkOVoMH9Pfw7WMoCnqHJkw6P3iBFPn4=",
            "b3zB911MNXn15Hiodm4yjbR06FwbNSsrICTO0/z16h4=",
            "7HIpactkIAq2Y49orFOOQKurWxmmSFZhBCoQYcRhJ3Y=",
            "h6801m+z8v3zbgkRHpq6L29Esgfzhj89C1SyUCOQmqU=",
            };

    /**
     * Hashes the certificate's encoded public key with SHA-256, Base64-encodes it without line
     * breaks, and tests it against each pin ignoring case. An unavailable digest algorithm
     * surfaces as a CertificateException.
     */
    private static boolean matchesPin(X509Certificate certificate) throws CertificateException {
        byte[] hash;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            hash = messageDigest.digest(certificate.getPublicKey().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }

        String pin = Base64.encodeToString(hash, Base64.NO_WRAP);
        StarMobileLog.debug("Base64 of pin:%s", pin);
        for (String hashPin : pinHashes) {
            if (hashPin.equalsIgnoreCase(pin)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Client certificates are not checked.
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Each certificate in the chain must match some pin. The loop stops at the first
        // certificate that does not, and the exception below then rejects the connection.
        boolean matched = true;

        for (X509Certificate certificate : chain) {
            if (!matchesPin(certificate)) {
                matched = false;
                break;
            }
        }

        if (!matched) {
            throw new CertificateException(
                    "could not find a valid SSL public key pin for www.googleapis.com");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}

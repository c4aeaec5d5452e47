/*
 * Reads a package's signing certificates from the package manager and turns each one into its
 * encoded public key bytes, which Trustor compares byte for byte against its trusted list. An
 * unknown package gives null package info or an empty key list rather than an exception.
 */
package com.lanretro.rpc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lanretro.symlog.SymLogger;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {

    private static String TAG = "rpc.PackageUtils";

    static List<byte[]> getPublicKeys(Context context, String packageName) {

        List<byte[]> keys = new ArrayList<>();

        PackageInfo packageInfo = getPackageInfo2(context, packageName);
        if (packageInfo != null) {
            // Each signature is parsed separately, and one that fails to parse is skipped, so the
            // list can be shorter than the signature array.
            for (Signature sig : packageInfo.signatures) {
                byte[] key = getEncodedPublicKey(sig);
                if (key != null) {
                    keys.add(key);
                }
            }
        }

        return keys;
    }

    static PackageInfo getPackageInfo2(Context context, String packageName) {
        try {
            // GET_SIGNATURES is needed for the returned info to carry the signatures read by
            // getPublicKeys.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            //can't get signature
            SymLogger.warn(TAG, "getPackageInfo: package not found " + packageName);
        }

        return null;
    }

    private static byte[] getEncodedPublicKey(Signature signature) {

        byte[] publicKey = null;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(
                    new ByteArrayInputStream(signature.toByteArray()));
            // The key comes back in its standard encoded form so Arrays.equals can match it
            // against the trusted keys; a parse failure leaves null.
            publicKey = cert.getPublicKey().getEncoded();
        } catch (CertificateException e) {
            SymLogger.error(TAG, "getEncodedPublicKey: " + e);
        }
        return publicKey;
    }
}

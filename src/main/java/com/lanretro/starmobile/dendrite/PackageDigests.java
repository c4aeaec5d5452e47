/*
 * SHA-256 helpers that SafetyNetChecker uses to compare local values with an attestation response.
 * One digests each signing certificate of a named package; the other streams the running app's APK
 * file through a digest.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class PackageDigests {

    /**
     * Returns one Base64 NO_WRAP SHA-256 string per signature, in the order PackageManager lists
     * them. An unknown package name yields an empty list, and a missing algorithm drops only that
     * entry.
     */
    static public List<String> getCertificateDigests(Context context, String apkPackageNameLocal) {
        List<String> digests = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo =
                    pm.getPackageInfo(apkPackageNameLocal, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            StarMobileLog.error("Cannot get package name", e);
            return digests;
        }
        for (Signature sig : packageInfo.signatures) {
            try {
                // A fresh MessageDigest per signature, so no digest state carries over between
                // entries.
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(sig.toByteArray());
                String certificateDigest = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                digests.add(certificateDigest);
            } catch (NoSuchAlgorithmException e) {
                StarMobileLog.warn("Cannot get certificate digest", e);
            }
        }
        return digests;
    }

    /**
     * Digests the file at getPackageCodePath. Any Throwable, including a missing file, is logged
     * and turns into a null return.
     */
    static byte[] getApkDigest(Context context) {
        String sourceApk = context.getPackageCodePath();
        InputStream is;
        try {
            is = new FileInputStream(sourceApk);
            return computeDigest(is, "SHA-256");
        } catch (Throwable e) {
            StarMobileLog.warn("Cannot get file digest", e);
            return null;
        }
    }

    // This utility can be used to compute APK digest w/o loading entire APK
    // into memory.
    private static byte[] computeDigest(InputStream is, String algorithm)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        try {
            DigestInputStream dis = new DigestInputStream(is, messageDigest);
            byte[] buffer = new byte[2048];
            // Each read feeds the bytes into messageDigest as a side effect, so the empty loop
            // body is enough.
            while (dis.read(buffer) != -1) {
                // keep reading
            }
            dis.close();
        } finally {
            // Closes the raw stream even when reading throws; the digest is taken only after
            // reading reaches end of stream.
            is.close();
        }
        return messageDigest.digest();
    }
}

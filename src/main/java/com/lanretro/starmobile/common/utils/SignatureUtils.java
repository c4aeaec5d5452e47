package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Identifies this app's signing certificate.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    /**
     * @return the SHA-256 of the first signing certificate in {@link CommonUtils#encode} form, or
     *         null when it can't be read
     */
    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return CommonUtils.encode(hash);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}

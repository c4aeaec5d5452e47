package com.lanretro.inappbilling.googleplay.v3;

import android.text.TextUtils;
import android.util.Base64;

import com.lanretro.symlog.SymLogger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies Google Play purchase data against the app's base64 encoded RSA public key.
 */
final class GooglePlaySecurity {
    private static final String TAG = "GooglePlaySecurity";

    private GooglePlaySecurity() {
    }

    /**
     * True only when the signature is a valid SHA1withRSA signature of the purchase data made
     * with the key's private half; any missing part or error gives false.
     */
    static boolean verifyPurchase(String base64PublicKey, String purchaseData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(purchaseData)
                || TextUtils.isEmpty(signature)) {
            SymLogger.error(TAG, "verifyPurchase: missing key, data or signature");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(purchaseData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            SymLogger.error(TAG, "verifyPurchase: " + e);
            return false;
        }
    }
}

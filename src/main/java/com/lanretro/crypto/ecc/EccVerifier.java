package com.lanretro.crypto.ecc;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies ECDSA signatures against one EC public key. The key is Base64 of its X.509 encoding and
 * a signature is Base64 of its DER encoding. Any failure counts as not verified.
 */
public class EccVerifier
{
    private PublicKey publicKey;

    /**
     * Loads the public key; false if it cannot be decoded.
     */
    public boolean init(String key)
    {
        try
        {
            byte[] encoded = Base64.decode(key, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
            return true;
        }
        catch (IllegalArgumentException | GeneralSecurityException e)
        {
            publicKey = null;
            return false;
        }
    }

    /**
     * True only if the signature over data verifies with the key given to init.
     */
    public boolean verify(byte[] data, String signature)
    {
        if (publicKey == null || signature == null)
        {
            return false;
        }
        try
        {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        }
        catch (IllegalArgumentException | GeneralSecurityException e)
        {
            return false;
        }
    }
}

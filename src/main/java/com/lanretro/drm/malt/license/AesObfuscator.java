/*
 * Derives one AES key from the app version joined to a secret string and builds two AES/CBC/PKCS5
 * ciphers with it, one to encrypt and one to decrypt, both set up once in the constructor and
 * reused. decrypt base64-decodes its input and decrypts it. It then accepts the plaintext only if
 * it starts with a fixed header, and returns the text after that header. If the platform lacks an
 * algorithm, the constructor throws a RuntimeException rather than a checked exception.
 */
package com.lanretro.drm.malt.license;

import android.support.annotation.NonNull;

import com.lanretro.crypto.t8.Base64;
import com.lanretro.symlog.SymLogger;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class AesObfuscator {

    // Base64 text of the PBE salt and of the AES IV.
    private static final byte[] salt           = "SALT_PLACEHOLDER".getBytes();
    /**
     * These bytes are base64-decoded on each createCipher call, and the decoded IV must be 16
     * bytes, the AES block size, or cipher.init fails.
     */
    private static final byte[] iv = {73, 69, 55,101, 77, 116, 77, 86, 109, 48, 104, 66, 49, 81, 70,
                                      109, 72, 86, 90, 98, 67, 57, 61, 61};

    /**
     * decrypt requires this prefix at the very start of the plaintext and strips it from the
     * result.
     */
    private static final String hexQRC4Prefix = "com.lanretro.drm.malt.AESObfuscator-1|";

    /**
     * Each is reused across calls, since doFinal returns a cipher to the state it had right after
     * init.
     */
    private Cipher encryptCipher, decryptCipher;

    AesObfuscator(@NonNull String appVersion, @NonNull String secretKeyString) {
        // The strings are joined with no separator, so "1.0"+"abc" and "1.0a"+"bc" derive the same
        // key; a different app version gives a different key, and older data then fails to
        // decrypt.
        SecretKey key = generateKey((appVersion + secretKeyString).toCharArray());
        encryptCipher = createCipher(Cipher.ENCRYPT_MODE, key);
        decryptCipher = createCipher(Cipher.DECRYPT_MODE, key);
    }

    /**
     * Create the key
     */
    private static SecretKey generateKey(char[] combinedKey) {
        try {
            SymLogger.debug("AESObfuscator", "AESObfuscator: begin generate key");

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC");
            // This uses 1024 iterations and asks for a 256-bit key from the base64-decoded salt.
            PBEKeySpec keySpec = new PBEKeySpec(combinedKey, Base64.b64dec(salt), 1024, 256);
            byte[] aesKey = keyFactory.generateSecret(keySpec).getEncoded();
            // The raw derived bytes are rewrapped as a plain "AES" key so the AES/CBC cipher
            // accepts them.
            SecretKey generatedKey = new SecretKeySpec(aesKey, "AES");

            SymLogger.debug("AESObfuscator", "AESObfuscator: end generate key");
            return generatedKey;
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            // This must not happen, otherwise, we cannot continue
            throw new RuntimeException("Invalid environment", e);
        }
    }

    /**
     * Create cipher object based on the mode
     */
    private static Cipher createCipher(int cipherMode, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(Base64.b64dec(iv));

            cipher.init(cipherMode, key, ivSpec);
            return cipher;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException |
                NoSuchPaddingException | NoSuchAlgorithmException e) {
            // This must not happen, otherwise, we cannot continue
            throw new RuntimeException("Invalid environment", e);
        }
    }

    /**
     * Decodes the base64 input, decrypts it and returns the text after the header.
     * Throws if the input is empty or the header is missing.
     */
    String decrypt(@NonNull byte[] in) throws GeneralSecurityException {
        // Empty input is rejected before any base64 decoding or decryption.
        if (in.length == 0) {
            throw new GeneralSecurityException("Content is empty");
        }

        // A wrong key or corrupted data usually surfaces here as a BadPaddingException, a
        // GeneralSecurityException that callers see directly; bytes become text in the platform
        // default charset.
        String decryptedHexQRC4 = new String(decryptCipher.doFinal(Base64.b64dec(in)));

        // indexOf must be exactly 0, so a header found later in the text is rejected just like a
        // missing one.
        if (decryptedHexQRC4.indexOf(hexQRC4Prefix) != 0) {
            throw new GeneralSecurityException("Header not found");
        }
        // A plaintext made of only the header yields an empty string.
        return decryptedHexQRC4.substring(hexQRC4Prefix.length());
    }

}

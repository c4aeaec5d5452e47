/*
 * Decrypts a payload laid out as key bytes, then a 16-byte IV, then AES ciphertext in CBC mode
 * with PKCS5 padding, and returns the plaintext.
 */
package com.lanretro.starmobile.common.utils.cipher;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.lanretro.starmobile.common.StarMobileLog;

public final class AesDecryptor implements Decryptor {

    @Override
    public final byte[] decrypt(short keySize, byte[] data) {
        byte[] result = null;
        try {
            // With keySize 16 and a 48-byte input, the key is bytes 0-15, the IV is bytes 16-31
            // and the ciphertext is bytes 32-47.
            byte[] key = Arrays.copyOfRange(data, 0, keySize);
            byte[] iv = Arrays.copyOfRange(data, keySize, keySize + 16);
            byte[] encryptedData = Arrays.copyOfRange(data, keySize + 16, data.length);
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            SecretKeySpec secret = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret, ivParams);
            result = cipher.doFinal(encryptedData);

        } catch (Exception e) {
            StarMobileLog.error("Failed to decrypt.", e);
        }
        return result;
    }

}

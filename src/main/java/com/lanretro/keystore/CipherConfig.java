/*
 * Loads the cipher settings for one version number from a JSON array in a raw resource, and
 * supplies the IV parameters that DataCipher needs. Gson fills the annotated fields from the keys
 * version, algorithm, keysize, blockmode and padding. createParameterSpec serves both directions:
 * with no data it makes a fresh random IV for encryption, and with a buffer it reads the stored IV
 * header and leaves the buffer at the ciphertext.
 */
package com.lanretro.keystore;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyProperties;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.lanretro.crossappsso.ResourceIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

class CipherConfig {

    /**
     * IV sizes are in bytes for the CBC-style path and for GCM; the GCM tag length is in bits.
     */
    private static int CBC_IV_LENGTH = 16;
    private static int GCM_IV_LENGTH = 12;
    private static int GCM_TAG_LENGTH = 128;

    @SerializedName("version")
    private int version;

    @SerializedName("algorithm")
    private String algorithm;

    @SerializedName("keysize")
    private int keySize;

    @SerializedName("blockmode")
    private String blockMode;

    @SerializedName("padding")
    private String padding;

    /**
     * Parses the whole array on every call and returns the first entry whose version matches. If
     * no entry matches, a RuntimeException is thrown after the stream is closed, and any error
     * while closing is ignored.
     */
    static CipherConfig loadConfig(Context context, int version) {
        InputStream is = null;

        try {
            is = context.getResources().openRawResource(ResourceIds.resourceId);

            Reader reader = new InputStreamReader(is);

            Gson gson = new Gson();
            JsonReader jReader = new JsonReader(reader);

            CipherConfig[] configs = gson.fromJson(jReader, CipherConfig[].class);

            for (CipherConfig config : configs) {
                if (config.version == version) {
                    return config;
                }
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        throw new RuntimeException("version not found: " + version);
    }

    final int getVersion() {
        return version;
    }

    final String getAlgorithm() {
        return algorithm;
    }

    final String getBlockMode() {
        return blockMode;
    }

    final String getPadding() {
        return padding;
    }

    final int getKeySize() {
        return keySize;
    }

    final AlgorithmParameterSpec createParameterSpec(ByteBuffer encryptedData) throws GeneralSecurityException {
        // Version 0 data carries no IV header, so any buffer is left unread and the same spec is
        // returned for both directions.
        if (version == 0) {
            return new IvParameterSpec(new byte[CBC_IV_LENGTH]);
        }

        // GCM is chosen only when the config names it, compared case-insensitively, and the device
        // runs KitKat or later. Every other case, including GCM on older devices, takes the
        // 16-byte IvParameterSpec branch.
        if (KeyProperties.BLOCK_MODE_GCM.equalsIgnoreCase(blockMode) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (encryptedData != null) {
                // Reads the 4-byte big-endian length written by DataCipher.encrypt. For GCM it
                // must be 12, so data starting 00 00 00 0C passes and its next 12 bytes become the
                // IV.
                int ivLength = encryptedData.getInt();

                if (ivLength != GCM_IV_LENGTH) {
                    throw new GeneralSecurityException("getSpec: invalid iv length " + GCM_IV_LENGTH + " != " + ivLength);
                }

                byte[] iv = new byte[GCM_IV_LENGTH];
                encryptedData.get(iv);

                return new GCMParameterSpec(GCM_TAG_LENGTH, iv);

            } else {
                return new GCMParameterSpec(GCM_TAG_LENGTH, randomBytes(GCM_IV_LENGTH));
            }

        } else {

            if (encryptedData != null) {

                // This is the same header check with 16 expected. After get(iv) the position is at
                // the first ciphertext byte.
                int ivLength = encryptedData.getInt();
                if (ivLength != CBC_IV_LENGTH) {
                    throw new GeneralSecurityException("getSpec: invalid iv length " + CBC_IV_LENGTH + " != " + ivLength);
                }

                byte[] iv = new byte[CBC_IV_LENGTH];
                encryptedData.get(iv);

                return new IvParameterSpec(iv);

            } else {

                return new IvParameterSpec(randomBytes(CBC_IV_LENGTH));
            }
        }
    }

    private static byte[] randomBytes(int len) {
        byte[] bytes = new byte[len];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}

/*
 * Encrypts and decrypts strings as Base64 text, using a secret key that KeyStoreHelper finds or
 * creates under one alias and the cipher settings of the chosen config version. For versions above
 * 0, the output holds a 4-byte IV length, the IV, and the ciphertext of a fixed header followed by
 * the value; decryption checks that header. Version 0 output is the bare ciphertext. Each call
 * builds a new Cipher.
 */
package com.lanretro.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import com.lanretro.symlog.SymLogger;

@TargetApi(18)
public final class DataCipher {

    private final CipherConfig config;
    private final KeyStoreHelper helper;
    private final String alias;

    /**
     * The config is loaded first because KeyStoreHelper needs it to generate keys. A version
     * absent from the resource throws a RuntimeException here.
     */
    public DataCipher(Context context, String aSecretKeyAlias, int version) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        config = CipherConfig.loadConfig(context, version);
        helper = new KeyStoreHelper(context, config);
        alias = aSecretKeyAlias;
    }

    @NonNull
    public final String encrypt(@Nullable String value) throws UnsupportedEncodingException, GeneralSecurityException {
        // Null is encrypted as the empty string, so it comes back from decrypt as "" rather than
        // null.
        if (value == null) {
            value = "";
        }

        // Passing null yields a fresh random IV, or the version 0 spec; the cipher later reports
        // it through getIV.
        CipherBuilder builder = new CipherBuilder()
                .setAlgorithm(config.getAlgorithm())
                .setBlockMode(config.getBlockMode())
                .setPadding(config.getPadding())
                .setParameterSpec(config.createParameterSpec(null))
                .setKey(helper.getSecretKey(alias));

        if (config.getVersion() > 0) {
            Cipher cipher = builder.createEncryptCipher();

            // The header is encrypted together with the value, so decrypt can reject any plaintext
            // that does not start with it.
            byte[] encrypted = cipher.doFinal(("com.lanretro.crossappsso-1|" + value).getBytes("UTF-8"));

            byte[] iv = cipher.getIV();

            // layout: iv length, iv, cipher text
            ByteBuffer buffer = ByteBuffer.allocate(4 + iv.length + encrypted.length);
            // For example, a 12-byte GCM IV and 43 bytes of ciphertext fill 4 + 12 + 43 = 59
            // bytes, with the length written big-endian first.
            buffer.putInt(iv.length);
            buffer.put(iv);
            buffer.put(encrypted);

            return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);

        } else {
            Cipher cipher = builder.createEncryptCipher();
            byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
    }

    @Nullable
    public final String decrypt(@Nullable final String encryptedString) throws UnsupportedEncodingException, GeneralSecurityException {
        // Null and "" are returned unchanged without touching the key store.
        if (TextUtils.isEmpty(encryptedString)) {
            return encryptedString;
        }

        CipherBuilder builder = new CipherBuilder()
                .setAlgorithm(config.getAlgorithm())
                .setBlockMode(config.getBlockMode())
                .setPadding(config.getPadding())
                .setKey(helper.getSecretKey(alias));

        if (config.getVersion() > 0) {
            byte[] encrypted = Base64.decode(encryptedString, Base64.NO_WRAP);

            ByteBuffer buffer = ByteBuffer.wrap(encrypted);

            // This must run before the remaining bytes are copied: reading the IV header advances
            // the buffer, so remaining() then covers only the ciphertext.
            AlgorithmParameterSpec spec = config.createParameterSpec(buffer);
            builder.setParameterSpec(spec);

            byte[] encryptedBytes = new byte[buffer.remaining()];
            buffer.get(encryptedBytes);

            Cipher cipher = builder.createDecryptCipher();
            byte[] decrypted = cipher.doFinal(encryptedBytes);

            final String decodedString = new String(decrypted, "UTF-8");

            if (decodedString.startsWith("com.lanretro.crossappsso-1|")) {
                // 27 is the length of "com.lanretro.crossappsso-1|", so only the caller's text is
                // returned.
                return decodedString.substring(27);
            } else {
                throw new GeneralSecurityException("header not found");
            }

        } else {
            AlgorithmParameterSpec spec = config.createParameterSpec(null);

            byte[] encrypted = Base64.decode(encryptedString, Base64.NO_WRAP);

            Cipher cipher = builder.setParameterSpec(spec).createDecryptCipher();

            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, "UTF-8");
        }
    }

    /**
     * A KeyStoreException from deleteKey is only logged. It is thrown before the preferences are
     * edited, so those entries stay in place.
     */
    public final void clearKeys() {
        try {
            helper.deleteKey(alias);
        } catch (GeneralSecurityException e) {
            SymLogger.debug("sso.DataCipher", "failed to clear keys.");
        }
    }


}

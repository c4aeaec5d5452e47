/*
 * Supplies a symmetric secret key for each alias, matching the cipher settings in the given config
 * and backed by the Android key store. On API 23 and later, when no encrypted copy exists in
 * preferences, the key is generated and kept inside the key store itself. Otherwise the key lives
 * in private shared preferences: first as Base64 plaintext, then as an encrypted copy that is
 * decrypted with an RSA private key stored under the same alias. A background task, started with a
 * callback holding this helper, is the step after the plaintext stage. deleteKey clears an alias
 * from all these places.
 */
package com.lanretro.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.lanretro.symlog.SymLogger;

@TargetApi(18)
final class KeyStoreHelper {
    /**
     * Holds two prefixed entries per alias, encrypted and plaintext, whose presence decides which
     * branch getSecretKey takes.
     */
    final SharedPreferences preferences;
    private final Context context;
    private final KeyStore keyStore;
    private final CipherConfig config;

    KeyStoreHelper(Context appContext, CipherConfig aCipherConfig) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        context = appContext;
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded, with a null parameter, before any entry can be read
        // or deleted.
        ks.load(null);
        keyStore = ks;
        config = aCipherConfig;
        preferences = appContext.getSharedPreferences("KeyStoreHelper", Context.MODE_PRIVATE);
    }

    @TargetApi(18)
    @Nullable
    final Key getSecretKey(final String secretKeyAlias) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (keyStore == null) {
            return null;
        }

        Key secretKey;
        // The preference check comes first, so a key already kept as an encrypted preference keeps
        // being read that way even on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !preferences.contains(KeyStoreHelper.encryptedPrefKey(secretKeyAlias))) {
            if (keyStore.containsAlias(secretKeyAlias)) {
                // AndroidKeyStore entries have no password, hence the null.
                secretKey = keyStore.getKey(secretKeyAlias, null);

            } else {
                KeyGenerator generator = KeyGenerator.getInstance(config.getAlgorithm(), "AndroidKeyStore");
                // Randomized encryption is turned off so ciphers may be initialized with a
                // caller-supplied IV, which the key store would otherwise reject.
                generator.init(new KeyGenParameterSpec.Builder(
                        secretKeyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(config.getBlockMode())
                        .setEncryptionPaddings(config.getPadding())
                        .setRandomizedEncryptionRequired(false)
                        .setKeySize(config.getKeySize())
                        .build());

                secretKey = generator.generateKey();
            }

        } else {
            // the secret key is kept in the preferences, encrypted with the RSA key pair
            // stored in the key store under the same alias
            if (preferences.contains(KeyStoreHelper.encryptedPrefKey(secretKeyAlias))) {
                // load from preference file
                KeyStore.Entry keyEntry = keyStore.getEntry(secretKeyAlias, null);

                // Only an RSA private key entry can unwrap the stored key; any other entry, or
                // none, makes the method return null after logging.
                if (keyEntry != null && keyEntry instanceof KeyStore.PrivateKeyEntry) {
                    PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) keyEntry).getPrivateKey();

                    // The string is known to exist, since the enclosing branch checked for this
                    // preference entry.
                    byte[] encryptedSecretKey = Base64.decode(preferences.getString(KeyStoreHelper.encryptedPrefKey(secretKeyAlias), null), Base64.NO_WRAP);

                    CipherBuilder rsaBuilder = new CipherBuilder()
                            .setAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
                            .setBlockMode(KeyProperties.BLOCK_MODE_ECB)
                            .setPadding(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .setKey(privateKey);


                    // PKCS#1 decryption yields the raw key bytes, which are wrapped with the
                    // config's algorithm so they match what was generated.
                    byte[] decrypted = rsaBuilder.createDecryptCipher().doFinal(encryptedSecretKey);
                    secretKey = new SecretKeySpec(decrypted, 0, decrypted.length, config.getAlgorithm());

                } else {
                    SymLogger.error("KeyStoreHelper", "getSecretKeyJBMR2: keyEntry is null for " + secretKeyAlias);
                    secretKey = null;
                }

            } else {
                // Reached before API 23, or whenever no encrypted copy exists yet.
                if (preferences.contains(KeyStoreHelper.plaintextPrefKey(secretKeyAlias))) {
                    // the key pair has not been generated yet, the key is still stored in plain text
                    byte[] plainTextSecretKey = loadPlaintextKey(secretKeyAlias);
                    secretKey = new SecretKeySpec(plainTextSecretKey, 0, plainTextSecretKey.length, config.getAlgorithm());
                } else {
                    // first time call this method
                    KeyGenerator generator = KeyGenerator.getInstance(config.getAlgorithm());
                    generator.init(config.getKeySize());
                    secretKey = generator.generateKey();
                    // Persisting the plaintext lets later calls return the same key until the
                    // encrypted copy replaces it; apply writes asynchronously.
                    preferences.edit().putString(KeyStoreHelper.plaintextPrefKey(secretKeyAlias), Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP)).apply();
                }
                // generate the RSA key pair in the background and encrypt the key with it
                KeyPairGenerationTask async = KeyPairGenerationTask.obtain(context, secretKeyAlias);

                // The task is only started while pending, so repeated calls for the same alias do
                // not start it twice.
                if (async.getStatus() == AsyncTask.Status.PENDING) {
                    async.start(new EncryptingKeyPairCallback(this));
                    SymLogger.debug("KeyStoreHelper", "getSecretKeyJBMR2: getStatus=" + async.getStatus());
                }
            }
        }

        // Null when the key store entry for an encrypted key is missing or of the wrong type.
        return secretKey;
    }

    /**
     * Removes the key store entry, both preference entries and the alias's task, so the next
     * getSecretKey call makes a fresh key.
     */
    final void deleteKey(@NonNull String alias) throws KeyStoreException {
        if (keyStore != null) {
            keyStore.deleteEntry(alias);
        }

        preferences.edit()
                .remove(KeyStoreHelper.encryptedPrefKey(alias))
                .remove(KeyStoreHelper.plaintextPrefKey(alias))
                .apply();

        KeyPairGenerationTask.cancelAndRemove(alias, true);
    }

    /**
     * The prefix keeps encrypted entries apart from plaintext ones for the same alias.
     */
    static String encryptedPrefKey(String alias) {
        return "EncryptedSecretKey-" + alias;
    }

    static String plaintextPrefKey(String alias) {
        return "PlaintextSecretKey-" + alias;
    }

    /**
     * Callers check that the plaintext entry exists first, as getSecretKey does, since getString
     * returns null otherwise.
     */
    final byte[] loadPlaintextKey(String alias) {
        return Base64.decode(preferences.getString(plaintextPrefKey(alias), null), Base64.NO_WRAP);
    }

}

/*
 * Finishes secret-key setup on devices below Android M once the background RSA key pair exists. It
 * encrypts the plaintext secret key saved by KeyStoreHelper with the public key, then swaps the
 * plaintext preference for the Base64 ciphertext, editing KeyStoreHelper's preferences directly.
 */
package com.lanretro.keystore;

import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyPair;

import com.lanretro.symlog.SymLogger;

final class EncryptingKeyPairCallback implements KeyPairCallback {

    final KeyStoreHelper helper;

    EncryptingKeyPairCallback(KeyStoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onKeyPairGenerated(String alias, KeyPair keyPair) {
        // A null pair means generation failed. The plaintext key stays, and since the task is
        // already unlisted, the next getSecretKey call starts a new one.
        if (keyPair == null) {
            SymLogger.debug("KeyStoreHelper", "onGenerateResponse: keyPair is null for " + alias);
            return;

        } else if (!helper.preferences.contains(KeyStoreHelper.plaintextPrefKey(alias))) {
            // the key has been deleted before asynchronous task complete
            SymLogger.debug("KeyStoreHelper", "onGenerateResponse: skipping " + alias);
            return;
        }

        // encrypt the generated key
        try {
            CipherBuilder rsaBuilder = new CipherBuilder()
                    .setAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
                    .setBlockMode(KeyProperties.BLOCK_MODE_ECB)
                    .setPadding(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setKey(keyPair.getPublic());

            // Uses RSA with PKCS#1 padding over the raw key bytes; getSecretKey reverses this with
            // the private key from the key store.
            byte[] encrypted = rsaBuilder.createEncryptCipher().doFinal(helper.loadPlaintextKey(alias));

            // A single editor removes the plaintext and stores the ciphertext so both land
            // together. If encryption fails, neither change is written.
            helper.preferences.edit()
                    .remove(KeyStoreHelper.plaintextPrefKey(alias))
                    .putString(KeyStoreHelper.encryptedPrefKey(alias), Base64.encodeToString(encrypted, Base64.NO_WRAP))
                    .apply();

            SymLogger.debug("KeyStoreHelper", "onPostExecute: encrypted key saved for " + alias);

        } catch (GeneralSecurityException e) {
            SymLogger.warn("KeyStoreHelper", "onPostExecute: " + e);
        }
    }
}

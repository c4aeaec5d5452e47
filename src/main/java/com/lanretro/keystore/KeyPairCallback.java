/*
 * Receives the RSA key pair made for an alias, or null.
 */
package com.lanretro.keystore;

import android.support.annotation.Nullable;

import java.security.KeyPair;

interface KeyPairCallback {
    void onKeyPairGenerated(String alias, @Nullable KeyPair keyPair);
}

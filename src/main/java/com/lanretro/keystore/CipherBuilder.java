/*
 * Collects an algorithm, block mode and padding plus a key and an optional parameter spec through
 * chained setters, then builds a Cipher that is already initialised for encryption or decryption.
 * The three strings are joined into one "algorithm/mode/padding" transformation for
 * Cipher.getInstance, so all three should be set before either create method is called.
 */
package com.lanretro.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

final class CipherBuilder {
    private String algorithm;
    private String blockMode;
    private String padding;
    private Key key;
    private AlgorithmParameterSpec parameterSpec;

    final CipherBuilder setAlgorithm(String algorithm1) {
        algorithm = algorithm1;
        return this;
    }

    final CipherBuilder setBlockMode(String blockMode1) {
        blockMode = blockMode1;
        return this;
    }

    final CipherBuilder setPadding(String padding1) {
        padding = padding1;
        return this;
    }

    final CipherBuilder setKey(Key key1) {
        key = key1;
        return this;
    }

    final CipherBuilder setParameterSpec(AlgorithmParameterSpec parameterSpec1) {
        parameterSpec = parameterSpec1;
        return this;
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Without a spec the provider may generate parameters itself,
     * such as an IV, which the caller can read back with getIV.
     */
    final Cipher createEncryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(algorithm + "/" + blockMode + "/" + padding);
        if (parameterSpec != null) {
            cipher.init(1, key, parameterSpec);
        } else {
            cipher.init(1, key);
        }
        return cipher;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. For IV-based modes the spec must carry the same IV that was
     * used to encrypt.
     */
    final Cipher createDecryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(algorithm + "/" + blockMode + "/" + padding);
        if (parameterSpec != null) {
            cipher.init(2, key, parameterSpec);
        } else {
            cipher.init(2, key);
        }
        return cipher;
    }
}

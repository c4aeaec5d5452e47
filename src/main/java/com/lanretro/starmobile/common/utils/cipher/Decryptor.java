package com.lanretro.starmobile.common.utils.cipher;

/**
 * Decryptor interface that decrypts extra data according to key size.
 */
public interface Decryptor {

    /**
     *
     * @param keySize the size of key
     *         the key size of AES must be 16 or 24 or 32
     * @param data the key, iv, encrypted data.
     * @return the decrypted data
     */
    byte[] decrypt(short keySize, byte[] data);
}

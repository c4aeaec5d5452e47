package com.lanretro.starmobile.common.utils.cipher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * This cipher proxy first parses extra data and determines what cipher should be used for decryption and
 * additional data which includes key, iv, the data after encryption. Then pass the additional data to
 * that cipher for decryption and returns the decrypted data.
 */
public final class ExtraDataCipher {

    /**
     * Maps the encrypt type field to its decryptor. Type 1 (AES) is the only entry registered.
     */
    private static final Map<Short, Decryptor> decryptors = new HashMap<>();

    static {
        decryptors.put((short) 1, new AesDecryptor());
    }

    /**
     * decrypt extra data
     * 1. read encrypt type
     * 2. read key size and data
     * 3. decrypt and return decrypted data
     * @param extraData encrypted extra data
     * @return decrypted data, or null on failure
     */
    public static byte[] decryptExtraData(byte[] extraData) {
        // Both header fields are two bytes each, so anything under 4 bytes cannot be parsed and
        // returns null.
        if (extraData.length < 4) {
            StarMobileLog.debug("the length of extra data is less than 4.");
            return null;
        }

        // Header layout: bytes 0-1 are the encrypt type and bytes 2-3 are the key size, both
        // little-endian. Everything after byte 3 is passed to the decryptor unchanged.
        byte[] encryptType = Arrays.copyOfRange(extraData, 0, 2);
        byte[] keySize = Arrays.copyOfRange(extraData, 2, 4);
        byte[] realData = Arrays.copyOfRange(extraData, 4, extraData.length);

        // for debugging
        StarMobileLog.debug("encrypt type's length: %d, key size's length: %d, data length: %d",
                encryptType.length, keySize.length, realData.length);

        short encryptTypeValue = readLittleEndianShort(encryptType);
        // This rejects zero, negative types and the -1 parse-failure value. A type of 0x8000 or
        // above reads as a negative short and is rejected too.
        if (encryptTypeValue <= 0) {
            StarMobileLog.error("invalid encrypt type: %d", encryptTypeValue);
            return null;
        }

        Decryptor encryptor = null;
        if (decryptors.containsKey(encryptTypeValue)) {
            encryptor = decryptors.get(encryptTypeValue);
        }
        if (encryptor == null) {
            StarMobileLog.error("failed to get encrypt type: %d", encryptTypeValue);
            return null;
        }

        // The key size is not range-checked here. An unusable size makes the decryptor fail and
        // return null.
        short keySizeValue = readLittleEndianShort(keySize);
        StarMobileLog.debug("encrypt type: %d, key size: %d", encryptTypeValue, keySizeValue);
        return encryptor.decrypt(keySizeValue, realData);
    }

    /**
     * Reads two bytes as a signed little-endian short, so {0x10, 0x00} gives 16. It returns -1 if
     * fewer than two bytes are given.
     */
    private static short readLittleEndianShort(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.allocate(2);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.put(data[0]);
            buf.put(data[1]);
            return buf.getShort(0);
        } catch (Exception e) {
            StarMobileLog.error("failed to parse extra data.", e);
        }
        return -1;
    }
}

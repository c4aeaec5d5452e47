package com.lanretro.starmobile.common.shasta.token;

import com.lanretro.starmobile.common.CommonException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives tokens from an initial token, a running counter and the current time.
 */

public final class TokenGenerator {
    /**
     * Shared across all instances and incremented under the class lock; as a short it wraps from
     * 32767 to -32768.
     */
    private static short counter;

    private byte[] initialToken;

    public TokenGenerator(byte[] iToken) {
        initialToken = iToken;
    }

    private static MessageDigest sha256Digest() throws CommonException {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new CommonException("Digest algorithm " + "SHA-256" + " is not supported", e);
        }
    }

    /**
     * Returns 64 bytes: a 32-byte copy of the initial token with bytes 2-7 replaced, then a
     * SHA-256 over 55 derived bytes.
     */
    public byte[] nextToken() throws CommonException {

        if(null == initialToken) {
            throw new CommonException("kitten genneration logic is going to use null initial token");
        }

        final int HASHES_LENGTH = 32 + 32; // 32 token bytes + SHA-256 digest
        byte[] token = new byte[HASHES_LENGTH];

        byte[] mInitialToken = initialToken.clone();
        final int TIMESTAMP_LENGTH = 4;
        byte[] timestamp = new byte[TIMESTAMP_LENGTH];
        // Seconds since the epoch, truncated to int and stored little-endian.
        final int foo = (int) (System.currentTimeMillis() / 1000);
        timestamp[3] = (byte) (foo >> 24);
        timestamp[2] = (byte) (foo >> 16);
        timestamp[1] = (byte) (foo >> 8);
        timestamp[0] = (byte) (foo);

        // Evaluates to 64, so the initial token must hold at least 64 bytes.
        final int requiredLength = Math.max(HASHES_LENGTH, 32 + 17);
        if (initialToken.length < requiredLength || mInitialToken.length < initialToken.length) {
            throw new CommonException("kitten genneration logic is going to access " +
                    requiredLength + " bytes from array with length " + mInitialToken.length);
        }

        // Little-endian counter in bytes 2-3 and the timestamp in bytes 4-7 make each token differ
        // within one second.
        short uniqueId;
        synchronized (TokenGenerator.class) {
            uniqueId = ++counter;
        }
        mInitialToken[2] = (byte) uniqueId;
        mInitialToken[3] = (byte) (uniqueId >> 8);
        for (int i = 0; i < TIMESTAMP_LENGTH; ++i) {
            mInitialToken[4 + i] = timestamp[i];
        }

        int InputLength = 2 + 4 + 32 + 17;
        byte[] input = new byte[InputLength];

        // Input is 6 bytes of counter and time, 32 bytes from offset 32, then the first 17 of
        // those bytes again: 6 + 32 + 17 = 55.
        System.arraycopy(mInitialToken, 2, input, 0, 6);
        System.arraycopy(initialToken, 32, input, 6, 32);
        System.arraycopy(initialToken, 32, input, 38, 17);

        MessageDigest digest = sha256Digest();
        digest.update(input);
        byte[] encrypted = digest.digest();
        System.arraycopy(mInitialToken, 0, token, 0, 32);
        System.arraycopy(encrypted, 0, token, 32, 32);

        return token;
    }

}

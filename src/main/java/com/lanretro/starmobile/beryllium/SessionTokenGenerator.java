package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.stapler.StaplerException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Beryllium session token generator
 *
 */
public final class SessionTokenGenerator {
    /**
     * Shared by every instance and incremented under the class lock; as a short it wraps from
     * 32767 to -32768.
     */
    private static short counter;

    private byte[] initialToken;

    public SessionTokenGenerator(byte[] token) {
        this.initialToken = token;
    }

    private static MessageDigest newSha256Digest() throws StaplerException {
        MessageDigest digest;
        final String algorithmName = "SHA-256";
        try {
            digest = MessageDigest.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            throw new StaplerException("Digest algorithm " + algorithmName + " is not supported", e, 2);
        }
        return digest;
    }

    /**
     * Generates a new token from the initial token, a 2 byte call counter and 4 bytes of the current time based on
     * system clock (seconds), followed by a SHA-256 digest.
     * @return session token byte array
     * @exception StaplerException
     */
    public byte[] nextToken() throws StaplerException {
        if (initialToken == null) {
            throw new StaplerException("kitten genneration logic is going to use null initial token", 2);
        }
        // Output is always 64 bytes: the first 32 bytes of the template followed by the 32-byte
        // SHA-256 digest.
        byte[] sessionToken = new byte[64];

        byte[] timestamp = new byte[4];
        byte[] tokenTemplate = initialToken.clone();

        // Seconds since the epoch, truncated to int and written little-endian, so 0x01020304
        // becomes bytes 04 03 02 01.
        int time = (int) (System.currentTimeMillis() / 1000);
        timestamp[3] = (byte) (time >> 24);
        timestamp[2] = (byte) (time >> 16);
        timestamp[1] = (byte) (time >> 8);
        timestamp[0] = (byte) time;

        // Evaluates to 64, so the initial token must hold at least 64 bytes; the copies below read
        // up to offset 64.
        int neededSpace = Math.max(64, 49);
        if(initialToken.length < neededSpace || tokenTemplate.length < initialToken.length) {
            throw new StaplerException("kitten genneration logic is going to access "+neededSpace+" bytes" +
                    " from array with length "+tokenTemplate.length, 2);
        }
        short count;
        synchronized (SessionTokenGenerator.class) {
            count = ++counter;
        }
        // Counter is stored little-endian at bytes 2 and 3, then the timestamp fills bytes 4 to 7
        // of the template.
        tokenTemplate[2] = (byte) (count);
        tokenTemplate[3] = (byte) (count >> 8);
        System.arraycopy(timestamp, 0, tokenTemplate, 4, 4);

        byte[] objectData = new byte[55];
        // The digest input is 55 bytes: template bytes 2..7, then 32 bytes from offset 32, then 17
        // bytes from offset 32.
        System.arraycopy(tokenTemplate, 2, objectData, 0, 6);
        System.arraycopy(initialToken, 32, objectData, 6, 32);
        System.arraycopy(initialToken, 32, objectData, 38, 17);

        MessageDigest digest = newSha256Digest();
        digest.update(objectData);

        byte[] sha256 = digest.digest();
        System.arraycopy(tokenTemplate, 0, sessionToken, 0, 32);
        System.arraycopy(sha256, 0, sessionToken, 32, 32);

        return sessionToken;
    }
}

package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.stapler.StaplerException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds a 64-byte key: 32 header bytes followed by a SHA-256 digest. The counter is static and
 * shared by every instance, and it is incremented under the class lock.
 */
public final class TokenGenerator {
    private byte[] initialToken;
    private static short counter;

    /**
     * Creates a TokenGenerator
     *
     * @param initialToken the initial token to start with
     */
    public TokenGenerator(byte[] initialToken) {
        this.initialToken = initialToken;
    }

    private static MessageDigest createSha256Digest() throws StaplerException {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new StaplerException("Digest algorithm " + "SHA-256" + " is not supported", e, 2);
        }
    }

    /**
     * Generates a token
     *
     * @return a 64 byte auth token
     * @throws StaplerException if a problem occurred during the token generation
     */
    public final byte[] generateToken() throws StaplerException {
        if (initialToken == null) {
            throw new StaplerException("kitten genneration logic is going to " +
                    "use null initial token", 2);
        }
        int tmpKittenLength = 64;
        int tmpLengthShaDataSrc = 49;
        int tmpHeaderOffset1 = 0;
        int tmpHeaderOffset2 = 2;
        int tmpHeaderOffset3 = 4;
        int tmpOffsetToHashRekey = 32;
        int tmpHashOFconfuseDegree = 17;
        int tmpTimeLengthFour = 4;

        byte[] kitten = new byte[tmpKittenLength];
        byte[] kittenHeader = initialToken.clone();
        byte[] kittenTimeStamp = new byte[tmpTimeLengthFour];
        // Seconds since the epoch, stored little-endian in bytes 0 to 3.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        kittenTimeStamp[3] = (byte) (currentTime >> 24);
        kittenTimeStamp[2] = (byte) (currentTime >> 16);
        kittenTimeStamp[1] = (byte) (currentTime >> 8);
        kittenTimeStamp[0] = (byte) currentTime;

        // The initial token must be at least 64 bytes long, because bytes 32 through 48 are read
        // below.
        if (initialToken.length < Math.max(kittenLength, tmpLengthShaDataSrc) ||
                kittenHeader.length < initialToken.length) {
            throw new StaplerException("kitten genneration logic is going to " +
                    "access " + Math.max(kittenLength, tmpLengthShaDataSrc) + " " +
                    "bytes from array with length " + kittenHeader.length, 2);
        }

        // The short counter wraps after 65535 calls; its low and high bytes go into header bytes 2
        // and 3.
        short count;
        synchronized (TokenGenerator.class) {
            count = ++counter;
        }
        kittenHeader[tmpHeaderOffset2] = (byte) count;
        kittenHeader[tmpHeaderOffset2+1] = (byte) (count >> 8);
        for (int i = 0; i < tmpTimeLengthFour; ++i) {
            kittenHeader[i + tmpHeaderOffset3] = kittenTimeStamp[i];
        }
        // Six bytes are hashed: the counter (2) and the timestamp (4), taken from header offset 2.
        // The source totals 6 + 32 + 17 = 55 bytes.
        int tmpHeaderDataLength = tmpHeaderOffset2 + tmpTimeLengthFour;
        byte[] shaSourceData = new byte[tmpHeaderDataLength + sigHashLength + tmpHashOFconfuseDegree];
        /* counter and timestamp from the header */
        System.arraycopy(kittenHeader, tmpHeaderOffset2, shaSourceData,
                tmpHeaderOffset1, tmpHeaderDataLength);
        /* 32 bytes of the initial token */
        System.arraycopy(initialToken, tmpOffsetToHashRekey, shaSourceData,
                tmpHeaderDataLength, sigHashLength);
        // The first 17 bytes of the same token block are hashed a second time.
        System.arraycopy(initialToken, tmpOffsetToHashRekey, shaSourceData,
                tmpHeaderDataLength + sigHashLength, tmpHashOFconfuseDegree);
        MessageDigest shaDigest = createSha256Digest();
        shaDigest.update(shaSourceData);

        byte[] heshBytes = shaDigest.digest();
        // Header bytes 0 to 31 are kept as they are; bytes 32 to 63 are replaced by the digest.
        System.arraycopy(kittenHeader, tmpHeaderOffset1, kitten, tmpHeaderOffset1, sigHashOffset);
        System.arraycopy(heshBytes, tmpHeaderOffset1, kitten, sigHashOffset, sigHashLength);
        return kitten;
    }

    /**
     * Specifies the length of the kitten.
     */
    private static final int kittenLength = 64;

    /**
     * Offset in the kitten at which the hash starts; also the number of header bytes kept.
     */
    private static final int sigHashOffset = 32;

    /**
     * Length of the hash in the kitten and of the initial token block that is hashed.
     */
    private static final int sigHashLength = 32;
}

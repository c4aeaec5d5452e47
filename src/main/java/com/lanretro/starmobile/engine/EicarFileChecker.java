/*
 * Recognises fixed test-signature files by comparing a file's byte length against a table of
 * fingerprints and, only when a length matches, hashing the whole file with MD5 and comparing the
 * digest. It also builds the built-in test threat definition and converts the table's hex strings
 * into digest bytes while the class initializes.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * This class provides some helper functions for implementing EICAR signature.
 */
public final class EicarFileChecker {

    /**
     * Digest size in bytes; hexToBytes accepts only strings of twice this length, 32 characters.
     */
    private static int md5ByteLength = 16;

    /**
     * Each entry pairs an exact file length with an expected digest; the hex strings are parsed
     * when the class initializes, so a malformed one makes initialization fail.
     */
    private static Md5Fingerprint[] SIGNATURES = new Md5Fingerprint[] {
        new Md5Fingerprint(68, "44d88612fea8a8f36de82e1278abb02f"),
        new Md5Fingerprint(184, "6ce6f415d8475545be5ba114f208b0ff"),
        new Md5Fingerprint(308, "e4968ef99266df7c9a1f0637d2389dab")
    };

    /**
     * create a EICAR signature for testing purpose
     * @return the EICAR test threat definition
     */
    public static ThreatDefinition createEicarSignature() {
        ThreatDefinition eicar = new ThreatDefinition(11101 /* EICAR signature */, "EICAR Test String", "ALG");
        eicar.isBuiltIn = true;
        eicar.isTest = true;
        return eicar;
    }

    /**
     * Checks if the given file matches the pre-defined EICAR signatures.
     *
     * @param file file instance
     * @return true for match, otherwise, false
     */
    public static boolean isEicarFile(File file) {
        if (file == null || file.isDirectory()) {
            return false;
        }
        if (!file.exists()) { // file might not exist
            return false;
        }

        // Lengths are compared first so the file is read and hashed only when some entry's length
        // equals it; the digest is then computed once and reused for later entries.
        long fileLen = file.length();
        byte[] md5 = null;
        for (Md5Fingerprint signature : SIGNATURES) {
            if (fileLen == signature.length) {
                if (md5 == null) {
                    md5 = computeMd5(file);
                }
                // A null digest means MD5 was unavailable or reading failed, and is reported as no
                // match.
                if (md5 == null) { // invalid file
                    return false;
                }
                if (Arrays.equals(md5, signature.md5)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks; returns null on either failure, and the
     * finally block closes the stream on every path.
     */
    private static byte[] computeMd5(File file) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            StarMobileLog.info("Failed to get MD5 message digest.", e);
            return null;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                digest.update(buffer, 0, count);
            }
            return digest.digest();
        } catch (IOException e) {
            StarMobileLog.info("IOException while computing MD5 of file: %s", e, file.getAbsolutePath());
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /* package */ static byte[] hexToBytes(String hexStr) {
        int strLength = hexStr.length();
        String errorMsg = "Invalid md5 string, expected length of " + (md5ByteLength << 1) + ": " + hexStr;
        if (strLength != (md5ByteLength << 1)) {
            throw new IllegalArgumentException(errorMsg);
        }
        try {
            byte[] bytes = new byte[strLength / 2];
            for (int i = 0; i < strLength; i += 2) {
                // Each two-character pair is parsed base 16 as a short so values up to 0xFF fit,
                // then narrowed, e.g. "ff" gives 255 and then byte -1.
                bytes[i / 2] = Short.valueOf(hexStr.substring(i, i + 2), 16).byteValue();
            }
            return bytes;
        } catch (NumberFormatException e) {
            errorMsg = "Invalid hex string, contains invalid character(s): " + hexStr;
            throw new IllegalArgumentException(errorMsg, e);
        }
    }
}

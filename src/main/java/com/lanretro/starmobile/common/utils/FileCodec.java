package com.lanretro.starmobile.common.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DeflaterOutputStream;

/**
 * A simple file encoder. There are 2 steps involved.
 * <ol>
 * <li>Compress and calculates the Hash Value while doing the compression</li>
 * <li>Encrypting the resulting file from step 1, using a hard-coded key.</li>
 * </ol>
 */
public final class FileCodec {
    private static final String KEY = "XOR_KEY_PLACEHOLDER_00000"; // 25 bytes

    private static final int BUFSIZE = 8192;
    private static final int XORBUFSIZE = KEY.length() * 300;

    /**
     * Compresses, hashes, and encrypts a file. This is done by first compressing it into a temp file,
     * then encrypting the temp file into target file.<p>
     * The compressed but unencrypted archive will be left behind when this function returns.
     * So the caller needs to delete it, if needed.
     * Compression, hashing and encryption takes place synchronously.
     *
     * @param sourceFile The source file to be compressed, hashed, and encrypted.
     * @param tempFile The temporary file to hold the compressed but unencrypted archive.
     * @param targetFile The encrypted target file, on return.
     * @param computeHash True for computing hash of the file, false otherwise.
     * @return MD5 Hash value of the file in upper case hex, or an empty string if not computed.
     * @throws IOException
     */
    public static String packFile(File sourceFile, File tempFile, File targetFile, boolean computeHash)
        throws IOException {
        if (!sourceFile.isFile()) {
            throw new IOException("Invalid source file: " + sourceFile.getAbsolutePath());
        }

        final String fileHash = compressAndHash(sourceFile, tempFile, computeHash);
        xorFile(tempFile, targetFile);
        return fileHash;
    }

    /**
     * This function will generate a compressed version of {@code sourceFile} into {@code targetFile}.
     * It will compute a hash value for {@code sourceFile} if {@code computeHash} is true.
     *
     * @param sourceFile The source file to be compressed, and then generate the hash value from.
     * @param targetFile The compressed target file, on return.
     * @param computeHash True for computing hash of the file, false otherwise.
     * @return MD5 Hash value of the file in upper case hex, or an empty string if not computed.
     * @throws IOException
     */
    private static String compressAndHash(File sourceFile, File targetFile, boolean computeHash)
        throws IOException {
        String hashValue;
        InputStream in = null;
        OutputStream out = null;

        try {
            MessageDigest md = null;
            if (computeHash) {
                md = MessageDigest.getInstance("MD5");
            }

            in = new FileInputStream(sourceFile);
            out = new DataOutputStream(new DeflaterOutputStream(new FileOutputStream(targetFile)));

            byte[] chunk = new byte[BUFSIZE];
            int chunkLen = 0;
            while ((chunkLen = in.read(chunk, 0, chunk.length)) > 0) {
                if (computeHash) {
                    md.update(chunk, 0, chunkLen);
                }
                out.write(chunk, 0, chunkLen);
            }
            out.close();

            hashValue = computeHash ? IoUtils.toUpperEnglish(IoUtils.toHex(md.digest())) : "";
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("Failed to get MessageDigest", e);
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }

        return hashValue;
    }

    /**
     * XOR the source file with the key and write the result to the target file.
     *
     * @param sourceFile The source file.
     * @param targetFile Where the XOR'ed result is to be written to.
     * @throws IOException
     */
    private static void xorFile(File sourceFile, File targetFile) throws IOException {
        byte[] keyBytes = KEY.getBytes("ASCII");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(targetFile);

            int numRead = 0;
            byte[] data = new byte[XORBUFSIZE];
            while ((numRead = in.read(data, 0, data.length)) > 0) {
                for (int i = 0; i < numRead; ++i) {
                    data[i] ^= keyBytes[i % keyBytes.length];
                }
                out.write(data, 0, numRead);
            }
            out.flush();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
    }
}

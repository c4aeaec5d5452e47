package com.lanretro.starmobile.common.utils;

import android.os.StatFs;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

/**
 * Utility class for various IO related operations including
 * <ul>
 * <li>Closing resources</li>
 * <li>File management</li>
 * <li>Data transfer</li>
 * <li>Hash computation</li>
 * <li>Etc.</li>
 * </ul>
 */
public final class IoUtils {
    private static final char[] HEX_DIGITS =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /** Buffer size used when draining a stream. */
    private static final int DATA_THRESHOLD = 8192;

    private static Method totalBytesMethod;
    private static boolean totalBytesChecked;
    private static Method availableBytesMethod;
    private static boolean availableBytesChecked;

    public static byte[] hexToBytes(String hex) {
        return parseHex(hex);
    }

    public static String sha1Hex(String input) {
        return toHex(sha1Bytes(input));
    }

    /**
     * Computes SHA256 hash of the file at the given path and returns it as bytes.
     *
     * @param filename the path of the file
     * @return bytes of SHA256 hash
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public static byte[] sha256OfPath(String filename)
        throws IOException, NoSuchAlgorithmException {
        return sha256OfFile(new File(filename));
    }

    /**
     * Computes SHA256 hash of two strings (lower-cased in English locale) followed by
     * a sorted list of byte arrays and returns it as bytes.
     *
     * @param first
     *            the first string
     * @param second
     *            the second string
     * @param certChain
     *            the byte arrays to hash; the list is sorted in place
     * @return bytes of SHA256 hash
     */
    public static byte[] sha256OfPairAndList(String first, String second, List<byte[]> certChain)
        throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // Add the lower-cased strings
        try {
            md.update(toLowerEnglish(first).getBytes("UTF-8"));
            md.update(toLowerEnglish(second).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            StarMobileLog.info(e.getMessage());
        }

        // Add sorted list
        Collections.sort(certChain, new ByteArrayComparator());
        for (byte[] signature : certChain) {
            md.update(signature);
        }

        return md.digest();

    }

    /**
     * Computes SHA256 hash of a list input and returns it as bytes.
     *
     * @param certChain
     *            the byte arrays to hash; the list is sorted in place
     * @return bytes of SHA256 hash
     */
    public static byte[] sha256OfList(List<byte[]> certChain)
        throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // Add sorted list
        Collections.sort(certChain, new ByteArrayComparator());
        for (byte[] signature : certChain) {
            md.update(signature);
        }

        return md.digest();

    }

    /**
     * Returns the total size in bytes of the filesystem pointed to by a StatFs object.
     * StatFs.getTotalBytes() is used when available, otherwise
     * it is calculated using StatFs.getBlockCount() and StatFs.getBlockSize().
     *
     * @param fs StatFs object to query.
     * @return Size in bytes of the filesystem.
     */
    private static long totalDiskBytes(StatFs fs) {
        Long result = null;
        try {
            if (!totalBytesChecked) {
                totalBytesChecked = true;
                totalBytesMethod = StatFs.class.getMethod("getTotalBytes");
            }
            if (totalBytesMethod != null) {
                result = (Long)totalBytesMethod.invoke(fs);
                StarMobileLog.debug("Got total disk space using StatFs.getTotalBytes()");
            }
        } catch (Exception e) {
        }
        if (result == null) {
            result = (long)fs.getBlockSize() * fs.getBlockCount();
            StarMobileLog.debug("Got total disk space using StatFs.getBlockSize() * StatFs.getBlockCount()");
        }
        return (long)result;
    }

    /**
     * Returns the available size in bytes of the filesystem pointed to by a StatFs object.
     * StatFs.getAvailableBytes() is used when available, otherwise
     * it is calculated using StatFs.getAvailableBlocks() and StatFs.getBlockSize().
     *
     * @param fs StatFs object to query.
     * @return Size in bytes that is available.
     */
    private static long availableDiskBytes(StatFs fs) {
        Long result = null;
        try {
            if (!availableBytesChecked) {
                availableBytesChecked = true;
                availableBytesMethod = StatFs.class.getMethod("getAvailableBytes");
            }
            if (availableBytesMethod != null) {
                result = (Long)availableBytesMethod.invoke(fs);
                StarMobileLog.debug("Got free disk space using StatFs.getAvailableBytes()");
            }
        } catch (Exception e) {
        }
        if (result == null) {
            result = (long)fs.getBlockSize() * fs.getAvailableBlocks();
            StarMobileLog.debug("Got free disk space using StatFs.getBlockSize() * StatFs.getAvailableBlocks()");
        }
        return (long)result;
    }

    /**
     * Gets the total and available free disk space for a path.
     *
     * @param path the absolute path of a file system
     * @return DiskSpaceInfo object containing the disk space values.
     * @throws IOException
     */
    public static DiskSpaceInfo getDiskSpace(String path) throws IOException {

        StatFs fs = null;
        try {
            fs = new StatFs(path);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to stat " + path);
        }

        DiskSpaceInfo info = new DiskSpaceInfo();

        info.availableBytes = availableDiskBytes(fs);
        info.totalBytes = totalDiskBytes(fs);

        return info;
    }
    /**
     * Converts lower case or null to upper case without encountering
     * Turkish special "I".
     *
     * @param lower original string in lower case or null
     * @return original string but in upper case in English locale. If original
     *         string passed in is null, then null will be returned as well
     */
    public static String toUpperEnglish(String lower) {
        return lower == null ? null : lower.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Converts upper case or null to lower case without encountering
     * Turkish special "I".
     *
     * @param upper original string in upper case or null
     * @return original string but in lower case in English locale. If original
     *         string passed in is null, then null will be returned as well
     */
    public static String toLowerEnglish(String upper) {
        return upper == null ? null : upper.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Constructs a new {@code MessageDigest} that computes SHA-256 algorithm.
     */
    public static MessageDigest newSha256Digest() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256");
    }

    /**
     * Converts bytes to hex string. Returns null if the input value is null.
     */
    public static String toHex(byte[] in) {
        if (in == null) {
            return null;
        }
        char[] chars = new char[in.length << 1];
        for (int i = 0; i < in.length; ++i) {
            int b = in[i] & 0xff;
            chars[i << 1] = HEX_DIGITS[b >>> 4];
            chars[(i << 1) + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(chars);
    }

    /**
     * Computes SHA256 hash of the file and returns it as bytes.
     * @param file
     * @return bytes array of SHA256 hash
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    private static byte[] sha256OfFile(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        BufferedInputStream is = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            is = new BufferedInputStream(fis, 8192);
            return digestStream(is, digest);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Computes the digest for all contents in the input stream.
     * @param inputStream
     *            the input stream
     * @param digest
     *            Digest to use to compute the hash
     * @return bytes array of the hash
     * @throws IOException
     */
    private static byte[] digestStream(InputStream inputStream, MessageDigest digest)
        throws IOException {
        byte[] buf = new byte[8192];
        int len;

        while ((len = inputStream.read(buf)) > 0) {
            digest.update(buf, 0, len);
        }

        return digest.digest();
    }

    /**
     * Calculates the sha-1 hash based on the provided input data.
     *
     * @param data Data to hash.
     * @return SHA1 hash of provided data.
     */
    private static byte[] sha1Bytes(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("UTF-8"));
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calculate the sha-256 hash based on the provided input data.
     *
     * @param data Data string to hash.
     * @return sha-256 hash of provided data.
     */
    public static byte[] sha256Bytes(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data.getBytes("UTF-8"));
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts a hex string to bytes. Returns null if the input is invalid.
     */
    public static byte[] parseHex(String hex) {
        if (hex == null) {
            return null;
        }
        int length = hex.length();
        if (length % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                bytes[i / 2] = Short.valueOf(hex.substring(i, i + 2), 16).byteValue();
            }
            return bytes;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Separates a file name into [filename, extension]
     *
     * @param file
     *            the target file
     * @return a string array which contains the separated filename and extension
     */
    public static String[] splitFileName(File file) {
        String fileName = file.getName();
        int firstSep = fileName.lastIndexOf('.');
        return firstSep < 0 ? null : new String[] {
            fileName.substring(0, firstSep), fileName.substring(firstSep)
        };
    }

    /**
     * Closes {@code closeable} quietly. No exception will be thrown if errors occur.
     *
     * @param closeable
     *            An object implements {@link Closeable} interface.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                StarMobileLog.debug("Failed to close " + closeable.toString() + ": "
                    + e.getMessage());
            }
        }
    }

    /**
     * Closes a {@link ZipArchive} so that any system resources associated with it are freed.
     *
     * @param zipArchive
     *            the {@link ZipArchive} to close
     */
    public static void closeZipArchive(ZipArchive zipArchive) {
        if (zipArchive != null) {
            try {
                zipArchive.close();
            } catch (Exception e) {
                StarMobileLog.debug("Failed to close " + zipArchive.toString() + ": "
                    + e.getMessage());
            }
        }
    }

    /**
     * Closes a {@link ZipFile} so that any system resources associated with it are freed.
     *
     * @param zipFile the {@link ZipFile} to close.
     */
    public static void closeZipFileQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (Exception e) {
                StarMobileLog.debug("Failed to close " + zipFile.toString() + ": "
                    + e.getMessage());
            }
        }
    }

    /**
     * Deletes a file or directory quietly. If it is a directory, it will delete the contents in it
     * before deleting.
     *
     * @param fileOrDirectory the file or directory to be deleted
     */
    public static void deleteQuietly(File fileOrDirectory) {
        try {
            deleteRecursively(fileOrDirectory);
        } catch (IOException e) {
            StarMobileLog.debug(e.toString());
        }
    }

    /**
     * Deletes file or directory with its contents if it is a directory.
     *
     * @param fileOrDirectory The file or directory to delete.
     * @throws IOException if the deletion fails.
     */
    public static void deleteRecursively(File fileOrDirectory) throws IOException {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            File contents[] = fileOrDirectory.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    deleteRecursively(file);
                }
            }
            if (!fileOrDirectory.delete() && fileOrDirectory.exists()) {
                throw new IOException("failed to delete file: " + fileOrDirectory.getAbsolutePath());
            }
        }
    }

    /**
     * Copies a file to the target, replacing an existing target.
     *
     * @param sourceFile
     *            the source file
     * @param copyFile
     *            the copy file target
     * @throws IOException
     */
    public static void copyFile(File sourceFile, File copyFile) throws IOException {
        if (copyFile.equals(sourceFile)) {
            return;
        }
        if (copyFile.exists() && !copyFile.equals(sourceFile)) {
            IoUtils.deleteRecursively(copyFile);
        }

        if (!copyFile.createNewFile() && !copyFile.isFile()) {
            throw new IOException("failed to create file: " + copyFile.getAbsolutePath());
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(copyFile);
            IoUtils.copyStream(fis, fos);
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Copies the data from an {@link InputStream} to an {@link OutputStream} until EOF.
     *
     * @param inputStream The {@link InputStream}
     * @param outputStream The {@link OutputStream}
     * @throws IOException
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream)
        throws IOException {
        byte[] buf = new byte[8192];
        int len;

        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        outputStream.flush();
    }

    /**
     * Silently consumes all content for the given {@link InputStream} without throwing an exception.
     *
     * @param inputStream
     */
    public static void drainStream(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        byte[] buf = new byte[DATA_THRESHOLD];
        int read;
        try {
            while ((read = inputStream.read(buf)) != -1) {
                ;
            }
        } catch (IOException e) {
            StarMobileLog.error("Exception while consuming input stream.", e);
        }
    }

    /**
     * Skips {@code numberOfBytes} bytes in {@code inputStream}, stopping early at end of stream.
     * If an exception occurs before or while skipping, throws rather than ignoring. It is the
     * responsibility of the caller to close the stream.
     *
     * @param inputStream
     *            The {@link InputStream} to skip bytes.
     * @param numberOfBytes
     *            Number of bytes to be skipped.
     * @throws IOException
     */
    public static void skipFully(InputStream inputStream, long numberOfBytes)
        throws IOException {
        while (numberOfBytes > 0) {
            long skipped = inputStream.skip(numberOfBytes);
            if (skipped > 0) {
                numberOfBytes -= skipped;
            } else if (skipped == 0) {
                if (inputStream.read() == -1) {
                    /* end of stream */
                    break;
                } else {
                    numberOfBytes--;
                }
            } else {
                /** This should not happen */
                throw new IOException("skip() returned a negative value - "
                    + "this should never happen");
            }
        }
    }
}

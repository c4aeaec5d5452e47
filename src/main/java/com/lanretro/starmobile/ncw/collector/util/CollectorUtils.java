package com.lanretro.starmobile.ncw.collector.util;

import android.util.Log;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Defines utility methods for application Only.
 */
public final class CollectorUtils implements Constants {

        /**
         * xor a string with a char array looping over it.
         * 
         */
        public static String xorString(final String toxor) {
                // A null input yields an empty string rather than null, so callers can always call
                // methods on the result.
                if (toxor == null) {
                        return "";
                }
                char[] xor = Constants.prefixChars;
                StringBuilder xored = new StringBuilder();
                try {
                        for (int i = 0; i < toxor.length(); i++) {
                                // The key repeats: character i is combined with key position i
                                // modulo the key length, so a 5-char key covers index 7 with
                                // key[2]. Applying the same xor twice gives back the input.
                                xored.append((char) (toxor.charAt(i) ^ xor[i % xor.length]));
                        }
                        return xored.toString();
                } catch (final Exception e) {
                        logDebugWithException(
                                formatLocale("xor failed (in %s), return plaintext :", toxor), e);
                        return toxor;
                }
        }

        /**
         * Gets a hash of data.
         * 
         * @param data data to be hashed
         * @param type hash type
         * @param withColons separate the hex bytes with ':'
         * @return hashed data
         * @throws NoSuchAlgorithmException if the hash type is not supported by SDK.
         */
        public static String hashString(final String data, final String type,
                final boolean withColons) throws NoSuchAlgorithmException {

                // An unknown algorithm name is thrown to the caller here, while an encoding
                // failure below is logged and returns null.
                MessageDigest md = MessageDigest.getInstance(type);
                try {
                        // A null data argument throws here, and that is caught below and turned
                        // into a null return.
                        md.update(data.getBytes("UTF-8"));
                } catch (final Exception e) {
                        logDebugWithException(
                                formatLocale("Encoding failed (in %s) : ", "UTF-8"),
                                e);
                        return null;
                }

                return bytesToHex(md.digest(), withColons);
        }

        /**
         * Generate correct format for String.
         * 
         * @param format format of string.
         * @param objects objects to be put into string.
         * @return the formatted string.
         */
        public static String formatLocale(final String format, final Object... objects) {
                return String.format(Locale.US, format, objects);
        }

        /**
         * @return an upper case hex representation of a byte array without ":".
         */
        public static String bytesToHex(final byte[] ab) {
                return CollectorUtils.bytesToHex(ab, false);
        }


        /**
         * @return an upper case hex representation of a byte array with or without ":".
         */
        private static String bytesToHex(final byte[] ab, final boolean withColons) {
                // A null array gives null rather than an empty string.
                if (ab == null) {
                        return null;
                }
                StringBuffer sb = new StringBuffer();
                String s;
                for (int i = 0; i < ab.length; i++) {
                        // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff"
                        // rather than "ffffffff".
                        s = Integer.toHexString(ab[i] & 0xff);
                        // Values below 16 give one hex digit, so a leading zero keeps every byte
                        // two characters wide, for example 0x0A gives "0A".
                        if (s.length() == 1) {
                                s = "0" + s;
                        }
                        sb.append(s);
                        // The colon goes only between bytes, so {1, 2} becomes "01:02" with no
                        // trailing separator.
                        if (withColons && i < (ab.length - 1)) {
                                sb.append(':');
                        }
                }
                return sb.toString().toUpperCase(Locale.US);
        }

        /**
         * Create a shuffled copy of origin list. The origin list would not be changed.
         * 
         * @return a shuffled list
         */
        public static <T> List<T> shuffle(final List<T> original) {
                // The copy is what gets drained, so the caller's list is never modified; a null
                // list throws here.
                LinkedList<T> sourceList = new LinkedList<T>(original);
                List<T> shuffledList = new ArrayList<T>(sourceList.size());
                Random ran = new Random();
                while (!sourceList.isEmpty()) {
                        // A uniform pick from the remaining items each round gives every ordering
                        // an equal chance. Each LinkedList get and remove is linear, so the whole
                        // shuffle is quadratic in the list size.
                        int index = ran.nextInt(sourceList.size());
                        shuffledList.add(sourceList.get(index));
                        sourceList.remove(index);
                }
                return shuffledList;
        }

        public static <T> List<T> asList(final T[] input) {
                // The result is a resizable copy; Arrays.asList alone would be fixed-size and
                // would write through to the array.
                return (input == null) ? null : new ArrayList<T>(Arrays.asList(input));
        }

        /**
         * Copies the content of one file to another.
         * 
         * @param source the file to copy.
         * @param target the destination to copy to.
         * @throws IOException if there is a problem performing the copy.
         */
        public static void copyFile(final File source, final File target) throws IOException {
                InputStream in = StreamFactory.defaultInputStream();
                OutputStream out = StreamFactory.defaultOutputStream();
                try {
                        in = new FileInputStream(source);
                        out = new FileOutputStream(target);
                        // The copy works only on file streams, because the transfer casts them to
                        // FileInputStream and FileOutputStream.
                        transferFileStreams(in, out);
                } finally {
                        in.close();
                        out.close();
                }
        }

        /**
         * Copies the content of one input stream to another
         * 
         * @param in the inputStream.
         * @param out the destination stream.
         * @throws IOException if there is a problem performing the copy.
         */
        public static void copyStream(final InputStream in, final OutputStream out)
                throws IOException {
                final int BUFFER_SIZE = 1024 * 32;
                byte[] buffer = new byte[BUFFER_SIZE];
                int read = 0;
                // A read of 0 or -1 ends the loop, so a stream that returns 0 bytes before it
                // reaches the end stops the copy early.
                read = in.read(buffer, 0, buffer.length);
                while (read > 0) {
                        out.write(buffer, 0, read);
                        read = in.read(buffer);
                }
        }

        /**
         * Execute Callback.perform(), clear a collection or clear a map. With recursive, the
         * elements of a collection or the values of a map are cleared first.
         * 
         * @param obj object to be cleared, allow null.
         */
        public static void clearObject(final Object obj, final boolean recursive) {
                // Null is ignored, so nested null elements or map values are allowed.
                if (obj == null) {
                        return;
                }

                @SuppressWarnings("rawtypes")
                Collection toCleanElements = null;
                // Children are cleared before their container; once the container is emptied, its
                // elements could no longer be reached.
                if (recursive) {
                        if (obj instanceof Collection) {
                                @SuppressWarnings("rawtypes")
                                Class<Collection> clazz = Collection.class;
                                toCleanElements = clazz.cast(obj);
                        } else if (obj instanceof Map) {
                                @SuppressWarnings("rawtypes")
                                Class<Map> clazz = Map.class;
                                toCleanElements = clazz.cast(obj).values();
                        }
                        // The recursion has no cycle guard, so a collection that contains itself,
                        // directly or indirectly, recurses until the stack overflows.
                        if (toCleanElements != null) {
                                for (Object o : toCleanElements) {
                                        clearObject(o, recursive);
                                }
                        }
                }
                try {
                        // A Callback is only performed; when an object is both a Callback and a
                        // Collection, it is not also cleared.
                        if (obj instanceof Callback) {
                                @SuppressWarnings("rawtypes")
                                Class<Callback> clazz = Callback.class;
                                clazz.cast(obj).perform();
                        } else if (obj instanceof Collection) {
                                @SuppressWarnings("rawtypes")
                                Class<Collection> clazz = Collection.class;
                                clazz.cast(obj).clear();
                        } else if (obj instanceof Map) {
                                @SuppressWarnings("rawtypes")
                                Class<Map> clazz = Map.class;
                                clazz.cast(obj).clear();
                        }
                } catch (UnsupportedOperationException e) {
                } catch (Exception e) {
                        logWarningWithException("Error in clear object.", e);
                }
        }

        public static void logErrorWithTag(String tag, String msg) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.e(tag, msg);
                }
        }

        public static void logInfoWithTagAndException(String tag, String msg, Throwable tr) {
                // Info-level logging is written whether or not collector debug mode is on.
                Log.i(tag, msg, tr);
        }

        /**
         * Delete files.
         * 
         * @param files files to be deleted.
         */
        public static void deleteFiles(final Collection<File> files) {
                // Entries that are missing are only logged. A directory is deleted only when it is
                // empty, because File.delete fails otherwise.
                for (File file : files) {
                        if (!file.exists()) {
                                logDebug("Deleting a file that does not exist : " + file.getName());
                                continue;
                        }

                        if (file.isDirectory()) {
                                logDebug("Deleting a directory : " + file.getName());
                        }
                        if (!file.delete()) {
                                logWarning("Failed to delete file : " + file.getName());
                        }
                }
        }

        /**
         * Test if object can be cleared by clear object method
         * 
         * @param obj
         * @return true if obj is instance of Collection or Callback or Map.
         */
        public static boolean isClearable(Object obj) {
                if (obj instanceof Callback) {
                        return true;
                } else if (obj instanceof Collection) {
                        return true;
                } else if (obj instanceof Map) {
                        return true;

                } else {
                        return false;
                }
        }

        /**
         * Gets hash for a file.
         * 
         * @param file message digests are performed on.
         * @return MD5 digest.
         */
        public static byte[] md5OfFile(final File file) {
                return fileDigest(file, "MD5");
        }

        /**
         * Helper method that can perform multiple cryptographic hashes on a file.
         * 
         * @param file message digests are performed on.
         * @param algorithm the algorithm to hash with.
         * @return cryptographic hash of the file.
         */
        private static byte[] fileDigest(final File file, final String algorithm) {
                // The digest stays null when opening or reading the file fails; that null is the
                // error signal returned to the caller.
                byte[] digest = null;
                FileInputStream fin = null;
                try {
                        fin = new FileInputStream(file);
                        digest = digestStream(fin, algorithm);
                } catch (IOException e) {
                        CollectorUtils.logErrorWithException(
                                formatLocale("IOException while computing %s of file: %s",
                                        algorithm, file.getAbsolutePath()), e);
                } finally {
                        if (fin != null) {
                                try {
                                        fin.close();
                                } catch (IOException e) {
                                        CollectorUtils.logErrorWithException(
                                                "IOException while closing file stream", e);
                                }
                        }
                }
                return digest;
        }

        /**
         * Compute digest for a stream.
         * 
         * @param in inputStream
         * @param algorithm algorithm
         * @throws IOException when fails to read from input stream.
         */
        public static byte[] digestStream(final InputStream in, final String algorithm)
                throws IOException {
                MessageDigest messageDigest;

                if (in == null) {
                        return null;
                }

                if (algorithm == null) {
                        return null;
                }

                try {
                        messageDigest = MessageDigest.getInstance(algorithm);

                } catch (NoSuchAlgorithmException e) {
                        logErrorWithException(
                                formatLocale("SDK does not support such algorithm : %s.", algorithm),
                                e);
                        return null;
                }
                // The stream is not closed here; the caller owns it.
                return digestStream(in, messageDigest);

        }

        /**
         * Compute digest for a stream.
         * 
         * @param in inputStream
         * @param digest digest that is used to digest
         * @throws IOException when fails to read from input stream.
         */
        public static byte[] digestStream(final InputStream in, final MessageDigest digest)
                throws IOException {

                if (in == null) {
                        return null;
                }

                if (digest == null) {
                        return null;
                }

                // The reset clears any state left in a digest the caller reuses.
                digest.reset();

                if (in != null && digest != null) {
                        byte[] buf = new byte[1024];
                        int read;
                        // Reading stops at the first read that returns 0 or less, the same rule as
                        // copyStream.
                        while ((read = in.read(buf)) > 0) {
                                digest.update(buf, 0, read);
                        }
                }

                return digest.digest();
        }

        /**
         * Get the LCM of the value and 100.
         */
        public static long leastCommonMultiple(final long a) {
                final long b = 100L;
                // Euclid's algorithm: the pair steps down until n2 is 0, and n1 then holds the
                // gcd. For a = 30: (100,30) → (30,10) → (10,0), so gcd 10 and lcm 100/10*30 = 300.
                long n1 = Math.max(b, a);
                long n2 = Math.min(b, a);
                while (true) {
                        // If a is 0, the gcd is 100 and the result is 0.
                        if (n2 == 0) {
                                // n1 now holds the greatest common divisor
                                return b / n1 * a;
                        }
                        long n3 = n1 % n2;
                        n1 = n2;
                        n2 = n3;
                }
        }

        /**
         * Gets a SHA1 hex of data.
         * 
         * @param data data to be hashed
         * @return hashed data
         * @throws NoSuchAlgorithmException if the hash type is not supported by SDK.
         */
        public static String sha1Hex(final String data) throws NoSuchAlgorithmException {
                return CollectorUtils.hashString(data, "SHA1", false);
        }

        /**
         * Clear elements in a collection by calling clearObject method on them.
         * 
         * @return return the same collection for conveinience
         */
        public static <T> Collection<T> clearElements(final Collection<T> collection) {
                // Elements are cleared one level deep, and the collection itself is left intact.
                for (T t : collection) {
                        CollectorUtils.clearObject(t, false);
                }
                return collection;
        }

        /**
         * Copy file contents from input Stream to output stream as fast as possible. The Java Doc
         * for FileChannel.transferTo notes: This method is potentially much more efficient than a
         * simple loop that reads from this channel and writes to the target channel. Many operating
         * systems can transfer bytes directly from the filesystem cache to the target channel
         * without actually copying them.
         * 
         * The content is transferred in chunks of at most 20 MB.
         * 
         * @param in InputStream
         * @param out OutputStream
         * @throws IOException on IOError.
         */
        private static void transferFileStreams(final InputStream in, final OutputStream out)
                throws IOException {

                // A stream that is not a file stream throws ClassCastException here, before the
                // null check.
                FileInputStream fin = FileInputStream.class.cast(in);
                FileOutputStream fout = FileOutputStream.class.cast(out);
                if (fin == null || fout == null) {
                        throw new IllegalArgumentException("File streams cannot be null.");
                }

                FileChannel fileIn = fin.getChannel();
                FileChannel fileOut = fout.getChannel();
                try {
                        long transferred = 0;
                        final long maxCount = 20 * 1024 * 1024;
                        // The loop moves the position by hand because transferTo with an explicit
                        // position leaves the channel position unchanged.
                        while (fileIn.position() < fileIn.size()) {
                                // Each chunk is at most 20 MB; a 50 MB file goes as 20 + 20 + 10
                                // MB.
                                transferred = Math.min(fileIn.size() - fileIn.position(), maxCount);
                                transferred = fileIn.transferTo(fileIn.position(), transferred, fileOut);
                                fileIn.position(fileIn.position() + transferred);
                        }

                } finally {
                        // Closing the channels also closes their streams.
                        fileIn.close();
                        fileOut.close();
                }
        }

        /**
         * @param obj object to be cleared, allow null.
         */
        public static void clearShallow(final Object obj) {
                clearObject(obj, false);
        }

        public static void logErrorWithException(String msg, Throwable t) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.e("Smrs:ncw", msg, t);
                }
        }

        public static void logWarningWithException(String msg, Throwable t) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.w("Smrs:ncw", msg, t);
                }
        }

        /**
         * Gets SHA-256 hash for a file.
         * 
         * @param file message digests are performed on.
         * @return SHA-256 digest.
         */
        public static byte[] sha256OfFile(final File file) {
                return fileDigest(file, "SHA-256");
        }

        /**
         * Gets a SHA256 hex of data.
         * 
         * @throws NoSuchAlgorithmException if the hash type is not supported by SDK.
         */
        public static String sha256Hex(String input) throws NoSuchAlgorithmException {
                return CollectorUtils.hashString(input, "SHA256", false);
        }

        public static void logInfoWithException(String msg, Throwable t) {
                Log.i("Smrs:ncw", msg, t);
        }

        public static long minutesToMillis(long minutes) {
                // One minute is 60000 ms, so 5 minutes gives 300000.
                return minutes * 60000L;
        }

        public static void logError(String msg) {
                logErrorWithTag("Smrs:ncw", msg);
        }

        public static void logDebugWithException(String msg, Throwable t) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.d("Smrs:ncw", msg, t);
                }
        }

        public static void logWarning(String msg) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.w("Smrs:ncw", msg);
                }
        }

        public static void logInfo(String msg) {
                Log.i("Smrs:ncw", msg);
        }

        public static void logDebug(String msg) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.d("Smrs:ncw", msg);
                }
        }

        public static void logInfoIfDebug(String msg) {
                if (CollectorSettings.isCollectorDebug()) {
                        Log.i("Smrs:ncw", msg);
                }
        }
}

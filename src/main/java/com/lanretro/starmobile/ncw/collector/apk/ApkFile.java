/*
 * Opens an archive as a ZipFile subclass that passes a ZipEntryValidator check, and answers
 * questions about its entries. The static openers turn opening failures into null or false;
 * readApkPath and containsDex close the archive themselves, while open hands ownership to the
 * caller. Entry searches go through findEntries, and entry streams through the overridden
 * getInputStream, which validates each entry first. Both digest methods read the META-INF .SF
 * entries: one digests whole entries, the other extracts the SHA1-Digest-Manifest value from each.
 */
package com.lanretro.starmobile.ncw.collector.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.StreamFactory;
import com.lanretro.starmobile.ncw.collector.util.ZipEntryValidator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * The close override does not declare IOException, so callers such as readApk and containsDex can
 * close without a catch.
 */
public final class ApkFile extends ZipFile {

    /**
     * The File given to the constructor, kept for error messages and callers.
     */
    public final File file;

    private ApkFile(final File file) throws IOException {
        super(file, ZipFile.OPEN_READ);
        this.file = file;
        // The ZipFile constructor has already opened the file, so a failed check here closes it
        // before throwing.
        if (!ZipEntryValidator.isZipFile(this.file.getPath())) {
            close();
            throw new IOException(CollectorUtils.formatLocale("%s is not a zip file.",
                new Object[]{this.file.getAbsolutePath()}));
        }
    }

    /**
     * Returns null when the archive cannot be opened, but the callback may also return null, so
     * null alone does not tell the two apart. The archive is closed after the callback even if it
     * throws.
     */
    public static <T> T readApkPath(final String pathName,
                                    final ApkCallback<T> callback) {
        return readApk(new File(pathName), callback);
    }

    private static <T> T readApk(final File file,
                                 final ApkCallback<T> callback) {
        final ApkFile apkFile = openQuietly(file);
        if (apkFile == null) {
            return null;
        }
        try {
            return callback.handle(apkFile);
        } finally {
            apkFile.close();
        }
    }

    /**
     * The apk may be null when the finally block runs, because the null check sits inside the try.
     */
    public static boolean containsDex(final File file) {
        final ApkFile apk = ApkFile.openQuietly(file);
        try {
            if (apk == null) {
                return false;
            }
            return apk.hasValidDex();
        } finally {
            IoUtils.closeZipFileQuietly(apk);
        }
    }

    /**
     * Open an ApkFile for reading, or null if the file cannot be read.
     * Exceptions described in {@link ZipFile} are reported only as null.
     *
     * @param file File to open.
     * @return An ApkFile or null.
     */
    public static ApkFile open(final File file) {
        // The caller owns the returned archive and must close it.
        return openQuietly(file);
    }

    /**
     * Wraps the {@link ZipFile} constructor; exceptions while opening
     * are logged and turned into null.
     */
    private static ApkFile openQuietly(final File file) {
        // ZipException is caught before IOException only to log a distinct message; both give
        // null.
        try {
            return new ApkFile(file);
        } catch (ZipException exception) {
            CollectorUtils.logDebugWithException(CollectorUtils.formatLocale("APK unzip error occurs : %s.",
                new Object[]{file.getAbsolutePath()}), exception);
            return null;
        } catch (IOException exception) {
            CollectorUtils.logDebugWithException(CollectorUtils.formatLocale("Failed to open APK file : %s.",
                new Object[]{file.getAbsolutePath()}), exception);
            return null;
        }
    }

    /**
     * The pattern with matches() accepts any name ending in "dex", e.g. "classes2.dex" but also
     * "assets/index". Only the first matching entry decides the result, since every branch of the
     * loop body returns.
     */
    public boolean hasValidDex() {
        String dexRegex = ".*dex$";
        final List<ZipEntry> entries = findEntries(Pattern.compile(dexRegex), null, null);
        for (final ZipEntry entry : entries) {
            // Starts as a placeholder stream so the finally block has something to close if
            // getInputStream throws.
            InputStream inputStream = StreamFactory.defaultStream();
            try {
                inputStream = getInputStream(entry);
                if (inputStream != null) {
                    return true;
                } else {
                    CollectorUtils.logDebug("ZIP entry is invalid or has corrupted.");
                    return false;
                }
            } catch (IOException io) {
                CollectorUtils.logDebug("IO Exception : ZIP entry might be invalid or has corrupted.");
                return false;
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
        }
        return false;
    }

    /**
     * Reads entries such as "META-INF/CERT.SF", passing each stream with "SHA-256" to
     * CollectorUtils.digestStream. A read error on any one entry makes the whole result null,
     * while an archive with no .SF entries gives an empty list.
     */
    public List<byte[]> getSha256Digests() {
        final List<ZipEntry> manifests = findEntries(null, "META-INF/", ".SF");

        final List<byte[]> result = new LinkedList<byte[]>();
        for (ZipEntry manifest : manifests) {
            InputStream inputStream = StreamFactory.defaultStream();
            try {
                final InputStream entryStream = getInputStream(manifest);
                if (entryStream == null) {
                    throw new IOException("Invalid Zip Entry : " + manifest.getName());
                }
                inputStream = entryStream;
                result.add(CollectorUtils.digestStream(inputStream, "SHA-256"));
            } catch (IOException io) {
                CollectorUtils.logErrorWithException("IO error while reading zip entry", io);
                return null;
            } finally {
                try {
                    // If getInputStream threw or returned null, this still holds the stream from
                    // defaultStream, so the close never meets null.
                    inputStream.close();
                } catch (IOException io) {
                    CollectorUtils.logErrorWithException("IO error while reading zip entry", io);
                }
            }
        }
        return result;
    }

    /**
     * Returns the trimmed text after the marker on the first line containing it, e.g.
     * "SHA1-Digest-Manifest: abc= " gives "abc=", or null if no line has it. The reader is not
     * closed here; the caller closes the underlying stream.
     */
    private static String readManifestDigest(final InputStream inputStream) throws IOException {
        final String searchFor = "SHA1-Digest-Manifest: ";
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String entry;
        while ((entry = reader.readLine()) != null) {
            if (entry.indexOf(searchFor) >= 0) {
                final int index = entry.indexOf(searchFor);
                return entry.substring(index + searchFor.length()).trim();
            }
        }
        return null;
    }

    /**
     * Yields null when the PackageManager cannot parse the archive or reports no application info.
     */
    public static String getArchivePackageName(final String apkArchive) {
        final PackageManager pkgmgr = CollectorManager.getContext().getPackageManager();
        PackageInfo pi = pkgmgr.getPackageArchiveInfo(apkArchive, 0);
        ApplicationInfo appInfo = pi == null ? null : pi.applicationInfo;
        return appInfo == null ? null : appInfo.packageName;
    }

    /**
     * Unlike getSha256Digests, a failing entry is logged and skipped, so the list holds values
     * only from readable .SF entries that contain the marker.
     */
    public List<String> getManifestDigests() {
        final List<ZipEntry> manifests = findEntries(null, "META-INF/", ".SF");
        List<String> digests = new LinkedList<String>();
        for (ZipEntry manifest : manifests) {
            try {
                InputStream inputStream = StreamFactory.defaultStream();
                try {
                    final InputStream entryStream = getInputStream(manifest);
                    if (entryStream == null) {
                        throw new IOException("Invalid Zip Entry : " + manifest.getName());
                    }
                    inputStream = entryStream;
                    String digest = readManifestDigest(inputStream);
                    if (digest != null) {
                        digests.add(digest);
                    }
                } finally {
                    inputStream.close();
                }
            } catch (IOException ioe) {
                CollectorUtils.logDebugWithException("IO error reading zip entry: " + manifest.getName(), ioe);
            }
        }
        return digests;
    }

    /**
     * Finds zip entries.
     *
     * @param pattern If null, then check prefix and postfix only,
     *                otherwise all entries are checked against this pattern.
     */
    private List<ZipEntry> findEntries(final Pattern pattern,
                                       final String prefix,
                                       final String postfix) {
        // The three filters are combined with AND, and a null argument switches that filter off.
        final Enumeration<? extends ZipEntry> i = entries();
        final List<ZipEntry> result = new LinkedList<ZipEntry>();
        while (i.hasMoreElements()) {
            final ZipEntry entry = i.nextElement();
            final String name = entry.getName();
            // matches() requires the whole entry name to match, not just a part of it.
            if (pattern != null && !pattern.matcher(name).matches()) {
                continue;
            }
            if (prefix != null && !name.startsWith(prefix)) {
                continue;
            }
            if (postfix != null && !name.endsWith(postfix)) {
                continue;
            }

            result.add(entry);
        }
        return result;
    }

    @Override
    public void close() {
        // Retries only on IOException, up to three attempts; any other exception is logged once
        // and stops the retries. No exception leaves this method.
        int maxTimes = 3;
        for (int i = 1; i <= maxTimes; i++) {
            try {
                super.close();
                return;
            } catch (IOException e) {
                CollectorUtils.logError(CollectorUtils.formatLocale("Failed to close apk file, try %d time(s).",
                    new Object[]{Integer.valueOf(i)}));
            } catch (Exception e) {
                CollectorUtils.logError("Unknown error in closing apk file.");
                return;
            }
        }
    }

    @Override
    public InputStream getInputStream(ZipEntry zipEntry) throws IOException {
        try {
            // getName() is the archive path. A false result raises IOException, but a
            // FileNotFoundException from the validator yields null, which the callers in this
            // class treat as an invalid entry.
            if (!ZipEntryValidator.isEntryValid(getName(), zipEntry)) {
                throw new IOException("Invalid Zip Entry : " + zipEntry.getName());
            }
        } catch (FileNotFoundException e) {
            CollectorUtils.logErrorWithException("Got a weired exception when getting entry stream.", e);
            return null;
        }
        return super.getInputStream(zipEntry);
    }
}

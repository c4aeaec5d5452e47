/*
 * Wraps one APK queued for upload. It is either a raw APK file alone, or a pre-generated data file
 * paired with a properties meta file, and the hasMetaFile flag fixed at construction picks which
 * branch each getter takes. ApkUploader reads the checksum, length and meta properties from it,
 * and when there is no meta file it calls encodeApk for a compressed, scrambled copy in the app's
 * private "apksub" directory. The properties and the parsed ApkFile are loaded lazily and cached
 * in fields, and release closes the ApkFile and, in the meta case, deletes both files.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import android.content.Context;
import android.os.Environment;

import com.lanretro.starmobile.common.utils.FileCodec;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.device.PermissionUtils;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * ApkSubmitItem consists of all information for a APK that is required for uploading.
 * 
 */
public final class ApkSubmitItem {

    /**
     * Package-private so ApkUploader can read its path. Without a meta file this is the APK that
     * gets encoded; with one it is the file posted unchanged.
     */
    File dataFile;

    private File metaFile;

    private ApkUploader uploader;
    
    /**
     * Cache filled by loadProperties; null until the first call.
     */
    Properties properties = null;
    
    /**
     * Opened lazily by getFileInfo and closed in release.
     */
    ApkFile fileInfo = null;
    
    /**
     * Captured once in the constructor: true only if a meta file was given and was a regular file
     * at that moment. Every branch here and in ApkUploader keys off this flag, even if the file
     * changes later.
     */
    boolean hasMetaFile = false;

    public ApkSubmitItem(File dataFile, File metaFile, ApkUploader uploader) {
        this.dataFile = dataFile;
        this.metaFile = metaFile;
        this.uploader = uploader;
        hasMetaFile = metaFile != null && metaFile.isFile();
    }

    /**
     * Copies a file into an "apksubmit" folder on external storage for inspection. A missing
     * permission, a directory that cannot be created, or a copy error is only logged and never
     * reaches the caller.
     */
    private static void saveDebugCopy(File file, String name) {
        // check permissions first.
        if (!PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            CollectorUtils.logWarning("Cannot save submit file to sdcard due to lack permission: "
                + "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        // save file to external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "apksubmit");
        if (dir.exists() || dir.mkdir()) {
            try {
                File target = new File(dir, name);
                // An existing copy with the same name is removed first, so each debug run replaces
                // the previous copy.
                if (target.exists()) {
                    target.delete();
                }
                CollectorUtils.copyFile(file, target);
            } catch (IOException e) {
                CollectorUtils.logDebugWithException("Got an IO exception in saveDebugFile:", e);
            }
        } else {
            CollectorUtils.logDebug("Failed to make apksubmit debug directory.");
        }
    }

    private static String randomName() {
        // Math.random()*1000 truncates to 0..999, the modulo leaves it unchanged, and adding 1000
        // gives a suffix from 1000 to 1999. For example, 0.4567 becomes 456 and then
        // "40030002_1456".
        return "40030002_" + ((int) (Math.random() * 1000) % 1000 + 1000);
    }

    private static File getCacheDir() {
        // Context.getDir creates the directory if needed and keeps it private to the app.
        return CollectorManager.getContext().getDir("apksub", Context.MODE_PRIVATE); 
    }

    /**
     * Synchronized, so concurrent first calls cannot each load and overwrite the cached result.
     * Once set, the same Properties object is returned without rereading the file.
     */
    synchronized Properties loadProperties() throws IOException {
        if (properties != null) {
            return properties;
        }
        // Without a usable meta file, an empty Properties is cached, so later getProperty calls
        // return null instead of failing.
        Properties props = new Properties();
        // fetch the properties of this information.
        if (metaFile != null && metaFile.isFile()) {
            BufferedInputStream bufInputStream = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(metaFile);
                bufInputStream = new BufferedInputStream(fis);
                props.load(fis);
            } finally {
                // Both wrappers are closed quietly in finally, so a load error still releases the
                // file handle while the IOException propagates.
                IoUtils.closeQuietly(bufInputStream);
                IoUtils.closeQuietly(fis);
            }
        }
        properties = props;
        return properties;
    }

    /**
     * With a meta file, the md5 comes from the first 32 characters of the data file name, or the
     * whole name if it is shorter. Otherwise it is looked up in ApkRecords by the APK's first
     * manifest digest, and on a miss it is computed from the file and stored under that digest.
     */
    public String getMd5() {
        if (hasMetaFile) {
            // the data file name starts with the md5 of the APK.
            return dataFile.getName().substring(0, Math.min(dataFile.getName().length(), 32));
        } else {
            final ApkFile fileInfo = getFileInfo();
            // query the md5 cache with sha2 from fileinfo.
            final List<String> manifestDigest = fileInfo.getManifestDigests();
            String sha2 = null;
            // An APK with no manifest digest leaves sha2 null; the name and the file's SHA-256 are
            // logged for diagnosis.
            if (manifestDigest.isEmpty()) {
                sha2 = null;
                CollectorUtils.logWarning("no manifest digest, " + fileInfo.getName() +
                        ", " + CollectorUtils.sha256OfFile(fileInfo.file));
            } else {
                // only get the first digest.
                sha2 = manifestDigest.get(0);
            }

            // get md5 from cache.
            CollectorUtils.logDebug("query md5 with sf sha2: " + sha2);
            final String cachedMd5 = ApkRecords.getMd5BySfhash(sha2);
            final String md5;
            // A null or empty cache entry counts as a miss, so the full-file md5 is computed and
            // written back for the next lookup.
            if (cachedMd5 == null || cachedMd5.length() <= 0) {
                // then calculated the md5 for this file.
                md5 = CollectorUtils.bytesToHex(CollectorUtils.md5OfFile(getFileInfo().file));

                // set the md5 into the cache.
                ApkRecords.setSfhash(sha2, md5);
            } else {
                // use the md5 from the cache.
                md5 = cachedMd5;
            }
            
            return md5;
        }
    }

    /**
     * Without a meta file this is the data file's size on disk. With one it is the mandatory
     * "length" property, and the size of the data file itself is not used.
     */
    public long getLength() throws IOException {
        if (!hasMetaFile) {
            return dataFile.length();
        } else {
            String lengthStr = loadProperties().getProperty("length");

            // This is a required field.
            if (lengthStr == null) {
                throw new IOException("Required field missing: length");
            }

            // Format: decimal, or hex prefixed with 0x
            final long length;
            try {
                // The lower-casing is applied only for the prefix test: "0X1f" passes it,
                // substring(2) gives "1f", and base 16 yields 31. A plain "42" is parsed as
                // decimal 42.
                if (IoUtils.toLowerEnglish(lengthStr).startsWith("0x")) {
                    length = Long.parseLong(lengthStr.substring(2), 16);
                } else {
                    length = Long.valueOf(lengthStr);
                }
            } catch (NumberFormatException e) {
                // Parse errors are rethrown as IOException, so callers handle one exception type
                // for every bad or missing length.
                throw new IOException("Invalid file length provided: " + lengthStr);
            }

            return length;
        }
    }

    /**
     * Parses the data file on the first call and reuses the result afterwards; the open ApkFile
     * stays held until release.
     */
    ApkFile getFileInfo() {
        if (fileInfo == null) {
            fileInfo = ApkFile.open(dataFile);
        }

        return fileInfo;
    }
    
    /**
     * Encode the APK file under cache directory. Returns the scrambled file, or null 
     * if it could not be created.
     */
    File encodeApk() throws InterruptedException {
        
        // Throws InterruptedException before any file work if the uploader has been flagged as
        // interrupted.
        uploader.checkNotInterrupted();
                
        CollectorUtils.logDebug(CollectorUtils.formatLocale(
                "Begin encoding APK file %s, whose length is %d.", 
                dataFile.getAbsolutePath(), dataFile.length()));

        // delete the existed file first
        File packedFile = new File(getCacheDir(), "zipped" + randomName());
        File scrambledFile = new File(getCacheDir(), "scrambled" + randomName());
        // Leftovers with the same generated names are cleared first, so packing starts from empty
        // targets.
        IoUtils.deleteQuietly(packedFile);
        IoUtils.deleteQuietly(scrambledFile);

        try {
            // zip the file and xor the zipped output.
            CollectorUtils.logDebug("begin zipping and xor file.");
            // The data file is packed into the intermediate file, and the scrambled result is
            // written to scrambledFile, which is the only output kept.
            FileCodec.packFile(dataFile, packedFile, scrambledFile, false);
            CollectorUtils.logDebug("end of zipping and xor file.");
            // Only in collector debug mode are the intermediate and final outputs copied to
            // external storage before the intermediate is deleted below.
            if (CollectorSettings.isCollectorDebug()) {
                // DEBUG CODE.
                saveDebugCopy(packedFile, "zippedFile");
                saveDebugCopy(scrambledFile, "scramedFile");
            }
        } catch (IOException ex) {
            CollectorUtils.logErrorWithException("get io exception:", ex);
            // A partial scrambled output is removed on failure, so the existence check below
            // returns null and the caller treats the APK as not encoded.
            IoUtils.deleteQuietly(scrambledFile);
        } finally {
            // The intermediate file is always discarded. The caller becomes responsible for the
            // returned scrambled file, and ApkUploader deletes it after posting.
            IoUtils.deleteQuietly(packedFile);
            CollectorUtils.logDebug("end encodeBuffer file." + dataFile.getAbsolutePath());            
        }

        if (scrambledFile.exists()) {
            return scrambledFile;
        } else {
            return null;
        }
    }

    /**
     * Files are deleted only in the meta case; a data file without a meta file is left on disk.
     * The parsed ApkFile is closed only if getFileInfo ever opened it.
     */
    public void release() {
        if (hasMetaFile) {
            // clean both files.
            IoUtils.deleteQuietly(dataFile);
            IoUtils.deleteQuietly(metaFile);
        }
        if (fileInfo != null) {
            fileInfo.close();
        }
    }

}

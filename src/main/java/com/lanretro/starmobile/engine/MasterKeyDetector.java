package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ApkSignatures;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.ZipEntryValidator;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * Implements android master key detection functionality.
 */
public final class MasterKeyDetector {

    /**
     * Named virus ids of master key detections
     */
    private static final int VID_MASTERKEY = -59214;
    private static final int VID_MASTERKEY_B = -59213;
    private static final int VID_MASTERKEY_C = -59212;
    private static final int VID_MASTERKEY_FI = -59202;

    /**
     * Entries required in an APK before master key files are checked.
     */
    private static final String[] requiredEntries = {
        "AndroidManifest.xml",
        "resources.arsc"
    };

    /**
     * Creates a new virus detection for the given virus id.
     *
     * @param visusId virus id of detection
     * @param name    virus name of detection
     * @param risk    risk type of detection
     * @param show_vid whether to show virus id
     * @return a detection instance
     */
    private static ThreatDefinition newDetection(int visusId, String name, String risk, boolean show_vid) {
        ThreatDefinition detection = new ThreatDefinition(visusId, name, risk);

        // Every master key detection is marked definite and unwanted; only showVirusId varies per
        // caller.
        detection.isMalware = true;
        detection.isSpecial = true;
        detection.showVirusId = show_vid;
        return detection;
    }

    /**
     * Check master key detections. A generic master key detection is only added when neither the duplicate entries
     * check nor the master key files check found anything.
     * @param apkEngine APK file engine object
     * @param detections list of existing detections
     * @throws StaplerException
     */
    public static void scan(ApkEngine apkEngine, List<ThreatDefinition> detections) throws StaplerException {
        try {
            // We only perform file checks for APKs.
            if (!apkEngine.getPropertySync(PropertyKeys.hasManifest)) {
                return;
            }

            boolean hasMasterkey = false;
            ZipArchive zipArchive = apkEngine.getArchive();
            // Checks for duplicate entries in APKs
            Enumeration<? extends ZipEntry> entries = zipArchive.entries();
            // Stops at the first entry whose duplicates differ, so at most one Android.Masterkey
            // detection is added per scan.
            while (entries.hasMoreElements() && !hasMasterkey) {
                ZipEntry entry = entries.nextElement();
                hasMasterkey = checkDuplicateEntries(zipArchive, entry, detections);
            }

            // Checks for master key files in APKs.
            hasMasterkey |= checkMasterKeyFiles(zipArchive, detections);
            // The generic FI detection is a fallback: it is added only for jar-signed APKs where
            // neither specific check fired.
            if (!hasMasterkey && apkEngine.getPropertySync(PropertyKeys.hasJarSignature)) {
                detections.add(newDetection(VID_MASTERKEY_FI, "Android.Masterkey.FI",
                        "Virus", true));
            }
            return;
        }
        catch (ApkException e) {
            // ApkException maps to error code 2 and IOException to code 4; callers may rely on
            // these codes.
            throw new StaplerException(e.getMessage(), e, 2);
        }
        catch (IOException e) {
            throw new StaplerException(e.getMessage(), e, 4);
        }
    }

    /**
     * Checks for duplicated entries whose content does not match.
     *
     * @param con  ZIP archive container
     * @param entry the first entry to be considered
     * @param detections list of existing detections
     * @return true if duplicated entries with non-matching content were found, false otherwise
     * @throws StaplerException
     * @throws IOException
     */
    private static boolean checkDuplicateEntries(ZipArchive con, ZipEntry entry, List<ThreatDefinition> detections)
        throws StaplerException, IOException {

        ZipEntry e1 = entry;
        // Only entries that have a duplicate chain are hashed; unique entries return false without
        // creating a digest.
        ZipEntry e2 = e1.getNext();
        if (e2 != null) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new StaplerException("Failed to create SHA-256 message digest", e, 2);
            }
            // The first entry is hashed once and compared against every later duplicate in the
            // chain.
            byte[] d1 = digestEntry(con, e1, md);
            while (e2 != null) {
                byte[] d2 = digestEntry(con, e2, md);
                // Identical duplicates are tolerated; only differing content counts as a
                // detection.
                if (!Arrays.equals(d1, d2)) {
                    StarMobileLog.debug("Got duplicate entries with non-matching content named: " + e1.getName());
                    detections.add(newDetection(VID_MASTERKEY, "Android.Masterkey", "Virus", false));
                    return true;
                }
                e2 = e2.getNext();
            }
        }
        return false;
    }

    /**
     * Checks for master key files.
     *
     * @param zipArchive ZIP archive container
     * @param detections list of existing detections
     * @return true if any master key file detected, false otherwise
     */
    private static boolean checkMasterKeyFiles(ZipArchive zipArchive, List<ThreatDefinition> detections) {
        // Starts true so an IOException from the validator leaves hasError set and the check
        // returns false.
        boolean hasError = true;
        try {
            // Master key errors are only trusted when the required entries validate; otherwise no
            // B or C detection is reported.
            hasError = !ZipEntryValidator.allEntriesConsumed(zipArchive, Arrays.asList(requiredEntries));
        } catch (IOException e) {
            // Return false to discontinue checking master key detections
        }

        if (hasError) {
            return false;
        }

        boolean hasDetection = false;

        // Both checks run independently, so one archive can yield both C and B detections.
        if (zipArchive.getMasterKey9950697Error() != null) {
            StarMobileLog.debug("Detection of master key #9950697: " + zipArchive.getMasterKey9950697Error().getMessage());
            hasDetection = true;
            detections.add(newDetection(VID_MASTERKEY_C, "Android.Masterkey.C", "Virus", false));
        }

        if (zipArchive.getMasterKey9695860Error() != null) {
            StarMobileLog.debug("Detection of master key #9695860: " + zipArchive.getMasterKey9695860Error().getMessage());
            hasDetection = true;
            detections.add(newDetection(VID_MASTERKEY_B, "Android.Masterkey.B", "Virus", false));
        }

        return hasDetection;
    }

    /**
     * Computes SHA-256 message digest of a ZIP entry.
     *
     * @param con ZIP archive container
     * @param e ZIP entry to be processed
     * @param md message digest object
     * @return SHA-256 message digest
     * @throws IOException
     */
    private static byte[] digestEntry(ZipArchive con, ZipEntry e, MessageDigest md)
            throws IOException {

        InputStream inputStream = null;
        BufferedInputStream bufInputStream = null;

        try {
            inputStream = con.getInputStream(e);
            bufInputStream = new BufferedInputStream(inputStream);
            // The same MessageDigest is reused across entries; this relies on digest resetting it
            // after each use.
            return ApkSignatures.digest(bufInputStream, md);
        }
        finally {
            // Buffered stream is closed before the underlying one; closeQuietly keeps close
            // failures from hiding the digest result.
            IoUtils.closeQuietly((Closeable) bufInputStream);
            IoUtils.closeQuietly((Closeable) inputStream);
        }
    }
}

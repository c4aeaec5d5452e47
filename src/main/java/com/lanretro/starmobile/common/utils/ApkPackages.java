package com.lanretro.starmobile.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;

import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

// Useful helper methods related to package management

/* package private */ final class ApkPackages {

    /**
     * Returns singular SF digest from signature file digests.
     *
     * @param sfDigests List of SF digests from ZipInfo.
     * @return Singular SF SHA-256 digest (null if sfDigests.isEmpty()).
     */
    public static byte[] getSingularSfDigest(final List<byte[]> sfDigests) throws ApkException {
        try {
            // The digest is obtained before the empty check, so a missing SHA-256 throws even for
            // an empty list.
            final MessageDigest sha2 = IoUtils.newSha256Digest();

            if (sfDigests.isEmpty()) {
                return null;
            } else if (sfDigests.size() == 1) {
                // A single digest is returned as is, not rehashed.
                return sfDigests.get(0);
            } else {
                // Build singular digest if there are multiple hashes.

                final TreeSet<byte[]> sortedDigests = new TreeSet<>(new ByteArrayComparator());
                // Sorting by content makes the result independent of entry order. The comparator
                // also drops duplicates, so two identical digests collapse to one and are returned
                // unhashed.
                sortedDigests.addAll(sfDigests);

                if (sortedDigests.size() == 1) {
                    return sortedDigests.first();
                } else {
                    // Hashes the concatenation of the sorted, distinct digests. For example,
                    // digests A and B (A sorting first) give SHA-256(A||B).
                    sha2.reset();
                    for (final byte[] sfDigest : sortedDigests) {
                        sha2.update(sfDigest);
                    }
                    return sha2.digest();
                }
            }
        } catch (final NoSuchAlgorithmException e) {
            throw new ApkException("Failed to get singular SF SHA-2: " + e.getMessage(), e);
        }
    }

    /**
     * Return package information for the specified archive.
     */
    public static PackageInfo getArchivePackageInfo(final PackageManager pm, final ZipArchive zip)
            throws ApkException {
        boolean zipValid = false;
        try {
            // Only AndroidManifest.xml and resources.arsc are passed to the validator. An
            // IOException from it is swallowed and treated as an invalid archive.
            zipValid = ZipEntryValidator.allEntriesConsumed(
                    zip, Arrays.asList("AndroidManifest.xml", "resources.arsc"));
        } catch (IOException e) {
        }

        if (!zipValid) {
            throw new ApkException("Failed to get archive PackageInfo: Invalid APK.");
        }

        // Only permissions are requested. Signatures are taken from the archive entries instead.
        final PackageInfo packageInfo = pm.getPackageArchiveInfo(zip.getPath(), PackageManager.GET_PERMISSIONS);

        if (packageInfo == null) {
            throw new ApkException("Failed to get archive PackageInfo: Null PackageInfo returned.");
        }

        return packageInfo;
    }

    /**
     * Returns package info from package manager for the specified package.
     */
    public static PackageInfo getInstalledPackageInfo(final PackageManager pm, final String packageName)
            throws ApkException {
        try {
            // Signatures are requested here, so the result can feed getSignerKeys.
            final PackageInfo packageInfo = pm.getPackageInfo(packageName,
                      PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);

            if (packageInfo == null) {
                throw new ApkException("Failed to get installed package info: Null PackageInfo returned.");
            }

            return packageInfo;
        } catch (final PackageManager.NameNotFoundException e) {
            throw new ApkException("Failed to get installed package info: " + e.getMessage(), e);
        }
    }

    /**
     * Get resources associated with a package.
     *
     * Note that this temporarily changes package name and path information in the provided
     * packageInfo and restores them afterwards.
     */
    public static Resources getResources(final PackageManager pm,
                                         final PackageInfo packageInfo,
                                         final String filePath) throws ApkException {
        if (packageInfo == null) {
            throw new ApkException("Failed to get resources: Null PackageInfo.");
        }

        final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            throw new ApkException("Failed to get resources: Null ApplicationInfo.");
        }

        final String oldPackageName = applicationInfo.packageName;
        final String oldSourceDir = applicationInfo.sourceDir;
        final String oldPublicSourceDir = applicationInfo.publicSourceDir;

        try {
            // The file path is only substituted when either source directory is missing. It is
            // required only in that case.
            if (oldSourceDir == null || oldPublicSourceDir == null) {
                if (filePath == null) {
                    throw new ApkException("Failed to get resources: Null file path.");
                }

                applicationInfo.publicSourceDir = filePath;
                applicationInfo.sourceDir = filePath;
            }

            // A null package name is replaced with "" for the call, then restored.
            if (oldPackageName == null) {
                // Use an empty package name in place of null.
                applicationInfo.packageName = "";
            }

            // The caller's applicationInfo is modified during this call, so it must not be shared
            // with concurrent users.
            return pm.getResourcesForApplication(applicationInfo);
        } catch (final PackageManager.NameNotFoundException e) {
            throw new ApkException("Failed to get resources: " + e.getMessage(), e);
        } catch (final RuntimeException e) {
            // Runtime failures from the package manager are wrapped as well, so callers only need
            // to handle ApkException.
            throw new ApkException("Failed to get resources: " + e.getMessage(), e);
        } finally {
            // Always restore the modified values.
            applicationInfo.packageName = oldPackageName;
            applicationInfo.sourceDir = oldSourceDir;
            applicationInfo.publicSourceDir = oldPublicSourceDir;
        }
    }

    /**
     * Get icon resource text, if it exists.
     *
     * @param packageInfo PackageInfo.
     * @param resources Resources.
     * @return String. Null if not found.
     */
    public static String getIconName(final PackageInfo packageInfo,
                                     final Resources resources) throws ApkException {
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            throw new ApkException("Failed to get icon name: Null PackageInfo/ApplicationInfo.");
        }

        // An icon ID of 0 means no icon, which is not an error.
        if (packageInfo.applicationInfo.icon == 0) {
            return null;
        }

        if (resources == null) {
            throw new ApkException("Failed to get icon name: Has icon ID but null resources.");
        }

        try {
            // The icon resource ID is read as a string resource, so the result is the resource's
            // text value.
            String rawText = resources.getString(packageInfo.applicationInfo.icon);
            if (rawText == null) {
                throw new ApkException("Failed to get icon name: Has icon ID but null icon name.");
            }

            return rawText;
        } catch (final Resources.NotFoundException e) {
            throw new ApkException("Failed to get icon name: " + e.getMessage(), e);
        }
    }

    /**
     * Get the SHA-1 manifest.
     *
     * @param zipArchive APK to be scanned.
     * @return List of SHA1-Digest-Manifest.
     * @throws ApkException
     */
    public static List<String> getSha1DigestManifests(final ZipArchive zipArchive)
            throws ApkException {
        try {
            return ApkSignatures.getSha1DigestManifests(zipArchive);
        } catch (final IOException e) {
            throw new ApkException("Failed to get SHA-1 digest manifests: " + e.getMessage(), e);
        }
    }

    /**
     * Returns SHA-2s of signer keys.
     *
     * @param signerKeys
     *            Signer keys to be processed.
     * @return Immutable list of SHA-2 of the signer keys.
     * @throws ApkException
     *             On errors reading APK.
     */
    public static List<byte[]> getSignerKeySha256s(final List<byte[]> signerKeys) throws ApkException {
        final MessageDigest messageDigest;
        try {
            // One digest instance is reused. digest() resets it after each key, so each hash
            // covers exactly one key.
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (final NoSuchAlgorithmException e) {
            throw new ApkException("Failed to get signer key SHA2's: " + e.getMessage(), e);
        }

        final List<byte[]> signerKeySha256s = new ArrayList<>();
        // The output order matches the input order. Duplicate keys give duplicate hashes.
        for (final byte[] signerKey : signerKeys) {
            messageDigest.update(signerKey);
            signerKeySha256s.add(messageDigest.digest());
        }

        // The list is read-only. Callers that need to modify it must copy it.
        return Collections.unmodifiableList(signerKeySha256s);
    }

    /**
     * Returns the signer keys from the signatures.
     *
     * @param signatures
     *            Signatures to be processed.
     * @return List of keys from the signatures.
     * @throws ApkException
     *             Errors in signature parsing.
     */
    public static List<byte[]> getSignerKeys(final Signature[] signatures) throws ApkException {
        try {
            return ApkSignatures.getSignatureKeys(signatures);
        } catch (CertificateException e) {
            throw new ApkException("Failed to get signer keys from signatures: " + e.getMessage(), e);
        }
    }

    /**
     * Returns digests from MANIFEST.MF in the specified APK.
     *
     * @param zipArchive
     *            APK to be processed.
     * @param algorithm
     *            Name of the digest attribute (case insensitive).
     * @return <code>Map&lt;entryIdentifier, digest&gt;</code>.
     * @throws ApkException
     */
    public static Map<String, String> getManifestDigests(final ZipArchive zipArchive,
                                                         final String algorithm) throws ApkException {
        // The lookup uses this exact upper-case name. A missing manifest gives an empty map, not
        // an error.
        final ZipEntry manifestEntry = zipArchive.getEntry("META-INF/MANIFEST.MF");
        if (manifestEntry == null) {
            // Manifest not found.
            return Collections.emptyMap();
        }

        InputStream input = null;

        try {
            input = zipArchive.getInputStream(manifestEntry);
            final Manifest mf = new Manifest(input);
            final Map<String, Attributes> attributesMap = mf.getEntries();
            if (attributesMap == null) {
                return Collections.emptyMap();
            }

            final Map<String, String> results = new HashMap<>();
            Object key, value;

            for (final Map.Entry<String, Attributes> entry : attributesMap.entrySet()) {
                final String entryIdentifier = entry.getKey();
                final Attributes attributes = entry.getValue();
                if (entryIdentifier == null || attributes == null) {
                    continue;
                }

                // Only the first attribute matching the algorithm name, ignoring case, is used for
                // each entry.
                for (final Map.Entry<Object, Object> derAttr : attributes.entrySet()) {
                    key = derAttr.getKey();
                    value = derAttr.getValue();
                    if (key == null || value == null) {
                        continue;
                    }

                    if (key.toString().equalsIgnoreCase(algorithm)) {
                        // Values are stored as the raw attribute text, with no decoding.
                        results.put(entryIdentifier, value.toString());
                        break;
                    }
                }
            }

            // The map is read-only. Entries without the requested attribute are left out.
            return Collections.unmodifiableMap(results);

        } catch (final IOException e) {
            throw new ApkException("Failed to get manifest SHA's: " + e.getMessage(), e);
        } catch (final RuntimeException e) {
            // Runtime failures while parsing the manifest are wrapped as ApkException.
            throw new ApkException("Failed to get manifest SHA's: " + e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    /**
     * False for a null packageInfo or null applicationInfo, as well as for a missing data dir.
     */
    public static boolean hasDataDir(final PackageInfo packageInfo) {
        return packageInfo != null &&
                packageInfo.applicationInfo != null &&
                packageInfo.applicationInfo.dataDir != null;
    }

    /**
     * Reads the signer keys of the APK and checks its certificate chains for fake IDs.
     *
     * @param zipArchive
     *            APK to be processed.
     * @param signerKeys
     *            List for signer keys.
     * @return True if fake ID is detected, otherwise false.
     * @throws ApkException
     */
    public static boolean verifySignerKeys(final ZipArchive zipArchive,
                                           final List<byte[]> signerKeys) throws ApkException {
        try {
            // The caller's list receives the keys even when true is returned. An exception is
            // thrown only when no key was found and reading failed.
            return ApkSignatures.verifyCertChains(zipArchive, signerKeys);
        } catch (final CertificateException e) {
            throw new ApkException("Failed to get signer keys: " + e.getMessage(), e);
        } catch (final IOException e) {
            throw new ApkException("Failed to get signer keys: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the SHA-2 of a file.
     *
     * @param filePath
     *            APK to be processed.
     * @return SHA-2 of the file.
     * @throws ApkException
     */
    public static byte[] getFileSha2(final String filePath) throws ApkException {
        try {
            final byte[] fileSha2 = IoUtils.sha256OfPath(filePath);
            // A null hash is treated as a failure, so callers never receive null.
            if (fileSha2 == null) {
                throw new ApkException("Failed to get file SHA-2: Null file SHA-2 returned.");
            }
            return fileSha2;
        } catch (final NoSuchAlgorithmException e) {
            throw new ApkException("Failed to get file SHA-2: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new ApkException("Failed to get file SHA-2: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the list of signature file SHA-2s from the APK.
     *
     * @param zipArchive
     *            APK to be processed.
     * @return List of SF SHA-2's.
     * @throws ApkException
     */
    public static List<byte[]> getSfSha2s(final ZipArchive zipArchive) throws ApkException {
        try {
            return ApkSignatures.getSfDigests(zipArchive);
        } catch (final NoSuchAlgorithmException e) {
            throw new ApkException("Failed to get SF SHA-2's: " + e.getMessage(), e);
        } catch (final IOException e) {
            throw new ApkException("Failed to get SF SHA-2's: " + e.getMessage(), e);
        }
    }

    /**
     * Returns true if the <code>PackageInfo</code> represents a system app.
     *
     * @param packageInfo
     *            PackageInfo to be examined.
     * @return True if the PackageInfo represents a system app, otherwise false.
     */
    public static boolean isSystemApp(final PackageInfo packageInfo) {
        // False for a null packageInfo or null applicationInfo. Otherwise it tests only the
        // FLAG_SYSTEM bit.
        return (packageInfo != null &&
                packageInfo.applicationInfo != null &&
                (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Returns the source directory or null, if not found.
     */
    public static String getSourceDir(final PackageInfo packageInfo) {
        return (packageInfo != null && packageInfo.applicationInfo != null) ? packageInfo.applicationInfo.sourceDir : null;
    }
}

/*
 * Declares the typed keys that ApkInfoBase resolves, each carrying an int id that serves as its
 * slot in the shared SparseArray. It also declares the archive accessor that implementers must
 * supply. The high byte of each id chooses the resolution path. Ids with high byte 0x01 (the
 * android.R.attr values) are filled from PackageInfo. Ids with 0x02 are computed from the file or
 * archive, and ids with 0x03 are filled by one parse of AndroidManifest.xml.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.utils.zip.ZipArchive;

import java.io.Closeable;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PropertyKeys extends Closeable {

    /**
     * Both ids have a zero high byte. apkFile is always set by the ApkInfoBase constructor, and
     * signatureBytes is computed from the file's hash.
     */
    public static final IndexHolder<File> apkFile = new IndexHolder<File>(65536);
    public static final IndexHolder<byte[]> signatureBytes = new IndexHolder<byte[]>(65537);
    /**
     * Reusing android.R.attr ids puts these keys in the 0x01000000 range, which
     * ApkInfoBase.loadProperty maps to a PackageInfo load.
     */
    public static final IndexHolder<String> packageName = new IndexHolder<String>(android.R.attr.theme);
    public static final IndexHolder<String> versionName = new IndexHolder<String>(android.R.attr.label);
    public static final IndexHolder<Integer> versionCode = new IndexHolder<Integer>(android.R.attr.icon);
    public static final IndexHolder<String[]> requestedPermissions = new IndexHolder<String[]>(android.R.attr.name);
    public static final IndexHolder<Boolean> isDebuggable = new IndexHolder<Boolean>(android.R.attr.manageSpaceActivity);
    public static final IndexHolder<Boolean> isTestOnly = new IndexHolder<Boolean>(android.R.attr.allowClearUserData);
    public static final IndexHolder<String> signature = new IndexHolder<String>(android.R.attr.permission);

    // Keys for data computed from the apk on demand.
    public static final IndexHolder<Boolean> hasManifest = new IndexHolder<Boolean>(33619968);
    /**
     * Each id from here down is the previous one plus one, starting at hasManifest = 33619968 =
     * 0x02010000. Inserting a key in the middle shifts every later id.
     */
    public static final IndexHolder<Boolean> hasSignatures = new IndexHolder<Boolean>(hasManifest.getValue() + 1);
    public static final IndexHolder<Boolean> hasJarSignature = new IndexHolder<Boolean>(hasSignatures.getValue() + 1);
    public static final IndexHolder<Boolean> hasDexFile = new IndexHolder<Boolean>(hasJarSignature.getValue() + 1);
    public static final IndexHolder<Map<String, String>> sha1Digests = new IndexHolder<Map<String, String>>(hasDexFile.getValue() + 1);
    public static final IndexHolder<Map<String, String>> sha256Digests = new IndexHolder<Map<String, String>>(sha1Digests.getValue() + 1);
    public static final IndexHolder<List<String>> entryNames = new IndexHolder<List<String>>(sha256Digests.getValue() + 1);
    public static final IndexHolder<List<byte[]>> certificates = new IndexHolder<List<byte[]>>(entryNames.getValue() + 1);
    public static final IndexHolder<byte[]> firstCertificate = new IndexHolder<byte[]>(certificates.getValue() + 1);
    public static final IndexHolder<List<byte[]>> certificateChain = new IndexHolder<List<byte[]>>(firstCertificate.getValue() + 1);
    public static final IndexHolder<List<byte[]>> certificatePublicKeys = new IndexHolder<List<byte[]>>(certificateChain.getValue() + 1);
    public static final IndexHolder<Long> iconCrc = new IndexHolder<Long>(certificatePublicKeys.getValue() + 1);
    public static final IndexHolder<String> iconSha1Digest = new IndexHolder<String>(iconCrc.getValue() + 1);
    public static final IndexHolder<String> iconSha256Digest = new IndexHolder<String>(iconSha1Digest.getValue() + 1);

    // Keys for data parsed from AndroidManifest.xml.
    public static final IndexHolder<Integer> minSdkVersion = new IndexHolder<Integer>(50397184);
    /**
     * Counts up from minSdkVersion = 50397184 = 0x03010000. Any key added in this range must also
     * be set in the manifest branch of ApkInfoBase.loadProperty, or it resolves to null.
     */
    public static final IndexHolder<Integer> targetSdkVersion = new IndexHolder<Integer>(minSdkVersion.getValue() + 1);
    public static final IndexHolder<Set<String>> activityNames = new IndexHolder<Set<String>>(targetSdkVersion.getValue() + 1);
    public static final IndexHolder<Set<String>> serviceNames = new IndexHolder<Set<String>>(activityNames.getValue() + 1);
    public static final IndexHolder<Set<String>> receiverNames = new IndexHolder<Set<String>>(serviceNames.getValue() + 1);
    public static final IndexHolder<Set<String>> providerNames = new IndexHolder<Set<String>>(receiverNames.getValue() + 1);
    public static final IndexHolder<Set<String>> usesPermissions = new IndexHolder<Set<String>>(providerNames.getValue() + 1);
    public static final IndexHolder<Set<String>> usesFeatures = new IndexHolder<Set<String>>(usesPermissions.getValue() + 1);
    public static final IndexHolder<Set<String>> instrumentations = new IndexHolder<Set<String>>(usesFeatures.getValue() + 1);
    public static final IndexHolder<Set<String>> libraries = new IndexHolder<Set<String>>(instrumentations.getValue() + 1);

    /**
     * Every archive-based property goes through this. ApkInfoBase treats an ApkException from it
     * as "archive unavailable", giving FALSE for the boolean checks and an error for the other
     * keys.
     */
    public ZipArchive getArchive() throws ApkException;

}

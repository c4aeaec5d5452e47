/*
 * Resolves facts about one APK file on demand and keeps them in a caller-supplied SparseArray that
 * acts as both a shared cache and the lock for every lookup. The constructor copies any values the
 * caller placed in reserved negative slots, including a PackageInfo. getProperty and
 * getPropertySync both go through resolveValue. resolveValue returns a value already marked
 * loaded, rethrows an error already recorded, or else tries computeProperty and falls back to
 * loadProperty. Results and error messages are written back under the key's int id, so later
 * calls, and any other instance sharing the same SparseArray, reuse them instead of reading the
 * archive again.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.SparseArray;

import com.lanretro.starmobile.common.utils.xmlparser.ManifestParser;
import com.lanretro.starmobile.common.utils.xmlparser.XmlParseException;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ApkInfoBase implements PropertyKeys {

    // Cache slots for bookkeeping and for values handed in by the caller.
    private static final int PROPERTY_IDX_LOADED_KEYS = -1;
    private static final int PROPERTY_IDX_ERRORS = -2;
    /**
     * The negative slots can never collide with the positive PropertyKeys ids. Of these, only the
     * constructor reads the caller-handed slots from here down.
     */
    private static final int PROPERTY_IDX_APK_FILE_PATH = -33554432;
    private static final int PROPERTY_IDX_SIGNATURE_BYTES = -33554431;
    private static final int PROPERTY_IDX_PACKAGE_NAME = -33554430;
    private static final int PROPERTY_IDX_CERTIFICATE_CHAIN = -33554429;
    private static final int PROPERTY_IDX_PACKAGE_INFO = -33554428;

    /**
     * Owned jointly with the caller. Every read and write below happens inside
     * synchronized(cache), which the constructor, getProperty and getPropertySync take.
     */
    private final SparseArray<Object> cache;
    private final PackageManager packageManager;
    /**
     * Must be non-null once the constructor returns. loadPackageInfo calls equals on it directly.
     */
    private String filePath = null;
    /**
     * Null means "not yet looked up". populateFromPackageInfo stores an empty array rather than
     * null, so loadCertificates queries PackageInfo at most once per instance.
     */
    private Signature[] signatures = null;
    /**
     * Only meaningful after loadCertificates has run.
     */
    private boolean jarSignatureVerified = false;

    /**
     * Values already marked loaded in the shared cache win over the caller-handed slots, so
     * building a second instance on the same cache does not overwrite earlier results.
     */
    public ApkInfoBase(Context context, SparseArray<Object> cache) {
        this.packageManager = context.getPackageManager();
        this.cache = cache;
        synchronized (this.cache) {
            String filePath = (String) this.cache.get(PROPERTY_IDX_APK_FILE_PATH);
            if (filePath != null) {
                this.filePath = filePath;
            }

            byte[] signatureBytes = (byte[]) this.cache.get(PROPERTY_IDX_SIGNATURE_BYTES);
            if (signatureBytes != null && !isKeyLoaded(PropertyKeys.signatureBytes)) {
                setValue(PropertyKeys.signatureBytes, signatureBytes);
            }

            String packageName = (String) this.cache.get(PROPERTY_IDX_PACKAGE_NAME);
            if (packageName != null && !isKeyLoaded(PropertyKeys.packageName)) {
                setValue(PropertyKeys.packageName, packageName);
            }

            List<byte[]> certificateChain = (List<byte[]>) this.cache.get(PROPERTY_IDX_CERTIFICATE_CHAIN);
            if (certificateChain != null && !isKeyLoaded(PropertyKeys.certificateChain)) {
                setValue(PropertyKeys.certificateChain, certificateChain);
            }

            PackageInfo packageInfo = (PackageInfo) this.cache.get(PROPERTY_IDX_PACKAGE_INFO);
            if (packageInfo != null) {
                // An explicit path slot takes priority over the PackageInfo source directory.
                if (this.filePath == null) {
                    this.filePath = ApkPackages.getSourceDir(packageInfo);
                }
                if (this.signatures == null && packageInfo.signatures != null) {
                    this.signatures = packageInfo.signatures;
                }
                if (!isKeyLoaded(PropertyKeys.packageName)) {
                    if (packageInfo.packageName != null) {
                        setValue(PropertyKeys.packageName, packageInfo.packageName);
                    } else {
                        setErrorMessage(PropertyKeys.packageName, "Null package name.");
                    }
                }
                if (!isKeyLoaded(PropertyKeys.versionName)) {
                    setValue(PropertyKeys.versionName, packageInfo.versionName);
                }
                if (!isKeyLoaded(PropertyKeys.versionCode)) {
                    setValue(PropertyKeys.versionCode, packageInfo.versionCode);
                }
                if (!isKeyLoaded(PropertyKeys.isDebuggable)) {
                    setValue(PropertyKeys.isDebuggable, ApkPackages.hasDataDir(packageInfo));
                }
                if (!isKeyLoaded(PropertyKeys.isTestOnly)) {
                    setValue(PropertyKeys.isTestOnly, ApkPackages.isSystemApp(packageInfo));
                }
                if (!isKeyLoaded(PropertyKeys.signature)) {
                    try {
                        setValue(PropertyKeys.signature, computeSignature(packageInfo));
                    } catch (ApkException e) {
                        setErrorMessage(PropertyKeys.signature, e.getMessage());
                    }
                }
                if (!isKeyLoaded(PropertyKeys.requestedPermissions) && packageInfo.requestedPermissions != null) {
                    setValue(PropertyKeys.requestedPermissions, packageInfo.requestedPermissions);
                }
            }

            // Fails when neither the path slot nor the PackageInfo source directory gave a path.
            if (this.filePath == null) {
                throw new IllegalArgumentException("No file path provided.");
            }

            if (!isKeyLoaded(PropertyKeys.apkFile)) {
                setValue(PropertyKeys.apkFile, new File(this.filePath));
            }
        }
    }

    /**
     * Fallback for keys that computeProperty rejects. It routes on the key's high byte. For
     * example, minSdkVersion is 50397184 = 0x03010000, which masks to 0x03000000, the manifest
     * case. packageName uses an android.R.attr id, which masks to 0x01000000.
     */
    private Object loadProperty(int idx) throws ApkException {
        switch (idx & 0xff000000) {
            case 0x01000000:
                PackageInfo packageInfo = loadPackageInfo();
                if (packageInfo != null) {
                    populateFromPackageInfo(packageInfo);
                }
                // The result is read back from the cache rather than returned by
                // populateFromPackageInfo. A key that neither got a value nor an error yields null
                // here.
                if (hasError(idx)) {
                    throw new ApkException(getErrorMessage(idx));
                } else {
                    return this.cache.get(idx);
                }
            case 0x03000000:
                ApkException apkException = null;
                InputStream is = null;
                try {
                    ZipArchive archive = getArchive();
                    ZipEntry ze = archive.getEntry("AndroidManifest.xml");
                    if (ze == null) {
                        throw new ApkException("Failed to parse AndroidManifest.xml: Entry does not exist.");
                    }
                    is = archive.getInputStream(ze);
                    long compressedSize = ze.getCompressedSize();
                    // One parse fills all ten manifest keys, so a request for any one of them
                    // loads the rest in the same pass.
                    ManifestParser manifestParser = new ManifestParser(is, compressedSize);
                    setValue(PropertyKeys.minSdkVersion, manifestParser.getMinSdkVersion());
                    setValue(PropertyKeys.targetSdkVersion, manifestParser.getTargetSdkVersion());
                    setValue(PropertyKeys.activityNames, manifestParser.getActivities());
                    setValue(PropertyKeys.serviceNames, manifestParser.getServices());
                    setValue(PropertyKeys.receiverNames, manifestParser.getReceivers());
                    setValue(PropertyKeys.providerNames, manifestParser.getProviders());
                    setValue(PropertyKeys.usesPermissions, manifestParser.getRequestedPermissions());
                    setValue(PropertyKeys.usesFeatures, manifestParser.getRequestedFeatures());
                    setValue(PropertyKeys.instrumentations, manifestParser.getInstrumentations());
                    setValue(PropertyKeys.libraries, manifestParser.getLibraries());
                } catch (ApkException e) {
                    apkException = e;
                } catch (IOException e) {
                    apkException = new ApkException("Failed to parse AndroidManifest.xml: " + e.getMessage(), e);
                } catch (XmlParseException e) {
                    apkException = new ApkException("Failed to parse AndroidManifest.xml: " + e.getMessage(), e);
                } finally {
                    IoUtils.closeQuietly(is);
                }

                // A failed parse marks all ten manifest keys with the same message. Later requests
                // for any of them then fail fast in resolveValue without reopening the archive.
                if (apkException != null) {
                    String errorMessage = apkException.getMessage();
                    setErrorMessage(PropertyKeys.minSdkVersion, errorMessage);
                    setErrorMessage(PropertyKeys.targetSdkVersion, errorMessage);
                    setErrorMessage(PropertyKeys.activityNames, errorMessage);
                    setErrorMessage(PropertyKeys.serviceNames, errorMessage);
                    setErrorMessage(PropertyKeys.receiverNames, errorMessage);
                    setErrorMessage(PropertyKeys.providerNames, errorMessage);
                    setErrorMessage(PropertyKeys.usesPermissions, errorMessage);
                    setErrorMessage(PropertyKeys.usesFeatures, errorMessage);
                    setErrorMessage(PropertyKeys.instrumentations, errorMessage);
                    setErrorMessage(PropertyKeys.libraries, errorMessage);
                    throw apkException;
                }
                return this.cache.get(idx);
            default:
                throw new UnsupportedApkPropertyException("Unsupported property: " + idx);
        }
    }

    /**
     * Handles keys derived from the file or archive. Any other id throws
     * UnsupportedApkPropertyException, which resolveValue treats as a signal to try loadProperty.
     * Values returned here are cached by resolveValue, including null and Boolean.FALSE.
     */
    private Object computeProperty(int idx) throws ApkException {
        if (idx == signatureBytes.getValue()) {
            return ApkPackages.getFileSha2(this.filePath);
        } else if (idx == hasManifest.getValue()) {
            try {
                ZipArchive archive = getArchive();
                // An unreadable archive is reported as FALSE rather than an error, so the boolean
                // checks never leave an error entry.
                return archive != null && archive.getEntry("AndroidManifest.xml") != null;
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        } else if (idx == hasSignatures.getValue()) {
            try {
                ZipArchive archive = getArchive();
                return archive.getSigningBlock() != null || archive.getSignatureFileEntry() != null;
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        } else if (idx == hasJarSignature.getValue()) {
            try {
                // loadCertificates sets jarSignatureVerified as a side effect; the flag is only
                // meaningful after that call.
                loadCertificates();
                return jarSignatureVerified;
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        } else if (idx == hasDexFile.getValue()) {
            try {
                return getArchive().getEntry("classes.dex") != null;
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        } else if (idx == sha1Digests.getValue()) {
            return ApkPackages.getManifestDigests(getArchive(), "SHA1-Digest");
        } else if (idx == sha256Digests.getValue()) {
            return ApkPackages.getManifestDigests(getArchive(), "SHA-256-Digest");
        } else if (idx == entryNames.getValue()) {
            return ApkPackages.getSha1DigestManifests(getArchive());
        } else if (idx == certificates.getValue()) {
            return ApkPackages.getSfSha2s(getArchive());
        } else if (idx == firstCertificate.getValue()) {
            // Goes back through resolveValue, so the certificates list is cached as its own key
            // and reused by later calls.
            return ApkPackages.getSingularSfDigest(resolveValue(PropertyKeys.certificates));
        } else if (idx == PropertyKeys.certificateChain.getValue()) {
            return loadCertificates();
        } else if (idx == certificatePublicKeys.getValue()) {
            return ApkPackages.getSignerKeySha256s(resolveValue(PropertyKeys.certificateChain));
        } else if (idx == iconCrc.getValue()) {
            // The stored signature string is used as a zip entry name. A null signature gives null
            // without touching the archive, while a name missing from the archive is an error.
            String signature = resolveValue(PropertyKeys.signature);
            if (signature == null) {
                return null;
            } else {
                ZipEntry zipEntry = getArchive().getEntry(signature);
                if (zipEntry != null) {
                    return zipEntry.getCrc();
                }
                throw new ApkException("Failed to get icon CRC.");
            }
        } else if (idx == iconSha1Digest.getValue()) {
            String signature = resolveValue(PropertyKeys.signature);
            if (signature == null) {
                return null;
            } else {
                Map<String, String> sha1Digests = resolveValue(PropertyKeys.sha1Digests);
                // A name absent from the digest map yields null rather than an error.
                return sha1Digests.get(signature);
            }
        } else if (idx == iconSha256Digest.getValue()) {
            String signature = resolveValue(PropertyKeys.signature);
            if (signature == null) {
                return null;
            } else {
                Map<String, String> sha256Digests = resolveValue(PropertyKeys.sha256Digests);
                return sha256Digests.get(signature);
            }
        } else {
            throw new UnsupportedApkPropertyException("Unsupported property: " + idx);
        }
    }

    /**
     * Uses the package manager's Resources for the APK at filePath to get the name stored under
     * the signature key.
     */
    private String computeSignature(PackageInfo packageInfo) throws ApkException {
        return ApkPackages.getIconName(packageInfo, ApkPackages.getResources(this.packageManager, packageInfo, this.filePath));
    }

    /**
     * First tries signer keys verified from the archive, which also sets jarSignatureVerified. If
     * that yields nothing or throws, it falls back to the PackageInfo signatures. It throws the
     * archive error only when the fallback also comes up empty.
     */
    private List<byte[]> loadCertificates() throws ApkException {
        List<byte[]> certificatePublicKeys = new ArrayList<byte[]>();
        ApkException apkException = null;
        try {
            jarSignatureVerified = ApkPackages.verifySignerKeys(getArchive(), certificatePublicKeys);
        } catch (ApkException e) {
            apkException = e;
        }
        // Both conditions matter. An empty list without an exception still falls through to the
        // PackageInfo path.
        if (!certificatePublicKeys.isEmpty() && apkException == null) {
            // If verification succeeds, we can get keys from certificates.
            return Collections.unmodifiableList(certificatePublicKeys);
        }
        // Try to get signatures from PackageInfo if failed to get keys.
        if (this.signatures == null) {
            // This can set this.signatures to an empty array, in which case the result is an empty
            // list rather than an exception if the archive step did not throw.
            PackageInfo packageInfo = loadPackageInfo();
            if (packageInfo != null) {
                populateFromPackageInfo(packageInfo);
            }
        }
        if (this.signatures != null) {
            certificatePublicKeys = ApkPackages.getSignerKeys(this.signatures);
        }
        if (certificatePublicKeys.isEmpty() && apkException != null) {
            throw apkException;
        }
        return Collections.unmodifiableList(certificatePublicKeys);
    }

    private void setValue(IndexHolder<?> key, Object value) {
        putValue(key.getValue(), value);
    }

    /**
     * A null value is not stored but the key is still marked loaded. A later resolveValue then
     * returns null from the cache instead of recomputing.
     */
    private void putValue(int idx, Object value) {
        if (value != null) {
            this.cache.put(idx, value);
        }
        loadedKeys().add(idx);
    }

    private void setErrorMessage(IndexHolder<?> key, String errorMessage) {
        putErrorMessage(key.getValue(), errorMessage);
    }

    private void putErrorMessage(int idx, String errorMessage) {
        // hasError tests for a non-null entry, so a null message is replaced with "N/A" to keep
        // the failure visible.
        String realErrorMessage = errorMessage == null ? "N/A" : errorMessage;
        errors().put(idx, realErrorMessage);
    }

    /**
     * Prefers the installed package's PackageInfo when its source directory equals filePath.
     * Otherwise it parses the archive. On failure it records errors for the package-info keys and
     * returns null.
     */
    private PackageInfo loadPackageInfo() {
        PackageInfo packageInfo = null;
        String packageName = (String) this.cache.get(PropertyKeys.packageName.getValue());
        if (packageName != null) {
            // If the apk file is same as the installed one, let's reuse the PackageInfo.
            try {
                packageInfo = ApkPackages.getInstalledPackageInfo(this.packageManager, packageName);
                // An installed package with the same name but a different path, such as another
                // build of the app, is not used for this file.
                if (!this.filePath.equals(ApkPackages.getSourceDir(packageInfo))) {
                    packageInfo = null;
                }
            } catch (ApkException e) {
                packageInfo = null;
            }
        }
        if (packageInfo == null) {
            // If we can't get the PackageInfo from the installed apk, let's try to get it from the file.
            try {
                ZipArchive archive = getArchive();
                packageInfo = ApkPackages.getArchivePackageInfo(this.packageManager, archive);
            } catch (ApkException e) {
                String errorMessage = e.getMessage();
                setErrorMessage(PropertyKeys.packageName, errorMessage);
                setErrorMessage(PropertyKeys.versionName, errorMessage);
                setErrorMessage(PropertyKeys.versionCode, errorMessage);
                setErrorMessage(PropertyKeys.requestedPermissions, errorMessage);
                // These two get FALSE as values rather than errors, so requests for them succeed
                // after a failed parse.
                setValue(PropertyKeys.isDebuggable, Boolean.FALSE);
                setValue(PropertyKeys.isTestOnly, Boolean.FALSE);
                setErrorMessage(PropertyKeys.signature, errorMessage);
                return null;
            }
        }
        // With no known package name, the name parsed from the archive is used to look for an
        // installed copy at the same path, which is preferred when found.
        if (packageName == null) {
            try {
                // Use the installed PackageInfo if its source path matches the apk file.
                PackageInfo newPackageInfo = ApkPackages.getInstalledPackageInfo(this.packageManager, packageInfo.packageName);
                if (this.filePath.equals(ApkPackages.getSourceDir(newPackageInfo))) {
                    packageInfo = newPackageInfo;
                }
            } catch (ApkException e) {
                // Do nothing.
            }
        }
        return packageInfo;
    }

    /**
     * Only fills keys not yet loaded, so values from the constructor or an earlier load are kept.
     */
    private void populateFromPackageInfo(PackageInfo packageInfo) {
        if (this.filePath == null) {
            this.filePath = ApkPackages.getSourceDir(packageInfo);
        }
        if (this.signatures == null) {
            // Storing an empty array instead of null keeps loadCertificates from loading
            // PackageInfo again.
            this.signatures = packageInfo.signatures == null ? new Signature[0] : packageInfo.signatures;
        }
        if (!isKeyLoaded(PropertyKeys.packageName)) {
            if (packageInfo.packageName != null) {
                setValue(PropertyKeys.packageName, packageInfo.packageName);
            } else {
                setErrorMessage(PropertyKeys.packageName, "Null package name.");
            }
        }
        if (!isKeyLoaded(PropertyKeys.versionName)) {
            setValue(PropertyKeys.versionName, packageInfo.versionName);
        }
        if (!isKeyLoaded(PropertyKeys.versionCode)) {
            setValue(PropertyKeys.versionCode, packageInfo.versionCode);
        }
        if (!isKeyLoaded(PropertyKeys.isDebuggable)) {
            setValue(PropertyKeys.isDebuggable, ApkPackages.hasDataDir(packageInfo));
        }
        if (!isKeyLoaded(PropertyKeys.isTestOnly)) {
            setValue(PropertyKeys.isTestOnly, ApkPackages.isSystemApp(packageInfo));
        }
        if (!isKeyLoaded(PropertyKeys.signature)) {
            try {
                setValue(PropertyKeys.signature, computeSignature(packageInfo));
            } catch (ApkException e) {
                setErrorMessage(PropertyKeys.signature, e.getMessage());
            }
        }
        if (!isKeyLoaded(PropertyKeys.requestedPermissions)) {
            // Unlike the constructor, which skips null, this always marks requestedPermissions
            // loaded, using an empty array when PackageInfo has none.
            String[] requestedPermissions = packageInfo.requestedPermissions == null ? new String[0] : packageInfo.requestedPermissions;
            setValue(PropertyKeys.requestedPermissions, requestedPermissions);
        }
    }

    /**
     * Checks the loaded set before the error table, so a value recorded after an error is still
     * returned. Errors from computeProperty are stored before rethrowing. Errors from loadProperty
     * are stored by loadProperty itself for the keys it knows.
     */
    private <T> T resolveValue(IndexHolder<T> key) throws ApkException {
        int idx = key.getValue();
        if (isLoaded(idx)) {
            return (T) this.cache.get(idx);
        } else if (hasError(idx)) {
            throw new ApkException(getErrorMessage(idx));
        } else {
            try {
                T value = (T) computeProperty(idx);
                putValue(idx, value);
                return value;
            } catch (UnsupportedApkPropertyException e) {
                return (T) loadProperty(idx);
            } catch (ApkException e) {
                putErrorMessage(idx, e.getMessage());
                throw e;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Set<Integer> loadedKeys() {
        Set<Integer> loadedKeys = (Set<Integer>) this.cache.get(PROPERTY_IDX_LOADED_KEYS);
        if (loadedKeys == null) {
            loadedKeys = new HashSet<Integer>();
            this.cache.put(PROPERTY_IDX_LOADED_KEYS, loadedKeys);
        }
        return loadedKeys;
    }

    private boolean isLoaded(int idx) {
        return loadedKeys().contains(idx);
    }

    @SuppressWarnings("unchecked")
    private SparseArray<String> errors() {
        SparseArray<String> errors = (SparseArray<String>) this.cache.get(PROPERTY_IDX_ERRORS);
        if (errors == null) {
            errors = new SparseArray<String>();
            this.cache.put(PROPERTY_IDX_ERRORS, errors);
        }
        return errors;
    }

    private boolean hasError(int idx) {
        return errors().get(idx) != null;
    }

    private boolean isKeyLoaded(IndexHolder<?> key) {
        return isLoaded(key.getValue());
    }

    private String getErrorMessage(int idx) {
        return errors().get(idx);
    }

    /**
     * Swallows ApkException and returns null, so callers cannot tell a failure from a value that
     * is legitimately null. Use getPropertySync to see the error message.
     */
    public final <T> T getProperty(IndexHolder<T> key) {
        synchronized (this.cache) {
            try {
                return resolveValue(key);
            } catch (ApkException e) {
                return null;
            }
        }
    }

    /**
     * Same resolution and locking as getProperty, but it passes the stored or new ApkException to
     * the caller.
     */
    public final <T> T getPropertySync(IndexHolder<T> key) throws ApkException {
        synchronized (this.cache) {
            return resolveValue(key);
        }
    }

}

/*
 * Wraps an installed package's PackageInfo and derives an identity digest for it, cached in the
 * collector's content provider under the package name. collectDigest drives the path: it compares
 * a cheap footprint with the stored row and, on a miss, builds a signature-based id, a content
 * digest and a whole-APK hash, then inserts a new row. The content digest hashes APK entries for
 * ordinary packages, or the signatures plus data read from the APK for packages whose public and
 * private paths differ. Static helpers query the PackageManager for package info, install and
 * update times, sizes, uid lookups and lists of installed or system packages and APK files.
 * Instances come only from of and forPackage, which copy the paths and version fields that the
 * digest steps later read.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Build;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.data.StringRecord;
import com.lanretro.starmobile.ncw.collector.data.TimeRange;
import com.lanretro.starmobile.ncw.collector.data.TimeRecord;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ZipEntryValidator;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

/**
 * Wrapper which hides Android package related information, abstracts those
 * which are missing in older platforms, and provides other useful information.
 */
public final class AppPackage {
  /**
   * Kept so getSignatures can reuse signatures already loaded with the requested flags before
   * querying again.
   */
  public PackageInfo packageInfo;
  private String packageName = null;
  /**
   * Public source path (publicSourceDir); computeFootprint, computeApkDigest, isApkForPackage and
   * the manifest step read the APK from here.
   */
  public String apkPath = null;
  /**
   * Private source path (sourceDir); computeApkSha2 reads it, and isForwardLocked compares it with
   * apkPath.
   */
  private String installPath = null;
  private String versionName = null;
  /**
   * Stays -1 only until of() copies the real code; every instance is built through of().
   */
  public int versionCode = -1;

  /**
   * Private so that every instance is filled in by of(), where packageName and versionName are
   * always set.
   */
  private AppPackage() {
  }

  /**
   * Create an AppPackage for an installed application using package info
   * @param info Package info for this application.
   * @return AppPackage instance.
   */
  public static AppPackage of(PackageInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("Package info cannot be null.");
    }
    AppPackage pkg = new AppPackage();
    pkg.packageInfo = info;
    pkg.packageName = info.packageName;
    pkg.versionCode = info.versionCode;
    // String concatenation turns a null versionName into the text "null", so the later
    // versionName.hashCode() and append calls never see null.
    pkg.versionName = "" + info.versionName;

    // Without applicationInfo both paths stay null, which makes the APK-based digests return null
    // and the footprint fall back to version fields only.
    if (info.applicationInfo != null) {
      pkg.apkPath = info.applicationInfo.publicSourceDir;
      pkg.installPath = info.applicationInfo.sourceDir;
    }

    return pkg;
  }

  /**
   * Create an AppPackage for this installed application using the package name.
   * @param packageName Package name.
   * @param flags Flags for PackageManager.getPackageInfo
   * @return AppPackage instance if the application is installed, null otherwise.
   */
  public static AppPackage forPackage(String packageName, int flags) {
    if (packageName == null || packageName.length() == 0) {
      throw new IllegalArgumentException("Package name cannot be empty or null.");
    }
    // Returns null for a missing package, which is passed on as null instead of an exception.
    PackageInfo packageInfo = queryPackageInfo(packageName, flags);
    if (packageInfo == null) {
      return null;
    }
    return of(packageInfo);
  }

  public static List<PackageInfo> getInstalledPackages() {
    PackageManager packageManager = CollectorManager.getContext().getPackageManager();
    // Flags 0, so the returned entries carry no signatures; getSignatures then queries again per
    // package.
    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
    return new ArrayList<PackageInfo>(packageInfoList);
  }

  public static List<File> getApkFiles(Collection<PackageInfo> packages) {
    List<File> apkFiles = new ArrayList<File>(packages.size());
    for (PackageInfo pkg : packages) {
      ApplicationInfo applicationInfo = pkg.applicationInfo;
      if (applicationInfo == null) {
        continue;
      }
      // sourceDir is used here, unlike apkPath, which holds publicSourceDir.
      String apkPath = applicationInfo.sourceDir;
      try {
        if (!ZipEntryValidator.isZipFile(apkPath)) {
          CollectorUtils.logDebug(
              CollectorUtils.formatLocale("Skipped non-zip APK : %s.", new Object[] {apkPath}));
          continue;
        }
      } catch (IOException e) {
        continue;
      }

      File apk = new File(apkPath);
      apkFiles.add(apk);
    }
    return apkFiles;
  }

  public static boolean isInstalled(String packageName) {
    return queryPackageInfo(packageName, 0) != null;
  }

  public static String[] getPackageNamesForUid(int uid) {
    // Uids outside 1..99999 return null without asking the PackageManager.
    if (uid <= 0 || uid >= 100000) {
      return null;
    }
    return CollectorManager.getContext().getPackageManager().getPackagesForUid(uid);
  }

  public static PackageInfo queryPackageInfo(String packageName, int flags) {
    PackageInfo info = null;
    try {
      // The flagged call is tried first; a RuntimeException falls through to a second call with
      // flags 0, so the fallback result may lack the requested extras such as signatures.
      return CollectorManager.getContext().getPackageManager().getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException nameErr) {
      CollectorUtils.logDebug("No such pacakge : " + packageName);
    } catch (RuntimeException runtimeErr) {
      CollectorUtils.logWarningWithException("RuntimeException at getPackageInfo: ", runtimeErr);
      // Retry without the extra flags.
      try {
        info = CollectorManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
        // A result naming another package is rejected as null rather than returned.
        if (!packageName.equals(info.packageName)) {
          CollectorUtils.logError("PackageManager messed up");
          return null;
        }
        return info;
      } catch (PackageManager.NameNotFoundException nameErr) {
        CollectorUtils.logDebug("No such pacakge : " + packageName);
      } catch (RuntimeException runtimeErr2) {
        CollectorUtils.logWarningWithException(
            "RuntimeException at second try getPackageInfo: ", runtimeErr2);
      }
    }

    // Reached only after failures; info is still null unless the retry threw after assigning it.
    return info;
  }

  public static TimeRange getPackageTimes(PackageInfo packageInfo) {
    // Below Gingerbread no times are read and null is returned.
    if (packageInfo == null || PowerUsageUtils.getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
      return null;
    }
    long installTime = 0;
    long updateTime = 0;
    try {
      Class<?> clazz = PackageInfo.class;
      // Read by reflection; a negative value is clamped to 0.
      installTime = (Long) (clazz.getField("firstInstallTime").get(packageInfo));
      if (installTime < 0) {
        installTime = 0;
      }

      updateTime = (Long) (clazz.getField("lastUpdateTime").get(packageInfo));
      if (updateTime < 0) {
        updateTime = 0;
      }
    } catch (NoSuchFieldException e) {
      CollectorUtils.logWarningWithException(
          "Cannot find such method during reflection, this may be due to system upgrade", e);
    } catch (SecurityException e) {
      CollectorUtils.logWarningWithException("Security error in reflection.", e);
    } catch (IllegalArgumentException e) {
      CollectorUtils.logWarningWithException("Unknown error during reflection.", e);
    } catch (IllegalAccessException e) {
      CollectorUtils.logWarningWithException("Security error in reflection.", e);
    }
    TimeRange t = DataCache.get(TimeRange.class);
    t.startTime = installTime;
    t.endTime = updateTime;
    return t;
  }

  public static String getPackageNameForUid(int uid) {
    String[] packageNames = getPackageNamesForUid(uid);
    if (packageNames == null || packageNames.length == 0) {
      return null;
    }
    return packageNames[0];
  }

  /**
   * Get installed system packages from the device.
   * @return A list of installed system packages.
   */
  public static List<PackageInfo> getSystemPackages() {
    List<PackageInfo> packages = getInstalledPackages();
    List<PackageInfo> sysPackages = new LinkedList<PackageInfo>();
    for (PackageInfo info : packages) {
      ApplicationInfo appInfo = info.applicationInfo;
      if (appInfo == null) {
        continue;
      }
      if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
        continue;
      }

      sysPackages.add(info);
    }
    return sysPackages;
  }

  public static void deletePackageDigest(String packageName) {
    CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
        .delete(CollectorDataProvider.digestUri, "package=?", new String[] {packageName});
  }

  /**
   * Get Digest for package name.
   * @param packageName Package name of the package.
   * @return Digest for the package or null if error occurs.
   */
  public static StringRecord getDigestForPackage(String packageName) {
    if (packageName == null) {
      return null;
    }

    AppPackage appPkg = forPackage(packageName, PackageManager.GET_CONFIGURATIONS
        | PackageManager.GET_SIGNATURES | PackageManager.GET_SERVICES
        | PackageManager.GET_RECEIVERS);
    if (appPkg == null) {
      return null;
    }
    return appPkg.collectDigest();
  }

  /**
   * Get code, data and cache sizes of a package through the hidden
   * PackageManager.getPackageSizeInfo API, waiting for the asynchronous result.
   */
  public static TimeRecord getPackageSizes(String packageName) {
    if (!isInstalled(packageName)) {
      CollectorUtils.logWarning(
          "Cannot get package size because this package does not exist : " + packageName);
      return null;
    }
    if (!PermissionUtils.hasPermission("android.permission.GET_PACKAGE_SIZE")) {
      CollectorUtils.logWarning(
          "Cannot get package size due to lack of permission : android.permission.GET_PACKAGE_SIZE");
      return null;
    }

    // One count: await below blocks until the observer or the failure path counts down once.
    CountDownLatch latch = new CountDownLatch(1);
    SizeObserver sizeObserver = new SizeObserver();
    PackageManager manager = CollectorManager.getContext().getPackageManager();

    sizeObserver.latch = latch;
    try {
      Method method = manager.getClass().getMethod("getPackageSizeInfo", String.class,
          IPackageStatsObserver.class);
      method.invoke(manager, packageName, sizeObserver);
    } catch (Throwable t) {
      CollectorUtils.logErrorWithException("get package size fail", t);
      // Counting down here on failure keeps latch.await from blocking after the reflective call
      // never started.
      sizeObserver.succeeded = false;
      sizeObserver.latch.countDown();
    }

    try {
      latch.await();
    } catch (InterruptedException e) {
      CollectorUtils.logErrorWithException("Failed computing size for pkg : " + packageName, e);
      return null;
    }

    // Sizes travel in a TimeRecord: startTime is code size, endTime data size, totalTime cache
    // size; on failure an empty record is returned, not null.
    TimeRecord sizes = new TimeRecord();
    if (sizeObserver.succeeded) {
      PackageStats stats = sizeObserver.stats;
      long code = stats.codeSize;
      long data = stats.dataSize;
      long cache = stats.cacheSize;
      sizes.startTime = code;
      sizes.endTime = data;
      sizes.totalTime = cache;
    }
    return sizes;
  }

  static final String DIGEST_ALGORITHM = "SHA-256";
  private static final String DIGEST_TIMESTAMP = "footprint";

  /**
   * Search for stored digest. Return the one just found or null if not found.
   * A stored record without an APK digest or with another footprint is deleted.
   * @return Digest found for this application or null if not found.
   */
  public static StringRecord findStoredDigest(String packageName, String footprint) {
    if (packageName == null) {
      return null;
    }
    // Column order fixes the getString indexes used below: 0 digest, 1 mDigest, 2 footprint, 3
    // filesha2.
    final String[] keys =
        new String[] { "digest", "mDigest", DIGEST_TIMESTAMP, "filesha2" };
    Cursor c = CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
        .query(CollectorDataProvider.digestUri, keys,
        "package=?", new String[] {packageName}, null);
    if (c == null) {
      return null;
    }
    try {
      // Only the first matching row is read.
      if (!c.moveToNext()) {
        return null;
      }
      // Rows store the digest without the "package-" prefix that buildDigestId produces, so it is
      // added back here.
      String digest = packageName + "-" + c.getString(0);
      String mDigest = c.getString(1);
      String storedFootprint = c.getString(2);
      String cachedApkDigest = null;
      try {
        cachedApkDigest = c.getString(3);
      } catch (Exception e) {
        // ignore
      }
      // A null footprint accepts any stored row; otherwise the stored one must match exactly.
      boolean matchFootprint = (footprint == null || footprint.equals(storedFootprint));
      // A row with no APK hash or a stale footprint is deleted, so the caller's next step
      // recomputes and stores a fresh one.
      if (cachedApkDigest == null || !matchFootprint) {
        // delete invalid record
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .delete(CollectorDataProvider.digestUri, "package=?", new String[] {packageName});
        return null;
      }
      StringRecord r = DataCache.get(StringRecord.class);
      r.first = digest;
      r.second = mDigest;
      r.third = cachedApkDigest;
      return r;
    } finally {
      // Closed on every return path, including the early nulls.
      c.close();
    }
  }

  private String computeFootprint() {
    String fp;
    if (apkPath != null) {
      File file = new File(apkPath);
      // Made of small remainders, e.g. length 123456, versionCode 205 and lastModified ending 789
      // give "456|5|789|" plus versionName.hashCode() % 100, which can be negative.
      fp = file.length() % 1000 + "|" + (versionCode % 100)
          + "|" + file.lastModified() % 1000 + "|" + (versionName.hashCode() % 100);
    } else {
      // Without an APK path only the version fields feed the footprint, e.g. hash 1234567 and
      // versionCode 2005 give "5675".
      fp = versionName.hashCode() % 1000 + "" + versionCode % 1000;
    }
    return fp;
  }

  private String buildDigestId() {
    // Null when signatures cannot be loaded, which makes collectDigest fail.
    List<Signature> sigs = getSignatures();
    if (sigs == null) {
      return null;
    }
    final StringBuilder buffer = new StringBuilder();
    buffer.append(packageName);
    buffer.append(':');
    buffer.append(versionCode);
    buffer.append(':');
    buffer.append(versionName);
    buffer.append('\n');
    // Signatures are sorted so the id does not depend on the order the PackageManager returns them
    // in.
    List<String> sortedSigs = new ArrayList<String>();
    for (Signature sig : sigs) {
      sortedSigs.add(sig.toCharsString());
    }
    Collections.sort(sortedSigs);
    for (String sig : sortedSigs) {
      buffer.append(sig + "\n");
    }
    try {
      // Result has the form "package-hexhash"; collectDigest strips the prefix before storing.
      String digestString = packageName + "-" + CollectorUtils.sha1Hex(buffer.toString());
      return digestString;
    } catch (NoSuchAlgorithmException e) {
      CollectorUtils.logErrorWithException("Fatal error.", e);
    }
    return null;
  }

  private List<Signature> getSignatures() {
    PackageInfo info;
    // Signatures loaded with the current PackageInfo are reused; otherwise one query with
    // GET_SIGNATURES is made.
    if (this.packageInfo.signatures != null) {
      info = this.packageInfo;
    } else {
      // The signatures were not loaded with the package info, query them again.
      info = queryPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (info == null || info.signatures == null) {
        return null;
      }
    }
    return Arrays.asList(info.signatures);
  }

  public StringRecord collectDigest() {
    // The footprint is a cheap change check; a stored row with the same footprint is returned
    // without hashing the APK.
    final String fp = computeFootprint();
    StringRecord result = fp == null ? null : findStoredDigest(packageName, fp);
    if (result != null) {
      return result;
    }
    result = DataCache.get(StringRecord.class);
    // Signature and version based id; null here aborts the whole collection below.
    result.first = buildDigestId();
    String mDigest;
    // Forward-locked digests get a "$" prefix, which sets them apart from plain APK content
    // digests in the stored mDigest column.
    if (isForwardLocked()) {
      byte[] digest = computeSignatureDigest();
      mDigest = digest == null ? null : "$" + CollectorUtils.bytesToHex(digest);
    } else {
      byte[] digest = computeApkDigest();
      mDigest = digest == null ? null : CollectorUtils.bytesToHex(digest);
    }
    result.second = mDigest;
    result.third = CollectorUtils.bytesToHex(computeApkSha2());

    // Nothing is stored unless both the id and the content digest exist; the APK hash may be
    // missing.
    if (result.first == null || result.second == null) {
      CollectorUtils.logDebug("Failed to get digest.");
      return null;
    }
    String packageName = this.packageName;
    String footprint = computeFootprint();
    ContentValues values = new ContentValues();
    // Strips "package-", e.g. "com.example-ab12" becomes "ab12"; findStoredDigest adds it back on
    // read.
    String digest = result.first.substring(packageName.length() + 1);
    values.put("package", packageName);

    values.put("digest", digest);
    values.put("mDigest", result.second);
    values.put(DIGEST_TIMESTAMP, footprint);

    if (result.third != null) {
      values.put("filesha2", result.third);
    }

    CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).insert(
        CollectorDataProvider.digestUri, values);
    return result;
  }

  /**
   * A package is treated as forward-locked when its public APK path differs
   * from its private install path.
   */
  private boolean isForwardLocked() {
    // A missing path on either side counts as not forward-locked.
    if (this.installPath != null && apkPath != null) {
      if (!installPath.equals(apkPath)) {
        return true;
      }
    }
    return false;
  }

  public boolean isApkForPackage() {
    String apkPath = this.apkPath;
    if (apkPath == null) {
      return false;
    }

    String packageNameParsed = null;
    PackageManager pm = CollectorManager.getContext().getPackageManager();
    // Parses the archive at apkPath and compares its declared package name with this one; an
    // unparsable file gives false.
    PackageInfo parsed = pm.getPackageArchiveInfo(apkPath, 0);
    if (parsed != null) {
      packageNameParsed = parsed.applicationInfo.packageName;
    }
    if (packageNameParsed == null) {
      return false;
    }

    if (packageName.equals(packageNameParsed)) {
      return true;
    }
    return false;
  }

  private byte[] computeApkDigest() {
    if (apkPath == null) {
      return null;
    }

    // Per-entry hashes come from the ResultExtractor; null or empty lists give no digest.
    List<byte[]> hashes = ApkFile.readApkPath(apkPath, new ResultExtractor(this));
    if (hashes == null) {
      return null;
    }

    if (hashes.isEmpty()) {
      return null;
    }
    MessageDigest digestEngine;
    try {
      digestEngine = MessageDigest.getInstance(DIGEST_ALGORITHM);
    } catch (NoSuchAlgorithmException e) {
      // This can only happen if Android doesn't support SHA-256.
      throw new RuntimeException("Failed to create SHA-256 message digest", e);
    }

    // The TreeSet both drops duplicates, as judged by the comparator, and fixes an order, so the
    // final hash does not depend on list order.
    TreeSet<byte[]> hashSet = new TreeSet<byte[]>(new ByteArrayComparator2(this));
    hashSet.addAll(hashes);
    // A single distinct hash is returned as it is, without hashing it again.
    if (hashSet.size() == 1) {
      return hashSet.first();
    }

    digestEngine.reset();
    // Several hashes are combined by feeding them in sorted order into one SHA-256 digest.
    for (byte[] d : hashSet) {
      digestEngine.update(d);
    }

    return digestEngine.digest();
  }

  public byte[] computeApkSha2() {
    // Forward-locked packages get no whole-APK hash, so collectDigest then stores no filesha2
    // column.
    if (isForwardLocked()) {
      CollectorUtils.logWarning("Cannot calculate forward-locked APK SHA2 : " + packageName);
      return null;
    }
    String installPath = this.installPath;
    if (installPath == null) {
      return null;
    }
    // Reads the private install path, not apkPath.
    return ApkFile.readApkPath(installPath, new PackageBytesReader(this));
  }

  private byte[] computeSignatureDigest() {
    MessageDigest digestEngine;
    try {
      digestEngine = MessageDigest.getInstance(DIGEST_ALGORITHM);
    } catch (NoSuchAlgorithmException e) {
      // This can only happen if Android doesn't support SHA-256.
      throw new RuntimeException("Failed to create SHA-256 message digest", e);
    }

    List<Signature> sigs = getSignatures();
    if (sigs == null) {
      return null;
    }
    if (sigs.size() == 0) {
      return null;
    }

    // Sorted so signature order does not change the digest.
    List<String> sortedSigs = new ArrayList<String>();
    for (Signature sig : sigs) {
      sortedSigs.add(sig.toCharsString());
    }
    Collections.sort(sortedSigs);
    for (String sig : sortedSigs) {
      try {
        // The engine absorbs the signatures first; the same engine is then handed to
        // ManifestDigester, so the result covers both.
        digestEngine.update(sig.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        return null;
      }
    }

    // Without an APK path the signature bytes already fed are discarded and null is returned.
    if (apkPath == null) {
      return null;
    }

    return ApkFile.readApkPath(apkPath, new ManifestDigester(this, digestEngine));
  }

}

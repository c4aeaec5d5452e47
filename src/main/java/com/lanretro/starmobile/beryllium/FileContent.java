/*
 * Lazily works out identifying values for an APK (a signature-file hash, a file hash, the package
 * name and the signer keys) from the properties ApkInfoBase supplies, and keeps them in a ScanInfo
 * database row keyed by the signature-file hash and the file's modification time. Each getter runs
 * once behind its loaded flag and first consults the row through loadScanInfo; values the row
 * lacked are written into it and mark it dirty. close inserts a new row or updates a dirty one,
 * releases the zip archive, and throws IOException when nothing was stored so the caller does not
 * cache a reputation.
 */
package com.lanretro.starmobile.beryllium;

import android.util.SparseArray;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ApkInfoBase;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;
import com.lanretro.starmobile.engine.ScanRecord;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileContent
  extends ApkInfoBase
  implements Closeable
{
  private final BerylliumConfig config;
  private boolean sfSha2Loaded = false;
  private byte[] sfSha2 = null;
  
  private boolean fileSha2Loaded = false;
  private boolean usesFakeFileSha2 = false;
  private byte[] fileSha2 = null;
  
  private boolean packageNameLoaded = false;
  private String packageName = null;
  
  private boolean signerKeysLoaded = false;
  private List<byte[]> signerKeys = null;
  
  private boolean fakeSfSha2Loaded = false;
  private byte[] fakeSfSha2 = null;
  
  /**
   * needsInsert means no row existed and close must insert one; dirty means an existing row gained
   * values and close must update it.
   */
  private boolean needsInsert = false;
  private boolean dirty = false;
  
  private boolean scanInfoLoaded = false;
  private ScanInfo scanInfo = null;
  
  private ZipArchive zipArchive = null;
  /**
   * The first failure to open the archive is kept here and rethrown by every later getArchive call
   * until close.
   */
  private ApkException zipError = null;

  private boolean closed = false;
  
  public FileContent(BerylliumConfig config, SparseArray<Object> cache)
  {
    super(config.context, cache);
    
    this.config = config;
  }
  
  /**
   * Copies slots 1 to 5 of the record into a SparseArray under fixed keys, the same type as the
   * cache the constructor takes.
   */
  public static SparseArray<Object> toSparseArray(ScanRecord record) {
    SparseArray<Object> properties = new SparseArray();
    properties.put(-33554432, record.get(1));
    properties.put(-33554428, record.get(3));
    properties.put(-33554430, record.get(4));
    properties.put(-33554431, record.get(2));
    properties.put(-33554429, record.get(5));
    return properties;
  }
  
  /**
   * A row is stored only when its four text fields are non-empty and the timestamp is not
   * negative; the log labels show the mapping name to signature-file hash, path to file hash, hash
   * to package name, signature to signer-key hash.
   */
  private static boolean isValid(ScanInfo info)
  {
    if ((info.name != null) && (info.name.length() > 0) && 
      (info.path != null) && 
      (info.path.length() > 0) && 
      (info.hash != null) && 
      (info.hash.length() > 0) && 
      (info.signature != null) && 
      (info.signature.length() > 0) && 
      (info.timestamp >= 0L)) {
      return true;
    }
    StarMobileLog.error("will not cache record as some fields missing:");
    StarMobileLog.error("singularSfSha2Hex = %s", info.name);
    StarMobileLog.error("fileSha2Hex = %s", info.path);
    StarMobileLog.error("packageName = %s", info.hash);
    StarMobileLog.error("signerKeySha2Hex = %s", info.signature);
    StarMobileLog.error("lastModified = %s", Long.valueOf(info.timestamp));
    return false;
  }
  
/**
 * The loaded flag is set before the lookup, so a null result, even after the derived fallback, is
 * not retried.
 */
private byte[] getSfSha2()
  {
    if (this.sfSha2Loaded) {
      return this.sfSha2;
    }
    this.sfSha2Loaded = true;
    this.sfSha2 = getProperty(PropertyKeys.firstCertificate);
    if (this.sfSha2 == null) {
      this.sfSha2 = generateFakeSfSha2();
    }
    return this.sfSha2;
  }
  
/**
 * Skipping the lookup leaves scanInfo null, which makes close report a failure. A found row seeds
 * fileSha2 and packageName so their getters skip property reads; a missing row starts a new one
 * holding only the key fields.
 */
private void loadScanInfo()
  {
    if (this.scanInfoLoaded)
    {
      return;
    }
    
    this.scanInfoLoaded = true;
    byte[] sfSha2Bytes = getSfSha2();
    File apkFile = getProperty(PropertyKeys.apkFile);
    if ((sfSha2Bytes == null) || (apkFile == null) || (apkFile.lastModified() < 0L)) {
      return;
    }
    
    this.scanInfo = this.config.dbHelper.findFileHash(sfSha2Bytes, apkFile.lastModified());
    if (this.scanInfo == null)
    {
      this.scanInfo = new ScanInfo();
      this.scanInfo.name = IoUtils.toHex(sfSha2Bytes);
      this.scanInfo.timestamp = apkFile.lastModified();
      this.needsInsert = true;
    }
    else {
      this.fileSha2 = IoUtils.parseHex(this.scanInfo.path);
      this.packageName = this.scanInfo.hash;
    }
  }
  
  /**
   * Returns null when package name, version name or a non-empty certificate chain is missing, or
   * when SHA-256 is unavailable; the flag makes this a single attempt whose result is shared by
   * getSfSha2 and getFileSha2.
   */
  private byte[] generateFakeSfSha2() {	  
    if (this.fakeSfSha2Loaded) {
      return this.fakeSfSha2;
    }
    this.fakeSfSha2Loaded = true;
    String packageName = getProperty(PropertyKeys.packageName);
    String versionName = getProperty(PropertyKeys.versionName);
    List certificates = (List)getProperty(PropertyKeys.certificateChain);
    if ((packageName == null) || (versionName == null) || (certificates == null) || (certificates.isEmpty()))
    {
      StarMobileLog.error("Failed to generate fake SHA-2.");
      return null;
    }
    try {
      this.fakeSfSha2 = IoUtils.sha256OfPairAndList(packageName, versionName, new ArrayList(certificates));
      StarMobileLog.debug(
        "Generate faked sf sha2: %s, with packageName= %s, versionName= %s, signer= %s", new Object[] {
        IoUtils.toHex(this.fakeSfSha2), packageName, versionName, certificates });
    } catch (NoSuchAlgorithmException e) {
      StarMobileLog.error("Failed to generate fake SHA-2", e, new Object[0]);
    }
    
    return this.fakeSfSha2;
  }
  
  /**
   * Sources are tried in order: the cached row, the signatureBytes property, then the derived
   * hash, which also sets usesFakeFileSha2. notCached ensures only a value not already in the row
   * is written back and marks it dirty.
   */
  public synchronized byte[] getFileSha2()
  {
    boolean notCached = false;
    if (this.fileSha2Loaded)
    {
      return this.fileSha2;
    }
    
    this.fileSha2Loaded = true;
    
    loadScanInfo();
    if (this.fileSha2 == null)
    {
      notCached = true;
      this.fileSha2 = getProperty(PropertyKeys.signatureBytes);
    }
    if (this.fileSha2 == null)
    {
      notCached = true;
      this.fileSha2 = generateFakeSfSha2();
      this.usesFakeFileSha2 = true;
    }
    if ((this.scanInfo != null) && (this.fileSha2 != null) && (notCached))
    {
      this.scanInfo.path = IoUtils.toHex(this.fileSha2);
      this.dirty = true;
    }
    
    return this.fileSha2;
  }
  
  public synchronized String getPackageName()
  {
    boolean notCached = false;
    if (this.packageNameLoaded)
    {
      return this.packageName;
    }
    
    this.packageNameLoaded = true;
    
    loadScanInfo();
    if (this.packageName == null)
    {
      notCached = true;
      this.packageName = getProperty(PropertyKeys.packageName);
    }
    // The empty-string default is applied after this write, so a missing package name leaves the
    // row's hash null and the row fails isValid.
    if ((this.scanInfo != null) && (this.packageName != null) && (notCached))
    {
      this.scanInfo.hash = this.packageName;
      this.dirty = true;
    }
    if (this.packageName == null)
    {
      this.packageName = "";
    }
    return this.packageName;
  }
  
  public synchronized List<byte[]> getSignerKeys()
  {
    if (this.signerKeysLoaded)
    {
      return this.signerKeys;
    }
    
    this.signerKeysLoaded = true;
    this.signerKeys = ((List)getProperty(PropertyKeys.certificateChain));
    // A null or empty chain returns without touching the row, leaving its signature unset.
    if ((this.signerKeys == null) || (this.signerKeys.isEmpty())) {
      return this.signerKeys;
    }
    
    loadScanInfo();
    // The signer-key hash is computed only when the row's stored signature does not parse as hex,
    // so an existing valid value is kept.
    if ((this.scanInfo != null) && (IoUtils.parseHex(this.scanInfo.signature) == null)) {
      try
      {
        ArrayList keys = new ArrayList(this.signerKeys);
        this.scanInfo.signature = IoUtils.toHex(IoUtils.sha256OfList(keys));
        this.dirty = true;
      } catch (NoSuchAlgorithmException e) {
        StarMobileLog.error("Failed to generate singular signer key SHA-2", e, new Object[0]);
      }
    }
    
    return this.signerKeys;
  }
  
  public synchronized void close()
    throws IOException
  {
    boolean persisted = true;
    if (this.scanInfo != null) {
      if (this.needsInsert) {
        // The getters run first to fill every field of the new row before it is validated.
        getFileSha2();
        getPackageName();
        getSignerKeys();
        if (isValid(this.scanInfo))
        {
          ScanInfo info = this.scanInfo;
          // A -1 insert result counts as failure; the row already stored under the same key is
          // then compared by file hash. A matching file hash leaves persisted true.
          if (FileHashDao.insertFileHash(config.dbHelper.database, info) == -1L)
          {
            StarMobileLog.error("Failed to cache, sfSha2 is %s, file sha2 is %s", info.name, info.path);
            ScanInfo existingScanInfo = config.dbHelper.findFileHash(IoUtils.parseHex(info.name), info.timestamp);
            if (existingScanInfo != null)
            {
              String newFileSha2 = info.path;
              String existingFileSha2 = existingScanInfo.path;
              // a different APK is cached under the same sf sha2 and file time, so neither record can be trusted
              if (!newFileSha2.equalsIgnoreCase(existingFileSha2))
              {
                StarMobileLog.warn("Drop existing record because two different apks with same sfsha2 and filetime, sf sha2 is %s, new file sha2 is %s, existing file sha2: %s",
                  info.name, newFileSha2, existingFileSha2);
                FileHashDao.deleteFileHash(config.dbHelper.database, info);
                config.dbHelper.deleteReputations(Arrays.asList(new String[] { newFileSha2, existingFileSha2 }));
                persisted = false;
              }
            }
            else {
              persisted = false;
            }
          }
        }
        else {
          persisted = false;
        }
      } else if (this.dirty) {
        if (isValid(this.scanInfo))
        {
          if (FileHashDao.updateFileHash(config.dbHelper.database, this.scanInfo) <= 0) {
            persisted = false;
          }
        }
        else {
          persisted = false;
        }
      }
    } else {
      persisted = false;
    }
    // State and the archive are released before the exception is thrown, so close leaves the
    // object closed even when nothing was stored.
    this.needsInsert = false;
    this.dirty = false;
    this.closed = true;
    IoUtils.closeZipArchive(this.zipArchive);
    this.zipArchive = null;
    this.zipError = null;
    if (!persisted)
    {
      throw new IOException(
        "Failed to persist cached APK info, caller should avoid caching reputation.");
    }
  }
  
  public synchronized boolean isClosed()
  {
    return this.closed;
  }

  /**
   * The file hash a failed lookup still reports, as a query sends it: none when it is derived.
   */
  public synchronized byte[] getFailSafeCopy()
  {
    return isFakeFileSha2() ? null : getFileSha2();
  }

  /**
   * Also true when the file hash equals the signature-file hash, which catches a derived value
   * read back from the row, since usesFakeFileSha2 is set only by the fallback in getFileSha2.
   */
  public synchronized boolean isFakeFileSha2()
  {
    if (this.usesFakeFileSha2) {
      return true;
    }
    return Arrays.equals(getSfSha2(), getFileSha2());
  }
  
  public synchronized ZipArchive getArchive()
    throws ApkException
  {
    if (this.zipError != null) {
      throw this.zipError;
    }
    // The archive is opened at most once per instance and reused until close.
    if (this.zipArchive == null) {
      File apkFile = getPropertySync(PropertyKeys.apkFile);
      try {
        this.zipArchive = new ZipArchive(apkFile);
        StarMobileLog.debug("Created the ZipFile object: %s", apkFile.getAbsolutePath());
      } catch (IOException e) {
        this.zipError = new ApkException("Failed to create ZipFile for " + apkFile.getAbsolutePath(), e);
        throw this.zipError;
      }
    }
    return this.zipArchive;
  }
}

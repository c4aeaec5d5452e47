/*
 * Builds the binary query message for a reputation lookup. The top-level message carries the
 * version, host package and version, a product version string, the device key, the partner key
 * and, on request, the latest revocation sequence. The message also holds one entry per scan
 * record, with the file SHA-2, package name, installer, SHA-256 of each signer key, and the
 * record's map key. Create the builder with the config, context and records, then call
 * buildPayload; it reads those fields and iterates the records map once.
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.stapler.StaplerException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public final class QueryPayloadBuilder
{
  /**
   * config supplies deviceKey and, when revocations are requested, revoke.latestRevokeSequence.
   */
  public final BerylliumConfig config;
  public String berylliumVersion;
  public int hostVersion;
  public String hostPackage;
  /**
   * Taken from the context at construction; when it is null, buildPayload leaves out the installer
   * field for every entry.
   */
  private PackageManager packageManager;
  public int version;
  public Map<Integer, ScanRecord> records;
  
  public QueryPayloadBuilder(BerylliumConfig config, Context context, String hostPackage, int hostVersion, Map<Integer, ScanRecord> records)
  {
    this.config = config;
    this.packageManager = context.getPackageManager();
    // Starts at 1 and is written as the message's object type.
    this.version = 1;
    this.hostPackage = hostPackage;
    this.hostVersion = hostVersion;
    this.berylliumVersion = ("Beryllium_" + "6.3.2019042501");
    this.records = records;
  }
  
  /**
   * Hashes the raw signer key bytes with SHA-256 to a 32-byte digest; if the digest algorithm is
   * unavailable, this throws StaplerException with code 2.
   */
  private static byte[] sha256OfSigner(byte[] signerKey)
    throws StaplerException
  {
    MessageDigest digest;
    try
    {
      digest = IoUtils.newSha256Digest();
      digest.update(signerKey);
      return digest.digest();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new StaplerException("Exception to calculate sha256 of signer key for " + e.getMessage(), 2);
    }
  }
  
  public final ScanResult2 buildPayload(boolean withRevocations)
    throws StaplerException
  {
    // The device key is logged as hex and written as the address field; ByteString.copyFrom copies
    // the bytes, so later changes to the config array do not reach the payload.
    byte[] deviceKey = this.config.deviceKey;
    StarMobileLog.debug("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, BerylliumVersion = %s, ClientIdHex = %s", new Object[] { Integer.valueOf(this.version), this.hostPackage, Integer.valueOf(this.hostVersion), this.berylliumVersion, IoUtils.toHex(deviceKey) });
    EventBuilder builder = ScanResult2.newBuilder();
    builder.setObjectType(this.version);
    String hostPackage = this.hostPackage;
    // A null host package aborts the whole build; otherwise the value is stored in destination and
    // presence bit 0x4 is set beside it.
    if (hostPackage == null) {
      throw new NullPointerException();
    }
    builder.bitField |= 0x4;
    builder.destination = hostPackage;
    builder.setLeakType(this.hostVersion);
    String berylliumVersion = this.berylliumVersion;
    if (berylliumVersion == null) {
      throw new NullPointerException();
    }
    builder.bitField |= 0x10;
    builder.city = berylliumVersion;
    builder.setAddress(ByteString.copyFrom(deviceKey));
    // The partner key must already be present in PartnerKeyHolder; if it is null, the build stops
    // with NullPointerException before any record is added.
    String partnerKey = PartnerKeyHolder.getPartnerKey();
    if (partnerKey == null) {
      throw new NullPointerException();
    }
    builder.bitField |= 0x80;
    builder.organization = partnerKey;
    // Only when withRevocations is true does the dest-type field get the config's latest revoke
    // sequence; otherwise that field stays unset.
    if (withRevocations)
    {
      int revokeSequence = this.config.revoke.latestRevokeSequence;
      builder.setDestType(revokeSequence);
      StarMobileLog.debug("query sever with revocation rule sequence %d", new Object[] { Integer.valueOf(revokeSequence) });
    }
    for (Map.Entry<Integer, ScanRecord> entry : this.records.entrySet())
    {
      ScanDetailBuilder detailBuilder = ScanEntry.newBuilder();
      // Record slot 2 holds the file SHA-2 bytes; when it is null, the entry has no path field.
      byte[] fileSha2 = (byte[])entry.getValue().get(2);
      if (fileSha2 != null)
      {
        StarMobileLog.debug("Query file sha2: %s", new Object[] { IoUtils.toHex(fileSha2) });
        detailBuilder.setPath(ByteString.copyFrom(fileSha2));
      }
      // Slot 4 holds the package name, and a missing name is sent as the empty string.
      String packageName = (String)entry.getValue().get(4);
      if (packageName == null) {
        packageName = "";
      }
      StarMobileLog.debug("Query package name: %s", new Object[] { packageName });
      if (packageName == null) {
        throw new NullPointerException();
      }
      detailBuilder.bitField |= 0x2;
      detailBuilder.hash = packageName;
      // The installer is written, with bit 0x10, only when the package manager exists and returns
      // a non-null name.
      if (this.packageManager != null)
      {
        try
        {
          String installer = this.packageManager.getInstallerPackageName(packageName);
          if (installer != null)
          {
            if (installer == null) {
              throw new NullPointerException();
            }
            detailBuilder.bitField |= 0x10;
            detailBuilder.label = installer;
          }
        }
        catch (IllegalArgumentException e)
        {
          // package not installed: no installer to report
        }
      }
      // Slot 5 holds the signer key list; each key is hashed and appended to tags in list order.
      List signerKeys = (List)entry.getValue().get(5);
      if (signerKeys != null)
      {
        for (byte[] signerKey : (List<byte[]>)signerKeys)
        {
          StarMobileLog.debug("Query signer key sha2: %s", new Object[] { IoUtils.toHex(sha256OfSigner(signerKey)) });
          ByteString signerKeySha2 = ByteString.copyFrom(sha256OfSigner(signerKey));
          if (signerKeySha2 == null) {
            throw new NullPointerException();
          }
          detailBuilder.ensureTagsIsMutable();
          detailBuilder.tags.add(signerKeySha2);
        }
      }
      // The record's map key goes into the count field, so each entry carries the key of the
      // record it came from.
      detailBuilder.setCount(entry.getKey().intValue());
      ScanEntry scanEntry = detailBuilder.build();
      if (scanEntry == null) {
        throw new NullPointerException();
      }
      builder.ensureTargetsMutable();
      builder.targets.add(scanEntry);
    }
    return builder.buildChecked();
  }
}

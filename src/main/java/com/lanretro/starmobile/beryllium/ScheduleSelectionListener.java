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

/**
 * Builds the protobuf query payload that describes the host app and every file being scanned.
 */
public final class ScheduleSelectionListener
{
  public final BerylliumConfig config;
  public String berylliumVersion;
  public int hostVersion;
  public String hostPackage;
  private PackageManager packageManager;
  public int version;
  public Map<Integer, ScanRecord> records;
  
  public ScheduleSelectionListener(BerylliumConfig paramBerylliumConfig, Context paramContext, String paramString, int paramInt, Map<Integer, ScanRecord> paramMap)
  {
    this.config = paramBerylliumConfig;
    this.packageManager = paramContext.getPackageManager();
    this.version = 1;
    this.hostPackage = paramString;
    this.hostVersion = paramInt;
    this.berylliumVersion = ("Beryllium_" + "6.3.2019042501");
    this.records = paramMap;
  }
  
  private static byte[] sha256OfSigner(byte[] paramArrayOfByte)
    throws StaplerException
  {
    MessageDigest localMessageDigest;
    try
    {
      localMessageDigest = IoUtils.newSha256Digest();
      localMessageDigest.update(paramArrayOfByte);
      return localMessageDigest.digest();
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      throw new StaplerException("Exception to calculate sha256 of signer key for " + localNoSuchAlgorithmException.getMessage(), 2);
    }
  }
  
  public final ScanResult2 buildPayload(boolean paramBoolean)
    throws StaplerException
  {
    byte[] arrayOfByte = this.config.deviceKey;
    // The device key is required here: ByteString.copyFrom further down throws on null.
    StarMobileLog.debug("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, BerylliumVersion = %s, ClientIdHex = %s", new Object[] { Integer.valueOf(this.version), this.hostPackage, Integer.valueOf(this.hostVersion), this.berylliumVersion, IoUtils.toHex(arrayOfByte) });
    EventBuilder localEventBuilder = ScanResult2.newBuilder();
    localEventBuilder.setObjectType(this.version);
    String str1 = this.hostPackage;
    if (str1 == null) {
      // Protobuf setters reject null, so these checks fail before a field is set.
      throw new NullPointerException();
    }
    // Each hand-set field also needs its presence bit, or it is left out of the serialized
    // message.
    localEventBuilder.bitField |= 0x4;
    localEventBuilder.destination = str1;
    localEventBuilder.setLeakType(this.hostVersion);
    String str2 = this.berylliumVersion;
    if (str2 == null) {
      throw new NullPointerException();
    }
    localEventBuilder.bitField |= 0x10;
    localEventBuilder.city = str2;
    localEventBuilder.setAddress(ByteString.copyFrom(arrayOfByte));
    String str3 = PartnerKeyHolder.getPartnerKey();
    if (str3 == null) {
      throw new NullPointerException();
    }
    localEventBuilder.bitField |= 0x80;
    localEventBuilder.organization = str3;
    if (paramBoolean)
    {
      // The revocation sequence is sent only when revocation data is requested, so the server can
      // reply with newer rules.
      int k = this.config.revoke.latestRevokeSequence;
      localEventBuilder.setDestType(k);
      StarMobileLog.debug("query sever with revocation rule sequence %d", new Object[] { Integer.valueOf(k) });
    }
    for (Map.Entry<Integer, ScanRecord> localEntry : this.records.entrySet())
    {
      ScanDetailBuilder localScanDetailBuilder = ScanEntry.newBuilder();
      byte[] arrayOfByte2 = (byte[])localEntry.getValue().get(2);
      if (arrayOfByte2 != null)
      {
        StarMobileLog.debug("Query file sha2: %s", new Object[] { IoUtils.toHex(arrayOfByte2) });
        localScanDetailBuilder.setPath(ByteString.copyFrom(arrayOfByte2));
      }
      String str4 = (String)localEntry.getValue().get(4);
      // A missing package name is sent as an empty string, because the field cannot be null.
      if (str4 == null) {
        str4 = "";
      }
      StarMobileLog.debug("Query package name: %s", new Object[] { str4 });
      if (str4 == null) {
        throw new NullPointerException();
      }
      localScanDetailBuilder.bitField |= 0x2;
      localScanDetailBuilder.hash = str4;
      if (this.packageManager != null)
      {
        try
        {
          // The installer is looked up with the name as given, so an empty name simply finds no
          // installer.
          String str5 = this.packageManager.getInstallerPackageName(str4);
          if (str5 != null)
          {
            if (str5 == null) {
              throw new NullPointerException();
            }
            localScanDetailBuilder.bitField |= 0x10;
            localScanDetailBuilder.label = str5;
          }
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          // package not installed: no installer to report
        }
      }
      List localList = (List)localEntry.getValue().get(5);
      if (localList != null)
      {
        for (byte[] arrayOfByte3 : (List<byte[]>)localList)
        {
          // The digest is computed twice, once for the log and once for the payload; both give the
          // same value.
          StarMobileLog.debug("Query signer key sha2: %s", new Object[] { IoUtils.toHex(sha256OfSigner(arrayOfByte3)) });
          ByteString localByteString = ByteString.copyFrom(sha256OfSigner(arrayOfByte3));
          if (localByteString == null) {
            throw new NullPointerException();
          }
          localScanDetailBuilder.ensureTagsIsMutable();
          localScanDetailBuilder.tags.add(localByteString);
        }
      }
      // The record's map key goes into the size field, and the server returns it so each result
      // can be matched to its file.
      localScanDetailBuilder.setCount(localEntry.getKey().intValue());
      ScanEntry localScanEntry = localScanDetailBuilder.build();
      if (localScanEntry == null) {
        throw new NullPointerException();
      }
      localEventBuilder.ensureTargetsMutable();
      localEventBuilder.targets.add(localScanEntry);
    }
    return localEventBuilder.buildChecked();
  }
}

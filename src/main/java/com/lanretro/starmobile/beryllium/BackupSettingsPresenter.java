package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a server Report into per-file results and an optional revocation list.
 */
public final class BackupSettingsPresenter
{
  public Map<Integer, ReputationResult> results = new HashMap<>();
  public List<FileIdentity> revocations;
  public int maxVersion;
  
  public BackupSettingsPresenter(Report paramReport, Map<Integer, ScanRecord> paramMap)
  {
    parseResults(paramReport, paramMap);
    parseRevocations(paramReport);
  }
  
  private void parseRevocations(Report paramReport)
  {
    // With no artifacts the revocation list stays null, which tells callers nothing was revoked.
    if (paramReport.getArtifactsCount() <= 0) {
      return;
    }
    this.revocations = new ArrayList<>();
    for (Artifact localArtifact : paramReport.artifacts)
    {
      if (!localArtifact.hasDigest())
      {
        StarMobileLog.warn("ignored a revoke list entry without revoke rule", new Object[0]);
        continue;
      }
      Digest localDigest = localArtifact.digest;
      boolean bool = localDigest.hasAlgorithm();
      byte[] arrayOfByte2 = null;
      byte[] arrayOfByte1 = bool ? localDigest.algorithm.toByteArray() : null;
      String localObject;
      if (localDigest.hasValue())
      {
        Object localObject2 = localDigest.value;
        if ((localObject2 instanceof String))
        {
          localObject = (String)localObject2;
        }
        else
        {
          ByteString localByteString = (ByteString)localObject2;
          localObject = localByteString.toStringUtf8();
          if (localByteString.isValidUtf8()) {
            // A valid UTF-8 value is cached back as a String so later reads skip the decoding.
            localDigest.value = localObject;
          }
        }
      }
      else
      {
        localObject = null;
      }
      if (localDigest.hasChecksum()) {
        arrayOfByte2 = localDigest.checksum.toByteArray();
      }
      FileIdentity localFileIdentity = new FileIdentity(arrayOfByte1, localObject, arrayOfByte2);
      this.revocations.add(localFileIdentity);
      // maxVersion keeps the largest artifact size across all entries, starting from 0.
      if (this.maxVersion < localArtifact.size) {
        this.maxVersion = localArtifact.size;
      }
    }
  }
  
  private void parseResults(Report paramReport, Map<Integer, ScanRecord> paramMap)
  {
    ServerResponseResultCode2 localServerResponseResultCode2 = ServerResponseResultCode2.UNKNOWN;
    if (paramReport.hasStatus()) {
      localServerResponseResultCode2 = ServerResponseResultCode2.fromCode(paramReport.status.getNumber());
    }
    int i;
    switch (localServerResponseResultCode2)
    {
    case SUCCESS: 
      i = 0;
      break;
    case INVALID_REQUEST: 
    case PRODUCT_NOT_REGISTERED: 
      // Status map: success is 0, invalid request or unregistered product is 6, authentication
      // failure is 11, and anything else is 2.
      i = 6;
      break;
    case AUTHENTICATION_FAILURE: 
      i = 11;
      break;
    default: 
      i = 2;
      break;
    }
    List<Detail> localList = paramReport.details;
    // Per-file details are used only on SUCCESS with one detail per requested file; otherwise
    // every file gets the same status code.
    if ((localList.size() == paramMap.size()) && (localServerResponseResultCode2 == ServerResponseResultCode2.SUCCESS))
    {
      for (Detail localDetail : localList)
      {
        ReputationMessage localReputationMessage = new ReputationMessage();
        localReputationMessage.put(1, Integer.valueOf(i));
        localReputationMessage.put(101, Integer.valueOf(localDetail.start));
        localReputationMessage.put(103, Integer.valueOf(localDetail.end));
        localReputationMessage.put(104, localDetail.text.toByteArray());
        this.results.put(localDetail.column, localReputationMessage);
      }
      for (Map.Entry<Integer, ReputationResult> localEntry : this.results.entrySet())
      {
        // The column must be a key of the request map, or localScanRecord is null and the next
        // line throws.
        ScanRecord localScanRecord = paramMap.get(localEntry.getKey());
        localEntry.getValue().put(105, localScanRecord.get(105));
      }
      return;
    }
    StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d", new Object[] { Integer.valueOf(localList.size()), localServerResponseResultCode2, Integer.valueOf(i) });
    for (Map.Entry<Integer, ScanRecord> localEntry : paramMap.entrySet())
    {
      ReputationMessage localReputationMessage = new ReputationMessage();
      localReputationMessage.put(1, Integer.valueOf(i));
      localReputationMessage.put(105, localEntry.getValue().get(105));
      this.results.put(localEntry.getKey(), localReputationMessage);
    }
  }
}

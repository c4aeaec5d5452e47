/*
 * Turns a parsed Report into per-record ReputationResults and a revocation list. parseResults maps
 * the server status to a file code and either reads one result per detail or gives every record
 * that code. parseRevocations turns each artifact with a digest into a FileIdentity and tracks the
 * largest artifact size. ReputationLookup passes revocations and maxVersion to the revoke store
 * and the results to the cache writer.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseConverter
{
  public Map<Integer, ReputationResult> results = new HashMap<>();
  /**
   * Stays null when the report has no artifacts; otherwise it holds one identity per artifact that
   * has a digest.
   */
  public List<FileIdentity> revocations;
  /**
   * Starts at 0 and becomes the largest artifact size seen among artifacts with a digest.
   */
  public int maxVersion;
  
  public ResponseConverter(Report report, Map<Integer, ScanRecord> records)
  {
    parseResults(report, records);
    parseRevocations(report);
  }
  
  private void parseRevocations(Report report)
  {
    if (report.getArtifactsCount() <= 0) {
      return;
    }
    this.revocations = new ArrayList<>();
    for (Artifact artifact : report.artifacts)
    {
      if (!artifact.hasDigest())
      {
        StarMobileLog.warn("ignored a revoke list entry without revoke rule", new Object[0]);
        continue;
      }
      Digest digest = artifact.digest;
      byte[] checksum = null;
      // Each of algorithm, value and checksum is null when absent, and FileIdentity receives those
      // nulls unchanged.
      byte[] algorithm = digest.hasAlgorithm() ? digest.algorithm.toByteArray() : null;
      String value;
      if (digest.hasValue())
      {
        Object rawValue = digest.value;
        if ((rawValue instanceof String))
        {
          value = (String)rawValue;
        }
        else
        {
          ByteString bytes = (ByteString)rawValue;
          value = bytes.toStringUtf8();
          // The decoded string replaces the bytes in the digest only when they are valid UTF-8, so
          // later reads skip the decoding.
          if (bytes.isValidUtf8()) {
            digest.value = value;
          }
        }
      }
      else
      {
        value = null;
      }
      if (digest.hasChecksum()) {
        checksum = digest.checksum.toByteArray();
      }
      FileIdentity identity = new FileIdentity(algorithm, value, checksum);
      this.revocations.add(identity);
      if (this.maxVersion < artifact.size) {
        this.maxVersion = artifact.size;
      }
    }
  }
  
  private void parseResults(Report report, Map<Integer, ScanRecord> records)
  {
    // A report without a status counts as UNKNOWN, which maps to code 2 in the default case.
    ServerResponseResultCode serverCode = ServerResponseResultCode.UNKNOWN;
    if (report.hasStatus()) {
      serverCode = ServerResponseResultCode.fromCode(report.status.getNumber());
    }
    int code;
    switch (serverCode)
    {
    case SUCCESS: 
      code = 0;
      break;
    case INVALID_REQUEST: 
    case PRODUCT_NOT_REGISTERED: 
      code = 6;
      break;
    case AUTHENTICATION_FAILURE: 
      code = 11;
      break;
    default: 
      code = 2;
      break;
    }
    List<Detail> details = report.details;
    // Per-detail results are used only when the server says SUCCESS and the detail count equals
    // the record count. For example, 3 records and 2 details fall to the loop below.
    if ((details.size() == records.size()) && (serverCode == ServerResponseResultCode.SUCCESS))
    {
      for (Detail detail : details)
      {
        ReputationMessage message = new ReputationMessage();
        message.put(1, Integer.valueOf(code));
        // Keys 101, 103 and 104 are the ones ReputationCacheWriter later reads as lifetime hours,
        // flags or version, and content.
        message.put(101, Integer.valueOf(detail.start));
        message.put(103, Integer.valueOf(detail.end));
        message.put(104, detail.text.toByteArray());
        this.results.put(detail.column, message);
      }
      for (Map.Entry<Integer, ReputationResult> entry : this.results.entrySet())
      {
        // The column must be a key of the request map, or record is null and the next
        // line throws.
        ScanRecord record = records.get(entry.getKey());
        entry.getValue().put(105, record.get(105));
      }
      return;
    }
    StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d", new Object[] { Integer.valueOf(details.size()), serverCode, Integer.valueOf(code) });
    // Every record gets the same code. For example, AUTHENTICATION_FAILURE with 3 records gives
    // three messages with code 11 and no cache fields.
    for (Map.Entry<Integer, ScanRecord> entry : records.entrySet())
    {
      ReputationMessage message = new ReputationMessage();
      message.put(1, Integer.valueOf(code));
      message.put(105, entry.getValue().get(105));
      this.results.put(entry.getKey(), message);
    }
  }
}

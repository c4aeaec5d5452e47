/*
 * Runs a reputation query for a map of scan records and always returns a result map with the same
 * keys. lookup calls query, which checks the throttle and the network, builds the payload with
 * QueryPayloadBuilder and posts it on the shared connection. On success, query applies revocations
 * and the cache through ResponseConverter and ReputationCacheWriter. Any other outcome produces
 * one failure message per record. The loop in query makes at most three attempts; every lookup
 * ends by calling allowNextQuery.
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ReputationLookup
{
  private final BerylliumConfig config;
  private final Context context;
  /**
   * The user agent is built in the constructor as package name, version code, "Android" and a
   * fixed product version, joined by slashes.
   */
  private String userAgent = null;
  private String packageName = null;
  private int versionCode = 0;
  
  public ReputationLookup(Context context, BerylliumConfig config)
  {
    this.context = context;
    this.config = config;
    this.packageName = context.getPackageName();
    this.versionCode = readVersionCode();
    this.userAgent = (this.packageName + "/" + this.versionCode + "/" + "Android" + "/" + "6.3.2019042501");
  }
  
  /**
   * Returns 0 when the package manager cannot find this app's own package.
   */
  private int readVersionCode()
  {
    try
    {
      return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      StarMobileLog.error(e.getMessage(), e, new Object[0]);
    }
    return 0;
  }
  
  /**
   * Builds a failure result for one record: the code under key 1, the file SHA-2 under key 100
   * (null when the SHA-2 is marked fake), and key 105 copied from the record. The file content is
   * closed even if reading the SHA-2 throws.
   */
  private static ReputationResult reputationMessage(ScanRecord record, int code)
  {
    FileContent content = ((FileInfo)record).content;
    try
    {
      byte[] fileSha2 = content.getFileSha2();
      ReputationMessage message = new ReputationMessage();
      message.put(1, Integer.valueOf(code));
      message.put(100, content.isFakeFileSha2() ? null : fileSha2);
      message.put(105, record.get(105));
      return message;
    }
    finally
    {
      IoUtils.closeQuietly(content);
    }
  }
  
  /**
   * Keeps the input keys, so the caller gets one failure message for each requested record.
   */
  private static Map<Integer, ReputationResult> reputationMessages(Map<Integer, ScanRecord> records, int code)
  {
    HashMap results = new HashMap(records.size());
    Iterator iterator = records.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      results.put(entry.getKey(), reputationMessage((ScanRecord)entry.getValue(), code));
    }
    return results;
  }
  
  /**
   * attempt starts at 1. An IOException that shouldRetry allows raises it and loops again. A 503
   * response recurses with attempt + 1, and the check at the top of the loop ends either path once
   * attempt passes 3, returning code 8.
   */
  private Map<Integer, ReputationResult> query(Map<Integer, ScanRecord> records, int attempt, boolean withRevocations)
  {
    boolean enabled;
    boolean networkAvailable;
    for (;;)
    {
      enabled = QueryThrottle.isEnabled();
      networkAvailable = QueryThrottle.isNetworkAvailable(this.context);
      if ((!enabled) || (!networkAvailable) || (attempt > 3)) {
        break;
      }
      StarMobileLog.debug("task with id , attempt #".concat(String.valueOf(attempt)));
      try
      {
        String url = this.config.serverUrl;
        if (url == null) {
          url = "https://reputation.example/insight";
        }
        byte[] authToken = this.config.clientAuthToken;
        byte[] sessionToken = null;
        // When an auth token is configured, a fresh session token is generated and appended to the
        // URL as a hex "key" parameter for each attempt.
        if (authToken != null) {
          sessionToken = new SessionTokenGenerator(authToken).nextToken();
        }
        if (sessionToken != null) {
          url = url + "?key=" + IoUtils.toHex(sessionToken);
        }
        byte[] payload = new QueryPayloadBuilder(this.config, this.context, this.packageName, this.versionCode, records).buildPayload(withRevocations).toByteArray();
        StarMobileLog.debug("Query with payload length as " + payload.length);
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", this.userAgent);
        headers.put("Content-Type", "application/octet-stream");
        // The length header matches the serialized payload exactly, because the payload is fully
        // built before the headers are set.
        headers.put("Content-Length", Integer.toString(payload.length));
        Map<String, String> readOnlyHeaders = Collections.unmodifiableMap(headers);
        ResponseCapture capture = new ResponseCapture();
        ReputationConnection.connectionFor(url).post(payload, readOnlyHeaders, capture);
        int statusCode = capture.statusCode;
        Report report = capture.report;
        // A 2xx status with no parsed report falls through to the status handling below and gives
        // code 8.
        if ((HttpConnection.isSuccess(statusCode)) && (report != null))
        {
          QueryThrottle.resetFailures();
          ResponseConverter response = new ResponseConverter(report, records);
          if (withRevocations) {
            // Revocations are applied before the cache is written, and only when the caller asked
            // for them.
            this.config.revoke.revoke(response.revocations, response.maxVersion);
          }
          ReputationCacheWriter.apply(records, response, this.config);
          return response.results;
        }
        StarMobileLog.info("HTTP response code: ".concat(String.valueOf(statusCode)));
        // Status mapping: 413 and 500 give code 2, 503 retries, and any other status gives code 8.
        if (statusCode == 413)
        {
          StarMobileLog.error("INTERNAL ERROR: The HTTP request is too large");
          return reputationMessages(records, 2);
        }
        // service unavailable: try again as the next attempt
        if (statusCode == 503) {
          return query(records, attempt + 1, withRevocations);
        }
        if (statusCode == 500) {
          return reputationMessages(records, 2);
        }
        return reputationMessages(records, 8);
      }
      catch (IOException e)
      {
        StarMobileLog.error("Query task with id  failed, " + e.getClass().getSimpleName());
        StarMobileLog.error("Exception happened when requesting reputation information for task with id " + e.getMessage(), e, new Object[0]);
        if (QueryThrottle.shouldRetry(e))
        {
          StarMobileLog.info("Retry.");
          attempt++;
          continue;
        }
        StarMobileLog.info("No retry.");
        return reputationMessages(records, 8);
      }
      catch (StaplerException e)
      {
        StarMobileLog.info("Query task with id  failed, BerylliumException: " + e.getMessage() + ". No retry.");
        StarMobileLog.error("Exception happened when requesting reputation information for task with id ", e, new Object[0]);
        return reputationMessages(records, 2);
      }
    }
    // The loop is left here when queries are disabled, the network is down, or attempt has reached
    // 4.
    StarMobileLog.error("Terminate query task with id . Allowed? " + enabled + ". Network? " + networkAvailable + ". Attempt? " + attempt);
    return reputationMessages(records, 8);
  }
  
  /**
   * Every failure, checked or not, is rethrown as a StaplerException; exceptions that are not
   * already StaplerExceptions are wrapped with code 2.
   */
  public final Map<Integer, ReputationResult> lookup(Map<Integer, ScanRecord> records, boolean withRevocations)
    throws StaplerException
  {
    Map<Integer, ReputationResult> results;
    try
    {
      StarMobileLog.debug("start query task with id ");
      results = query(records, 1, withRevocations);
      StarMobileLog.debug("streaming query get reputation result for files count: %d", new Object[] { Integer.valueOf(results.size()) });
    }
    catch (Exception e)
    {
      StarMobileLog.error("stream query fired network query failed ", e, new Object[0]);
      throw e instanceof StaplerException ? (StaplerException)e : new StaplerException(e, 2);
    }
    finally
    {
      StarMobileLog.debug("finish query task with id ");
      // Runs on success and on failure, so the next lookup is not blocked by a disabled throttle;
      // the failure count is kept.
      QueryThrottle.allowNextQuery();
    }
    return results;
  }
}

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

/**
 * Sends a batch of scan records to the reputation server and maps each key to a result, using an
 * error code for the whole batch when the query fails.
 */
public final class ReputationLookup
{
  private final BerylliumConfig config;
  private final Context context;
  private String userAgent = null;
  private String packageName = null;
  private int versionCode = 0;
  
  public ReputationLookup(Context paramContext, BerylliumConfig paramBerylliumConfig)
  {
    this.context = paramContext;
    this.config = paramBerylliumConfig;
    this.packageName = paramContext.getPackageName();
    this.versionCode = readVersionCode();
    // Example: package "a.b" with versionCode 7 gives "a.b/7/Android/6.3.2019042501".
    this.userAgent = (this.packageName + "/" + this.versionCode + "/" + "Android" + "/" + "6.3.2019042501");
  }
  
  private int readVersionCode()
  {
    try
    {
      int i = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
      return i;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      StarMobileLog.error(localNameNotFoundException.getMessage(), localNameNotFoundException, new Object[0]);
    }
    // A package that cannot be found reports version 0 and is logged, not thrown.
    return 0;
  }
  
  /**
   * Builds a per-file result that carries the status code and the file bytes, or null bytes when
   * the content was skipped.
   */
  private static ReputationResult reputationMessage(ScanRecord paramScanRecord, int paramInt)
  {
    FileContent localFileContent = ((FileInfo)paramScanRecord).content;
    try
    {
      byte[] arrayOfByte = localFileContent.getFileSha2();
      ReputationMessage localReputationMessage = new ReputationMessage();
      localReputationMessage.put(1, Integer.valueOf(paramInt));
      localReputationMessage.put(100, localFileContent.isFakeFileSha2() ? null : arrayOfByte);
      localReputationMessage.put(105, paramScanRecord.get(105));
      return localReputationMessage;
    }
    finally
    {
      // The content is closed even when reading it throws.
      IoUtils.closeQuietly(localFileContent);
    }
  }
  
  private static Map<Integer, ReputationResult> reputationMessages(Map<Integer, ScanRecord> paramMap, int paramInt)
  {
    HashMap localHashMap = new HashMap(paramMap.size());
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      localHashMap.put(localEntry.getKey(), reputationMessage((ScanRecord)localEntry.getValue(), paramInt));
    }
    return localHashMap;
  }
  
  /**
   * Attempts are numbered from 1; the loop stops after attempt 3, or when queries are disabled or
   * there is no network, and then every file gets code 8.
   */
  private Map<Integer, ReputationResult> query(Map<Integer, ScanRecord> paramMap, int paramInt, boolean paramBoolean)
  {
    boolean bool1;
    boolean bool2;
    for (;;)
    {
      bool1 = FeatureComponents.isEnabled();
      bool2 = FeatureComponents.isNetworkAvailable(this.context);
      if ((!bool1) || (!bool2) || (paramInt > 3)) {
        break;
      }
      StarMobileLog.debug("task with id , attempt #".concat(String.valueOf(paramInt)));
      try
      {
        String str = this.config.serverUrl;
        if (str == null) {
          str = "https://reputation.example/insight";
        }
        byte[] arrayOfByte1 = this.config.clientAuthToken;
        byte[] arrayOfByte2 = null;
        if (arrayOfByte1 != null) {
          // A fresh session token is appended as a hex key only when a client auth token is
          // configured.
          arrayOfByte2 = new SessionTokenGenerator(arrayOfByte1).nextToken();
        }
        if (arrayOfByte2 != null) {
          str = str + "?key=" + IoUtils.toHex(arrayOfByte2);
        }
        byte[] arrayOfByte3 = new ScheduleSelectionListener(this.config, this.context, this.packageName, this.versionCode, paramMap).buildPayload(paramBoolean).toByteArray();
        StarMobileLog.debug("Query with payload length as " + arrayOfByte3.length);
        int i = arrayOfByte3.length;
        Map<String, String> localHashMap = new HashMap<>();
        localHashMap.put("User-Agent", this.userAgent);
        localHashMap.put("Content-Type", "application/octet-stream");
        localHashMap.put("Content-Length", Integer.toString(i));
        Map<String, String> localMap = Collections.unmodifiableMap(localHashMap);
        ResponseCapture localResponseCapture = new ResponseCapture();
        // The request length is taken from the payload bytes, so the Content-Length header always
        // matches the body posted.
        ReachableInternetOrBuilder.connectionFor(str).post(arrayOfByte3, localMap, localResponseCapture);
        int j = localResponseCapture.statusCode;
        Report localReport = localResponseCapture.report;
        if ((HttpConnection.isSuccess(j)) && (localReport != null))
        {
          // A successful parsed reply clears the shared failure count and re-enables queries.
          FeatureComponents.resetFailures();
          BackupSettingsPresenter localPresenter = new BackupSettingsPresenter(localReport, paramMap);
          if (paramBoolean) {
            // Revocation data is applied only for queries that asked for it.
            this.config.revoke.revoke(localPresenter.revocations, localPresenter.maxVersion);
          }
          APSpeedBuilder.apply(paramMap, localPresenter, this.config);
          return localPresenter.results;
        }
        StarMobileLog.info("HTTP response code: ".concat(String.valueOf(j)));
        if (j == 413)
        {
          StarMobileLog.error("INTERNAL ERROR: The HTTP request is too large");
          // An oversized request is not retried, because resending the same payload would fail
          // again.
          return reputationMessages(paramMap, 2);
        }
        // service unavailable: try again as the next attempt
        if (j == 503) {
          // A recursive retry still counts toward the limit of three attempts.
          return query(paramMap, paramInt + 1, paramBoolean);
        }
        if (j == 500) {
          return reputationMessages(paramMap, 2);
        }
        return reputationMessages(paramMap, 8);
      }
      catch (IOException localIOException)
      {
        StarMobileLog.error("Query task with id  failed, " + localIOException.getClass().getSimpleName());
        StarMobileLog.error("Exception happened when requesting reputation information for task with id " + localIOException.getMessage(), localIOException, new Object[0]);
        // Each IO failure raises the shared failure count; at three in a row queries are disabled
        // and retrying stops.
        if (FeatureComponents.shouldRetry(localIOException))
        {
          StarMobileLog.info("Retry.");
          paramInt++;
          continue;
        }
        StarMobileLog.info("No retry.");
        return reputationMessages(paramMap, 8);
      }
      catch (StaplerException localStaplerException)
      {
        StarMobileLog.info("Query task with id  failed, BerylliumException: " + localStaplerException.getMessage() + ". No retry.");
        StarMobileLog.error("Exception happened when requesting reputation information for task with id ", localStaplerException, new Object[0]);
        return reputationMessages(paramMap, 2);
      }
    }
    StarMobileLog.error("Terminate query task with id . Allowed? " + bool1 + ". Network? " + bool2 + ". Attempt? " + paramInt);
    return reputationMessages(paramMap, 8);
  }
  
  public final Map<Integer, ReputationResult> lookup(Map<Integer, ScanRecord> paramMap, boolean paramBoolean)
    throws StaplerException
  {
    Map<Integer, ReputationResult> localMap;
    try
    {
      StarMobileLog.debug("start query task with id ");
      localMap = query(paramMap, 1, paramBoolean);
      StarMobileLog.debug("streaming query get reputation result for files count: %d", new Object[] { Integer.valueOf(localMap.size()) });
    }
    catch (Exception localException)
    {
      StarMobileLog.error("stream query fired network query failed ", localException, new Object[0]);
      // StaplerExceptions pass through unchanged; any other exception is wrapped with code 2.
      throw localException instanceof StaplerException ? (StaplerException)localException : new StaplerException(localException, 2);
    }
    finally
    {
      StarMobileLog.debug("finish query task with id ");
      // Queries are re-enabled after every lookup, even one that tripped the failure limit, so
      // later batches try again.
      FeatureComponents.allowNextQuery();
    }
    return localMap;
  }
}

/*
 * Holds stateless static helpers used across PSL for threading, environment lookups, string and
 * JSON handling, and WebView and network state. None of them keeps data between calls.
 */
package com.lanretro.feature.psl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.lanretro.featurelib.App;
import com.lanretro.propertymanager.PropertyManager;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal utility functions for PSL.
 */
final class PslUtils {

  static String withPslPrefix(String s) {
    return "psl." + s;
  }

  static void ensureMainThread() {
    // Compares the ids of the main looper's thread and the calling thread, and throws rather than
    // returning, so a call from the wrong thread fails at once.
    if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
      throw new RuntimeException("Must call this on the main thread");
    }
  }

  @SuppressLint("InlinedApi")
  static <Params, Progress, Result> void executeOnThreadPool(
      AsyncTask<Params, Progress, Result> asyncTask) {
    // THREAD_POOL_EXECUTOR lets tasks run in parallel, whereas plain execute runs them one at a
    // time on newer platforms.
    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * The value returned is the property manager's user agent.
   */
  static String getSystemProperty() {
    PropertyManager propertyManager = ServiceLocator.getInstance().createPropertyManager();
    return propertyManager.getUserAgent();
  }

  static String getAppIdentifier() {
    Context context = PslInitializer.getAppContext();
    return App.fromContext(context).getAppName();
  }

  /**
   * Entries are joined with semicolons in the map's iteration order: {a=1, b=2} gives "a=1;b=2".
   * An empty map gives an empty string, and keys and values are not escaped.
   */
  static String joinParams(Map<String, String> paramMap) {
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, String> entry : paramMap.entrySet()) {
      if (builder.length() != 0) {
        builder.append(";");
      }
      builder.append(String.format(Locale.US, "%s=%s", entry.getKey(), entry.getValue()));
    }
    return builder.toString();
  }

  @Nullable
  static String getJsonString(@NonNull JSONObject jsonObject, @NonNull String name) {
    // A missing key gives null instead of a JSONException, so callers must handle null.
    try {
      return jsonObject.getString(name);
    } catch (JSONException e) {
      return null;
    }
  }

  /** Clears all the web view caches. */
  @SuppressWarnings("deprecation")
  static void clearWebCache(Context context) {
    // A throwaway WebView is created only to clear the shared cache and is destroyed right after.
    WebView wv = new WebView(context);
    wv.clearCache(true);
    wv.destroy();
    // From API 22 the CookieManager calls are used directly, with no callback for the removal.
    // Older releases need CookieSyncManager to push the removal to storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
      cookieSyncMngr.startSync();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncMngr.stopSync();
      cookieSyncMngr.sync();
    }
  }

  static boolean isNetworkAvailable(Context context) {
    final ConnectivityManager connectivityManager =
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    // With no ConnectivityManager or no active network, the result is false.
    NetworkInfo activeNetworkInfo = null;
    if (connectivityManager != null) {
      activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    }
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }
}

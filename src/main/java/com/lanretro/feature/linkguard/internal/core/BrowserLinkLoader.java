package com.lanretro.feature.linkguard.internal.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.urlreputation.UrlReputationClient;
import com.lanretro.symlog.SymLogger;

/**
 * <tt>BrowserLinkLoader</tt> is a class that loads a specific link in the paired browser
 * and fires the link load done event.
 */
class BrowserLinkLoader {
  private static final String   TAG      = "l";
  private final Context         context;
  private final BrowserManager  browserResolver;
  private final UrlReputationClient   analyzer;
  private final String          url;
  private final int             mode;
  private final EventDispatcher eventDispatcher;

  BrowserLinkLoader(@NonNull Context context, @NonNull String url, int mode) {
    this(context, new UrlReputationClient(context), new BrowserManager(context),
        url, mode, new EventDispatcher(context));
  }

  @VisibleForTesting
  private BrowserLinkLoader(@NonNull Context context, @NonNull UrlReputationClient analyzer, @NonNull
  BrowserManager browserResolver, @NonNull String url, int mode, EventDispatcher eventDispatcher) {
    this.context = context;
    this.analyzer = analyzer;
    this.browserResolver = browserResolver;
    this.url = url;
    this.mode = mode;
    this.eventDispatcher = eventDispatcher;
  }

  /**
   * Opens the link in the paired browser. Result code 0 means loaded, 1 means the browser
   * could not be started and 2 means no paired browser was found.
   */
  final void load() {
    // mode 2 adds the link to the whitelist before loading
    if (2 == mode) {
      // Whitelisting happens before the browser lookup, so it sticks even if loading fails.
      analyzer.addToWhitelist(url);
    }

    // Refreshing first makes the lookup reflect browsers installed or removed since the last load.
    browserResolver.refreshPairedBrowser();

    ComponentName pairedBrowser = browserResolver.getPairedBrowser();
    SymLogger.debug(TAG, "load(): paired browser is " + pairedBrowser);

    int errorCode;
    if (pairedBrowser == null) {
      SymLogger.debug(TAG, "load(): no paired browser is found and more than one browsers.");
      errorCode = 2;
    } else {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(pairedBrowser);
        intent.setData(Uri.parse(url));
        // NEW_TASK is needed because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        context.startActivity(intent);
        errorCode = 0;
      } catch (ActivityNotFoundException e) {
        // start activity could fail if the activity not found.
        errorCode = 1;
      }
    }

    Bundle data = new Bundle();
    data.putString("linkguard.event.data_url", url);
    data.putInt("linkguard.event.result_code", errorCode);
    // The mode is echoed back so listeners can tell which kind of load finished.
    data.putInt("linkguard.event.data_extra", mode);

    eventDispatcher.fireEvent("linkguard.event.link_load_done", data);
  }
}

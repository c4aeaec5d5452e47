package com.lanretro.feature.linkguard.internal.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.urlreputation.UrlReputationClient;

/**
 * LinkAnalyzer checks the reputation of a link and fires the analyze start event;
 * the result is reported through AnalyzeResultListener.
 */
final class LinkAnalyzer {

  private final UrlReputationClient     analyzer;
  final         String                  url;
  final         EventDispatcher         eventDispatcher;

  LinkAnalyzer(@NonNull Context context, @NonNull String url) {
    // Each analyzer gets its own reputation client and dispatcher built from the same context.
    this(new UrlReputationClient(context), url, new EventDispatcher(context));
  }

  @VisibleForTesting
  private LinkAnalyzer(@NonNull UrlReputationClient analyzer, @NonNull String url, @NonNull
      EventDispatcher eventDispatcher) {
    this.analyzer = analyzer;
    this.url = url;
    this.eventDispatcher = eventDispatcher;
  }

  final void analyze() {
    Bundle eventData = new Bundle();
    eventData.putString("linkguard.event.data_url", url);
    // The start event goes out before the query so listeners see start before any done event.
    eventDispatcher.fireEvent("linkguard.event.core.link_analyze_start", eventData);

    // query the URL reputation; the outcome arrives in AnalyzeResultListener
    analyzer.checkUrlWithTimeout(url, 3000, new AnalyzeResultListener(this));
  }
}

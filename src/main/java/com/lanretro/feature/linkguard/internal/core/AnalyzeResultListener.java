/*
 * Turns one LinkAnalyzer's reputation callback into a link_analyze_done event sent through that
 * analyzer's dispatcher. A success carries result code 0 with the rating as extra; an error
 * carries a mapped result code and no extra.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.os.Bundle;

import com.lanretro.feature.urlreputation.ReputationCallback;

/**
 * Forwards URL reputation results and errors as analyze-done events.
 */
final class AnalyzeResultListener implements ReputationCallback {

  final LinkAnalyzer linker;

  AnalyzeResultListener(LinkAnalyzer linker) {
    this.linker = linker;
  }

  @Override
  public final void onResult(int rating) {
    Bundle data = new Bundle();
    data.putString("linkguard.event.data_url", linker.url);
    data.putInt("linkguard.event.result_code", 0);
    data.putInt("linkguard.event.data_extra", rating);
    linker.eventDispatcher.fireEvent("linkguard.event.core.link_analyze_done", data);
  }

  @Override
  public final void onError(int errorCode) {
    Bundle data = new Bundle();
    data.putString("linkguard.event.data_url", linker.url);

    // Error 1 becomes 3 and error 2 becomes 4; any other value, e.g. 9, becomes 5, so no error
    // ever uses success code 0.
    int analyzeResultCode = 1 == errorCode ? 3 : 2 == errorCode ? 4 : 5;
    data.putInt("linkguard.event.result_code", analyzeResultCode);
    linker.eventDispatcher.fireEvent("linkguard.event.core.link_analyze_done", data);
  }
}

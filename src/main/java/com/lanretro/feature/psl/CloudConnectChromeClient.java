/*
 * Forwards the page loading progress, which WebChromeClient reports from 0 to 100, to the cloud
 * connect view model after the default handling.
 */
package com.lanretro.feature.psl;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CloudConnectChromeClient extends WebChromeClient {

  final CloudConnectActivity activity;

  CloudConnectChromeClient(CloudConnectActivity activity) {
    this.activity = activity;
  }

  @Override public final void onProgressChanged(WebView view, int progress) {
    super.onProgressChanged(view, progress);
    activity.viewModel.setProgress(progress);
  }
}

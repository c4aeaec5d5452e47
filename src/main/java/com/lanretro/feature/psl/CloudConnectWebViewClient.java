/*
 * Mirrors the cloud connect WebView's navigation into the activity's view model. Every URL change
 * updates the server URL, and page start and finish drive the progress value and a UI bridge
 * timer. Load errors, form resubmissions and SSL errors are handed to the view model as dialogs or
 * SSL handling.
 */
package com.lanretro.feature.psl;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CloudConnectWebViewClient extends WebViewClient {

  final CloudConnectActivity activity;

  CloudConnectWebViewClient(CloudConnectActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    activity.viewModel.setServerUrl(url);
    // Returning false lets the WebView load the URL itself; this method only records it.
    return false;
  }

  @Override public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.viewModel.setServerUrl(url);
    activity.viewModel.setProgress(0);
    // The timer started here is cancelled in onPageFinished.
    activity.viewModel.uiBridge.startTimer();
  }

  @Override public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.viewModel.uiBridge.cancelTimer();
    activity.viewModel.setServerUrl(url);
    activity.viewModel.setProgress(100);
    // Progress and content visibility are switched here only for hosts the view model does not
    // allow.
    if (!activity.viewModel.isAllowedHost()) {
      activity.viewModel.setProgressVisible(false);
      activity.viewModel.setContentVisible(true);
    }
  }

  @Override public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    CloudConnectViewModel$DialogType type = CloudConnectViewModel$DialogType.HTTP_ERROR;
    // The values are written onto the shared HTTP_ERROR object. Each error overwrites the previous
    // URL and code before showDialog reads them, and form resubmission stores its two messages on
    // FORM_SUBMISSION the same way.
    type.mFailingUrl = failingUrl;
    type.mHttpErrorCode = errorCode;
    activity.viewModel.showDialog(type);
  }

  @Override public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
    CloudConnectViewModel$DialogType type = CloudConnectViewModel$DialogType.FORM_SUBMISSION;
    type.mSendForm = resend;
    type.mNoSendForm = dontResend;
    activity.viewModel.showDialog(type);
  }

  @Override public final void onReceivedSslError(WebView view, SslErrorHandler handler,
      SslError error) {
    activity.viewModel.handleSslError(handler, error);
  }
}

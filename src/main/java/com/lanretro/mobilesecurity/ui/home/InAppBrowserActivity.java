/*
 * Shows the URL from the "url_to_open" extra in an embedded WebView with JavaScript enabled, and
 * finishes at once when that extra is missing or empty. Page events go to InAppWebViewClient and
 * load progress goes to ProgressChromeClient. openExternally hands a URI to another app through
 * ACTION_VIEW, showing a short toast when no activity can take it.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.symlog.SymLogger;

public class InAppBrowserActivity
  extends AppCompatActivity
{
  private WebView webView;
  ProgressBar progressBar;
  @VisibleForTesting
  boolean loaded = false;
  @VisibleForTesting
  final WebViewClient webViewClient = new InAppWebViewClient(this);
  
  public InAppBrowserActivity() {}
  
  protected void onCreate(@Nullable Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_in_app_browser);
    webView = ((WebView)findViewById(R.id.inapp_webview));
    progressBar = ((ProgressBar)findViewById(R.id.inapp_progressbar));
    String url = getIntent().getStringExtra("url_to_open");
    // webView is already assigned before this early finish, so onDestroy still destroys it.
    if (TextUtils.isEmpty(url))
    {
      finish();
      return;
    }
    SymLogger.debug("InAppBrowserActivity", "Loading URL: ".concat(String.valueOf(url)));
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(new ProgressChromeClient(this));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.loadUrl(url);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // webView is null only when onCreate never reached its findViewById call.
    if (webView != null) {
      webView.destroy();
    }
  }
  
  static void openExternally(InAppBrowserActivity paramInAppBrowserActivity, Uri paramUri)
  {
    try
    {
      paramInAppBrowserActivity.startActivity(new Intent("android.intent.action.VIEW", paramUri));
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      // ActivityNotFoundException means no installed app handles VIEW for this URI; a short toast
      // is shown instead of crashing.
      Toast.makeText(paramInAppBrowserActivity.getApplicationContext(), R.string.fail_to_launch, Toast.LENGTH_SHORT).show();
    }
  }
}

/*
 * Hosts the Cloud Connect web flow on a screen whose web view, JavaScript bridge, progress dialog
 * and alert dialogs are driven by a CloudConnectViewModel. onCreate registers observers for the
 * model's events and view state, then starts it with the "cc.parameters" bundle that
 * CloudConnectClient puts on the launching intent. Observers and listener objects call back into
 * the package-private methods here (displayDialog, setProgressVisible, openBrowser, loadUrl). The
 * first loadUrl builds the web view and bridge, later calls reload the server URL with the model's
 * headers, and onDestroy releases the bridge and the web view.
 */
package com.lanretro.feature.psl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.transition.Explode;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

import java.util.List;

@SuppressWarnings({"WeakerAccess","Convert2Diamond","ConstantConditions"})
public class CloudConnectActivity extends FeatureActivity {

    // The alert set by showAlertDialog; hideDialog dismisses and clears it.
    private Dialog dialog;
    // Stays non-null while a loading indicator is wanted, including while paused, so onResume can
    // show it again.
    private ProgressDialog progressDialog;
    // Attached to the progress dialog while visible and removed in onPause, so only a user cancel
    // reaches it.
    private DialogInterface.OnCancelListener cancelListener = new CloudConnectCancelListener(this);

    CloudConnectViewModel viewModel;
    // Null until the first loadUrl; that null check is how loadUrl tells first launch from reload.
    WebView webView;
    JavaScriptBridge javaScriptBridge;

    // Created as field initializers, so both clients exist before onCreate and are attached to the
    // web view in setupWebView.
    @VisibleForTesting
    final WebChromeClient webChromeClient = new CloudConnectChromeClient(this);

    @VisibleForTesting
    final WebViewClient webViewClient = new CloudConnectWebViewClient(this);

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView; the explode exit transition needs API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_cc);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Lock orientation to Portrait; unless we are on Android Oreo
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        viewModel = serviceLocator.getViewModel(this, CloudConnectViewModel.class);
        viewModel.getEvents().observe(this, new CloudConnectEventObserver(this));
        viewModel.getViewState().observe(this, new CloudConnectStateObserver(this));
        // Started only after both observers are attached, so whatever the model posts from start
        // reaches them.
        viewModel.start(getIntent().getBundleExtra("cc.parameters"));
    }

    // Maps each dialog type to an alert with its own texts, buttons and callback, and NONE closes
    // the current alert. SSL_ERROR passes 0 as the negative button, so that alert has only OK.
    // HTTP_ERROR and NETWORK_ERROR show the same texts but report to different callbacks.
    final void displayDialog(CloudConnectViewModel$DialogType dialogType) {
        switch (dialogType) {
            case FORM_SUBMISSION:
                showAlertDialog(
                        R.drawable.ic_page_warning,
                        R.string.CC_FORM_SUBMIT_SUBTITLE,
                        R.string.CC_FORM_SUBMIT_MSG,
                        R.string.CC_OK,
                        R.string.CC_CANCEL,
                        new CloudConnectLinkListener(this)
                );
                break;

            case SSL_ERROR:
                showAlertDialog(
                        R.drawable.ic_page_warning,
                        R.string.CC_PAGE_NOT_SECURE,
                        R.string.CC_PAGE_SSL_ERROR,
                        R.string.CC_OK,
                        0,
                        new CloudConnectSyncListener(this)
                );
                break;

            case HTTP_ERROR:
                showAlertDialog(
                        R.drawable.ic_page_warning,
                        R.string.CC_PAGE_NOT_AVAILABLE,
                        R.string.CC_PAGE_NETWORK_ERROR,
                        R.string.CC_RETRY,
                        R.string.CC_CANCEL,
                        new CloudConnectFlowListener(this)
                );
                break;

            case NETWORK_ERROR:
                showAlertDialog(
                        R.drawable.ic_page_warning,
                        R.string.CC_PAGE_NOT_AVAILABLE,
                        R.string.CC_PAGE_NETWORK_ERROR,
                        R.string.CC_RETRY,
                        R.string.CC_CANCEL,
                        new CloudConnectDialogListener(this)
                );
                break;

            case NONE:
                hideDialog();
                break;

        }
    }

    // Creates the indicator only when none exists and it is wanted, and dismisses it only when one
    // exists and it is not, so repeated calls with the same value do nothing. Back can cancel it,
    // but an outside touch cannot.
    final void setProgressVisible(boolean visible) {
        if (progressDialog == null && visible) {
            int progressMessage = R.string.CC_PAGE_LOADING;
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(progressMessage));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(cancelListener);
            progressDialog = dialog;
            progressDialog.show();
        } else if (progressDialog != null && !visible) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // Hands the model's external URI to any app that handles ACTION_VIEW. If none can,
    // startActivity throws and the model is told of failure instead of completion.
    final void openBrowser() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, viewModel.getExternalUri()));
            viewModel.completeExternalUrl();
        } catch(ActivityNotFoundException ex) {
            viewModel.failExternalUrl();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-attaches the cancel listener removed in onPause before showing the kept dialog again.
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(this.cancelListener);
            progressDialog.show();
        }

        viewModel.setAppForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The listener is detached before cancel() so that closing the dialog for a pause is not
        // reported as the user cancelling; the field stays set for onResume.
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(null);
            progressDialog.cancel();
        }

        viewModel.setAppBackground();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the model with its request code, and the model decides which
        // ones it handles.
        viewModel.onOcrResult(requestCode, resultCode, data);
    }

    final void loadUrl() {
        // The first launch sets the web view and its bridge up, which then loads the page.
        if (webView == null) {
            setupWebView();
            return;
        }
        // Each reload reads the model's current server URL and headers, so a retry picks up any
        // change the model made.
        webView.loadUrl(viewModel.getServerUrl(), viewModel.getHeaders());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bridge is torn down before the web view it was created on; any open alert is then
        // dismissed.
        if (javaScriptBridge != null) {
            javaScriptBridge.destroy();
        }

        if (webView != null) {
            webView.destroy();
        }

        hideDialog();
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    // A request made while another alert is showing is dropped, not queued, and a button id of 0
    // leaves that button out. Cancel and each button wrap the same callback in their own listener
    // class.
    private void showAlertDialog(int iconResID, int subtitle, int message,
                                 int positiveBtnTag, int negativeBtnTag, CloudConnectDialogCallback callback) {
        if (isDialogShowing()) {
            return;
        }

        MessageDialog dialog = MessageDialog.create(this, iconResID, subtitle)
                .setIcon(iconResID)
                .setSubtitle(subtitle)
                .setMessage(message);
        
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this, callback));

        if (positiveBtnTag != 0) {
            dialog.setPositiveButton(positiveBtnTag, new DialogConfirmClickListener(this, callback));
        }
        if (negativeBtnTag != 0) {
            dialog.setNegativeButton(negativeBtnTag, new DialogCancelClickListener(this, callback));
        }

        this.dialog = dialog;
        this.dialog.show();
    }

    // Configures the web view and the JavaScript bridge, then loads the server page.
    private void setupWebView() {
        PslUtils.clearWebCache(this);
        webView = (WebView) findViewById(R.id.cc_webview);
        findViewById(R.id.cc_close).setOnClickListener(new CloudConnectCloseListener(this));
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setFocusable(true);
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);

        // One database file path is reused for web databases, the app cache and geolocation data.
        String path = webView.getContext().getDatabasePath("ccloudflow").getPath();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        settings.setDatabasePath(path);
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(path);
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB app cache.
        settings.setAppCacheMaxSize(5242880L);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationDatabasePath(path);
        settings.setGeolocationEnabled(true);
        settings.setUserAgentString(PslUtils.getSystemProperty());

        // Some devices lack PluginState, so its absence is logged and setup continues.
        try {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        } catch (NoSuchFieldError | NoClassDefFoundError e) {
            SymLogger.debug("CloudConnectActivity", "setup: Device doesn't have WebSettings.PluginState");
        }

        // The bridge receives the model's JavaScript action handlers. loadUrl runs last because
        // webView is assigned by then, so it loads the page instead of re-entering setup.
        List<Object> bridgeHandlers = viewModel.createJsActions();
        javaScriptBridge = ServiceLocator.getInstance()
                .createJavaScriptBridge(webView, new CloudConnectBridgeCallback(this, bridgeHandlers));
        loadUrl();
    }
}

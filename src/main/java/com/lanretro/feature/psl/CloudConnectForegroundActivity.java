/*
 * Hosts a web flow in a WebkitBridge fragment set up entirely from intent extras, and reports how
 * the flow ended through a local broadcast before finishing. The bridge drives the screen through
 * listener callbacks: it shows or hides the web container, asks for or dismisses progress, reports
 * HTTP, SSL and form-resubmission problems that are answered through alert dialogs, and finally
 * reports closure. One loading dialog and one alert dialog are tracked in fields, and the loading
 * dialog is not shown while the alert is showing. A close on the success stop path is passed to a
 * DelayedSyncPoster after three seconds; every other close becomes a result code at once.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanretro.R;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.symlog.Logger;
import com.lanretro.util.MAFCESecurity;
import com.lanretro.webkitbridge.api.Bridge.BridgeErrorCallback;
import com.lanretro.webkitbridge.api.Bridge.BridgeForegroundListener;
import com.lanretro.webkitbridge.api.Bridge.CloseEvent;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.bridge.WebkitBridge;

public class CloudConnectForegroundActivity extends FeatureActivity implements BridgeForegroundListener
{

    private LinearLayout webContainer;
    /**
     * Created in onCreate with this activity as its foreground listener; supplies the fragment
     * placed in the layout.
     */
    WebkitBridge bridge;
    private Fragment webviewFragment;

    private final String logTag = "CloudConnectForegroundActivity";

    // configuration
    private String action = "";
    /**
     * Overwritten in onCreate; Bundle.getBoolean returns false for a missing extra, so without it
     * no loading dialog appears while the page is hidden.
     */
    private boolean showProgressWhenInvisible = true;

    // dialog
    private ProgressDialog loadingDialog;
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccforeground_service);
        getSupportActionBar().hide();

        //get params from intent
        Bundle data = getIntent().getExtras();
        // Missing extras read as null strings, false booleans and a 0 timeout.
        String customUserAgentValue = data.getString("userAgent");
        boolean clearCookiesOnStart = data.getBoolean("clearCookiesOnStart");
        int loadingTimeout = data.getInt("loadingTimeout");
        String startUrl = data.getString("startUrl");
        action = data.getString("action");

        String userAgentHeaderKey = data.getString("userAgentHeaderKey");

        //build webkit bridge data params
        BridgeDataParams params = BridgeDataParams.create()
                .setStartUrl(startUrl)
                .setWebAppTimeOut(loadingTimeout)
                .addStopUrlPath(MAFCESecurity.getInstance().getSuccessStopUrlPath(), false)
                .addStopUrlPath(MAFCESecurity.getInstance().getStopUrlPath(), false)
                .addCustomHttpHeader(userAgentHeaderKey, customUserAgentValue)
                .setCustomUserAgent(customUserAgentValue)

                .setConfigFileId(R.raw.bridge_config_cc)

                .setClearCookiesOnStart(clearCookiesOnStart);

        showProgressWhenInvisible = data.getBoolean("showProgressWhenInvisible");

        bridge = WebkitBridge.createForegroundInstance(this, params, this);

        //bind close button click listener
        View closeButton = findViewById(R.id.eb_top_close);
        bindCloseButton(closeButton);

        //init view
        webContainer = (LinearLayout) findViewById(R.id.id_webbrowser_container);
        // Hidden until onBridgeShowUI; meanwhile the loading dialog, if enabled, covers the blank
        // screen.
        webContainer.setVisibility(View.INVISIBLE);
        webviewFragment = bridge.getWebviewFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_bridge_fragment, webviewFragment).commit();

        // commit() is asynchronous; this attaches the bridge fragment before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
        showLoadingIfHidden();
    }

    @Override
    protected void onDestroy()
    {
        // Clean up work:
        hideLoading();
        dismissAlert();

        super.onDestroy();
    }

    @Override
    public boolean onBridgeShowUI()
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeShowUI is called");
        // The web content replaces the loading dialog once it is shown.
        hideLoading();

        webContainer.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onBridgeHideUI()
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeHideUI is called");

        webContainer.setVisibility(View.INVISIBLE);
        // The loading dialog takes the place of the hidden content, if the extra allows it.
        showLoadingIfHidden();

        return true;
    }

    @Override
    public boolean onBridgeShowProgress()
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeShowProgress is called");

        // When the page is visible progress is always offered; when hidden it follows
        // showProgressWhenInvisible. showLoading still refuses if a dialog is already up or an
        // alert shows.
        if (webContainer.getVisibility() == View.VISIBLE) {
            showLoading();
        } else {
            showLoadingIfHidden();
        }

        return true;
    }

    @Override
    public boolean onBridgeDismissProgress()
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeDismissProgress is called");

        // While hidden, the loading dialog stands in for the content, so it is kept until
        // onBridgeShowUI removes it.
        if (webContainer.getVisibility() == View.VISIBLE) {
            hideLoading();
        }

        return true;
    }

    @Override
    public void onBridgeClosed(CloseEvent closeEvent, String data)
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeClosed() closeEvent = " +
                closeEvent + ", data = " + data);

        // A stop URL containing the success path means a completed purchase.
        if (closeEvent == CloseEvent.ON_STOP_URL && !TextUtils.isEmpty(data) && data.contains(MAFCESecurity.getInstance().getSuccessStopUrlPath())) {
            Logger.debug(logTag, "Successful eStore purchase/renew. Try sync license after 3s");

            // Delayed sync license service.
            Handler delayedSyncHandler = new Handler(getApplicationContext().getMainLooper());
            // The activity stays open for 3000 ms, after which the poster receives this activity
            // with the close event and data.
            delayedSyncHandler.postDelayed(new DelayedSyncPoster(this, closeEvent, data), 3000L);
        } else {
            // Every other close ends the activity now with a mapped result code.
            finishWithResult(closeEvent, data);
        }

    }

    @Override
    public void onBridgeHttpError(int errorCode, String description, String failingUrl, BridgeErrorCallback callback)
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeHttpError() errorCode = " + errorCode);

        // Loading is removed first, since showLoading will not reappear while the alert is
        // showing.
        hideLoading();
        // show alert for http error and wait for user's response
        int headerId = R.string.cct_http_error_header;
        int contentId = R.string.http_error;
        int retryId = R.string.retry;
        int cancelId = R.string.cancel;

        // Both listeners get the bridge callback so the user's choice is passed back to the
        // bridge.
        View.OnClickListener onRetryClicked = new RetryHttpClickListener(this, callback);
        View.OnClickListener onCancelClicked = new CancelHttpClickListener(this, callback);

        int alertIcon = R.drawable.ic_dialog_alert;

        alertDialog = createAlertDialog(alertIcon, headerId, contentId, retryId, cancelId, onRetryClicked,
                onCancelClicked);

        showAlertDialog();

    }

    @Override
    public void onBridgeSslError(int errorCode, String description, String failingUrl, BridgeErrorCallback callback)
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeSslError() errorCode = " + errorCode);

        hideLoading();
        // show alert for ssl error and wait for user's response
        int headerId = R.string.cct_ssl_error_header;
        int contentId = R.string.ssl_error;
        int okId = R.string.ok;

        View.OnClickListener onOkClicked = new SslOkClickListener(this, callback);

        int alertIcon = R.drawable.ic_dialog_alert;

        // Should show 'OK' button for SSL error dialog.
        alertDialog = createAlertDialog(alertIcon, headerId, contentId, okId, 0, onOkClicked,
                null);

        showAlertDialog();
    }


    @Override
    public void onBridgeFormResubmission(BridgeErrorCallback callback)
    {
        Logger.info(logTag, "CloudConnectForegroundActivity: onBridgeFormResubmission()");

        this.hideLoading();

        // OK and Cancel both hand the bridge callback to their listeners to answer the
        // resubmission.
        View.OnClickListener onOkClicked = new ResubmitOkClickListener(this, callback);
        View.OnClickListener onCancelClicked = new ResubmitCancelClickListener(this, callback);

        int headerId = R.string.cct_submit_form_header;
        int contentId = R.string.form_resubmit;
        int okId = R.string.ok;
        int cancelId = R.string.cancel;
        int alertIcon = R.drawable.ic_dialog_info;

        this.alertDialog = createAlertDialog(alertIcon, headerId, contentId, okId, cancelId, onOkClicked,
                onCancelClicked);

        showAlertDialog();
    }


    /**
     * Hides loading but skips the confirmation when an alert is already showing, so pressing back
     * during an error alert adds no second dialog.
     */
    private void showExitConfirm()
    {
        Logger.debug(logTag, "CloudConnectForegroundActivity: showExitAlert()");
        hideLoading();

        if (!isAlertShowing()) {
            View.OnClickListener onOkClicked = new ExitOkClickListener(this);
            View.OnClickListener onCancelClicked = new ExitCancelClickListener(this);

            int headerId = R.string.cct_exit_confirm_header;
            int contentId = R.string.exiting_cc;
            int okId = R.string.ok;
            int cancelId = R.string.cancel;
            int alertIcon = R.drawable.ic_dialog_alert;

            alertDialog = createAlertDialog(alertIcon, headerId, contentId, okId, cancelId, onOkClicked,
                    onCancelClicked);

            showAlertDialog();
        }
    }

    final void showLoadingIfHidden()
    {
        if ((webContainer.getVisibility() == View.INVISIBLE) && showProgressWhenInvisible) {
            showLoading();
        }
    }

    /**
     * Shows whatever alert was assigned just before.
     */
    private void showAlertDialog()
    {
        this.alertDialog.show();
    }

    private void showLoading()
    {
        // The null check prevents stacking loading dialogs, and the alert check keeps progress
        // from covering an open alert.
        if ((loadingDialog == null) && !isAlertShowing()) {
            loadingDialog = createLoadingDialog(this, R.string.loading_cc);
            loadingDialog.show();
        }
    }

    private void hideLoading()
    {
        if (loadingDialog != null) {
            //clear the progressDialog
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    private void finishWithResult(CloseEvent closeEvent, String data)
    {
        // Stays 1 for ON_WEB_REQUEST with data and for ON_STOP_URL without the success path.
        // Example: ON_APP_TIMEOUT gives 7 with failOver true, ON_USER_REQUEST gives 5, and an
        // unlisted event gives 2 with failOver true.
        int resultCode = 1;
        boolean failOver = false;
        switch (closeEvent) {
            case ON_WEB_ERROR:
            case ON_MALFORMED_URL:
                resultCode = 3;
                break;

            case ON_APP_TIMEOUT:
                resultCode = 7;
                failOver = true;
                break;

            case ON_SSL_ERROR:
                resultCode = 4;
                break;

            case ON_NATIVE_REQUEST:
                resultCode = 6;
                break;

            case ON_USER_REQUEST:
                resultCode = 5;
                break;

            case ON_WEB_REQUEST:
                if (TextUtils.isEmpty(data)) {
                    resultCode = 0;
                }
                break;

            case ON_STOP_URL:
                if (!TextUtils.isEmpty(data) && data.contains(MAFCESecurity.getInstance().getSuccessStopUrlPath())) {
                    resultCode = 0;
                }
                break;
            default:
                resultCode = 2;
                failOver = true;
                break;
        }

        // Sent through LocalBroadcastManager, so only receivers in this app process see it.
        Intent intent = new Intent("feature.psl.cloudConnect.completed");
        Bundle bundle = new Bundle();

        bundle.putString("action", this.action);
        bundle.putInt("resultCode", resultCode);
        bundle.putString("closeEvent", closeEvent.toString());
        bundle.putString("data", data);
        bundle.putBoolean("failOver", failOver);
        intent.putExtras(bundle);

        Logger.info(logTag, "CloudConnectForegroundActivity: invoked for resultcode:" + resultCode + " and failover" + failOver);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);

        // Finishing right after the broadcast ends the flow for every close that does not take the
        // delayed path.
        finish();
    }

    private boolean isAlertShowing()
    {
        return (alertDialog != null) && alertDialog.isShowing();
    }

    final void dismissAlert()
    {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Back can cancel the dialog but an outside touch cannot; cancelling is handled by
     * LoadingCancelListener.
     */
    private ProgressDialog createLoadingDialog(Activity activity, int messageId)
    {
        ProgressDialog loadingDialog = new ProgressDialog(activity);

        loadingDialog.setMessage(activity.getString(messageId));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));

        return loadingDialog;
    }


    /**
     * A button id of 0 leaves that button out; the builder is returned as the dialog itself and
     * assigned to the alert field.
     */
    private AlertDialogBuilder createAlertDialog(int alertIcon, int headerId, int contentId, int okId, int cancelId, View.OnClickListener onOkClicked, View.OnClickListener onCancelClicked)
    {
        AlertDialogBuilder dialogBuilder = AlertDialogBuilder.create(this, alertIcon, headerId)
                .withIcon(alertIcon)
                .withTitle(headerId)
                .withMessage(contentId);

        if (okId != 0) {
            dialogBuilder.withPositiveButton(okId, onOkClicked);
        }
        if (cancelId != 0) {
            dialogBuilder.withNegativeButton(cancelId, onCancelClicked);
        }
        return dialogBuilder;
    }

    private void bindCloseButton(View avatar)
    {
        // bind the close button
        avatar.setOnClickListener(new CloseButtonClickListener(this));
    }

    /**
     * Overrides the default back handling without calling super, so back opens the exit
     * confirmation instead of closing.
     */
    @Override
    public void onBackPressed()
    {
        showExitConfirm();
    }
}

/*
 * Shows a dialog-style activity that asks the user to activate, renew, try or buy premium, picking
 * the variant from the product state and the license flags. onCreate first calls
 * setDialogAndCCProperties, which reads the launching intent's extras and, through one of four
 * set*Properties helpers, fills the shared title, message, button label, action and message-key
 * fields via setDialogProperties. If no variant applies or its message extra is empty, the
 * activity finishes at once with RESULT_FIRST_USER. Otherwise it binds those fields to the layout,
 * wires the OK and cancel listeners and records a screen view. createResultIntent reads the entry
 * and action fields, so it depends on that setup having succeeded.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.feature.psl.ProductState.State;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Strings;
import com.lanretro.symlog.Logger;

/**
 * Used to show dialog which will show informative message with button to act
 * according to displayed message depending on current product lifecycle state.
 * Dialog will have three parts :
 * <li>1. Dialog Title.
 * <li>2. Informative message for the dialog.
 * <li>3. Button to take action.
 */
public class UpsellDialog extends Activity {

    private static final String TAG = "UpsellDialog";
    /**
     * Entry string from the launching intent. A non-empty value is required before any variant is
     * chosen, and it is copied back into the result intent.
     */
    String mEntry;
    /**
     * Set from the license's upsell info only for the renew and get-premium variants. The activate
     * and freemium variants set it to null.
     */
    String mUpsellMessageKey;
    /**
     * The action the OK button stands for. It is assigned only when setDialogProperties finds a
     * non-empty message.
     */
    CloudConnectClient.CCAction mCCAction;

    private String mTitle;
    private String mMessage;
    private String mButtonLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.verbose(TAG, "onCreate() called");
        super.onCreate(savedInstanceState);
        // On failure no layout is inflated. The title, label and message fields may still be null,
        // which is what the log line prints.
        if (!setDialogAndCCProperties()) {
            Logger.error(TAG, String.format("#onCreate() mButtonLabel: %s or mUpsellMsg: %s is null",
                    mButtonLabel, mMessage));
            // RESULT_FIRST_USER tells the caller that no dialog was shown.
            setResult(RESULT_FIRST_USER);
            finish();
        } else {
            // Inflate the layout using custom style
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The no-title window feature is requested just before setContentView because Android
            // rejects feature requests once content has been set.
            setContentView(Layouts.upsell_dialog);
            // Set Dialog Title
            ((TextView) findViewById(Ids.upsell_dialog_title)).setText(mTitle);
            // Set upsell.message based on view
            ((TextView) findViewById(Ids.upsell_dialog_message))
                    .setText(mMessage);
            final Button ok = (Button) findViewById(Ids.upsell_dialog_button_ok);
            ok.setText(mButtonLabel);
            ok.setOnClickListener(new OkClickListener(this));
            final Button cancel = (Button) findViewById(Ids.upsell_dialog_button_cancel);
            cancel.setOnClickListener(new CancelClickListener(this));
            // The screen view is sent only on the path where the dialog is actually displayed.
            trackDialogShown();
        }
    }

    /**
     * Creates result intent.
     */
    final Intent createResultIntent(int resultCode) {
        final Intent intent = new Intent("psl.intent.action.UPSELL_DIALOG_RESULT");
        Bundle bundle = new Bundle();
        bundle.putInt("psl.intent.extra.UPSELL_DIALOG_RESULT_CODE", resultCode);
        bundle.putString("psl.intent.extra.UPSELL_DIALOG_ENTRY", mEntry);
        // mCCAction is dereferenced here, so this method may only be called after
        // setDialogAndCCProperties has returned true.
        bundle.putString("psl.intent.extra.UPSELL_DIALOG_CCACTION", mCCAction.toString());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets all the private properties required for the dialog and returns whether the
     * dialog can be shown.
     */
    private boolean setDialogAndCCProperties() {
        // Starts false so that every path that picks no variant returns false and makes onCreate
        // finish.
        boolean isDialogOk = false;
        // With no extras there is neither an entry nor a message, so nothing else is read.
        if (getIntent().getExtras() == null) {
            Logger.info(TAG, "Message for Dialog is null");
            return isDialogOk;
        }
        mEntry = getIntent().getStringExtra("psl.intent.extra.UPSELL_DIALOG_ENTRY");
        // A missing or empty entry skips the state lookup entirely and returns false.
        if (!TextUtils.isEmpty(mEntry)) {
            State state = ServiceLocator.getInstance().createProductState().getState();

            // Premium and Trial leave isDialogOk false, so onCreate finishes with
            // RESULT_FIRST_USER.
            if (State.Premium == state || State.Trial == state) {
                // Has premium or trial, no need to show a dialog
            } else if (state == State.Freemium) {
                isDialogOk = setFreemiumProperties();

            } else if (state == State.Expired) {
                // For an expired product the flags are tested in a fixed order: activate before
                // renew, and renew before purchase. For example, a license that can both renew and
                // purchase gets the renew dialog.
                LicenseInfo license = ProductManager.getInstance().getLicenseInfo();
                if (license.canActivate()) {
                    isDialogOk = setActivateProperties();
                } else if (license.canRenew()) {
                    isDialogOk = setRenewProperties();
                } else if (license.canPurchase()) {
                    isDialogOk = setGetPremiumProperties();
                } else {
                    Logger.error(TAG, "#setDialogAndCCProperties() Invalid state, "
                            + "flow should not go here");
                }

            } else if (state == State.Canceled) {
                // Canceled reuses the activation variant, with the MSG_4 extra and the
                // cancelled-message template.
                isDialogOk = setActivateProperties();
            } else {
                Logger.error(TAG, "#setDialogAndCCProperties() Invalid state, flow should not go here");
            }
            Logger.debug(TAG, "State of license: " + state);
        }

        return isDialogOk;
    }

    /**
     * Sets the dialog properties for activation.
     */
    private boolean setActivateProperties() {
        // Each variant reads its own numbered extra: activate uses MSG_4, freemium MSG_1,
        // get-premium MSG_2 and renew MSG_3.
        return setDialogProperties(
                getString(Strings.activate_title),
                getString(Strings.activate_now),
                getIntent().getStringExtra("psl.intent.extra.UPSELL_DIALOG_MSG_4"),
                Strings.upsell_msg_cancelled, CloudConnectClient.CCAction.ACTIVATE, null);
    }

    /**
     * Sets the dialog properties for a freemium product.
     */
    private boolean setFreemiumProperties() {
        return setDialogProperties(
                getString(Strings.premium_trial_title),
                getString(Strings.try_now),
                getIntent().getStringExtra("psl.intent.extra.UPSELL_DIALOG_MSG_1"),
                Strings.upsell_msg_freemium, CloudConnectClient.CCAction.GETPREMIUMTRIAL, null);
    }

    /**
     * Sets the dialog properties for renewing an expired license.
     */
    private boolean setRenewProperties() {
        // Renew and get-premium both map to PURCHASE and both pass the upsell message key. They
        // differ only in title, button text, message extra and template.
        return setDialogProperties(
                getString(Strings.renew_title),
                getString(Strings.renew_now),
                getIntent().getStringExtra("psl.intent.extra.UPSELL_DIALOG_MSG_3"),
                Strings.upsell_msg_expired, CloudConnectClient.CCAction.PURCHASE,
                ProductManager.getInstance().getLicenseInfo().getUpsellInfo().getMessageKey());
    }

    /**
     * Sets the dialog properties for buying premium after an expired trial.
     */
    private boolean setGetPremiumProperties() {
        return setDialogProperties(
                getString(Strings.get_premium_title),
                getString(Strings.buy_now),
                getIntent().getStringExtra("psl.intent.extra.UPSELL_DIALOG_MSG_2"),
                Strings.upsell_msg_expired_trial, CloudConnectClient.CCAction.PURCHASE,
                ProductManager.getInstance().getLicenseInfo().getUpsellInfo().getMessageKey());
    }

    /**
     * Sets corresponding properties to dialog if msg is not empty.
     */
    private boolean setDialogProperties(@NonNull String title, @NonNull String buttonLabel,
            @Nullable String msg,
            int msgId, @NonNull CloudConnectClient.CCAction ccAction,
            @Nullable String upsellMsgKey) {
        boolean isDialogOk = false;
        // A null or empty message leaves every field untouched and returns false.
        if (!TextUtils.isEmpty(msg)) {
            isDialogOk = true;
            mTitle = title;
            mButtonLabel = buttonLabel;
            // The resource named by msgId is used as a format template, and the intent's message
            // text fills its placeholder.
            mMessage = String.format(getString(msgId), msg);
            mCCAction = ccAction;
            mUpsellMessageKey = upsellMsgKey;
        } else {
            Logger.info(TAG, "Message for Dialog is null or empty");
        }
        return isDialogOk;
    }

    /**
     * Tracks that the dialog was shown.
     */
    private void trackDialogShown() {
        Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER,
                "License Upsell Dialog");
    }

}

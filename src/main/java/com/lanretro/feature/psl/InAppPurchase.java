/*
 * Drives in-app purchases and carries their state across a login gap in shared preferences.
 * startPurchase hands the product to ActionHub. When that flow completes, a logged-in user goes
 * straight to completePurchaseFlow. For a logged-out user the product is saved and the
 * requires-registration flag set, and handleCcResult resumes the purchase from those saved fields
 * once a later flow reports success and the user is logged in. launchGooglePurchase is a separate
 * path that checks the billing permission, queries an owned purchase and reports to a
 * CompletionListener. The inner callbacks hold the owning instance and read and write its
 * settings.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.feature.psl.PurchaseOptions.Product;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class InAppPurchase {
    /**
     * Preference store shared by every inner callback; it holds the touchpoint, saved product
     * fields, requires-registration flag and post-purchase action between steps.
     */
    PurchaseSharedPreference settings;
    final Context context;

    InAppPurchase(@NonNull Context context_) {
        context = context_;
        settings = ServiceLocator.getInstance().createPurchaseSharedPreference(context);
    }

    /**
     * Full reset, also clearing the registration flag and post-purchase action that
     * clearPurchaseFields leaves in place.
     */
    final void clearPurchaseState() {
        settings.setPurchaseRequiresRegistration(false);
        settings.setPostPurchaseAction("");

        clearPurchaseFields();
    }

    /**
     * Clears only the saved product and touchpoint, so after a completed purchase the
     * post-purchase action survives and hasPendingPurchase stays true.
     */
    final void clearPurchaseFields() {
        settings.setPurchaseProductId("");
        settings.setPurchaseProductType("");
        settings.setProductPrice("");
        settings.setCurrencyCode("");
        settings.setPurchaseTouchpoint("");
    }

    final void startPurchase(@NonNull Activity activity, Product product, String touchpoint) {
        final Context context = activity.getApplicationContext();
        // The raw touchpoint is stored before the local variable is rewritten below, so settings
        // keep the unprefixed value.
        settings.setPurchaseTouchpoint(touchpoint);
        ServiceLocator.getInstance().createAdobeAnalytics();
        // An empty product id marks a non-Google store product; e.g. touchpoint "home" becomes
        // "#GPPurchase home" for a Google product but just "#EStorePurchase" otherwise, dropping
        // the original text.
        boolean isGooglePurchase = !product.getProductId().isEmpty();
        if (isGooglePurchase) {
            touchpoint = "#GPPurchase " + touchpoint;
        } else {
            touchpoint = "#EStorePurchase";
        }
        // PurchaseFlowCallback2 receives the outcome and decides whether to finish now or park the
        // purchase until login.
        ActionHub.purchaseProduct(activity,
                product, touchpoint,
                new PurchaseFlowCallback2(this, context, product));
    }

    // Must call on Main Thread
    final void launchGooglePurchase(Bundle params, CompletionListener callback) {
        ServiceLocator.getInstance().createPermissionUtils();
        // Without the billing permission the caller gets NOT_SUPPORTED instead of a store query.
        if (!PermissionUtils.hasPermission(context, "com.android.vending.BILLING")) {
            SymLogger.error("psl.InAppPurchase", "launchGooglePurchase: not granted com.android.vending.BILLING");
            // The failure is posted through a Handler on the calling thread's Looper, so the
            // callback runs after this method returns rather than inside it.
            new Handler().post(new PermissionDeniedRunnable(this, callback));
            return;
        }

        // A missing "cc.product" parcelable is reported with the same NOT_SUPPORTED code as a
        // missing permission.
        Product product = params.getParcelable("cc.product");

        if (product == null) {
            SymLogger.error("psl.InAppPurchase", "launchGooglePurchase: mismatch empty product");
            new Handler().post(new EmptyProductRunnable(this, callback));
            return;
        }

        // GooglePurchaseCallback gets the result of queryOwnedPurchase and forwards it to
        // callback.
        ServiceLocator.getInstance().createGooglePurchaseFlow(context, PslInitializer.getConfig().getPublicKeyAm(),
                product.getProductId(), product.getPurchaseTypeCode(),
                new GooglePurchaseCallback(this, product, callback)).queryOwnedPurchase();
    }

    final void handleCcResult(Bundle result) {
        // When the result extra is absent the default 8 is used; it is not 0, so nothing resumes.
        int ccResult = result.getInt("psl.intent.extra.CC_FLOW_RESULT", 8);
        String ccAction = result.getString("psl.intent.extra.CC_FLOW_ACTION");
        SymLogger.debug("psl.InAppPurchase", "handleCCFinished: ccAction=" + ccAction);
        if (ccResult == 0) {
            boolean isLoggedIn = ServiceLocator.getInstance().getLoginSession(context).getLoginState()
                    == LoginState.LOGGED_IN;
            // Resumes only a purchase parked by PurchaseFlowCallback2.onComplete for a logged-out
            // user; the flag is cleared first so a repeated result does not complete it twice.
            if (settings.isPurchaseRequiresRegistration() && isLoggedIn) {
                settings.setPurchaseRequiresRegistration(false);
                Product product = new Product();
                product.setProductId(settings.getPurchaseProductId());
                product.setPurchaseTypeCode(settings.getPurchaseProductType());
                // Fields are read back in the same cross-wise mapping they were written with in
                // onComplete: currency code holds the store title and product price holds the
                // store SKU.
                product.setStoreTitle(settings.getCurrencyCode());
                product.setStoreSku(settings.getProductPrice());
                completePurchaseFlow(true, product);
            }
        }
    }

    /**
     * Asks the purchase flow to query and consume the product's purchase;
     * shouldShowPostPurchaseFlow decides whether PurchaseSuccessHandler sets the post-purchase
     * action and shows the popup.
     */
    private void completePurchaseFlow(boolean shouldShowPostPurchaseFlow, Product product) {
        ServiceLocator.getInstance().createGooglePurchaseFlow(context, PslInitializer.getConfig().getPublicKeyAm(),
                product.getProductId(), product.getPurchaseTypeCode(),
                new PurchaseSuccessHandler(this, shouldShowPostPurchaseFlow, product)).queryAndConsumePurchase();
    }

    /**
     * True only while a purchase is parked awaiting registration and the state is NOT_LOGIN; any
     * other state returns false.
     */
    final boolean shouldPromptLogin() {
        LoginState loginState = ServiceLocator.getInstance().getLoginSession(context).getLoginState();
        boolean isRegistered = settings.isPurchaseRequiresRegistration();
        return isRegistered && LoginState.NOT_LOGIN.equals(loginState);
    }

    /**
     * A non-empty post-purchase action, set by PurchaseSuccessHandler when it shows the popup,
     * means a purchase still awaits its follow-up.
     */
    final boolean hasPendingPurchase() {
        return !TextUtils.isEmpty(settings.getPostPurchaseAction());
    }

    /**
     * Reports failure with the NOT_SUPPORTED code; launchGooglePurchase defers it through a
     * Handler.
     */
    private class EmptyProductRunnable implements Runnable {
        final InAppPurchase owner;
        final CompletionListener callback;

        EmptyProductRunnable(InAppPurchase _owner, CompletionListener _callback) {
            owner = _owner;
            callback = _callback;
        }

        @Override
        public final void run() {
            callback.onCompleted(new ServerResponse(false, ActionHub.PurchaseErrorCodes.NOT_SUPPORTED.toString()));
        }
    }

    private class GooglePurchaseCallback implements PurchaseResultCallback {
        final InAppPurchase owner;
        final Product product;
        final CompletionListener callback;

        GooglePurchaseCallback(InAppPurchase _owner, Product _product, CompletionListener _callback) {
            owner = _owner;
            product = _product;
            callback = _callback;
        }

        @Override
        public final void onSuccess(String result) {
            SymLogger.debug("psl.InAppPurchase", "onPurchaseOperationSuccess: " + result);
            ServiceLocator.getInstance().createAdobeAnalytics();
            // The touchpoint hashtag is read here, before the lines below clear it.
            new AdobeEventBuilder()
                    .addParam("product_id", product.getProductId())
                    .addHashtag(owner.settings.getPurchaseTouchpoint())
                    .trackAction("gp purchase success");
            owner.settings.incrementUnusedSubscriptionShownCount();
            // Clearing the touchpoint after tracking keeps it from tagging a later purchase event.
            owner.settings.setPurchaseTouchpoint("");
            callback.onCompleted(new ServerResponse(true, result));
        }

        /**
         * The store's error code is sent both as the gp_response analytics parameter and in the
         * failed ServerResponse.
         */
        @Override
        public final void onFailure(String errorCode) {
            SymLogger.debug("psl.InAppPurchase", "onPurchaseOperationFailed: " + errorCode);
            ServiceLocator.getInstance().createAdobeAnalytics();
            new AdobeEventBuilder()
                    .addParam("product_id", product.getProductId())
                    .addParam("gp_response", errorCode)
                    .addHashtag(owner.settings.getPurchaseTouchpoint())
                    .trackAction("gp purchase failure");
            owner.settings.setPurchaseTouchpoint("");
            callback.onCompleted(new ServerResponse(false, errorCode));
        }
    }

    private class PermissionDeniedRunnable implements Runnable {
        final InAppPurchase owner;
        final CompletionListener callback;

        PermissionDeniedRunnable(InAppPurchase _owner, CompletionListener _callback) {
            owner = _owner;
            callback = _callback;
        }

        @Override
        public final void run() {
            callback.onCompleted(new ServerResponse(false, ActionHub.PurchaseErrorCodes.NOT_SUPPORTED.toString()));
        }
    }

    /**
     * Receives the outcome of ActionHub.purchaseProduct started in startPurchase.
     */
    private class PurchaseFlowCallback2 implements ErrorCallback{
        final InAppPurchase owner;
        final Context context;

        final Product product;

        PurchaseFlowCallback2(InAppPurchase _owner, Context _context, Product _product) {
            owner = _owner;
            context = _context;
            product = _product;
        }

        @Override
        public final void onComplete() {
            boolean isLoggedIn =
                    ServiceLocator.getInstance().getLoginSession(context).getLoginState() == LoginState.LOGGED_IN;
            // A logged-in user finishes at once, with the popup.
            if (isLoggedIn) {
                owner.completePurchaseFlow(true, product);
            } else {
                // Otherwise the product is saved and the flag set so handleCcResult can rebuild it
                // later; the store SKU is saved as product price and the store title as currency
                // code.
                owner.settings.setPurchaseRequiresRegistration(true);
                owner.settings.setPurchaseProductId(product.getProductId());
                owner.settings.setPurchaseProductType(product.getPurchaseTypeCode());
                owner.settings.setProductPrice(product.getStoreSku());
                owner.settings.setCurrencyCode(product.getStoreTitle());
                // Asks the app, by local broadcast, to show the popup fragment.
                Intent intent = new Intent("mobileSecuritySdk.intent.action.SHOW_POPUP_FRAGMENT");
                ServiceLocator.getInstance().createLocalBroadcaster(owner.context.getApplicationContext())
                        .sendBroadcast(intent);
            }

        }

        @Override
        public final void onError(int errorCategory, String errorDetail) {
            // Only this one category and detail pair is acted on; it completes the purchase
            // without the popup, and any other error leaves state unchanged.
            if (errorCategory == 1 && "-1032".equals(errorDetail)) {
                owner.completePurchaseFlow(false, product);
            }

        }
    }

    /**
     * Result handler for completePurchaseFlow; on success it announces the completed purchase to
     * the rest of the app.
     */
    private class PurchaseSuccessHandler implements PurchaseResultCallback {
        final InAppPurchase owner;
        final boolean showPopup;
        final Product product;

        PurchaseSuccessHandler(InAppPurchase _owner, boolean _showPopup, Product _product) {
            owner = _owner;
            showPopup = _showPopup;
            product = _product;
        }

        @Override
        public final void onSuccess(String result) {
            // With the popup, the post-purchase action is set to PURCHASE, which keeps
            // hasPendingPurchase true until clearPurchaseState runs.
            if (showPopup) {
                owner.settings.setPostPurchaseAction(CloudConnectClient.CCAction.PURCHASE.toString());
                Intent intent = new Intent("mobileSecuritySdk.intent.action.SHOW_POPUP_FRAGMENT");
                LocalBroadcastManager.getInstance(owner.context.getApplicationContext()).sendBroadcast(intent);
            }

            // Extras for the PURCHASE_COMPLETE broadcast: vendor, product id, SKU name from
            // license info, numeric price and currency code.
            Bundle bundle = new Bundle();
            bundle.putString("psl.intent.action.PURCHASE_COMPLETE_VENDOR", "PlayStore");
            bundle.putString("psl.intent.extra.PURCHASE_COMPLETE_IABPID", product.getProductId());
            bundle.putString("psl.intent.extra.PURCHASE_COMPLETE_SKUP",
                    ServiceLocator.getInstance().getLicenseInfo().getSkuName());
            // The price text comes from the store SKU field, e.g. "$1,299.99".
            String price = product.getStoreSku();
            String extractedPrice = "";
            if (!TextUtils.isEmpty(price)) {
                // Commas are stripped before matching, so "$1,299.99" gives "1299.99"; the pattern
                // needs at least two digits, so "$5" finds no match and the price stays empty.
                Pattern pattern = Pattern.compile("(\\d+\\.?\\d+)");
                price = price.replace(",", "");
                Matcher matcher = pattern.matcher(price);
                if (matcher.find()) {
                    extractedPrice = matcher.group();
                    SymLogger.debug("psl.InAppPurchase", "extracted price :" + extractedPrice);
                }
            }

            // An empty string is sent when no price was found.
            bundle.putString("psl.intent.extra.PURCHASE_COMPLETE_PRICE", extractedPrice);
            bundle.putString("psl.intent.extra.PURCHASE_COMPLETE_CURRENCY_CODE", product.getStoreTitle());
            ServiceLocator.getInstance().createPslBroadcaster();
            PslBroadcaster.send(owner.context, "psl.intent.action.PURCHASE_COMPLETE", bundle);
            // Only the product fields are cleared, leaving the post-purchase action for
            // hasPendingPurchase.
            owner.clearPurchaseFields();
        }

        @Override
        public final void onFailure(String errorCode) {
        }
    }
}

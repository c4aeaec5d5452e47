/*
 * Wraps the app's shared preferences for the purchase flow: simple string, boolean and counter
 * values, plus the product options cached as JSON with a sync time and a sync state.
 * setPurchaseOptions writes the JSON and marks state 1; getPurchaseOptions parses it only while
 * the state is 1. Any parse error flips the state to 2 and records ParseError as the last error.
 * Every write uses apply, so later reads through the same preferences see the new value at once
 * while the disk write happens in the background.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.volley.ParseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.util.List;

final class PurchaseSharedPreference {

    /**
     * Keys for the purchase-flow values; each getter's default applies when its key is absent.
     */
    private static final String REGISTER_REQUIRED = "purchase_requires_registration";
    private static final String POST_PURCHASE_ACTION = "post_purchase_action";
    private static final String PURCHASE_PRODUCT_ID = "purchase_product_id";
    private static final String PURCHASE_PRODUCT_TYPE = "purchase_product_type";
    private static final String PRODUCT_PRICE = "product_price";
    private static final String CURRENCY_CODE = "currency_code";
    private static final String PURCHASE_TOUCHPOINT = "purchase_touchpoint";

    /**
     * Keys for the cached product options and their sync bookkeeping.
     */
    private static final String PURCHASE_OPTIONS = "purchase_options";
    private static final String PRODUCT_DETAILS_SYNC_TIME = "product_details_sync_time";
    private static final String PRODUCT_DETAILS_SYNC_STATE = "product_details_sync_state";
    private static final String PURCHASE_OPTION_LAST_ERROR = "purchase_option_last_error";
    private static final String UNUSED_SUBSCRIPTION_SHOWN_COUNT = "unused_subscription_shown_count";

    private final SharedPreferences preferences;

    PurchaseSharedPreference(Context context) {
        this.preferences = ServiceLocator.getInstance().getPreferences(context);
    }

    /**
     * If register is required before purchasing.
     */
    final boolean isPurchaseRequiresRegistration() {
        return preferences.getBoolean(REGISTER_REQUIRED, false);
    }

    /**
     * Sets whether registration is required before purchasing.
     */
    final void setPurchaseRequiresRegistration(boolean required) {
        preferences.edit().putBoolean(REGISTER_REQUIRED, required).apply();
    }

    /**
     * Get the post purchase action.
     */
    final String getPostPurchaseAction() {
        // Every string getter here returns empty text when its key is absent.
        return preferences.getString(POST_PURCHASE_ACTION, "");
    }

    /**
     * Set the post purchase action.
     */
    final void setPostPurchaseAction(String action) {
        preferences.edit().putString(POST_PURCHASE_ACTION, action).apply();
    }

    final String getPurchaseProductId() {
        return preferences.getString(PURCHASE_PRODUCT_ID, "");
    }

    final void setPurchaseProductId(String prodId) {
        preferences.edit().putString(PURCHASE_PRODUCT_ID, prodId).apply();
    }

    final String getPurchaseProductType() {
        return preferences.getString(PURCHASE_PRODUCT_TYPE, "");
    }

    final void setPurchaseProductType(String prodType) {
        preferences.edit().putString(PURCHASE_PRODUCT_TYPE, prodType).apply();
    }

    final String getProductPrice() {
        return preferences.getString(PRODUCT_PRICE, "");
    }

    final void setProductPrice(String price) {
        preferences.edit().putString(PRODUCT_PRICE, price).apply();
    }

    final String getCurrencyCode() {
        return preferences.getString(CURRENCY_CODE, "");
    }

    final void setCurrencyCode(String code) {
        preferences.edit().putString(CURRENCY_CODE, code).apply();
    }

    final String getPurchaseTouchpoint() {
        return preferences.getString(PURCHASE_TOUCHPOINT, "");
    }

    final void setPurchaseTouchpoint(String touchpoint) {
        preferences.edit().putString(PURCHASE_TOUCHPOINT, touchpoint).apply();
    }

    @NonNull
    final PurchaseOptions getPurchaseOptions() {
        // Starts null so that an unsynced state, a missing JSON string (Gson returns null for null
        // input) or a parse failure all end up with an empty PurchaseOptions.
        PurchaseOptions purchaseOptions = null;
        if (isProductDetailsSynced()) {
            try {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String jsonStr = preferences.getString(PURCHASE_OPTIONS, null);
                purchaseOptions = gson.fromJson(jsonStr, PurchaseOptions.class);
            } catch (JsonSyntaxException e) {
                SymLogger.error("PurchaseSharedPreference", "getPurchaseOptions: " + e);
                // Recording state 2 makes later calls skip parsing the broken JSON until a new
                // setPurchaseOptions call replaces it.
                setProductDetailsSyncState(2);
                setPurchaseOptionLastError(ParseError.class.getSimpleName());
            }
        }

        if (purchaseOptions == null) {
            purchaseOptions = new PurchaseOptions();
        }

        // The list is modified in place, so a placeholder product added below is part of the
        // returned object but is never written back to preferences.
        List<PurchaseOptions.Product> products = purchaseOptions.getProducts();
        if (products.isEmpty()) {
            ProductState.State state = ServiceLocator
                    .getInstance()
                    .createProductState()
                    .getState();
            LicenseHelper licenseHelper = ServiceLocator.getInstance().getLicenseInfo();

            // When no products exist and either the state is not Premium or isFlagLo30 is true, a
            // placeholder product with a fixed subscription name is added. It is active when the
            // state is Canceled or the SKU is provisional; otherwise it is inactive and added only
            // if the detailed statuses contain 1029.
            if (state != ProductState.State.Premium || licenseHelper.isFlagLo30()) {
                if (state == ProductState.State.Canceled || licenseHelper.isProvisionalSku()) {
                    PurchaseOptions.Product tmpProduct = new PurchaseOptions.Product();
                    tmpProduct.setProductName("Norton Subscription");
                    tmpProduct.select(true);
                    tmpProduct.setActive(true);
                    products.add(tmpProduct);
                } else if (purchaseOptions.getDetailedStatuses().contains(1029)) {
                    PurchaseOptions.Product tmpProduct = new PurchaseOptions.Product();
                    tmpProduct.setProductName("Norton Subscription");
                    tmpProduct.select(true);
                    tmpProduct.setActive(false);
                    products.add(tmpProduct);
                }
            }
        }

        return purchaseOptions;
    }

    final void setPurchaseOptions(@NonNull PurchaseOptions purchaseOptions) {
        // Only @Expose fields are written, matching the reader's Gson setup; fields without the
        // annotation are lost on a round trip.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String purchaseOptionsAsString = gson.toJson(purchaseOptions);
        SymLogger.debug("PurchaseSharedPreference", "setPurchaseOptions: purchaseOptionsAsString=" + purchaseOptionsAsString);
        // The JSON and the sync time go in one edit, and the synced state follows in a second
        // apply.
        preferences.edit()
                .putString(PURCHASE_OPTIONS, purchaseOptionsAsString)
                .putLong(PRODUCT_DETAILS_SYNC_TIME, System.currentTimeMillis())
                .apply();
        setProductDetailsSyncState(1);
    }

    final void setProductDetailsSyncState(int state) {
        preferences.edit()
                .putInt(PRODUCT_DETAILS_SYNC_STATE, state)
                .apply();
    }

    final boolean isProductDetailsSynced() {
        // State 2 is the default, so preferences that were never written count as not synced.
        return (preferences.getInt(PRODUCT_DETAILS_SYNC_STATE, 2) == 1);
    }

    final boolean isProductDetailsStale() {
        long now = System.currentTimeMillis();
        long prev = preferences.getLong(PRODUCT_DETAILS_SYNC_TIME, 0);
        // The threshold is 86,400,000 ms, one day; with no saved time prev is 0, so options never
        // synced are always stale.
        return now - prev >= 3600*24*1000;
    }

    final void setPurchaseOptionLastError(String error) {
        preferences.edit().putString(PURCHASE_OPTION_LAST_ERROR, error).apply();
    }

    final String getPurchaseOptionLastError() {
        return preferences.getString(PURCHASE_OPTION_LAST_ERROR, "");
    }

    /**
     * Get the shown times of unused subscription dialog
     */
    final int getUnusedSubscriptionShownCount() {
        return preferences.getInt(UNUSED_SUBSCRIPTION_SHOWN_COUNT, 0);
    }

    /**
     * Increase the shown times of unused subscription dialog
     */
    final void incrementUnusedSubscriptionShownCount() {
        // Starts from 0 when the key is absent, so the first call stores 1.
        int shownCount = preferences.getInt(UNUSED_SUBSCRIPTION_SHOWN_COUNT, 0);
        preferences.edit().putInt(UNUSED_SUBSCRIPTION_SHOWN_COUNT, shownCount + 1).apply();
    }
}

/*
 * Exposes license operations to JavaScript through @Api-annotated handlers that each take an
 * action name, a JSON argument array and an ApiCallback. Replies go through the two sendResponse
 * overloads, which add "job.result" ("0" for success, "1" for failure) and report code 0 to the
 * callback. The Bundle mParams holds cc.* values: the property response reads them, and
 * set-license-properties writes cc.key into them. Most actions pass work to the ServiceLocator's
 * action hub and use a CommandCallback to relay the server response. get-license-properties
 * replies asynchronously, after country detection and, when requested, after a Google Play
 * purchases query.
 */
package com.lanretro.feature.psl;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryPurchasesOperation;
import com.lanretro.javascriptbridge.JavaScriptBridge.Api;
import com.lanretro.javascriptbridge.JavaScriptBridge.ApiCallback;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between JavaScript and the license feature.
 * <p>
 * This class handles the following protocols
 * <ul>
 * <li>get-license-properties</li>
 * <li>set-license-properties</li>
 * <li>apply-product-instance</li>
 * <li>activate-license</li>
 * <li>set-identity</li>
 * <li>in-app-purchase</li>
 * <li>sync-license</li>
 * <li>check-license-renewal-status</li>
 * </ul>
 * </p>
 */
public class JSLicenseAction {
    private static final String TAG = "psl.JSLicenseAction";

    static final String ACTION_GET_LICENSE_PROPERTIES = "get-license-properties";

    static final String ACTION_SET_LICENSE_PROPERTY = "set-license-properties";

    static final String ACTION_APPLY_PRODUCT_INSTANCE = "apply-product-instance";

    static final String ACTION_ACTIVATE_LICENSE = "activate-license";

    static final String ACTION_SET_IDENTITY = "set-identity";

    static final String ACTION_IN_APP_PURCHASE = "in-app-purchase";

    static final String ACTION_SYNC_LICENSE = "sync-license";

    static final String ACTION_CHECK_RENEW_STATUS = "check-license-renewal-status";

    /***** License properties that JavaScript can set *****/
    static final String SET_LICENSE_PROPERTY_CC_KEY = "CCKey";

    /***** get-license-properties response *****/
    // PSN
    static final String GET_LICENSE_PROPERTY_PSN = "LicensePSN";
    // EmailId
    static final String GET_LICENSE_PROPERTY_EMAIL_ID = "EmailId";
    // SKU M
    static final String GET_LICENSE_PROPERTY_SKU_M = "LayoutMediaSKU";
    // SKU P
    static final String GET_LICENSE_PROPERTY_SKU_P = "LicenseProductSKU";
    // SKU X
    static final String GET_LICENSE_PROPERTY_SKU_X = "LayoutXlokSKU";
    // Language
    static final String GET_LICENSE_PROPERTY_LANGUAGE = "LayoutProductLanguage";
    // ANDROID ID hash
    static final String GET_LICENSE_PROPERTY_ANDRID_ID_HASH = "Fingerprint";
    // Product major version ID
    static final String GET_LICENSE_PROPERTY_PRODUCT_ID = "ProductMajorVersionId";
    // EID
    static final String GET_LICENSE_PROPERTY_EID = "EndPointId";
    // PID
    static final String GET_LICENSE_PROPERTY_PID = "PartnerId";
    // PUID
    static final String GET_LICENSE_PROPERTY_PUID = "PartnerUnitId";
    // ACTION
    static final String GET_LICENSE_PROPERTY_CCACTION = "Action";
    // COUNTRY
    static final String GET_LICENSE_PROPERTY_COUNTRY = "Country";
    // Product to Purchase
    static final String GET_LICENSE_PROPERTY_PRODUCT_TO_PURCHASE = "ProductToPurchase";
    // Client Data
    static final String GET_LICENSE_PROPERTY_CLIENT_DATA = "ClientData";
    // Xlok.Vendor
    static final String GET_LICENSE_PROPERTY_XLOK_VENDOR_ID = "XlokVendorId";
    // Schema Category
    static final String GET_LICENSE_PROPERTY_SCHEMA_CATEGORY = "SchemaCategory";
    // Schema Version
    static final String GET_LICENSE_PROPERTY_SCHEMA_VERSION = "SchemaVersion";
    // Requester IDs
    static final String GET_LICENSE_PROPERTY_REQUESTER_IDS = "RequesterIds";
    //Receipts
    static final String GET_LICENSE_PROPERTY_PURCHASE_RECEIPTS = "Receipts";
    // CC Key
    static final String GET_LICENSE_PROPERTY_CCKEY = "CCKey";

    // only set product instance parameter
    static final String APPLY_PRODUCT_INSTANCE_PROPERTY = "productInstance";
    
    // only set connect token parameter
    static final String ACTIVATE_PROPERTY_CONNECT_TOKEN = "connect.token";
    // only set in-app-purchase parameter
    static final String IN_APP_PURCHASE_PROPERTY_PRODUCT_ID = "product.id";
    // requester ID
    static final String SET_IDENTITY_PROPERTY_REQUESTER_ID = "requester.id";
    // IdP
    static final String SET_IDENTITY_PROPERTY_IDP = "identity.provider.id";
    // LLT
    static final String SET_IDENTITY_PROPERTY_LLT = "llt";
    // First Name
    static final String SET_IDENTITY_PROPERTY_FIRSTNAME = "first.name";
    // Last Name
    static final String SET_IDENTITY_PROPERTY_LASTNAME = "last.name";
    // GUID
    static final String SET_IDENTITY_PROPERTY_GUID = "account.guid";
    // Username
    static final String SET_IDENTITY_PROPERTY_USERNAME = "username";
    // OIDC Tokens
    static final String SET_IDENTITY_PROPERTY_OIDC_TOKENS = "oidc.tokens";

    // Schema category and version sent with the license properties
    static final String SCHEMA_CATEGORY = "SBU_MEP";
    /**
     * These schema values are written unchanged into the get-license-properties response under
     * SchemaCategory and SchemaVersion.
     */
    static final String SCHEMA_VERSION = "1.0.0.0";

    /**
     * Shared, mutable bundle stored as given. It is read for cc.action, cc.product, cc.key and
     * cc.use.purchase.receipts, written by setLicenseProperties, and passed whole to
     * ActionHub.handleResult. A CCKey set by JavaScript therefore appears in later property
     * responses, and the caller holding the same Bundle sees the change too.
     */
    final Bundle mParams;
    private final Context mContext;
    /**
     * getUserGmailAccount filters accounts by this type, and the first match becomes the EmailId
     * property.
     */
    static final String EMAIL_ACCOUNT_TYPE = "com.google";

    /**
     * Both references are stored as passed; nothing is validated here.
     */
    public JSLicenseAction(Context context, Bundle params) {
        mContext = context;
        mParams = params;
    }

    @Api(names = ACTION_GET_LICENSE_PROPERTIES)
    public void getLicenseProperties(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_GET_LICENSE_PROPERTIES, JSAction: " + action + " params: " + params);
        // Returns at once without using params; the reply is sent later by CountryCallbackHandler
        // when the region locator reports a country.
        ServiceLocator.getInstance().createRegionLocator().detectCountry(new CountryCallbackHandler(mContext, callback));
    }

    /**
     * Get country detection result and send all the parameters back to JavaScript
     */
    private class CountryCallbackHandler implements CountryDetectedListener2 {
        /**
         * Shadows the outer mContext but holds the same context, passed in at creation.
         */
        private Context mContext;
        ApiCallback mCallback;

        CountryCallbackHandler(@NonNull Context context, @NonNull ApiCallback callback) {
            mCallback = callback;
            mContext = context;
        }

        /**
         * Builds the property response from ProductInfo, mParams and the detected country. If any
         * put throws, the catch logs it and control falls through to the send at the end, so
         * JavaScript still gets success with only the keys added before the failure.
         */
        @Override
        public void onCountryDetected(String result) {
            SymLogger.debug(TAG, "Country detected " + result);
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            ProductInfo settings = serviceLocator.createProductInfo();
            JSONObject response = new JSONObject();
            try {
                response.put(GET_LICENSE_PROPERTY_EMAIL_ID, getUserGmailAccount());
                response.put(GET_LICENSE_PROPERTY_SKU_M, settings.getVendorId());
                response.put(GET_LICENSE_PROPERTY_SKU_X, settings.getSkuVersion());
                response.put(GET_LICENSE_PROPERTY_LANGUAGE, ProductInfo.getLanguageCode(mContext));
                response.put(GET_LICENSE_PROPERTY_ANDRID_ID_HASH, settings.getLicenseKey());
                response.put(GET_LICENSE_PROPERTY_PRODUCT_ID, settings.getTrialInfo());
                response.put(GET_LICENSE_PROPERTY_EID, settings.getEndpointId());
                // getString has no default here, so an absent cc.action yields null; Android's
                // JSONObject.put with a null value removes the mapping, so Action is then left out
                // of the response.
                response.put(
                        GET_LICENSE_PROPERTY_CCACTION,
                        mParams.getString("cc.action"));
                response.put(GET_LICENSE_PROPERTY_COUNTRY, result);
                // A missing cc.product gives null, and ProductToPurchase is then sent as an empty
                // string rather than omitted.
                final PurchaseOptions.Product product = mParams.getParcelable("cc.product");

                response.put(GET_LICENSE_PROPERTY_PRODUCT_TO_PURCHASE, product == null
                        ? ""
                        : product.getProductId());

                response.put(GET_LICENSE_PROPERTY_PID, settings.getTid());
                response.put(GET_LICENSE_PROPERTY_PUID, settings.getPartUnitId());
                response.put(GET_LICENSE_PROPERTY_SKU_P, settings.getSkuPrimary());
                // With the "" default, CCKey is always present. After setLicenseProperties removes
                // cc.key, this sends "".
                response.put(
                        GET_LICENSE_PROPERTY_CCKEY,
                        mParams.getString("cc.key", ""));

                response.put(GET_LICENSE_PROPERTY_XLOK_VENDOR_ID, settings.getPlGId());

                // The return value is ignored; the call is kept ahead of reading the requester ID,
                // which comes from a static on PslAccountManager.
                ServiceLocator.getInstance().getLoginSession(mContext);
                response.put(GET_LICENSE_PROPERTY_REQUESTER_IDS, PslAccountManager.getRequesterId());

                response.put(GET_LICENSE_PROPERTY_SCHEMA_CATEGORY, SCHEMA_CATEGORY);
                response.put(GET_LICENSE_PROPERTY_SCHEMA_VERSION, SCHEMA_VERSION);

                // A fresh random UUID is generated per response, so two get-license-properties
                // calls return different ClientData values.
                response.put(GET_LICENSE_PROPERTY_CLIENT_DATA, UUID.randomUUID().toString());

                // PSN is added only while this license flag is false; otherwise the key is absent
                // from the response.
                if (!serviceLocator.getLicenseInfo().isFlagLo107()) {
                    response.put(GET_LICENSE_PROPERTY_PSN, settings.getPsn());
                }

                // check if purchases are requested
                if (mParams.getBoolean("cc.use.purchase.receipts", false)) {
                    // The factory instance returned here is unused; the query itself goes through
                    // the static createPurchasesQuery.
                    ServiceLocator.getInstance().createGooglePlayOperationFactory();
                    GooglePlayOperationFactory.createPurchasesQuery(
                            mContext,
                            PslInitializer.getConfig().getPublicKeyAm(),
                            new GooglePlayQueryPurchasesOperation.OnQueryFinishedListener() {
                                @Override
                                public void onQueryFinished(Result result, List<GooglePlayPurchase> purchases) {
                                    // Runs when the purchases query finishes and sends the
                                    // response from here instead of from the end of
                                    // onCountryDetected.
                                    List<JSONObject> receipts = new ArrayList<JSONObject>();
                                    try {
                                        for (GooglePlayPurchase purchase : purchases) {
                                            // Each purchase's original JSON and signature are
                                            // wrapped in a PurchaseRequestBody, and its JSON text
                                            // is parsed back into a JSONObject for the Receipts
                                            // list.
                                            receipts.add(new JSONObject(new PurchaseRequestBody(purchase.getOriginalJson(),
                                                    purchase.getSignature()).toJson()));
                                        }
                                        response.put(GET_LICENSE_PROPERTY_PURCHASE_RECEIPTS, receipts);
                                    } catch (JSONException e) {
                                        // On a conversion failure Receipts is left out, but the
                                        // response is still sent with success status.
                                        SymLogger.debug(TAG,
                                                "JSONException occurred while adding receipts: " + response);
                                    }
                                    SymLogger.debug(TAG, "Sending PSL properties: " + response);
                                    sendResponse(true, response, mCallback);
                                }
                            }
                    );
                    // Skips the synchronous send below so that, on this path, only the query
                    // listener replies.
                    return;
                }
            } catch (JSONException e) {
                SymLogger.debug(TAG, "JSONException occurred: " + response);
            }
            SymLogger.debug(TAG, "Sending PSL properties: " + response);
            sendResponse(true, response, mCallback);
        }

        @SuppressLint("MissingPermission")
        private String getUserGmailAccount() {
            String userAccount = "";
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            if (serviceLocator.createPermissionUtils().hasPermission(mContext, Manifest.permission.GET_ACCOUNTS)) {
                Account[] accounts = serviceLocator.getAccountManager(mContext).
                        getAccountsByType(EMAIL_ACCOUNT_TYPE);
                if (accounts.length > 0) {
                    userAccount = accounts[0].name;
                }
            }
            return userAccount;
        }
    }

    /**
     * Only the first array element is read, and only its CCKey field. Example: [{"CCKey":"abc"}]
     * stores the getJsonString value under cc.key, while [{"CCKey":null}] removes cc.key. An
     * object without CCKey changes nothing and still reports success. An empty array or a
     * non-object first element throws, giving failure with "unable to parse license properties".
     */
    @Api(names = ACTION_SET_LICENSE_PROPERTY)
    public void setLicenseProperties(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_SET_LICENSE_PROPERTY, JSAction: " + action + " params: " + params);
        try {
            JSONObject licenseProperty = params.getJSONObject(0);
            if (licenseProperty.has(SET_LICENSE_PROPERTY_CC_KEY)) {
                // A JSON null is compared against JSONObject.NULL, not Java null, so that an
                // explicit null clears the key instead of storing a value.
                if (licenseProperty.get(SET_LICENSE_PROPERTY_CC_KEY) == JSONObject.NULL) {
                    mParams.remove("cc.key");
                } else {
                    String ccKey = PslUtils.getJsonString(licenseProperty, SET_LICENSE_PROPERTY_CC_KEY);

                    mParams.putString("cc.key", ccKey);
                }
            }
        } catch (JSONException e) {
            SymLogger.debug(TAG, "JSONException occurred: " + e);
            sendResponse(false, "unable to parse license properties", callback);
            return;
        }
        sendResponse(true, new JSONObject(), callback);
    }

    /**
     * Reads productInstance from the first argument object. A parse failure and an empty or
     * missing value both end in the same "Invalid input" failure, without contacting the action
     * hub.
     */
    @Api(names = ACTION_APPLY_PRODUCT_INSTANCE)
    public void applyProductInstance(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_APPLY_PRODUCT_INSTANCE, JSAction: " + action + " params: " + params);
        String productInstance = null;
        try {
            productInstance = PslUtils.getJsonString(params.getJSONObject(0), APPLY_PRODUCT_INSTANCE_PROPERTY);
        } catch (JSONException e) {
            SymLogger.warn(TAG, "Failed to take product instance (loud) parameters", e);
        }
        if (TextUtils.isEmpty(productInstance)) {
            sendResponse(false, "Invalid input", callback);
            return;
        }

        // The request body holds exactly one entry, productInstance, so the map is sized for one.
        Map<String, String> requestBodyParams = new HashMap<String, String>(1);
        requestBodyParams.put(APPLY_PRODUCT_INSTANCE_PROPERTY, productInstance);
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        // The action hub sends the request asynchronously as far as this method is concerned;
        // CommandCallback later relays the server's success flag and body to JavaScript.
        serviceLocator.createActionHub().sendRequest(requestBodyParams,
                new CommandCallback(callback));
    }

    @Api(names = ACTION_ACTIVATE_LICENSE)
    public void activateLicense(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_ACTIVATE_LICENSE, JSAction: " + action);
        String token = null;
        try {
            token = PslUtils.getJsonString(params.getJSONObject(0), ACTIVATE_PROPERTY_CONNECT_TOKEN);
        } catch (JSONException e) {
            SymLogger.debug(TAG, "JSONException occurred: " + e);
        }
        if (TextUtils.isEmpty(token)) {
            sendResponse(false, "Action activation requires connect token", callback);
            return;
        }

        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        serviceLocator.createActionHub().submitRequest(token,
                new CommandCallback(callback));
    }

    /**
     * Reads the identity fields from the first argument object. The value passed as llt comes from
     * the oidc.tokens key, and requester.id is not read.
     */
    @Api(names = ACTION_SET_IDENTITY)
    public void setIdentity(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_SET_IDENTITY, JSAction: " + action);
        try {
            JSONObject input = params.getJSONObject(0);

            String firstName = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_FIRSTNAME);
            String lastName = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_LASTNAME);
            String guid = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_GUID);
            String username = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_USERNAME);
            String idp = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_IDP);
            String llt = PslUtils.getJsonString(input, SET_IDENTITY_PROPERTY_OIDC_TOKENS);
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            serviceLocator.createActionHub();
            // checkToken is static and returns synchronously; the createActionHub call just above
            // has its result discarded.
            boolean success = ActionHub.checkToken(mContext, firstName, lastName, guid, username, idp, llt);
            // The input object itself is echoed back with job.result added, so JavaScript receives
            // its own fields plus the status.
            sendResponse(success, input, callback);
            return;
        } catch (JSONException e) {
            SymLogger.debug(TAG, "JSONException occurred: " + e);
        }
        // Reached only when parsing the arguments failed; replies with failure and an otherwise
        // empty object.
        sendResponse(false, new JSONObject(), callback);
    }

    @Api(names = ACTION_IN_APP_PURCHASE)
    public void inAppPurchase(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_IN_APP_PURCHASE, JSAction: " + action + " params: " + params);

        String productId = null;
        try {
            productId = params.getString(0);
        } catch (JSONException e) {
            SymLogger.debug(TAG, "JSONException occurred: " + e);
        }
        if (TextUtils.isEmpty(productId)) {
            sendResponse(false, "Action in-app-purchase requires product id", callback);
            return;
        }

        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        serviceLocator.createActionHub();
        ActionHub.handleResult(mContext, mParams, new JSLicenseAction.CommandCallback(callback));
    }

    @Api(names = ACTION_SYNC_LICENSE)
    public void syncLicense(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_SYNC_LICENSE, JSAction: " + action + " params: " + params);
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        serviceLocator.createActionHub().fetchInfo(
                new JSLicenseAction.CommandCallback(callback));
    }

    @Api(names = ACTION_CHECK_RENEW_STATUS)
    public void checkRenewStatus(String action, @NonNull JSONArray params, @NonNull ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_CHECK_RENEW_STATUS, JSAction: " + action + " params: " + params);
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        serviceLocator.createActionHub().fetchStatus(
                new JSLicenseAction.CommandCallback(callback));
    }

    /**
     * Adapts the action hub's completion listener to the JavaScript callback. isSuccess becomes
     * job.result, and the server body becomes the reply's payload.
     */
    private class CommandCallback implements CompletionListener {
        private ApiCallback mCallback;

        public CommandCallback(ApiCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onCompleted(ServerResponse response) {
            SymLogger.debug(TAG, "Command callback status: " + response.isSuccess()
                    + " data: " + response.getBody());
            sendResponse(response.isSuccess(), response.getBody(), mCallback);
        }
    }

    /**
     * Mutates the given object by adding job.result ("0" when status is true, "1" otherwise) and
     * always reports code 0, so callers must read job.result for the outcome. A failed put is
     * silently ignored.
     */
    private void sendResponse(boolean status, @NonNull JSONObject jobResponse,
                              @NonNull ApiCallback callback) {
        try {
            jobResponse.put("job.result", status ? "0" : "1");
        } catch (JSONException e) {
        }
        callback.onComplete(0, jobResponse);
    }

    /**
     * Builds a new object, adding job.response only for a non-empty message. Example: status false
     * with "Invalid input" produces {"job.response":"Invalid input","job.result":"1"}, while
     * status true with an empty message yields just {"job.result":"0"}.
     */
    private void sendResponse(boolean status, String jobResponse,
                              ApiCallback callback) {
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(jobResponse)) {
            try {
                response.put("job.response", jobResponse);
            } catch (JSONException e) {
            }
        }
        try {
            response.put("job.result", status ? "0" : "1");
        } catch (JSONException e) {
        }
        callback.onComplete(0, response);
    }
}

/*
 * Obtains a purchase entitlement in two steps: it first asks the EntitlementClient for a service
 * token, then, only if that step reports SUCCESS, wraps the receipt and signature in an
 * EntitlementV2Request and passes it to an XLSHandler together with the shared XLSClient. The
 * caller's callback gets either the token error directly or whatever the handler later reports.
 * Locale and product configuration are read when the request is built inside the token callback,
 * not when requestEntitlement is called.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.proto.generated.xls.Xls;
import com.lanretro.util.ProductConfig;
import com.lanretro.xls.XLSClient;
import com.lanretro.xls.XLSClientResponse;

/**
 * Class that creates the entitlement with XLS.
 */
class EntitlementCreator {
    private final EntitlementClient entitlementClient;

    private final Context context;

    final XLSClient xlsClient;

    /**
     * Creates a new instance of the class.
     * @param context reference to the application {@link android.content.Context}
     * @param entitlementClient the {@link EntitlementClient} to use
     */
    EntitlementCreator(Context context, EntitlementClient entitlementClient) {
        // Keeps the application context rather than the caller's, since it is held for the
        // object's lifetime and used later inside the token callback.
        this.context = context.getApplicationContext();
        this.entitlementClient = entitlementClient;
        // One XLSClient per creator, bound to the ProductConfig endpoint at construction; later
        // endpoint changes are not picked up by this instance.
        this.xlsClient = new XLSClient(ProductConfig.getInstance().getXlsEndpoint());
    }

    void requestEntitlement(final String receipt, final String signature,
            final boolean requestProductSerial,
            final EntitlementCallback callback) {
        PslUtils.ensureMainThread();

        // The callback is checked up front because it is only invoked later, inside the token
        // callback, where a null would fail far from the caller.
        if ((receipt == null) || (signature == null) || (callback == null)) {
            throw new IllegalArgumentException("none of the parameters can be null");
        }

        entitlementClient.requestServiceToken(new EntitlementCallback() {
                @Override
                public void onResult(EntitlementCreator$ErrorCodes error, XLSClientResponse response) {
                    // Any non-SUCCESS code ends the flow: the token error and response reach the
                    // caller unchanged and no entitlement request is built.
                    if (!error.equals(EntitlementCreator$ErrorCodes.SUCCESS)) {
                        notifyResult(error, response, callback);
                    } else {
                        // We have the service token, let's request the entitlement
                        Xls.EntitlementV2Request request = buildRequest(receipt, signature,
                                requestProductSerial);

                        XLSHandler handler = new XLSHandler(request, xlsClient,
                                context, callback);
                        handler.handleRequest();
                    }
                }
            });
    }

    private Xls.EntitlementV2Request buildRequest(String receipt, String signature,
            boolean requestProductSerial) {
        Xls.ExternalPurchaseReceipt purchaseReceipt = Xls.ExternalPurchaseReceipt
                .newBuilder()
                .setSignature(signature)
                .setSignedData(receipt)
                .build();

        // Each new request starts with retry count 0, and the SKU comes from the global
        // ProductConfig.
        Xls.EntitlementV2Request.Builder builder = Xls.EntitlementV2Request
                .newBuilder()
                .setRetryCount(0)
                .setIso3166Country(getCountryCode())
                .setIso639Language(getLanguageCode())
                .setReceipt(purchaseReceipt)
                .setSkum(ProductConfig.getInstance().getSku());

        // The product serial is added only when asked for; otherwise the field stays unset in the
        // message.
        if (requestProductSerial) {
            builder.setProductSerial(entitlementClient.getProductSerial());
        }

        return builder.build();
    }

    private String getCountryCode() {
        String result = context.getResources().getConfiguration()
                .locale.getISO3Country();

        // getISO3Country returns an empty string for a locale without a country, such as a
        // language-only locale, so the request falls back to USA.
        if (TextUtils.isEmpty(result)) {
            result = "USA";
        }

        return result;
    }

    private String getLanguageCode() {
        String result = context.getResources().getConfiguration()
                .locale.getISO3Language();

        // Same fallback for the language: an empty ISO3 language code becomes ENG.
        if (TextUtils.isEmpty(result)) {
            result = "ENG";
        }

        return result;
    }

    private void notifyResult(EntitlementCreator$ErrorCodes errorCode, XLSClientResponse response,
            EntitlementCallback callback) {
        callback.onResult(errorCode, response);
    }

}

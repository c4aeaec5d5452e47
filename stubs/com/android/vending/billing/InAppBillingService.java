/*
 * Stand-in for the Play Store's in-app billing service (the service that the Play billing client
 * binds with the action com.android.vending.billing.InAppBillingService.BIND): a binder that
 * answers the billing client's calls from a catalogue of products and a list of owned purchases
 * that the caller (a test) sets. Nothing is owned until setPurchase is called; a purchase started
 * from the app gets the store's buy intent (its purchase screen, PURCHASE_ACTION), which no user is
 * there to confirm, so nothing is bought. Purchases are signed
 * (SHA1withRSA) with the stand-in's own key pair, whose public half getPublicKey gives. Own code.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingService extends Binder {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    // The billing service's response codes
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    /** A product of the store's catalogue. */
    private static final class Product {
        final String sku;
        final String type;
        final String price;
        final long priceMicros;
        final String currency;

        Product(String sku, String type, String price, long priceMicros, String currency) {
            this.sku = sku;
            this.type = type;
            this.price = price;
            this.priceMicros = priceMicros;
            this.currency = currency;
        }
    }

    /** An owned purchase: its JSON as the store reports it and the signature of that JSON. */
    private static final class Owned {
        final String sku;
        final String type;
        final String token;
        final String json;
        final String signature;

        Owned(String sku, String type, String token, String json, String signature) {
            this.sku = sku;
            this.type = type;
            this.token = token;
            this.json = json;
            this.signature = signature;
        }
    }

    private final KeyPair keyPair;
    private final Map<String, Product> catalogue = new LinkedHashMap<>();
    private final Map<String, Owned> purchases = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private int orders;
    private final Context context;

    public InAppBillingService(Context context) {
        this.context = context;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's public key, Base64 of its X.509 encoding, as an app is configured with it. */
    public String getPublicKey() {
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** Adds a product ("inapp" or "subs") to the catalogue; price is the display price. */
    public synchronized void addProduct(String sku, String type, String price, long priceMicros, String currency) {
        catalogue.put(sku, new Product(sku, type, price, priceMicros, currency));
    }

    /** Makes the given package own a product of the catalogue, as after buying it in the store. */
    public synchronized void setPurchase(String packageName, String sku) {
        Product product = catalogue.get(sku);
        if (product == null) {
            throw new IllegalArgumentException("not in the catalogue: " + sku);
        }
        orders++;
        String token = "token." + packageName + "." + sku + "." + orders;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + String.format("%04d-%04d", orders, sku.hashCode() & 0xfff))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .put("autoRenewing", "subs".equals(product.type));
            String text = json.toString();
            purchases.put(sku, new Owned(sku, product.type, token, text, sign(text)));
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The products the store currently reports as owned. */
    public synchronized List<String> ownedSkus() {
        return new ArrayList<>(purchases.keySet());
    }

    /** The names of the calls the billing client made, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private String sign(String text) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        switch (code) {
            case 1: // isBillingSupported(api, package, type)
                record("isBillingSupported");
                writeInt(reply, isSupported(apiVersion, data.readString()));
                return true;
            case 10: // isBillingSupportedExtraParams(api, package, type, extras)
                record("isBillingSupported");
                String type = data.readString();
                readBundle(data);
                writeInt(reply, isSupported(apiVersion, type));
                return true;
            case 2: // getSkuDetails(api, package, type, skus)
            case 901: // getSkuDetailsExtraParams(api, package, type, skus, extras)
                record("getSkuDetails");
                String skuType = data.readString();
                Bundle skus = readBundle(data);
                writeBundle(reply, skuDetails(skuType, skus));
                return true;
            case 4: // getPurchases(api, package, type, continuationToken)
            case 11: // getPurchasesExtraParams(api, package, type, continuationToken, extras)
                record("getPurchases");
                writeBundle(reply, ownedPurchases(data.readString()));
                return true;
            case 9: // getPurchaseHistory(api, package, type, continuationToken, extras)
                record("getPurchaseHistory");
                writeBundle(reply, ownedPurchases(data.readString()));
                return true;
            case 3: // getBuyIntent(api, package, sku, type, payload)
            case 8: // getBuyIntentExtraParams(api, package, sku, type, payload, extras)
                record("getBuyIntent");
                writeBundle(reply, buy(data.readString()));
                return true;
            case 5: // consumePurchase(api, package, token)
                record("consumePurchase");
                writeInt(reply, consume(data.readString()));
                return true;
            case 12: // consumePurchaseExtraParams(api, package, token, extras)
                record("consumePurchase");
                Bundle consumed = new Bundle();
                consumed.putInt("RESPONSE_CODE", consume(data.readString()));
                writeBundle(reply, consumed);
                return true;
            case 902: // acknowledgePurchase(api, package, token, extras)
                record("acknowledgePurchase");
                Bundle acknowledged = new Bundle();
                acknowledged.putInt("RESPONSE_CODE", isOwnedToken(data.readString()) ? OK : ITEM_NOT_OWNED);
                writeBundle(reply, acknowledged);
                return true;
            default:
                record("unsupported " + code);
                Bundle unsupported = new Bundle();
                unsupported.putInt("RESPONSE_CODE", DEVELOPER_ERROR);
                writeBundle(reply, unsupported);
                return true;
        }
    }

    private synchronized void record(String call) {
        calls.add(call);
    }

    private static int isSupported(int apiVersion, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? OK : DEVELOPER_ERROR;
    }

    private synchronized Bundle skuDetails(String type, Bundle request) {
        Bundle result = new Bundle();
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> wanted = request == null ? null : request.getStringArrayList("ITEM_ID_LIST");
        if (wanted == null) {
            result.putInt("RESPONSE_CODE", DEVELOPER_ERROR);
            return result;
        }
        for (String sku : wanted) {
            Product product = catalogue.get(sku);
            if (product == null || !product.type.equals(type)) {
                continue;
            }
            try {
                JSONObject json = new JSONObject()
                        .put("productId", product.sku)
                        .put("type", product.type)
                        .put("price", product.price)
                        .put("price_amount_micros", product.priceMicros)
                        .put("price_currency_code", product.currency)
                        .put("title", product.sku)
                        .put("description", product.sku)
                        .put("skuDetailsToken", "details." + product.sku);
                if ("subs".equals(product.type)) {
                    json.put("subscriptionPeriod", product.sku.endsWith("monthly") ? "P1M" : "P1Y");
                }
                details.add(json.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    private synchronized Bundle ownedPurchases(String type) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> json = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Owned owned : purchases.values()) {
            if (owned.type.equals(type)) {
                skus.add(owned.sku);
                json.add(owned.json);
                signatures.add(owned.signature);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", json);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    private synchronized Bundle buy(String sku) {
        Bundle result = new Bundle();
        if (!catalogue.containsKey(sku)) {
            result.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
        } else if (purchases.containsKey(sku)) {
            result.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
        } else {
            // The store's purchase screen, which the billing client opens; no user confirms it.
            Intent screen = new Intent(PURCHASE_ACTION).setPackage(PACKAGE).putExtra("sku", sku);
            result.putInt("RESPONSE_CODE", OK);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }

    private synchronized int consume(String token) {
        for (Map.Entry<String, Owned> entry : purchases.entrySet()) {
            if (entry.getValue().token.equals(token)) {
                purchases.remove(entry.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private synchronized boolean isOwnedToken(String token) {
        for (Owned owned : purchases.values()) {
            if (owned.token.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static void writeInt(Parcel reply, int value) {
        reply.writeNoException();
        reply.writeInt(value);
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}

/*
 * Runs one Google Play purchase inside a short-lived activity and reports the outcome by local
 * broadcast. The static start method packs the public key, product ID and product type into intent
 * extras. onCreate reads them back and builds a GooglePlayPurchaseOperation, with this activity as
 * both host and listener. Activity results with the matching request code go to that operation,
 * which then calls onPurchaseFinished to broadcast the outcome and close the activity.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchaseOperation;
import com.lanretro.symlog.SymLogger;

public class GooglePurchaseActivity extends Activity implements GooglePlayPurchaseOperation.OnPurchaseFinishedListener {
    private final String logTag = "psl.GooglePurchaseActivity";
    /**
     * Passed to the purchase operation and checked in onActivityResult, so only results from this
     * purchase flow reach the operation.
     */
    private final int requestCode = 1852734;
    private GooglePlayPurchaseOperation purchaseOperation;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator.getInstance();
        PslInitializer.initialize(getApplicationContext());
        Context applicationContext = getApplicationContext();
        String publicKey = getIntent().getStringExtra("intent.extra.PUBLIC_KEY");
        String productID = getIntent().getStringExtra("intent.extra.PRODUCT_ID");
        this.purchaseOperation = new GooglePlayPurchaseOperation(applicationContext, publicKey, this, this.requestCode, productID, getIntent().getStringExtra("intent.extra.PRODUCT_TYPE"), this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            this.purchaseOperation.handleActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any other request code is logged and reported as PURCHASE_FAILED with a null purchase,
        // so listeners still get exactly one broadcast and the activity still closes.
        SymLogger.error(this.logTag, "onActivityResult: unexpected requestCode=" + String.valueOf(requestCode));
        onPurchaseFinished(GooglePlayPurchaseOperation.OnPurchaseFinishedListener.Result.PURCHASE_FAILED, null);
    }

    @Override
    public final void onPurchaseFinished(GooglePlayPurchaseOperation.OnPurchaseFinishedListener.Result result, GooglePlayPurchase purchase) {
        Intent broadcastIntent = new Intent("psl.intent.action.GOOGLE_PURCHASE");
        broadcastIntent.putExtra("intent.extra.PRODUCT_ID", getIntent().getStringExtra("intent.extra.PRODUCT_ID"));
        broadcastIntent.putExtra("intent.extra.PRODUCT_TYPE", getIntent().getStringExtra("intent.extra.PRODUCT_TYPE"));
        broadcastIntent.putExtra("intent.extra.PURCHASE_RESULT", result.toString());
        // JSON and signature are added only on success, since the failure path from
        // onActivityResult passes a null purchase.
        if (result == GooglePlayPurchaseOperation.OnPurchaseFinishedListener.Result.PURCHASE_SUCCESSFUL) {
            broadcastIntent.putExtra("intent.extra.PURCHASE_JSON", purchase.getOriginalJson());
            broadcastIntent.putExtra("intent.extra.PURCHASE_SIGNATURE", purchase.getSignature());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
        finish();
    }

    /**
     * Callers get the outcome by registering a LocalBroadcastManager receiver for the
     * psl.intent.action.GOOGLE_PURCHASE action.
     */
    public static void start(Context context, String publicKey, String productID, String productType) {
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when started from a non-activity context
        context.startActivity(new Intent(context, GooglePurchaseActivity.class).putExtra("intent.extra.PUBLIC_KEY", publicKey).putExtra("intent.extra.PRODUCT_ID", productID).putExtra("intent.extra.PRODUCT_TYPE", productType).setFlags(268435456));
    }
}

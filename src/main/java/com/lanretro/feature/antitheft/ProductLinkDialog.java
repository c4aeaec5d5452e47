package com.lanretro.feature.antitheft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanretro.propertymanager.PropertyManager;

/**
 * Tells the user that the device is now commanded from the web portal (the SMS commands are gone)
 * and opens the portal (portal.uri) on request.
 */
final class ProductLinkDialog implements DialogInterface.OnClickListener {
    private final Context context;

    ProductLinkDialog(Context context) {
        this.context = context;
    }

    void show() {
        new AlertDialog.Builder(context)
                .setMessage(AntiTheftStrings.productLinkMessage)
                .setPositiveButton(AntiTheftStrings.productLinkOpen, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PropertyManager.getProperty("portal.uri")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

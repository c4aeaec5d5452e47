package com.lanretro.maf.ce;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Decides whether a message from another Node is accepted: each message carries its sender Node's
 * PendingIntent under the key given here, and a sender is accepted when its package is this one
 * or is signed with the same certificate. Answers are kept per package until the Node stops.
 */
class MAFCESecurity {
    private final Context context;
    private final String key;
    private final HashMap<String, Boolean> trusted = new HashMap<String, Boolean>();

    MAFCESecurity(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    final boolean accepts(Bundle data) {
        PendingIntent sender = data.getParcelable(key);
        if (sender == null) {
            return false;
        }
        String senderPackage = sender.getCreatorPackage();
        if (senderPackage == null) {
            return false;
        }
        Boolean known = trusted.get(senderPackage);
        if (known == null) {
            String own = context.getPackageName();
            known = own.equals(senderPackage)
                    || context.getPackageManager().checkSignatures(own, senderPackage) == PackageManager.SIGNATURE_MATCH;
            trusted.put(senderPackage, known);
        }
        return known;
    }

    final void stop() {
        trusted.clear();
    }
}

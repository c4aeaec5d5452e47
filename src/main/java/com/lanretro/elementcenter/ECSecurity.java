package com.lanretro.elementcenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Accepts a peer's message when the PendingIntent it carries (under the key given here) comes
 * from this package or one signed with the same certificate; answers are kept per package until
 * shutdown.
 */
class ECSecurity {
    private final Context context;
    private final String key;
    private final HashMap<String, Boolean> trusted = new HashMap<String, Boolean>();

    ECSecurity(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    final boolean accepts(Bundle data) {
        PendingIntent sender = data.getParcelable(key);
        String senderPackage = sender == null ? null : sender.getCreatorPackage();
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

    final void shutdown() {
        trusted.clear();
    }
}

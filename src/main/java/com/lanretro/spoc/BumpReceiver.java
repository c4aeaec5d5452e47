/*
 * Turns each internal bump broadcast into an EntityBumpTask and posts it to the SPOC handler
 * thread, so the bump is handled there rather than inside onReceive. Missing int extras arrive as
 * -1.
 */
package com.lanretro.spoc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BumpReceiver extends BroadcastReceiver {

    final SPOC spoc;

    BumpReceiver(SPOC spoc) {
        this.spoc = spoc;
    }

    public final void onReceive(Context context, Intent intent) {
        // A full shutdown sets this field to null, so a broadcast that arrives after the last
        // registration is removed is dropped here.
        if (null == spoc.bumpReceiver) {
            return;
        }

        int source = intent.getIntExtra("com.lanretro.spoc.EXTRA_TYPE", -1);
        String entity = intent.getStringExtra("com.lanretro.spoc.EXTRA_ENTITY_ID");
        int channel = intent.getIntExtra("com.lanretro.spoc.EXTRA_CHANNEL", -1);
        int revision = intent.getIntExtra("com.lanretro.spoc.EXTRA_REVISION", -1);
        byte[] payload = intent.getByteArrayExtra("com.lanretro.spoc.EXTRA_PAYLOAD");
        EntityBumpTask task = new EntityBumpTask(spoc, source, channel, entity, revision, payload);
        spoc.handler.post(task);
    }
}

/*
 * Delivers one bump to every component receiver and listener callback registered for its entity
 * and channel. A type 3 bump also records the registration as WORKING and calls registerListeners
 * on the poller, then delivers at once without any revision check. Any other type is delivered
 * only when its revision differs from the one RegistrationRegistry reports, and that revision is
 * saved in the pref_spoc preferences first.
 */
package com.lanretro.spoc;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.Locale;

/**
 * Task that processes an entity bump.
 */

final class EntityBumpTask implements Runnable {
    final SPOC spoc;
    final int type;
    final int channel;
    final String entityId;
    final int revision;
    final byte[] payload;

    EntityBumpTask(SPOC spoc, int type, int channel, String entityId, int revision, byte[] payload) {
        this.spoc = spoc;
        this.type = type;
        this.channel = channel;
        this.entityId = entityId;
        this.revision = revision;
        this.payload = payload;
    }

    @Override
    public final void run() {
        /* a bump of type 3 comes from FCM and marks the registration as working */
        boolean isFcmBump = type == 3;
        if (isFcmBump) {
            SymLogger.info("SPOC", "Received bump from FCM (channel: " + channel + ", entity: " + entityId + ", revision: " + revision + "), stop long polling.");
            this.spoc.preferences.recordRegisterStatus(FCMRegistrar$RegisterStatus.WORKING);
            this.spoc.poller.registerListeners();
        }

        List<ComponentName> receivers = this.spoc.registry.getReceivers(entityId, channel);
        List<BumpListener> callbacks = this.spoc.registry.getCallbacks(entityId, channel);

        // With nothing registered for this entity and channel there is no one to deliver to, so
        // the task stops before the cached revision is touched.
        if (receivers.isEmpty() && callbacks.isEmpty()) {
            SymLogger.error("SPOC", "No such entity - entityId:" + entityId + " channel:" + channel);
            return;
        }

        // Delivery for this type returns right after the loops, so the revision comparison and the
        // preference write below never run for it.
        if (isFcmBump) {
            SymLogger.info("SPOC", "Fcm bump, notifying listeners directly");
            for (ComponentName r : receivers) {
                this.spoc.sendBumpToReceiver(r, entityId, channel, payload);
            }

            for (BumpListener l : callbacks) {
                l.onBump(entityId, channel, payload);
            }

            return;
        }

        // Any revision other than the stored one counts as new, whether higher or lower, so a
        // stored 5 and a bump with 4 is still delivered.
        int latestRevision = RegistrationRegistry.getRevision(this.spoc.context, entityId, channel);

        if (latestRevision == revision) {
            SymLogger.debug("SPOC", String.format(Locale.US, "Entity %s, channel %d, revision is same: %d. No bump.", entityId, channel, revision));
            return;
        }

        SymLogger.debug("SPOC", String.format(Locale.US, "Entity %s, channel %d, new revision: %d", entityId, channel, revision));

        /* update cached revision */
        Context context = this.spoc.context;
        String entityId = this.entityId;
        int channel = this.channel;
        int revision = this.revision;
        // The key joins entity and channel, so entity "abc" on channel 2 gives "abc:2", and apply
        // writes asynchronously, so the delivery below does not wait for the disk.
        String key = entityId + ':' + channel;
        SharedPreferences.Editor editor = new SPOCUtilities(context).getPreferences().edit();
        editor.putInt(key, revision);
        editor.apply();

        // Component receivers are notified before in-process listeners, each group in the order
        // the registry lists them.
        for (ComponentName r : receivers) {
            this.spoc.sendBumpToReceiver(r, entityId, channel, payload);
        }

        for (BumpListener l : callbacks) {
            l.onBump(entityId, channel, payload);
        }

    }
}

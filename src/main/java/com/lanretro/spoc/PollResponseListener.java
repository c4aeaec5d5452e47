/*
 * Handles a successful poll. Each returned registration becomes a bump broadcast through
 * LongPoller.sharedConfig with source 2, carrying a payload only when one was sent. Afterwards the
 * next poll is scheduled at the default interval.
 */
package com.lanretro.spoc;

import com.android.volley.Response;
import com.lanretro.spoc.messages.Spoc$SpocRegistration;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray;
import com.lanretro.symlog.SymLogger;

final class PollResponseListener implements Response.Listener<Spoc$SpocRegistrationArray> {

    final LongPoller poller;

    PollResponseListener(LongPoller poller) {
        this.poller = poller;
    }

    public final void onResponse(Spoc$SpocRegistrationArray registrationArray) {
        // Null comes from a 304 reply, meaning no changes.
        if (registrationArray != null) {
            for (Spoc$SpocRegistration registration : registrationArray.getRegistrationList()) {
                SymLogger.debug("LongPoller", "registration info: "+registration.toString());
                String entity = registration.getEntity();
                int channel = registration.getChannel();
                int revision = registration.getRevision();
                byte[] payload = registration.hasPayload()?registration.getPayload().toByteArray():null;
                StringBuilder strb = new StringBuilder();
                strb.append("Long polling pull response a new revision - channel:").append(channel).append(", entity:").append(entity).append(", revision:").append(revision);
                LongPoller.sharedConfig.sendBumpBroadcast(2, entity, channel, revision, payload);
            }
        }
        // Runs for both 304 and changed replies, so the polling loop continues.
        poller.scheduleNextPoll(LongPoller.getPollInterval(poller));
    }
}

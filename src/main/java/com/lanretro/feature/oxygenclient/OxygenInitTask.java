/*
 * Runs the client's initialization and then schedules tag removal on an AsyncTask background
 * thread, returning no result.
 */
package com.lanretro.feature.oxygenclient;

import android.os.AsyncTask;

final class OxygenInitTask extends AsyncTask<Void, Void, Void> {
    final OxygenClient client;

    OxygenInitTask(OxygenClient client) {
        this.client = client;
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        client.initClient();
        client.scheduleTagRemoval();
        return null;
    }
}

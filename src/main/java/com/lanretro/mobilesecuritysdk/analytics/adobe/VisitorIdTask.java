/*
 * Fetches the Adobe Marketing Cloud visitor ID off the main thread and saves it in the preferences
 * file and key that AdobeTracker reads.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.adobe.mobile.Visitor;

final class VisitorIdTask
    extends AsyncTask<Void, Integer, String> {

    final AdobeTracker tracker;

    VisitorIdTask(AdobeTracker tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    protected final String doInBackground(Void[] urls) {
        return Visitor.getMarketingCloudId();
    }

    @Override
    protected final void onPostExecute(String result) {
        // Clearing the reference lets the tracker start a new fetch later, for instance while the
        // stored ID is still empty.
        tracker.visitorTask = null;

        SharedPreferences sharedPreferences = tracker.context.getSharedPreferences(
            "adobe_shref_pref",
            Context.MODE_PRIVATE);
        // A null result removes the key, so the tracker keeps reading an empty ID and fetches
        // again.
        sharedPreferences.edit().putString(
            "visitor_id",
            result).apply();
    }

}

/*
 * Sends an install referrer to a validation endpoint from a scheduled job. enqueueReferrer puts
 * the referrer in the job extras and hands a FuzzyReferrerJob to the constraints scheduler.
 * onStart later reads it back and builds a GET URL from the frs.url property plus two query
 * parameters. It then queues a JSON request on the shared Volley queue, whose outcome goes to the
 * success or error listener together with the queue.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.Properties;

public class FuzzyReferrerJob extends ConstraintJob {
    @Override
    public void onStart(Context context, ConstraintsScheduler scheduler, ConstraintJobInfo info,
            int startId) {
        String referrer = info.getExtras().getString("referrer");
        Properties props = AppServices.getInstance().getProperties();
        // The path is appended directly after frs.url, so that property should not end in a slash.
        // If the property is missing, %s formats null as the text "null".
        String url = String.format(Locale.US, "%s%s", props.getProperty("frs.url"),
                "/api/v1/frs_pull_for_validation");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("frs_app", "android:play.google.com:com.example.mobilesecurity");
        // appendQueryParameter encodes the value, so any '&' or '=' in the referrer stays inside
        // this one parameter.
        builder.appendQueryParameter("nm_frs_referrer", referrer);
        String fuzzyUrl = builder.build().toString();
        SymLogger.debug("FuzzyReferrerJob", "sendRequest: " + fuzzyUrl);
        RequestQueue mRequestQueue = AppServices.getInstance().getRequestQueue(context);
        mRequestQueue.start();
        JsonObjectRequest request = new JsonObjectRequest(fuzzyUrl, null,
                new FuzzyReferrerSuccessListener(this, mRequestQueue),
                new FuzzyReferrerErrorListener(this, mRequestQueue));
        // Volley retry policy with a 10000 ms timeout, zero retries and a backoff multiplier of
        // 1.0, so each request is tried exactly once.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        mRequestQueue.add(request);
    }

    @Override
    public void onStop(Context context, ConstraintsScheduler scheduler, ConstraintJobInfo info,
            int startId) {}

    /**
     * ReferrerReceiver calls this only after it has checked that the referrer is not empty.
     */
    static void enqueueReferrer(@NonNull String referrer) {
        AppServices appServices = AppServices.getInstance();
        ConstraintsScheduler scheduler = appServices.getConstraintsScheduler();
        Bundle extras = new Bundle();
        extras.putString("referrer", referrer);
        scheduler.schedule(new JobInfoBuilder(FuzzyReferrerJob.class)
                .setExtras(extras).build());
    }
}

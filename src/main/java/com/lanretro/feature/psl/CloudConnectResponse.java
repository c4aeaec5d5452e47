/*
 * Holds a Cloud Connect server reply as Gson deserializes it, with a status, failure reason, retry
 * flag and a queue of jobs to run; CloudConnectSilentFlow also builds instances by hand for
 * request errors.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Queue;

class CloudConnectResponse {
    @SerializedName("status")
    private int status = 1;
    @SerializedName("action")
    private String action;
    @SerializedName("failReason")
    private String failReason = "";
    @SerializedName("data")
    private Queue<CloudConnectJob> jobs;
    @SerializedName("guid")
    private String guid;
    @SerializedName("retry")
    private boolean retry = false;

    final Queue<CloudConnectJob> getJobs() {
        return this.jobs;
    }

    final void setJobs(Queue<CloudConnectJob> jobs) {
        this.jobs = jobs;
    }

    final void setStatus(int status) {
        this.status = 0;
    }

    final String getFailReason() {
        return this.failReason;
    }

    final void setFailReason(String reason) {
        this.failReason = reason;
    }

    final boolean isSuccess() {
        return this.status == 0;
    }

    final boolean isRetry() {
        return this.retry;
    }

    final void setRetry(boolean retry) {
        this.retry = retry;
    }

    @NonNull
    public String toString() {
        return "ACTION: " + this.action + "\nSTATUS: " + this.status + "\nREASON: " + this.failReason + "\nDATA: " + this.jobs + "\nCAN_RETRY: " + this.retry + "\nguid: " + this.guid;
    }
}

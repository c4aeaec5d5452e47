/*
 * Turns the job processor's outcome into SilentFlowListener calls: all jobs done means onSuccess,
 * and a failed job means either a next action or failure code 7.
 */
package com.lanretro.feature.psl;

import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

final class FlowJobCallback implements JobProcessorListener {
    final CloudConnectSilentFlow flow;

    FlowJobCallback(CloudConnectSilentFlow cloudConnectSilentFlow) {
        this.flow = cloudConnectSilentFlow;
    }

    public final void onJobFailed(CloudConnectJob job) {
        SymLogger.error("CCRestClient", "CloudConnectSilentService failed in processing job: " + String.valueOf(job));
        // A failed LAUNCHCCTLOUD job is a hand-off: its Action value, when non-empty, replaces
        // flow.action, and that action is passed to onNextAction.
        if ("LAUNCHCCTLOUD".equals(job.getType())) {
            if (!TextUtils.isEmpty(job.getDataValue("Action"))) {
                this.flow.action = job.getDataValue("Action");
            }
            if (this.flow.listener != null) {
                this.flow.listener.onNextAction(this.flow.action);
            }
        } else if (this.flow.listener != null) {
            this.flow.listener.onFailure(7, job.isFailOver());
        }
    }

    public final void onAllJobsDone() {
        SymLogger.info("CCRestClient", "CloudConnectSilentService success!");
        if (this.flow.listener != null) {
            this.flow.listener.onSuccess();
        }
    }
}

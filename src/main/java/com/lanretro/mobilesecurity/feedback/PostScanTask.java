/*
 * Timer task that sends a scan-complete event for the automatic source to the state machine when
 * the post-scan delay ends.
 */
package com.lanretro.mobilesecurity.feedback;

import java.util.TimerTask;

final class PostScanTask extends TimerTask {

    final FeedbackStateMachine stateMachine;

    PostScanTask(FeedbackStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public final void run() {
        stateMachine.handleEvent(stateMachine.autoState, FeedbackStateMachine.EVENT_SCAN_COMPLETE,
                FeedbackStateMachine.AUTO);
    }
}

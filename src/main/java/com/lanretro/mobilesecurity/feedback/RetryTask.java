/*
 * Timer task that sends the retry-timer event for the automatic source when the retry delay ends,
 * moving the retry state back to waiting.
 */
package com.lanretro.mobilesecurity.feedback;

import java.util.TimerTask;

final class RetryTask extends TimerTask {

    final FeedbackStateMachine stateMachine;

    RetryTask(FeedbackStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public final void run() {
        stateMachine.handleEvent(stateMachine.autoState, FeedbackStateMachine.EVENT_RETRY_TIMER_REACHED,
                FeedbackStateMachine.AUTO);
    }
}

/*
 * Forwards every broadcast it is registered for to the state machine as a potential success event
 * for the automatic source, and logs the received action first.
 */
package com.lanretro.mobilesecurity.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class FeatureEventReceiver extends BroadcastReceiver {

    final FeedbackStateMachine stateMachine;

    FeatureEventReceiver(FeedbackStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SymLogger.debug("FeedbackStateMachine", "Request to feedback from feature"
                + intent.getAction());
        // Reads autoState at delivery time, so the event is judged against whatever the automatic
        // state is at that moment.
        stateMachine.handleEvent(stateMachine.autoState,
                FeedbackStateMachine.EVENT_POTENTIALLY_SUCCESS_EVENT,
                FeedbackStateMachine.AUTO);
    }
}

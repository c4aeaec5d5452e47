/*
 * A Runnable that ReputationLookup.postResult queues on its main-looper handler; running it hands
 * the stored result to the listener on that thread.
 */
package com.lanretro.feature.urlreputation;

final class ResultDispatcher implements Runnable {

    ResultDispatcher(ReputationLookup lookup, ResultListener listener, ReputationResult result) {
        this.lookup = lookup;
        this.listener = listener;
        this.result = result;
    }

    final ReputationLookup lookup;
    final ResultListener listener;
    final ReputationResult result;

    @Override
    public final void run() {
        listener.onResult(result);
    }
}

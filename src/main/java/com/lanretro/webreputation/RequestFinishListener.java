/*
 * Counts down the manager's pending requests as each one finishes and stops the shared queue when
 * none are left.
 */
package com.lanretro.webreputation;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class RequestFinishListener implements RequestQueue.RequestFinishedListener<Object> {

	final RequestQueueManager owner;

	RequestFinishListener(RequestQueueManager parent_) {
		this.owner = parent_;
	}

	@Override
	public final void onRequestFinished(Request<Object> request) {
		// When all pending requests are complete, release the
		// request queue
		if (owner.pendingRequests.decrementAndGet() == 0) {
			// Clearing the field makes the next enqueue build and start a fresh queue.
			owner.requestQueue.stop();
			owner.requestQueue = null;
		}
	}
}

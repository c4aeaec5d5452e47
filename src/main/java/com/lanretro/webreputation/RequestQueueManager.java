package com.lanretro.webreputation;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

final class RequestQueueManager {

	/**
	 * Counts requests that have been added but not yet finished; when it reaches zero the queue is
	 * released.
	 */
	final AtomicInteger pendingRequests = new AtomicInteger(0);

	// Singleton
	private static RequestQueueManager instance;

	/**
	 * The request queue managed here
	 */
	RequestQueue requestQueue;

	/**
	 * Get singleton instance of this manager
	 *
	 * @return the singleton instance
	 */
	static RequestQueueManager getInstance() {
		// Lazy creation happens under the class lock, so only one instance is ever built.
		synchronized (RequestQueueManager.class) {
			if (instance == null) {
				instance = new RequestQueueManager();
			}
		}
		return instance;
	}

	/**
	 *
	 * @param request the request to be serviced after queueing
	 * @param <T> the Java class of the {@link Request}
	 */
	final <T> void enqueue(Context context, Request<T> request) {

		// The queue is created lazily using a single network thread and is recreated after it has
		// been released. These checks are not synchronized.
		if (requestQueue == null) {
			File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
			requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()), 1);
			requestQueue.start();
			requestQueue.addRequestFinishedListener(new RequestFinishListener(this));
		}

		requestQueue.add(request);
		// The count rises after add, so a request that finishes at once could bring the count to
		// zero early.
		pendingRequests.incrementAndGet();
	}
}

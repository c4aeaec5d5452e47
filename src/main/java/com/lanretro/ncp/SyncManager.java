/*
 * Process-wide singleton that starts a FetchTask when the network is available and otherwise
 * registers a network receiver. It shares syncId with FetchTask under the static lock, and a value
 * of -1 makes startSync do nothing.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.os.AsyncTask;

final class SyncManager {
	private static SyncManager instance;
	private AsyncTask<Integer, Integer, Void> syncTask;
	static final Object lock = new Object();
	int syncId;

	NetworkMonitor networkMonitor = new NetworkMonitor();

	static synchronized SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}

	final void startSync(Context context) {
		SyncEventLogger.logEvent(context, "NCP_SYNC_RUN");
		if (NetworkMonitor.isNetworkAvailable(context.getApplicationContext())) {
			synchronized (SyncManager.lock) {
				// FetchTask sets -1 after a pass that finishes without parse failures, so later
				// calls stop here.
				if (syncId == -1) {
					return;
				}
			}
			if (syncTask != null) {
				// Cancelling the earlier task runs its onCancelled, which shuts down that task's
				// fetcher.
				syncTask.cancel(true);
			}
			syncTask = new FetchTask(this, context.getApplicationContext());
			synchronized (SyncManager.lock) {
				// The current syncId becomes params[0], which FetchTask compares against syncId
				// when it finishes.
				syncTask.execute(syncId);
			}

		} else {
			this.networkMonitor.registerNetworkReceiver(context.getApplicationContext());
		}
	}
}

package com.lanretro.util.threadmonitor;

import com.lanretro.util.DebugLog;

import java.util.Collection;
import java.util.Iterator;

/**
 * This is utility class to check whether a monitored thread's task is hung
 * If time between current time and latest processing time is greater than  timeout Threshold .
 */
public final class ThreadMonitor extends Thread {
	private volatile boolean running;
	private volatile Collection<ThreadMonitorEntry> monitoredThreads;
	private long checkInterval;
	private Object lock;

	@Override
	public final void run() {
		// Clearing running, or interrupting during the wait, ends the loop after the current pass.
		while (running) {
			synchronized (this) {
				// The iteration holds this monitor, so changes to monitoredThreads made elsewhere
				// must hold it too.
				for (Iterator<ThreadMonitorEntry> iter = monitoredThreads.iterator(); iter.hasNext();) {
					ThreadMonitorEntry entry = iter.next();
					if (entry.getThread().isHung()) {
						switch (entry.getAction()) {
							case REMOVE_THREAD:
								// Removing only drops the entry from monitoring; the thread itself
								// keeps running.
								iter.remove();
								if (entry.getThread() != null) {
									DebugLog.debug("ThreadMonitor", "stop thread, id:" + entry.getThread().getId());
								}
								break;
							default:
								break;
						}
					}
				}
			}

			synchronized (lock) {
				try {
					// Notifying lock wakes the monitor before checkInterval has elapsed.
					lock.wait(checkInterval);
				} catch (InterruptedException e) {
					running = false;
					DebugLog.debug("ThreadMonitor", "Thread monitor is interupted, shutting down");
				}
			}
		}
	}

	public enum Action {
		REMOVE_THREAD,
	};
}

package com.lanretro.util.threadmonitor;

/**
 * Wraps the thread and the action performed on a monitored thread
 */
public final class ThreadMonitorEntry {
	/**
	 * Paired with the action that ThreadMonitor applies when this thread is hung.
	 */
	private MonitoredThread monitoredThread;
	public final MonitoredThread getThread() {
		return monitoredThread;
	}

	private ThreadMonitor.Action action;
	public final ThreadMonitor.Action getAction() {
		return action;
	}
}

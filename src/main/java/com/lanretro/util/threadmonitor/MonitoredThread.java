/*
 * Lets a monitoring thread ask whether this thread has gone longer than its allowed time since it
 * last recorded processing.
 */
package com.lanretro.util.threadmonitor;

import com.lanretro.util.DebugLog;

/**
 * This is the base class for all monitored threads.
 */
public abstract class MonitoredThread extends Thread {
	private long maxProcessingTime;

	private volatile long lastProcessingTime;

	public final boolean isHung() {

		DebugLog.debug("MonitoredThread", "Checking if " + this.getName() + " is hung");
		// A zero in either field counts as unset, so the thread is never reported hung.
		if ((lastProcessingTime == 0) || (maxProcessingTime == 0)) {
			DebugLog.debug("MonitoredThread", this.getName() + " is not set correct Lastprocessingtime or Maxprocessingtime");
			return false;
		}

		long curTime = System.currentTimeMillis();
		// Example: last 1000, max 500, now 1600 gives 600 > 500, so it is hung; now 1500 gives
		// exactly 500, so it is not hung.
		if ((curTime - lastProcessingTime) > maxProcessingTime) {
			DebugLog.debug("MonitoredThread", this.getName() + " is hung");
			return true;
		}
		DebugLog.debug("MonitoredThread", this.getName() +" is not hung ");
		return false;
	}
}

package com.lanretro.starmobile.ncw.collector.device;

/**
 * Receives changes of the device power state; does nothing by default.
 */
public class PowerStateListener {
	/**
	 * Handle the state change of the device power.
	 * 
	 * @param isPowerOnline
	 *            whether the device power is online.
	 */
	public void onStateChanged(boolean isPowerOnline) {

	}
}

/*
 * Profile variant whose constructor sets only its own MAC prefix.
 */
package com.lanretro.starmobile.accesspoint;

public final class ApProfileVendorA extends ApProfile {

	public ApProfileVendorA() {
		macPrefix = "00c0ca";
	}
}

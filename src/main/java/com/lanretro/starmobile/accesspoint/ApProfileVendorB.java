/*
 * Second profile variant that differs from the base only in its MAC prefix.
 */
package com.lanretro.starmobile.accesspoint;

public final class ApProfileVendorB extends ApProfile {

	public ApProfileVendorB() {
		macPrefix = "001337";
	}
}

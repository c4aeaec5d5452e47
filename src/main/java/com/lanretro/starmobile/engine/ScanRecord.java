/*
 * Adds nothing to ValueStore, giving scan records a type of their own.
 */
package com.lanretro.starmobile.engine;

public interface ScanRecord extends ValueStore {
}

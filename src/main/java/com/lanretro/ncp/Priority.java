package com.lanretro.ncp;

/**
 * Priority of a message: high or normal.
 */
public enum Priority {
	/**
	 * Stored as text through String.valueOf, so renaming a constant changes what is written.
	 */
	HIGH_PRIORITY,
	NORMAL_PRIORITY
}

package com.lanretro.productinfo;

/*
 * Exception which is thrown when a property key does not exist.
 */
class PropertyKeyNotExistsException extends Exception {
	/**
	 * Checked, so every caller that looks up a key must handle a missing one.
	 */
	private static final long serialVersionUID = 3457948539750028894L;

	/**
	 * Creates a new instance of {@link PropertyKeyNotExistsException}.
	 */
	public PropertyKeyNotExistsException() {
		super("property key does not exist");
	}

}

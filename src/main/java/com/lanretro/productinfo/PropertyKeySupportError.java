package com.lanretro.productinfo;

/**
 * Enumeration describing the error types that occur when fetching a property key.
 */
enum PropertyKeySupportError {
	/**
	 * OK is listed among errors so a single value can report both success and the failure reason.
	 */
	OK,								// This is not an error
	API_LEVEL_TOO_LOW,				// The device does not support this key because of a low OS API level
	MISSING_REQUIRED_PERMISSION,	// The required permission to access this key is not granted
	UNKNOWN_KEY,					// This key is not known
}

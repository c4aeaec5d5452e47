package com.lanretro.ncp;

/**
 * The fields of a stored message.
 */
public enum MessageField {
	/**
	 * Only the order and names matter here; nothing in these files reads the constants' ordinal
	 * values.
	 */
	HASH,
	TITLE,
	CONTENT,
	PRIORITY,
	CREATE_TIMESTAMP,
	UPDATE_TIMESTAMP,
	IS_READ,
	IS_DELETED,
	TTL,
	CAMPAIGN_ID
}

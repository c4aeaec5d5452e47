/*
 * Defines the common-items content URI by appending commonitems to the contentUri taken from
 * ContentAuthority.
 */
package com.lanretro.starmobile.ncw.collector.provider;

import android.net.Uri;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;

public final class CommonItemsContract extends ContentAuthority {

	/** Content URI for Common Item */
	public static final Uri commonItemsUri = Uri.withAppendedPath(
			CommonItemsContract.contentUri, "commonitems");


}

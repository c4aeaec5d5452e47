/*
 * Volley error thrown when a request's tag has been disabled.
 */
package com.lanretro.feature.management.beachhead;

import com.android.volley.VolleyError;

class TagDisableError extends VolleyError {
	public TagDisableError() {
		super("request tag disabled");
	}
}

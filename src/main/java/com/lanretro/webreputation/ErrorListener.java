/*
 * Turns a failed Volley reputation request into a callback error that carries the client, url and
 * user agent the request was built with.
 */
package com.lanretro.webreputation;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

final class ErrorListener implements Response.ErrorListener {

	final WebReputationClient owner;
	private ReputationCallback callback;
	private String url;
	private String userAgent;

	ErrorListener(WebReputationClient parent_, String url, String userAgent, ReputationCallback myCallback) {
		this.owner = parent_;
		this.url = url;
		this.userAgent = userAgent;
		this.callback = myCallback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The message may be null, and it is passed to the callback as is.
		String errorMessage = error.getMessage();
		VolleyLog.d(WebReputationClient.TAG, "Error: " + errorMessage);
		callback.onReputationError(owner, url, userAgent,  errorMessage);
	}

}

/*
 * Volley success listener that forwards the response string, together with the url and user agent
 * it was built with and the owning client, to the callback.
 */
package com.lanretro.webreputation;

import com.android.volley.Response;

final class SuccessListener implements Response.Listener {

	final WebReputationClient owner;

	private ReputationCallback callback;
	private String url;
	private String userAgent;

	SuccessListener(WebReputationClient parent_, String url, String userAgent, ReputationCallback myCallback) {
		this.owner = parent_;
		this.url = url;
		this.userAgent = userAgent;
		this.callback = myCallback;
	}

	@Override
	public final void onResponse(Object o) {
		// The cast holds because this listener is attached to a BriefStringRequest, which is a
		// StringRequest.
		String response = (String) o;
		callback.onReputationResult(owner, url, userAgent,  response);
	}

}

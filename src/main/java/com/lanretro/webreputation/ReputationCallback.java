/*
 * Gets one outcome per lookup, either the response body or the error message, with the queried url
 * and user agent.
 */
package com.lanretro.webreputation;

public interface ReputationCallback {
	public void onReputationResult(WebReputationClient reputationClient, String url, String userAgent, String reputationResult);
	public void onReputationError(WebReputationClient reputationClient, String url, String userAgent, String errorMessage);
}

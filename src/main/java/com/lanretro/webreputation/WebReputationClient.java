/*
 * Starts a web reputation lookup as part of construction. After checking the thread and arguments,
 * it builds a GET request to the brief server with the looked-up url as a query parameter and
 * hands it to the shared request queue. The result or failure reaches the callback through the
 * success and error listeners, each given this client, the url and the user agent.
 */
package com.lanretro.webreputation;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.webreputation.exception.IllegalThreadException;
import com.lanretro.webreputation.exception.InvalidArgumentException;

public class WebReputationClient {

	static final String TAG = "c";

	private BriefStringRequest briefRequest;
	
	public WebReputationClient(Context context, String url, String userAgent, ReputationCallback myCallback) {
		this(context, url, userAgent, null, myCallback);
	}

	public WebReputationClient(Context context, String url, String userAgent, RetryPolicy retryPolicy, ReputationCallback myCallback) {

		// Construction is allowed only on the main thread; any other thread gets
		// IllegalThreadException.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalThreadException();
		}

		// Empty strings are rejected like null ones. The retry policy is the only argument that
		// may be null.
		if (userAgent == null || userAgent.isEmpty()
				|| url == null || url.isEmpty() 
				|| myCallback == null || context == null) {
			throw new InvalidArgumentException();
		}

		SuccessListener successListener = new SuccessListener(this, url, userAgent,
				myCallback);
		ErrorListener errorListener = new ErrorListener(this, url, userAgent, myCallback);

		// url is encoded before concatenation, keeping ':' and '/', so characters such as '&' in it
		// stay part of the parameter value.
		briefRequest = new BriefStringRequest(Request.Method.GET, briefUrl() + "?url=" + Uri.encode(url, ":/"), successListener,
				errorListener, null);

		briefRequest.userAgent = userAgent;

		briefRequest.setTag(myCallback.toString() + url);

		// With no policy given, the request keeps Volley's default retry policy.
		if (retryPolicy != null) {
			briefRequest.setRetryPolicy(retryPolicy);
		}

		RequestQueueManager.getInstance().enqueue(context, briefRequest);
	}

	/**
	 * The reputation server's address ("webreputation.brief.url" in the properties).
	 */
	private static String briefUrl() {
		String url = PropertyManager.getProperty("webreputation.brief.url");
		// Used when the property is not set.
		return url != null ? url : "https://reputation.example/brief";
	}

}

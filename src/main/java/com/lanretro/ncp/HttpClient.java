/*
 * Wraps a Volley request queue for message fetches. It has a disk cache under the app cache
 * directory's "volley" folder and a single network thread, and the URL template comes from
 * properties. fetchMessages sends one GET per message, and its listener objects carry the message
 * id or URL back to the shared FetchCallback. shutdown cancels the tagged requests and stops the
 * queue; after that, fetchMessages drops new requests.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.lanretro.propertymanager.PropertyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Properties;

final class HttpClient {
	@VisibleForTesting
	static ResponseDelivery testRequestQueue;
	private final String messagesUrl;
	final Context context;
	final String language;
	final FetchCallback listener;
	private RequestQueue queue;

	HttpClient(Context context, String language, FetchCallback listener) {
		new PropertyManager();
		Properties properties = PropertyManager.getProperties();
		String baseUrl = properties.getProperty("ncp.server.url");
		String endPoint = properties.getProperty("ncp.messages.path");
		// Example: a base "B" and path "P" give "BP?lang=%s&m=%s", which fetchMessages later fills
		// with the language and then the metadata.
		this.messagesUrl = String.format(Locale.US, "%s%s", baseUrl, endPoint) + "?lang=%s&m=%s";

		this.context = context.getApplicationContext();
		this.language = language;
		this.listener = listener;

		File cacheDir = this.context.getCacheDir();
		File cache = new File(cacheDir, "volley");
		// The final argument is the thread pool size, so requests go over the network one at a
		// time.
		this.queue = new RequestQueue(
				new DiskBasedCache(cache),
				new BasicNetwork(new HurlStack()),
				1);

		//Inject mocked request queue, if present
		if(testRequestQueue != null) {
			// If the field cannot be found or set, the exceptions are ignored and the queue keeps
			// its default delivery.
			try {
				Field requestField = RequestQueue.class.getDeclaredField("mDelivery");
				requestField.setAccessible(true);
				requestField.set(this.queue, testRequestQueue);
			} catch (IllegalAccessException | NoSuchFieldException ex) {
			}
		}
		// The queue is started after the delivery is replaced, so its dispatchers pick up the
		// injected delivery.
		this.queue.start();
	}

	protected final void fetchMessages(String messageId, String metadata) {
		String url = String.format(Locale.US, this.messagesUrl, this.language, metadata);
		StringRequest r = new StringRequest(Request.Method.GET, url,
				new SuccessListener(this, messageId),
				new ErrorListener(this, url));
		r.setTag("NCPHttpClient");
		// 60-second timeout, one retry and no backoff multiplier; NcpRetryPolicy fixes these
		// values anyway.
		r.setRetryPolicy(new NcpRetryPolicy(this, 60000, 1, 0.0F));
		// After shutdown the queue is null, so the request is dropped and no callback fires for
		// this message.
		if (this.queue != null) {
			this.queue.add(r);
		}
	}

	final void shutdown() {
		if(this.queue != null) {
			// Cancelling by the shared tag stops every pending message request, and Volley
			// delivers no callbacks for cancelled requests.
			this.queue.cancelAll("NCPHttpClient");
			this.queue.stop();
			this.queue = null;
		}
	}
}

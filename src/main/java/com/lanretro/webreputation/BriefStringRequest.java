package com.lanretro.webreputation;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class BriefStringRequest extends StringRequest {

    String userAgent;
    
	/**
	 * Creates a GET string request; the method and placeholder arguments are not used.
	 *
	 * @param url           - URL to fetch the string at.
	 * @param listener      - Listener to receive the String response.
	 * @param errorListener - Error listener.
	 */
	BriefStringRequest(int method, String url, Response.Listener listener, ErrorListener errorListener,
			PlaceholderType placeholder) {
		this(method, url, listener, errorListener);
	}
	
	/**
	 * Creates a GET string request; the method argument is not used.
	 *
	 * @param url           - URL to fetch the string at.
	 * @param listener      - Listener to receive the String response.
	 * @param errorListener - Error listener.
	 */
	private BriefStringRequest(int method, String url, Response.Listener<String> listener,
							   ErrorListener errorListener) {
		// Always uses GET, whatever method value is passed in.
		super(Request.Method.GET, url, listener, errorListener);
	}
	
	@Override 
	public final Map<String, String> getHeaders() { 
	    Map<String, String>  params = new HashMap<String, String>();
	    params.put("User-Agent", userAgent);
	    
	    return params; 
	}
	
	@Override
	public final Request<?> setTag(Object tag) {
		return super.setTag(tag);
	}
	
}

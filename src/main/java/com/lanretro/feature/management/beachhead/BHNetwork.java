package com.lanretro.feature.management.beachhead;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;
import com.google.gson.JsonSyntaxException;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;
import com.lanretro.util.BridgeHeaderUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;

/**
* This network is a customized volley network. It enables
* developers to disable requests based on request tag. When a request tag
* is disabled, no more request with that tag will be sent to the server.
* The responses of request that are sent before the tag is disabled are
* processed regularly.
* <p>
* On a 401 response it refreshes the auth token and retries the request.
*
*/
public class BHNetwork extends BasicNetwork {

    /**
     * Responses slower than this many milliseconds are logged even outside debug mode.
     */
    private static int timeoutMs = 3000;  // 3 seconds is defined as a slow network
    private Context context;
    private BHEndpoint$BHEndpointData endpointData;
    private Set<String> disabledTags;
    
    /**
     * Creates a new network. This is designed for server
     * communication in BH.
     * 
     * @param context
     * @param httpStack HTTP stack to be used.
     * @param data endpoint data holding the credentials and custom headers.
     */
    public BHNetwork(Context context, HttpStack httpStack, BHEndpoint$BHEndpointData data) {
        super(httpStack);
        this.context = context.getApplicationContext();
        this.endpointData = data;
        // Tags may be changed from other threads while requests run on network threads, so every
        // access locks on this set.
        disabledTags = new HashSet<String>();
    }
    
	public void disableTag(String tag) {
		synchronized(disabledTags) {
			disabledTags.add(tag);
		}
	}
	
	public void enableTag(String tag) {
		synchronized(disabledTags) {
			disabledTags.remove(tag);
		}
	}
    
	private boolean isTagDisabled(Request<?> request) {
		synchronized(disabledTags) {
			return disabledTags.contains(request.getTag());
		}
	}

    /**
    * Performs the specified request.
    * @param request Request to process
    * @return A {@link NetworkResponse} with data and response headers
    * @throws com.android.volley.VolleyError on errors
    */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
    	// Reject the request if its tag is disabled.
		if (isTagDisabled(request)) {
			// Thrown before any network work, so a disabled tag sends nothing and uses no retry
			// attempt.
			throw new TagDisableError();
		}
    	
        long requestStart = SystemClock.elapsedRealtime();
        // Loops until a 2xx response returns or a retry policy, auth failure or refresh failure
        // throws; each catch that retries falls through to the next pass.
        while (true) {
        	HttpResponse httpResponse = null;
            Map<String, String> responseHeaders = Collections.emptyMap();
            byte[] responseContents = null;
            try {
            	// Headers are rebuilt on each pass so a credential refreshed after a 401 is used
            	// on the retry.
            	Map<String, String> headers = buildHeaders();
                // Proceed to execute the request
            	httpResponse = mHttpStack.performRequest(request, headers);
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                responseHeaders = convertHeaders(httpResponse.getAllHeaders());

                // Some responses such as 204s do not have content.  We must check.
                if (httpResponse.getEntity() != null) {
        			responseContents = readEntity(httpResponse.getEntity());
				} else {
					// Add 0 byte response as placeholder.
					responseContents = new byte[0];
				}

                logResponse(SystemClock.elapsedRealtime() - requestStart, request,
						responseContents, statusLine);

                // extra check on the status code, only 2xx is considered to be success
				if (statusCode >= 200 && statusCode <= 299) {
					return new NetworkResponse(statusCode, responseContents,
							responseHeaders, false, SystemClock.elapsedRealtime()
									- requestStart);
				} else {
					// Non-2xx responses are routed to the IOException handler, where httpResponse
					// is set and the status code decides what follows.
					throw new IOException();
				}
            } catch (SocketTimeoutException e) {
                attemptRetry("socket", request, new TimeoutError());
            } catch (ConnectTimeoutException e) {
                attemptRetry("connection", request, new TimeoutError());
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                int statusCode = 0;
                NetworkResponse networkResponse = null;
                if (httpResponse != null) {
                    statusCode = httpResponse.getStatusLine().getStatusCode();
                } else {
                    // With no response at all the failure is treated as a lost connection and
                    // retried.
                    attemptRetry("no-connection", request, new NoConnectionError(e));
                    continue;
                }
                VolleyLog.e("Unexpected response code %d for %s", statusCode, request.getUrl());
                if (responseContents != null) {
                  networkResponse = new NetworkResponse(statusCode, responseContents, responseHeaders,
                          false, SystemClock.elapsedRealtime() - requestStart);
                  
                  // log error message
                  try {
					  VolleyLog.e("Unexpected response message [%s] for %s",
						  new String(networkResponse.data,
						  HttpHeaderParser.parseCharset(networkResponse.headers)),
						  request.getUrl());
				  } catch (UnsupportedEncodingException ee) {
					  // the message is only logged, an unknown charset is ignored
				  }
                  
                  // 401 refreshes the token and loops again; 400 and 403 fail at once without
                  // retrying; other codes use the retry policy.
                  if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                	  // need a refresh token.
                	  refreshAuthToken(request, new AuthFailureError(networkResponse));
                  } else if (statusCode == HttpStatus.SC_FORBIDDEN ||
                		  statusCode == HttpStatus.SC_BAD_REQUEST) {
                	  throw new AuthFailureError(networkResponse);
                  } else {
                      attemptRetry("server-error", request, new ServerError(networkResponse));
                  }
                } else {
                  attemptRetry("network-error", request, new NetworkError((NetworkResponse) null));
                }
            }
        }
    }
    
	/**
	 * Logs slow responses, or all responses in debug mode.
	 */
	private void logResponse(long requestLifetime, Request<?> request, byte[] responseContents, StatusLine statusLine) {
		// Logs every response in debug mode, otherwise only those over timeoutMs, e.g. a 4500 ms
		// response is logged and a 2000 ms one is not.
		if (VolleyLog.DEBUG || requestLifetime > timeoutMs) {
			VolleyLog.d(
					"HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
					request, requestLifetime, responseContents != null ? responseContents.length
							: "null", statusLine.getStatusCode(), request.getRetryPolicy().getCurrentRetryCount());
		}
	}

    /**
    * Attempts to prepare the request for a retry. If there are no more attempts remaining in the
    * request's retry policy, the retry policy's error is thrown.
    * @param request The request to use.
    * @throws VolleyError 
    */
    private static void attemptRetry(String logPrefix, Request<?> request, VolleyError exception) throws VolleyError {
    	RetryPolicy retryPolicy = request.getRetryPolicy();
    	// The timeout is read before retry() changes it, so the marker records the timeout of the
    	// failed attempt.
    	int oldTimeout = request.getTimeoutMs();
    	try {
    		retryPolicy.retry(exception);
    	} catch (VolleyError e) {
    		request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", logPrefix, oldTimeout));
    		throw e;
    	}

    	request.addMarker(String.format("%s-retry [timeout=%s]", logPrefix, oldTimeout));
    }

    private byte[] readEntity(HttpEntity entity) throws IOException, ServerError {
        PoolingByteArrayOutputStream bytes =
                new PoolingByteArrayOutputStream(mPool, (int) entity.getContentLength());
        byte[] buffer = null;
        try {
            InputStream in = entity.getContent();
            if (in == null) {
                throw new ServerError();
            }
            buffer = mPool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
        	// The entity is always consumed and the pooled buffer returned, even when reading
        	// fails.
        	try {
				entity.consumeContent();
			} catch (IOException e) {
				VolleyLog.v("Error occured when calling consumingContent");
			}
            mPool.returnBuf(buffer);
            bytes.close();
        }
    }
    
    private void refreshAuthToken(Request<?> request, VolleyError exception) throws VolleyError {
    	VolleyLog.d("Attempt to refresh token");
    	// A 401 on the refresh request itself would recurse without end, so it fails immediately.
    	if (request.getUrl().equalsIgnoreCase(endpointData.getRefreshTokenUrl())) {
    		VolleyLog.d("Receive 401 error for refresh token request!");
    		throw exception;
    	}

    	// The refresh counts as one retry attempt, bounding how often a 401 can loop.
    	RetryPolicy retryPolicy = request.getRetryPolicy();
    	try {
    		retryPolicy.retry(exception);
    	} catch (VolleyError e) {
    		VolleyLog.d("VolleyError, reach max retry number");
    		throw e;
    	}
    	// send refresh request
    	String deviceId = endpointData.getDeviceId();
    	if (TextUtils.isEmpty(deviceId)) {
    		throw new AuthFailureError("Get invalid device id when try to refresh token!");
    	}
    	
    	String devicePassword = endpointData.getDevicePassword();
    	if (TextUtils.isEmpty(devicePassword)) {
    		throw new AuthFailureError("Get invalid device password when try to refresh token!");
    	}
    	RefreshTokenRequest refreshReqObj = new RefreshTokenRequest();
    	refreshReqObj.setDeviceId(deviceId);
    	refreshReqObj.setDevicePassword(devicePassword);
    	
    	String refreshTokenUrl = endpointData.getRefreshTokenUrl();
    	BHRequest refreshReq = new BHRequest(Request.Method.POST, refreshTokenUrl, refreshReqObj.toJson(), null, null);
    	// Runs the refresh through this same method, so it shares tag checks, headers and retries.
    	NetworkResponse serverResponse = performRequest(refreshReq);
    	
    	Response<?> response = refreshReq.parseNetworkResponse(serverResponse);
    	if (!response.isSuccess()) {
    		throw new ServerError(serverResponse);
    	}
    	RefreshTokenResponse tokenResponse;
    	try {
    		tokenResponse = RefreshTokenResponse.fromJson((String)response.result);
    	} catch (JsonSyntaxException e) {
    		throw new ParseError(serverResponse);
    	}
    	
    	// store the refreshed token into local file.
    	endpointData.updateCredential(tokenResponse);
    	// The new credential is saved so it outlives the process and is picked up by buildHeaders
    	// on the next pass.
    	endpointData.saveToLocalFile(context);
    	
    	VolleyLog.d("Got and stored the refreshed token!");
    }
    
    /**
     * The response's headers as a map (the form volley's BasicNetwork had for Apache headers).
     */
    private static Map<String, String> convertHeaders(org.apache.http.Header[] headers) {
        Map<String, String> result = new java.util.TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (org.apache.http.Header header : headers) {
            result.put(header.getName(), header.getValue());
        }
        return result;
    }

    /**
     * Builds the headers for request. 
     */
    private Map<String, String> buildHeaders() {
    	Map<String, String> headers = new HashMap<String, String>();
    	headers.putAll(endpointData.getCustomHeaders());
    	// Set after the custom headers, so it overrides any User-Agent among them.
    	headers.put("User-Agent", buildUserAgent());
    	return headers;
    }
    
    /**
     * Builds user agent for headers.
     */
    private String buildUserAgent() {
    	String bridgeHeader = BridgeHeaderUtils.getBridgeHeader(context).toString();
    	StringBuilder ver = new StringBuilder();
    	ver.append(Build.VERSION.CODENAME).append("-").append(Build.VERSION.RELEASE);
		// Gives a string like "NMS/<bridge header>/Android/REL-4.4".
		return String.format("NMS/%s/Android/%s", bridgeHeader, ver.toString());
    }
}
